package org.dalmerio.sgl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.dalmerio.sgl.api.GuiBuilder;
import org.dalmerio.sgl.gui.BaseGuiScreen;

/**
 * The stand-in client, started as the README starts it, with what it prints kept for the test.
 */
public final class TestClient {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final Main main;

    public TestClient(String... clientEntrypoints) {
        main = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8), clientEntrypoints);
    }

    /** All it has printed since it started. */
    public String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Types the lines and returns what they printed. */
    public String run(String... lines) {
        int start = printed.toString(StandardCharsets.UTF_8).length();
        for (String line : lines) {
            main.run(line);
        }
        return printed.toString(StandardCharsets.UTF_8).substring(start);
    }

    /** Opens a built GUI as the server does, with OpenGuiPacket. */
    public class_437 open(GuiBuilder gui) {
        SuperGuiLibClient.registerGui("test", gui::build);
        run("send sgl:open_gui test");
        return screen();
    }

    /** Opens a screen that holds just these widgets. */
    public class_437 show(BaseGuiScreen.CustomWidget... widgets) {
        class_310.method_1551().method_1507(new BaseGuiScreen(class_2561.method_43470("Widgets")) {
            @Override
            protected void method_25426() {
                for (BaseGuiScreen.CustomWidget widget : widgets) {
                    addCustomWidget(widget);
                }
            }

            @Override
            protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
            }
        });
        run("");
        return screen();
    }

    /** The first and last column where the colour is drawn in the rectangle, or null. */
    public int[] columns(int color, int x1, int y1, int x2, int y2) {
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int y = y1; y < y2; y++) {
            for (int x = x1; x < x2; x++) {
                if (pixel(x, y) == color) {
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                }
            }
        }
        return last < 0 ? null : new int[] {first, last};
    }

    public class_437 screen() {
        return class_310.method_1551().screen();
    }

    public int pixel(int x, int y) {
        return main.frame().getRGB(x, y);
    }

    /** An image of the given size whose top-left pixel is {@code corner} and the rest {@code fill}, as PNG. */
    public static byte[] png(int width, int height, int corner, int fill) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, x == 0 && y == 0 ? corner : fill);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
