package org.dalmerio.sgl.api;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.dalmerio.sgl.gui.BaseGuiScreen;

@Environment(EnvType.CLIENT)
public abstract class ComponentBuilder<T extends BaseGuiScreen.CustomWidget> {
    protected final GuiBuilder parent;
    protected int offsetX = 0;
    protected int offsetY = 0;
    protected int width = 200;
    protected int height = 20;
    protected GuiBuilder.Alignment alignment;
    protected Consumer<T> onBuildCallback;
    
    protected ComponentBuilder(GuiBuilder parent) {
        this.parent = parent;
    }
    
    public ComponentBuilder<T> offsetX(int x) {
        this.offsetX = x;
        return this;
    }
    
    public ComponentBuilder<T> offsetY(int y) {
        this.offsetY = y;
        return this;
    }
    
    public ComponentBuilder<T> offset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }
    
    public ComponentBuilder<T> size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
    
    public ComponentBuilder<T> alignment(GuiBuilder.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }
    
    public ComponentBuilder<T> onBuild(Consumer<T> callback) {
        this.onBuildCallback = callback;
        return this;
    }
    
    /**
     * Ends the chain and returns the owning GuiBuilder. The component was already added to its
     * list when the builder was created.
     */
    public GuiBuilder add() {
        return parent;
    }
    
    /**
     * A null alignment falls back to the parent's default. Example: panelX 50, panelWidth 300,
     * width 200 at scale 1.0 gives LEFT 50, CENTER 100, RIGHT 150, each plus offsetX. Centering
     * uses integer division, and a component wider than the panel starts left of panelX. The
     * builder's panel width is scaled like the component's, to the panel on the screen.
     */
    protected int calculateX(int panelX, int panelWidth, float widthScale) {
        GuiBuilder.Alignment align = this.alignment != null ? this.alignment : parent.getDefaultAlignment();
        int scaledWidth = (int) (width * widthScale);
        int scaledPanelWidth = Math.round(panelWidth * widthScale);
        
        return switch (align) {
            case LEFT -> panelX + offsetX;
            case CENTER -> panelX + (scaledPanelWidth - scaledWidth) / 2 + offsetX;
            case RIGHT -> panelX + scaledPanelWidth - scaledWidth + offsetX;
        };
    }
    
    public abstract T build(int x, int y, float widthScale);
}
