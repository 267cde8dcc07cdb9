/*
 * Fluent description of a whole screen: panel size, scrolling, adaptive resizing, background and
 * panel surface, plus an ordered list of component builders. Each button, slider, label or
 * textField call creates a builder that keeps a reference back to this one, appends it to the list
 * and returns it, so a chain configures that component and add() returns here for the next one.
 * build() hands this object to BuiltGuiScreen, which reads everything through the getters.
 * Component builders read the panel width and default alignment only when they are built, so later
 * changes here still reach them.
 */
package org.dalmerio.sgl.api;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.dalmerio.sgl.gui.BuiltGuiScreen;
import org.dalmerio.sgl.gui.Surface;
import org.dalmerio.sgl.gui.TexturePanel;

@Environment(EnvType.CLIENT)
public class GuiBuilder {
    private final class_2561 title;
    private int panelWidth = 300;
    private int panelHeight = 250;
    private Alignment defaultAlignment = Alignment.CENTER;
    private int componentSpacing = 10;
    private boolean scrollEnabled = true;
    private int scrollbarWidth = 6;
    private int scrollbarTrackColor = 0xFF222222;
    private int scrollbarHandleColor = 0xFF888888;
    private boolean adaptiveResize = true;
    private int adaptivePaddingHorizontal = 60;
    private int adaptivePaddingVertical = 100;
    /**
     * Boxed so that null can mean no background at all, as set by noBackground; the default
     * carries alpha 0xC0 in its top byte.
     */
    private Integer backgroundColor = 0xC0101010;
    private Surface panelSurface = Surface.DARK_PANEL;
    /**
     * Null until backgroundTexture is called, and the texture width and height stay 0 until then
     * as well.
     */
    private class_2960 backgroundTexture;
    private int textureWidth;
    private int textureHeight;
    private TexturePanel.TextureMode textureMode = TexturePanel.TextureMode.TILED;
    
    /**
     * Components appear here in the order their factory methods were called.
     */
    private final List<ComponentBuilder<?>> components = new ArrayList<>();
    
    private GuiBuilder(class_2561 title) {
        this.title = title;
    }
    
    /**
     * The protected String constructor lets subclasses set the title from plain text, while
     * outside code goes through the create methods.
     */
    protected GuiBuilder(String titleString) {
        this.title = class_2561.method_43470(titleString);
    }
    
    public static GuiBuilder create(String title) {
        return new GuiBuilder(class_2561.method_43470(title));
    }
    
    public static GuiBuilder create(class_2561 title) {
        return new GuiBuilder(title);
    }
    
    public GuiBuilder panelSize(int width, int height) {
        this.panelWidth = width;
        this.panelHeight = height;
        return this;
    }
    
    public GuiBuilder alignment(Alignment alignment) {
        this.defaultAlignment = alignment;
        return this;
    }
    
    public GuiBuilder componentSpacing(int spacing) {
        this.componentSpacing = spacing;
        return this;
    }
    
    public GuiBuilder enableScroll(boolean enabled) {
        this.scrollEnabled = enabled;
        return this;
    }
    
    public GuiBuilder scrollbarWidth(int width) {
        this.scrollbarWidth = width;
        return this;
    }
    
    public GuiBuilder scrollbarColors(int trackColor, int handleColor) {
        this.scrollbarTrackColor = trackColor;
        this.scrollbarHandleColor = handleColor;
        return this;
    }
    
    public GuiBuilder adaptiveResize(boolean enabled) {
        this.adaptiveResize = enabled;
        return this;
    }
    
    public GuiBuilder adaptivePadding(int horizontal, int vertical) {
        this.adaptivePaddingHorizontal = horizontal;
        this.adaptivePaddingVertical = vertical;
        return this;
    }
    
    public GuiBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }
    
    public GuiBuilder backgroundColor(int rgb, int alpha) {
        // Packs alpha into the top byte and keeps only the low 24 bits of rgb: rgb 0x101010 with
        // alpha 0xC0 gives 0xC0101010, the default. An alpha above 255 loses its higher bits in
        // the shift, so 0x1C0 acts like 0xC0.
        this.backgroundColor = (alpha << 24) | (rgb & 0xFFFFFF);
        return this;
    }
    
    public GuiBuilder noBackground() {
        this.backgroundColor = null;
        return this;
    }
    
    public GuiBuilder panelSurface(Surface surface) {
        this.panelSurface = surface;
        return this;
    }
    
    public GuiBuilder noPanelBackground() {
        // Unlike noBackground, this stores Surface.BLANK rather than null.
        this.panelSurface = Surface.BLANK;
        return this;
    }
    
    public GuiBuilder backgroundTexture(class_2960 texture, int width, int height) {
        this.backgroundTexture = texture;
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }
    
    public GuiBuilder textureMode(TexturePanel.TextureMode mode) {
        this.textureMode = mode;
        return this;
    }
    
    public ButtonBuilder button(String text) {
        return button(class_2561.method_43470(text));
    }
    
    public ButtonBuilder button(class_2561 text) {
        // Each call adds a new builder, even for identical text, so calling button twice yields
        // two buttons.
        ButtonBuilder builder = new ButtonBuilder(this, text);
        components.add(builder);
        return builder;
    }
    
    public SliderBuilder slider(String label) {
        return slider(class_2561.method_43470(label));
    }
    
    public SliderBuilder slider(class_2561 label) {
        SliderBuilder builder = new SliderBuilder(this, label);
        components.add(builder);
        return builder;
    }
    
    public LabelBuilder label(String text) {
        return label(class_2561.method_43470(text));
    }
    
    public LabelBuilder label(class_2561 text) {
        LabelBuilder builder = new LabelBuilder(this, text);
        components.add(builder);
        return builder;
    }
    
    public TextFieldBuilder textField() {
        TextFieldBuilder builder = new TextFieldBuilder(this);
        components.add(builder);
        return builder;
    }
    
    /**
     * Each call creates a new screen from this same builder, so several screens share one
     * configuration and one component list.
     */
    public class_437 build() {
        return new BuiltGuiScreen(this);
    }
    
    public class_2561 getTitle() { return title; }
    public int getPanelWidth() { return panelWidth; }
    public int getPanelHeight() { return panelHeight; }
    public Alignment getDefaultAlignment() { return defaultAlignment; }
    public int getComponentSpacing() { return componentSpacing; }
    public boolean isScrollEnabled() { return scrollEnabled; }
    public int getScrollbarWidth() { return scrollbarWidth; }
    public int getScrollbarTrackColor() { return scrollbarTrackColor; }
    public int getScrollbarHandleColor() { return scrollbarHandleColor; }
    public boolean isAdaptiveResize() { return adaptiveResize; }
    public int getAdaptivePaddingHorizontal() { return adaptivePaddingHorizontal; }
    public int getAdaptivePaddingVertical() { return adaptivePaddingVertical; }
    public Integer getBackgroundColor() { return backgroundColor; }
    public Surface getPanelSurface() { return panelSurface; }
    public class_2960 getBackgroundTexture() { return backgroundTexture; }
    public int getTextureWidth() { return textureWidth; }
    public int getTextureHeight() { return textureHeight; }
    public TexturePanel.TextureMode getTextureMode() { return textureMode; }
    /**
     * Returns the live list, not a copy, so changes made through it alter what later builds see.
     */
    public List<ComponentBuilder<?>> getComponents() { return components; }
    
    @Environment(EnvType.CLIENT)
    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }
}
