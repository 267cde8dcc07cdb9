/*
 * Opens GuiBuilder GUIs on the test client's 960x540 frame and checks pixels and widget positions.
 * It covers texture modes, scrolling by wheel and scrollbar, rebuilds at a new size, centring,
 * offsets, alignment, backgrounds, scaling down of a too-wide panel, and a text field's initial
 * text. Panels are centred: a 300x200 panel sits at ((960-300)/2, (540-200)/2) = (330, 170).
 */
package org.dalmerio.sgl.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.dalmerio.sgl.TestClient;
import org.dalmerio.sgl.api.GuiBuilder;
import org.dalmerio.sgl.gui.components.SimpleTextField;

class BuiltGuiScreenTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private static final int BLACK = 0xFF000000;

    private final TestClient client = new TestClient();

    /** A 100x64 panel, at (430, 238) on the 960x540 screen, showing only a 16x16 texture. */
    private void openTexturedPanel(TexturePanel.TextureMode mode) throws IOException {
        // The 16x16 tile is red only at its top-left texel, so each red pixel on screen marks
        // where a tile starts.
        class_2960 id = class_2960.method_60655("sgl", "test/tile");
        class_1011 image = class_1011.method_4309(new ByteArrayInputStream(TestClient.png(16, 16, RED, BLUE)));
        class_310.method_1551().method_1531().method_4616(id, new class_1043(() -> "tile", image));
        // Both backgrounds are off, so every pixel that is not black comes from the texture.
        client.open(GuiBuilder.create("Textured").panelSize(100, 64).noBackground().noPanelBackground()
                .backgroundTexture(id, 16, 16).textureMode(mode));
    }

    @Test
    void tiledTextureRepeatsAtItsSizeInsideThePanel() throws IOException {
        openTexturedPanel(TexturePanel.TextureMode.TILED);
        // The panel is at ((960-100)/2, (540-64)/2) = (430, 238). Tiles start at its corner and
        // every 16 px after it, so (478, 270) is the corner of the fourth tile across and the
        // third down.
        assertEquals(RED, client.pixel(430, 238));
        assertEquals(RED, client.pixel(430 + 16 * 3, 238 + 16 * 2));
        assertEquals(BLUE, client.pixel(431, 238));
        assertEquals(BLUE, client.pixel(529, 301));
        // 100 is not a multiple of 16: the seventh tile starts at 526 and only 4 of its columns
        // fit before 530.
        assertEquals(BLACK, client.pixel(530, 238), "the last tile is clipped at the panel's edge");
        assertEquals(BLACK, client.pixel(430, 302));
    }

    @Test
    void stretchedTextureSpansThePanel() throws IOException {
        openTexturedPanel(TexturePanel.TextureMode.STRETCHED);
        assertEquals(RED, client.pixel(435, 241), "one texel is 6.25 x 4 pixels");
        // At 6.25 px per texel, the first texel ends at 436.25, so 16 px in is already blue.
        assertEquals(BLUE, client.pixel(430 + 16, 238));
        assertEquals(BLUE, client.pixel(529, 301));
        assertEquals(BLACK, client.pixel(530, 301));
        assertEquals(BLACK, client.pixel(429, 238));
    }

    /** Six 20 px buttons and 10 px spacing in a panel: 190 px of content, 90 px to scroll at 100 px. */
    private class_339 openScrollingPanel(int height) {
        GuiBuilder gui = GuiBuilder.create("Scrolling").panelSize(200, height).noBackground();
        for (int i = 0; i < 6; i++) {
            gui.button("Button " + i).size(100, 20).add();
        }
        // Child 0 is the first button; the scroll tests follow its method_46427 value.
        return client.open(gui).children().get(0);
    }

    private class_339 openScrollingPanel() {
        return openScrollingPanel(100);
    }

    @Test
    void theWheelOverThePanelScrollsWithinTheContent() {
        class_339 first = openScrollingPanel();
        assertEquals(BLACK, client.pixel(432, 352), "the fifth button, below the panel, is cut at its edge");
        // The 100 px panel's top is (540-100)/2 = 220, and the first button starts 10 px below it
        // at 230.
        assertEquals(230, first.method_46427());
        // One notch moves the content 20 px. Ten more would be 200, but the 90 px range stops it
        // at 230-90 = 140.
        client.run("scroll 480 270 -1");
        assertEquals(210, first.method_46427());
        client.run("scroll 480 270 -10");
        assertEquals(140, first.method_46427(), "stops at the end of the content");
        client.run("scroll 100 100 5");
        assertEquals(140, first.method_46427(), "the wheel outside the panel does nothing");
        // Ten notches back would overshoot by 110 and are clamped at the top, 230.
        client.run("scroll 480 270 10");
        assertEquals(230, first.method_46427());
    }

    @Test
    void draggingTheScrollbarScrollsInProportionUntilReleased() {
        class_339 first = openScrollingPanel();
        // The panel spans x 380 to 580, and the scrollbar is grabbed at x 577 near its right edge.
        // Dragging 20 px down scrolls 20*90/100 = 18 px.
        client.run("press 577 230", "drag 577 230", "drag 577 250");
        assertEquals(230 - 18, first.method_46427(), "20 px of the 100 px track are 18 of the 90 px to scroll");
        // After the release, a press and drag far outside the panel must leave the position at
        // 212.
        client.run("release 577 250", "press 900 300", "drag 900 400");
        assertEquals(212, first.method_46427());
    }

    @Test
    void aRebuildAtASizeWhereTheContentFitsHasNoScrollbar() {
        openScrollingPanel(300);
        // Rebuilding for a 200 px tall screen shrinks the panel so that it scrolls. Rebuilding at
        // 540 lets the 190 px content fit the 300 px panel again, so the scrollbar column is
        // black. run("") draws a frame after each rebuild.
        client.screen().init(class_310.method_1551(), 960, 200);
        client.run("");
        assertEquals(0xFF222222, client.pixel(577, 110), "the panel is 100 px tall and scrolls");
        client.screen().init(class_310.method_1551(), 960, 540);
        client.run("");
        assertEquals(BLACK, client.pixel(577, 110));
    }

    private static int x(class_437 screen, int child) {
        return screen.children().get(child).method_46426();
    }

    private static int y(class_437 screen, int child) {
        return screen.children().get(child).method_46427();
    }

    @Test
    void thePanelIsCentredAndSpacingOffsetsAndAlignmentPlaceTheWidgets() {
        GuiBuilder gui = GuiBuilder.create("Layout").panelSize(300, 200).componentSpacing(5)
                .backgroundColor(BLUE).panelSurface(Surface.flat(RED));
        gui.label("Label").add();
        gui.button("Offset").offset(10, 3).add();
        gui.button("Left").size(100, 20).alignment(GuiBuilder.Alignment.LEFT).add();
        gui.button("Right").size(100, 20).alignment(GuiBuilder.Alignment.RIGHT).add();
        class_437 screen = client.open(gui);
        // The label's 200 px width centred in the 300 px panel gives 330+50 = 380, and it starts
        // 10 px below the panel's top at 180.
        assertEquals(380, x(screen, 0), "a 200 px label centred in the panel at (330, 170)");
        assertEquals(180, y(screen, 0));
        // The offset moves the button 10 px right of the centred 380. Its y is the label's 180,
        // plus the label's 10 px height, the 5 px spacing and the 3 px offset.
        assertEquals(390, x(screen, 1));
        assertEquals(180 + 10 + 5 + 3, y(screen, 1));
        // LEFT puts the 100 px button at the panel's left edge, 330, and RIGHT at 330+300-100 =
        // 530.
        assertEquals(330, x(screen, 2));
        assertEquals(530, x(screen, 3));
        assertEquals(BLUE, client.pixel(10, 10));
        assertEquals(RED, client.pixel(331, 171));
    }

    @Test
    void noBackgroundAndNoPanelBackgroundDrawNothing() {
        client.open(GuiBuilder.create("Bare").panelSize(300, 200).noBackground().noPanelBackground());
        assertEquals(BLACK, client.pixel(10, 10));
        assertEquals(BLACK, client.pixel(331, 171));
    }

    @Test
    void adaptiveResizeKeepsAlignedWidgetsInsideTheScaledPanel() {
        GuiBuilder gui = GuiBuilder.create("Wide").panelSize(1000, 200);
        gui.button("Centre").add();
        gui.button("Right").alignment(GuiBuilder.Alignment.RIGHT).add();
        class_437 screen = client.open(gui);
        // 960 - 60 px of padding leave 900: the panel is scaled by 0.9 to (30, 170), 900 px wide.
        assertEquals(180, screen.children().get(0).method_25368());
        // 180/0.9 is the 200 px default width. Centred gives 30+360 = 390, and RIGHT gives 30+720
        // = 750.
        assertEquals(30 + (900 - 180) / 2, x(screen, 0));
        assertEquals(30 + 900 - 180, x(screen, 1));
    }

    @Test
    void aTextFieldKeepsAnInitialTextUpToItsMaximumLength() {
        String text = "forty characters of text, more than 32!!";
        GuiBuilder gui = GuiBuilder.create("Field");
        gui.textField().maxLength(100).text(text).add();
        assertEquals(text, ((SimpleTextField) client.open(gui).children().get(0)).getTextValue());
        // This confirms the sample is longer than 32 characters, so the equality above shows the
        // text was not cut at 32.
        assertTrue(text.length() > 32);
    }
}
