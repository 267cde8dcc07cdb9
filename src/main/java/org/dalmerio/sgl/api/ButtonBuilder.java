/*
 * Collects a button's text, surface, optional click sound, press callback and cooldown, then in
 * build turns them into a StyledButton placed inside the parent GuiBuilder's panel. The overrides
 * of the shared ComponentBuilder setters only narrow the return type, so chained calls keep access
 * to the button-specific methods.
 */
package org.dalmerio.sgl.api;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

import org.dalmerio.sgl.gui.Surface;
import org.dalmerio.sgl.gui.components.StyledButton;

@Environment(EnvType.CLIENT)
public class ButtonBuilder extends ComponentBuilder<StyledButton> {
    private final class_2561 text;
    private Surface surface = Surface.DARK_PANEL;
    private class_3414 clickSound;
    private Runnable onPressCallback;
    /**
     * Zero means no cooldown: build hands the value to the button only when it is positive, so a
     * negative value is ignored as well.
     */
    private long cooldownTicks = 0;
    
    public ButtonBuilder(GuiBuilder parent, class_2561 text) {
        super(parent);
        this.text = text;
    }
    
    public ButtonBuilder surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    public ButtonBuilder clickSound(class_3414 sound) {
        this.clickSound = sound;
        return this;
    }
    
    public ButtonBuilder onPress(Runnable callback) {
        this.onPressCallback = callback;
        return this;
    }
    
    public ButtonBuilder cooldown(long ticks) {
        this.cooldownTicks = ticks;
        return this;
    }
    
    public ButtonBuilder cooldownSeconds(double seconds) {
        // Converts at twenty ticks per second and truncates: 1.26 s gives 25 ticks, and anything
        // below 0.05 s gives 0, which disables the cooldown.
        this.cooldownTicks = (long) (seconds * 20);
        return this;
    }
    
    @Override
    public ButtonBuilder offsetX(int x) {
        super.offsetX(x);
        return this;
    }
    
    @Override
    public ButtonBuilder offsetY(int y) {
        super.offsetY(y);
        return this;
    }
    
    @Override
    public ButtonBuilder offset(int x, int y) {
        super.offset(x, y);
        return this;
    }
    
    @Override
    public ButtonBuilder size(int width, int height) {
        super.size(width, height);
        return this;
    }
    
    @Override
    public ButtonBuilder alignment(GuiBuilder.Alignment alignment) {
        super.alignment(alignment);
        return this;
    }
    
    @Override
    public ButtonBuilder onBuild(Consumer<StyledButton> callback) {
        super.onBuild(callback);
        return this;
    }
    
    @Override
    public StyledButton build(int x, int y, float widthScale) {
        // Only the width follows widthScale; the height and offsetY are used unscaled. For
        // example, width 200 at scale 0.75 gives 150 while the height stays 20.
        int scaledWidth = (int) (width * widthScale);
        int finalX = calculateX(x, parent.getPanelWidth(), widthScale);
        
        StyledButton button = new StyledButton(finalX, y + offsetY, scaledWidth, height, text);
        button.surface(surface);
        
        // Optional settings are applied only when they are set, so otherwise the button keeps its
        // own defaults; the surface has a default here, so it is always applied.
        if (clickSound != null) {
            button.clickSound(clickSound);
        }
        
        if (onPressCallback != null) {
            button.onPress(onPressCallback);
        }
        
        if (cooldownTicks > 0) {
            button.cooldown(cooldownTicks);
        }
        
        // The onBuild callback runs last, after every setting, so it sees the finished button and
        // can change any part of it.
        if (onBuildCallback != null) {
            onBuildCallback.accept(button);
        }
        
        return button;
    }
}
