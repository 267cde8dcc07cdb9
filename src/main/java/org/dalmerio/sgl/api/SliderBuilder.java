/*
 * Gathers a slider's label, start value, colors, label and value positions, track and handle
 * sizes, orientation and change callback. In build it creates a StyledSlider at a position from
 * the shared ComponentBuilder logic. Sliders default to width 140 instead of 200, and the
 * overrides of the shared setters only narrow the return type for chaining.
 */
package org.dalmerio.sgl.api;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.dalmerio.sgl.gui.components.StyledSlider;

@Environment(EnvType.CLIENT)
public class SliderBuilder extends ComponentBuilder<StyledSlider> {
    private final class_2561 label;
    /**
     * Starting value within 0 to 1; 0.5 is halfway.
     */
    private double value = 0.5;
    private int trackColor = 0xFF404040;
    private int fillColor = 0xFF00AA00;
    private int handleOuterColor = 0xFFFFFFFF;
    private int handleInnerColor = 0xFF808080;
    private int labelColor = 0xFFFFFFFF;
    private int valueColor = 0xFFFFFFFF;
    private StyledSlider.LabelPosition labelPosition = StyledSlider.LabelPosition.TOP;
    private StyledSlider.ValuePosition valuePosition = StyledSlider.ValuePosition.RIGHT;
    /**
     * Separate from the component height set by size, which defaults to 20; build passes both to
     * the slider.
     */
    private int sliderHeight = 4;
    private int handleSize = 8;
    private StyledSlider.Orientation orientation = StyledSlider.Orientation.HORIZONTAL;
    /**
     * Receives the slider value as a Double and is attached only when set.
     */
    private Consumer<Double> onChangeCallback;
    
    public SliderBuilder(GuiBuilder parent, class_2561 label) {
        super(parent);
        this.label = label;
        this.width = 140;
    }
    
    public SliderBuilder value(double value) {
        // Clamped into 0 to 1: 1.5 becomes 1, -0.2 becomes 0, and 0.3 is kept.
        this.value = Math.max(0, Math.min(1, value));
        return this;
    }
    
    public SliderBuilder trackColor(int color) {
        this.trackColor = color;
        return this;
    }
    
    public SliderBuilder fillColor(int color) {
        this.fillColor = color;
        return this;
    }
    
    public SliderBuilder handleColor(int outer, int inner) {
        this.handleOuterColor = outer;
        this.handleInnerColor = inner;
        return this;
    }
    
    public SliderBuilder labelColor(int color) {
        this.labelColor = color;
        return this;
    }
    
    public SliderBuilder valueColor(int color) {
        this.valueColor = color;
        return this;
    }
    
    public SliderBuilder labelPosition(StyledSlider.LabelPosition position) {
        this.labelPosition = position;
        return this;
    }
    
    public SliderBuilder valuePosition(StyledSlider.ValuePosition position) {
        this.valuePosition = position;
        return this;
    }
    
    public SliderBuilder sliderHeight(int height) {
        this.sliderHeight = height;
        return this;
    }
    
    public SliderBuilder handleSize(int size) {
        this.handleSize = size;
        return this;
    }
    
    /**
     * Устанавливает ориентацию слайдера (горизонтальный или вертикальный).
     */
    public SliderBuilder orientation(StyledSlider.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
    
    public SliderBuilder onChange(Consumer<Double> callback) {
        this.onChangeCallback = callback;
        return this;
    }
    
    @Override
    public SliderBuilder offsetX(int x) {
        super.offsetX(x);
        return this;
    }
    
    @Override
    public SliderBuilder offsetY(int y) {
        super.offsetY(y);
        return this;
    }
    
    @Override
    public SliderBuilder offset(int x, int y) {
        super.offset(x, y);
        return this;
    }
    
    @Override
    public SliderBuilder size(int width, int height) {
        super.size(width, height);
        return this;
    }
    
    @Override
    public SliderBuilder alignment(GuiBuilder.Alignment alignment) {
        super.alignment(alignment);
        return this;
    }
    
    @Override
    public SliderBuilder onBuild(Consumer<StyledSlider> callback) {
        super.onBuild(callback);
        return this;
    }
    
    @Override
    public StyledSlider build(int x, int y, float widthScale) {
        int scaledWidth = (int) (width * widthScale);
        int finalX = calculateX(x, parent.getPanelWidth(), widthScale);
        
        // The value goes in through the constructor rather than a setter, and only the width is
        // scaled: width 140 at scale 0.5 gives 70 while the height stays unscaled.
        StyledSlider slider = new StyledSlider(finalX, y + offsetY, scaledWidth, height, label, value);
        // Every style setting is always passed, so the builder's defaults override StyledSlider's
        // own values.
        slider.trackColor(trackColor)
              .fillColor(fillColor)
              .handleColor(handleOuterColor, handleInnerColor)
              .labelColor(labelColor)
              .valueColor(valueColor)
              .labelPosition(labelPosition)
              .valuePosition(valuePosition)
              .sliderHeight(sliderHeight)
              .handleSize(handleSize)
              .orientation(orientation);
        
        // Only a non-null callback is attached. onBuild runs after it, receives the finished
        // slider and can still alter it.
        if (onChangeCallback != null) {
            slider.onChange(onChangeCallback);
        }
        
        if (onBuildCallback != null) {
            onBuildCallback.accept(slider);
        }
        
        return slider;
    }
}
