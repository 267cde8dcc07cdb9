// Stand-in for Minecraft's class_332 (draw context of one frame): paints into a BufferedImage,
// fills blended by alpha, text with class_327's font, textures scaled into place, and a stack of
// scissor rectangles that clips everything drawn; its pose (JOML's matrix stack) transforms the text.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D graphics;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public class_332(BufferedImage frame) {
        this.graphics = frame.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setFont(class_327.FONT);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle area = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        if (!scissors.isEmpty()) {
            area = area.intersection(scissors.peek());
        }
        scissors.push(area);
        graphics.setClip(area);
    }

    public void method_44380() {
        scissors.pop();
        graphics.setClip(scissors.peek());
    }

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        AffineTransform screen = graphics.getTransform();
        graphics.transform(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
        if (shadow) {
            graphics.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            graphics.drawString(text, x + 1, y + 9);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 8);
        graphics.setTransform(screen);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    /**
     * Draws the region (u, v, regionWidth, regionHeight) of a texture that is textureWidth x
     * textureHeight in size, scaled to width x height at (x, y).
     */
    public void method_25302(class_10799 pipeline, class_2960 id, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage texture = class_310.method_1551().method_1531().image(id);
        float scaleX = (float) texture.getWidth() / textureWidth;
        float scaleY = (float) texture.getHeight() / textureHeight;
        graphics.drawImage(texture, x, y, x + width, y + height,
                Math.round(u * scaleX), Math.round(v * scaleY),
                Math.round((u + regionWidth) * scaleX), Math.round((v + regionHeight) * scaleY), null);
    }
}
