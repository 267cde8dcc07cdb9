/*
 * Drives the dynamic image test screen through a scripted TestClient and checks the widget state,
 * the URL field and pixels sampled from the frame. The constructor opens the screen by command and
 * clicks the point the clear test uses, so every test starts from the same state. A local
 * ImageServer supplies the URLs and is closed after each test.
 */
package org.dalmerio.sgl.gui.widget;

import static org.dalmerio.sgl.api.image.ImageServer.GREEN;
import static org.dalmerio.sgl.api.image.ImageServer.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.dalmerio.sgl.TestClient;
import org.dalmerio.sgl.api.image.DynamicImage;
import org.dalmerio.sgl.api.image.ImageCache;
import org.dalmerio.sgl.api.image.ImageServer;
import org.dalmerio.sgl.gui.components.SimpleTextField;
import org.dalmerio.sgl.gui.components.StyledButton;

/**
 * The test screen as /sgl testDynImage opens it on the 960x540 screen: the image box at (352, 90),
 * 256x256; the URL field at (330, 370); Load at (598, 368), Clear at (284, 368), Mode at (430, 396).
 */
class TestDynamicImageScreenTest {
    private static final int BOX = 0xFF111111;

    private final ImageServer server = new ImageServer();
    private final TestClient client = new TestClient();
    private final DynamicImageWidget box;
    private final SimpleTextField field;

    TestDynamicImageScreenTest() throws IOException {
        client.run("/sgl testDynImage", "click 300 378");
        // Child order matters: index 0 is the image box and 1 the URL field, and the mode test
        // takes index 4 as the Mode button.
        box = (DynamicImageWidget) client.screen().children().get(0);
        field = (SimpleTextField) client.screen().children().get(1);
    }

    @AfterEach
    void stop() {
        server.close();
    }

    private void enter(String url) {
        // Clicking (400, 380) inside the URL field comes before typing, so the keys go to the
        // field.
        client.run("click 400 380", "type " + url, "key ENTER");
    }

    private void awaitLoaded() {
        // Polls in 20 ms waits, at most 250 of them, for as long as the image is still loading.
        for (int i = 0; i < 250 && box.getImage().getState() == DynamicImage.State.LOADING; i++) {
            client.run("wait 20");
        }
    }

    @Test
    void aUrlTypedAndEnteredIsShownFittedInTheBox() {
        enter(server.url("/slow.png"));
        // Sampled right after Enter and before awaitLoaded, so the box still shows its loading
        // colour.
        assertEquals(0xFF1A1A2E, client.pixel(360, 100), "loading");
        awaitLoaded();
        assertEquals(DynamicImage.State.SUCCESS, box.getImage().getState());
        assertEquals(40, box.getImage().getImageWidth());
        assertEquals(20, box.getImage().getImageHeight());
        // A 40x20 image fitted to the 256 px width is 128 px tall and centred, which leaves 64 px
        // bars. Its top is at y 90 + 64 = 154, so y 95 falls in the bar.
        assertEquals(BOX, client.pixel(355, 95), "FIT leaves bars above a wide image");
        assertEquals(RED, client.pixel(355, 90 + 64 + 3));
        // This point is 128 px right of the box's left edge and 64 px below the image's top, the
        // centre of the fitted image.
        assertEquals(GREEN, client.pixel(480, 218));
    }

    @Test
    void theLoadButtonLoadsTheFieldsUrl() {
        // (610, 378) falls on the Load button at (598, 368), used here instead of Enter.
        client.run("click 400 380", "type " + server.url("/image.png"), "click 610 378");
        awaitLoaded();
        assertEquals(DynamicImage.State.SUCCESS, box.getImage().getState());
    }

    @Test
    void aBlankUrlIsIgnoredAndOnlyHttpIsLoaded() {
        enter("   ");
        assertNull(box.getImage());
        assertEquals("   ", field.getTextValue());
        // Clear empties the field so the ftp URL is not typed after the spaces.
        client.run("click 300 378");
        enter("ftp://127.0.0.1/image.png");
        assertEquals("Only http/https URLs are supported", field.getTextValue());
        assertNull(box.getImage());
    }

    @Test
    void aFailedDownloadShowsItsError() {
        enter(server.url("/missing.png"));
        awaitLoaded();
        assertEquals(DynamicImage.State.ERROR, box.getImage().getState());
        assertEquals("HTTP 404 Not Found", box.getImage().getErrorMessage());
        assertEquals(0xFF220000, client.pixel(360, 100));
    }

    @Test
    void modeCyclesFitCropFillAndTheImageIsDrawnThatWay() {
        enter(server.url("/image.png"));
        awaitLoaded();
        StyledButton mode = (StyledButton) client.screen().children().get(4);
        assertEquals("Mode: FIT", mode.getText().getString());
        assertEquals(BOX, client.pixel(355, 95));
        client.run("click 480 406");
        assertEquals("Mode: CROP", mode.getText().getString());
        assertEquals(GREEN, client.pixel(355, 95), "CROP covers the box");
        // x 300 lies 52 px left of the box, so this pixel shows that CROP draws nothing outside
        // the box.
        assertEquals(0xFF000000, client.pixel(300, 150), "and is cut at its edges");
        client.run("click 480 406");
        assertEquals("Mode: FILL", mode.getText().getString());
        assertEquals(RED, client.pixel(355, 95), "FILL stretches the image to the box");
        client.run("click 480 406");
        assertEquals("Mode: FIT", mode.getText().getString());
        assertEquals(BOX, client.pixel(355, 95));
    }

    @Test
    void clearEmptiesTheFieldAndReleasesTheImage() {
        enter(server.url("/image.png"));
        awaitLoaded();
        class_2960 texture = box.getImage().getIdentifier();
        // While the image is loaded, its texture id is registered with the client's texture
        // manager, and Clear must remove it.
        assertTrue(class_310.method_1551().method_1531().contains(texture));
        client.run("click 300 378");
        assertEquals("", field.getTextValue());
        assertNull(box.getImage());
        assertFalse(class_310.method_1551().method_1531().contains(texture));
        assertEquals(BOX, client.pixel(360, 100), "No image");
    }

    @Test
    void aUrlLoadedAgainIsServedFromTheCache() {
        // The cache outlives a single test, so sizes are compared with the count taken before the
        // load.
        int entries = ImageCache.size();
        enter(server.url("/image.png"));
        awaitLoaded();
        assertEquals(entries + 1, ImageCache.size());
        client.run("click 610 378");
        // There is no awaitLoaded here: the cached image is already SUCCESS right after the click,
        // and the server saw the URL only once.
        assertEquals(DynamicImage.State.SUCCESS, box.getImage().getState());
        assertTrue(box.getImage().isCached());
        assertEquals(1, server.requests("/image.png"));
        assertEquals(entries + 1, ImageCache.size());
    }
}
