// Stand-in for the AR module's data server (http://api.service.example), where the LICENSE_KEY is judged: it
// refuses every key and every call, on 127.0.0.1.
package standin.ar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Starts one loopback server per JVM whose handler answers every path and method with 403 and the
 * same JSON error.
 */
public class LicenceServer implements HttpHandler {
    /** The setting ACTDeepLinkManager, ACTFeeds and ACTInfo read the server's address from. */
    public static final String KEY = "ar.service.url";
    private static String sBase;

    /** Starts the server once per JVM on a free port and points the setting at it. */
    public static synchronized String startOnce() throws IOException {
        if (sBase == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new LicenceServer());
            server.start();
            sBase = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty(KEY, sBase);
        }
        return sBase;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            ArFeedServer.send(exchange, 403, "{\"error\":\"licence key refused\"}".getBytes("UTF-8"), "application/json");
        } finally {
            exchange.close();
        }
    }
}
