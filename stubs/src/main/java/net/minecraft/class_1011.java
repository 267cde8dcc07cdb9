// Stand-in for Minecraft's class_1011 (native image): a PNG or JPEG decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    /** Decodes an image; data that is no image it can read throws. */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IIOException("Unsupported image data");
        }
        return new class_1011(image);
    }

    public int method_4307() {
        return image.getWidth();
    }

    public int method_4323() {
        return image.getHeight();
    }

    /** The pixels, or null once closed. */
    public BufferedImage image() {
        return image;
    }

    @Override
    public void close() {
        image = null;
    }
}
