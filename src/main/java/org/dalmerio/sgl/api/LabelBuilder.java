/*
 * Builds a StyledLabel from a text plus color, shadow, scale and text alignment, placed in the
 * parent's panel by the shared ComponentBuilder positioning. The setter overrides only return
 * LabelBuilder so chains stay typed.
 */
package org.dalmerio.sgl.api;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.dalmerio.sgl.gui.components.StyledLabel;

@Environment(EnvType.CLIENT)
public class LabelBuilder extends ComponentBuilder<StyledLabel> {
    private final class_2561 text;
    private int color = 0xFFFFFFFF;
    private boolean shadow = false;
    private float scale = 1.0f;
    /**
     * Aligns the text inside the label's own box, separately from GuiBuilder.Alignment, which
     * places that box within the panel.
     */
    private StyledLabel.TextAlignment textAlignment = StyledLabel.TextAlignment.CENTER;
    
    public LabelBuilder(GuiBuilder parent, class_2561 text) {
        super(parent);
        this.text = text;
        // Labels default to height 10 instead of the shared 20; the width stays at the shared 200.
        this.height = 10;
    }
    
    public LabelBuilder color(int color) {
        this.color = color;
        return this;
    }
    
    public LabelBuilder shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }
    
    public LabelBuilder scale(float scale) {
        this.scale = scale;
        return this;
    }
    
    public LabelBuilder textAlignment(StyledLabel.TextAlignment alignment) {
        this.textAlignment = alignment;
        return this;
    }
    
    @Override
    public LabelBuilder offsetX(int x) {
        super.offsetX(x);
        return this;
    }
    
    @Override
    public LabelBuilder offsetY(int y) {
        super.offsetY(y);
        return this;
    }
    
    @Override
    public LabelBuilder offset(int x, int y) {
        super.offset(x, y);
        return this;
    }
    
    @Override
    public LabelBuilder size(int width, int height) {
        super.size(width, height);
        return this;
    }
    
    @Override
    public LabelBuilder alignment(GuiBuilder.Alignment alignment) {
        super.alignment(alignment);
        return this;
    }
    
    @Override
    public LabelBuilder onBuild(Consumer<StyledLabel> callback) {
        super.onBuild(callback);
        return this;
    }
    
    @Override
    public StyledLabel build(int x, int y, float widthScale) {
        // The width follows widthScale, but the text scale and the height do not: width 200 at
        // scale 0.5 gives 100 while scale 1.0 and height 10 are unchanged.
        int scaledWidth = (int) (width * widthScale);
        int finalX = calculateX(x, parent.getPanelWidth(), widthScale);
        
        StyledLabel label = new StyledLabel(finalX, y + offsetY, scaledWidth, height, text);
        // All four styles are always applied, so the builder's defaults replace whatever
        // StyledLabel starts with; onBuild then runs last and may override them.
        label.color(color).shadow(shadow).scale(scale).textAlignment(textAlignment);
        
        if (onBuildCallback != null) {
            onBuildCallback.accept(label);
        }
        
        return label;
    }
}
