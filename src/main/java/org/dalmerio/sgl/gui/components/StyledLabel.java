package org.dalmerio.sgl.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * Метка с расширенным стилем для GUI.
 * 
 * Позволяет настроить цвет, тень, масштаб и выравнивание текста.
 * Подходит для заголовков, описаний и других текстовых элементов.
 * 
 * @see BaseGuiScreen
 */
@Environment(EnvType.CLIENT)
public class StyledLabel extends BaseGuiScreen.CustomWidget {
    
    private class_2561 text;
    private int color = 0xFFFFFFFF;
    private boolean shadow = false;
    private float scale = 1.0f;
    private TextAlignment textAlignment = TextAlignment.CENTER;
    
    /**
     * Создает новую метку с указанными параметрами.
     *
     * @param x координата X
     * @param y координата Y
     * @param width ширина области текста
     * @param height высота области текста
     * @param text текст метки
     */
    public StyledLabel(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        // This field is kept apart from the value given to super. setText updates only this field,
        // and this field is what gets drawn.
        this.text = text;
    }
    
    /**
     * Устанавливает цвет текста.
     *
     * @param color цвет в формате ARGB (например, 0xFFFFFFFF для белого)
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledLabel color(int color) {
        this.color = color;
        return this;
    }
    
    /**
     * Включает или выключает тень текста.
     *
     * @param shadow true для включения тени
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledLabel shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }
    
    /**
     * Устанавливает масштаб текста.
     *
     * @param scale коэффициент масштабирования (1.0 = обычный размер)
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledLabel scale(float scale) {
        this.scale = scale;
        return this;
    }
    
    /**
     * Устанавливает выравнивание текста внутри области метки.
     *
     * @param alignment выравнивание текста
     * @return этот экземпляр для цепочки вызовов
     * @see TextAlignment
     */
    public StyledLabel textAlignment(TextAlignment alignment) {
        this.textAlignment = alignment;
        return this;
    }
    
    /**
     * Изменяет текст метки на Text.
     *
     * @param text новый текст
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledLabel setText(class_2561 text) {
        this.text = text;
        return this;
    }
    
    /**
     * Изменяет текст метки на String.
     *
     * @param text новый текст
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledLabel setText(String text) {
        this.text = class_2561.method_43470(text);
        return this;
    }
    
    /**
     * Возвращает текущий текст метки.
     *
     * @return текст метки
     */
    public class_2561 getText() {
        return text;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;

        int textX = switch (this.textAlignment) {
            case LEFT -> method_46426();
            // Centred; for example, width 100 and text width 40 start the text 30 pixels in. Text
            // wider than the area starts left of method_46426().
            case CENTER -> method_46426() + (method_25368() - textRenderer.method_27525(text)) / 2;
            // The right edge of the text meets the right edge of the area.
            case RIGHT -> method_46426() + method_25368() - textRenderer.method_27525(text);
        };

        // Text is always drawn at the top of the area. The height given to the constructor does
        // not affect placement.
        int textY = method_46427();

        // The position is divided by scale and truncated, so x 101 at scale 2 becomes 50, and the
        // pose, scaled by scale, puts it back at the box (100) while the text is drawn scale times
        // its size. Because the comparison is exact, any other value takes this path, even one
        // very close to 1.
        if (scale != 1.0f) {
            context.method_51448().pushMatrix();
            context.method_51448().scale(scale, scale);
            context.method_51439(textRenderer, text, (int)(textX / scale), (int)(textY / scale), color, shadow);
            context.method_51448().popMatrix();
        } else {
            context.method_51439(textRenderer, text, textX, textY, color, shadow);
        }
    }
    
    /**
     * Варианты выравнивания текста в метке.
     */
    @Environment(EnvType.CLIENT)
    public enum TextAlignment {
        /** Выравнивание по левому краю */
        LEFT, 
        /** Выравнивание по центру */
        CENTER, 
        /** Выравнивание по правому краю */
        RIGHT
    }
}
