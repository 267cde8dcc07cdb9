/*
 * A single-line text input widget that keeps its string and a cursor index, edits them from key
 * and character events, and draws the result clipped inside its box. It takes keyboard input only
 * after onClick or method_25365(true) sets the focus flag, and nothing shown here clears it apart
 * from method_25365(false). Each edit made by typing, deleting or pasting reports the new string
 * through the change consumer. Enter passes the current string to the submit consumer without
 * clearing it.
 */
package org.dalmerio.sgl.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;
import org.dalmerio.sgl.gui.BaseGuiScreen;
import org.dalmerio.sgl.gui.Surface;

@Environment(EnvType.CLIENT)
public class SimpleTextField extends BaseGuiScreen.CustomWidget {
    
    private String text = "";
    private String placeholder = "";
    private int maxLength = 32;
    private Surface surface = Surface.DARK_PANEL;
    private int textColor = 0xFFFFFFFF;
    private int disabledTextColor = 0xFF888888;
    private boolean drawBorder = true;
    
    private Consumer<String> onChangeCallback;
    private Consumer<String> onSubmitCallback;
    
    /**
     * Kept between 0 and text.length() so substring calls around the cursor stay in range.
     */
    private int cursorPosition = 0;
    private boolean focused = false;
    /**
     * Counts render calls rather than game ticks, so the blink rate follows the frame rate.
     */
    private int tickCounter = 0;
    
    public SimpleTextField(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }
    

    public SimpleTextField placeholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public SimpleTextField text(String text) {
        // Cuts the value to maxLength and puts the cursor at the end; the change consumer is not
        // called.
        this.text = text.substring(0, Math.min(text.length(), maxLength));
        this.cursorPosition = this.text.length();
        return this;
    }

    public SimpleTextField maxLength(int length) {
        this.maxLength = length;
        // Text that is now too long is cut to fit, and the cursor is pulled back with it; for
        // example, maxLength(5) on "abcdefg" with the cursor at 7 leaves "abcde" with the cursor
        // at 5.
        if (text.length() > maxLength) {
            this.text = text.substring(0, maxLength);
            this.cursorPosition = Math.min(cursorPosition, maxLength);
        }
        return this;
    }

    public SimpleTextField surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public SimpleTextField textColor(int color) {
        this.textColor = color;
        return this;
    }

    public SimpleTextField disabledTextColor(int color) {
        this.disabledTextColor = color;
        return this;
    }

    public SimpleTextField drawBorder(boolean draw) {
        this.drawBorder = draw;
        return this;
    }

    public SimpleTextField onChange(Consumer<String> callback) {
        this.onChangeCallback = callback;
        return this;
    }

    public SimpleTextField onSubmit(Consumer<String> callback) {
        this.onSubmitCallback = callback;
        return this;
    }

    public String getTextValue() {
        return text;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        tickCounter++;

        surface.draw(context, method_46426(), method_46427(), method_25368(), method_25364());

        if (drawBorder) {
            int borderColor = focused ? 0xFFFFFFFF : 0xFF888888;
            Surface.outline(borderColor).draw(context, method_46426(), method_46427(), method_25368(), method_25364());
        }
        
        class_310 client = class_310.method_1551();
        if (client == null) return;
        class_327 textRenderer = client.field_1772;

        // The placeholder shows only while the field is empty and unfocused, drawn in the dimmer
        // color.
        String displayText = text.isEmpty() && !focused ? placeholder : text;
        int displayColor = text.isEmpty() && !focused ? disabledTextColor : textColor;

        int textX = method_46426() + 4;
        // Centers text that is 8 px tall; a height of 20 gives an offset of 6.
        int textY = method_46427() + (method_25364() - 8) / 2;

        // The rectangle is inset 2 px from each edge, so long text is cut off at the edge instead
        // of spilling past the border.
        context.method_44379(method_46426() + 2, method_46427() + 2, 
                method_46426() + method_25368() - 2, method_46427() + method_25364() - 2);

        context.method_51433(textRenderer, displayText, textX, textY, displayColor, false);

        // Blinking cursor
        if (focused && (tickCounter / 10) % 2 == 0) {
            String beforeCursor = text.substring(0, cursorPosition);
            // The cursor's x position is the pixel width of the text before the cursor, added to
            // the text's start.
            int cursorX = textX + textRenderer.method_1727(beforeCursor);
            context.method_25294(cursorX, textY, cursorX + 1, textY + 9, textColor);
        }
        
        context.method_44380();
    }
    
    @Override
    public void onClick(double mouseX, double mouseY) {
        focused = true;
    }
    
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Unfocused fields return false so other widgets can handle the key.
        if (!focused) return false;
        
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (cursorPosition > 0) {
                text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                cursorPosition--;
                notifyChange();
            }
            // Returns true even when nothing was removed, so the key counts as handled.
            return true;
        }
        
        if (keyCode == GLFW.GLFW_KEY_DELETE) {
            if (cursorPosition < text.length()) {
                // Delete removes the character after the cursor, so the cursor index does not
                // change.
                text = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
                notifyChange();
            }
            return true;
        }
        
        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            if (cursorPosition > 0) cursorPosition--;
            return true;
        }
        
        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            if (cursorPosition < text.length()) cursorPosition++;
            return true;
        }
        
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            if (onSubmitCallback != null) {
                onSubmitCallback.accept(text);
            }
            return true;
        }
        
        // Pasted characters are inserted one at a time until maxLength is reached, and any that
        // fail isValidChar are skipped. With 30 of 32 characters used, pasting "abc" inserts "ab"
        // and moves the cursor by 2. The change consumer is called once, even if nothing fit.
        if (keyCode == GLFW.GLFW_KEY_V && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
            String clipboard = class_310.method_1551().field_1774.method_1460();
            if (clipboard != null && !clipboard.isEmpty()) {
                for (char c : clipboard.toCharArray()) {
                    if (text.length() < maxLength && isValidChar(c)) {
                        text = text.substring(0, cursorPosition) + c + text.substring(cursorPosition);
                        cursorPosition++;
                    }
                }
                notifyChange();
            }
            return true;
        }
        
        // Keys not handled here return false, so printable input arrives through charTyped
        // instead.
        return false;
    }
    
    @Override
    public boolean charTyped(char chr, int modifiers) {
        if (!focused) return false;
        
        if (text.length() < maxLength && isValidChar(chr)) {
            text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
            cursorPosition++;
            notifyChange();
            return true;
        }
        
        // Returns false when the field is full or the character is rejected.
        return false;
    }
    
    private boolean isValidChar(char chr) {
        // Rejects control characters below 32 and the DEL character 127.
        return chr >= 32 && chr != 127;
    }
    
    private void notifyChange() {
        if (onChangeCallback != null) {
            onChangeCallback.accept(text);
        }
    }
    
    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }
    
    public boolean method_25370() {
        return focused;
    }
}
