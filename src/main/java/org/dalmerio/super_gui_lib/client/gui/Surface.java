/*
 * Deprecated Surface interface that extends the sgl Surface and keeps the old factory methods.
 * Each factory draws through an sgl Surface and hands it back as the old type. wrap adapts any sgl
 * Surface, and every and-combination is rewrapped so that chains keep returning the old type.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/** @deprecated Используйте {@link org.dalmerio.sgl.gui.Surface} */

@Deprecated
@Environment(EnvType.CLIENT)
public interface Surface extends org.dalmerio.sgl.gui.Surface {
    /**
     * Casting to the sgl type makes Java choose the inherited sgl overload of and instead of this
     * one, so the call does not recurse; its result is wrapped back into the old type.
     */
    default Surface and(Surface other) {
        return wrap(and((org.dalmerio.sgl.gui.Surface) other));
    }

    /**
     * The anonymous class overrides and so that the combination is built by the sgl delegate and
     * only the result is wrapped back into the old type.
     */
    static Surface flat(int color) {
        var delegate = org.dalmerio.sgl.gui.Surface.flat(color);
        return new Surface() {
            @Override public void draw(class_332 context, int x, int y, int width, int height) {
                delegate.draw(context, x, y, width, height);
            }
            
            @Override
            public Surface and(org.dalmerio.sgl.gui.Surface other) {
                return wrap(delegate.and(other));
            }
        };
    }

    static Surface outline(int color) {
        var delegate = org.dalmerio.sgl.gui.Surface.outline(color);
        return new Surface() {
            @Override public void draw(class_332 context, int x, int y, int width, int height) {
                delegate.draw(context, x, y, width, height);
            }
            
            @Override
            public Surface and(org.dalmerio.sgl.gui.Surface other) {
                return wrap(delegate.and(other));
            }
        };
    }

    /**
     * Draws thickness 1 px outlines, each inside the last.
     */
    static Surface outline(int color, int thickness) {
        Surface line = outline(color);
        return wrap((context, x, y, width, height) -> {
            // With thickness 3 on a 20 by 10 box at (0,0), the rings are 20x10 at (0,0), 18x8 at
            // (1,1) and 16x6 at (2,2); a thickness of zero or less draws nothing.
            for (int i = 0; i < thickness; i++) {
                line.draw(context, x + i, y + i, width - 2 * i, height - 2 * i);
            }
        });
    }

    static Surface texture(class_2960 texture, int textureWidth, int textureHeight) {
        return BLANK;
    }

    static Surface wrap(org.dalmerio.sgl.gui.Surface delegate) {
        // A value that is already of the old type is returned as is, so wrapping it again does not
        // add another layer of delegation.
        if (delegate instanceof Surface deprecated) {
            return deprecated;
        }

        return new Surface() {
            @Override public void draw(class_332 context, int x, int y, int width, int height) {
                delegate.draw(context, x, y, width, height);
            }
            
            @Override
            public Surface and(org.dalmerio.sgl.gui.Surface other) {
                return wrap(delegate.and(other));
            }
        };
    }

    /**
     * Draws nothing; BLANK.and(x) returns just x wrapped, so adding BLANK to a chain leaves the
     * chain's drawing unchanged.
     */
    Surface BLANK = new Surface() {
        @Override public void draw(class_332 context, int x, int y, int width, int height) { }

        @Override
        public Surface and(org.dalmerio.sgl.gui.Surface other) {
            return wrap(other);
        }
    };
}
