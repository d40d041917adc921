/*
 * Stand-in for the news API the app calls: section list, news feed, section content, city section,
 * daily digest, search by text and by article id, and the comment count. A small HTTP server on
 * 127.0.0.1 that answers from the data file it ships (news-data.json, next to this class) and
 * computes each answer from the request. It also serves the placeholder image, the article pages
 * and the static pages its data links to.
 */
package standin.news;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Loads news-data.json once, indexes sections (subsections and hidden ones included) and articles
 * by id, and sorts the articles, then answers each request in handle by matching the method and
 * the path of the default service addresses. Every article sent goes through article(), which
 * deep-copies the stored one and derives names, link, image addresses, dates, ad offsets and
 * related articles. startOnce locks on a JVM-wide string and checks a system property, so all
 * class loaders share one server, and it rewrites every setting to that server's address. Images
 * are one generated PNG, and pages come from the data.
 */
public final class NewsServer {

    private static final String TAG = "NewsServer";

    /** Holds the base "http://127.0.0.1:PORT" of the server running in this JVM. */
    private static final String BASE_KEY = "standin.news.base";

    /**
     * Each setting the app reads and the code's address it defaults to. The server serves the
     * same paths, so a setting is the code's address with scheme and host replaced.
     */
    private static final String API_URL = "https://app.newsdaily.example/news/service/api_v1.004/";
    private static final String DIGEST_URL = "https://appsearch.newsdaily.example/news/service/api_v3/mobiles/";
    private static final String SEARCH_ID_URL = DIGEST_URL + "search.php?guid=";
    private static final String SEARCH_TEXT_URL = DIGEST_URL + "search-txt.php?str=";
    private static final String COMMENT_URL =
            "https://api.vuukle.com/api/v1/Comments/getCommentCountListByHost?host=newsportal.example&articleIds=";
    private static final String PAGES_URL = "https://www.newsportal.example";
    private static final String[][] SETTINGS = {
            {"thehindu.api.url", API_URL},
            {"thehindu.digest.url", DIGEST_URL},
            {"thehindu.search.id.url", SEARCH_ID_URL},
            {"thehindu.search.text.url", SEARCH_TEXT_URL},
            {"thehindu.comment.url", COMMENT_URL},
            {"thehindu.pages.url", PAGES_URL},
    };

    /** Keys of retrofit.Body as Gson writes it (the fields ApiCallHandler fills). */
    private static final String BODY_SEC_IDS = "secIds";
    private static final String BODY_BANNER_ID = "bannerId";
    private static final String BODY_SEC_ID = "secId";
    private static final String BODY_PAGE = "pageNo";

    /** Articles in one page of section content. */
    private static final int PAGE_SIZE = 10;
    /** Articles in one section's chunk of the news feed, and in the banner. */
    private static final int FEED_SIZE = 6;

    /** Article text fields the app reads as strings; absent ones go out empty. */
    private static final String[] TEXT_FIELDS = {"le", "au", "vid", "youtube_video_id", "audioLink", "pid", "bk",
            "location", "im_thumbnail", "im_thumbnail_v2"};

    /** Fields of an article that a search by text returns. */
    private static final String[] SEARCH_FIELDS = {"aid", "ti", "sname", "pd", "al"};

    /** The section whose subsections are the cities. */
    private static final int CITIES_ID = 11;

    private static final Pattern ARTICLE_PAGE = Pattern.compile("/news/[^/]+/article(\\d+)\\.ece");
    private static final Pattern PARAGRAPH_END = Pattern.compile("</p>");

    private final String mBase;
    private final JsonObject mHome;
    private final JsonArray mSections;
    private final Map<Integer, JsonObject> mSectionById = new HashMap<>();
    private final List<JsonObject> mArticles = new ArrayList<>();
    private final Map<Integer, JsonObject> mArticleById = new HashMap<>();
    private final JsonArray mDigest;
    private final JsonObject mComments;
    private final JsonObject mPages;
    private final byte[] mPng = solidPng(16, 16, 0x9E, 0xA7, 0xB3);

    private NewsServer(String base) throws IOException {
        mBase = base;
        String text;
        try (InputStream in = NewsServer.class.getResourceAsStream("news-data.json")) {
            if (in == null) {
                throw new IOException("news-data.json is not on the class path");
            }
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        // Links in the data name this server as {base}.
        JsonObject data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        mHome = data.getAsJsonObject("home");
        mSections = data.getAsJsonArray("sections");
        for (JsonElement e : mSections) {
            JsonObject section = e.getAsJsonObject();
            mSectionById.put(section.get("secId").getAsInt(), section);
            if (section.has("subSections")) {
                for (JsonElement sub : section.getAsJsonArray("subSections")) {
                    mSectionById.put(sub.getAsJsonObject().get("secId").getAsInt(), sub.getAsJsonObject());
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("hiddenSections")) {
            mSectionById.put(e.getAsJsonObject().get("secId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("articles")) {
            mArticles.add(e.getAsJsonObject());
            mArticleById.put(e.getAsJsonObject().get("aid").getAsInt(), e.getAsJsonObject());
        }
        // Newest first, as every list of the API is ordered.
        Collections.sort(mArticles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Compares pd as text, which follows time order only while every pd has the
                // fixed-width yyyy-MM-dd HH:mm:ss form.
                return b.get("pd").getAsString().compareTo(a.get("pd").getAsString());
            }
        });
        mDigest = data.getAsJsonArray("digest");
        mComments = data.getAsJsonObject("comments");
        mPages = data.getAsJsonObject("pages");
    }

    /**
     * Starts the server unless one runs in this JVM already (also when started from another
     * class loader, as Robolectric's sandboxes are), points every setting at it and returns its
     * base "http://127.0.0.1:PORT".
     */
    public static String startOnce() {
        // A string literal is the same object for every class loader of the JVM.
        synchronized ("standin.news.NewsServer") {
            String base = System.getProperty(BASE_KEY);
            if (base == null) {
                try {
                    base = start();
                } catch (IOException | InterruptedException e) {
                    throw new IllegalStateException("news server stand-in did not start", e);
                }
                System.setProperty(BASE_KEY, base);
            }
            for (String[] setting : SETTINGS) {
                URI uri = URI.create(setting[1]);
                System.setProperty(setting[0], base + uri.getRawPath()
                        + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            return base;
        }
    }

    /** Starts the server and waits; the base is printed for the app's settings. */
    public static void main(String[] args) throws InterruptedException {
        String base = startOnce();
        System.out.println("news server stand-in at " + base);
        for (String[] setting : SETTINGS) {
            System.out.println("-D" + setting[0] + "=" + System.getProperty(setting[0]));
        }
        Thread.currentThread().join();
    }

    private static String start() throws IOException, InterruptedException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final NewsServer news = new NewsServer("http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", exchange -> news.handle(exchange));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }));
        // A thread is a daemon when the thread that makes it is: started from a daemon thread,
        // the server's dispatcher does not keep the JVM alive.
        Thread starter = new Thread(server::start, TAG + "-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return news.mBase;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            boolean post = "POST".equals(exchange.getRequestMethod());
            String api = URI.create(API_URL).getPath();
            String digest = URI.create(DIGEST_URL).getPath();
            if (post && path.equals(api + "sectionList_v4.php")) {
                replyJson(exchange, sectionList());
            } else if (post && path.equals(api + "newsFeed.php")) {
                replyJson(exchange, newsFeed(readBody(exchange)));
            } else if (post && path.equals(api + "section-content.php")) {
                replyJson(exchange, sectionContent(readBody(exchange)));
            } else if (post && path.equals(api + "citySection.php")) {
                replyJson(exchange, citySection(readBody(exchange)));
            } else if (path.equals(digest + "newsLetter.php")) {
                replyJson(exchange, dailyDigest());
            } else if (path.equals(URI.create(SEARCH_ID_URL).getPath())) {
                replyJson(exchange, searchById(query.get("guid")));
            } else if (path.equals(URI.create(SEARCH_TEXT_URL).getPath())) {
                replyJson(exchange, searchByText(query.get("str")));
            } else if (path.equals(URI.create(COMMENT_URL).getPath())) {
                replyJson(exchange, commentCount(query.get("host"), query.get("articleIds")));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                // Any name under /images/ that ends in .png gets the same 16x16 one-colour image;
                // the name selects nothing.
                reply(exchange, 200, "image/png", mPng);
            } else if (path.startsWith("/pages/") && mPages.has(path.substring("/pages/".length()))) {
                replyHtml(exchange, mPages.get(path.substring("/pages/".length())).getAsString());
            } else if (ARTICLE_PAGE.matcher(path).matches()) {
                articlePage(exchange, path);
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // A malformed request, such as a non-numeric pageNo or a body value that is not a
            // primitive, raises a RuntimeException and gets a 500 reply carrying the exception
            // text.
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The whole section configuration: home (banner, static page, widgets, personalize) and sections. */
    private JsonObject sectionList() {
        JsonObject data = object("home", mHome);
        data.add("section", mSections);
        return object("data", data);
    }

    /** One chunk per section asked for, the banner section's articles and the ids asked for. */
    private JsonObject newsFeed(JsonObject body) {
        JsonArray ids = body.has(BODY_SEC_IDS) && body.get(BODY_SEC_IDS).isJsonArray()
                ? body.getAsJsonArray(BODY_SEC_IDS) : new JsonArray();
        JsonArray personalizeId = new JsonArray();
        JsonArray chunks = new JsonArray();
        for (JsonElement id : ids) {
            String secId = id.getAsString();
            Integer number = parseInt(secId);
            if (number != null) {
                personalizeId.add(number);
            }
            JsonObject chunk = object("data", articles(articlesOf(secId), 0, FEED_SIZE));
            chunk.addProperty("sec_id", secId);
            chunks.add(chunk);
        }
        JsonObject feed = object("banner", articles(articlesOf(text(body, BODY_BANNER_ID)), 0, FEED_SIZE));
        feed.add("personalizeID", personalizeId);
        feed.add("articles", chunks);
        return object("newsFeed", feed);
    }

    /** Page N of a section's articles, PAGE_SIZE to a page; past the end the list is empty. */
    private JsonObject sectionContent(JsonObject body) {
        String secId = text(body, BODY_SEC_ID);
        Integer number = parseInt(secId);
        if (number == null || !mSectionById.containsKey(number)) {
            return object("data", JsonNull.INSTANCE);
        }
        // A pageNo below 1 is read as page 1; for example, pageNo 3 starts at article index 20 and
        // takes up to 10 articles.
        int page = body.has(BODY_PAGE) ? Math.max(1, body.get(BODY_PAGE).getAsInt()) : 1;
        JsonObject data = object("article", articles(articlesOf(secId), (page - 1) * PAGE_SIZE, PAGE_SIZE));
        data.addProperty("sname", mSectionById.get(number).get("secName").getAsString());
        return object("data", data);
    }

    /** The city sections, only those named (by id or name) in the request's values when it names any. */
    private JsonObject citySection(JsonObject body) {
        JsonArray cities = new JsonArray();
        for (JsonElement sub : mSectionById.get(CITIES_ID).getAsJsonArray("subSections")) {
            JsonObject city = sub.getAsJsonObject();
            // An empty body asks for every city; otherwise a city is chosen when any body value
            // equals its secId or, ignoring case, its secName.
            boolean asked = body.size() == 0;
            for (Map.Entry<String, JsonElement> param : body.entrySet()) {
                String value = param.getValue().getAsString();
                asked |= value.equals(city.get("secId").getAsString())
                        || value.equalsIgnoreCase(city.get("secName").getAsString());
            }
            if (asked) {
                cities.add(city);
            }
        }
        return object("data", cities);
    }

    private JsonObject dailyDigest() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement aid : mDigest) {
            list.add(mArticleById.get(aid.getAsInt()));
        }
        return object("data", object("nl", articles(list, 0, list.size())));
    }

    /** {"s":1,"data":[article]} for a known id, {"s":0,"data":[]} otherwise. */
    private JsonObject searchById(String guid) {
        Integer aid = parseInt(guid);
        JsonArray found = new JsonArray();
        if (aid != null && mArticleById.containsKey(aid)) {
            found.add(article(mArticleById.get(aid), false));
        }
        JsonObject response = object("data", found);
        response.addProperty("s", found.size() > 0 ? 1 : 0);
        return response;
    }

    /** Articles, newest first, whose title or text holds every word of the search. */
    private JsonObject searchByText(String text) {
        List<String> words = words(text == null ? "" : text);
        JsonArray found = new JsonArray();
        // A search with no letters or digits finds nothing rather than everything, because
        // containsAll of an empty list would match every article.
        for (JsonObject stored : words.isEmpty() ? Collections.<JsonObject>emptyList() : mArticles) {
            boolean all = words(stored.get("ti").getAsString() + " "
                    + stored.get("de").getAsString().replaceAll("<[^>]*>", " ")).containsAll(words);
            if (all) {
                JsonObject article = article(stored, false);
                JsonObject hit = new JsonObject();
                for (String field : SEARCH_FIELDS) {
                    hit.add(field, article.get(field));
                }
                found.add(hit);
            }
        }
        JsonObject response = object("data", found);
        response.addProperty("s", found.size() > 0 ? 1 : 0);
        return response;
    }

    /** The count of each article id asked for (0 when it has none); no host, no success. */
    private JsonObject commentCount(String host, String articleIds) {
        JsonObject response = new JsonObject();
        // Success needs a non-empty host and an articleIds value, but the host's value is never
        // compared with anything.
        response.addProperty("success", host != null && !host.isEmpty() && articleIds != null);
        JsonObject counts = new JsonObject();
        if (articleIds != null) {
            for (String id : articleIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    counts.addProperty(id.trim(), mComments.has(id.trim()) ? mComments.get(id.trim()).getAsInt() : 0);
                }
            }
        }
        response.add("data", counts);
        return response;
    }

    private void articlePage(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = ARTICLE_PAGE.matcher(path);
        matcher.matches();
        JsonObject stored = mArticleById.get(parseInt(matcher.group(1)));
        if (stored == null) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        replyHtml(exchange, "<html><body><h1>" + stored.get("ti").getAsString() + "</h1>"
                + stored.get("de").getAsString() + "</body></html>");
    }

    /** The stored articles of one section, newest first. */
    private List<JsonObject> articlesOf(String secId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject stored : mArticles) {
            if (stored.get("sid").getAsString().equals(secId)) {
                list.add(stored);
            }
        }
        return list;
    }

    private JsonArray articles(List<JsonObject> list, int from, int count) {
        JsonArray array = new JsonArray();
        for (int i = from; i < list.size() && i < from + count; i++) {
            array.add(article(list.get(i), false));
        }
        return array;
    }

    /**
     * An article as the API sends it: the stored fields plus what follows from them (section and
     * parent names, link, images, thumbnail, dates, ad split offsets) and, unless it is itself a
     * related article, its related articles.
     */
    private JsonObject article(JsonObject stored, boolean related) {
        JsonObject article = stored.deepCopy();
        article.remove("related");
        int aid = article.get("aid").getAsInt();
        JsonObject section = mSectionById.get(Integer.valueOf(article.get("sid").getAsString()));
        int parentId = section.has("parentId") ? section.get("parentId").getAsInt() : 0;
        JsonObject parent = mSectionById.get(parentId);
        String sectionName = section.get("secName").getAsString();
        article.addProperty("sname", sectionName);
        article.addProperty("parentId", parent == null ? "" : String.valueOf(parentId));
        article.addProperty("parentName", parent == null ? "" : parent.get("secName").getAsString());
        JsonArray sections = new JsonArray();
        sections.add(sectionOf(article.get("sid").getAsString(), sectionName));
        if (parent != null) {
            sections.add(sectionOf(String.valueOf(parentId), parent.get("secName").getAsString()));
        }
        article.add("sections", sections);
        // For example, section "City News" with aid 42 gives {base}/news/city-news/article42.ece,
        // which ARTICLE_PAGE matches and articlePage serves.
        article.addProperty("al", mBase + "/news/" + sectionName.toLowerCase(Locale.ROOT).replace(' ', '-')
                + "/article" + aid + ".ece");

        JsonArray images = article.has("me") ? article.getAsJsonArray("me") : new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            image.addProperty("im", mBase + "/images/FREE_660/" + aid + "-" + i + ".png");
            image.addProperty("im_v2", mBase + "/images/FREE_660/" + aid + "-" + i + "-v2.png");
        }
        article.add("me", images);
        article.addProperty("hi", images.size() > 0 ? 1 : 0);
        if (images.size() > 0) {
            JsonObject first = images.get(0).getAsJsonObject();
            article.addProperty("im_thumbnail", first.get("im").getAsString().replace("FREE_660", "SQUARE_170"));
            article.addProperty("im_thumbnail_v2", first.get("im_v2").getAsString().replace("FREE_660", "SQUARE_170"));
        }
        for (String field : TEXT_FIELDS) {
            if (!article.has(field)) {
                article.addProperty(field, "");
            }
        }
        if (!article.has("articleType")) {
            article.addProperty("articleType", "article");
        }
        if (!article.has("isArticleRestricted")) {
            article.addProperty("isArticleRestricted", "false");
        }

        String pd = article.get("pd").getAsString();
        if (!article.has("od")) {
            article.addProperty("od", pd);
        }
        article.addProperty("gmt", toGmt(pd));

        // The ad goes after the first paragraph, the second split after the fourth when more follow.
        String de = article.get("de").getAsString();
        List<Integer> ends = new ArrayList<>();
        Matcher matcher = PARAGRAPH_END.matcher(de);
        while (matcher.find()) {
            ends.add(matcher.end());
        }
        // Each offset is the index just past a </p>, plus one; for example, paragraph ends at 10,
        // 25, 40, 55 and 70 in an 80-character text give add_pos 11 and p4_pos 56, while a single
        // paragraph gives add_pos 0.
        article.addProperty("add_pos", ends.size() > 1 ? ends.get(0) + 1 : 0);
        article.addProperty("p4_pos", ends.size() > 4 && ends.get(3) < de.length() ? ends.get(3) + 1 : 0);

        article.addProperty("is_rn", related);
        if (!related) {
            JsonArray rn = new JsonArray();
            if (stored.has("related")) {
                for (JsonElement id : stored.getAsJsonArray("related")) {
                    // Related articles are built with related=true, so they get no rn of their own
                    // and the recursion stops after one level.
                    rn.add(article(mArticleById.get(id.getAsInt()), true));
                }
            }
            article.add("rn", rn);
        }
        return article;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject sectionOf(String id, String name) {
        JsonObject section = new JsonObject();
        section.addProperty("section_id", id);
        section.addProperty("section_name", name);
        return section;
    }

    /** "yyyy-MM-dd HH:mm:ss" of this machine's zone in GMT, as the app's date helpers read it. */
    private static String toGmt(String local) {
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // Parses in the JVM's default zone; with a default zone of GMT+5:30, a time of
            // 10:00:00 comes out as 04:30:00. Text that does not parse is returned unchanged.
            return gmtFormat.format(localFormat.parse(local));
        } catch (ParseException e) {
            return local;
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** The words of a text, in lower case. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static Integer parseInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        // An empty body, or JSON that is not an object, reads as an empty object, so each handler
        // sees absent keys instead of failing.
        JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static void replyJson(HttpExchange exchange, JsonObject json) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void replyHtml(HttpExchange exchange, String html) throws IOException {
        reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A PNG of one colour (8-bit RGB, no filter). */
    private static byte[] solidPng(int width, int height, int red, int green, int blue) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) red;
                raw[i++] = (byte) green;
                raw[i++] = (byte) blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        png.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes, 0, 4);
        png.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        png.write(sum, 0, 4);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }
}
