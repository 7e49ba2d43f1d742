// The stand-in for the app's backend server: login, update check, coin grants, events and themes.
package standin;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.Data.l;
import static standin.Data.obj;
import static standin.Data.s;
import static standin.Data.same;

final class CoreRoutes {
    /** COINS_URL's task types: coins granted, record name, grants per day. */
    private static final Map<Integer, Object[]> TASKS = Map.of(
            2, new Object[]{100, "每日签到", 1},
            3, new Object[]{10, "浏览商品", 20},
            8, new Object[]{20, "商品任务", 20},
            101, new Object[]{50, "开屏广告", 10},
            103, new Object[]{200, "激励视频", 10});

    private final Data d;

    CoreRoutes(StandInServer s, Data d) {
        this.d = d;
        s.route("user/login", this::login);
        s.route("user/wechat_login", this::wechatLogin);
        s.route("user/wechat_bind_login", this::wechatBind);
        s.route("app/check_update", this::checkUpdate);
        s.route("coins/earn", this::earn);
        s.route("event/post", this::event);
        s.route("theme/list", r -> themes(r.str("location")));
        s.route("theme/featured", r -> themes("精选"));
    }

    private Object login(Req r) {
        String name = r.need("name"), password = r.need("password");
        JsonObject u = d.t("users").stream().filter(o -> s(o, "name").equals(name) && s(o, "password").equals(password)
                && !same(o, "status", 99)).findFirst().orElse(null);
        if (u == null) throw new Fail(400, "用户名或密码错误");
        return session(r, u);
    }

    /** The WeChat auth code stands for the WeChat account: a code seen before logs its user in, a new one registers. */
    private Object wechatLogin(Req r) {
        String code = r.need("code");
        JsonObject u = d.t("users").stream().filter(o -> s(o, "open_id").equals(code) && !same(o, "status", 99))
                .findFirst().orElse(null);
        if (u == null) {
            u = d.newUser("", "");
            u.addProperty("name", "微信用户" + l(u, "id"));
            u.addProperty("open_id", code);
            u.addProperty("open_type", 1);
        }
        return session(r, u);
    }

    private Object wechatBind(Req r) {
        String code = r.need("code");
        JsonObject u = d.get("users", "id", r.need("bind_id"), "用户");
        if (same(u, "status", 99)) throw new Fail(400, "账号已注销");
        d.t("users").forEach(o -> { if (s(o, "open_id").equals(code)) o.addProperty("open_id", ""); });
        u.addProperty("open_id", code);
        u.addProperty("open_type", 1);
        return session(r, u);
    }

    private Object session(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.sessions.put(token, l(u, "id"));
        r.setCookie = "SESSION=" + token + "; Path=/";
        r.msg = "登录成功";
        return obj("user_id", l(u, "id"), "relation_id", s(u, "relation_id"), "name", s(u, "name"), "code", s(u, "code"));
    }

    /** The product named by the app label (else the first one): its latest version and where to get it. */
    private Object checkUpdate(Req r) {
        JsonObject p = d.find("products", "name", r.str("name"));
        if (p == null) p = d.t("products").get(0);
        return obj("version", s(p, "version"), "update_content", s(p, "update_content"),
                "update_url", d.base + "static/app_update.apk", "market", s(p, "market"));
    }

    /** Grants a task's coins once per type, ext and day (ads and videos a few times a day). */
    private Object earn(Req r) {
        JsonObject u = r.user();
        int type = r.num("type_id", 0);
        String ext = r.str("ext");
        Object[] task = TASKS.get(type);
        if (task == null) throw new Fail(400, "未知任务");
        List<JsonObject> todays = d.where("coins", o -> same(o, "user_id", l(u, "id")) && same(o, "type_id", type)
                && s(o, "time").startsWith(Data.today()));
        if (todays.stream().anyMatch(o -> s(o, "ext").equals(ext))) throw new Fail(400, "今日已领取");
        if (todays.size() >= (int) task[2]) throw new Fail(400, "今日次数已用完");
        JsonObject rec = d.addCoins(u, (int) task[0], (String) task[1], type, ext, "other", 0);
        r.msg = task[1] + "，+" + task[0] + "金币";
        return obj("coins", task[0], "balance", l(rec, "balance"));
    }

    private Object event(Req r) {
        JsonObject u = r.userOrNull();
        d.insert("events", obj("app", r.str("app").isEmpty() ? "红包商城" : r.str("app"), "eventid", r.need("eventid"),
                "user_id", u == null ? 0 : l(u, "id")));
        return null;
    }

    /** The banners (admin "活动管理") of one location that are on, in their order, as ThemeBean. */
    private Object themes(String location) {
        return Data.list(d.where("themes", o -> s(o, "location").equals(location) && l(o, "status") > 0).stream()
                .sorted(Comparator.comparingLong(o -> l(o, "_order")))
                .map(o -> obj("id", l(o, "id"), "type", l(o, "type"), "name", s(o, "name"), "image", s(o, "image"),
                        "url", s(o, "url"), "content", s(o, "content"), "ext", s(o, "ext")))
                .collect(Collectors.toList()));
    }
}
