/*
 * Deprecated slider widget that forwards value, change callback, colors, label, layout, disabled
 * state, drawing and mouse input to an sgl StyledSlider built with the same bounds. The old enums
 * for label position, value position and orientation are converted to the sgl enums by constant
 * name, so each old constant needs an sgl constant of the same name. Dragging reaches the delegate
 * as repeated clicks at the current mouse position.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.components.StyledSlider} */
@Deprecated
@Environment(EnvType.CLIENT)
public class StyledSlider extends BaseGuiScreen.CustomWidget {
    private final org.dalmerio.sgl.gui.components.StyledSlider delegate;

    /**
     * This form starts with an empty label and the given value, and registers the change callback
     * immediately.
     */
    public StyledSlider(int x, int y, int width, int height, double value, Consumer<Double> onChange) {
        super(x, y, width, height, class_2561.method_43473());
        this.delegate = new org.dalmerio.sgl.gui.components.StyledSlider(x, y, width, height, class_2561.method_43473(), value);
        this.delegate.onChange(onChange);
    }

    /**
     * This form starts at 0.0 with the given label, and no change callback is set here.
     */
    public StyledSlider(int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
        this.delegate = new org.dalmerio.sgl.gui.components.StyledSlider(x, y, width, height, label, 0.0);
    }

    public StyledSlider value(double value) {
        this.delegate.value(value);
        return this;
    }

    public StyledSlider onChange(Consumer<Double> callback) {
        this.delegate.onChange(callback);
        return this;
    }

    public StyledSlider fillColor(int color) {
        this.delegate.fillColor(color);
        return this;
    }

    public StyledSlider trackColor(int color) {
        this.delegate.trackColor(color);
        return this;
    }

    public StyledSlider handleColor(int outer, int inner) {
        this.delegate.handleColor(outer, inner);
        return this;
    }

    public StyledSlider labelColor(int color) {
        this.delegate.labelColor(color);
        return this;
    }

    public StyledSlider valueColor(int color) {
        this.delegate.valueColor(color);
        return this;
    }

    public StyledSlider setLabel(class_2561 label) {
        this.delegate.setLabel(label);
        return this;
    }

    public StyledSlider setLabel(String label) {
        this.delegate.setLabel(label);
        return this;
    }

    public StyledSlider labelPosition(LabelPosition position) {
        // valueOf(name()) maps by name, so LEFT becomes the sgl LEFT; a name that the sgl enum
        // lacks makes valueOf throw IllegalArgumentException.
        this.delegate.labelPosition(org.dalmerio.sgl.gui.components.StyledSlider.LabelPosition.valueOf(position.name()));
        return this;
    }

    public StyledSlider valuePosition(ValuePosition position) {
        // Same by-name conversion, here for value positions such as TOP or NONE.
        this.delegate.valuePosition(org.dalmerio.sgl.gui.components.StyledSlider.ValuePosition.valueOf(position.name()));
        return this;
    }

    public StyledSlider orientation(Orientation orientation) {
        this.delegate.orientation(org.dalmerio.sgl.gui.components.StyledSlider.Orientation.valueOf(orientation.name()));
        return this;
    }

    public StyledSlider sliderHeight(int height) {
        this.delegate.sliderHeight(height);
        return this;
    }

    public StyledSlider handleSize(int size) {
        this.delegate.handleSize(size);
        return this;
    }

    /**
     * Read from the delegate, since this wrapper stores no value of its own.
     */
    public double getValue() {
        return this.delegate.getValue();
    }

    public StyledSlider disabled(boolean disabled) {
        this.delegate.disabled(disabled);
        return this;
    }

    public boolean isDisabled() {
        return this.delegate.isDisabled();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        this.delegate.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.delegate.onClick(mouseX, mouseY);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Each drag step is passed on as a click at the current mouse position; deltaX and deltaY
        // are not forwarded, so only the absolute position reaches the delegate.
        this.delegate.onClick(mouseX, mouseY);
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        // Release is forwarded so that the delegate sees the end of the press or drag.
        this.delegate.onRelease(mouseX, mouseY);
    }


    @Environment(EnvType.CLIENT)
    public enum LabelPosition {
        TOP,
        LEFT,
        NONE
    }

    @Environment(EnvType.CLIENT)
    public enum ValuePosition {
        RIGHT,
        TOP,
        BOTTOM,
        NONE
    }

    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
