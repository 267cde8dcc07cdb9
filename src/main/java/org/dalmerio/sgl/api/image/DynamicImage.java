package org.dalmerio.sgl.api.image;

import java.io.ByteArrayInputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.http.HttpTimeoutException;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import javax.imageio.IIOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * An image loaded from an HTTP URL at runtime and registered as a Minecraft texture.
 *
 * <p>Create one via {@link #fromUrl(String)}, configure it, then call {@link #load()}.
 * Optionally attach a state-change callback with {@link #onStateChange(Consumer)} to receive
 * the actual dimensions once the image loads successfully.
 *
 * <pre>{@code
 * DynamicImage img = DynamicImage.fromUrl("https://example.com/avatar.png");
 * img.onStateChange(i -> {
 *     if (i.getState() == DynamicImage.State.SUCCESS) {
 *         int width = i.getImageWidth();
 *         int height = i.getImageHeight();
 *     }
 * });
 * img.load();
 * }</pre>
 */
@Environment(EnvType.CLIENT)
public class DynamicImage {

    // ── State ────────────────────────────────────────────────────────────────

    /**
     * Current load state of a {@link DynamicImage}.
     */
    @Environment(EnvType.CLIENT)
    public enum State {
        /** Not yet loaded — initial state. */
        IDLE,
        /** Download in progress. */
        LOADING,
        /** Image decoded and registered — {@link #getIdentifier()} is available. */
        SUCCESS,
        /** Load failed — {@link #getErrorMessage()} contains a human-readable description. */
        ERROR,
    }

    // ── Fields ───────────────────────────────────────────────────────────────

    private final String url;
    private final String textureKey;

    private State    state        = State.IDLE;
    private class_1011  nativeImage;
    private class_2960   identifier;
    private String   errorMessage;
    private int      imageWidth;
    private int      imageHeight;
    private boolean  cached;
    private Consumer<DynamicImage> onStateChange;
    private volatile boolean loading = false;

    private DynamicImage(String url) {
        this.url        = url;
        // Unique key per instance so two DynamicImages for the same URL don't clash
        this.textureKey = "dynamic/img_" + Integer.toHexString(url.hashCode()) + "_" + System.nanoTime();
    }

    /**
     * Creates a new {@code DynamicImage} for the given URL. Call {@link #load()} to start
     * the HTTP download.
     *
     * @param url Remote URL.
     * @return A new, unloaded {@code DynamicImage}.
     */
    public static DynamicImage fromUrl(String url) {
        return new DynamicImage(url);
    }

    // ── Getters ──────────────────────────────────────────────────────────────

    /** Returns the source URL. */
    public String getUrl()              { return url; }

    /** Returns the current {@link State}. */
    public State getState()             { return state; }

    /**
     * Returns the registered texture identifier, or {@code null} if the image
     * has not successfully loaded yet.
     */
    public class_2960 getIdentifier() { return identifier; }

    /**
     * Returns a human-readable error message, or {@code null} if no error has occurred.
     * Only set when {@link #getState()} is {@link State#ERROR}.
     */
    public String getErrorMessage()     { return errorMessage; }

    /**
     * Returns the pixel width of the loaded image.
     * Only valid when {@link #getState()} is {@link State#SUCCESS}.
     */
    public int getImageWidth() { return imageWidth; }

    /**
     * Returns the pixel height of the loaded image.
     * Only valid when {@link #getState()} is {@link State#SUCCESS}.
     */
    public int getImageHeight() { return imageHeight; }

    /**
     * Returns {@code true} if the image was served from the in-memory cache
     * rather than downloaded from the network.
     */
    public boolean isCached() { return cached; }

    // ── Callbacks ────────────────────────────────────────────────────────────

    /**
     * Registers a callback that fires whenever the state changes (e.g. IDLE → LOADING → SUCCESS).
     * Only one callback is supported; calling this again replaces the previous one.
     *
     * @param listener Callback receiving this {@code DynamicImage} instance.
     * @return {@code this} for chaining.
     */
    public DynamicImage onStateChange(Consumer<DynamicImage> listener) {
        this.onStateChange = listener;
        return this;
    }

    private void setState(State newState) {
        this.state = newState;
        if (onStateChange != null) onStateChange.accept(this);
    }

    // ── Loading ──────────────────────────────────────────────────────────────

    /**
     * Starts loading the image. Does nothing if the image is already loaded or loading.
     * On success, the image is registered under the {@code sgl} namespace with a
     * {@code dynamic/img_...} path, and {@link #getIdentifier()} becomes available.
     */
    public void load() {
        if (loading || state == State.SUCCESS || state == State.LOADING) return;
        loading = true;

        // Try in-memory cache first (synchronous)
        byte[] cachedBytes = ImageCache.get(url);
        if (cachedBytes != null) {
            try {
                class_1011 img = class_1011.method_4309(new ByteArrayInputStream(cachedBytes));
                registerTexture(img);
                this.cached = true;  // mark AFTER registration
                setState(State.SUCCESS);
            } catch (Exception e) {
                ImageCache.remove(url); // corrupted cache entry
                errorMessage = "Failed to decode cached image";
                setState(State.ERROR);
            }
            loading = false;
            return;
        }

        setState(State.LOADING);

        ImageLoader.load(url).thenAccept(bytes -> {
            try {
                class_1011 image = class_1011.method_4309(new ByteArrayInputStream(bytes));
                // ImageCache.put is synchronized, safe from any thread; only decodable bytes are kept
                ImageCache.put(url, bytes);
                class_310.method_1551().execute(() -> {
                    // cancel() or cleanup() since the download began: the image is not wanted
                    if (state != State.LOADING) {
                        image.close();
                        return;
                    }
                    try {
                        registerTexture(image);
                        this.cached = false;  // network download, not from cache
                        setState(State.SUCCESS);
                    } catch (Exception e) {
                        errorMessage = decodeErrorMessage(e);
                        setState(State.ERROR);
                    }
                });
            } catch (Exception e) {
                class_310.method_1551().execute(() -> {
                    if (state != State.LOADING) return;
                    errorMessage = decodeErrorMessage(e);
                    setState(State.ERROR);
                });
            }
            loading = false;
        }).exceptionally(ex -> {
            class_310.method_1551().execute(() -> {
                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                // A download stopped by cancel() is no error: cancel() has already reset the state.
                if (cause instanceof CancellationException || state != State.LOADING) return;
                errorMessage = decodeErrorMessage(cause);
                setState(State.ERROR);
            });
            loading = false;
            return null;
        });
    }

    private void processBytes(byte[] bytes) throws Exception {
        class_1011 img = class_1011.method_4309(new ByteArrayInputStream(bytes));
        registerTexture(img);
        this.cached = false;  // network download, not from cache
        setState(State.SUCCESS);
    }

    // ── Texture registration ─────────────────────────────────────────────────

    private void registerTexture(class_1011 img) {
        this.nativeImage  = img;
        this.imageWidth   = img.method_4307();
        this.imageHeight  = img.method_4323();
        this.identifier   = class_2960.method_60655("sgl", textureKey);
        class_1043 texture = new class_1043(() -> "sgl_dyn_" + textureKey, img);
        class_310.method_1551().method_1531().method_4616(identifier, texture);
    }

    // ── Error message ────────────────────────────────────────────────────────

    private String decodeErrorMessage(Throwable t) {
        if (t == null) return "Unknown error";
        String msg = t.getMessage();
        if (t instanceof HttpTimeoutException)              return "Connection timed out";
        if (t instanceof ConnectException)                  return "Connection refused";
        if (t instanceof UnknownHostException)              return "Host not found: " + msg;
        if (t instanceof InterruptedIOException)            return "Connection interrupted";
        if (t instanceof IIOException)                      return "Unsupported image format";
        if (t instanceof ImageLoader.ImageLoadException)    return msg != null ? msg : "Image load failed";
        if (msg != null && !msg.isBlank())                  return msg;
        return t.getClass().getSimpleName();
    }

    // ── Cleanup ──────────────────────────────────────────────────────────────

    /**
     * Releases the registered texture and frees the associated native image.
     * Call this when the image is no longer needed to reclaim GPU memory.
     * Safe to call multiple times.
     */
    public void cleanup() {
        if (identifier != null) {
            class_310 client = class_310.method_1551();
            if (client != null) {
                client.method_1531().method_4615(identifier);
            }
            identifier = null;
        }
        if (nativeImage != null) {
            nativeImage.close();
            nativeImage = null;
        }
        // State reset
        state = State.IDLE;
        cached = false;
        errorMessage = null;
        loading = false;
    }

    // ── Cancel ───────────────────────────────────────────────────────────────

    /**
     * Cancels an in-flight download. Does nothing if the image is not currently loading.
     * After cancellation the state returns to {@link State#IDLE} and can be reloaded
     * by calling {@link #load()} again.
     */
    public void cancel() {
        if (state == State.LOADING) {
            ImageLoader.cancelPending(url);
            state = State.IDLE;
            loading = false;
        }
    }
}
