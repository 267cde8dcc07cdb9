/*
 * Deprecated label widget that forwards color, shadow, scale, alignment and drawing to an sgl
 * StyledLabel with the same bounds and text. Its own TextAlignment enum maps each old constant to
 * the matching sgl constant through a stored field.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.components.StyledLabel} */
@Deprecated
@Environment(EnvType.CLIENT)
public class StyledLabel extends BaseGuiScreen.CustomWidget {
    private final org.dalmerio.sgl.gui.components.StyledLabel delegate;

    /**
     * Without a size, this widget and the delegate both get a default box of 100 by 20 at the
     * given position.
     */
    public StyledLabel(int x, int y, class_2561 text) {
        super(x, y, 100, 20, text);
        this.delegate = new org.dalmerio.sgl.gui.components.StyledLabel(x, y, 100, 20, text);
    }

    public StyledLabel(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.delegate = new org.dalmerio.sgl.gui.components.StyledLabel(x, y, width, height, text);
    }

    public StyledLabel color(int color) {
        this.delegate.color(color);
        return this;
    }

    public StyledLabel shadow(boolean shadow) {
        this.delegate.shadow(shadow);
        return this;
    }

    public StyledLabel scale(float scale) {
        this.delegate.scale(scale);
        return this;
    }

    /**
     * Passes the sgl constant stored on the enum value; for example, CENTER becomes the sgl CENTER
     * alignment.
     */
    public StyledLabel alignment(TextAlignment alignment) {
        this.delegate.textAlignment(alignment.newAlignment);
        return this;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing is left entirely to the delegate.
        this.delegate.method_25394(context, mouseX, mouseY, delta);
    }

    @Environment(EnvType.CLIENT)
    public enum TextAlignment {
        LEFT(org.dalmerio.sgl.gui.components.StyledLabel.TextAlignment.LEFT),
        CENTER(org.dalmerio.sgl.gui.components.StyledLabel.TextAlignment.CENTER),
        RIGHT(org.dalmerio.sgl.gui.components.StyledLabel.TextAlignment.RIGHT);

        /**
         * Fixed for each constant when the enum is created; alignment reads it directly instead of
         * converting by name.
         */
        public final org.dalmerio.sgl.gui.components.StyledLabel.TextAlignment newAlignment;

        TextAlignment(org.dalmerio.sgl.gui.components.StyledLabel.TextAlignment newAlignment) {
            this.newAlignment = newAlignment;
        }
    }
}
