/*
 * Deprecated level meter widget that forwards value, colors, label and value display, orientation
 * and drawing to an sgl VolumeMeter built with the same bounds and label. It overrides no input
 * handlers itself. getValue reads back from the delegate, and the old Orientation enum is
 * converted to the sgl one by constant name.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * Компонент измерителя громкости (VU meter)
 * 
 * @deprecated Используйте {@link org.dalmerio.sgl.gui.components.VolumeMeter}
 */
@Deprecated
@Environment(EnvType.CLIENT)
public class VolumeMeter extends BaseGuiScreen.CustomWidget {
    private final org.dalmerio.sgl.gui.components.VolumeMeter delegate;
    
    public VolumeMeter(int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
        this.delegate = new org.dalmerio.sgl.gui.components.VolumeMeter(x, y, width, height, label);
    }
    
    /**
     * The value is stored only in the delegate, and getValue reads it back from there.
     */
    public VolumeMeter value(double value) {
        delegate.value(value);
        return this;
    }
    
    public VolumeMeter backgroundColor(int color) {
        delegate.backgroundColor(color);
        return this;
    }
    
    public VolumeMeter borderColor(int color) {
        delegate.borderColor(color);
        return this;
    }
    
    /**
     * The three colors are passed to the delegate unchanged and in the same start, mid, end order.
     */
    public VolumeMeter gradientColors(int start, int mid, int end) {
        delegate.gradientColors(start, mid, end);
        return this;
    }
    
    public VolumeMeter labelColor(int color) {
        delegate.labelColor(color);
        return this;
    }
    
    public VolumeMeter showLabel(boolean show) {
        delegate.showLabel(show);
        return this;
    }
    
    public VolumeMeter showValue(boolean show) {
        delegate.showValue(show);
        return this;
    }
    
    public VolumeMeter orientation(Orientation orientation) {
        // Conversion by name maps HORIZONTAL to the sgl HORIZONTAL; renaming a constant here
        // without a matching sgl constant makes valueOf throw IllegalArgumentException.
        delegate.orientation(org.dalmerio.sgl.gui.components.VolumeMeter.Orientation.valueOf(orientation.name()));
        return this;
    }
    
    public double getValue() {
        return delegate.getValue();
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing is left entirely to the delegate.
        delegate.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * Ориентация измерителя
     */
    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL,  // Горизонтальная
        VERTICAL     // Вертикальная
    }
}
