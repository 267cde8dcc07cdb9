package org.dalmerio.sgl.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Something drawn into a rectangle: the background of a panel, a button or a field.
 */
@Environment(EnvType.CLIENT)
public interface Surface {
    Surface BLANK = (context, x, y, width, height) -> { };
    Surface DARK_PANEL = flat(0xF0181818).and(outline(0xFF555555));

    void draw(class_332 context, int x, int y, int width, int height);

    /**
     * Draws this surface, then the other one over it.
     */
    default Surface and(Surface other) {
        return (context, x, y, width, height) -> {
            draw(context, x, y, width, height);
            other.draw(context, x, y, width, height);
        };
    }

    static Surface flat(int color) {
        return (context, x, y, width, height) -> context.method_25294(x, y, x + width, y + height, color);
    }

    /**
     * A border 1 px wide, inside the rectangle.
     */
    static Surface outline(int color) {
        return (context, x, y, width, height) -> {
            context.method_25294(x, y, x + width, y + 1, color);
            context.method_25294(x, y + height - 1, x + width, y + height, color);
            context.method_25294(x, y + 1, x + 1, y + height - 1, color);
            context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
        };
    }
}
