/*
 * Collects a text field's placeholder, starting text, maximum length, surface, colors, border
 * flag, and change and submit callbacks, then in build produces a SimpleTextField placed by the
 * shared ComponentBuilder positioning. The setter overrides only return TextFieldBuilder, so
 * chained calls keep the field-specific methods.
 */
package org.dalmerio.sgl.api;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.dalmerio.sgl.gui.Surface;
import org.dalmerio.sgl.gui.components.SimpleTextField;

@Environment(EnvType.CLIENT)
public class TextFieldBuilder extends ComponentBuilder<SimpleTextField> {
    /**
     * Empty strings rather than null, so build can pass them on unchanged.
     */
    private String placeholder = "";
    private String initialText = "";
    /**
     * The default limit is 32 unless maxLength changes it.
     */
    private int maxLength = 32;
    private Surface surface = Surface.DARK_PANEL;
    private int textColor = 0xFFFFFFFF;
    private int disabledTextColor = 0xFF888888;
    private boolean drawBorder = true;
    /**
     * Each callback receives a String and is attached only when it has been set.
     */
    private Consumer<String> onChangeCallback;
    private Consumer<String> onSubmitCallback;
    
    public TextFieldBuilder(GuiBuilder parent) {
        super(parent);
        // Text fields default to height 22 instead of the shared 20, with the shared width of 200.
        this.height = 22;
    }
    
    public TextFieldBuilder placeholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }
    
    public TextFieldBuilder text(String text) {
        this.initialText = text;
        return this;
    }
    
    public TextFieldBuilder maxLength(int length) {
        this.maxLength = length;
        return this;
    }
    
    public TextFieldBuilder surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    public TextFieldBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }
    
    public TextFieldBuilder disabledTextColor(int color) {
        this.disabledTextColor = color;
        return this;
    }
    
    public TextFieldBuilder drawBorder(boolean draw) {
        this.drawBorder = draw;
        return this;
    }
    
    public TextFieldBuilder onChange(Consumer<String> callback) {
        this.onChangeCallback = callback;
        return this;
    }
    
    public TextFieldBuilder onSubmit(Consumer<String> callback) {
        this.onSubmitCallback = callback;
        return this;
    }
    
    @Override
    public TextFieldBuilder offsetX(int x) {
        super.offsetX(x);
        return this;
    }
    
    @Override
    public TextFieldBuilder offsetY(int y) {
        super.offsetY(y);
        return this;
    }
    
    @Override
    public TextFieldBuilder offset(int x, int y) {
        super.offset(x, y);
        return this;
    }
    
    @Override
    public TextFieldBuilder size(int width, int height) {
        super.size(width, height);
        return this;
    }
    
    @Override
    public TextFieldBuilder alignment(GuiBuilder.Alignment alignment) {
        super.alignment(alignment);
        return this;
    }
    
    @Override
    public TextFieldBuilder onBuild(Consumer<SimpleTextField> callback) {
        super.onBuild(callback);
        return this;
    }
    
    @Override
    public SimpleTextField build(int x, int y, float widthScale) {
        int scaledWidth = (int) (width * widthScale);
        // Only the width follows widthScale: 200 at scale 1.5 gives 300, while the height stays 22
        // by default.
        int finalX = calculateX(x, parent.getPanelWidth(), widthScale);
        
        SimpleTextField textField = new SimpleTextField(finalX, y + offsetY, scaledWidth, height);
        // Every setting is always passed, including the empty defaults, so the field never keeps
        // SimpleTextField's own values for them. The maximum length comes before the text, which
        // it would cut.
        textField.placeholder(placeholder)
            .maxLength(maxLength)
            .text(initialText)
            .surface(surface)
            .textColor(textColor)
            .disabledTextColor(disabledTextColor)
            .drawBorder(drawBorder);
        
        // The two callbacks are attached only when they are non-null; otherwise the field's own
        // handling is left in place.
        if (onChangeCallback != null) {
            textField.onChange(onChangeCallback);
        }
        
        if (onSubmitCallback != null) {
            textField.onSubmit(onSubmitCallback);
        }
        
        // onBuild runs last, after all settings and callbacks, so it can replace any of them.
        if (onBuildCallback != null) {
            onBuildCallback.accept(textField);
        }
        
        return textField;
    }
}
