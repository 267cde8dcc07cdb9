/*
 * Puts widgets alone on a screen with TestClient.show and drives them with typed lines such as
 * click, press, drag, release, type, key, wait and clipboard. It checks the callbacks gathered in
 * events, the sounds printed and the pixels drawn. The tests cover a button's hover and cooldown;
 * a slider's values, orientation, disabled state and text placement; a text field's focus,
 * editing, pasting and placeholder; a label's alignment, shadow and scale; and a meter's fill in
 * both orientations. Colours are compared as full ARGB ints, so expected values carry the 0xFF
 * alpha byte.
 */
package org.dalmerio.sgl.gui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.dalmerio.sgl.TestClient;

class ComponentsTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int MAGENTA = 0xFFFF00FF;

    private final TestClient client = new TestClient();
    private final List<Object> events = new ArrayList<>();

    private static class_2561 text(String text) {
        return class_2561.method_43470(text);
    }

    /** How bright the screen is at a point of a button's surface (its blue channel). */
    private int brightness() {
        // (410, 205) lies inside every 100x20 button placed at (400, 200), and the low byte of an
        // ARGB pixel is blue, so a brighter surface gives a larger number.
        return client.pixel(410, 205) & 0xFF;
    }

    @Test
    void aButtonClickRunsTheCallbackAndPlaysTheClickSoundAndHoverHighlightsIt() {
        client.show(new StyledButton(400, 200, 100, 20, text("Press")).onPress(() -> events.add("pressed")));
        int idle = brightness();
        // run returns only what this click printed: the one sound line.
        assertEquals("[sound] minecraft:ui.button.click\n", client.run("click 450 210"));
        assertEquals(List.of("pressed"), events);
        // The pointer stays at (450, 210) after the click, so the next frame shows the hover
        // state.
        assertTrue(brightness() > idle, "the pointer is over the button");
    }

    @Test
    void aButtonOnCooldownDarkensAndSwallowsClicksUntilItRunsOut() {
        client.show(new StyledButton(400, 200, 100, 20, text("Press")).onPress(() -> events.add("pressed")).cooldown(4));
        int idle = brightness();
        client.run("click 450 210");
        // The second click, still in cooldown, prints no sound and adds no event.
        assertEquals("", client.run("click 450 210"));
        assertEquals(1, events.size());
        assertTrue(brightness() < idle, "the cooldown overlay");
        // After this wait the cooldown has run out, and the next click both sounds and runs the
        // callback.
        client.run("wait 250");
        assertEquals("[sound] minecraft:ui.button.click\n", client.run("click 450 210"));
        assertEquals(2, events.size());
    }

    @Test
    void aSliderTakesItsValueFromAClickAndADrag() {
        client.show(new StyledSlider(400, 200, 100, 20, text("Volume"), 0.5).onChange(events::add));
        // The track spans x 400 to 500, so x 425 gives 0.25, 475 gives 0.75 and 600 is clamped to
        // 1.0. The initial 0.5 is never reported, and the release adds no value.
        client.run("press 425 210", "drag 475 210", "drag 600 210", "release 600 210");
        assertEquals(List.of(0.25, 0.75, 1.0), events);
    }

    @Test
    void aVerticalSliderRisesFromTheBottom() {
        StyledSlider slider = new StyledSlider(400, 100, 20, 100, text("Level"), 0)
                .orientation(StyledSlider.Orientation.VERTICAL);
        client.show(slider);
        // The track spans y 100 to 200, and values rise from the bottom: (200-125)/100 = 0.75.
        client.run("click 410 125");
        assertEquals(0.75, slider.getValue());
    }

    @Test
    void aDisabledSliderIgnoresInput() {
        StyledSlider slider = new StyledSlider(400, 200, 100, 20, text("Volume"), 0.5).onChange(events::add).disabled(true);
        client.show(slider);
        client.run("press 425 210", "drag 475 210");
        // Neither the press nor the drag moves the value or calls onChange.
        assertEquals(0.5, slider.getValue());
        assertEquals(List.of(), events);
    }

    @Test
    void aSlidersLabelAndValueAreDrawnWhereTheyAreSet() {
        client.show(new StyledSlider(400, 200, 100, 20, text("Volume"), 0.5).labelColor(RED).valueColor(BLUE)
                .labelPosition(StyledSlider.LabelPosition.LEFT).valuePosition(StyledSlider.ValuePosition.BOTTOM));
        // Red is only the label's colour and blue only the value's, so each colour's columns
        // locate one text.
        int[] label = client.columns(RED, 300, 200, 500, 220);
        int labelWidth = class_310.method_1551().field_1772.method_1727("Volume");
        // The label must end left of x 395 and start no further left than its own width plus 5 px
        // from the track.
        assertTrue(label[0] >= 400 - labelWidth - 5 && label[1] < 395, "left of the track");
        int[] value = client.columns(BLUE, 380, 217, 500, 228);
        assertTrue(value[0] >= 400 && value[1] < 420, "below the track");
        assertNull(client.columns(RED, 300, 180, 500, 200), "no label above");
    }

    @Test
    void aTextFieldTakesFocusTypingAndEditingKeys() {
        SimpleTextField field = new SimpleTextField(400, 200, 200, 20).maxLength(10).onSubmit(events::add);
        client.show(field, new StyledButton(400, 300, 100, 20, text("Other")));
        client.run("click 450 210");
        assertTrue(field.method_25370());
        // Trace: abc, LEFT puts the cursor before c, BACKSPACE removes b, DELETE removes c, RIGHT
        // stays at the end, xyz gives axyz, and ENTER submits it.
        client.run("type abc", "key LEFT", "key BACKSPACE", "key DELETE", "key RIGHT", "type xyz", "key ENTER");
        assertEquals("axyz", field.getTextValue());
        assertEquals(List.of("axyz"), events);
        // Clicking the other button moves the focus, so the typed q goes nowhere.
        client.run("click 450 310", "type q");
        assertFalse(field.method_25370(), "a click on another widget takes the focus");
        assertEquals("axyz", field.getTextValue());
    }

    @Test
    void ctrlVPastesUpToTheMaximumLengthWithoutControlCharacters() {
        SimpleTextField field = new SimpleTextField(400, 200, 200, 20).maxLength(10);
        client.show(field);
        // A plain V key adds nothing. Ctrl+V pastes the clipboard without its tab, 12345678901,
        // and only 8 of those fit after ab under the limit of 10.
        client.run("click 450 210", "type ab", "clipboard 1\t2345678901", "key V", "key V ctrl");
        assertEquals("ab12345678", field.getTextValue());
    }

    @Test
    void aTextFieldsPlaceholderShowsWhileItIsEmptyAndUnfocused() {
        // The border is off and magenta is only the disabled-text colour, so any magenta pixel in
        // the field is the placeholder.
        client.show(new SimpleTextField(400, 200, 200, 20).placeholder("Search").disabledTextColor(MAGENTA).drawBorder(false));
        assertNotNull(client.columns(MAGENTA, 400, 200, 600, 220));
        client.run("click 450 210");
        assertNull(client.columns(MAGENTA, 400, 200, 600, 220));
    }

    @Test
    void aLabelIsDrawnInItsColourAlignedInItsBox() {
        int width = class_310.method_1551().field_1772.method_1727("Hi");
        client.show(new StyledLabel(400, 100, 100, 10, text("Hi")).color(RED).textAlignment(StyledLabel.TextAlignment.LEFT),
                new StyledLabel(400, 150, 100, 10, text("Hi")).color(RED),
                new StyledLabel(400, 200, 100, 10, text("Hi")).color(RED).shadow(true)
                        .textAlignment(StyledLabel.TextAlignment.RIGHT));
        int[] left = client.columns(RED, 380, 100, 520, 112);
        // The left-aligned text must start within 2 px of x 400 and end before 400 plus its width.
        assertTrue(left[0] >= 400 && left[0] <= 402 && left[1] < 400 + width);
        int[] centre = client.columns(RED, 380, 150, 520, 162);
        // The centred text must lie within the box's centre plus or minus half the text width.
        assertTrue(centre[0] >= 400 + (100 - width) / 2 && centre[1] < 400 + (100 + width) / 2);
        int[] right = client.columns(RED, 380, 200, 520, 212);
        // The right-aligned text must end by x 499, the box's last column.
        assertTrue(right[0] >= 500 - width && right[1] <= 499);
        assertNotNull(client.columns(0xFF3F0000, 380, 200, 520, 213), "its shadow");
    }

    /** The first and last row where the colour is drawn in the rectangle. */
    private int[] rows(int color, int x1, int y1, int x2, int y2) {
        // Unlike columns, which returns null, this returns {-1, -1} when no row has the colour.
        int first = -1;
        int last = -1;
        for (int y = y1; y < y2; y++) {
            if (client.columns(color, x1, y, x2, y + 1) != null) {
                first = first < 0 ? y : first;
                last = y;
            }
        }
        return new int[] {first, last};
    }

    @Test
    void aScaledLabelStartsAtItsBoxAndIsDrawnThatManyTimesTaller() {
        client.show(new StyledLabel(400, 100, 300, 20, text("Hi")).color(RED).scale(2f).textAlignment(StyledLabel.TextAlignment.LEFT),
                new StyledLabel(400, 200, 300, 20, text("Hi")).color(RED).textAlignment(StyledLabel.TextAlignment.LEFT));
        int[] scaled = client.columns(RED, 300, 80, 760, 160);
        // The scaled label must start within 4 px of its box's corner.
        assertTrue(scaled[0] >= 400 && scaled[0] <= 404, "starts at the box's x: " + scaled[0]);
        int[] scaledRows = rows(RED, 300, 80, 760, 160);
        assertTrue(scaledRows[0] >= 100 && scaledRows[0] <= 104, "starts at the box's y: " + scaledRows[0]);
        int[] normalRows = rows(RED, 300, 180, 760, 240);
        int normalHeight = normalRows[1] - normalRows[0] + 1;
        int scaledHeight = scaledRows[1] - scaledRows[0] + 1;
        // The scaled text must be about twice the normal text's height, within 2 rows for
        // rounding.
        assertTrue(Math.abs(scaledHeight - 2 * normalHeight) <= 2, scaledHeight + " rows against " + normalHeight);
    }

    @Test
    void aVerticalMeterFillsUpFromTheBottomAlongTheGradient() {
        client.show(new VolumeMeter(400, 100, 20, 104, text("Level")).value(0.5).showValue(true));
        // Half of the 100 px track: rows 152 to 201, coloured by their height in the whole track.
        assertEquals(0xFF202020, client.pixel(410, 151));
        // The meter spans rows 100 to 203, and its track rows 102 to 201. Half of it fills the
        // lower 50 rows, 152 to 201, so row 151 is unfilled track.
        assertEquals(0xFFF9FF00, client.pixel(410, 152));
        assertEquals(0xFF00FF00, client.pixel(410, 201));
        // The meter ends at row 203, so white text in rows 206 to 215 is drawn below it.
        assertNotNull(client.columns(WHITE, 390, 206, 440, 216), "the value below");
    }

    @Test
    void aHorizontalMeterFillsFromTheLeftAlongTheGradient() {
        client.show(new VolumeMeter(400, 300, 104, 20, text("Level")).orientation(VolumeMeter.Orientation.HORIZONTAL)
                .value(0.5).showLabel(true));
        // The track spans x 402 to 501. Half fills 402 to 451, so 452 is unfilled, and the fill's
        // start has the same colour as the vertical meter's bottom row.
        assertEquals(0xFF00FF00, client.pixel(402, 310));
        assertEquals(0xFFF9FF00, client.pixel(451, 310));
        assertEquals(0xFF202020, client.pixel(452, 310));
        // The meter starts at x 400, so white in columns 300 to 394 is its label to the left.
        assertNotNull(client.columns(WHITE, 300, 300, 395, 320), "the label on the left");
    }
}
