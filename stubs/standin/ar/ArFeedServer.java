// Stand-in for the AR content API (https://api.arfeed.example): feeds, their call-to-action elements and their
// images, answered from the data it ships (arfeed.json, media/) on 127.0.0.1.
package standin.ar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one HTTP server per JVM on a free loopback port; startOnce builds it and stores its base
 * address in a system property, and handle routes each request by path. The feed list and a single
 * feed are deep copies without elements or campaign fields, with each media path prefixed by the
 * base. The /elements reply keeps only the elements whose optional lat/lng box holds the asked
 * place, adds their ctaTypes entries and repeats the first element as the header. Images come from
 * class-path resources, and when the exact name is absent a size suffix is stripped and the read
 * is tried again.
 */
public class ArFeedServer implements HttpHandler {
    /** The setting ACTImageBlowUp and CatalogueFragment read the server's address from. */
    public static final String KEY = "ar.feed.url";
    private static ArFeedServer sInstance;
    private final JsonObject mData;
    private final String mBase;

    private ArFeedServer(int port) throws IOException {
        InputStream in = ArFeedServer.class.getResourceAsStream("arfeed.json");
        mData = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        mBase = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the server once per JVM on a free port and points the setting at it. */
    public static synchronized String startOnce() throws IOException {
        if (sInstance == null) {
            sInstance = new ArFeedServer(0);
            System.setProperty(KEY, sInstance.mBase);
        }
        return sInstance.mBase;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/media/")) {
                byte[] image = image(path.substring("/media/".length()));
                // Every media reply is labelled image/png, including the JSON error body sent for
                // a missing image.
                send(exchange, image == null ? 404 : 200, image == null ? error("no such image") : image, "image/png");
            } else if (path.equals("/feeds")) {
                JsonArray feeds = new JsonArray();
                for (JsonElement feed : mData.getAsJsonArray("feeds")) {
                    feeds.add(feedItem(feed.getAsJsonObject()));
                }
                sendJson(exchange, 200, feeds);
            } else if (path.equals("/feed") || path.equals("/elements")) {
                JsonObject feed = feed(query.get("token"));
                if (feed == null) {
                    sendJson(exchange, 404, jsonError("feed not found"));
                } else if (path.equals("/feed")) {
                    sendJson(exchange, 200, feedItem(feed));
                } else {
                    sendJson(exchange, 200, elements(feed, query.get("lat"), query.get("lng")));
                }
            } else {
                sendJson(exchange, 404, jsonError("no such call"));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject feed(String token) {
        for (JsonElement feed : mData.getAsJsonArray("feeds")) {
            if (feed.getAsJsonObject().get("token").getAsString().equals(token)) {
                return feed.getAsJsonObject();
            }
        }
        return null;
    }

    /** The feed as the app sees it: no campaign data, media addresses under this server. */
    private JsonObject feedItem(JsonObject feed) {
        JsonObject item = feed.deepCopy();
        item.remove("elements");
        item.remove("campaignId");
        item.remove("campaignName");
        item.addProperty("profileUrl", mBase + "/" + feed.get("profileUrl").getAsString());
        for (String media : new String[] {"cachedMedia", "media"}) {
            JsonObject m = item.getAsJsonObject(media);
            m.addProperty("mediaUrl", mBase + "/" + m.get("mediaUrl").getAsString());
        }
        return item;
    }

    /** The feed's elements; one tied to an area only when the place asked lies in it. */
    private JsonObject elements(JsonObject feed, String lat, String lng) {
        JsonArray elements = new JsonArray();
        JsonObject ctaTypes = new JsonObject();
        for (JsonElement e : feed.getAsJsonArray("elements")) {
            JsonObject element = e.getAsJsonObject().deepCopy();
            JsonArray area = (JsonArray) element.remove("area");
            if (area != null && !inside(area, lat, lng)) {
                continue;
            }
            elements.add(element);
            String type = element.getAsJsonObject("action").get("type").getAsString();
            ctaTypes.add(type, mData.getAsJsonObject("ctaTypes").get(type));
        }
        JsonObject answer = new JsonObject();
        answer.add("campaignId", feed.get("campaignId"));
        answer.add("campaignName", feed.get("campaignName"));
        answer.add("ctaTypes", ctaTypes);
        if (elements.size() > 0) {
            answer.add("headerElement", elements.get(0));
        }
        answer.add("elements", elements);
        return answer;
    }

    private static boolean inside(JsonArray area, String lat, String lng) {
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            // The area is read as [minLat, minLng, maxLat, maxLng], bounds included; for example,
            // area [10,20,11,21] with lat=10.5 and lng=20 is inside, and a missing or non-numeric
            // lat or lng counts as outside.
            return la >= area.get(0).getAsDouble() && lo >= area.get(1).getAsDouble()
                    && la <= area.get(2).getAsDouble() && lo <= area.get(3).getAsDouble();
        } catch (Exception e) {
            return false;
        }
    }

    /** The image by name; a size suffix (_L, _M, _H, _XH) the image lacks falls back to the image itself. */
    private static byte[] image(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        InputStream in = ArFeedServer.class.getResourceAsStream("media/" + name);
        if (in == null) {
            in = ArFeedServer.class.getResourceAsStream("media/" + name.replaceFirst("_(L|M|H|XH)(\\.[^.]*)?$", "$2"));
        }
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static JsonObject jsonError(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("error", text);
        return error;
    }

    private static byte[] error(String text) throws IOException {
        return jsonError(text).toString().getBytes("UTF-8");
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, body.toString().getBytes("UTF-8"), "application/json");
    }

    static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
