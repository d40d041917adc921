/*
 * Stand-in for the premium (THP) server behind sign-in and subscription: a small HTTP server on
 * 127.0.0.1. It serves the metered-paywall settings from its data file (thp-data.json, next to
 * this class), with the current cycle computed from its clock. Nobody is signed in: the user's
 * account and recommendations answer 401, so no plan is ever paid.
 */
package standin.thp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class ThpServer {

    private static final String TAG = "ThpServer";

    /** The setting ApiManager reads, and the code's address it defaults to. */
    private static final String URL_KEY = "thehindu.thp.url";
    private static final String PATH = "/thp/api/";

    private final JsonObject mMeteredPaywall;

    private ThpServer() throws IOException {
        try (InputStream in = ThpServer.class.getResourceAsStream("thp-data.json")) {
            if (in == null) {
                throw new IOException("thp-data.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            mMeteredPaywall = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("meteredPaywall");
        }
    }

    /**
     * Starts the server unless one runs in this JVM already (also from another class loader, as
     * Robolectric's sandboxes are), points thehindu.thp.url at it and returns that address.
     */
    public static String startOnce() {
        // A string literal is the same object for every class loader of the JVM.
        synchronized ("standin.thp.ThpServer") {
            String url = System.getProperty(URL_KEY);
            if (url == null || !url.startsWith("http://127.0.0.1:")) {
                try {
                    url = start();
                } catch (IOException e) {
                    throw new IllegalStateException("THP server stand-in did not start", e);
                }
                System.setProperty(URL_KEY, url);
            }
            return url;
        }
    }

    /** Starts the server and waits; the address is printed for the app's setting. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("-D" + URL_KEY + "=" + startOnce());
        Thread.currentThread().join();
    }

    private static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        ThpServer thp = new ThpServer();
        server.createContext(PATH, thp::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }));
        // Started from a daemon thread, the server's dispatcher does not keep the JVM alive.
        Thread starter = new Thread(server::start, TAG + "-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        if ("mpConfig".equals(name)) {
            send(exchange, 200, meteredPaywall(System.currentTimeMillis()).toString());
        } else if ("userInfo".equals(name) || "recommendation".equals(name)) {
            send(exchange, 401, "{\"status\":\"error\",\"message\":\"no user is signed in\"}");
        } else {
            send(exchange, 404, "{\"status\":\"error\",\"message\":\"no such call\"}");
        }
    }

    /** The settings with the cycle that holds the given time: cycles run back to back from 0. */
    private JsonObject meteredPaywall(long now) {
        JsonObject settings = mMeteredPaywall.deepCopy();
        long cycleMillis = settings.get("allowedTimeInSecs").getAsLong() * 1000;
        long cycle = now / cycleMillis;
        settings.addProperty("cycleUniqueId", settings.get("cycleName").getAsString() + "-" + cycle);
        settings.addProperty("networkCurrentTimeInMilli", now);
        settings.addProperty("startTimeInMillis", cycle * cycleMillis);
        settings.addProperty("expiryTimeInMillis", (cycle + 1) * cycleMillis);
        return settings;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
