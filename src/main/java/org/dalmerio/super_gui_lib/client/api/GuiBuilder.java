/*
 * Deprecated client-only alias of the sgl GuiBuilder that passes the title straight to the parent;
 * create returns this subclass, so old callers keep their old static type.
 */
package org.dalmerio.super_gui_lib.client.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** @deprecated Используйте {@link org.dalmerio.sgl.api.GuiBuilder} */
@Deprecated
@Environment(EnvType.CLIENT)
public class GuiBuilder extends org.dalmerio.sgl.api.GuiBuilder {
    public GuiBuilder(String title) {
        super(title);
    }

    public static GuiBuilder create(String title) {
        return new GuiBuilder(title);
    }
}
