package org.dalmerio.sgl.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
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
    
    /**
     * STRETCHED scales the whole texture to the panel; TILED repeats it at its own size from the
     * panel's top-left corner. Either way nothing is drawn outside the panel.
     */
    public void render(class_332 context) {
        context.method_44379(x, y, x + width, y + height);
        if (mode == TextureMode.STRETCHED) {
            context.method_25302(class_10799.field_56883, texture, x, y, 0, 0, width, height,
                    textureWidth, textureHeight, textureWidth, textureHeight);
        } else {
            for (int tileY = y; tileY < y + height; tileY += textureHeight) {
                for (int tileX = x; tileX < x + width; tileX += textureWidth) {
                    context.method_25302(class_10799.field_56883, texture, tileX, tileY, 0, 0,
                            textureWidth, textureHeight, textureWidth, textureHeight, textureWidth, textureHeight);
                }
            }
        }
        context.method_44380();
    }
}
