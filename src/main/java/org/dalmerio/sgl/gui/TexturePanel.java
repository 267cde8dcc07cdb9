package org.dalmerio.sgl.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Панель с текстурой на фоне
 */
@Environment(EnvType.CLIENT)
public class TexturePanel {
    private final int x, y, width, height;
    private final class_2960 texture;
    private final int textureWidth, textureHeight;
    private final TextureMode mode;
    
    @Environment(EnvType.CLIENT)
    public enum TextureMode {
        STRETCHED,  // Растянуть на всю панель
        TILED       // Повторить текстуру
    }
    
    /**
     * Position and size are fixed for the panel's life. textureWidth and textureHeight are passed
     * separately from the panel's own width and height.
     */
    public TexturePanel(int x, int y, int width, int height, class_2960 texture, 
                       int textureWidth, int textureHeight, TextureMode mode) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.mode = mode;
    }
    
    public void render(class_332 context) {
    }
}
