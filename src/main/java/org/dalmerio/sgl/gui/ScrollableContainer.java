/*
 * Keeps a scroll offset for a fixed rectangle and content height, moves its widgets vertically to
 * match, and draws a scrollbar along the right edge. Wheel and drag handlers only change the
 * offset, clamped to 0..contentHeight - height; widgets move on the next render, which applies the
 * change since the previous one. render also opens a scissor that the owner closes after drawing
 * the widgets.
 */
package org.dalmerio.sgl.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Скроллируемый контейнер для компонентов
 * Рисует скроллбар и сдвигает виджеты на величину прокрутки
 */
@Environment(EnvType.CLIENT)
public class ScrollableContainer {
    private final int x, y, width, height;
    private final int contentHeight;
    /**
     * Wanted offset in pixels, within 0..maxScroll after any handler runs.
     */
    private int scrollOffset = 0;
    // Смещение, уже применённое к позициям виджетов
    private int appliedScrollOffset = 0;
    private int scrollbarWidth = 6;
    private int scrollbarTrackColor = 0xFF222222;
    private int scrollbarHandleColor = 0xFF888888;
    
    private boolean draggingScrollbar = false;
    private int dragStartY = 0;
    /**
     * Pointer y and offset captured when a scrollbar drag starts; later drag events move relative
     * to them.
     */
    private int dragStartOffset = 0;
    
    private final List<BaseGuiScreen.CustomWidget> widgets = new ArrayList<>();
    
    public ScrollableContainer(int x, int y, int width, int height, int contentHeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.contentHeight = contentHeight;
    }
    
    public void setScrollbarWidth(int width) {
        this.scrollbarWidth = width;
    }
    
    public void setScrollbarColors(int trackColor, int handleColor) {
        this.scrollbarTrackColor = trackColor;
        this.scrollbarHandleColor = handleColor;
    }
    
    public void addWidget(BaseGuiScreen.CustomWidget widget) {
        widgets.add(widget);
    }
    
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Обновляем позиции виджетов с учетом скролла
        updateWidgetPositions();
        
        // Рендерим скроллбар
        // The scissor stays on while the screen draws the widgets, so none shows outside the
        // container; the screen ends it after them.
        context.method_44379(x, y, x + width, y + height);
        renderScrollbar(context, mouseX, mouseY);
    }
    
    private void updateWidgetPositions() {
        // Moves by the difference rather than setting absolute positions, so each widget keeps its
        // layout y. Example: going from 0 to 30 moves a widget at y 100 to 70; going back to 10
        // moves it to 90.
        int offsetDelta = scrollOffset - appliedScrollOffset;
        for (BaseGuiScreen.CustomWidget widget : widgets) {
            widget.method_46419(widget.method_46427() - offsetDelta);
        }
        appliedScrollOffset = scrollOffset;
    }
    
    private void renderScrollbar(class_332 context, int mouseX, int mouseY) {
        int scrollbarX = x + width - scrollbarWidth;
        
        // Дорожка
        context.method_25294(scrollbarX, y, scrollbarX + scrollbarWidth, y + height, scrollbarTrackColor);
        
        // Бегунок
        int maxScroll = Math.max(0, contentHeight - height);
        if (maxScroll > 0) {
            float handleHeightRatio = (float) height / contentHeight;
            // Length is proportional to the visible fraction but at least 20 pixels. Example:
            // height 100, content 250 gives maxScroll 150 and a 40-pixel handle; offset 75 puts
            // its top 30 pixels below y.
            int handleHeight = Math.max(20, (int) (height * handleHeightRatio));
            int handleY = y + (int) ((height - handleHeight) * ((float) scrollOffset / maxScroll));
            
            boolean hovered = mouseX >= scrollbarX && mouseX <= scrollbarX + scrollbarWidth &&
                             mouseY >= handleY && mouseY <= handleY + handleHeight;
            
            // OR-ing in 0xFF000000 forces full alpha, so the hover look differs only for a
            // translucent handle color.
            int handleColor = hovered || draggingScrollbar ? (scrollbarHandleColor | 0xFF000000) : scrollbarHandleColor;
            context.method_25294(scrollbarX, handleY, scrollbarX + scrollbarWidth, handleY + handleHeight, handleColor);
        }
    }
    
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            int maxScroll = Math.max(0, contentHeight - height);
            // Each wheel unit is 20 pixels and a positive amount scrolls toward the top; offset 10
            // with amount -1 gives 30.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) (verticalAmount * 20)));
            return true;
        }
        return false;
    }
    
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Перетаскивание бегунка
        if (draggingScrollbar) {
            int maxScroll = Math.max(0, contentHeight - height);
            // Travel is scaled by maxScroll / height: with maxScroll 150 and height 100, moving 20
            // pixels adds 30 to the starting offset.
            int deltaScroll = (int) ((mouseY - dragStartY) * maxScroll / height);
            scrollOffset = Math.max(0, Math.min(maxScroll, dragStartOffset + deltaScroll));
            return true;
        }
        
        // Начало перетаскивания
        int scrollbarX = x + width - scrollbarWidth;
        // A left drag anywhere in the scrollbar column starts a drag; this first event only
        // records the start.
        if (button == 0 && mouseX >= scrollbarX && mouseX <= scrollbarX + scrollbarWidth &&
            mouseY >= y && mouseY <= y + height) {
            draggingScrollbar = true;
            dragStartY = (int) mouseY;
            dragStartOffset = scrollOffset;
            return true;
        }
        
        return false;
    }
    
    public void mouseReleased() {
        draggingScrollbar = false;
    }
}
