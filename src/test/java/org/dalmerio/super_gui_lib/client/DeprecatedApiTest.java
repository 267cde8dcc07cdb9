/*
 * Drives the deprecated classes of the older package through the same TestClient as the current
 * API. It covers surfaces drawn straight into a BufferedImage, a builder opening its screen, and
 * widgets that are clicked, dragged and typed into. Callbacks append to the events list, so the
 * tests assert both the order of calls and the values passed.
 */
package org.dalmerio.super_gui_lib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.dalmerio.sgl.TestClient;
import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.SimpleTextField;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.dalmerio.super_gui_lib.client.gui.components.VolumeMeter;

@SuppressWarnings("deprecation")
class DeprecatedApiTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    private final TestClient client = new TestClient();
    private final List<Object> events = new ArrayList<>();

    private static class_2561 text(String text) {
        return class_2561.method_43470(text);
    }

    @Test
    void surfaceWrapDoesNotNestAndAndBlankDrawWhatTheySay() {
        Surface wrapped = Surface.wrap(org.dalmerio.sgl.gui.Surface.flat(RED));
        // Wrapping an already wrapped surface gives back the same object instead of wrapping it
        // again.
        assertSame(wrapped, Surface.wrap(wrapped));
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Surface.BLANK.draw(new class_332(image), 0, 0, 10, 10);
        // A new ARGB image starts all zero, so an unchanged pixel proves BLANK drew nothing.
        assertEquals(0, image.getRGB(5, 5));
        Surface.BLANK.and(wrapped).and(Surface.outline(BLUE)).draw(new class_332(image), 0, 0, 10, 10);
        // Blue at the corner with red still at the centre shows that the outline is drawn over the
        // red fill.
        assertEquals(BLUE, image.getRGB(0, 0));
        assertEquals(RED, image.getRGB(5, 5));
    }

    @Test
    void guiBuilderCreateBuildsTheNewScreen() {
        GuiBuilder gui = GuiBuilder.create("Old");
        gui.label("Label").add();
        assertEquals("Old", client.open(gui).title().getString());
        assertEquals(1, client.screen().children().size());
    }

    @Test
    void aButtonForwardsItsPressAndText() {
        StyledButton button = new StyledButton(400, 200, 100, 20, text("Old"), () -> events.add("pressed"));
        client.show(button);
        assertEquals("[sound] minecraft:ui.button.click\n", client.run("click 450 210"));
        assertEquals(List.of("pressed"), events);
        // Reads the button's 100x20 area from the frame, with scan size 100, so it can be compared
        // after the text changes and another run.
        int[] before = client.main.frame().getRGB(400, 200, 100, 20, null, 0, 100);
        button.setText(text("A new text"));
        client.run("");
        assertFalse(Arrays.equals(before, client.main.frame().getRGB(400, 200, 100, 20, null, 0, 100)),
                "the drawn text follows");
    }

    @Test
    void aSliderForwardsItsInputAndSettings() {
        StyledSlider slider = new StyledSlider(400, 200, 100, 20, 0.5, events::add).fillColor(RED);
        client.show(slider);
        client.run("press 425 210", "drag 475 210", "release 475 210");
        // Pressing at x 425 gives (425 - 400) / 100 = 0.25, and dragging to 475 gives 0.75. The
        // release adds no value.
        assertEquals(List.of(0.25, 0.75), events);
        // x 410 is left of the 0.75 position, in the filled part of the track.
        assertEquals(RED, client.pixel(410, 209));
        slider.disabled(true);
        client.run("click 410 210");
        // A click at x 410 would give 0.1, but the disabled slider keeps 0.75.
        assertEquals(0.75, slider.getValue());
        slider.disabled(false).orientation(StyledSlider.Orientation.VERTICAL);
        client.run("click 410 215");
        // A vertical track is read from the bottom, so 15 px down gives 1 - 15 / 20 = 0.25.
        assertEquals(0.25, slider.getValue(), 1e-9, "15 px down a 20 px vertical track");
    }

    @Test
    void aTextFieldForwardsFocusTypingAndSubmit() {
        SimpleTextField field = new SimpleTextField(400, 200, 200, 20, 5).onSubmit(events::add);
        client.show(field, new StyledButton(400, 300, 100, 20, text("Other")));
        client.run("click 450 210", "type abcdefg", "key BACKSPACE", "key ENTER");
        // The limit of 5 keeps abcde of the seven typed letters. Backspace then leaves abcd, which
        // Enter submits.
        assertEquals("abcd", field.getText());
        assertEquals(List.of("abcd"), events);
        assertTrue(field.method_25370());
        client.run("click 450 310");
        // The field reports focus after being typed into and loses it when the other button is
        // clicked.
        assertFalse(field.method_25370());
    }

    @Test
    void aLabelAndAMeterDrawThroughTheirDelegates() {
        client.show(new StyledLabel(400, 100, 100, 10, text("Hi")).color(RED).alignment(StyledLabel.TextAlignment.RIGHT),
                new VolumeMeter(400, 300, 104, 20, text("Level")).orientation(VolumeMeter.Orientation.HORIZONTAL).value(0.5));
        // The label box spans x 400 to 500. The second value columns gives for red lies past 490,
        // as right alignment needs.
        assertTrue(client.columns(RED, 380, 100, 520, 112)[1] > 490);
        // Half of the 104 px meter fills to about x 452, so x 402 is green and x 460 is not.
        assertEquals(0xFF00FF00, client.pixel(402, 310));
        assertNotEquals(0xFF00FF00, client.pixel(460, 310));
    }
}
