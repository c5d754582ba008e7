/**
 * Stand-in for the app's server: the state it keeps in memory (accounts, sessions, SMS codes,
 * relations, lives, calls, wallets, uploads, WeChat sign-ins and the records of every paid or
 * reviewed action), the settings read from stubs/server/settings.json, and the rows it answers
 * with, keyed by the JSON names of the app's entities.
 */
package com.valrino.live.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

class ServerState {

    /** A failed request: answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    static class Account {
        long mid;
        int num, room, onlineStatus = 1, price, vip, boxStatus;
        String phone, password, identify, usersig, cid;
        String nickname, avatar = "", signature = "", sex = "0", age = "", emotion = "1", province = "", city = "";
        String state = "0", trueName = "", msgLimit = "0", allowMsg = "0", boxAddress = "";
        String bank, cardCode, cardName;
        long coins, tickets, ticketTotal, giveCoin, likes, callSeconds, created, approved;
        double lon, lat;
        final Map<String, String> third = new HashMap<>();
        final Map<Long, Long> following = new LinkedHashMap<>();
        final Set<Long> blacklist = new LinkedHashSet<>();
    }

    static class Live {
        long id, created, timeSpan, ticket;
        Account host;
        String title, cover, coverId, topicId, secretKey, description, chatRoomId, city;
        int type, unitPrice, avRoomId, online, watch, admire, mulat, span;
        double lon, lat;
        boolean living = true, deleted;
        final Set<Long> members = new LinkedHashSet<>(), viewers = new HashSet<>(), paid = new HashSet<>();
        final List<String> recordings = new ArrayList<>();
    }

    static class Chat {
        long id, created, started, ended;
        Account guest, host;
        int price, minutes;
        String status = "0"; // 0 ringing, 1 talking, 2 rejected, 3 ended
    }

    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    final String base;
    final JsonObject settings;
    final Random random = new Random();
    long seq = 10000;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Integer> likesToday = new HashMap<>();
    final Map<Long, Live> lives = new LinkedHashMap<>();
    final Map<Long, Chat> chats = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    /** WeChat's web API: the WeChat users by sign-in code not yet taken, and by access token */
    final Map<String, JsonObject> weChatCodes = new HashMap<>(), weChatTokens = new HashMap<>();
    /** uploads, reports, certifications, rewards, orders, withdrawals, bonuses */
    final Map<String, List<JsonObject>> records = new HashMap<>();

    ServerState(String base, String settingsFile) {
        this.base = base;
        try {
            String text = new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8);
            settings = JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("server settings not readable: " + Paths.get(settingsFile).toAbsolutePath(), e);
        }
    }

    long nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    JsonObject setting(String name) {
        return settings.getAsJsonObject(name);
    }

    int trade(String name) {
        return setting("trade_info").get(name).getAsInt();
    }

    List<JsonObject> records(String kind) {
        List<JsonObject> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        return list;
    }

    JsonObject record(String kind, String idKey, String id) {
        for (JsonObject o : records(kind)) {
            if (id.equals(o.get(idKey).getAsString())) return o;
        }
        return null;
    }

    // ---- accounts ----

    Account createAccount(String phone, String password, String nickname) {
        Account a = new Account();
        a.mid = nextId();
        a.num = 800000 + (int) (a.mid - 10000);
        a.room = 200000 + (int) (a.mid - 10000);
        a.phone = phone;
        a.password = password;
        a.identify = "im" + a.mid;
        a.usersig = token();
        a.nickname = nickname == null || nickname.isEmpty() ? "用户" + a.num : nickname;
        a.created = now();
        accounts.put(a.mid, a);
        return a;
    }

    /** An account by member id, IM identifier, user number or phone; null when there is none. */
    Account find(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (id.equals(String.valueOf(a.mid)) || id.equals(a.identify) || id.equals(String.valueOf(a.num))
                    || id.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    Account need(String id) {
        Account a = find(id);
        if (a == null) throw new Fail("用户不存在");
        return a;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) return a;
        }
        return null;
    }

    Account byThird(String type, String openid) {
        for (Account a : accounts.values()) {
            if (openid.equals(a.third.get(type))) return a;
        }
        return null;
    }

    String login(Account a) {
        String session = token();
        sessions.put(session, a);
        return session;
    }

    String issueCode(String phone, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        // Here the code is only printed to standard output, not sent to the phone as an SMS, so a
        // test reads it from the log or from lastCodes.
        System.out.println("[server stand-in] SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    void checkCode(String phone, String type, String code) {
        if (code == null || code.isEmpty()) throw new Fail("请输入验证码");
        if (!code.equals(codes.get(phone + "|" + type))) throw new Fail("验证码错误");
        codes.remove(phone + "|" + type);
    }

    List<Account> fans(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other.following.containsKey(a.mid)) list.add(other);
        }
        return list;
    }

    static boolean follows(Account viewer, Account a) {
        return viewer != null && viewer.following.containsKey(a.mid);
    }

    static boolean blocked(Account a, Account b) {
        return a.blacklist.contains(b.mid) || b.blacklist.contains(a.mid);
    }

    String likeKey(Account from, Account to) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "|" + from.mid + "|" + to.mid;
    }

    int likesToday(Account from, Account to) {
        if (from == null) return 0;
        Integer n = likesToday.get(likeKey(from, to));
        return n == null ? 0 : n;
    }

    /** Moves coins from one account to another's tickets and records the payment. */
    void charge(Account from, Account to, long coins, String kind, long objectId, String goodsId, int num) {
        if (from.coins < coins) throw new Fail(10086, "余额不足，请先充值");
        from.coins -= coins;
        from.giveCoin += coins;
        to.tickets += coins;
        to.ticketTotal += coins;
        JsonObject r = new JsonObject();
        r.addProperty("from", from.mid);
        r.addProperty("to", to.mid);
        r.addProperty("kind", kind);
        r.addProperty("object_id", String.valueOf(objectId));
        if (goodsId != null) r.addProperty("goods_id", goodsId);
        r.addProperty("num", num);
        r.addProperty("coin", coins);
        r.addProperty("time", time(now()));
        records("rewards").add(r);
    }

    /** Senders ranked by the coins they paid to an account (optionally within one live). */
    List<long[]> ranking(Account to, String objectId) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (JsonObject r : records("rewards")) {
            if (r.get("to").getAsLong() != to.mid) continue;
            if (objectId != null && !objectId.equals(r.get("object_id").getAsString())) continue;
            long from = r.get("from").getAsLong();
            sums.put(from, (sums.containsKey(from) ? sums.get(from) : 0) + r.get("coin").getAsLong());
        }
        List<long[]> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sums.entrySet()) list.add(new long[]{e.getKey(), e.getValue()});
        list.sort(Comparator.comparingLong((long[] x) -> -x[1]));
        return list;
    }

    Live needLive(String id) {
        Live l = lives.get(parseLong(id, -1));
        if (l == null || l.deleted) throw new Fail("直播不存在");
        return l;
    }

    static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double parseDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- rows, keyed by the entities' JSON names ----

    JsonObject box(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("status", a.boxStatus);
        o.addProperty("address", a.boxAddress);
        return o;
    }

    /** MemberEntity, as seen by viewer. */
    JsonObject member(Account a, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", String.valueOf(a.mid));
        o.addProperty("nickname", a.nickname);
        o.addProperty("user_face", a.avatar);
        o.addProperty("signature", a.signature);
        o.addProperty("num", a.num);
        o.addProperty("tencent_uid", a.identify);
        o.addProperty("get_ticket", String.valueOf(a.ticketTotal));
        o.addProperty("give_coin", String.valueOf(a.giveCoin));
        o.addProperty("followcount", String.valueOf(a.following.size()));
        o.addProperty("fanscount", String.valueOf(fans(a).size()));
        o.addProperty("likecount", a.likes);
        o.addProperty("state", a.state);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("isfollow", follows(viewer, a) ? "1" : "0");
        o.addProperty("sex", a.sex);
        o.addProperty("age", a.age);
        o.addProperty("click_like_count", likesToday(viewer, a));
        o.addProperty("click_like_max", settings.get("like_max").getAsInt());
        o.add("treasure_box", box(a));
        o.addProperty("one_one_price", String.valueOf(a.price));
        o.addProperty("on_line_status", a.onlineStatus);
        o.addProperty("all_one_one_time", String.valueOf(a.callSeconds));
        return o;
    }

    /** UserEntity: the account's own profile. */
    JsonObject user(Account a, String session) {
        JsonObject o = new JsonObject();
        o.addProperty("member_id", String.valueOf(a.mid));
        o.addProperty("tencent_uid", a.identify);
        o.addProperty("identify", a.identify);
        o.addProperty("usersig", a.usersig);
        o.addProperty("phone", a.phone == null ? "" : a.phone);
        o.addProperty("age", a.age);
        o.addProperty("nickname", a.nickname);
        o.addProperty("num", a.num);
        o.addProperty("room_id", a.room);
        o.addProperty("true_name", a.trueName);
        o.addProperty("user_pic", a.avatar);
        o.addProperty("user_face", a.avatar);
        o.addProperty("fanscount", String.valueOf(fans(a).size()));
        o.addProperty("followcount", String.valueOf(a.following.size()));
        o.addProperty("newmessagecount", 0);
        o.addProperty("on_line_status", a.onlineStatus);
        o.addProperty("isfollow", "0");
        o.addProperty("signature", a.signature);
        o.addProperty("emotion", a.emotion);
        o.addProperty("get_ticket", String.valueOf(a.ticketTotal));
        o.addProperty("give_coin", String.valueOf(a.giveCoin));
        o.addProperty("state", a.state);
        o.addProperty("sex", a.sex);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("flag", "2".equals(a.state) ? 1 : 0);
        o.addProperty("flag_code", "2".equals(a.state) ? 1 : 0);
        o.addProperty("one_one_price", a.price);
        o.addProperty("have_pass", a.password == null ? "0" : "1");
        o.addProperty("vip", a.vip);
        if (session != null) o.addProperty("session_id", session);
        return o;
    }

    /** AccountInfo: the answer of every login. */
    JsonObject accountInfo(Account a, String session) {
        JsonObject o = new JsonObject();
        o.addProperty("session_id", session);
        o.addProperty("identify", a.identify);
        o.addProperty("usersig", a.usersig);
        o.addProperty("flag", a.phone == null ? 1 : 0);
        o.addProperty("have_pass", a.password == null ? 0 : 1);
        return o;
    }

    /** LiveEntity, as seen by viewer. */
    JsonObject live(Live l, Account viewer) {
        Account h = l.host;
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(l.id));
        o.addProperty("tencent_id", l.avRoomId);
        o.addProperty("title", l.title);
        o.addProperty("cover", l.cover);
        o.addProperty("topic_title", topicTitle(l.topicId));
        o.addProperty("longitude", l.lon);
        o.addProperty("latitude", l.lat);
        o.addProperty("city", l.city);
        JsonObject lbs = new JsonObject();
        lbs.addProperty("longitude", l.lon);
        lbs.addProperty("latitude", l.lat);
        lbs.addProperty("city", l.city);
        o.add("lbs", lbs);
        o.addProperty("nickname", h.nickname);
        o.addProperty("user_face", h.avatar);
        o.addProperty("host_username", h.nickname);
        JsonObject host = new JsonObject();
        host.addProperty("tencent_uid", h.identify);
        o.add("host", host);
        o.addProperty("state", h.state);
        o.addProperty("create_time", (int) (l.created / 1000));
        o.addProperty("unit_price", l.unitPrice);
        o.addProperty("admire_count", l.admire);
        o.addProperty("chat_room_id", l.chatRoomId);
        o.addProperty("av_room_id", l.avRoomId);
        o.addProperty("time_span", (int) l.timeSpan);
        o.addProperty("watch_count", watchCount(l));
        o.addProperty("isfollow", follows(viewer, h) ? 1 : 0);
        o.addProperty("sex", h.sex);
        o.addProperty("type", String.valueOf(l.type));
        o.addProperty("signature", h.signature);
        o.addProperty("fanscount", String.valueOf(fans(h).size()));
        o.addProperty("followcount", String.valueOf(h.following.size()));
        o.addProperty("get_ticket", String.valueOf(h.ticketTotal));
        o.addProperty("give_coin", String.valueOf(h.giveCoin));
        o.addProperty("publish_url", l.recordings.isEmpty() ? "" : l.recordings.get(0));
        o.addProperty("publish_span", l.span);
        o.addProperty("ismulat", l.mulat);
        o.addProperty("mid", String.valueOf(h.mid));
        o.addProperty("description", l.description);
        o.addProperty("tencent_uid", h.identify);
        o.addProperty("tencent_head", h.avatar);
        o.addProperty("living", l.living ? 1 : 0);
        return o;
    }

    int watchCount(Live l) {
        return Math.max(l.watch, l.viewers.size());
    }

    String topicTitle(String topicId) {
        for (JsonElement t : settings.getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(topicId)) {
                return t.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    /** One row of friends/fansList and friends/followList: RelationInfo and MemberEntity keys. */
    JsonObject relation(Account a, Account viewer, long since) {
        JsonObject o = member(a, viewer);
        o.addProperty("member_id", String.valueOf(a.mid));
        o.addProperty("isfollow", follows(viewer, a) ? 1 : 0);
        o.addProperty("fid", a.mid);
        o.addProperty("relationship", follows(viewer, a) && follows(a, viewer) ? 2 : 1);
        o.addProperty("createline", (int) (since / 1000));
        o.addProperty("newFans", 0);
        return o;
    }

    /** HostEntity: a row of the host search. */
    JsonObject host(Account a, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", String.valueOf(a.mid));
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("age", a.age);
        o.addProperty("nickname", a.nickname);
        o.addProperty("user_face", a.avatar);
        o.addProperty("on_line_status", a.onlineStatus);
        o.addProperty("tencent_uid", a.identify);
        o.addProperty("sex", (int) parseLong(a.sex, 0));
        o.addProperty("isfollow", follows(viewer, a) ? 1 : 0);
        o.addProperty("one_one_price", String.valueOf(a.price));
        return o;
    }

    JsonObject chat(Chat c) {
        JsonObject o = new JsonObject();
        o.addProperty("chat_id", String.valueOf(c.id));
        o.addProperty("guest", c.guest.mid);
        o.addProperty("host", c.host.mid);
        o.addProperty("price", c.price);
        o.addProperty("status", c.status);
        o.addProperty("minutes", c.minutes);
        o.addProperty("duration", duration(c));
        return o;
    }

    static long duration(Chat c) {
        return c.started > 0 && c.ended > c.started ? (c.ended - c.started) / 1000 : 0;
    }

    static JsonArray page(List<JsonObject> rows, String page, String size, int defSize) {
        int p = (int) Math.max(1, parseLong(page == null ? "" : page, 1));
        int s = (int) parseLong(size == null ? "" : size, defSize);
        if (s <= 0) s = defSize;
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * s; i < rows.size() && i < p * s; i++) out.add(rows.get(i));
        return out;
    }
}
