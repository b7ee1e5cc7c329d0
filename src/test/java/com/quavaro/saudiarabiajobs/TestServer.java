/*
 * An in-process HTTP server on a free local port returns canned bodies keyed by URL path. start
 * creates the server once per JVM and sends https traffic to it. answer registers a body for a
 * URL. waitFor pumps the main looper while background requests complete.
 */
package com.quavaro.saudiarabiajobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend for the tests, reached in place of Constant's server so that its URLs stay; 404 unless answered. */
class TestServer {

    /**
     * Keyed by path alone, so the host and query of a request do not matter.
     */
    private static final Map<String, String> answers = new HashMap<>();
    private static HttpServer server;

    static void start() throws Exception {
        answers.clear();
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = answers.get(exchange.getRequestURI().getPath());
                // A length of -1 sends headers only, with no body.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length());
                exchange.getResponseBody().write(body == null ? new byte[0] : body.getBytes());
                exchange.close();
            });
            server.start();
            // Called only when the server is first created, because the URL stream handler factory
            // can be set once per JVM; a second call throws an Error.
            reach(server.getAddress().getPort());
        }
    }

    /** Sends https requests to this port in plain HTTP. */
    static void reach(int port) {
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    static void answer(String url, String body) throws Exception {
        // Only the path is stored, so an answer for a URL matches a request to any host with the
        // same path.
        answers.put(new URL(url).getPath(), body);
    }

    /** Runs the main looper until the background request has been handled. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of idling plus a 10 ms sleep, about 5 s. On timeout it returns
        // silently and the caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
