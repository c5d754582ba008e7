/**
 * Stand-in for the app's server (the one behind api/*.java), for the tests and the start command:
 * an HTTP server on a free loopback port that answers every endpoint the app calls with
 * {code, msg, data}, from state kept in memory that earlier calls stored. It also stands in for
 * the OSS bucket the server's oss_info points the app's Aliyun OSS SDK at (uploads stored, then
 * served back by GET at image_sp + key) and for WeChat's web API (GET sns/oauth2/access_token and
 * sns/userinfo, answered for the WeChat sign-ins of weChatSignIn). Its settings come from
 * stubs/server/settings.json ("{server}" there is replaced by this server's http://loopback-address:port;
 * the OSS SDK uses path-style URLs for an IP host, so uploads arrive as PUT /bucket/key). GET
 * im/profile?identifier= answers the IM stand-in with an IM account's nick and face.
 *
 * Use: StubServer server = StubServer.start(); (sets the system properties valrino.apiUrl and
 * valrino.weChatApiUrl that AppConfig.apiUrl and AppConfig.weChatApiUrl read) ... server.stop().
 * No SMS is sent: each code is printed and readable through lastCode(phone). Money only moves
 * through the endpoints and their checks; the test's own calls addCoins/addTickets/confirmPayment/
 * review stand for what the payment platform and the operators would do.
 */
package com.valrino.live.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valrino.live.server.ServerState.Account;
import com.valrino.live.server.ServerState.Chat;
import com.valrino.live.server.ServerState.Fail;
import com.valrino.live.server.ServerState.Live;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** The system property AppConfig.apiUrl is read from. */
    public static final String API_URL_PROPERTY = "valrino.apiUrl";
    /** The system property AppConfig.weChatApiUrl (WeChat's web API) is read from. */
    public static final String WECHAT_API_URL_PROPERTY = "valrino.weChatApiUrl";
    /** The settings file, relative to the project root (the working directory of tests). */
    public static final String SETTINGS_FILE = "stubs/server/settings.json";
    /** Placeholder art the settings name (gift images), served from the bucket when not uploaded. */
    static final String ART_DIR = "stubs/server/oss";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerState state;
    private final Handlers handlers;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String host = http.getAddress().getAddress().getHostAddress();
        state = new ServerState("http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort(),
                SETTINGS_FILE);
        handlers = new Handlers(state);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one) and points valrino.apiUrl and valrino.weChatApiUrl at it. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            System.setProperty(API_URL_PROPERTY, server.url());
            System.setProperty(WECHAT_API_URL_PROPERTY, server.url());
            System.out.println("[server stand-in] listening at " + server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in cannot start", e);
        }
    }

    /** The base URL of the api, ending in "/": what AppConfig.apiUrl receives. */
    public String url() {
        return state.base + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- test fixtures ----

    /** Creates an account directly (no SMS); answers its member id. */
    public String createAccount(String phone, String password) {
        synchronized (state) {
            if (state.byPhone(phone) != null) throw new IllegalArgumentException("phone already registered: " + phone);
            return String.valueOf(state.createAccount(phone, password, null).mid);
        }
    }

    /** The last SMS code issued for a phone (null if none). */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.lastCodes.get(phone);
        }
    }

    /**
     * WeChat's own server: a WeChat user agrees to sign in to the app; answers the one-time code
     * the WeChat app then hands the app (WXAPIFactory.answerSignedIn) and sns/oauth2/access_token takes.
     */
    public String weChatSignIn(String unionid, String nickname, String headimgurl) {
        synchronized (state) {
            String code = ServerState.token();
            state.weChatCodes.put(code, Handlers.obj("openid", "o" + Handlers.md5(unionid), "unionid", unionid,
                    "nickname", nickname, "headimgurl", headimgurl));
            return code;
        }
    }

    /** Adds coins to an account (by member id, phone, user number or IM identifier). */
    public void addCoins(String account, long coins) {
        synchronized (state) {
            fixture(account).coins += coins;
        }
    }

    /** Adds withdrawable tickets to an account. */
    public void addTickets(String account, long tickets) {
        synchronized (state) {
            fixture(account).tickets += tickets;
        }
    }

    /**
     * The payment platform's notice that a recharge order (order_id of records("orders")) was
     * paid: the order turns "paid" and its coins are credited.
     */
    public void confirmPayment(String orderId) {
        synchronized (state) {
            JsonObject order = state.record("orders", "order_id", orderId);
            if (order == null || !"unpaid".equals(order.get("status").getAsString())) {
                throw new IllegalArgumentException("no unpaid order " + orderId);
            }
            order.addProperty("status", "paid");
            state.accounts.get(order.get("mid").getAsLong()).coins += order.get("coin").getAsLong();
        }
    }

    /**
     * The operators' review of what an account submitted: kind "certification" (the real-name /
     * host application: state "1" becomes "2", or "0" when refused) or "box" (the treasure box
     * address: status 1 becomes 2, or -1 when refused).
     */
    public void review(String account, String kind, boolean pass) {
        synchronized (state) {
            Account a = fixture(account);
            if ("certification".equals(kind) && "1".equals(a.state)) {
                JsonObject cert = null;
                for (JsonObject c : state.records("certifications")) {
                    if (c.get("mid").getAsLong() == a.mid && "1".equals(c.get("status").getAsString())) cert = c;
                }
                cert.addProperty("status", pass ? "2" : "0");
                a.state = pass ? "2" : "0";
                if (pass) {
                    a.trueName = cert.get("true_name").getAsString();
                    a.approved = ServerState.now();
                }
            } else if ("box".equals(kind) && a.boxStatus == 1) {
                a.boxStatus = pass ? 2 : -1;
            } else {
                throw new IllegalArgumentException("nothing to review: " + kind + " of " + account);
            }
        }
    }

    /**
     * The operators put a recorded video on air in a live (a "v2" live, ismulat 1): its viewers play
     * the video at url (seconds long) in a loop, as if live, and chat in the live's room.
     */
    public void playAsLive(String liveId, String url, int seconds) {
        synchronized (state) {
            Live l = state.needLive(liveId);
            l.mulat = 1;
            l.span = seconds;
            l.recordings.add(0, url);
        }
    }

    /**
     * The operators put out a version of the app: version/info answers it (update_open 1) and its
     * package (apk) is served at its downloadUrl. A versionCode no newer than the app's offers nothing.
     */
    public void releaseVersion(int versionCode, String versionName, byte[] apk) {
        synchronized (state) {
            String bucket = state.setting("oss_info").get("bucket").getAsString();
            String key = "app/" + versionName + ".apk";
            state.objects.put(key, apk);
            state.settings.add("version", Handlers.obj("versionCode", versionCode, "versionName", versionName,
                    "downloadUrl", state.base + "/" + bucket + "/" + key, "changelog", "", "update_open", 1));
        }
    }

    /** What the server holds for an account: its profile (UserEntity keys) plus wallet and relations. */
    public JsonObject account(String account) {
        synchronized (state) {
            Account a = fixture(account);
            JsonObject o = state.user(a, null);
            o.addProperty("coins", a.coins);
            o.addProperty("tickets", a.tickets);
            o.addProperty("on_line_status", a.onlineStatus);
            o.addProperty("likecount", a.likes);
            o.addProperty("all_one_one_time", a.callSeconds);
            o.add("treasure_box", state.box(a));
            o.addProperty("card_code", a.cardCode);
            o.addProperty("bank", a.bank);
            o.addProperty("cid", a.cid);
            JsonArray following = new JsonArray(), blacklist = new JsonArray(), third = new JsonArray();
            for (long mid : a.following.keySet()) following.add(String.valueOf(mid));
            for (long mid : a.blacklist) blacklist.add(String.valueOf(mid));
            for (String type : a.third.keySet()) third.add(type);
            o.add("following", following);
            o.add("blacklist", blacklist);
            o.add("third", third);
            return o;
        }
    }

    /**
     * What the server recorded, newest last: "lives", "chats", "uploads", "reports",
     * "certifications", "rewards" (every coin payment: gifts, paid rooms, call minutes),
     * "purchases", "orders", "withdrawals", "bonuses".
     */
    public JsonArray records(String kind) {
        synchronized (state) {
            JsonArray out = new JsonArray();
            if ("lives".equals(kind)) {
                for (Live l : state.lives.values()) {
                    JsonObject o = state.live(l, null);
                    o.addProperty("deleted", l.deleted);
                    o.addProperty("ticket", l.ticket);
                    o.addProperty("online_count", l.online);
                    JsonArray members = new JsonArray();
                    for (long mid : l.members) members.add(String.valueOf(mid));
                    o.add("members", members);
                    out.add(o);
                }
            } else if ("chats".equals(kind)) {
                for (Chat c : state.chats.values()) out.add(state.chat(c));
            } else {
                for (JsonObject o : state.records(kind)) out.add(o.deepCopy());
            }
            return out;
        }
    }

    private Account fixture(String account) {
        Account a = state.find(account);
        if (a == null) throw new IllegalArgumentException("no account " + account);
        return a;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String bucket = "/" + state.setting("oss_info").get("bucket").getAsString() + "/";
            // Any PUT into the bucket is stored without checking the request's signature, unlike
            // Aliyun OSS, which refuses a signed request whose signature does not match.
            if ("PUT".equals(method) && path.startsWith(bucket) && path.length() > bucket.length()) {
                synchronized (state) {
                    state.objects.put(path.substring(bucket.length()), body);
                }
                ex.getResponseHeaders().add("ETag", "\"" + Handlers.md5(body) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", ServerState.token());
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method)) {
                get(ex, path, bucket);
            } else if ("POST".equals(method) && handlers.map.containsKey(path.substring(1))) {
                api(ex, path.substring(1), body);
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", ("no such resource: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, String bucket) throws IOException {
        byte[] bytes = null;
        String type = "text/html; charset=UTF-8";
        synchronized (state) {
            if (path.startsWith(bucket)) {
                String key = path.substring(bucket.length());
                // A key that was neither uploaded nor found under ART_DIR ends in a plain-text
                // 404, where OSS answers 404 with an XML NoSuchKey error body.
                bytes = state.objects.get(key);
                Path art = Paths.get(ART_DIR, key).normalize();
                if (bytes == null && art.startsWith(Paths.get(ART_DIR)) && Files.isRegularFile(art)) {
                    bytes = Files.readAllBytes(art);
                }
                type = "application/octet-stream";
            } else if (path.startsWith("/page/") && state.setting("pages").has(path.substring(6))) {
                bytes = state.setting("pages").get(path.substring(6)).getAsString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/sns/oauth2/access_token")) {
                // An unknown or already used code ends in a plain-text 404 here, whereas WeChat
                // answers HTTP 200 with a JSON errcode and errmsg.
                JsonObject user = state.weChatCodes.remove(query(ex).getOrDefault("code", ""));
                if (user != null) {
                    String token = ServerState.token();
                    // The token is kept for good, although the answer says it expires in 7200
                    // seconds as WeChat's does.
                    state.weChatTokens.put(token, user);
                    bytes = Handlers.obj("access_token", token, "expires_in", 7200, "openid", Handlers.str(user, "openid"),
                            "scope", "snsapi_userinfo", "unionid", Handlers.str(user, "unionid"))
                            .toString().getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/sns/userinfo")) {
                JsonObject user = state.weChatTokens.get(query(ex).getOrDefault("access_token", ""));
                // A wrong access_token or openid also ends in a 404 here, where WeChat answers
                // with a JSON errcode.
                if (user != null && Handlers.str(user, "openid").equals(query(ex).get("openid"))) {
                    bytes = user.toString().getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/im/profile")) {
                Account a = state.find(query(ex).get("identifier"));
                if (a != null) {
                    bytes = Handlers.obj("nick", a.nickname, "face", a.avatar).toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=UTF-8";
                }
            } else if (path.equals("/share")) {
                Live l = state.lives.get(ServerState.parseLong(query(ex).getOrDefault("live_id", ""), -1));
                if (l != null) {
                    bytes = ("<html><head><meta charset=\"utf-8\"><title>" + l.title + "</title></head><body><h1>" + l.title
                            + "</h1><p>" + l.host.nickname + (l.living ? " 正在直播" : " 的直播已结束") + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (bytes == null) send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> query = query(ex);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        synchronized (state) {
            try {
                JsonObject json = null;
                Map<String, String> form = new LinkedHashMap<>();
                if (contentType != null && contentType.startsWith("application/json") && !text.trim().isEmpty()) {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } else {
                    form = parse(text);
                }
                Handlers.Req r = new Handlers.Req(form, json, query.getOrDefault("session_id", ""));
                if (!Handlers.OPEN.contains(path)) {
                    r.me = state.sessions.get(r.session);
                    if (r.me == null) throw new Fail(6205, "登录已失效，请重新登录");
                }
                JsonElement data = handlers.map.get(path).handle(r);
                answer.addProperty("code", 0);
                answer.addProperty("msg", r.msg);
                answer.add("data", data == null ? new JsonObject() : data);
            } catch (Fail f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
                System.out.println("[server stand-in] " + path + ": " + f.code + " " + f.getMessage());
            } catch (RuntimeException e) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "请求参数错误");
                System.out.println("[server stand-in] " + path + ": " + e);
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        return parse(raw == null ? "" : raw);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
