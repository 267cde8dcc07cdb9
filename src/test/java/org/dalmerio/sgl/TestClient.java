package org.dalmerio.sgl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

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

    public class_437 screen() {
        return class_310.method_1551().screen();
    }

    public int pixel(int x, int y) {
        return main.frame().getRGB(x, y);
    }
}
