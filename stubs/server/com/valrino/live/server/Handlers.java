/**
 * Stand-in for the app's server: one handler per endpoint of api/*.java that the app calls, each
 * working on the state that earlier calls stored (ServerState). A handler answers the `data` of
 * {code, msg, data}, or throws ServerState.Fail for a non-zero code and its message.
 */
package com.valrino.live.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrino.live.server.ServerState.Account;
import com.valrino.live.server.ServerState.Chat;
import com.valrino.live.server.ServerState.Fail;
import com.valrino.live.server.ServerState.Live;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static com.valrino.live.server.ServerState.now;
import static com.valrino.live.server.ServerState.page;
import static com.valrino.live.server.ServerState.parseDouble;
import static com.valrino.live.server.ServerState.parseLong;
import static com.valrino.live.server.ServerState.time;

class Handlers {

    interface Handler {
        JsonElement handle(Req r);
    }

    /** One request: its form fields or JSON body, and the account of its session_id. */
    static class Req {
        final Map<String, String> params;
        final JsonObject body;
        final String session;
        Account me;
        String msg = "成功";

        Req(Map<String, String> params, JsonObject body, String session) {
            this.params = params;
            this.body = body;
            this.session = session;
        }

        String p(String name) {
            String v = params.get(name);
            return v != null ? v.trim() : str(body, name);
        }
    }

    /** The AccountApi paths: answered without a session. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("account/init_info", "version/info",
            "account/get_code", "account/msg_login", "account/forget_password", "account/register",
            "account/third_login", "account/login", "user/logout"));

    static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");

    final ServerState s;
    final Map<String, Handler> map = new HashMap<>();

    Handlers(ServerState s) {
        this.s = s;
        account();
        user();
        live();
        relation();
        chat();
        wallet();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static void phone(String phone) {
        if (!ServerState.PHONE.matcher(phone).matches()) throw new Fail("手机号格式不正确");
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keysAndValues[i], (Number) v);
            else o.addProperty((String) keysAndValues[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static void locate(Account a, Req r) {
        double lon = parseDouble(r.p("longitude"), 0), lat = parseDouble(r.p("latitude"), 0);
        if (lon != 0 || lat != 0) {
            a.lon = lon;
            a.lat = lat;
        }
    }

    // ---- AccountApi ----

    private void account() {
        map.put("account/init_info", r -> {
            JsonObject o = new JsonObject();
            for (String name : new String[]{"plat_info", "web_info", "app_info", "tencent"}) {
                o.add(name, s.setting(name));
            }
            return o;
        });
        map.put("version/info", r -> s.setting("version"));
        map.put("account/get_code", r -> {
            String phone = r.p("phone"), type = r.p("type");
            phone(phone);
            Account a = s.byPhone(phone);
            switch (type) {
                case "reg":
                    if (a != null) throw new Fail("该手机号已注册");
                    break;
                case "rst_pass":
                    if (a == null) throw new Fail("该手机号未注册");
                    break;
                case "modify_phone":
                    if (a != null) throw new Fail("该手机号已被其他账号绑定");
                    break;
                case "login":
                case "audit":
                case "rebate":
                    break;
                default:
                    throw new Fail("验证码类型不正确");
            }
            s.issueCode(phone, type);
            r.msg = "验证码已发送";
            return null;
        });
        map.put("account/msg_login", r -> {
            String phone = r.p("phone");
            phone(phone);
            s.checkCode(phone, "login", r.p("code"));
            Account a = s.byPhone(phone);
            if (a == null) a = s.createAccount(phone, null, null);
            locate(a, r);
            return s.accountInfo(a, s.login(a));
        });
        map.put("account/forget_password", r -> {
            String phone = r.p("phone"), password = r.p("newpassword");
            Account a = s.byPhone(phone);
            if (a == null) throw new Fail("该手机号未注册");
            if (password.isEmpty()) throw new Fail("密码不能为空");
            s.checkCode(phone, "rst_pass", r.p("code"));
            a.password = password;
            r.msg = "密码已重置";
            return s.user(a, null);
        });
        map.put("account/register", r -> {
            String phone = r.p("phone"), password = r.p("password");
            phone(phone);
            if (s.byPhone(phone) != null) throw new Fail("该手机号已注册");
            if (password.isEmpty()) throw new Fail("密码不能为空");
            s.checkCode(phone, "reg", r.p("code"));
            Account a = s.createAccount(phone, password, null);
            r.msg = "注册成功";
            return obj("identify", a.identify, "usersig", a.usersig, "nickname", a.nickname);
        });
        map.put("account/third_login", r -> {
            String type = r.p("type"), unionid = r.p("unionid");
            if (!type.equals("qq") && !type.equals("weixin")) throw new Fail("不支持的登录方式");
            if (unionid.isEmpty()) throw new Fail("授权信息为空");
            Account a = s.byThird(type, unionid);
            if (a == null) {
                a = s.createAccount(null, null, r.p("nick_name"));
                a.avatar = r.p("pic_path_name");
                a.third.put(type, unionid);
            }
            locate(a, r);
            return s.accountInfo(a, s.login(a));
        });
        map.put("account/login", r -> {
            Account a = s.find(r.p("id"));
            if (a == null) throw new Fail("账号不存在");
            if (a.password == null || !a.password.equals(r.p("password"))) throw new Fail("密码错误");
            return s.accountInfo(a, s.login(a));
        });
        map.put("user/logout", r -> {
            s.sessions.remove(r.session);
            return null;
        });
    }

    // ---- UserApi ----

    private void user() {
        map.put("user/get_my_infor", r -> s.user(r.me, r.session));
        map.put("user/init_info_two", r -> {
            if (!r.p("cid").isEmpty()) r.me.cid = r.p("cid");
            JsonObject o = new JsonObject();
            o.add("trade_info", s.setting("trade_info"));
            o.add("oss_info", s.setting("oss_info"));
            return o;
        });
        map.put("User/setpwd", r -> {
            if (r.p("password").isEmpty()) throw new Fail("密码不能为空");
            r.me.password = r.p("password");
            r.msg = "密码设置成功";
            return null;
        });
        map.put("user/upload_pic", r -> {
            String key = r.p("filepath");
            if (!s.objects.containsKey(key)) throw new Fail("图片未上传");
            JsonObject up = obj("image_id", String.valueOf(s.nextId()), "image_url", key, "mid", r.me.mid,
                    "type", r.p("type"), "size", s.objects.get(key).length, "time", time(now()));
            s.records("uploads").add(up);
            if ("2".equals(r.p("type"))) r.me.avatar = key;
            return obj("image_id", up.get("image_id").getAsString(), "image_url", key);
        });
        map.put("user/bindphone", r -> {
            String phone = r.p("phone"), type = r.p("type"), unionid = r.p("unionid");
            phone(phone);
            Account other = s.byPhone(phone);
            if (other != null && other != r.me) throw new Fail("该手机号已被其他账号绑定");
            Account owner = type.isEmpty() || unionid.isEmpty() ? null : s.byThird(type, unionid);
            if (owner != null && owner != r.me) throw new Fail("该第三方账号已绑定其他用户");
            s.checkCode(phone, "modify_phone", r.p("code"));
            r.me.phone = phone;
            if (!type.isEmpty() && !unionid.isEmpty()) r.me.third.put(type, unionid);
            locate(r.me, r);
            r.msg = "绑定成功";
            return null;
        });
        map.put("user/true_name_audit", r -> {
            Account me = r.me;
            if ("1".equals(me.state)) throw new Fail("认证资料正在审核中");
            if ("2".equals(me.state)) throw new Fail("已通过认证");
            if (r.p("true_name").isEmpty()) throw new Fail("请填写真实姓名");
            if (!ID_CARD.matcher(r.p("identity_card")).matches()) throw new Fail("身份证号格式不正确");
            if (!s.objects.containsKey(r.p("check_img_url"))) throw new Fail("请上传认证照片");
            s.checkCode(r.p("phone"), "audit", r.p("code"));
            JsonObject cert = obj("id", String.valueOf(s.nextId()), "mid", me.mid, "true_name", r.p("true_name"),
                    "identity_card", r.p("identity_card"), "check_img_id", r.p("check_img_id"),
                    "check_img_url", r.p("check_img_url"), "description", r.p("description"),
                    "phone", r.p("phone"), "status", "1", "time", time(now()));
            s.records("certifications").add(cert);
            me.state = "1";
            r.msg = "提交成功，请等待审核";
            return null;
        });
        map.put("user/get_treasure_box_info", r -> s.box(r.me));
        map.put("user/add_or_update_treasure_box", r -> {
            if (!"2".equals(r.me.state)) throw new Fail("请先实名认证");
            if (r.p("address").isEmpty()) throw new Fail("地址不能为空");
            if (r.me.boxStatus == 1) throw new Fail("地址正在审核中");
            r.me.boxStatus = 1;
            r.me.boxAddress = r.p("address");
            r.msg = "提交成功，请等待审核";
            return null;
        });
        map.put("user/update_profile", r -> {
            Account me = r.me;
            boolean changed = false;
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String v = e.getValue().trim();
                switch (e.getKey()) {
                    case "nickname":
                        if (v.isEmpty()) throw new Fail("昵称不能为空");
                        me.nickname = v;
                        break;
                    case "signature":
                        me.signature = v;
                        break;
                    case "emotion":
                        if (!v.matches("[1-5]")) throw new Fail("情感状态不正确");
                        me.emotion = v;
                        break;
                    case "age":
                        me.age = v;
                        break;
                    case "sex":
                        if (!v.matches("[012]")) throw new Fail("性别不正确");
                        me.sex = v;
                        break;
                    case "province":
                        me.province = v;
                        break;
                    case "city":
                        me.city = v;
                        break;
                    case "msg_limit":
                        if (!v.matches("[01]")) throw new Fail("设置不正确");
                        me.msgLimit = v;
                        break;
                    case "allow_system_msg":
                        if (!v.matches("[01]")) throw new Fail("设置不正确");
                        me.allowMsg = v;
                        break;
                    case "one_one_price": {
                        int top = s.setting("trade_info").getAsJsonObject("one_to_one").get("price_top").getAsInt();
                        long price = parseLong(v, -1);
                        if (!"2".equals(me.state)) throw new Fail("通过主播认证后才能设置价格");
                        if (price < 0) throw new Fail("价格不正确");
                        if (price > top) throw new Fail("价格不能超过" + top);
                        me.price = (int) price;
                        break;
                    }
                    case "on_line_status":
                        if (!v.matches("[1-4]")) throw new Fail("状态不正确");
                        me.onlineStatus = Integer.parseInt(v);
                        break;
                    default:
                        continue;
                }
                changed = true;
            }
            if (!changed) throw new Fail("没有要修改的资料");
            r.msg = "修改成功";
            return null;
        });
        map.put("live/click_like", r -> {
            Account to = s.need(r.p("oid"));
            if (to == r.me) throw new Fail("不能给自己点赞");
            int max = s.settings.get("like_max").getAsInt();
            int today = s.likesToday(r.me, to);
            long n = Math.min(parseLong(r.p("click_count"), 0), max - today);
            if (n <= 0) throw new Fail("每天点赞的次数不能超过" + max + "次！");
            to.likes += n;
            s.likesToday.put(s.likeKey(r.me, to), today + (int) n);
            return obj("total_count", String.valueOf(to.likes), "current_count", String.valueOf(today + n));
        });
        map.put("user/get_now_cion", r -> obj("coin", String.valueOf(r.me.coins)));
        map.put("user/check_user_info", r -> obj("phone", r.me.phone == null ? "0" : "1",
                "qq", r.me.third.containsKey("qq") ? "1" : "0", "wechat", r.me.third.containsKey("weixin") ? "1" : "0",
                "password", r.me.password == null ? "0" : "1", "msg_limit", r.me.msgLimit, "allow_msg", r.me.allowMsg));
        map.put("user/buy_vip", r -> {
            if (r.me.vip == 1) throw new Fail("已经是会员了");
            long price = s.trade("vip_price");
            if (r.me.coins < price) throw new Fail(10086, "余额不足，请先充值");
            r.me.coins -= price;
            r.me.vip = 1;
            s.records("purchases").add(obj("mid", r.me.mid, "kind", "vip", "coin", price, "time", time(now())));
            r.msg = "开通会员成功";
            return null;
        });
        map.put("user/change_phone", r -> {
            String phone = r.p("phone");
            phone(phone);
            Account other = s.byPhone(phone);
            if (other != null && other != r.me) throw new Fail("该手机号已被其他账号绑定");
            s.checkCode(phone, "modify_phone", r.p("code"));
            r.me.phone = phone;
            r.msg = "手机号修改成功";
            return null;
        });
        map.put("user/profile", r -> s.member(s.need(r.p("mid")), r.me));
        map.put("user/profile_by_tencent_uid", r -> s.member(s.need(r.p("tencent_uid")), r.me));
        map.put("user/report", r -> {
            Account to = s.need(r.p("report_uid"));
            s.records("reports").add(obj("mid", r.me.mid, "report_uid", to.mid, "type", r.p("type"), "time", time(now())));
            r.msg = "举报成功";
            return null;
        });
        map.put("user/bind_user_third_info", r -> {
            String type = r.p("type"), openid = r.p("openid");
            if (!type.equals("qq") && !type.equals("weixin")) throw new Fail("不支持的绑定方式");
            if (openid.isEmpty()) throw new Fail("授权信息为空");
            Account owner = s.byThird(type, openid);
            if (owner != null && owner != r.me) throw new Fail("该第三方账号已绑定其他用户");
            r.me.third.put(type, openid);
            r.msg = "绑定成功";
            return null;
        });
        map.put("user/unbind_and_bind_third_info", r -> {
            if (r.me.third.remove(r.p("type")) == null) throw new Fail("尚未绑定");
            r.msg = "已解除绑定";
            return null;
        });
    }

    // ---- LiveApi ----

    private List<Live> living(Account me) {
        List<Live> list = new ArrayList<>();
        for (Live l : s.lives.values()) {
            if (l.living && !l.deleted && !ServerState.blocked(l.host, me)) list.add(l);
        }
        Collections.reverse(list);
        return list;
    }

    private JsonArray lives(List<Live> list, Req r, int defSize) {
        List<JsonObject> rows = new ArrayList<>();
        for (Live l : list) rows.add(s.live(l, r.me));
        return page(rows, r.p("page"), r.p("pagesize"), defSize);
    }

    private void endLive(Live l) {
        l.living = false;
        l.timeSpan = (now() - l.created) / 1000;
        l.members.clear();
    }

    private JsonElement payLive(Req r) {
        Live l = s.needLive(str(r.body, "object_id"));
        if (!l.living) throw new Fail("直播已结束");
        if (l.host == r.me) throw new Fail("主播无需付费");
        if (l.type != 3 && l.type != 4) throw new Fail("该直播无需付费");
        if (l.type == 3 && l.paid.contains(r.me.mid)) {
            r.msg = "已付费";
            return null;
        }
        s.charge(r.me, l.host, l.unitPrice, "live", l.id, null, 1);
        l.ticket += l.unitPrice;
        l.paid.add(r.me.mid);
        r.msg = "付费成功";
        return null;
    }

    private void live() {
        map.put("reward/pay_live", this::payLive);
        map.put("reward/pay_time_live", this::payLive);
        map.put("live/newlive", r -> lives(living(r.me), r, 10));
        map.put("live/hot", r -> {
            List<Live> list = living(r.me);
            list.sort(Comparator.comparingInt((Live l) -> -s.watchCount(l)).thenComparingInt(l -> -l.admire));
            return lives(list, r, 10);
        });
        map.put("live/near_live", r -> {
            List<Live> list = living(r.me);
            final double lon = parseDouble(r.p("longitude"), r.me.lon), lat = parseDouble(r.p("latitude"), r.me.lat);
            if (lon != 0 || lat != 0) {
                list.sort(Comparator.comparingDouble(l -> l.lon == 0 && l.lat == 0 ? Double.MAX_VALUE
                        : (l.lon - lon) * (l.lon - lon) + (l.lat - lat) * (l.lat - lat)));
            } else if (!r.me.city.isEmpty()) {
                list.removeIf(l -> !r.me.city.equals(l.city));
            }
            return lives(list, r, 10);
        });
        map.put("feeds/myfeeds", r -> {
            List<Live> list = living(r.me);
            list.removeIf(l -> !r.me.following.containsKey(l.host.mid));
            return lives(list, r, 10);
        });
        map.put("live/search_by_key_words", r -> {
            String kw = r.p("keyword");
            if (kw.isEmpty()) throw new Fail("请输入关键字");
            List<Live> list = living(r.me);
            list.removeIf(l -> !l.title.contains(kw) && !l.host.nickname.contains(kw) && !kw.equals(String.valueOf(l.host.num)));
            return lives(list, r, 10);
        });
        map.put("live/start", r -> {
            Account me = r.me;
            JsonObject b = r.body;
            if (me.vip != 1) throw new Fail("开通会员后才能直播");
            int type = (int) parseLong(str(b, "type"), 1);
            int price = (int) parseLong(str(b, "unit_price"), 0);
            if (type < 1 || type > 4) throw new Fail("直播类型不正确");
            if (type == 2 && str(b, "secret_key").isEmpty()) throw new Fail("请设置房间密码");
            if (type == 3 || type == 4) {
                JsonArray fees = s.setting("trade_info").getAsJsonArray(type == 3 ? "pay_live_fees" : "pay_time_fees");
                boolean listed = false;
                for (JsonElement fee : fees) listed |= fee.getAsString().equals(String.valueOf(price));
                if (price <= 0 || !listed) throw new Fail("房间价格不正确");
            }
            for (Live old : s.lives.values()) {
                if (old.host == me && old.living) endLive(old);
            }
            Live l = new Live();
            l.id = s.nextId();
            l.host = me;
            l.created = now();
            l.title = str(b, "title");
            l.cover = str(b, "cover");
            l.coverId = str(b, "cover_id");
            l.topicId = str(b, "topic_id");
            l.type = type;
            l.secretKey = type == 2 ? str(b, "secret_key") : "";
            l.unitPrice = type == 3 || type == 4 ? price : 0;
            l.description = str(b, "description");
            l.avRoomId = (int) parseLong(str(b, "av_room_id"), me.room);
            l.chatRoomId = str(b, "chat_room_id").isEmpty() ? String.valueOf(l.avRoomId) : str(b, "chat_room_id");
            JsonObject lbs = b.has("lbs") && b.get("lbs").isJsonObject() ? b.getAsJsonObject("lbs") : null;
            l.lon = parseDouble(str(lbs, "longitude"), 0);
            l.lat = parseDouble(str(lbs, "latitude"), 0);
            l.city = str(lbs, "city");
            s.lives.put(l.id, l);
            r.msg = "开播成功";
            return obj("id", String.valueOf(l.id));
        });
        map.put("live/host_heartbeat", r -> {
            Live l = s.needLive(r.p("id"));
            if (l.host != r.me) throw new Fail("不是你的直播");
            if (!l.living) throw new Fail("直播已结束");
            l.online = (int) parseLong(r.p("onlineCount"), l.online);
            l.watch = (int) parseLong(r.p("watchCount"), l.watch);
            l.admire = (int) parseLong(r.p("admireCount"), l.admire);
            l.timeSpan = parseLong(r.p("timeSpan"), l.timeSpan);
            return null;
        });
        map.put("live/topic", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement t : s.settings.getAsJsonArray("topics")) rows.add(t.getAsJsonObject());
            return page(rows, r.p("page"), r.p("pagesize"), 100);
        });
        map.put("live/group_member_info", r -> {
            String group = r.p("group_id");
            Live room = null;
            for (Live l : s.lives.values()) {
                if (l.living && (group.equals(l.chatRoomId) || group.equals(String.valueOf(l.avRoomId)))) room = l;
            }
            if (room == null) throw new Fail("直播不存在或已结束");
            if (room.host != r.me) {
                for (Live l : s.lives.values()) l.members.remove(r.me.mid);
                room.members.add(r.me.mid);
                room.viewers.add(r.me.mid);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (long mid : room.members) rows.add(s.member(s.accounts.get(mid), r.me));
            return page(rows, r.p("page"), r.p("pagesize"), 10);
        });
        map.put("live/put_publish_Resource", r -> {
            Live l = s.needLive(r.p("live_id"));
            if (l.host != r.me) throw new Fail("不是你的直播");
            if (r.p("resources_name").isEmpty()) throw new Fail("录像名称为空");
            l.recordings.add(r.p("resources_name"));
            return null;
        });
        map.put("live/have_publish", r -> {
            Account who = r.p("uid").isEmpty() ? r.me : s.need(r.p("uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (Live l : s.lives.values()) {
                if (l.host != who || l.deleted) continue;
                JsonObject o = obj("id", String.valueOf(l.id), "mid", who.mid, "sex", who.sex, "type", String.valueOf(l.type),
                        "title", l.title, "av_room_id", l.avRoomId, "watch_count", s.watchCount(l), "admire_count", l.admire,
                        "city", l.city, "status", l.living ? 1 : 0, "unit_price", l.unitPrice);
                JsonArray urls = new JsonArray();
                for (String url : l.recordings) urls.add(url);
                o.add("publish_url", urls);
                rows.add(0, o);
            }
            return page(rows, r.p("page"), r.p("pagesize"), 10);
        });
        map.put("live/del_publish", r -> {
            List<Live> list = new ArrayList<>();
            for (String id : r.p("live_id").split(",")) {
                Live l = s.needLive(id);
                if (l.host != r.me) throw new Fail("不是你的直播");
                if (l.living) throw new Fail("直播中不能删除");
                list.add(l);
            }
            for (Live l : list) l.deleted = true;
            r.msg = "删除成功";
            return null;
        });
        map.put("live/get_end_live_info", r -> {
            Live l = s.needLive(r.p("live_id"));
            if (l.host == r.me) {
                if (l.living) endLive(l);
            } else {
                l.members.remove(r.me.mid);
            }
            return obj("publish_url", l.recordings.isEmpty() ? "" : l.recordings.get(0),
                    "watch_count", s.watchCount(l), "ticket", (int) l.ticket);
        });
        map.put("live/get_fans_fever_ranking", r -> {
            Account to = r.p("uid").isEmpty() ? r.me : s.need(r.p("uid"));
            String liveId = null;
            if ("now".equals(r.p("type"))) {
                liveId = r.p("live_id");
                for (Live l : s.lives.values()) {
                    if (liveId.isEmpty() && l.host == to && l.living) liveId = String.valueOf(l.id);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (long[] rank : s.ranking(to, liveId)) {
                Account a = s.accounts.get(rank[0]);
                rows.add(obj("nickname", a.nickname, "sex", a.sex, "coin_all", String.valueOf(rank[1]),
                        "user_face", a.avatar, "isfollow", ServerState.follows(r.me, a) ? 1 : 0,
                        "mid", String.valueOf(a.mid), "state", (int) parseLong(a.state, 0)));
            }
            return page(rows, r.p("page"), r.p("pagesize"), 10);
        });
        map.put("live/check_key", r -> {
            Live l = s.needLive(r.p("live_id"));
            if (!l.living) throw new Fail("直播已结束");
            if (l.type == 2 && !l.secretKey.equals(r.p("secret_key"))) throw new Fail("房间密码错误");
            return null;
        });
    }

    // ---- RelationApi (and the same paths of ChatApi) ----

    private void relation() {
        map.put("friends/follow", r -> {
            Account to = s.need(r.p("to_user_id"));
            if (to == r.me) throw new Fail("不能关注自己");
            if (to.blacklist.contains(r.me.mid)) throw new Fail("对方已将你拉黑");
            if (!r.me.following.containsKey(to.mid)) r.me.following.put(to.mid, now());
            r.msg = "关注成功";
            return null;
        });
        map.put("friends/unfollow", r -> {
            r.me.following.remove(s.need(r.p("to_user_id")).mid);
            r.msg = "已取消关注";
            return null;
        });
        map.put("friends/fansList", r -> {
            Account who = r.p("uid").isEmpty() ? r.me : s.need(r.p("uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (Account a : s.fans(who)) rows.add(s.relation(a, r.me, a.following.get(who.mid)));
            rows.sort(Comparator.comparingLong(o -> -o.get("createline").getAsLong()));
            return page(rows, r.p("page"), r.p("pagesize"), 20);
        });
        map.put("friends/followList", r -> {
            Account who = r.p("uid").isEmpty() ? r.me : s.need(r.p("uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Long, Long> e : who.following.entrySet()) {
                rows.add(0, s.relation(s.accounts.get(e.getKey()), r.me, e.getValue()));
            }
            return page(rows, r.p("page"), r.p("pagesize"), 20);
        });
        map.put("blacklists/getlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (long mid : r.me.blacklist) {
                rows.add(0, obj("mid", String.valueOf(mid), "nickname", s.accounts.get(mid).nickname));
            }
            return page(rows, r.p("page"), r.p("pagesize"), 10);
        });
        map.put("blacklists/add", r -> {
            Account to = s.need(r.p("to_uid"));
            if (to == r.me) throw new Fail("不能拉黑自己");
            r.me.blacklist.add(to.mid);
            r.msg = "已加入黑名单";
            return null;
        });
        map.put("blacklists/remove", r -> {
            r.me.blacklist.remove(s.need(r.p("to_uid")).mid);
            r.msg = "已移出黑名单";
            return null;
        });
    }

    // ---- ChatApi ----

    private List<Account> hosts(Account me) {
        List<Account> list = new ArrayList<>();
        for (Account a : s.accounts.values()) {
            if ("2".equals(a.state) && a != me && !ServerState.blocked(a, me)) list.add(a);
        }
        return list;
    }

    private JsonArray members(List<Account> list, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Account a : list) rows.add(s.member(a, r.me));
        return page(rows, r.p("page"), r.p("pagesize"), 20);
    }

    private Chat needChat(String id, Account me) {
        Chat c = s.chats.get(parseLong(id, -1));
        if (c == null || (c.guest != me && c.host != me)) throw new Fail("通话不存在");
        return c;
    }

    private void chat() {
        map.put("chat/recommend_host", r -> {
            List<Account> list = hosts(r.me);
            list.sort(Comparator.comparingInt((Account a) -> a.onlineStatus == 1 ? 0 : 1)
                    .thenComparingInt(a -> -s.fans(a).size()));
            return members(list, r);
        });
        map.put("chat/hot_host", r -> {
            List<Account> list = hosts(r.me);
            list.sort(Comparator.comparingLong(a -> -a.ticketTotal));
            return members(list, r);
        });
        map.put("chat/new_host", r -> {
            List<Account> list = hosts(r.me);
            list.sort(Comparator.comparingLong(a -> -a.approved));
            return members(list, r);
        });
        map.put("chat/near_host", r -> {
            List<Account> list = hosts(r.me);
            final double lon = parseDouble(r.p("longitude"), r.me.lon), lat = parseDouble(r.p("latitude"), r.me.lat);
            if (!r.me.city.isEmpty()) {
                list.removeIf(a -> !r.me.city.equals(a.city));
            } else if (lon != 0 || lat != 0) {
                list.sort(Comparator.comparingDouble(a -> a.lon == 0 && a.lat == 0 ? Double.MAX_VALUE
                        : (a.lon - lon) * (a.lon - lon) + (a.lat - lat) * (a.lat - lat)));
            }
            return members(list, r);
        });
        map.put("chat/search_host_by_nickname", r -> {
            String kw = r.p("keyword");
            if (kw.isEmpty()) throw new Fail("请输入昵称");
            List<JsonObject> rows = new ArrayList<>();
            for (Account a : s.accounts.values()) {
                if (a != r.me && !ServerState.blocked(a, r.me) && (a.nickname.contains(kw) || kw.equals(String.valueOf(a.num)))) {
                    rows.add(s.host(a, r.me));
                }
            }
            return page(rows, r.p("page"), r.p("pagesize"), 50);
        });
        map.put("chat/chat_start", r -> {
            Account host = s.need(r.p("to_mid"));
            if (host == r.me) throw new Fail("不能和自己视频");
            if (!"2".equals(host.state)) throw new Fail("对方还不是主播");
            if (host.blacklist.contains(r.me.mid)) throw new Fail("对方已将你拉黑");
            if (host.onlineStatus == 3) throw new Fail("对方开启了免打扰");
            if (!r.p("price").isEmpty() && parseLong(r.p("price"), -1) != host.price) throw new Fail("主播价格已变更，请刷新");
            if (r.me.coins < host.price) throw new Fail(10086, "余额不足，请先充值");
            Chat c = new Chat();
            c.id = s.nextId();
            c.guest = r.me;
            c.host = host;
            c.price = host.price;
            c.created = now();
            s.chats.put(c.id, c);
            return obj("chat_id", String.valueOf(c.id));
        });
        map.put("chat/response_chat", r -> {
            String status = r.p("price");
            if (!status.equals("1") && !status.equals("2")) throw new Fail("状态不正确");
            Chat chat = null;
            for (Chat c : s.chats.values()) {
                if (c.host == r.me && "0".equals(c.status)) chat = c;
            }
            if (chat == null) throw new Fail("通话不存在");
            chat.status = status;
            if (status.equals("1")) chat.started = now();
            else chat.ended = now();
            return null;
        });
        map.put("reward/pay_chat", r -> {
            Chat c = needChat(str(r.body, "object_id"), r.me);
            if (c.guest != r.me) throw new Fail("只有主叫方付费");
            if (!"0".equals(c.status) && !"1".equals(c.status)) throw new Fail("通话已结束");
            s.charge(r.me, c.host, c.price, "chat", c.id, null, 1);
            if (c.started == 0) c.started = now();
            c.status = "1";
            c.minutes++;
            return obj("balance_coin", String.valueOf(r.me.coins));
        });
        map.put("chat/gotoend", r -> {
            Chat c = needChat(r.p("chat_id"), r.me);
            if ("0".equals(c.status) || "1".equals(c.status)) {
                c.ended = now();
                c.status = "3";
                long seconds = ServerState.duration(c);
                c.host.callSeconds += seconds;
                c.guest.callSeconds += seconds;
            }
            r.msg = "通话已结束";
            return null;
        });
        map.put("chat/history", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Chat c : s.chats.values()) {
                if (c.guest != r.me && c.host != r.me) continue;
                Account other = c.guest == r.me ? c.host : c.guest;
                rows.add(0, obj("nickname", other.nickname, "user_face", other.avatar,
                        "start_time", time(c.started > 0 ? c.started : c.created), "duration", ServerState.duration(c)));
            }
            return page(rows, r.p("page"), "", 20);
        });
        map.put("chat/get_ticket_history", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (long[] rank : s.ranking(r.me, null)) {
                JsonObject o = s.member(s.accounts.get(rank[0]), r.me);
                o.addProperty("get_ticket", String.valueOf(rank[1]));
                rows.add(o);
            }
            return page(rows, r.p("page"), r.p("pagesize"), 20);
        });
    }

    // ---- WalletApi ----

    private JsonObject card(Account a) {
        int rate = s.trade("extract_rate");
        return obj("bank", a.bank == null ? "" : a.bank, "card_code", a.cardCode == null ? "0" : a.cardCode,
                "true_name", a.cardName == null ? "" : a.cardName, "ticket", String.valueOf(a.tickets),
                "money", String.valueOf(a.tickets / rate), "status", "0");
    }

    private List<JsonObject> mine(String kind, Account me, String state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.records(kind)) {
            if (o.get("mid").getAsLong() == me.mid && (state == null || state.equals(o.get("status").getAsString()))) {
                rows.add(0, o);
            }
        }
        return rows;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject bonus(String id) {
        JsonObject b = s.record("bonuses", "bonus_id", id);
        if (b == null) throw new Fail("红包不存在");
        return b;
    }

    private void wallet() {
        map.put("reward/create", r -> {
            JsonObject goods = null;
            for (JsonElement g : s.settings.getAsJsonArray("goods")) {
                if (str(g.getAsJsonObject(), "goods_id").equals(str(r.body, "vgoods_id"))) goods = g.getAsJsonObject();
            }
            if (goods == null) throw new Fail("礼物不存在");
            int num = (int) Math.max(1, parseLong(str(r.body, "num"), 1));
            long cost = parseLong(str(goods, "free_coin"), 0) * num;
            long objectId = parseLong(str(r.body, "object_id"), -1);
            Live l = s.lives.get(objectId);
            Account to;
            if (l != null) {
                if (!l.living) throw new Fail("直播已结束");
                to = l.host;
            } else {
                Chat c = needChat(String.valueOf(objectId), r.me);
                to = c.guest == r.me ? c.host : c.guest;
            }
            if (to == r.me) throw new Fail("不能给自己送礼物");
            s.charge(r.me, to, cost, "gift", objectId, str(goods, "goods_id"), num);
            if (l != null) l.ticket += cost;
            return obj("balance_coin", String.valueOf(r.me.coins));
        });
        map.put("reward/get_vgoods_list", r -> s.settings.getAsJsonArray("goods"));
        map.put("wallet/recharge_conf", r -> {
            JsonObject o = s.setting("recharge").deepCopy();
            o.addProperty("coin", String.valueOf(r.me.coins));
            return o;
        });
        map.put("wallet/recharge", r -> {
            String payType = r.p("pay_info");
            if (!payType.equals("1") && !payType.equals("2")) throw new Fail("请选择支付方式");
            double money = parseDouble(r.p("money"), -1);
            if (money <= 0) throw new Fail("充值金额不正确");
            long coin = -1, extra = 0;
            for (JsonElement e : s.setting("recharge").getAsJsonArray("recharge_entity")) {
                JsonObject pkg = e.getAsJsonObject();
                if (parseDouble(str(pkg, "money"), -2) == money) {
                    coin = parseLong(str(pkg, "coin"), 0);
                    extra = parseLong(str(pkg, "extra"), 0);
                }
            }
            if (coin < 0) {
                if (money != Math.floor(money)) throw new Fail("充值金额须为整数");
                coin = (long) money * s.trade("recharge_rate");
            }
            if (Math.abs(parseDouble(r.p("coin"), -1) - coin) > 0.001) throw new Fail("充值金币与金额不符");
            String id = String.valueOf(s.nextId());
            long ts = now() / 1000;
            JsonObject pay = s.setting("pay");
            s.records("orders").add(obj("order_id", id, "mid", r.me.mid, "money", r.p("money"), "coin", String.valueOf(coin + extra),
                    "pay_type", payType, "status", "unpaid", "create_time", time(now())));
            String nonce = ServerState.token();
            String prepay = "prepay" + id;
            String sign = md5("appid=" + str(pay, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + str(pay, "partnerid") + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + str(pay, "key"));
            JsonObject o = obj("appid", str(pay, "appid"), "partnerid", str(pay, "partnerid"), "prepayid", prepay,
                    "noncestr", nonce, "timestamp", ts, "sign", sign);
            o.addProperty("pay_info", "app_id=" + str(pay, "alipay_app_id") + "&out_trade_no=" + id + "&total_amount="
                    + r.p("money") + "&subject=" + (coin + extra) + s.setting("trade_info").get("recharge_unit").getAsString()
                    + "&timestamp=" + ts + "&sign=" + md5(id + r.p("money") + str(pay, "key")));
            r.msg = "订单已创建";
            return o;
        });
        map.put("wallet/get_recharge_history_list", r -> page(mine("orders", r.me, "paid"), r.p("page"), r.p("pagesize"), 10));
        map.put("wallet/get_user_cash_list", r -> page(mine("withdrawals", r.me, null), r.p("page"), r.p("pagesize"), 10));
        map.put("wallet/get_user_cash_info", r -> {
            JsonObject w = s.record("withdrawals", "referenceid", r.p("reference_id"));
            if (w == null || w.get("mid").getAsLong() != r.me.mid) throw new Fail("提现记录不存在");
            return w;
        });
        map.put("user/get_user_tickets_and_card", r -> card(r.me));
        map.put("wallet/add_bank_card", r -> {
            String code = r.p("card_code").replace(" ", ""), name = r.p("true_name"), bank = r.p("bank");
            if (!"2".equals(r.me.state)) throw new Fail("请先实名认证");
            if (!code.matches("\\d{12,19}")) throw new Fail("银行卡号不正确");
            if (name.isEmpty() || bank.isEmpty()) throw new Fail("请填写持卡人和开户银行");
            if (!r.me.trueName.isEmpty() && !r.me.trueName.equals(name)) throw new Fail("持卡人须与实名认证的姓名一致");
            r.me.cardCode = code;
            r.me.cardName = name;
            r.me.bank = bank;
            r.msg = "银行卡绑定成功";
            return null;
        });
        map.put("wallet/rebate", r -> {
            Account me = r.me;
            int rate = s.trade("extract_rate");
            long n = parseLong(r.p("rebate_ticket_nub"), -1);
            if (n < rate) throw new Fail("提现票数不能小于" + rate);
            if (me.cardCode == null) throw new Fail("请先绑定银行卡");
            if (n > me.tickets) throw new Fail("可提现的票数不足");
            if (me.phone == null || !me.phone.equals(r.p("phone"))) throw new Fail("请用绑定的手机号获取验证码");
            s.checkCode(me.phone, "rebate", r.p("code"));
            me.tickets -= n;
            JsonObject w = obj("referenceid", String.valueOf(s.nextId()), "mid", me.mid, "ticket", String.valueOf(n),
                    "money", String.valueOf(n / rate), "status", "1", "bank", me.bank, "card_code", me.cardCode,
                    "true_name", me.cardName, "create_time", time(now()));
            s.records("withdrawals").add(w);
            r.msg = "提现申请已提交";
            return w;
        });
        map.put("Redbagredis/send_red_new", r -> {
            long total = parseLong(r.p("total"), -1);
            int num = (int) parseLong(r.p("num"), 1);
            String type = r.p("type");
            if (total <= 0) throw new Fail("请输入红包金额");
            if (num < 1 || num > total) throw new Fail("红包个数不正确");
            if (!type.equals("1") && !type.equals("2")) throw new Fail("红包类型不正确");
            Live l = s.needLive(r.p("live_id"));
            if (!l.living) throw new Fail("直播已结束");
            if (type.equals("1") && l.host == r.me) throw new Fail("不能给自己发红包");
            if (r.me.coins < total) throw new Fail(10086, "余额不足，请先充值");
            r.me.coins -= total;
            r.me.giveCoin += total;
            JsonObject b = obj("bonus_id", String.valueOf(s.nextId()), "mid", r.me.mid, "live_id", String.valueOf(l.id),
                    "total", total, "num", num, "type", type, "time", time(now()));
            b.add("grabs", new JsonArray());
            s.records("bonuses").add(b);
            return obj("bonus_id", b.get("bonus_id").getAsString(), "flag", 1, "coin", String.valueOf(total));
        });
        map.put("Redbagredis/get_red_new", r -> {
            JsonObject b = bonus(r.p("bonus_id"));
            JsonArray grabs = b.getAsJsonArray("grabs");
            Live l = s.lives.get(b.get("live_id").getAsLong());
            if ("1".equals(b.get("type").getAsString()) && l.host != r.me) throw new Fail("这是给主播的红包");
            long left = b.get("total").getAsLong();
            for (JsonElement g : grabs) {
                if (g.getAsJsonObject().get("mid").getAsLong() == r.me.mid) throw new Fail("你已经领过这个红包了");
                left -= g.getAsJsonObject().get("coin").getAsLong();
            }
            int shares = b.get("num").getAsInt() - grabs.size();
            if (shares <= 0) throw new Fail("手慢了，红包已被抢完");
            long coin = shares == 1 ? left : left / shares;
            r.me.coins += coin;
            grabs.add(obj("mid", r.me.mid, "coin", coin, "time", time(now())));
            return obj("bonus_id", b.get("bonus_id").getAsString(), "flag", 1, "coin", String.valueOf(coin));
        });
        map.put("Redbagredis/get_red_list_new", r -> {
            JsonObject b = bonus(r.p("bonus_id"));
            JsonArray rows = new JsonArray();
            long sum = 0;
            for (JsonElement g : b.getAsJsonArray("grabs")) {
                Account a = s.accounts.get(g.getAsJsonObject().get("mid").getAsLong());
                long coin = g.getAsJsonObject().get("coin").getAsLong();
                sum += coin;
                rows.add(obj("red_bag_coin", coin, "nickname", a.nickname, "user_face", a.avatar));
            }
            r.msg = "已领取" + rows.size() + "/" + b.get("num").getAsInt() + "个，共" + sum + "/" + b.get("total").getAsLong()
                    + s.setting("trade_info").get("recharge_unit").getAsString();
            return rows;
        });
    }
}
