// Stands in for the app's own servers, in one small in-process HTTP server on 127.0.0.1:
//   <url>/api    the API host (NetService.API_URL): /decks, /topdecks/{d}, /decks/{id}, /decks/{id}.ydk, /decks/{id}/fav,
//                /cards/suggestions, /sync
//   <url>/res    the resource host (NetService.RES_URL): /img/cards.json
//   <url>/img    the card-image host (ext/ygo/CardExt.kt cardImageUri, Card.URL_CARD_ICON, Card.URL_CARD_PREVIEW): any .../<name>.jpg
//   <url>/files/db/  the card-data download host (DbDownloadWorker.BASE_URL)
//   <url>/ebay   the eBay Finding API (EBAY_URL of NetService and CardPriceFragment)
//   <url>/auth/v1/  the Supabase auth server (the Supabase URL is <url>): Google sign-in, see SupabaseAuth
// It does the work on its own data: made-up cards from cards.sql, decks and sync data that clients and tests send.
package com.rentetec.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/** The stand-in server. {@link #start()}, {@link #url()}, {@link #stop()}; seeding methods for tests below. */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long DAY = 86_400_000L;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path workDir;
    private final String url;
    private final CardData cards;
    private final SyncStore sync = new SyncStore();
    private final DeckStore decks = new DeckStore(sync);
    private final EbayCatalog ebay;
    private final SupabaseAuth auth;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(boolean sampleDecks) throws IOException {
        workDir = Files.createTempDirectory("ygodeck-stubs");
        workDir.toFile().deleteOnExit(); // for a server nobody stops (after the file inside, see CardData)
        try {
            cards = new CardData(workDir);
        } catch (RuntimeException e) {
            deleteWorkDir();
            throw e;
        }
        ebay = new EbayCatalog(cards);
        if (sampleDecks) seedSamples();
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        auth = new SupabaseAuth(url);
    }

    /** Starts on a free port of 127.0.0.1 with a few sample shared decks (with views and favourites). */
    public static StubServer start() {
        return start(true);
    }

    /** Starts on a free port; with sampleDecks false it holds no shared deck until a test adds one. */
    public static StubServer start(boolean sampleDecks) {
        try {
            return new StubServer(sampleDecks);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return url;
    }

    /** For NetService.API_URL. */
    public String apiUrl() {
        return url + "/api";
    }

    /** For NetService.RES_URL. */
    public String resUrl() {
        return url + "/res";
    }

    /** Replaces "https://img.cardimages.example" in cardImageUri (and the card-image hosts of Card.kt). */
    public String imageUrl() {
        return url + "/img";
    }

    /** For DbDownloadWorker.BASE_URL (ends with '/'; the worker appends the file name). */
    public String downloadBaseUrl() {
        return url + "/files/db/";
    }

    /** The Supabase URL (supabase-kt's supabaseUrl): auth answers under /auth/v1/. */
    public String supabaseUrl() {
        return url;
    }

    /** The EBAY_URL format (one %s for the card name), on this server. */
    public String ebayUrlFormat() {
        return url + "/ebay?OPERATION-NAME=findItemsAdvanced&SERVICE-VERSION=1.13.0&SECURITY-APPNAME=YOUR_EBAY_APP_ID"
                + "&RESPONSE-DATA-FORMAT=JSON&REST-PAYLOAD=true&paginationInput.entriesPerPage=50&keywords=yugioh %s";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        deleteWorkDir();
    }

    private void deleteWorkDir() {
        try (Stream<Path> s = Files.walk(workDir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp files only
        }
    }

    // ================================================================ seeding and inspection (tests)

    /**
     * Adds a shared deck. packedCards: card id -> main count | side count << 4 (extra-deck cards count
     * as main). Returns its id.
     */
    public synchronized String addSharedDeck(String user, String name, String note, int format, Map<Integer, Integer> packedCards) {
        return addSharedDeck(null, user, null, name, note, format, 0, null, packedCards, System.currentTimeMillis());
    }

    /** Full form; id null = generated, icon = image id ("5106") or null, createdAt in epoch ms. */
    public synchronized String addSharedDeck(String id, String user, String userPic, String name, String note, int format,
                                             int color, String icon, Map<Integer, Integer> packedCards, long createdAt) {
        DeckStore.Deck d = new DeckStore.Deck();
        d.id = id != null ? id : decks.newId();
        d.owner = user;
        d.name = name;
        d.note = note;
        d.format = format;
        d.color = color;
        d.icon = icon;
        d.createdAt = createdAt;
        d.cards = new LinkedHashMap<>(new java.util.TreeMap<>(packedCards)); // by card id
        if (userPic != null || !decks.profiles.containsKey(user)) {
            String[] old = decks.profiles.get(user);
            decks.profiles.put(user, new String[] {old != null ? old[0] : user, userPic != null ? userPic : old != null ? old[1] : null});
        }
        decks.seeded.put(d.id, d);
        return d.id;
    }

    /** Records a view of a deck by a user (null = signed out) at a time (epoch ms). */
    public synchronized void addView(String deckId, String userId, long epochMillis) {
        decks.view(deckId, userId, epochMillis);
    }

    public synchronized void setFavorite(String deckId, String userId, boolean favorite, long epochMillis) {
        decks.fav(deckId, userId, favorite, epochMillis);
    }

    public synchronized int viewCount(String deckId) {
        return decks.viewCount(deckId);
    }

    public synchronized int favoriteCount(String deckId) {
        return decks.favCount(deckId);
    }

    /** The name (and picture URL, may be null) shown as SharedDeck.user / userPic for a user id. */
    public synchronized void setUserProfile(String userId, String name, String pictureUrl) {
        decks.profiles.put(userId, new String[] {name, pictureUrl});
    }

    /** Everything stored by /sync for a user, as Sync.Data JSON ({decks, colls, deckCards, collCards}). */
    public synchronized JsonObject syncData(String userId) {
        return sync.snapshot(userId);
    }

    public synchronized String syncDataJson(String userId) {
        return GSON.toJson(sync.snapshot(userId));
    }

    /** Stores Sync.Data JSON as if another device of that user had synced it; the next /sync returns it. */
    public synchronized String putSyncData(String userId, String syncDataJson) {
        return Long.toString(sync.put(userId, JsonParser.parseString(syncDataJson).getAsJsonObject()));
    }

    /** Card ids of the served card data. */
    public List<Integer> cardIds() {
        List<Integer> out = new ArrayList<>();
        for (CardData.CardRow c : cards.cards) out.add(c.id);
        return out;
    }

    // ---------------------------------------------------------------- Supabase sign-in (SupabaseAuth)

    /**
     * The Google account that signs in at the next GET /auth/v1/authorize (and later ones, until changed);
     * its picture is one on this server. By default "Sam Taylor", sam.taylor@example.com.
     */
    public void setNextGoogleUser(String name, String email) {
        auth.setNextGoogleUser(name, email, null);
    }

    /** As {@link #setNextGoogleUser(String, String)} with a picture URL of the test's choice. */
    public void setNextGoogleUser(String name, String email, String pictureUrl) {
        auth.setNextGoogleUser(name, email, pictureUrl);
    }

    /** The user id (a UUID, the JWT's sub and so the API's user id) that a Google account signs in as. */
    public static String googleUserId(String email) {
        return SupabaseAuth.userIdForEmail(email);
    }

    /**
     * What the browser does with a sign-in URL from supabase-kt (getOAuthUrl: {@code <url>/auth/v1/authorize?provider=google&redirect_to=...}):
     * signs in the chosen Google account and returns where the server sends the browser back to, e.g.
     * {@code com.rentetec.ygodeck://login#access_token=...&refresh_token=...} (implicit flow) or
     * {@code com.rentetec.ygodeck://login?code=...} (PKCE flow). Null if the server does not redirect.
     */
    public String signInRedirect(String authorizeUrl) {
        java.net.URI u = java.net.URI.create(authorizeUrl);
        List<String> seg = new ArrayList<>();
        for (String s : u.getRawPath().split("/")) if (!s.isEmpty()) seg.add(decode(s));
        if (seg.size() < 3 || !seg.get(0).equals("auth") || !seg.get(1).equals("v1")) {
            throw new IllegalArgumentException("not an auth URL of this server: " + authorizeUrl);
        }
        requests.add("GET " + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()));
        Reply r = auth.route("GET", seg.subList(2, seg.size()), parseQuery(u.getRawQuery()), null, new JsonObject());
        return r.headers.get("Location");
    }

    /** True while the user has a session that was not signed out (POST /auth/v1/logout ends it). */
    public boolean isSignedIn(String userId) {
        return auth.isSignedIn(userId);
    }

    /** True for an access token this server issued that is not expired and whose session is live. */
    public boolean isValidAccessToken(String accessToken) {
        return auth.isValidAccessToken(accessToken);
    }

    /** "METHOD /path?query" of every request served so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The user id a bearer token stands for: "sub" of a JWT (header.payload.signature) payload, else
     * the token itself; null for none, "" or "null" (the app sends "bearer null" when signed out).
     */
    public static String userIdForToken(String token) {
        JsonObject claims = claims(token);
        if (claims != null && claims.has("sub")) return claims.get("sub").getAsString();
        if (token == null || token.isBlank() || token.equals("null")) return null;
        return token;
    }

    static JsonObject claims(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] json = Base64.getUrlDecoder().decode(parts[1].replace('+', '-').replace('/', '_').replace("=", ""));
            JsonElement e = JsonParser.parseString(new String(json, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Sample decks of the made-up archetypes by three sample users, with views and favourites spread over 60 days. */
    private void seedSamples() {
        long now = System.currentTimeMillis();
        setUserProfile("sample-ada", "Ada", null);
        setUserProfile("sample-bram", "Bram", null);
        setUserProfile("sample-cyra", "Cyra", null);
        String[][] plan = {
            {"sample-ada", "Lanternkin", "Lantern Parade", "Summon the little lights early, then the High Lantern."},
            {"sample-bram", "Tidewright", "Harbor Gate Control", "Slow and steady: Buoy protects the crew."},
            {"sample-cyra", "Mossgrove", "Mossgrove Wall", "Thornback and the Elder Oak hold the line."},
            {"sample-ada", "Clockmoth", "Clockmoth Scales", "Pendulum turns with Tinker and Chronowing."},
        };
        int[] colours = {0xFFE5A50A, 0xFF1E6FB8, 0xFF3C8D2F, 0xFF7A4FB5};
        List<Integer> generic = new ArrayList<>();
        for (CardData.CardRow c : cards.cards) {
            if ((c.color == 7 || c.color == 8) && !startsWithAny(c.name, plan)) generic.add(c.id);
        }
        for (int i = 0; i < plan.length; i++) {
            LinkedHashMap<Integer, Integer> packed = new LinkedHashMap<>();
            String icon = null;
            for (CardData.CardRow c : cards.cards) {
                if (!c.name.startsWith(plan[i][1]) || c.color == 9) continue;
                int max = c.banTcg == null ? 0 : Math.max(0, Math.min(3, c.banTcg));
                int main = Math.min(max, c.isExtra() ? 1 : 3);
                if (main > 0) {
                    packed.put(c.id, main);
                    if (icon == null && c.images.size() > 0) icon = c.images.get(0);
                }
            }
            // two generic spells/traps allowed in the format, in the side deck
            int added = 0;
            for (int k = 0; added < 2 && k < generic.size(); k++) {
                CardData.CardRow c = cards.card(generic.get((i * 2 + k) % generic.size()));
                int max = c.banTcg == null ? 0 : Math.max(0, Math.min(3, c.banTcg));
                if (max == 0) continue;
                packed.merge(c.id, Math.min(2, max) << 4, (a, b) -> a | b);
                added++;
            }
            String id = addSharedDeck(String.format(Locale.US, "SAMPLE%02d", i + 1), plan[i][0], null, plan[i][2],
                    plan[i][3], 1, colours[i], icon, packed, now - (i * 9L + 2) * DAY);
            // activity: deck i gets fewer events the later it is in the plan, spread over 60 days;
            // the last one has none in the past 7 days
            String[] users = {"sample-ada", "sample-bram", "sample-cyra"};
            for (int v = 0; v < 12 - 2 * i; v++) addView(id, users[v % 3], now - (v * 5L + i * 3L) * DAY - 3_600_000L);
            for (int f = 0; f < 3 - i && f < users.length; f++) setFavorite(id, users[f], true, now - (f * 20L + 1) * DAY);
        }
    }

    private static boolean startsWithAny(String name, String[][] plan) {
        for (String[] p : plan) if (name.startsWith(p[1])) return true;
        return false;
    }

    // ================================================================ HTTP

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers;

        Reply(int status, String type, byte[] body) {
            this(status, type, body, Collections.emptyMap());
        }

        Reply(int status, String type, byte[] body, Map<String, String> headers) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.headers = headers;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** ApiError {statusCode, error, message} as the app's client reads non-2xx bodies. */
    private static Reply error(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return json(status, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            reply = route(ex, ex.getRequestMethod().toUpperCase(Locale.ROOT), path, parseQuery(query));
        } catch (RuntimeException e) {
            reply = error(500, "Internal Server Error", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(reply.body.length));
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        byte[] b = ex.getRequestBody().readAllBytes();
        if (b.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String user(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "bearer ", 0, 7)) h = h.substring(7).trim();
        return userIdForToken(h);
    }

    /** A user seen with a JWT gets the JWT's name and picture as profile, unless one is set already. */
    private synchronized void profileFromToken(HttpExchange ex, String user) {
        if (user == null || decks.profiles.containsKey(user)) return;
        String h = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject c = claims(h == null ? null : h.replaceFirst("(?i)^\\s*bearer\\s+", "").trim());
        if (c == null) return;
        JsonObject meta = c.has("user_metadata") && c.get("user_metadata").isJsonObject() ? c.getAsJsonObject("user_metadata") : new JsonObject();
        String name = firstString(meta, "full_name", "name", "user_name");
        if (name == null) name = firstString(c, "name", "email");
        String pic = firstString(meta, "avatar_url", "picture");
        if (pic == null) pic = firstString(c, "picture");
        decks.profiles.put(user, new String[] {name != null ? name : user, pic});
    }

    static String firstString(JsonObject o, String... keys) {
        for (String k : keys) {
            String s = SyncStore.string(o, k);
            if (s != null && !s.isBlank()) return s;
        }
        return null;
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Reply route(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
        String[] seg = Stream.of(path.split("/")).filter(s -> !s.isEmpty()).map(StubServer::decode).toArray(String[]::new);
        if (seg.length == 0) {
            return new Reply(200, "text/plain; charset=utf-8",
                    ("ygodeck stand-in server\napi " + apiUrl() + "\nres " + resUrl() + "\nimg " + imageUrl()
                            + "\nfiles " + downloadBaseUrl() + "\nebay " + url + "/ebay\nsupabase " + supabaseUrl() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        boolean get = method.equals("GET") || method.equals("HEAD");
        switch (seg[0]) {
            case "api":
                return api(ex, method, seg, q);
            case "res":
                if (get && seg.length == 3 && seg[1].equals("img") && seg[2].equals("cards.json")) {
                    return json(200, GSON.toJsonTree(cards.imageVersion));
                }
                return error(404, "Not Found", "no resource " + path);
            case "img": {
                if (!get) return error(405, "Method Not Allowed", method);
                if (seg.length < 2) return error(404, "Not Found", "no image name");
                String file = seg[seg.length - 1];
                String name = file.replaceFirst("(?i)\\.(jpe?g|png)$", "");
                int size = 2;
                for (String s : seg) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("s(\\d)q\\d+").matcher(s);
                    if (m.matches()) size = Integer.parseInt(m.group(1));
                }
                return new Reply(200, "image/jpeg", cards.picture(name, size));
            }
            case "files": {
                if (!get) return error(405, "Method Not Allowed", method);
                String file = seg[seg.length - 1];
                byte[] b = seg.length >= 2 ? cards.file(file) : null;
                if (b == null) return error(404, "Not Found", "no file " + path);
                return new Reply(200, file.endsWith(".zip") ? "application/zip" : "application/sql; charset=utf-8", b);
            }
            case "ebay":
                return ebay(seg, q);
            case "auth":
                if (seg.length >= 2 && seg[1].equals("v1")) {
                    JsonObject b = new JsonObject();
                    try {
                        if (method.equals("POST")) b = body(ex);
                    } catch (RuntimeException e) {
                        // not JSON: the route answers for what is missing
                    }
                    return auth.route(method, List.of(seg).subList(2, seg.length), q, ex.getRequestHeaders().getFirst("Authorization"), b);
                }
                return error(404, "Not Found", "no route " + path);
            default:
                return error(404, "Not Found", "no route " + path);
        }
    }

    private Reply ebay(String[] seg, Map<String, String> q) {
        if (seg.length == 1 || seg[1].equals("search")) {
            int limit = Math.max(1, Math.min(100, intParam(q, "paginationInput.entriesPerPage", 50)));
            return json(200, ebay.response(q.get("keywords"), limit, url));
        }
        if (seg.length == 3 && seg[1].equals("item")) {
            EbayCatalog.Item it = ebay.find(seg[2]);
            if (it == null) return error(404, "Not Found", "no item " + seg[2]);
            String html = "<!doctype html><title>" + esc(it.title) + "</title><h1>" + esc(it.title) + "</h1><p>USD "
                    + it.price + " &middot; " + esc(it.condition) + " &middot; " + esc(it.location) + "</p>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return error(404, "Not Found", "no eBay route");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Reply api(HttpExchange ex, String method, String[] seg, Map<String, String> q) throws IOException {
        String user = user(ex);
        profileFromToken(ex, user);
        String r = seg.length > 1 ? seg[1] : "";
        boolean get = method.equals("GET") || method.equals("HEAD");
        boolean post = method.equals("POST");
        synchronized (this) {
            // GET /decks?keyword&offset&limit[&myView=1|&myFav=1]
            if (r.equals("decks") && seg.length == 2) {
                if (!get) return error(405, "Method Not Allowed", method);
                int offset = intParam(q, "offset", 0);
                int limit = Math.max(0, Math.min(100, intParam(q, "limit", 20)));
                boolean myView = intParam(q, "myView", 0) == 1;
                boolean myFav = intParam(q, "myFav", 0) == 1;
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                for (DeckStore.Deck d : decks.list(q.get("keyword"), offset, limit, myView, myFav, user)) a.add(decks.json(d, user));
                return json(200, a);
            }
            // GET /decks/{id}.ydk  the deck as a YDK file (the links the app imports), cards by id
            if (r.equals("decks") && seg.length == 3 && seg[2].endsWith(".ydk")) {
                if (!get) return error(405, "Method Not Allowed", method);
                DeckStore.Deck d = decks.find(seg[2].substring(0, seg[2].length() - 4));
                if (d == null) return error(404, "Not Found", "no deck " + seg[2]);
                return new Reply(200, "text/plain; charset=utf-8", ydk(d).getBytes(StandardCharsets.UTF_8));
            }
            // GET /decks/{id}  (counts a view)
            if (r.equals("decks") && seg.length == 3) {
                if (!get) return error(405, "Method Not Allowed", method);
                DeckStore.Deck d = decks.find(seg[2]);
                if (d == null) return error(404, "Not Found", "no deck " + seg[2]);
                decks.view(d.id, user, System.currentTimeMillis());
                return json(200, decks.json(d, user));
            }
            // POST /decks/{id}/fav {"favorite":1|0}
            if (r.equals("decks") && seg.length == 4 && seg[3].equals("fav")) {
                if (!post) return error(405, "Method Not Allowed", method);
                if (user == null) return error(401, "Unauthorized", "sign in to set favourites");
                DeckStore.Deck d = decks.find(seg[2]);
                if (d == null) return error(404, "Not Found", "no deck " + seg[2]);
                boolean on = SyncStore.bool(body(ex), "favorite");
                decks.fav(d.id, user, on, System.currentTimeMillis());
                JsonObject o = new JsonObject();
                o.addProperty("id", d.id);
                o.addProperty("myFav", on);
                o.addProperty("favorite", decks.favCount(d.id));
                return json(200, o);
            }
            // GET /topdecks/{duration}
            if (r.equals("topdecks") && seg.length <= 3) {
                if (!get) return error(405, "Method Not Allowed", method);
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                for (DeckStore.Deck d : decks.top(seg.length == 3 ? seg[2] : "7d", 50)) a.add(decks.json(d, user));
                return json(200, a);
            }
            // GET /cards/suggestions?ids=1,2,3
            if (r.equals("cards") && seg.length == 3 && seg[2].equals("suggestions")) {
                if (!get) return error(405, "Method Not Allowed", method);
                Set<Integer> ids = new LinkedHashSet<>();
                for (String s : q.getOrDefault("ids", "").split("[,\\s]+")) {
                    try {
                        if (!s.isEmpty()) ids.add(Integer.parseInt(s));
                    } catch (NumberFormatException ignored) {
                        // not a card id
                    }
                }
                return json(200, GSON.toJsonTree(decks.suggest(ids, 30)));
            }
            // POST /sync  body Sync {sync, data} -> Sync
            if (r.equals("sync") && seg.length == 2) {
                if (!post) return error(405, "Method Not Allowed", method);
                if (user == null) return error(401, "Unauthorized", "sign in to sync");
                return json(200, sync.sync(user, body(ex)));
            }
        }
        return error(404, "Not Found", "no API route /" + String.join("/", seg));
    }

    private String ydk(DeckStore.Deck d) {
        StringBuilder main = new StringBuilder("#main\n"), extra = new StringBuilder("#extra\n"), side = new StringBuilder("!side\n");
        for (Map.Entry<Integer, Integer> e : d.cards.entrySet()) {
            boolean isExtra = cards.cards.stream().anyMatch(c -> c.id == e.getKey() && c.isExtra());
            for (int i = 0; i < (e.getValue() & 15); i++) (isExtra ? extra : main).append("#ygodeckID-").append(e.getKey()).append('\n');
            for (int i = 0; i < e.getValue() >> 4; i++) side.append("#ygodeckID-").append(e.getKey()).append('\n');
        }
        return "#ygodeck-name: " + d.name + "\n#ygodeck-format: " + d.format + "\n" + main + extra + side;
    }

    /** Runs the server until the process is ended: prints its URLs. Args: [--no-samples]. */
    public static void main(String[] args) throws InterruptedException {
        boolean samples = args.length == 0 || !args[0].equals("--no-samples");
        StubServer s = start(samples);
        System.out.println("url      " + s.url());
        System.out.println("API_URL  " + s.apiUrl());
        System.out.println("RES_URL  " + s.resUrl());
        System.out.println("images   " + s.imageUrl());
        System.out.println("download " + s.downloadBaseUrl());
        System.out.println("ebay     " + s.ebayUrlFormat());
        System.out.println("supabase " + s.supabaseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await(Long.MAX_VALUE, TimeUnit.DAYS);
    }
}
