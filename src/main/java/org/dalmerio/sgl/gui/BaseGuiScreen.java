/*
 * Draws a translucent dark backdrop, then the subclass content from renderContent, then the
 * registered widgets through the parent render, in that order each frame. A per-thread flag shared
 * by render and the background method limits the backdrop to one fill per render pass.
 * CustomWidget turns left-button press, drag and release into onClick, onDrag and onRelease hooks,
 * with its own dragging flag linking them, and hands key and character input to simple hooks.
 */
package org.dalmerio.sgl.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/**
 * Базовый класс для GUI экранов в SGL
 */
@Environment(EnvType.CLIENT)
public abstract class BaseGuiScreen extends class_437 {
    /**
     * False means the backdrop may still be drawn in this pass. render resets it and the
     * background method sets it, so a second background call before the next render returns early
     * and the 0x80000000 fill is not stacked into a darker shade.
     */
    private static final ThreadLocal<Boolean> BLUR_GUARD = ThreadLocal.withInitial(() -> false);
    
    protected BaseGuiScreen(class_2561 title) {
        super(title);
    }
    
    /**
     * Получить ширину экрана
     */
    protected int getScreenWidth() {
        return this.field_22789;
    }
    
    /**
     * Получить высоту экрана
     */
    protected int getScreenHeight() {
        return this.field_22790;
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The reset must come first, or the flag left true by the previous frame would make the
        // background call below return early and the backdrop would vanish.
        BLUR_GUARD.set(false);
        
        // Рендерим фон
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Рендерим контент страницы
        renderContent(context, mouseX, mouseY, delta);
        
        // Super вызов рендерит виджеты
        super.method_25394(context, mouseX, mouseY, delta);
    }
    

    
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (BLUR_GUARD.get()) {
            return;
        }
        BLUR_GUARD.set(true);
        // Полупрозрачный темный фон без блюра
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
    }
    
    /**
     * Рендерит контент страницы
     * Переопределяется в дочерних классах
     */
    protected abstract void renderContent(class_332 context, int mouseX, int mouseY, float delta);
    
    /**
     * Базовый класс для кастомных виджетов
     */
    @Environment(EnvType.CLIENT)
    public static abstract class CustomWidget extends class_339 {
        /**
         * Set only by a left press inside the bounds and cleared only by a left release, so drags
         * that started elsewhere never reach onDrag.
         */
        private boolean isDragging = false;
        
        public CustomWidget(int x, int y, int width, int height, class_2561 message) {
            super(x, y, width, height, message);
        }
        
        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Переопределяется в дочерних классах
        }
        
        public void onClick(double mouseX, double mouseY) {
            // Переопределяется в дочерних классах
        }
        
        protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
            // Переопределяется в дочерних классах
        }
        
        public void onRelease(double mouseX, double mouseY) {
            // Переопределяется в дочерних классах
        }
        
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            // Переопределяется в дочерних классах
            return false;
        }
        
        public boolean charTyped(char chr, int modifiers) {
            // Переопределяется в дочерних классах
            return false;
        }
        
        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            // Button 0 is the left button; other buttons, and presses outside the hit area, return
            // false so the event can go on to other elements.
            if (click.method_74245() == 0 && method_25405(click.comp_4798(), click.comp_4799())) {
                isDragging = true;
                onClick(click.comp_4798(), click.comp_4799());
                return true;
            }
            return false;
        }
        
        @Override
        public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
            if (isDragging && click.method_74245() == 0) {
                onDrag(click.comp_4798(), click.comp_4799(), deltaX, deltaY);
                return true;
            }
            return super.method_25403(click, deltaX, deltaY);
        }
        
        @Override
        public boolean method_25406(class_11909 click) {
            // onRelease fires once per press because the flag is cleared first; the method returns
            // false even then, so the release is not claimed.
            if (click.method_74245() == 0 && isDragging) {
                isDragging = false;
                onRelease(click.comp_4798(), click.comp_4799());
            }
            return false;
        }
        
        @Override
        public boolean method_25404(class_11908 input) {
            // Unpacks the input into key code, scan code and modifiers for keyPressed, whose false
            // default leaves the key unhandled.
            return this.keyPressed(input.comp_4795(), input.comp_4796(), input.comp_4797());
        }
        
        @Override
        public boolean method_25400(class_11905 input) {
            return this.charTyped((char) input.comp_4793(), input.comp_4794());
        }
        
        @Override
        protected void method_47399(class_6382 builder) {
        }
    }
    
    /**
     * Добавить кастомный виджет
     */
    protected void addCustomWidget(CustomWidget widget) {
        // Registration with the screen is what lets the parent render draw the widget and pass it
        // mouse and key events.
        this.method_37063(widget);
    }
}
