/*
 * Builds a manual test screen around one 256x256 DynamicImageWidget placed above a URL field with
 * Load, Clear and Mode buttons, and loads a default URL when it is set up. Every load goes through
 * loadUrl, which checks the scheme and then hands the URL to the widget. The mode button cycles
 * the widget's draw mode, and each frame draws a title, the image cache's entry count and a usage
 * hint. The widget's cleanup runs when method_25432 is called.
 */
package org.dalmerio.sgl.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.api.image.ImageCache;
import org.dalmerio.sgl.gui.BaseGuiScreen;
import org.dalmerio.sgl.gui.components.SimpleTextField;
import org.dalmerio.sgl.gui.components.StyledButton;

/**
 * Test screen for DynamicImage system.
 * 
 * Tests:
 * - Loading from URL
 * - State transitions (Idle, Loading, Success, Error)
 * - Image caching
 * - DynamicImageWidget rendering
 * 
 * <hr>
 * 
 * <h2>Тестовый экран DynamicImage</h2>
 * 
 * <p>Тестирует загрузку изображений, переходы состояний и кэширование.
 * 
 * @see DynamicImageWidget
 * @see ImageCache
 */
@Environment(EnvType.CLIENT)
public class TestDynamicImageScreen extends BaseGuiScreen {
    
    private DynamicImageWidget imageWidget;
    private SimpleTextField urlField;
    private StyledButton loadButton;
    private StyledButton clearButton;
    private StyledButton modeButton;
    private DrawModeWidget drawModeIndicator;
    
    private DynamicImageWidget.DrawMode currentMode = DynamicImageWidget.DrawMode.FIT;
    
    // Test URL (public image API)
    private static final String DEFAULT_URL = "https://httpbin.org/image/png";
    
    public TestDynamicImageScreen() {
        super(class_2561.method_43470("SGL Dynamic Image Test"));
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Everything is placed relative to the screen centre: the image spans cw-128 to cw+128 and
        // mid-180 to mid+76, and the URL row sits 100 pixels below the centre.
        int cw = field_22789 / 2;
        int mid = field_22790 / 2;
        
        // Image widget
        imageWidget = new DynamicImageWidget(cw - 128, mid - 180, 256, 256);
        addCustomWidget(imageWidget);
        
        int fieldY = mid + 100;
        
        // URL input field
        urlField = new SimpleTextField(cw - 150, fieldY, 260, 20);
        urlField.placeholder("Enter image URL (http/https)...");
        urlField.maxLength(512);
        urlField.onSubmit(this::loadUrl);
        addCustomWidget(urlField);
        // Buttons sit 2 pixels above the 20-pixel field; Clear is left of it (cw-196 to cw-156)
        // and Load right of it (cw+118 to cw+158).
        int buttonY = fieldY - 2;

        // Load button
        loadButton = new StyledButton(cw + 118, buttonY, 40, 20, class_2561.method_43470("Load"));
        loadButton.onPress(() -> loadUrl(urlField.getTextValue()));
        addCustomWidget(loadButton);
        
        // Clear button
        clearButton = new StyledButton(cw - 196, buttonY, 40, 20, class_2561.method_43470("Clear"));
        clearButton.onPress(() -> {
            urlField.text("");
            // Clearing drops the image as well as the text, so the widget shows "No image".
            imageWidget.cleanup();
        });
        addCustomWidget(clearButton);
        
        // Draw mode button
        modeButton = new StyledButton(cw - 50, buttonY + 28, 100, 20, 
            class_2561.method_43470("Mode: " + currentMode));
        modeButton.onPress(() -> {
            DynamicImageWidget.DrawMode[] modes = DynamicImageWidget.DrawMode.values();
            // Advances by ordinal and wraps, so from FIT the order is CROP, FILL, then FIT again.
            currentMode = modes[(currentMode.ordinal() + 1) % modes.length];
            imageWidget.setDrawMode(currentMode);
            modeButton.setText("Mode: " + currentMode);
        });
        addCustomWidget(modeButton);
        
        // This widget draws nothing and only takes up the space left of the mode button.
        drawModeIndicator = new DrawModeWidget(cw - 160, buttonY + 28, 100, 20);
        addCustomWidget(drawModeIndicator);
        
        // Load default image
        loadUrl(DEFAULT_URL);
    }
    
    private void loadUrl(String url) {
        if (url == null || url.trim().isEmpty()) return;
        
        // The trimmed URL is the one checked, written back to the field and passed on.
        url = url.trim();

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // The notice replaces the URL in the field, so submitting again without editing fails
            // this same check.
            urlField.text("Only http/https URLs are supported");
            return;
        }
        
        urlField.text(url);
        
        if (imageWidget != null) {
            imageWidget.setImage(url);
        }
    }
    
    @Override
    protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
        // Text is drawn only once the screen's text renderer is set.
        if (field_22793 == null) {
            return;
        }
        
        String title = "Dynamic Image Test";
        // The title sits 30 pixels above the image's top edge, and the cache line below falls
        // between the image's bottom (mid+76) and the URL field (mid+100).
        context.method_51433(field_22793, title, 
                        field_22789 / 2 - field_22793.method_1727(title) / 2, 
                        field_22790 / 2 - 210, 0xFFFFFFFF, false);
        
        // Queried on every frame, so the line follows the cache's current size.
        String cacheInfo = "Cache entries: " + ImageCache.size();
        context.method_51433(field_22793, cacheInfo, 
                        field_22789 / 2 - 150, 
                        field_22790 / 2 + 88, 0xFF888888, false);
        
        String hint = "Enter a direct image URL (.png/.jpg) and press Enter or click Load";
        context.method_51433(field_22793, hint, 
                        field_22789 / 2 - 150, 
                        field_22790 / 2 + 143, 0xFF666666, false);
    }
    
    @Override
    public void method_25432() {
        super.method_25432();
        if (imageWidget != null) {
            imageWidget.cleanup();
        }
    }
    
    @Environment(EnvType.CLIENT)
    private static class DrawModeWidget extends CustomWidget {
        public DrawModeWidget(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43473());
        }
        
        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        }
    }
}
