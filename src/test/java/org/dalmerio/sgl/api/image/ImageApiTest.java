/*
 * Tests the image API against a local ImageServer: URL checks, the 4 MiB size limit, sharing of
 * in-flight requests, the cache's least-recently-used eviction, and a DynamicImage's states
 * through loading, failure, cancellation and cleanup. JUnit makes a new instance for each test, so
 * each test gets its own server and client, and the server is stopped after it. Loads finish on
 * other threads, so await steps the client until the expected state appears.
 */
package org.dalmerio.sgl.api.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.dalmerio.sgl.TestClient;

class ImageApiTest {
    private final ImageServer server = new ImageServer();
    private final TestClient client = new TestClient();

    /**
     * Exists only to declare the IOException that ImageServer's constructor can throw while the
     * field is set.
     */
    ImageApiTest() throws IOException {
    }

    @AfterEach
    void stop() {
        server.close();
    }

    /** Lets the client run until the condition holds, five seconds at most. */
    private void await(BooleanSupplier condition) {
        // 250 steps of 20 ms make the five seconds. On timeout it returns without failing, so
        // callers assert the state afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            client.run("wait 20");
        }
    }

    private static String failure(String url) {
        // Errors arrive through the returned future, so get() throws ExecutionException and the
        // tests compare the cause's message. The 10 s timeout keeps a hung load from blocking the
        // run.
        ExecutionException e = assertThrows(ExecutionException.class, () -> ImageLoader.load(url).get(10, TimeUnit.SECONDS));
        return e.getCause().getMessage();
    }

    @Test
    void loadRejectsEmptyNonHttpAndMalformedUrls() {
        assertEquals("URL must not be empty", failure(null));
        assertEquals("URL must not be empty", failure(" "));
        assertEquals("Only HTTP/HTTPS URLs are supported", failure("ftp://127.0.0.1/image.png"));
        // The space in the path is what makes this URL fail as malformed.
        assertEquals("Invalid URL format", failure("http://127.0.0.1/an image.png"));
    }

    @Test
    void aResponseOverTheSizeLimitFails() {
        // Each big body is 4*1024*1024+1 bytes, one over 4194304. All three must give this
        // message, whether the length is announced or not.
        String tooLarge = "File too large (4194305 bytes, max 4194304)";
        assertEquals(tooLarge, failure(server.url("/big.png")));
        assertEquals(tooLarge, failure(server.url("/big-chunked.png")), "without Content-Length");
        assertEquals(tooLarge, failure(server.url("/endless.png")), "read no further than the limit");
    }

    @Test
    void twoLoadsOfOneUrlInFlightShareOneRequest() throws Exception {
        String url = server.url("/slow.png");
        var first = ImageLoader.load(url);
        // While /slow.png sleeps 300 ms on the server, a second load gets the same future, and the
        // count of one request shows there was no second download.
        assertSame(first, ImageLoader.load(url));
        assertEquals(ImageServer.IMAGE.length, first.get().length);
        assertEquals(1, server.requests("/slow.png"));
    }

    @Test
    void theCacheEvictsTheLeastRecentlyUsedEntryPastFiftyEntries() {
        // The cache is static, so it is cleared first to make the count this test's own.
        ImageCache.clear();
        for (int i = 0; i < 50; i++) {
            ImageCache.put("url" + i, new byte[1]);
        }
        // Reading url0 makes it the most recently used, so the fifty-first entry evicts url1 and
        // the size stays at 50.
        ImageCache.get("url0");
        ImageCache.put("url50", new byte[1]);
        assertEquals(50, ImageCache.size());
        assertNull(ImageCache.get("url1"));
        assertNotNull(ImageCache.get("url0"));
    }

    @Test
    void anImageLoadsThroughItsStatesAndCleanupReleasesItsTexture() {
        DynamicImage image = DynamicImage.fromUrl(server.url("/image.png"));
        List<DynamicImage.State> states = new ArrayList<>();
        image.onStateChange(i -> states.add(i.getState()));
        image.load();
        await(() -> image.getState() != DynamicImage.State.LOADING);
        assertEquals(List.of(DynamicImage.State.LOADING, DynamicImage.State.SUCCESS), states);
        class_2960 texture = image.getIdentifier();
        assertTrue(class_310.method_1551().method_1531().contains(texture));
        image.cleanup();
        assertFalse(class_310.method_1551().method_1531().contains(texture));
        assertEquals(DynamicImage.State.IDLE, image.getState());
    }

    @Test
    void bytesThatAreNoImageEndInError() {
        DynamicImage image = DynamicImage.fromUrl(server.url("/text.png"));
        image.load();
        await(() -> image.getState() != DynamicImage.State.LOADING);
        assertEquals(DynamicImage.State.ERROR, image.getState());
        assertEquals("Unsupported image format", image.getErrorMessage());
    }

    @Test
    void aCancelledImageStaysIdleAndCanLoadAgain() throws InterruptedException {
        DynamicImage image = DynamicImage.fromUrl(server.url("/slow.png"));
        image.load();
        image.cancel();
        assertEquals(DynamicImage.State.IDLE, image.getState());
        // 400 ms outlasts the server's 300 ms delay, so the cancelled download has ended before
        // the state is checked.
        client.run("wait 400");
        assertEquals(DynamicImage.State.IDLE, image.getState(), "the cancelled download's failure is not an error");
        image.load();
        await(() -> image.getState() == DynamicImage.State.SUCCESS);
        assertEquals(DynamicImage.State.SUCCESS, image.getState());

        // The server matches only the path and ignores the query, so this still serves the image
        // but under a URL the cache has not seen.
        DynamicImage downloaded = DynamicImage.fromUrl(server.url("/image.png?not-cached"));
        downloaded.load();
        // The sleep lets the download finish on its own thread. The cancel then comes before
        // client.run("") can hand the result over.
        Thread.sleep(300);
        downloaded.cancel();
        client.run("");
        assertEquals(DynamicImage.State.IDLE, downloaded.getState(), "cancelled once downloaded, before the client took it");
    }
}
