// Stand-in for Minecraft's class_1060 (texture manager): registered textures by id. An id it does
// not hold draws as the game's missing texture, a 16x16 magenta and black checker.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1060 {
    private static final BufferedImage MISSING = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    static {
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                MISSING.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
            }
        }
    }

    private final Map<class_2960, class_1043> textures = new ConcurrentHashMap<>();

    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }

    public void method_4615(class_2960 id) {
        class_1043 texture = textures.remove(id);
        if (texture != null) {
            texture.image().close();
        }
    }

    public boolean contains(class_2960 id) {
        return textures.containsKey(id);
    }

    /** The pixels drawn for an id. */
    public BufferedImage image(class_2960 id) {
        class_1043 texture = textures.get(id);
        BufferedImage image = texture == null ? null : texture.image().image();
        return image == null ? MISSING : image;
    }
}
