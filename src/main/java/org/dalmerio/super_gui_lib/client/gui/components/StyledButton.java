/*
 * Deprecated button widget that keeps its own bounds and message but forwards styling, the press
 * handler, drawing and clicks to an sgl StyledButton built with the same bounds and message.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.components.StyledButton} */
@Deprecated
@Environment(EnvType.CLIENT)
public class StyledButton extends BaseGuiScreen.CustomWidget {
    private final org.dalmerio.sgl.gui.components.StyledButton delegate;

    /**
     * This form registers the press handler on the delegate right away; the five-argument form
     * sets none, and onPress can be used to add one later.
     */
    public StyledButton(int x, int y, int width, int height, class_2561 message, Runnable onPress) {
        super(x, y, width, height, message);
        this.delegate = new org.dalmerio.sgl.gui.components.StyledButton(x, y, width, height, message);
        this.delegate.onPress(onPress);
    }

    public StyledButton(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.delegate = new org.dalmerio.sgl.gui.components.StyledButton(x, y, width, height, message);
    }

    public StyledButton surface(org.dalmerio.sgl.gui.Surface surface) {
        this.delegate.surface(surface);
        return this;
    }

    public StyledButton surface(org.dalmerio.super_gui_lib.client.gui.Surface surface) {
        this.delegate.surface(surface);
        return this;
    }

    public StyledButton onPress(Runnable onPress) {
        this.delegate.onPress(onPress);
        return this;
    }

    /**
     * Updates this widget's message first and then the delegate's text, so both keep the same
     * label.
     */
    public StyledButton setText(class_2561 text) {
        this.method_25355(text);
        this.delegate.setText(text);
        return this;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        this.delegate.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Clicks go only to the delegate; unlike the text field wrapper, this method does not
        // change focus.
        this.delegate.onClick(mouseX, mouseY);
    }
}
