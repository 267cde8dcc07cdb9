package org.dalmerio.sgl.api.image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Asynchronously downloads images from HTTP/HTTPS URLs.
 * Uses a shared {@link java.net.http.HttpClient} with a 5-second connect timeout.
 * Duplicate in-flight requests for the same URL are merged automatically.
 * Maximum file size is capped at 4 MB.
 */
@Environment(EnvType.CLIENT)
public class ImageLoader {

    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(5))
            .build();

    private static final Duration READ_TIMEOUT    = Duration.ofSeconds(5);
    private static final int      MAX_FILE_SIZE   = 4 * 1024 * 1024; // 4 MB

    private static final Map<String, CompletableFuture<byte[]>> IN_FLIGHT = new ConcurrentHashMap<>();

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Downloads the file at {@code url} asynchronously.
     *
     * <p>Three layers of protection are applied:
     * <ol>
     *   <li><b>Connect timeout</b>: 5 s (configured on the client)</li>
     *   <li><b>Read timeout</b>: 5 s per request via {@code .timeout()}</li>
     *   <li><b>Size limit</b>: 4 MB, checked via {@code Content-Length} header
     *       and while reading the body, of which at most one byte more is read</li>
     * </ol>
     *
     * <p>Duplicate in-flight requests for the same URL are merged automatically.
     * Supported URL schemes: {@code http://} and {@code https://}.
     *
     * @param url Remote URL to download.
     * @return A future that completes with the raw downloaded bytes,
     *         or exceptionally on failure.
     */
    public static synchronized CompletableFuture<byte[]> load(String url) {
        String error = validate(url);
        if (error != null) {
            return CompletableFuture.failedFuture(new IllegalArgumentException(error));
        }

        CompletableFuture<byte[]> existing = IN_FLIGHT.get(url);
        if (existing != null) return existing;

        CompletableFuture<byte[]> future = doLoad(url);
        IN_FLIGHT.put(url, future);
        future.whenComplete((b, ex) -> IN_FLIGHT.remove(url));
        return future;
    }

    // ── Validation ───────────────────────────────────────────────────────────

    private static String validate(String url) {
        if (url == null || url.isBlank())
            return "URL must not be empty";
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            return "Only HTTP/HTTPS URLs are supported";
        try { URI.create(url); } catch (Exception e) {
            return "Invalid URL format";
        }
        return null;
    }

    // ── Download implementation ──────────────────────────────────────────────

    private static CompletableFuture<byte[]> doLoad(String url) {
        try {
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(url))
                    .timeout(READ_TIMEOUT)
                    .GET()
                    .build();

            return HTTP_CLIENT.sendAsync(request, HttpResponse.BodyHandlers.ofInputStream())
                    .thenApply(response -> {
                        try (InputStream in = response.body()) {
                            int status = response.statusCode();
                            if (status < 200 || status >= 300) {
                                throw new ImageLoadException(
                                        "HTTP " + status + " " + httpStatusText(status));
                            }

                            // Reject responses whose Content-Length header exceeds the limit
                            long contentLength = response.headers()
                                    .firstValueAsLong("Content-Length")
                                    .orElse(-1);
                            if (contentLength > MAX_FILE_SIZE) {
                                throw new ImageLoadException(
                                        "File too large (" + contentLength + " bytes, max " + MAX_FILE_SIZE + ")");
                            }

                            // At most one byte past the limit is read, so a longer body is never held whole
                            byte[] body = in.readNBytes(MAX_FILE_SIZE + 1);
                            if (body.length > MAX_FILE_SIZE) {
                                throw new ImageLoadException(
                                        "File too large (" + body.length + " bytes, max " + MAX_FILE_SIZE + ")");
                            }
                            if (body.length == 0) {
                                throw new ImageLoadException("Empty response");
                            }
                            return body;
                        } catch (IOException e) {
                            throw new CompletionException(e);
                        }
                    });

        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    // ── Cancellation ─────────────────────────────────────────────────────────

    /**
     * Cancels an in-flight load for {@code url}, if present.
     *
     * @param url The URL to cancel.
     */
    public static void cancelPending(String url) {
        CompletableFuture<byte[]> future = IN_FLIGHT.remove(url);
        if (future != null) future.cancel(true);
    }

    /**
     * Cancels all in-flight downloads and clears the in-flight map.
     */
    public static void cancelAll() {
        for (CompletableFuture<byte[]> f : IN_FLIGHT.values()) {
            f.cancel(true);
        }
        IN_FLIGHT.clear();
    }

    // ── Human-readable HTTP status ──────────────────────────────────────────

    private static String httpStatusText(int code) {
        return switch (code) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 413 -> "Payload Too Large";
            case 429 -> "Too Many Requests";
            case 500 -> "Internal Server Error";
            case 502 -> "Bad Gateway";
            case 503 -> "Service Unavailable";
            case 504 -> "Gateway Timeout";
            default  -> "";
        };
    }

    // ── Exception ────────────────────────────────────────────────────────────

    /**
     * Thrown when an image download fails validation (HTTP error, oversized, or empty response).
     * Carries a human-readable error message.
     */
    @Environment(EnvType.CLIENT)
    public static class ImageLoadException extends RuntimeException {
        public ImageLoadException(String message) { super(message); }
        public ImageLoadException(String message, Throwable cause) { super(message, cause); }
    }

    private ImageLoader() {}
}
