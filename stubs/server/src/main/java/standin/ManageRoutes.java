// The stand-in for the app's backend server: the admin's endpoints (users, VIP orders, orders, withdrawals,
// incomes, banners, ads, events, settings, messages).
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.Data.dbl;
import static standin.Data.l;
import static standin.Data.obj;
import static standin.Data.s;
import static standin.Data.same;

/** Every "manage/" path but manage/order/find is refused to non-admins before it gets here (StandInServer). */
final class ManageRoutes {
    private final Data d;

    ManageRoutes(StandInServer s, Data d) {
        this.d = d;
        s.route("manage/user/list", this::users);
        s.route("manage/user/statistics", r -> counts("users"));
        s.route("manage/message/send", this::sendMessage);
        s.route("manage/vip/count", r -> counts("vips"));
        s.route("manage/vip/list", r -> UserRoutes.newest(new ArrayList<>(d.t("vips")), r, 10));
        s.route("manage/vip/add", this::vipAdd);
        s.route("manage/vip/check", this::vipCheck);
        s.route("manage/vip/mark_fail", r -> {
            d.get("vips", "id", r.need("vip_id"), "订单").addProperty("status", -1);
            r.msg = "已标记失败";
            return null;
        });
        s.route("manage/vip/update_price", this::vipPrice);
        s.route("manage/order/find", this::findOrder);
        s.route("manage/order/settle", r -> settle(r, order(r)));
        s.route("manage/order/invalidate", this::invalidate);
        s.route("order/sync", this::settleAll);
        s.route("manage/order/list", r -> UserRoutes.newest(new ArrayList<>(d.t("syncs")), r, 15));
        s.route("manage/order/sync", this::syncOrders);
        s.route("manage/withdraw/list", r -> UserRoutes.newest(new ArrayList<>(d.t("withdrawals")), r, 10));
        s.route("manage/withdraw/complete", this::completeWithdraw);
        s.route("manage/income/list", r -> {
            List<JsonObject> list = d.t("incomes").stream().sorted(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed())
                    .collect(Collectors.toList());
            return Data.page(list, r.num("currPage", 1), r.num("pageSize", 20));
        });
        s.route("manage/income/add", this::addIncome);
        s.route("manage/banner/list", r -> Data.list(d.t("themes").stream().sorted(Comparator.comparing((JsonObject o) ->
                s(o, "location")).thenComparingLong(o -> l(o, "_order"))).collect(Collectors.toList())));
        s.route("manage/banner/update", this::updateBanner);
        s.route("manage/ad/list", r -> Data.list(d.t("ads")));
        s.route("manage/ad/add", r -> editAd(r, d.insert("ads", new JsonObject())));
        s.route("manage/ad/update", r -> editAd(r, d.get("ads", "id", r.need("id"), "广告")));
        s.route("manage/event/group", r -> obj(
                "apps", d.t("events").stream().map(e -> s(e, "app")).distinct().map(a -> obj("app", a)).collect(Collectors.toList()),
                "ids", d.t("events").stream().map(e -> s(e, "eventid")).distinct().map(a -> obj("eventid", a)).collect(Collectors.toList())));
        s.route("manage/event/list", this::eventList);
        s.route("settings/get", this::settings);
        s.route("manage/setting/save", this::saveSetting);
    }

    /** Registrations (or VIP orders) today, yesterday and in all. */
    private Object counts(String table) {
        String today = Data.today(), yesterday = LocalDate.now().minusDays(1).toString();
        return obj("todayCount", d.where(table, o -> s(o, "time").startsWith(today)).size(),
                "yestodayCount", d.where(table, o -> s(o, "time").startsWith(yesterday)).size(),
                "totalCount", d.t(table).size());
    }

    /** Users, newest first; key searches the name, id, mobile and invite code. */
    private Object users(Req r) {
        String key = r.str("key");
        List<JsonObject> list = d.where("users", u -> key.isEmpty() || s(u, "name").contains(key) || same(u, "id", key)
                || s(u, "mobile").contains(key) || s(u, "code").equalsIgnoreCase(key)).stream().map(u -> {
                    JsonObject o = u.deepCopy();
                    o.addProperty("userid", s(u, "id"));
                    if (s(u, "app").isEmpty()) o.addProperty("app", "红包商城");   // the app the user registered in
                    o.addProperty("isSetPassword", !s(u, "password").isEmpty());
                    o.addProperty("vipStatus", d.t("vips").stream().anyMatch(v -> same(v, "user_id", s(u, "id")) && l(v, "status") > 1) ? 1 : 0);
                    return o;
                }).collect(Collectors.toList());
        return UserRoutes.newest(list, r, 10);
    }

    private Object sendMessage(Req r) {
        JsonObject u = d.get("users", "id", r.need("uid"), "用户");
        d.message(l(u, "id"), "系统消息", r.need("content"));
        r.msg = "发送成功";
        return null;
    }

    /** Adds VIP orders by number (one or more in the text); they wait for payment until checked. */
    private Object vipAdd(Req r) {
        int added = 0;
        for (String no : r.need("nos").split("[^A-Za-z0-9]+")) {
            if (no.isEmpty() || d.find("vips", "no", no) != null) continue;
            d.insert("vips", obj("user_id", 0, "no", no, "price", 0, "type", 6, "product_id", 102, "status", 0,
                    "platform", 1, "good_id", 0));
            added++;
        }
        if (added == 0) throw new Fail(400, "订单号已存在");
        r.msg = "添加成功" + added + "个订单";
        return obj("successNum", added);
    }

    /** Audits the waiting VIP orders: those with a user and a price succeed. */
    private Object vipCheck(Req r) {
        List<JsonObject> ok = d.where("vips", v -> l(v, "status") >= 0 && l(v, "status") <= 1
                && l(v, "user_id") > 0 && dbl(v, "price") > 0);
        ok.forEach(v -> v.addProperty("status", 2));
        r.msg = "审核完成";
        return obj("successNum", ok.size());
    }

    private Object vipPrice(Req r) {
        double price = r.dbl("price", -1);
        if (price < 0) throw new Fail(400, "金额格式错误");
        List<JsonObject> list = d.where("vips", v -> same(v, "no", r.need("no")));
        if (list.isEmpty()) throw new Fail(404, "订单不存在");
        list.forEach(v -> v.addProperty("price", price));
        r.msg = "修改成功";
        return obj("successNum", list.size());
    }

    private JsonObject order(Req r) {
        return d.get("orders", "trade_parent_id", r.need("trade_parent_id"), "订单");
    }

    /** A user claims an order that no one has yet. */
    private Object findOrder(Req r) {
        JsonObject u = r.user(), o = order(r);
        if (same(o, "user_id", s(u, "id"))) throw new Fail(400, "订单已在你的订单中");
        if (l(o, "user_id") != 0) throw new Fail(400, "订单已被其他用户找回");
        o.addProperty("user_id", l(u, "id"));
        r.msg = "找回成功";
        return null;
    }

    /** Settles an order: status 103, and its fee goes to the buyer as coins (fee * 10000 / k). */
    private Object settle(Req r, JsonObject o) {
        if (l(o, "status") > 100) throw new Fail(400, "订单已结算");
        if (l(o, "status") == 13) throw new Fail(400, "订单已失效");
        JsonObject u = d.find("users", "id", s(o, "user_id"));
        if (u == null) throw new Fail(400, "订单未归属用户");
        long coins = Math.round(dbl(o, "fee") * 10000 / Double.parseDouble(d.setting("0", "k")));
        o.addProperty("status", 103);
        if (s(o, "end_time").isEmpty()) o.addProperty("end_time", Data.now());
        d.addCoins(u, coins, "订单返利", 200, s(o, "trade_parent_id"), "fee", 0);
        d.message(l(u, "id"), "订单返利", "订单" + s(o, "trade_parent_id") + "已结算，返利" + coins + "金币已到账。");
        r.msg = "结算成功，返利" + coins + "金币";
        return obj("coins", coins);
    }

    private Object invalidate(Req r) {
        JsonObject o = order(r);
        if (l(o, "status") > 100) throw new Fail(400, "已结算订单不能置为失效");
        o.addProperty("status", 13);
        if (s(o, "end_time").isEmpty()) o.addProperty("end_time", Data.now());
        r.msg = "已置为失效";
        return null;
    }

    /** "结算全部": settles every done order (status 3); those with no user count as errors. */
    private Object settleAll(Req r) {
        r.admin();
        int ok = 0, err = 0;
        for (JsonObject o : d.where("orders", o -> l(o, "status") == 3)) {
            if (l(o, "user_id") == 0) err++;
            else {
                settle(r, o);
                ok++;
            }
        }
        r.msg = "结算完成";
        return obj("successNum", ok, "errorNum", err);
    }

    /** Logs a half-hour sync of the orders placed in [startTime, endTime); the window may not end in the future. */
    private Object syncOrders(Req r) {
        String start = r.need("startTime"), end = r.need("endTime");
        try {
            if (LocalDateTime.parse(end, Data.TIME).isAfter(LocalDateTime.now())) throw new Fail(400, "结束时间不能晚于当前时间");
            if (!LocalDateTime.parse(start, Data.TIME).isBefore(LocalDateTime.parse(end, Data.TIME))) throw new Fail(400, "时间段错误");
        } catch (DateTimeParseException e) {
            throw new Fail(400, "时间格式错误");
        }
        int count = d.where("orders", o -> s(o, "start_time").compareTo(start) >= 0 && s(o, "start_time").compareTo(end) < 0).size();
        d.insert("syncs", obj("start_time", start, "end_time", end, "count", count));
        r.msg = "同步完成，共" + count + "个订单";
        return obj("successNum", count);
    }

    private Object completeWithdraw(Req r) {
        JsonObject w = d.get("withdrawals", "id", r.need("withdraw_id"), "提现");
        if (!s(w, "order_id").isEmpty()) throw new Fail(400, "该提现已完成");
        w.addProperty("order_id", r.need("order_id"));
        d.message(l(w, "user_id"), "提现到账", "您申请的" + s(w, "amount") + "元提现已到账，流水号" + s(w, "order_id") + "。");
        r.msg = "已完成";
        return null;
    }

    /** The day's income: replaces that day's amount, or adds the day. */
    private Object addIncome(Req r) {
        double amount = r.dbl("amount", -1);
        String day = r.need("time");
        if (amount < 0) throw new Fail(400, "金额格式错误");
        JsonObject o = d.t("incomes").stream().filter(i -> s(i, "time").startsWith(day)).findFirst().orElse(null);
        if (o == null) o = d.insert("incomes", obj("time", day + " 00:00:00"));
        o.addProperty("amount", amount);
        r.msg = "保存成功";
        return null;
    }

    /** Changes the given fields (an empty field keeps its value); what the app shows comes from these banners. */
    private Object updateBanner(Req r) {
        JsonObject b = d.get("themes", "id", r.need("id"), "活动");
        for (String k : new String[]{"name", "url", "image", "size", "app_location"}) if (!r.str(k).isEmpty()) b.addProperty(k, r.str(k));
        for (String k : new String[]{"type", "status", "_order"}) if (!r.str(k).isEmpty()) b.addProperty(k, r.num(k, 0));
        r.msg = "修改成功";
        return null;
    }

    private Object editAd(Req r, JsonObject ad) {
        ad.addProperty("title", r.need("title"));
        for (String k : new String[]{"descript", "skip_url", "image_url"}) ad.addProperty(k, r.str(k));
        for (String k : new String[]{"rate", "status", "type"}) ad.addProperty(k, r.num(k, 0));
        r.msg = "保存成功";
        return null;
    }

    /** Events counted per day, app and event id, newest day first; app and eventid filter ("" = all). */
    private Object eventList(Req r) {
        String app = r.str("app"), id = r.str("eventid");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject e : d.where("events", e -> (app.isEmpty() || same(e, "app", app)) && (id.isEmpty() || same(e, "eventid", id)))) {
            String day = s(e, "time").substring(0, 10);
            JsonObject row = rows.computeIfAbsent(day + "|" + s(e, "app") + "|" + s(e, "eventid"), k ->
                    obj("time", day + " 00:00:00", "app", s(e, "app"), "eventid", s(e, "eventid"), "count", 0));
            row.addProperty("count", l(row, "count") + 1);
        }
        List<JsonObject> list = rows.values().stream().sorted(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed()
                .thenComparing(o -> s(o, "app"))).collect(Collectors.toList());
        return Data.page(list, r.num("currPage", 1), r.num("pageSize", 20));
    }

    private static String product(Req r) {
        return r.str("product_id").isEmpty() ? "0" : r.str("product_id");
    }

    /** The named settings (keys, comma-separated) of the product. */
    private Object settings(Req r) {
        JsonObject o = new JsonObject();
        for (String k : r.need("keys").split(",")) o.addProperty(k.trim(), d.setting(product(r), k.trim()));
        return o;
    }

    private Object saveSetting(Req r) {
        String key = r.need("key"), value = r.need("value");
        if (key.equals("is_store") && !value.equals("true") && !value.equals("false")) throw new Fail(400, "参数错误");
        if (key.equals("withdraw_amount") && !value.matches("\\d+(\\.\\d+)?(,\\d+(\\.\\d+)?)*")) throw new Fail(400, "金额格式错误");
        JsonObject o = d.t("settings").stream().filter(x -> same(x, "product_id", product(r)) && same(x, "key", key))
                .findFirst().orElse(null);
        if (o == null) d.t("settings").add(obj("product_id", product(r), "key", key, "value", value));
        else o.addProperty("value", value);
        r.msg = "保存成功";
        return null;
    }
}
