package org.dalmerio.sgl.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.dalmerio.sgl.gui.BaseGuiScreen;
import org.dalmerio.sgl.gui.Surface;

/**
 * Кнопка с расширенным стилем для GUI.
 * 
 * Позволяет настроить фон и звук клика.
 * Подсвечивается при наведении.
 * Также есть возможность сделать кулдан на клик
 * 
 * @see BaseGuiScreen
 * @see Surface
 */
@Environment(EnvType.CLIENT)
public class StyledButton extends BaseGuiScreen.CustomWidget {
    
    private class_2561 text;
    private Surface surface = Surface.DARK_PANEL;
    private Runnable onPressCallback;
    private boolean hovered = false;
    /**
     * This is the default click sound. Passing null to clickSound() turns sound off, because
     * onClick checks for null.
     */
    private class_3414 clickSound = class_3417.field_15015.comp_349();

    private long cooldownTicks = 0;
    private long lastClickTime = Long.MIN_VALUE;
    private boolean cooldownEnabled = false;
    
    /**
     * Создает новую кнопку с указанными параметрами.
     *
     * @param x координата X
     * @param y координата Y
     * @param width ширина кнопки
     * @param height высота кнопки
     * @param text текст на кнопке
     */
    public StyledButton(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        // This field is kept apart from the value given to super. setText updates only this field,
        // and this field is what gets drawn.
        this.text = text;
    }
    
    /**
     * Устанавливает callback, который вызывается при нажатии на кнопку.
     *
     * @param onPress функция-обработчик нажатия
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton onPress(Runnable onPress) {
        this.onPressCallback = onPress;
        return this;
    }
    
    /**
     * Устанавливает внешний вид кнопки.
     *
     * @param surface объект Surface для отрисовки
     * @return этот экземпляр для цепочки вызовов
     * @see Surface
     */
    public StyledButton surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    /**
     * Устанавливает звук, проигрываемый при клике.
     *
     * @param sound звук клика
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton clickSound(class_3414 sound) {
        this.clickSound = sound;
        return this;
    }
    
    /**
     * Изменяет текст кнопки на Text.
     *
     * @param newText новый текст
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton setText(class_2561 newText) {
        this.text = newText;
        return this;
    }
    
    /**
     * Изменяет текст кнопки на String.
     *
     * @param newText новый текст
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton setText(String newText) {
        this.text = class_2561.method_43470(newText);
        return this;
    }
    
    /**
     * Возвращает текущий текст кнопки.
     *
     * @return текст кнопки
     */
    public class_2561 getText() {
        return text;
    }
    
    /**
     * Устанавливает кулдан на клики по кнопке.
     * 
     * @param ticks количество тиков кулдана (20 тиков = 1 секунда)
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton cooldown(long ticks) {
        this.cooldownTicks = ticks;
        // A cooldown of zero or negative ticks turns the cooldown off entirely.
        this.cooldownEnabled = ticks > 0;
        return this;
    }
    
    /**
     * Устанавливает кулдан в секундах.
     * 
     * @param seconds количество секунд кулдана
     * @return этот экземпляр для цепочки вызовов
     */
    public StyledButton cooldownSeconds(double seconds) {
        // Converts at 20 ticks per second and truncates. For example, 1.5 s becomes 30 ticks, but
        // 0.04 s becomes 0 ticks, which disables the cooldown.
        return cooldown((long)(seconds * 20));
    }
    
    /**
     * Проверяет, находится ли кнопка на кулдане.
     * 
     * @return true если кнопка на кулдане, false иначе
     */
    public boolean isOnCooldown() {
        if (!cooldownEnabled) return false;
        
        class_310 client = class_310.method_1551();
        // Without client.field_1687 there is no time source, so the button is never treated as on
        // cooldown.
        if (client.field_1687 == null) return false;
        
        long currentTime = client.field_1687.method_75260();
        // The cooldown ends once cooldownTicks have passed since the last recorded click; before
        // the first click there is none, nor when the world's time is now earlier than that click.
        return lastClickTime <= currentTime && lastClickTime > currentTime - cooldownTicks;
    }
    
    /**
     * Возвращает процент оставшегося кулдана (0.0 - 1.0).
     * 
     * @return процент оставшегося времени кулдана
     */
    public float getCooldownProgress() {
        if (!cooldownEnabled || !isOnCooldown()) return 0.0f;
        
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return 0.0f;
        
        long currentTime = client.field_1687.method_75260();
        long elapsed = currentTime - lastClickTime;
        // Returns the fraction remaining, falling from 1 to 0. For example, a 40-tick cooldown
        // with 10 ticks elapsed gives 0.75.
        return 1.0f - (float)elapsed / cooldownTicks;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        boolean onCooldown = cooldownEnabled && isOnCooldown();

        surface.draw(context, method_46426(), method_46427(), method_25368(), method_25364());
        
        if (onCooldown) {
            float progress = getCooldownProgress();
            // The dark overlay covers the button from the top and shrinks as the cooldown runs
            // out. At height 20 and progress 0.75 it covers 15 pixels.
            int cooldownHeight = (int)(method_25364() * progress);
            context.method_25294(
                method_46426(), 
                method_46427(), 
                method_46426() + method_25368(), 
                method_46427() + cooldownHeight, 
                0x80000000
            );
        }

        // The hover highlight is suppressed during cooldown and inset by 2 pixels.
        if (hovered && !onCooldown) {
            context.method_25294(
                method_46426() + 2, 
                method_46427() + 2, 
                method_46426() + method_25368() - 2, 
                method_46427() + method_25364() - 2, 
                0x40FFFFFF
            );
        }
        
        class_310 client = class_310.method_1551();
        if (client == null) return;
        class_327 textRenderer = client.field_1772;
        
        int textWidth = textRenderer.method_27525(text);
        // Centred horizontally. Text wider than the button gets a negative offset and overflows on
        // both sides.
        int textX = method_46426() + (method_25368() - textWidth) / 2;
        // Centres 9 pixels of text height.
        int textY = method_46427() + (method_25364() - 9) / 2;

        int textColor = onCooldown ? 0xFF888888 : (hovered ? 0xFFFFFF00 : 0xFFFFFFFF);
        context.method_51439(textRenderer, text, textX, textY, textColor, false);
    }
    
    @Override
    public void onClick(double mouseX, double mouseY) {

        // Clicks during cooldown are swallowed: no sound, no time update and no callback.
        if (cooldownEnabled && isOnCooldown()) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && clickSound != null) {
            client.field_1724.method_5783(clickSound, 1.0f, 1.0f);
        }

        // The time is stored before the callback runs, so the callback already sees the button as
        // on cooldown. Without client.field_1687 no time is stored and the click is not throttled.
        if (cooldownEnabled && client != null && client.field_1687 != null) {
            lastClickTime = client.field_1687.method_75260();
        }
        
        if (onPressCallback != null) {
            onPressCallback.run();
        }
    }
}
