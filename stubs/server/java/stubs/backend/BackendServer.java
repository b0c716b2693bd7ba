/*
 * Stand-in for the app's backend (the web service behind ApiService and DriverService), which
 * cannot be had here. A small server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 at a
 * free port, answering every endpoint of both Retrofit services with the JSON shapes of the app's
 * model classes, from its seed data (seed.json beside this class) and the state the calls build.
 * Success is {"status":200,...}; a refusal is HTTP 200 with another status and a message in the
 * body (the app reads BaseResponseModel.isOk/message). Every call but register/verify needs
 * "Authorization: Basic base64(token:phone)" of a live session, else HTTP 401.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All mutable state below is read and changed only while holding this object's monitor: the
 * request path takes it in handle, and the public accessors are synchronized on the same object.
 */
public final class BackendServer {
    /** An offer sent through requestOrder. */
    public record Offer(String orderID, String phone, String price) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Each new profile gets every one of these keys set to "", so reads of an unset field give ""
     * rather than a missing key.
     */
    private static final String[] USER_KEYS = {"address", "cartDriver", "cartMelliModir", "cartNavgan",
            "cityID", "coName", "code", "codeMelli", "emPhone", "name", "pelak1", "pelak2", "pelakHarf",
            "pelakIran", "phone", "profileImage", "rooznameOrParvane", "shenaseSherkat", "status",
            "statusMessage", "typeID", "userID", "userType"};
    /**
     * Names that skip the session check; answer receives a null phone for them.
     */
    private static final Set<String> OPEN = Set.of("register", "verify");
    /**
     * Both formats are applied in comments() to a comment's time in the server's default zone.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SHORT_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /**
     * Kept as parsed; the constructor stamps each city with its province id and each loader with
     * its fleet id.
     */
    private final JsonArray provinces, fleets, loadTypes;
    /**
     * These index the very objects inside provinces and fleets by their id, so a stamp added there
     * shows through both.
     */
    private final Map<String, JsonObject> cities = new HashMap<>(), loaders = new HashMap<>();
    /**
     * Keeps the seed's order; getOrders re-sorts by creation time anyway.
     */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Set<String> seedFavorites = new LinkedHashSet<>();
    /**
     * codes holds the pending verify code per phone; userTypes holds the userType sent to
     * register, read when that phone's profile is first made.
     */
    private final Map<String, String> codes = new HashMap<>(), userTypes = new HashMap<>();
    /**
     * Session token to phone; a token is valid only while it is a key here.
     */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    /**
     * favorites is filled once per phone when its profile is made; coDrivers maps a phone to the
     * phones it added, in the order added.
     */
    private final Map<String, Set<String>> favorites = new HashMap<>(), coDrivers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Holds at most one offer per order and phone, since requestOrder removes the earlier one
     * first.
     */
    private final List<Offer> offers = new ArrayList<>();
    /**
     * The first profile made gets userID "100"; upload keys are numbered img1-, img2- and so on.
     */
    private int nextUserId = 100, nextFile = 1;

    private BackendServer() throws IOException {
        JsonObject seed;
        try (var in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubs/backend/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        provinces = seed.getAsJsonArray("provinces");
        fleets = seed.getAsJsonArray("fleets");
        loadTypes = seed.getAsJsonArray("loadTypes");
        // Cities get their province id here so place(city, null) can fill parentID from it.
        for (JsonElement p : provinces)
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                c.getAsJsonObject().addProperty("province", str(p, "id"));
                cities.put(str(c, "id"), c.getAsJsonObject());
            }
        for (JsonElement f : fleets)
            for (JsonElement l : f.getAsJsonObject().getAsJsonArray("loaders")) {
                l.getAsJsonObject().addProperty("fleet", str(f, "id"));
                loaders.put(str(l, "id"), l.getAsJsonObject());
            }
        // One instant for all seed ages, so they stay consistent: ageMinutes 30 gives created =
        // now − 1,800,000 ms.
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("created", now - o.get("ageMinutes").getAsLong() * 60_000);
            for (JsonElement c : o.getAsJsonArray("comments"))
                c.getAsJsonObject().addProperty("time", now - c.getAsJsonObject().get("ageMinutes").getAsLong() * 60_000);
            if (o.get("favorite").getAsBoolean()) seedFavorites.add(str(o, "orderID"));
            orders.put(str(o, "orderID"), o);
        }
        // Drivers come after orders on purpose: profile() copies seedFavorites, which must already
        // be complete. Seed fields then overwrite the blank defaults, userID included when the
        // seed gives one.
        for (JsonElement d : seed.getAsJsonArray("drivers")) {
            JsonObject u = profile(str(d, "phone"));
            d.getAsJsonObject().entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        }
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context for "/" sends every path, files included, to handle.
        http.createContext("/", this::handle);
    }

    /** Starts a server with fresh seed state on 127.0.0.1 at a free port. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.http.start();
        return s;
    }

    /**
     * Reads the port actually bound, which is known only after create.
     */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The baseURL getProfile answers: an uploaded key appended to it fetches the file. */
    public String filesUrl() { return baseUrl() + "files/"; }

    public void stop() { http.stop(0); }

    /** The code register last "sent" to this phone and verify has not used yet, or null. */
    public synchronized String codeFor(String phone) { return codes.get(phone); }

    /** Opens a session as verify does (creating the profile if new) and returns its token. */
    public synchronized String signIn(String phone) {
        // Makes sure the account exists before a session points at it.
        profile(phone);
        // A random UUID with its dashes removed, so 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return token;
    }

    /** Ends every session, so each later call with a stored token gets HTTP 401. */
    public synchronized void dropSessions() { sessions.clear(); }

    /**
     * A copy, so callers can neither change the list nor iterate it outside the lock.
     */
    public synchronized List<Offer> offers() { return new ArrayList<>(offers); }

    public synchronized byte[] file(String key) { return files.get(key); }

    /** A copy of the stored profile of this phone, or null when it has none. */
    public synchronized JsonObject profileOf(String phone) {
        JsonObject u = profiles.get(phone);
        // A deep copy, so a caller's edits never reach server state.
        return u == null ? null : u.deepCopy();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + start().baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The path without its leading slash: "/getOrder" gives "getOrder".
            String name = ex.getRequestURI().getPath().substring(1);
            // Read once up front, since both form parsing and upload need the raw bytes.
            byte[] body = ex.getRequestBody().readAllBytes();
            // File downloads need no session and bypass the endpoint switch.
            if (name.startsWith("files/")) {
                byte[] data = file(name.substring(6));
                if (data == null) send(ex, 404, refusal(404, "فایل پیدا نشد").toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                else send(ex, 200, data, URLConnection.guessContentTypeFromName(name) == null ? "application/octet-stream" : URLConnection.guessContentTypeFromName(name));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> f = new HashMap<>();
            // Query first, then body, so a body field overrides a query field with the same name.
            form(ex.getRequestURI().getRawQuery(), f);
            // Multipart bodies are not form-decoded; upload parses them itself.
            if (type == null || !type.startsWith("multipart/")) form(new String(body, StandardCharsets.UTF_8), f);
            JsonObject out;
            int code = 200;
            synchronized (this) {
                String phone = OPEN.contains(name) ? null : signedIn(ex.getRequestHeaders().getFirst("Authorization"));
                // Only known endpoints answer 401; an unknown name falls through to answer, which
                // returns null and becomes 404 whatever the credentials.
                if (!OPEN.contains(name) && phone == null && isEndpoint(name)) {
                    code = 401;
                    out = refusal(401, "نشست معتبر نیست؛ دوباره وارد شوید");
                } else out = answer(name, phone, f, type, body);
            }
            if (out == null) { code = 404; out = refusal(404, "no such endpoint: " + name); }
            send(ex, code, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, refusal(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            // Closes the exchange on every path, error paths included.
            ex.close();
        }
    }

    /**
     * Each authenticated case of answer must be listed here; a case left out would run with a null
     * phone instead of getting 401.
     */
    private static boolean isEndpoint(String name) {
        return Set.of("UploadFiles", "setProfile", "getProfile", "getType", "addDriver", "getCoDriver", "getCity",
                "getLoadType", "getOrder", "getOrderClient", "getAllComment", "getOrderDetail", "requestOrder",
                "addComment").contains(name);
    }

    private JsonObject answer(String name, String phone, Map<String, String> f, String type, byte[] body) {
        return switch (name) {
            case "register" -> register(f);
            case "verify" -> verify(f);
            case "UploadFiles" -> upload(type, body);
            case "setProfile" -> setProfile(phone, f);
            case "getProfile" -> getProfile(phone);
            case "getType" -> getType(f);
            case "addDriver" -> addDriver(phone, f);
            case "getCoDriver" -> getCoDriver(phone);
            case "getCity" -> getCity(f);
            // Load types are filtered by the optional search text and renamed id to loadTypeID.
            case "getLoadType" -> list("lst", loadTypes, t -> matches(t, f), t -> obj("loadTypeID", str(t, "id"), "title", str(t, "title")));
            case "getOrder" -> getOrders(phone, f, false);
            case "getOrderClient" -> getOrders(phone, f, true);
            case "getAllComment" -> getComments(phone, f);
            case "getOrderDetail" -> getOrderDetail(phone, f);
            case "requestOrder" -> requestOrder(phone, f);
            case "addComment" -> addComment(phone, f);
            default -> null;
        };
    }

    /**
     * Expects "Basic " + base64("token:phone"); returns the phone only when that token's session
     * belongs to that very phone, else null.
     */
    private String signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String cred;
        try {
            cred = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Splits at the first colon, so a colon may appear in the phone part but not in the token.
        int colon = cred.indexOf(':');
        if (colon < 0) return null;
        String phone = cred.substring(colon + 1);
        return phone.equals(sessions.get(cred.substring(0, colon))) ? phone : null;
    }

    // ---- endpoints ----

    private JsonObject register(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        // Accepts 0 followed by ten digits, 11 in all, such as 09123456789.
        if (!phone.matches("0\\d{10}")) return refusal(400, "شماره تلفن نامعتبر است");
        // Zero-padded to four digits, so 42 becomes "0042"; Locale.ROOT keeps the digits ASCII.
        String code = String.format(java.util.Locale.ROOT, "%04d", random.nextInt(10_000));
        // A second register replaces the earlier code for the phone.
        codes.put(phone, code);
        userTypes.put(phone, f.getOrDefault("userType", "1"));
        // Printed to standard output in place of an SMS; codeFor returns the same value.
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return ok("کد تأیید ارسال شد");
    }

    private JsonObject verify(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        String code = codes.get(phone);
        // A wrong code leaves the stored one in place, so the user may try again.
        if (code == null || !code.equals(f.get("code"))) return refusal(400, "کد تأیید اشتباه است");
        // Removed on success, so each code signs in once.
        codes.remove(phone);
        // The session token travels back as the message.
        return ok(signIn(phone));
    }

    private JsonObject upload(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return refusal(400, "درخواست چندبخشی نیست");
        // Takes the boundary parameter without quotes: boundary="xyz"; charset=x gives "--xyz".
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes one to one, so the part's bytes come back unchanged.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            // Only a part whose form name is img is stored; other parts are skipped.
            if (!Pattern.compile("(?i)content-disposition:[^\r\n]*[; ]name=\"img\"").matcher(head).find()) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String data = part.substring(h + 4);
            // Drops the CRLF that precedes the next boundary line, so the stored bytes are the
            // file alone.
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            // Unsafe filename characters become underscores: "my photo.jpg" with nextFile 3 gives
            // key "img3-my_photo.jpg".
            String key = "img" + nextFile++ + "-" + (m.find() ? m.group(1) : "file").replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
            // Returns after the first img part; any later one is ignored.
            return ok(key);
        }
        return refusal(400, "فایل img ارسال نشد");
    }

    private JsonObject setProfile(String phone, Map<String, String> f) {
        JsonObject u = profile(phone);
        // Every form field is stored as a string, unknown keys included; phone and userID stay as
        // the server assigned them.
        f.forEach((k, v) -> { if (!k.equals("phone") && !k.equals("userID")) u.addProperty(k, v); });
        return ok("پروفایل ذخیره شد");
    }

    private JsonObject getProfile(String phone) {
        JsonObject out = ok("");
        // baseURL lets the app append the profileImage key to fetch the upload.
        out.add("user", profile(phone).deepCopy());
        out.addProperty("baseURL", filesUrl());
        return out;
    }

    private JsonObject getType(Map<String, String> f) {
        String id = f.get("id");
        // Without id: the fleets; with id: that fleet's loaders, or an empty list when no fleet
        // has that id.
        if (id == null) return list("lst", fleets, x -> true, x -> obj("title", str(x, "title"), "typeID", str(x, "id")));
        return list("lst", children(fleets, id, "loaders"), x -> true, this::loader);
    }

    private JsonObject getCity(Map<String, String> f) {
        String id = f.get("id");
        // A province carries its own id in parentID (the app sends that back as "id" for its
        // cities); a city carries its province in parentID and its own id in userID.
        if (id == null) return list("lst", provinces, x -> matches(x, f), x -> place(x, str(x, "id")));
        return list("lst", children(provinces, id, "cities"), x -> matches(x, f), x -> place(x, id));
    }

    /**
     * Checks run in order: empty phone, own phone, unknown phone, already added; only then is the
     * pair stored.
     */
    private JsonObject addDriver(String phone, Map<String, String> f) {
        String other = f.getOrDefault("phone", "").trim();
        if (other.isEmpty()) return refusal(400, "شماره تلفن را وارد کنید");
        if (other.equals(phone)) return refusal(400, "نمی‌توانید خودتان را اضافه کنید");
        if (!profiles.containsKey(other)) return refusal(404, "راننده‌ای با این شماره ثبت نشده است");
        if (!coDrivers.computeIfAbsent(phone, k -> new LinkedHashSet<>()).add(other))
            return refusal(409, "این راننده قبلاً اضافه شده است");
        return ok("راننده اضافه شد");
    }

    private JsonObject getCoDriver(String phone) {
        JsonArray lst = new JsonArray();
        // Listed in the order they were added; dname falls back to the phone when the profile has
        // no name.
        for (String p : coDrivers.getOrDefault(phone, Set.of())) {
            JsonObject u = profiles.get(p);
            lst.add(obj("did", str(u, "userID"), "dname", str(u, "name").isEmpty() ? p : str(u, "name"), "dusername", p));
        }
        JsonObject out = ok("");
        out.add("codrivers", lst);
        return out;
    }

    private JsonObject getOrders(String phone, Map<String, String> f, boolean mine) {
        // Only the value "1" turns the favorites filter on.
        boolean fav = "1".equals(f.get("is_favorite"));
        JsonArray lst = new JsonArray();
        orders.values().stream()
                .filter(o -> !fav || favorites.get(phone).contains(str(o, "orderID")))
                // The picked filters: origin and destination city ids, loader ids (any of them).
                .filter(o -> !f.containsKey("origin") || f.get("origin").equals(str(o, "origin")))
                .filter(o -> !f.containsKey("destin") || f.get("destin").equals(str(o, "destin")))
                .filter(o -> !f.containsKey("types") || o.getAsJsonArray("types").asList().stream()
                        .anyMatch(t -> List.of(f.get("types").split(",")).contains(t.getAsString())))
                // A user's own orders: those placed as the client or offered on as a driver.
                .filter(o -> !mine || str(o, "clientPhone").equals(phone) || offerOf(str(o, "orderID"), phone) != null)
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("created").getAsLong()).reversed())
                .forEach(o -> lst.add(obj("orderID", str(o, "orderID"), "origin", title(str(o, "origin")),
                        "destin", title(str(o, "destin")), "pricePerTon", o.get("pricePerTon"),
                        "priceTotal", o.get("priceTotal"), "status", str(o, "status"), "viewNumber", str(o, "views"))));
        JsonObject out = ok("");
        out.add("orderList", lst);
        return out;
    }

    private JsonObject getComments(String phone, Map<String, String> f) {
        String id = f.get("orderID");
        JsonObject out = ok("");
        // With orderID: every comment on that order, from anyone; an unknown orderID is refused
        // before any collecting.
        if (id != null && !orders.containsKey(id)) return refusal(404, "سفارش پیدا نشد");
        // Without an order: the signed-in user's own comments on every order.
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (id == null || id.equals(str(o, "orderID")))
                o.getAsJsonArray("comments").forEach(c -> { if (id != null || str(c, "phone").equals(phone)) all.add(c.getAsJsonObject()); });
        out.add("lst", comments(all));
        return out;
    }

    private JsonObject getOrderDetail(String phone, Map<String, String> f) {
        JsonObject o = orders.get(f.getOrDefault("orderID", ""));
        if (o == null) return refusal(404, "سفارش پیدا نشد");
        // Each detail call counts as a view, so totalView includes this one.
        o.addProperty("views", o.get("views").getAsInt() + 1);
        JsonArray cs = o.getAsJsonArray("comments");
        List<JsonObject> list = new ArrayList<>();
        double marks = 0;
        int marked = 0;
        for (JsonElement c : cs) {
            list.add(c.getAsJsonObject());
            int mark = c.getAsJsonObject().get("mark").getAsInt();
            // A mark of 0 means unrated and stays out of the average: marks 4, 5 and 0 give 9 / 2
            // = 4.5.
            if (mark > 0) { marks += mark; marked++; }
        }
        long total = o.get("priceTotal").getAsLong(), km = o.get("distance").getAsLong();
        JsonArray types = new JsonArray();
        o.getAsJsonArray("types").forEach(t -> types.add(loader(loaders.get(t.getAsString()))));
        JsonObject out = ok("");
        out.addProperty("orderID", str(o, "orderID"));
        // Rounded to one decimal: 4.666… becomes 46.67, rounds to 47, gives 4.7; no rated comment
        // gives 0.
        out.addProperty("clientMark", marked == 0 ? 0 : Math.round(marks / marked * 10) / 10.0);
        out.addProperty("clientTotalComment", cs.size());
        out.add("comments", comments(list));
        for (String k : new String[]{"clientName", "clientStatus", "clientPhone", "description"}) out.addProperty(k, str(o, k));
        out.addProperty("orderStatus", str(o, "status"));
        out.add("origing", place(cities.get(str(o, "origin")), null));
        out.add("destination", place(cities.get(str(o, "destin")), null));
        // Sent as text with the unit appended, not as a number.
        out.addProperty("distance", km + " کیلومتر");
        out.addProperty("netPerTon", o.get("pricePerTon").getAsLong());
        out.addProperty("netTotal", total);
        // Integer division: 5,000,000 over 120 km gives 41,666; zero distance gives 0.
        out.addProperty("pricePerKiloometre", km == 0 ? 0 : total / km);
        out.addProperty("returnOrderCount", o.get("returnOrderCount").getAsInt());
        out.addProperty("totalView", o.get("views").getAsInt());
        out.addProperty("passedTime", passed(o.get("created").getAsLong()));
        out.add("typeOrderList", types);
        Offer mine = offerOf(str(o, "orderID"), phone);
        // Present only when this user has an offer on the order; its status text is fixed.
        if (mine != null) out.add("orderRespons", obj("price", mine.price(), "status", "در انتظار پاسخ"));
        return out;
    }

    private JsonObject requestOrder(String phone, Map<String, String> f) {
        String id = f.getOrDefault("orderID", "");
        if (!orders.containsKey(id)) return refusal(404, "سفارش پیدا نشد");
        String price = f.getOrDefault("price", "");
        // One to eighteen digits always fits a long, so parseLong cannot overflow; zero is
        // refused.
        if (!price.matches("\\d{1,18}") || Long.parseLong(price) <= 0) return refusal(400, "مبلغ پیشنهادی نامعتبر است");
        // The earlier offer by this user on this order is replaced, and the new one moves to the
        // end of the list.
        offers.removeIf(x -> x.orderID().equals(id) && x.phone().equals(phone));
        offers.add(new Offer(id, phone, price));
        return ok("پیشنهاد شما ثبت شد");
    }

    private JsonObject addComment(String phone, Map<String, String> f) {
        JsonObject o = orders.get(f.getOrDefault("orderID", ""));
        if (o == null) return refusal(404, "سفارش پیدا نشد");
        String content = f.getOrDefault("content", "").trim(), mark = f.getOrDefault("mark", "0");
        // One digit from 0 to 5; a missing mark counts as 0.
        if (!mark.matches("[0-5]")) return refusal(400, "امتیاز باید بین ۰ تا ۵ باشد");
        // Refused only when there is neither text nor a nonzero mark.
        if (content.isEmpty() && mark.equals("0")) return refusal(400, "متن نظر یا امتیاز لازم است");
        JsonObject c = obj("phone", phone, "mark", Integer.parseInt(mark), "content", content);
        // Stamped now, so comments() sorts it to the top.
        c.addProperty("time", System.currentTimeMillis());
        o.getAsJsonArray("comments").add(c);
        return ok("نظر شما ثبت شد");
    }

    // ---- helpers ----

    private JsonObject profile(String phone) {
        // Creates the profile once per phone; later calls return the same stored object.
        return profiles.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            for (String k : USER_KEYS) u.addProperty(k, "");
            u.addProperty("phone", p);
            u.addProperty("userID", String.valueOf(nextUserId++));
            // Takes the userType given to register, or "1" when register never ran for this phone.
            u.addProperty("userType", userTypes.getOrDefault(p, "1"));
            // A new account starts with the seed's favorite orders (no call changes favorites).
            favorites.put(p, new LinkedHashSet<>(seedFavorites));
            return u;
        });
    }

    private Offer offerOf(String orderID, String phone) {
        return offers.stream().filter(x -> x.orderID().equals(orderID) && x.phone().equals(phone)).findFirst().orElse(null);
    }

    private JsonArray comments(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        // Newest first; a phone without a profile gives a null u, which str reads as "", so the
        // title falls back to the phone.
        list.stream().sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).forEach(c -> {
            JsonObject u = profiles.get(str(c, "phone"));
            Instant t = Instant.ofEpochMilli(c.get("time").getAsLong());
            // A set profileImage key becomes a full download URL; an unset one stays "".
            out.add(obj("clientImage", str(u, "profileImage").isEmpty() ? "" : filesUrl() + str(u, "profileImage"),
                    "clientMark", str(c, "mark"), "clientTitle", str(u, "name").isEmpty() ? str(c, "phone") : str(u, "name"),
                    "content", str(c, "content"), "date", DATE.format(t.atZone(ZoneId.systemDefault())),
                    "srtdate", SHORT_DATE.format(t.atZone(ZoneId.systemDefault()))));
        });
        return out;
    }

    /** A CityStateModel; parentID is the given id, or the city's province when null. */
    private JsonObject place(JsonObject x, String parentID) {
        return obj("parentID", parentID == null ? str(x, "province") : parentID, "title", str(x, "title"),
                "userID", str(x, "id"), "lat", str(x, "lat"), "lon", str(x, "lon"));
    }

    /**
     * parentID carries the fleet id stamped on the loader by the constructor.
     */
    private JsonObject loader(JsonObject l) {
        return obj("title", str(l, "title"), "parentID", str(l, "fleet"), "typeID", str(l, "id"));
    }

    /**
     * An unknown city id gives "".
     */
    private String title(String cityId) { return str(cities.get(cityId), "title"); }

    private static JsonArray children(JsonArray parents, String id, String key) {
        // Returns the matching parent's own array, or an empty one when no parent has that id.
        for (JsonElement p : parents) if (id.equals(str(p, "id"))) return p.getAsJsonObject().getAsJsonArray(key);
        return new JsonArray();
    }

    private static boolean matches(JsonObject x, Map<String, String> f) {
        // Plain substring match on title; with no search field, "" matches every item.
        return str(x, "title").contains(f.getOrDefault("search", ""));
    }

    private static JsonObject list(String key, JsonArray items, Predicate<JsonObject> keep, Function<JsonObject, JsonObject> map) {
        JsonArray lst = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) lst.add(map.apply(e.getAsJsonObject()));
        JsonObject out = ok("");
        out.add(key, lst);
        return out;
    }

    /**
     * Whole units, rounded down: 90 minutes gives 1 hour, 3,000 minutes gives 2 days.
     */
    private static String passed(long created) {
        long m = (System.currentTimeMillis() - created) / 60_000;
        return m < 1 ? "لحظاتی پیش" : m < 60 ? m + " دقیقه پیش" : m < 1440 ? m / 60 + " ساعت پیش" : m / 1440 + " روز پیش";
    }

    /**
     * Arguments alternate key and value; a value that is not already a JsonElement goes through
     * Gson, so an int stays a number and a String a string.
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /**
     * A null object, a missing key and a JSON null all read as "".
     */
    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /**
     * Success is the same shape as a refusal, only with status 200.
     */
    private static JsonObject ok(String message) { return refusal(200, message); }

    private static JsonObject refusal(int status, String message) { return obj("status", status, "message", message); }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            // Splits at the first "=" only; a pair without "=" maps its key to "", so "a=1&b"
            // gives a:"1", b:"".
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body; otherwise the exact byte count is
        // declared before writing.
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }
}
