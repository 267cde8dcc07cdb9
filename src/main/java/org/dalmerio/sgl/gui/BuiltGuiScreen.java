/*
 * Turns a GuiBuilder description into a centered panel screen: each init sizes the panel against
 * the window, builds the components stacked top to bottom, and decides whether they need a scroll
 * container. Rendering draws the optional full-screen color, the panel surface, an optional
 * texture and, when scrolling, the scrollbar and scissor; the base class then draws the widgets
 * and render closes the scissor. Wheel and drag events reach the container before normal handling.
 */
package org.dalmerio.sgl.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_332;

import org.dalmerio.sgl.api.ComponentBuilder;
import org.dalmerio.sgl.api.GuiBuilder;

/**
 * GUI экран, созданный через GuiBuilder API
 * Поддерживает скроллинг, текстуры и адаптивность
 */
@Environment(EnvType.CLIENT)
public class BuiltGuiScreen extends BaseGuiScreen {
    
    private final GuiBuilder builder;
    /**
     * Panel rectangle in screen pixels, recomputed on each init; widthScale is the factor handed
     * to component builders when the panel was narrowed.
     */
    private int panelX, panelY, panelWidth, panelHeight;
    private float widthScale = 1.0f;
    
    private ScrollableContainer scrollContainer;
    private TexturePanel texturePanel;
    
    public BuiltGuiScreen(GuiBuilder builder) {
        super(builder.getTitle());
        this.builder = builder;
    }
    
    @Override
    protected void method_25426() {
        // Panel size and widgets are recomputed from the builder on each init call.
        super.method_25426();
        
        // Вычисляем размеры панели
        calculatePanelDimensions();
        
        // Создаем компоненты
        buildComponents();
    }
    
    private void calculatePanelDimensions() {
        int originalWidth = builder.getPanelWidth();
        int originalHeight = builder.getPanelHeight();
        
        // Only width is scaled; a too-tall panel is clamped, leaving overflow to scrolling.
        // Example: window 400 wide, padding 40, panel 500 gives maxWidth 360, widthScale 0.72,
        // panelWidth 360 and panelX 20.
        if (builder.isAdaptiveResize()) {
            int maxWidth = this.field_22789 - builder.getAdaptivePaddingHorizontal();
            int maxHeight = this.field_22790 - builder.getAdaptivePaddingVertical();
            
            if (originalWidth > maxWidth) {
                widthScale = (float) maxWidth / originalWidth;
                panelWidth = maxWidth;
            } else {
                widthScale = 1.0f;
                panelWidth = originalWidth;
            }
            
            panelHeight = Math.min(originalHeight, maxHeight);
        } else {
            panelWidth = originalWidth;
            panelHeight = originalHeight;
            widthScale = 1.0f;
        }
        
        panelX = (this.field_22789 - panelWidth) / 2;
        panelY = (this.field_22790 - panelHeight) / 2;
    }
    
    private void buildComponents() {
        List<CustomWidget> widgets = new ArrayList<>();
        // Starts 10 pixels below the panel top; each component advances the cursor by its height
        // plus the spacing, so contentHeight counts that margin and the spacing after the last
        // one. Example: two 20-pixel widgets with spacing 5 end at panelY + 60, a content height
        // of 60.
        int currentY = panelY + 10;
        
        // Создаем все компоненты
        for (ComponentBuilder<?> componentBuilder : builder.getComponents()) {
            CustomWidget widget = componentBuilder.build(panelX, currentY, widthScale);
            widgets.add(widget);
            currentY += widget.method_25364() + builder.getComponentSpacing();
        }
        
        // Проверяем необходимость скроллинга
        int contentHeight = currentY - panelY;
        // Scrolling is used only when allowed and needed; otherwise widgets that do not fit extend
        // past the panel.
        if (builder.isScrollEnabled() && contentHeight > panelHeight) {
            // Создаем скроллируемый контейнер
            scrollContainer = new ScrollableContainer(panelX, panelY, panelWidth, panelHeight, contentHeight);
            scrollContainer.setScrollbarWidth(builder.getScrollbarWidth());
            scrollContainer.setScrollbarColors(builder.getScrollbarTrackColor(), builder.getScrollbarHandleColor());
            
            // Добавляем виджеты в контейнер
            for (CustomWidget widget : widgets) {
                scrollContainer.addWidget(widget);
                // Each widget goes into both: the container shifts its y by the scroll offset,
                // while the screen draws it and routes input.
                addCustomWidget(widget);
            }
        } else {
            // A container from an earlier build, at another size, is dropped.
            scrollContainer = null;
            // Добавляем виджеты напрямую
            for (CustomWidget widget : widgets) {
                addCustomWidget(widget);
            }
        }
        
        // Создаем фоновую текстуру если указана
        if (builder.getBackgroundTexture() != null) {
            texturePanel = new TexturePanel(
                panelX, panelY, panelWidth, panelHeight,
                builder.getBackgroundTexture(),
                builder.getTextureWidth(),
                builder.getTextureHeight(),
                builder.getTextureMode()
            );
        }
    }
    
    @Override
    protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
        // Фон панели
        if (builder.getBackgroundColor() != null) {
            context.method_25294(0, 0, this.field_22789, this.field_22790, builder.getBackgroundColor());
        }
        
        // Поверхность панели
        builder.getPanelSurface().draw(context, panelX, panelY, panelWidth, panelHeight);
        
        // Фоновая текстура
        if (texturePanel != null) {
            texturePanel.render(context);
        }
        
        // Рендерим скроллируемый контейнер
        if (scrollContainer != null) {
            // Must come last: it opens the scissor that clips the widgets drawn next by the base
            // render.
            scrollContainer.render(context, mouseX, mouseY, delta);
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The container's scissor, begun in renderContent, has cut the widgets at the panel.
        if (scrollContainer != null) {
            // Opening and closing both hinge on the same non-null check, which keeps them
            // balanced.
            context.method_44380();
        }
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The container claims every wheel event over its area, even at a scroll limit, so normal
        // handling sees only wheel events outside it.
        if (scrollContainer != null && scrollContainer.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Like the wheel, a drag goes to the container first, for its scrollbar.
        if (scrollContainer != null && scrollContainer.mouseDragged(click.comp_4798(), click.comp_4799(), click.method_74245(), deltaX, deltaY)) {
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }
    
    @Override
    public boolean method_25406(class_11909 click) {
        if (scrollContainer != null) {
            // Forwarded for any button, so a scrollbar drag always ends.
            scrollContainer.mouseReleased();
        }
        return super.method_25406(click);
    }
}
