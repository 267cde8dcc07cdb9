/*
 * Shows one DynamicImage in the widget's rectangle and picks what to draw from the image's state
 * on each render call: a dark placeholder with text when idle or empty, a ring of pulsing dots
 * while loading, the texture scaled by the draw mode on success, and a red mark with the message
 * on error. setImage swaps images, calling cleanup on the one it replaces, and may start loading.
 * With autoLoad on, an image still idle at render time is asked to load too.
 */
package org.dalmerio.sgl.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.dalmerio.sgl.api.image.DynamicImage;
import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * Widget for tracking image state at render time.
 * 
 * <p>This widget renders images using the {@link org.dalmerio.sgl.api.image.DynamicImage} system.
 * It supports four states:
 * <ul>
 *   <li><b>Idle</b> - Shows placeholder, can auto-load</li>
 *   <li><b>Loading</b> - Shows animated loading indicator</li>
 *   <li><b>Success</b> - Shows the loaded image</li>
 *   <li><b>Error</b> - Shows error message</li>
 * </ul>
 * 
 * <hr>
 * 
 * <h2>Использование DynamicImageWidget (Русский)</h2>
 * 
 * <p>Виджет для отображения изображений с поддержкой состояний загрузки.
 * 
 * @see org.dalmerio.sgl.api.image.DynamicImage
 */
@Environment(EnvType.CLIENT)
public class DynamicImageWidget extends BaseGuiScreen.CustomWidget {
    private DynamicImage image;
    private DrawMode drawMode = DrawMode.FIT;
    /**
     * Counts render calls and stays in 0..359; only the loading dots read it, and setImage resets
     * it so they restart from the same pattern.
     */
    private int animationTick = 0;
    /**
     * When false, neither setImage nor rendering calls load, so the caller must start loading the
     * image itself.
     */
    private boolean autoLoad = true;
    
    /**
     * Image draw modes
     */
    @Environment(EnvType.CLIENT)
    public enum DrawMode {
        /** Stretch image to fill bounds */
        FILL,
        /** Fit image maintaining aspect ratio */
        FIT,
        /** Crop image to fill bounds */
        CROP
    }
    
    public DynamicImageWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }
    
    /**
     * Null clears the widget so it shows "No image"; loading starts here only for an image in the
     * IDLE state, so one already loading, loaded or failed is left as it is.
     */
    public void setImage(DynamicImage image) {
        if (this.image != null) {
            this.image.cleanup();
        }
        this.image = image;
        this.animationTick = 0;
        
        if (autoLoad && image != null && image.getState() == DynamicImage.State.IDLE) {
            image.load();
        }
    }
    
    public void setImage(String url) {
        if (url == null || url.isBlank()) {
            return;
        }
        
        setImage(DynamicImage.fromUrl(url));
    }
    
    public void setDrawMode(DrawMode mode) {
        this.drawMode = mode;
    }
    
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }
    
    public DynamicImage getImage() {
        return image;
    }
    
    /**
     * Nulling the field makes the next render show "No image" and keeps a later setImage from
     * calling cleanup on the same image again.
     */
    public void cleanup() {
        if (image != null) {
            image.cleanup();
            image = null;
        }
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The wrap at 360 is a multiple of the 24-frame cycle the loading dots use, so it causes
        // no jump in the animation.
        this.animationTick = (this.animationTick + 1) % 360;
        
        if (image == null) {
            renderIdle(context, "No image");
            return;
        }
        
        switch (image.getState()) {
            case IDLE -> {
                renderIdle(context, "Ready");
                // Checking every frame means an image set while autoLoad was off starts loading
                // once autoLoad is turned on and the widget renders again.
                if (autoLoad) {
                    image.load();
                }
            }
            case LOADING -> renderLoading(context);
            case SUCCESS -> renderImage(context);
            case ERROR -> renderError(context, image.getErrorMessage());
        }
        
        drawBorder(context, 0xFF555555);
    }
    
    private void renderIdle(class_332 context, String text) {
        context.method_25294(method_46426(), method_46427(), 
                    method_46426() + method_25368(), method_46427() + method_25364(), 0xFF111111);
        
        class_327 tr = class_310.method_1551().field_1772;
        context.method_51433(tr, text, 
                        method_46426() + (method_25368() - tr.method_1727(text)) / 2, 
                        method_46427() + (method_25364() - 9) / 2, 0xFF888888, false);
    }
    
    private void renderLoading(class_332 context) {
        context.method_25294(method_46426(), method_46427(), 
                    method_46426() + method_25368(), method_46427() + method_25364(), 0xFF1A1A2E);
        
        int cx = method_46426() + method_25368() / 2;
        int cy = method_46427() + method_25364() / 2;
        // The radius is a fifth of the shorter side, e.g. 51 pixels for a 256x256 widget.
        int radius = Math.min(method_25368(), method_25364()) / 5;
        
        for (int i = 0; i < 12; i++) {
            // Subtracting a quarter turn puts dot 0 straight above the centre, since screen y
            // grows downward, and the dots then run clockwise.
            double angle = 2 * Math.PI * i / 12 - Math.PI / 2;
            int x = cx + (int)(radius * Math.cos(angle));
            int y = cy + (int)(radius * Math.sin(angle));
            
            // A dot's phase falls by 2 for each later dot and by 1 every two frames, so the bright
            // spot travels round the ring. At tick 0, dot 0 gets phase 0 and alpha 50, dot 1 phase
            // 10 and alpha 50 + 170 = 220, dot 5 phase 2 and alpha 84; dots i and i+6 always
            // match.
            int phase = (12 - (animationTick / 2 + i * 2) % 12) % 12;
            int alpha = 50 + (int)(205.0 * phase / 12);
            
            context.method_25294(x - 2, y - 2, x + 3, y + 3, (alpha << 24) | 0xFFFFFF);
        }
        
        String loading = "Loading...";
        class_327 tr = class_310.method_1551().field_1772;
        context.method_51433(tr, loading, cx - tr.method_1727(loading) / 2, 
                        cy + radius + 10, 0xFFAAAAAA, false);
    }
    
    private void renderImage(class_332 context) {
        class_2960 id = image.getIdentifier();
        // Nothing is drawn until the image has a texture id and a positive size, which also keeps
        // the scale maths from dividing by zero.
        if (id == null) return;
        
        int imgW = image.getImageWidth();
        int imgH = image.getImageHeight();
        
        if (imgW <= 0 || imgH <= 0) return;
        
        switch (drawMode) {
            case FILL -> {
                context.method_25302(class_10799.field_56883, id, 
                    method_46426(), method_46427(),
                    0, 0, method_25368(), method_25364(), 
                    imgW, imgH, imgW, imgH);
            }
            
            case FIT -> {
                int[] d = fitRect(method_25368(), method_25364(), imgW, imgH);
                
                // The background goes down first so the bands left beside the fitted image are
                // dark.
                context.method_25294(method_46426(), method_46427(), 
                            method_46426() + method_25368(), method_46427() + method_25364(), 0xFF111111);
                
                context.method_25302(class_10799.field_56883, id, 
                    method_46426() + d[0], method_46427() + d[1],
                    0, 0, d[2], d[3], imgW, imgH, imgW, imgH);
            }
            
            case CROP -> {
                int[] d = cropRect(method_25368(), method_25364(), imgW, imgH);
                
                // The scaled image overflows the box; the scissor cuts it at the box's edges.
                context.method_44379(method_46426(), method_46427(), 
                            method_46426() + method_25368(), method_46427() + method_25364());
                context.method_25302(class_10799.field_56883, id, 
                    method_46426() + d[0], method_46427() + d[1],
                    0, 0, d[2], d[3], imgW, imgH, imgW, imgH);
                // Turning the scissor off right after the draw keeps it from clipping whatever is
                // rendered after this widget.
                context.method_44380();
            }
        }
    }
    
    /**
     * Returns {offsetX, offsetY, width, height} for the largest centred size that fits the box at
     * the image's ratio. For a 256x256 box and a 400x200 image, scale is min(0.64, 1.28) = 0.64,
     * giving 256x128 at offset (0, 64).
     */
    private int[] fitRect(int boxW, int boxH, int imgW, int imgH) {
        float scale = Math.min((float) boxW / imgW, (float) boxH / imgH);
        int w = (int)(imgW * scale);
        int h = (int)(imgH * scale);
        return new int[]{(boxW - w) / 2, (boxH - h) / 2, w, h};
    }
    
    /**
     * Like fitRect but with the larger scale, so the image covers the whole box and overflows one
     * side. For a 256x256 box and a 400x200 image, scale is 1.28, giving 512x256 at offset (-128,
     * 0); that negative offset is why CROP uses a scissor.
     */
    private int[] cropRect(int boxW, int boxH, int imgW, int imgH) {
        float scale = Math.max((float) boxW / imgW, (float) boxH / imgH);
        int w = (int)(imgW * scale);
        int h = (int)(imgH * scale);
        return new int[]{(boxW - w) / 2, (boxH - h) / 2, w, h};
    }
    
    private void renderError(class_332 context, String message) {
        context.method_25294(method_46426(), method_46427(), 
                    method_46426() + method_25368(), method_46427() + method_25364(), 0xFF220000);
        
        int cx = method_46426() + method_25368() / 2;
        int cy = method_46427() + method_25364() / 2;
        int s = 14;
        int x1 = cx - s / 2;
        int y1 = cy - s / 2;
        int barColor = 0xFFFF0000;
        
        // The mark is a 14-pixel square with a faint red fill crossed by two vertical and two
        // horizontal red bars; the message goes 8 pixels below it.
        context.method_25294(x1, y1, x1 + s, y1 + s, 0x33FF0000);
        context.method_25294(x1 + 2, y1, x1 + 4, y1 + s, barColor);
        context.method_25294(x1 + s - 4, y1, x1 + s - 2, y1 + s, barColor);
        context.method_25294(x1, y1 + 2, x1 + s, y1 + 4, barColor);
        context.method_25294(x1, y1 + s - 4, x1 + s, y1 + s - 2, barColor);
        
        if (message != null) {
            class_327 tr = class_310.method_1551().field_1772;
            String display = tr.method_27523(message, method_25368() - 12);
            context.method_51433(tr, display, cx - tr.method_1727(display) / 2, 
                            cy + s / 2 + 8, 0xFFFF6666, false);
        }
    }
    
    private void drawBorder(class_332 ctx, int color) {
        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y, x + 1, y + h, color);
        ctx.method_25294(x + w - 1, y, x + w, y + h, color);
    }
}
