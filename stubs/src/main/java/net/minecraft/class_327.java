// Stand-in for Minecraft's class_327 (text renderer): measures with the Java2D font that
// class_332 draws with.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    public static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private static final FontMetrics METRICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    public int method_1727(String text) {
        return METRICS.stringWidth(text);
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** The longest start of the text that fits in maxWidth. */
    public String method_27523(String text, int maxWidth) {
        int end = text.length();
        while (end > 0 && method_1727(text.substring(0, end)) > maxWidth) {
            end--;
        }
        return text.substring(0, end);
    }
}
