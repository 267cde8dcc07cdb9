package org.dalmerio.sgl.api.image;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.dalmerio.sgl.TestClient;

/**
 * Serves images on 127.0.0.1 at an ephemeral port and counts the requests for each path.
 * /image.png is a 40x20 PNG, green but for its red top-left pixel; /slow.png is the same after
 * 300 ms; /text.png is text; /big.png is over the size limit, with its Content-Length, and
 * /big-chunked.png without it; /endless.png never ends; anything else is 404.
 */
public final class ImageServer implements AutoCloseable {
    public static final int RED = 0xFFFF0000;
    public static final int GREEN = 0xFF00FF00;
    public static final byte[] IMAGE = TestClient.png(40, 20, RED, GREEN);

    private final HttpServer server;
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    public ImageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            byte[] body = switch (path) {
                case "/image.png", "/slow.png" -> IMAGE;
                case "/text.png" -> "not an image".getBytes();
                case "/big.png", "/big-chunked.png", "/endless.png" -> new byte[4 * 1024 * 1024 + 1];
                default -> null;
            };
            if (path.equals("/slow.png")) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200,
                    body == null ? -1 : path.equals("/big-chunked.png") || path.equals("/endless.png") ? 0 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
                while (path.equals("/endless.png")) out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public int requests(String path) {
        return requests.getOrDefault(path, new AtomicInteger()).get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
