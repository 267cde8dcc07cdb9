/*
 * Deprecated abstract alias of the sgl BaseGuiScreen that only forwards its title to the parent
 * constructor, so old subclasses keep compiling under the old package.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.BaseGuiScreen} */
@Deprecated
@Environment(EnvType.CLIENT)
public abstract class BaseGuiScreen extends org.dalmerio.sgl.gui.BaseGuiScreen {
    public BaseGuiScreen(class_2561 title) { super(title); }
}
