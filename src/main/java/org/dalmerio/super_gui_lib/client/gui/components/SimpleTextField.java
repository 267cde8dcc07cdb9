/*
 * Deprecated text field widget that keeps its own bounds and focus flag but forwards text,
 * styling, callbacks, drawing and input to an sgl SimpleTextField built with the same bounds.
 * Fluent setters return this wrapper so old call chains keep compiling, and the setX methods are
 * void duplicates of them. Focus is set on both objects, while the focus query reads only the
 * delegate.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.components.SimpleTextField} */
@Deprecated
@Environment(EnvType.CLIENT)
public class SimpleTextField extends BaseGuiScreen.CustomWidget {
    /**
     * Holds all the text state. The bounds are passed to it only at construction, and no method
     * here forwards later position or size changes to it.
     */
    private final org.dalmerio.sgl.gui.components.SimpleTextField delegate;
    
    public SimpleTextField(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
        this.delegate = new org.dalmerio.sgl.gui.components.SimpleTextField(x, y, width, height);
    }

    /**
     * Same as the four-argument form, with the length limit applied to the delegate straight after
     * it is created.
     */
    public SimpleTextField(int x, int y, int width, int height, int maxLength) {
        super(x, y, width, height, class_2561.method_43473());
        this.delegate = new org.dalmerio.sgl.gui.components.SimpleTextField(x, y, width, height)
                .maxLength(maxLength);
    }

    /**
     * Builds the delegate exactly as the four-argument constructor does.
     */
    public SimpleTextField(class_327 textRenderer, int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
        this.delegate = new org.dalmerio.sgl.gui.components.SimpleTextField(x, y, width, height);
    }

    public SimpleTextField placeholder(String placeholder) {
        this.delegate.placeholder(placeholder);
        return this;
    }

    /**
     * The delegate's placeholder takes a String, so the text is converted with getString before it
     * is passed on.
     */
    public void setPlaceholder(class_2561 placeholder) {
        this.delegate.placeholder(placeholder.getString());
    }

    public SimpleTextField text(String text) {
        this.delegate.text(text);
        return this;
    }

    public SimpleTextField maxLength(int length) {
        this.delegate.maxLength(length);
        return this;
    }

    

    public void setMaxLength(int length) {
        this.delegate.maxLength(length);
    }

    public SimpleTextField surface(org.dalmerio.sgl.gui.Surface surface) {
        this.delegate.surface(surface);
        return this;
    }

    public SimpleTextField surface(org.dalmerio.super_gui_lib.client.gui.Surface surface) {
        this.delegate.surface(surface);
        return this;
    }

    public SimpleTextField textColor(int color) {
        this.delegate.textColor(color);
        return this;
    }

    public void setEditableColor(int color) {
        this.delegate.textColor(color);
    }



    public SimpleTextField disabledTextColor(int color) {
        this.delegate.disabledTextColor(color);
        return this;
    }

    public SimpleTextField drawBorder(boolean draw) {
        this.delegate.drawBorder(draw);
        return this;
    }

    public SimpleTextField onChange(Consumer<String> callback) {
        this.delegate.onChange(callback);
        return this;
    }

    public void setChangedListener(Consumer<String> callback) {
        this.delegate.onChange(callback);
    }

    public SimpleTextField onSubmit(Consumer<String> callback) {
        this.delegate.onSubmit(callback);
        return this;
    }

    public String getTextValue() {
        return this.delegate.getTextValue();
    }

    /**
     * Returns the same value as getTextValue; both read from the delegate, because this wrapper
     * stores no text of its own.
     */
    public String getText() {
        return this.delegate.getTextValue();
    }

    /**
     * Does the same as text but returns nothing, for callers that use the setter form.
     */
    public void setText(String text) {
        this.delegate.text(text);
    }


    /**
     * Setting the message also replaces the delegate's placeholder with the message string, so a
     * later call to setPlaceholder or placeholder overrides it again.
     */
    @Override
    public void method_25355(class_2561 message) {
        super.method_25355(message);
        this.delegate.placeholder(message.getString());
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        this.delegate.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The click goes to the delegate first, and then both this widget and the delegate are focused
     * through the focus setter below.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        this.delegate.onClick(mouseX, mouseY);
        method_25365(true);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Whether the key event counts as handled is decided only by the delegate's return value.
        return this.delegate.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        return this.delegate.charTyped(chr, modifiers);
    }

    /**
     * Keeps focus in step: the superclass flag is set first, then the delegate's.
     */
    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        this.delegate.method_25365(focused);
    }

    @Override
    public boolean method_25370() {
        // Focus is reported from the delegate alone, so the delegate's state decides the answer
        // even if the superclass flag differs.
        return this.delegate.method_25370();
    }
}
