package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend API server (the real one can't be had here): a small HTTP server on
 * 127.0.0.1 that answers every endpoint of app/network/ApiService and the bootstrap/config paths of
 * ConfigLoader, from its own data file (stubs/server/api-data.json). It does the work for real: search
 * by key (name or pinyin initials) with paging, filter by options, candidate and hot words, phone-code
 * login with codes it issues, users with tokens, collections and play history per user. Channel source
 * addresses and movie resource addresses are encrypted the way the app decrypts them. Each media address
 * it hands out (media/, live/, sport/) answers as an HLS playlist: a film, episode or replay as long as
 * the data's mediaLengths gives, with an end; a live stream without one.
 *
 * Run: {@code java ... apiserver.ApiServer [port] [data.json]} (port 0 = a free one); or
 * {@link #start(int, Path)} in process.
 */
public class ApiServer {
    /** Codes are valid for five minutes. */
    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final String SOURCE_KEY = "I6UCk3ag2iM04+JOHDv1IB==";
    private static final byte[] IV = "A-16-Byte-String".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private JsonObject data;
    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, String> registerTokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> histories = new ConcurrentHashMap<>();
    /** The media addresses of the data file, by path: length in seconds, or -1 for a live stream. */
    private final Map<String, Integer> media = new HashMap<>();
    /** What the app reported: error logs, ad clicks, login logs (the tests read them). */
    public final List<JsonElement> errorLogs = new CopyOnWriteArrayList<>();
    public final List<String> adClicks = new CopyOnWriteArrayList<>();
    public final List<JsonElement> loginLogs = new CopyOnWriteArrayList<>();
    /** The page addresses the app asked the play detail of, decrypted. */
    public final List<String> playDetails = new CopyOnWriteArrayList<>();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/img/", this::image);
        registerRoutes();
    }

    public static ApiServer start(int port, Path dataFile) throws IOException {
        ApiServer s = new ApiServer(port);
        // Addresses in the data file point back at this server: "${self}" is its base URL.
        s.data = JsonParser.parseString(Files.readString(dataFile).replace("${self}", s.url())).getAsJsonObject();
        s.collectMedia(s.data);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/server/api-data.json");
        ApiServer s = start(port, file);
        System.out.println("API server on " + s.url());
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code issued for a phone number (what the SMS would carry). */
    public String lastCode(String areaCode, String phone) {
        Code c = codes.get(areaCode + phone);
        return c == null ? null : c.code;
    }

    // ---- plumbing ----

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String token;
        JsonElement body = JsonNull.INSTANCE;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                    query.put(k, v);
                }
            }
            token = ex.getRequestHeaders().getFirst("accessToken");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                body = JsonParser.parseString(text);
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String b(String name) {
            JsonElement e = body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** A reply other than success. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The pictures the data file names (posters, ads, logos): a plain placeholder, one solid colour per name. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.endsWith(".m3u8")) {
            servePlaylist(ex, media.get(path));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("currentTime", System.currentTimeMillis() / 1000);
        try {
            Request req = new Request(ex);
            Function<Request, Object> route = routes.get(req.path.replaceFirst("^/", ""));
            if (route == null) {
                throw new Failure(404, "not found: " + req.path);
            }
            Object result = route.apply(req);
            reply.addProperty("resultCode", 200);
            reply.addProperty("resultMsg", "成功");
            reply.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Failure f) {
            reply.addProperty("resultCode", f.code);
            reply.addProperty("resultMsg", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply.addProperty("resultCode", 500);
            reply.addProperty("resultMsg", String.valueOf(e));
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Notes every address under media/, live/ or sport/ of this server that the data hands out, with its length. */
    private void collectMedia(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> collectMedia(entry.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectMedia);
        } else if (e.isJsonPrimitive() && e.getAsString().matches(java.util.regex.Pattern.quote(url()) + "(media|live|sport)/[^?]+\\.m3u8(\\?.*)?")) {
            String path = e.getAsString().substring(url().length()).replaceFirst("\\?.*", "");
            int length = -1;
            for (Map.Entry<String, JsonElement> l : data.getAsJsonObject("mediaLengths").entrySet()) {
                if (path.startsWith(l.getKey())) {
                    length = l.getValue().getAsInt();
                }
            }
            media.put(path, length);
        }
    }

    /**
     * A media address as HLS: ten-second segments adding up to its length and an end, or for a live
     * stream (length -1) a window of the latest three that moves on with the clock; 404 for an address
     * not handed out.
     */
    private static void servePlaylist(HttpExchange ex, Integer length) throws IOException {
        if (length == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        if (length < 0) {
            long first = System.currentTimeMillis() / 10000;
            sb.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            for (long i = first; i < first + 3; i++) {
                sb.append("#EXTINF:10.0,\nsegment").append(i).append(".ts\n");
            }
        } else {
            sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i * 10 < length; i++) {
                sb.append("#EXTINF:").append(Math.min(10, length - i * 10)).append(".0,\nsegment").append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
        }
        byte[] out = sb.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement copy(String key) {
        JsonElement e = data.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    // ---- the endpoints ----

    private void registerRoutes() {
        // Bootstrap and config: one answer serves both the domain list (apiUrlList) and the ConfigBean.
        routes.put("api/v1.0/config/get", r -> configAndDomains());
        routes.put("api/v1.0/link/getCheckDomainList", r -> configAndDomains());
        routes.put("api/v1.0/ping/get", r -> "pong");

        routes.put("api/v1.0/config/systemNotice", r -> copy("notice"));
        routes.put("api/v1.0/advertising/get", r -> copy("splashAd"));
        routes.put("api/v1.0/advertising/getAdvertisingImg", r -> copy("interstitialAds"));
        routes.put("api/v1.0/tv/advertising/getTvRecommendDetail", r -> copy("tvRecommendAds"));
        routes.put("api/v1.0/advertisingClicklog/save", r -> {
            adClicks.add(r.q("advertisingId") + ":" + r.q("advertisingType"));
            return null;
        });
        routes.put("api/v1.0/clientLog/saveErrorLog", r -> {
            errorLogs.add(r.body);
            return null;
        });
        routes.put("api/v1.0/userInfoLog/savePhoneLoginLog", r -> {
            loginLogs.add(r.body);
            return null;
        });

        routes.put("api/v1.0/phone/send", this::sendCode);
        routes.put("api/v1.0/phone/vailSms", this::verifyCode);
        routes.put("api/v1.0/member/register", this::register);
        routes.put("api/v1.0/user/get", r -> user(r));
        routes.put("api/v1.0/member/logout", r -> {
            user(r);
            usersByToken.remove(r.token);
            return null;
        });

        routes.put("api/v1.0/iptvCategory/getAllList", r -> tvCategories(r.qi("parentId", 0)));

        routes.put("api/v1.0/tv/movie/getTvLabel", r -> copy("labels"));
        routes.put("api/v1.0/tv/movie/getTvLabelContent", r -> labelContent(r.q("id")));
        routes.put("api/v1.0/search/getMovieOptions", r -> searchOptions(r.q("category")));
        routes.put("api/v1.0/search/getMovieByOptions", this::searchMovies);
        routes.put("api/v1.1/hotSearch/get", this::candidateWords);
        routes.put("api/v1.0/hotSearch/get", r -> copy("hotSearch"));
        routes.put("api/v1.1/movie/getDetail", r -> movieDetail(r.q("movieId"), r));
        routes.put("api/v1.0/movie/getPlayDetail", this::playDetail);
        routes.put("api/v1.0/movie/getGuessWhatYouLike", this::guessWhatYouLike);

        routes.put("api/v1.0/schedule/getSchedule", this::schedule);
        routes.put("api/v1.0/schedule/getScheduleDetails", r -> scheduleDetail(r.q("id")));

        routes.put("api/v1.0/collection/getPageList", this::collectionPage);
        routes.put("api/v1.0/collection/add", this::addCollection);
        routes.put("api/v1.0/collection/remove", this::removeCollection);
        routes.put("api/v1.0/playHistory/getPageList", this::historyPage);
        routes.put("api/v1.1/playHistory/add", r -> addHistory(r, true));
        routes.put("api/v1.1/NoAuthPlayHistory/add", r -> addHistory(r, false));
        routes.put("api/v1.0/playHistory/remove", this::removeHistory);
        routes.put("api/v1.0/playHistory/clearAllHistory", r -> {
            histories.remove(userId(r));
            return null;
        });
    }

    private JsonObject configAndDomains() {
        JsonObject config = copy("config").getAsJsonObject();
        JsonArray list = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("url", url());
        self.addProperty("checkType", "httpGet");
        self.addProperty("isMustPass", 1);
        list.add(self);
        if (!config.has("apiUrlList")) {
            config.add("apiUrlList", list);
        }
        config.addProperty("apiUrl3", url());
        return config;
    }

    // ---- users ----

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private Object sendCode(Request r) {
        String phone = r.b("phone");
        if (phone.isEmpty()) {
            throw new Failure(10100, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(r.b("areaCode") + phone, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        // The SMS the phone would get.
        System.err.println("SMS to +" + r.b("areaCode") + " " + phone + ": " + code);
        return null;
    }

    private JsonObject verifyCode(Request r) {
        String key = r.b("areaCode") + r.b("phone");
        Code c = codes.get(key);
        if (c == null || !c.code.equals(r.b("code"))) {
            throw new Failure(10200, "验证码错误");
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(key);
            throw new Failure(10200, "验证码已过期");
        }
        codes.remove(key);
        JsonObject result = new JsonObject();
        JsonObject user = usersByPhone.get(key);
        if (user == null) {
            // Not registered yet: the app registers with this token.
            String registerToken = newToken();
            registerTokens.put(registerToken, key + "|" + r.b("areaCode") + "|" + r.b("phone"));
            result.addProperty("type", 1);
            result.addProperty("registerToken", registerToken);
        } else {
            result.addProperty("type", 0);
            result.add("oAuth", login(user));
        }
        return result;
    }

    private JsonObject register(Request r) {
        String entry = registerTokens.remove(r.b("token"));
        if (entry == null) {
            throw new Failure(10200, "注册凭证无效");
        }
        String[] parts = entry.split("\\|", -1);
        JsonObject user = data.getAsJsonObject("newUser").deepCopy();
        user.addProperty("userId", 10000 + usersByPhone.size() + 1);
        user.addProperty("areaCode", parts[1]);
        user.addProperty("phone", parts[2]);
        user.addProperty("telephone", parts[2]);
        String nick = r.b("nickName");
        user.addProperty("nickname", nick.isEmpty() ? "用户" + parts[2].substring(Math.max(0, parts[2].length() - 4)) : nick);
        usersByPhone.put(parts[0], user);
        JsonObject result = new JsonObject();
        result.add("oAuth", login(user));
        result.add("user", user.deepCopy());
        return result;
    }

    private JsonObject login(JsonObject user) {
        String token = newToken();
        usersByToken.put(token, user);
        JsonObject oauth = new JsonObject();
        oauth.addProperty("token", token);
        return oauth;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private JsonObject user(Request r) {
        JsonObject user = r.token == null ? null : usersByToken.get(r.token);
        if (user == null) {
            throw new Failure(20000, "登录已失效，请重新登录");
        }
        return user;
    }

    private String userId(Request r) {
        return user(r).get("userId").getAsString();
    }

    // ---- live TV ----

    private JsonArray tvCategories(int parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("iptvCategories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            if (cat.has("parentId") && cat.get("parentId").getAsInt() != parentId) {
                continue;
            }
            for (JsonElement ch : cat.getAsJsonArray("children")) {
                JsonObject c = ch.getAsJsonObject();
                JsonArray urls = c.remove("sources").getAsJsonArray();
                List<String> list = new ArrayList<>();
                urls.forEach(u -> list.add(u.getAsString()));
                c.addProperty("source", encryptSource(c, String.join(",", list)));
            }
            out.add(cat);
        }
        return out;
    }

    /** The channel source scheme that the app's ChannelRepository decrypts. */
    public static String encryptSource(JsonObject channel, String plain) {
        String name = str(channel, "name").trim();
        String share = str(channel, "shareContent").trim();
        String content = str(channel, "stationNumber") + (share.isEmpty() ? "0" : share) + (name.isEmpty() ? "0" : name);
        byte[] d = sha256(content.substring(2));
        byte[] k = Base64.getDecoder().decode(SOURCE_KEY);
        byte[] key = new byte[16];
        System.arraycopy(d, 9, key, 0, 4);
        System.arraycopy(k, 0, key, 4, 4);
        System.arraycopy(d, 23, key, 8, 4);
        System.arraycopy(k, 11, key, 12, 4);
        return Base64.getEncoder().encodeToString(aes(plain, key));
    }

    /** The movie resource address scheme that the app's PlayUrlUtils decrypts. */
    public static String encryptAddress(JsonObject movie, String plain) {
        String content = orZero(str(movie, "movieId")) + orZero(str(movie, "director"))
                + orZero(str(movie, "shareContent")) + orZero(str(movie, "name"));
        byte[] d = sha256(content.substring(3));
        byte[] k = Base64.getDecoder().decode(SOURCE_KEY);
        byte[] key = new byte[16];
        System.arraycopy(d, 8, key, 0, 4);
        System.arraycopy(k, 0, key, 4, 4);
        System.arraycopy(d, 19, key, 8, 4);
        System.arraycopy(k, 7, key, 12, 4);
        return Base64.getEncoder().encodeToString(aes(plain, key));
    }

    private static String orZero(String s) {
        return s.trim().isEmpty() ? "0" : s.trim();
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(String plain, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- movies ----

    private List<JsonObject> movies() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("movies").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject findMovie(String movieId) {
        for (JsonObject m : movies()) {
            if (str(m, "movieId").equals(movieId)) {
                return m;
            }
        }
        throw new Failure(10200, "影片不存在");
    }

    private JsonObject listItem(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"movieId", "name", "pic", "year", "area", "director", "actress", "score"}) {
            o.add(k, m.get(k));
        }
        o.add("movieCategory", m.get("category"));
        return o;
    }

    private JsonObject labelContent(String id) {
        JsonObject contents = data.getAsJsonObject("labelContents");
        JsonObject label = null;
        for (JsonElement e : data.getAsJsonArray("labels")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                label = e.getAsJsonObject();
            }
        }
        if (label == null) {
            throw new Failure(10200, "标签不存在");
        }
        JsonObject out = contents.has(id) ? contents.getAsJsonObject(id).deepCopy() : new JsonObject();
        // The label's sections (jsonData.list) name their movies; the answer carries each movie's fields.
        if (out.has("jsonData")) {
            for (JsonElement section : out.getAsJsonObject("jsonData").getAsJsonArray("list")) {
                JsonArray children = new JsonArray();
                for (JsonElement movieId : section.getAsJsonObject().remove("movieIds").getAsJsonArray()) {
                    JsonObject m = findMovie(movieId.getAsString());
                    JsonObject child = listItem(m);
                    child.add("category", m.get("category"));
                    child.add("serializeStatus", m.get("serializeStatus"));
                    children.add(child);
                }
                section.getAsJsonObject().add("children", children);
            }
        }
        // Each label lists the movies of its category, grouped by type, as the recommend screen shows.
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonObject m : movies()) {
            if (str(m, "category").equals(str(label, "movieCategory")) || str(label, "movieCategory").isEmpty()) {
                byType.computeIfAbsent(str(m, "classType"), t -> new JsonArray()).add(listItem(m));
            }
        }
        JsonArray resources = new JsonArray();
        String category = str(label, "movieCategory");
        byType.forEach((type, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("typeName", type);
            group.addProperty("optionCategory", category);
            group.addProperty("optionType", type);
            group.add("datalist", list);
            resources.add(group);
        });
        out.add("resources", resources);
        return out;
    }

    private JsonElement searchOptions(String category) {
        JsonObject all = data.getAsJsonObject("searchOptions");
        return all.has(category) ? all.get(category).deepCopy() : all.get("default").deepCopy();
    }

    private JsonObject searchMovies(Request r) {
        String q = r.q("q").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : movies()) {
            if (!q.isEmpty() && !str(m, "name").toLowerCase().contains(q) && !initials(str(m, "name")).startsWith(q)) {
                continue;
            }
            if (!matches(r.q("category"), str(m, "category")) || !matches(r.q("type"), str(m, "classType"))
                    || !matches(r.q("area"), str(m, "area")) || !matches(r.q("year"), str(m, "year"))) {
                continue;
            }
            hits.add(m);
        }
        if ("score".equals(r.q("sort"))) {
            hits.sort(Comparator.comparing((JsonObject m) -> Double.parseDouble(orZero(str(m, "score")))).reversed());
        } else if ("year".equals(r.q("sort")) || "new".equals(r.q("sort"))) {
            hits.sort(Comparator.comparing((JsonObject m) -> str(m, "year")).reversed());
        }
        List<JsonObject> items = new ArrayList<>();
        hits.forEach(m -> items.add(listItem(m)));
        return page(items, r.qi("pageIndex", 1), r.qi("pageSize", 20));
    }

    /** An empty option value, "-1" or "全部" (all), matches every movie. */
    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || "-1".equals(wanted) || "全部".equals(wanted) || "all".equalsIgnoreCase(wanted) || wanted.equals(value);
    }

    static String initials(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            try {
                String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (py != null && py.length > 0) {
                    sb.append(py[0].charAt(0));
                } else if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
            } catch (Exception e) {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    private JsonObject candidateWords(Request r) {
        String spell = r.q("firstSpell").trim().toLowerCase();
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject m : movies()) {
            if (spell.isEmpty() || initials(str(m, "name")).startsWith(spell)) {
                JsonObject w = new JsonObject();
                w.add("name", m.get("name"));
                words.add(w);
            }
        }
        return page(words, r.qi("pageIndex", 1), r.qi("pageSize", 20));
    }

    /** Paged data: {items, totalCount}; pageIndex starts at 1 (0 is taken as the first page). */
    static JsonObject page(List<JsonObject> all, int pageIndex, int pageSize) {
        int index = Math.max(pageIndex, 1);
        int size = Math.max(pageSize, 1);
        int from = Math.min((index - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("totalCount", all.size());
        return o;
    }

    private JsonObject movieDetail(String movieId, Request r) {
        JsonObject m = findMovie(movieId).deepCopy();
        // The logged-in user's collection of this title, if any (a guest has none).
        JsonObject viewer = r.token == null ? null : usersByToken.get(r.token);
        String collectionId = "";
        for (JsonObject c : viewer == null ? List.<JsonObject>of() : collections.getOrDefault(viewer.get("userId").getAsString(), List.of())) {
            if (str(c, "targetId").equals(movieId)) {
                collectionId = str(c, "id");
            }
        }
        m.addProperty("collectionId", collectionId);
        for (JsonElement res : m.getAsJsonArray("resources")) {
            for (JsonElement item : res.getAsJsonObject().getAsJsonArray("datalist")) {
                JsonObject d = item.getAsJsonObject();
                if (d.has("url")) {
                    // A resource whose address is given encrypted: the app decrypts it into the parse address.
                    d.addProperty("address", encryptAddress(m, d.remove("url").getAsString()));
                    d.addProperty("parseAddress", "");
                }
            }
        }
        m.addProperty("isMovie", "电影".equals(str(m, "category")));
        return m;
    }

    private Object playDetail(Request r) {
        // content is the parse address, AES-encrypted by the app; what it sends decides what plays.
        String content = r.q("content");
        if (content.isEmpty()) {
            throw new Failure(10100, "参数错误");
        }
        // Base64 of the hex of the AES of the page address, keyed by the app's month: this one or a neighbour.
        JsonObject parsed = data.getAsJsonObject("parsedAddresses");
        byte[] sealed = java.util.HexFormat.of().parseHex(new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8));
        java.time.YearMonth now = java.time.YearMonth.now();
        for (java.time.YearMonth month : new java.time.YearMonth[]{now, now.minusMonths(1), now.plusMonths(1)}) {
            String key = "PARSE_KEY_" + month.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV));
                String page = new String(cipher.doFinal(sealed), StandardCharsets.UTF_8);
                if (page.startsWith("http")) {
                    playDetails.add(page);
                    if (parsed.has(page)) {
                        return parsed.get(page).getAsString();
                    }
                    break;
                }
            } catch (Exception wrongKey) {
                // another month's key
            }
        }
        throw new Failure(10200, "解析失败");
    }

    private JsonArray guessWhatYouLike(Request r) {
        JsonArray out = new JsonArray();
        String exclude = r.q("movieId");
        for (JsonObject m : movies()) {
            if (str(m, "movieId").equals(exclude)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"movieId", "name", "pic", "category", "score", "serializeStatus"}) {
                o.add(k, m.get(k));
            }
            out.add(o);
            if (out.size() == 6) {
                break;
            }
        }
        return out;
    }

    // ---- sports ----

    private JsonArray schedule(Request r) {
        JsonArray out = new JsonArray();
        // The app's World Cup tab asks by its home label's id: that label's category is the events type.
        String eventsType = r.q("eventsType");
        for (JsonElement e : data.getAsJsonArray("labels")) {
            if (str(e.getAsJsonObject(), "id").equals(eventsType)) {
                eventsType = str(e.getAsJsonObject(), "movieCategory");
            }
        }
        for (JsonElement e : data.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (matches(eventsType, str(s, "eventsType")) && matches(r.q("scheduleDate"), str(s, "scheduleDate"))) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    private JsonObject scheduleDetail(String id) {
        JsonObject details = data.getAsJsonObject("scheduleDetails");
        if (!details.has(id)) {
            throw new Failure(10200, "赛程不存在");
        }
        return details.getAsJsonObject(id).deepCopy();
    }

    // ---- collections and history, per user ----

    private JsonObject collectionPage(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : collections.getOrDefault(userId(r), List.of())) {
            if (matches(r.q("type"), str(c, "type")) && (r.q("name").isEmpty() || str(c, "name").contains(r.q("name")))) {
                list.add(c);
            }
        }
        return page(list, r.qi("pageIndex", 1), r.qi("pageSize", 20));
    }

    private String addCollection(Request r) {
        List<JsonObject> list = collections.computeIfAbsent(userId(r), k -> new CopyOnWriteArrayList<>());
        String targetId = r.b("targetId");
        String type = r.b("type");
        for (JsonObject c : list) {
            if (str(c, "targetId").equals(targetId) && str(c, "type").equals(type)) {
                return str(c, "id");
            }
        }
        JsonObject c = describe(targetId, type);
        c.addProperty("id", newToken().substring(0, 12));
        c.addProperty("targetId", targetId);
        c.addProperty("type", type);
        c.addProperty("collectionType", type);
        c.addProperty("isSchedule", r.body.getAsJsonObject().has("isSchedule") ? r.body.getAsJsonObject().get("isSchedule").getAsInt() : 0);
        list.add(0, c);
        return str(c, "id");
    }

    /** Name and image of what a target id points at: a movie, a schedule or a channel. */
    private JsonObject describe(String targetId, String type) {
        JsonObject o = new JsonObject();
        for (JsonObject m : movies()) {
            if (str(m, "movieId").equals(targetId)) {
                o.add("name", m.get("name"));
                o.add("image", m.get("pic"));
                return o;
            }
        }
        for (JsonElement e : data.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "id").equals(targetId)) {
                o.add("name", s.get("title"));
                o.add("image", s.get("homeTeamLogo"));
                return o;
            }
        }
        for (JsonElement cat : data.getAsJsonArray("iptvCategories")) {
            for (JsonElement ch : cat.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject c = ch.getAsJsonObject();
                if (str(c, "stationNumber").equals(targetId) || str(c, "name").equals(targetId)) {
                    o.add("name", c.get("name"));
                    o.add("image", c.get("icon"));
                    return o;
                }
            }
        }
        o.addProperty("name", targetId);
        o.addProperty("image", "");
        return o;
    }

    private String removeCollection(Request r) {
        List<JsonObject> list = collections.getOrDefault(userId(r), new ArrayList<>());
        JsonObject body = r.body.getAsJsonObject();
        List<String> ids = new ArrayList<>();
        body.getAsJsonArray("targetId").forEach(e -> ids.add(e.getAsString()));
        String type = r.b("type");
        list.removeIf(c -> ids.contains(str(c, "targetId")) && (type.isEmpty() || type.equals(str(c, "type"))));
        return "ok";
    }

    private JsonObject historyPage(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : histories.getOrDefault(userId(r), List.of())) {
            if (matches(r.q("historyType"), str(h, "historyType"))) {
                list.add(h);
            }
        }
        return page(list, r.qi("pageIndex", 1), r.qi("pageSize", 20));
    }

    private String addHistory(Request r, boolean auth) {
        String user = auth ? userId(r) : "device:" + r.b("onlyIdentificationm");
        List<JsonObject> list = histories.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>());
        JsonObject body = r.body.getAsJsonObject();
        String targetId = r.b("targetId").isEmpty() ? r.b("movieId") : r.b("targetId");
        list.removeIf(h -> str(h, "targetId").equals(targetId) && str(h, "historyType").equals(r.b("historyType")));
        JsonObject h = describe(targetId, r.b("historyType"));
        long now = System.currentTimeMillis();
        h.addProperty("id", newToken().substring(0, 12));
        h.addProperty("targetId", targetId);
        h.addProperty("historyType", r.b("historyType"));
        h.addProperty("isSchedule", body.has("isSchedule") ? body.get("isSchedule").getAsInt() : 0);
        h.addProperty("watchTime", r.b("playItem"));
        h.addProperty("userId", auth ? Integer.parseInt(user) : 0);
        h.addProperty("createTime", now);
        h.addProperty("modifyTime", now);
        list.add(0, h);
        return str(h, "id");
    }

    private String removeHistory(Request r) {
        List<JsonObject> list = histories.getOrDefault(userId(r), new ArrayList<>());
        List<String> ids = new ArrayList<>();
        r.body.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        list.removeIf(h -> ids.contains(str(h, "id")) || ids.contains(str(h, "targetId")));
        return "ok";
    }
}
