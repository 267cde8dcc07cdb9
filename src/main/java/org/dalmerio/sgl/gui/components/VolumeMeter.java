package org.dalmerio.sgl.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * Volume meter component for displaying audio levels.
 * Supports both horizontal and vertical orientations.
 */
@Environment(EnvType.CLIENT)
public class VolumeMeter extends BaseGuiScreen.CustomWidget {
    private double value; // 0.0 to 1.0
    private int backgroundColor = 0xFF202020; // Dark gray
    private int borderColor = 0xFF808080; // Debug border color (gray)
    private int gradientStart = 0xFF00FF00; // Green
    private int gradientMid = 0xFFFFFF00; // Yellow
    private int gradientEnd = 0xFFFF0000; // Red
    private int labelColor = 0xFFFFFFFF; // White
    private boolean showLabel = false;
    private boolean showValue = false;
    private Orientation orientation = Orientation.VERTICAL;
    private class_2561 label;

    /**
     * Creates a new volume meter.
     */
    public VolumeMeter(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.label = message;
        // Set directly without going through value(), since 0.0 is already in range.
        this.value = 0.0;
    }

    /**
     * Sets the current value (0.0 to 1.0).
     */
    public VolumeMeter value(double value) {
        // Clamps to 0.0–1.0, so 1.7 becomes 1.0 and -0.2 becomes 0.0. NaN passes through both Math
        // calls unchanged, and the int casts in rendering then turn it into an empty fill and
        // "0%".
        this.value = Math.max(0.0, Math.min(1.0, value));
        return this;
    }

    /**
     * Sets the background color.
     */
    public VolumeMeter backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Sets the border color.
     */
    public VolumeMeter borderColor(int color) {
        this.borderColor = color;
        return this;
    }

    /**
     * Sets the gradient colors (start, mid, end).
     */
    public VolumeMeter gradientColors(int start, int mid, int end) {
        this.gradientStart = start;
        this.gradientMid = mid;
        this.gradientEnd = end;
        return this;
    }

    /**
     * Sets the label color.
     */
    public VolumeMeter labelColor(int color) {
        this.labelColor = color;
        return this;
    }

    /**
     * Sets whether to show the label.
     */
    public VolumeMeter showLabel(boolean show) {
        this.showLabel = show;
        return this;
    }

    /**
     * Sets whether to show the percentage value.
     */
    public VolumeMeter showValue(boolean show) {
        this.showValue = show;
        return this;
    }

    /**
     * Sets the orientation.
     */
    public VolumeMeter orientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Gets the current value.
     */
    public double getValue() {
        return value;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;
        
        // Always draw background and border for visibility
        context.method_25294(this.method_46426(), this.method_46427(), 
                    this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 
                    backgroundColor);
        
        // Draw border for debugging
        context.method_25294(this.method_46426(), this.method_46427(), 
                    this.method_46426() + this.method_25368(), this.method_46427() + 1, 
                    borderColor); // Top
        // The bottom and right strips start at height - 1 and width - 1, which keeps the whole
        // border inside the widget's bounds.
        context.method_25294(this.method_46426(), this.method_46427() + this.method_25364() - 1, 
                    this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 
                    borderColor); // Bottom
        context.method_25294(this.method_46426(), this.method_46427(), 
                    this.method_46426() + 1, this.method_46427() + this.method_25364(), 
                    borderColor); // Left
        context.method_25294(this.method_46426() + this.method_25368() - 1, this.method_46427(), 
                    this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 
                    borderColor); // Right
        
        // Background and border are drawn first, so the fill, inset 2 px on every side, lands on
        // top of them.
        if (orientation == Orientation.VERTICAL) {
            renderVertical(context);
        } else {
            renderHorizontal(context);
        }
        
        // Draw label
        if (showLabel && label != null) {
            int labelWidth = textRenderer.method_27525(label);
            // Both label positions lie outside the widget: 12 px above the top when vertical, or
            // ending 5 px left of x when horizontal. The caller must leave room there.
            if (orientation == Orientation.VERTICAL) {
                // Draw on top for vertical
                context.method_51439(textRenderer, label, 
                    this.method_46426() + (this.method_25368() - labelWidth) / 2, 
                    this.method_46427() - 12, labelColor, false);
            } else {
                // Draw on left for horizontal
                context.method_51439(textRenderer, label, 
                    this.method_46426() - labelWidth - 5, 
                    this.method_46427() + (this.method_25364() - 8) / 2, labelColor, false);
            }
        }
        
        // Draw value percentage
        if (showValue) {
            // Truncates, so 0.999 shows "99%" and only exactly 1.0 shows "100%".
            String valueText = (int)(value * 100) + "%";
            int valueWidth = textRenderer.method_1727(valueText);
            // Like the label, the value text sits outside the bounds: 2 px below the bottom, or 5
            // px right of the right edge.
            if (orientation == Orientation.VERTICAL) {
                // Draw below for vertical
                context.method_51433(textRenderer, valueText, 
                    this.method_46426() + (this.method_25368() - valueWidth) / 2, 
                    this.method_46427() + this.method_25364() + 2, labelColor, false);
            } else {
                // Draw on right for horizontal
                context.method_51433(textRenderer, valueText, 
                    this.method_46426() + this.method_25368() + 5, 
                    this.method_46427() + (this.method_25364() - 8) / 2, labelColor, false);
            }
        }
    }

    private void renderVertical(class_332 context) {
        // Calculate fill height
        int fillHeight = (int)((this.method_25364() - 4) * value);
        // The fill grows upward from the bottom inset. Example: height 104 gives a track of 100.
        // With value 0.3, fillHeight is 30 and startY is y + 72, covering rows y + 72 to y + 101.
        int startY = this.method_46427() + this.method_25364() - 2 - fillHeight;
        
        // Draw gradient fill from bottom to top
        int totalHeight = this.method_25364() - 4;
        // With a height of 4 or less, fillHeight is zero or negative, so the loop never runs and
        // never divides by totalHeight.
        for (int i = 0; i < fillHeight; i++) {
            // Colour depends on the row's height in the full track, not in the fill, as a
            // horizontal meter's does on its column. In the example above, the top row uses
            // progress 0.29 and the bottom row 0.0.
            double positionProgress = (double)(fillHeight - 1 - i) / totalHeight;
            int color = interpolateColor(positionProgress);
            
            context.method_25294(this.method_46426() + 2, startY + i, 
                        this.method_46426() + this.method_25368() - 2, startY + i + 1, color);
        }
    }

    private void renderHorizontal(class_332 context) {
        // Calculate fill width
        int fillWidth = (int)((this.method_25368() - 4) * value);
        
        // Draw gradient fill from left to right
        int totalWidth = this.method_25368() - 4;
        for (int i = 0; i < fillWidth; i++) {
            // Progress is measured against the full track width, so a half-full bar only reaches
            // the mid colour. Width 104 and value 0.5 give columns 0–49 with progress 0.0 to 0.49.
            double positionProgress = (double)i / totalWidth;
            int color = interpolateColor(positionProgress);
            
            context.method_25294(this.method_46426() + 2 + i, this.method_46427() + 2, 
                        this.method_46426() + 2 + i + 1, this.method_46427() + this.method_25364() - 2, color);
        }
    }

    private int interpolateColor(double progress) {
        // Uses two linear segments: progress 0.25 is halfway from start to mid, and 0.75 is
        // halfway from mid to end. Progress stays below 1.0 because i < fill ≤ total.
        if (progress < 0.5) {
            // Interpolate between start and mid
            return lerpColor(gradientStart, gradientMid, progress * 2);
        } else {
            // Interpolate between mid and end
            return lerpColor(gradientMid, gradientEnd, (progress - 0.5) * 2);
        }
    }

    /**
     * Blends each ARGB channel separately. With t between 0 and 1, each channel stays within
     * 0–255, so shifting back does not spill into neighbouring channels. Example: 0xFF00FF00 to
     * 0xFFFFFF00 at t 0.5 gives red 127, so the result is 0xFF7FFF00.
     */
    private int lerpColor(int color1, int color2, double t) {
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int a = (int)(a1 + (a2 - a1) * t);
        int r = (int)(r1 + (r2 - r1) * t);
        int g = (int)(g1 + (g2 - g1) * t);
        int b = (int)(b1 + (b2 - b1) * t);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Orientation for volume meter.
     */
    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
