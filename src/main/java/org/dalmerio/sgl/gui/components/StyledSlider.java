package org.dalmerio.sgl.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * Ползунок с расширенной стилизацией для GUI.
 * 
 * Позволяет настроить цвета трека, заполнения и ползунка,
 * подписи, позицию отображения значения и ориентацию (горизонтальный/вертикальный).
 * 
 * @see BaseGuiScreen
 */
@Environment(EnvType.CLIENT)
public class StyledSlider extends BaseGuiScreen.CustomWidget {
    
    private class_2561 label;

    /**
     * The value stays within 0..1 after the constructor, value() or mouse input. NaN passes
     * through Math.max and Math.min unchanged.
     */
    private double value;

    private int trackColor = 0xFF404040;
    private int fillColor = 0xFF00AA00;
    private int handleOuterColor = 0xFFFFFFFF;
    private int handleInnerColor = 0xFF808080;
    private int labelColor = 0xFFFFFFFF;
    private int valueColor = 0xFFFFFFFF;

    private LabelPosition labelPosition = LabelPosition.TOP;
    private ValuePosition valuePosition = ValuePosition.RIGHT;
    private int sliderHeight = 4;
    private int handleSize = 8;
    private Orientation orientation = Orientation.HORIZONTAL;

    private Consumer<Double> onChangeCallback;
    
    private boolean disabled = false;
    
    /**
     * Создает новый ползунок с указанными параметрами.
     *
     * @param x координата X
     * @param y координата Y
     * @param width ширина ползунка
     * @param height высота ползунка
     * @param label подпись ползунка
     * @param value начальное значение (0.0 - 1.0)
     */
    public StyledSlider(int x, int y, int width, int height, class_2561 label, double value) {
        super(x, y, width, height, label);
        this.label = label;
        // Out-of-range start values are pinned, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        this.value = Math.max(0.0, Math.min(1.0, value));
    }
    
    /**
     * Устанавливает текущее значение ползунка.
     *
     * @param value значение в диапазоне 0.0 - 1.0
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider value(double value) {
        this.value = Math.max(0.0, Math.min(1.0, value));
        return this;
    }
    
    /**
     * Устанавливает цвет фона трека ползунка.
     *
     * @param color цвет в формате ARGB
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider trackColor(int color) {
        this.trackColor = color;
        return this;
    }
    
    /**
     * Устанавливает цвет заполнения трека (выбранной части).
     *
     * @param color цвет в формате ARGB
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider fillColor(int color) {
        this.fillColor = color;
        return this;
    }
    
    /**
     * Устанавливает цвета внешней и внутренней части ползунка.
     *
     * @param outer цвет внешней части
     * @param inner цвет внутренней части
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider handleColor(int outer, int inner) {
        this.handleOuterColor = outer;
        this.handleInnerColor = inner;
        return this;
    }
    
    /**
     * Устанавливает цвет подписи ползунка.
     *
     * @param color цвет в формате ARGB
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider labelColor(int color) {
        this.labelColor = color;
        return this;
    }
    
    /**
     * Устанавливает цвет отображения значения.
     *
     * @param color цвет в формате ARGB
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider valueColor(int color) {
        this.valueColor = color;
        return this;
    }
    
    /**
     * Устанавливает позицию подписи ползунка.
     *
     * @param position позиция подписи
     * @return этот экземпляр для цепочки вызовов
     * @see LabelPosition
     */
    public StyledSlider labelPosition(LabelPosition position) {
        this.labelPosition = position;
        return this;
    }
    
    /**
     * Устанавливает позицию отображения значения.
     *
     * @param position позиция значения
     * @return этот экземпляр для цепочки вызовов
     * @see ValuePosition
     */
    public StyledSlider valuePosition(ValuePosition position) {
        this.valuePosition = position;
        return this;
    }
    
    /**
     * Устанавливает высоту трека ползунка.
     *
     * @param height высота в пикселях
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider sliderHeight(int height) {
        this.sliderHeight = height;
        return this;
    }
    
    /**
     * Устанавливает размер ползунка.
     *
     * @param size размер в пикселях
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider handleSize(int size) {
        this.handleSize = size;
        return this;
    }
    
    /**
     * Устанавливает ориентацию ползунка.
     *
     * @param orientation ориентация (горизонтальная или вертикальная)
     * @return этот экземпляр для цепочки вызовов
     * @see Orientation
     */
    public StyledSlider orientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
    
    /**
     * Устанавливает callback, который вызывается при изменении значения.
     *
     * @param callback функция-обработчик изменения значения
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider onChange(Consumer<Double> callback) {
        this.onChangeCallback = callback;
        return this;
    }
    
    /**
     * Включает или выключает состояние "отключено" для ползунка.
     * 
     * Когда ползунок отключен, он отображается бледнее (50% прозрачность),
     * не реагирует на взаимодействие и не изменяет значение при перетаскивании.
     *
     * @param disabled true для отключения ползунка
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider disabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }
    
    /**
     * Проверяет, отключен ли ползунок.
     *
     * @return true если ползунок отключен
     */
    public boolean isDisabled() {
        return disabled;
    }
    
    /**
     * Изменяет подпись ползунка на Text.
     *
     * @param label новая подпись
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider setLabel(class_2561 label) {
        this.label = label;
        return this;
    }
    
    /**
     * Изменяет подпись ползунка на String.
     *
     * @param label новая подпись
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledSlider setLabel(String label) {
        this.label = class_2561.method_43470(label);
        return this;
    }
    
    /**
     * Возвращает текущую подпись ползунка.
     *
     * @return подпись ползунка
     */
    public class_2561 getLabel() {
        return label;
    }
    
    /**
     * Возвращает текущее значение ползунка.
     *
     * @return значение в диапазоне 0.0 - 1.0
     */
    public double getValue() {
        return value;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;

        if (orientation == Orientation.HORIZONTAL) {
            renderHorizontal(context, textRenderer);
        } else {
            renderVertical(context, textRenderer);
        }
    }
    
    private void renderHorizontal(class_332 context, class_327 textRenderer) {
        // The track is centred vertically. Height 20 and sliderHeight 4 put it 8 pixels down.
        int sliderY = method_46427() + (method_25364() - sliderHeight) / 2;

        // Disabled colours keep their RGB and replace alpha with 0x80, so 0xFF00AA00 becomes
        // 0x8000AA00. A colour whose alpha is below 0x80 becomes more opaque.
        int currentLabelColor = disabled ? (labelColor & 0xFFFFFF) | 0x80000000 : labelColor;
        int currentValueColor = disabled ? (valueColor & 0xFFFFFF) | 0x80000000 : valueColor;
        int currentTrackColor = disabled ? (trackColor & 0xFFFFFF) | 0x80000000 : trackColor;
        int currentFillColor = disabled ? (fillColor & 0xFFFFFF) | 0x80000000 : fillColor;
        int currentHandleOuterColor = disabled ? (handleOuterColor & 0xFFFFFF) | 0x80000000 : handleOuterColor;
        int currentHandleInnerColor = disabled ? (handleInnerColor & 0xFFFFFF) | 0x80000000 : handleInnerColor;

        if (labelPosition == LabelPosition.TOP) {
            // A TOP label is drawn 12 pixels above the widget, outside its bounds. NONE draws no
            // label.
            context.method_51439(textRenderer, label, method_46426(), method_46427() - 12, currentLabelColor, false);
        } else if (labelPosition == LabelPosition.LEFT) {
            int labelWidth = textRenderer.method_27525(label);
            // A LEFT label is right-aligned to end 5 pixels left of the track.
            context.method_51439(textRenderer, label, method_46426() - labelWidth - 5, sliderY - 4, currentLabelColor, false);
        }

        context.method_25294(method_46426(), sliderY, method_46426() + method_25368(), sliderY + sliderHeight, currentTrackColor);

        // The fill width is truncated; width 100 at value 0.257 fills 25 pixels.
        int fillWidth = (int)(method_25368() * value);
        context.method_25294(method_46426(), sliderY, method_46426() + fillWidth, sliderY + sliderHeight, currentFillColor);

        // The handle is centred on the end of the fill, so at 0 or 1 half of it lies outside the
        // track.
        int handleX = method_46426() + (int)(method_25368() * value) - handleSize / 2;
        int handleY = sliderY + sliderHeight / 2 - handleSize / 2;

        context.method_25294(handleX, handleY, handleX + handleSize, handleY + handleSize, currentHandleOuterColor);
        // The inner square is inset by 1 pixel, leaving a 1-pixel border in the outer colour.
        context.method_25294(handleX + 1, handleY + 1, handleX + handleSize - 1, handleY + handleSize - 1, currentHandleInnerColor);

        if (valuePosition == ValuePosition.RIGHT) {
            // The percentage is truncated, so 0.999 shows 99% and only 1.0 shows 100%.
            String valueText = (int)(value * 100) + "%";
            context.method_51433(textRenderer, valueText, method_46426() + method_25368() + 5, sliderY - 4, currentValueColor, false);
        } else if (valuePosition == ValuePosition.TOP) {
            String valueText = (int)(value * 100) + "%";
            int valueWidth = textRenderer.method_1727(valueText);
            // A TOP value is right-aligned above the track's right end, at the same height as a
            // TOP label.
            context.method_51433(textRenderer, valueText, method_46426() + method_25368() - valueWidth, method_46427() - 12, currentValueColor, false);
        } else if (valuePosition == ValuePosition.BOTTOM) {
            String valueText = (int)(value * 100) + "%";
            context.method_51433(textRenderer, valueText, method_46426(), sliderY + sliderHeight + 5, currentValueColor, false);
        }
    }
    
    private void renderVertical(class_332 context, class_327 textRenderer) {
        int sliderX = method_46426() + (method_25368() - sliderHeight) / 2;

        int currentLabelColor = disabled ? (labelColor & 0xFFFFFF) | 0x80000000 : labelColor;
        int currentValueColor = disabled ? (valueColor & 0xFFFFFF) | 0x80000000 : valueColor;
        int currentTrackColor = disabled ? (trackColor & 0xFFFFFF) | 0x80000000 : trackColor;
        int currentFillColor = disabled ? (fillColor & 0xFFFFFF) | 0x80000000 : fillColor;
        int currentHandleOuterColor = disabled ? (handleOuterColor & 0xFFFFFF) | 0x80000000 : handleOuterColor;
        int currentHandleInnerColor = disabled ? (handleInnerColor & 0xFFFFFF) | 0x80000000 : handleInnerColor;

        // In vertical mode only a TOP label and a RIGHT value are drawn. Other positions draw
        // nothing.
        if (labelPosition == LabelPosition.TOP) {
            int labelWidth = textRenderer.method_27525(label);
            context.method_51439(textRenderer, label, method_46426() + (method_25368() - labelWidth) / 2, method_46427() - 12, currentLabelColor, false);
        }

        context.method_25294(sliderX, method_46427(), sliderX + sliderHeight, method_46427() + method_25364(), currentTrackColor);

        // The vertical fill grows upward from the bottom edge.
        int fillHeight = (int)(method_25364() * value);
        context.method_25294(sliderX, method_46427() + method_25364() - fillHeight, sliderX + sliderHeight, method_46427() + method_25364(), currentFillColor);

        // The handle follows the top of the fill, so value 1 puts it at the top edge.
        int handleY = method_46427() + method_25364() - (int)(method_25364() * value) - handleSize / 2;
        int handleX = sliderX + sliderHeight / 2 - handleSize / 2;

        context.method_25294(handleX, handleY, handleX + handleSize, handleY + handleSize, currentHandleOuterColor);
        context.method_25294(handleX + 1, handleY + 1, handleX + handleSize - 1, handleY + handleSize - 1, currentHandleInnerColor);

        if (valuePosition == ValuePosition.RIGHT) {
            String valueText = (int)(value * 100) + "%";
            context.method_51433(textRenderer, valueText, sliderX + sliderHeight + 5, method_46427() + method_25364() / 2 - 4, currentValueColor, false);
        }
    }
    
    @Override
    public void onClick(double mouseX, double mouseY) {

        // A disabled slider ignores clicks and drags, but value() can still change its value.
        if (!disabled) {
            updateValue(mouseX, mouseY);
        }
    }
    
    @Override
    public void onRelease(double mouseX, double mouseY) {
    }
    
    @Override
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {

        if (!disabled) {
            updateValue(mouseX, mouseY);
        }
    }
    
    /**
     * Maps the mouse position along the track to a value between 0 and 1.
     */
    private void updateValue(double mouseX, double mouseY) {
        double newValue;

        if (orientation == Orientation.HORIZONTAL) {
            // For example, x 10, width 100 and mouse x 35 give 0.25.
            newValue = (mouseX - method_46426()) / method_25368();
        } else {
            // The vertical mapping is inverted so the bottom is 0 and the top is 1. For example, y
            // 10, height 100 and mouse y 35 give 0.75.
            newValue = 1.0 - (mouseY - method_46427()) / method_25364();
        }

        // Positions past either end pin the value to 0 or 1.
        newValue = Math.max(0.0, Math.min(1.0, newValue));

        // Changes of 0.001 or less are dropped, so tiny drags do not fire the callback. The
        // callback fires only from mouse input, never from value().
        if (Math.abs(newValue - value) > 0.001) {

            this.value = newValue;

            if (onChangeCallback != null) {
                onChangeCallback.accept(value);
            }
        }
    }
    
    /**
     * Ориентация ползунка.
     */
    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
    
    /**
     * Позиция подписи ползунка.
     */
    @Environment(EnvType.CLIENT)
    public enum LabelPosition {
        TOP,
        LEFT,
        NONE
    }
    
    /**
     * Позиция отображения значения ползунка.
     */
    @Environment(EnvType.CLIENT)
    public enum ValuePosition {
        RIGHT,
        TOP,
        BOTTOM,
        NONE
    }
}
