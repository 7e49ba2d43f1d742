// The stand-in for the app's backend server: the user's account, coins, withdrawals, friends, messages and help.
package standin;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.Data.dbl;
import static standin.Data.l;
import static standin.Data.obj;
import static standin.Data.s;
import static standin.Data.same;

final class UserRoutes {
    private final Data d;

    UserRoutes(StandInServer s, Data d) {
        this.d = d;
        s.route("user/info", this::info);
        s.route("user/update", this::update);
        s.route("coins/detail", this::coinRecords);
        s.route("coins/gold", this::gold);
        s.route("coins/alipay", r -> {
            JsonObject u = r.user();
            return obj("name", s(u, "alipay_name"), "nick", s(u, "alipay_nick"));
        });
        s.route("coins/withdraw", this::withdraw);
        s.route("coins/withdraw/list", r -> newest(d.where("withdrawals", w -> same(w, "user_id", s(r.user(), "id"))), r, 10));
        s.route("coins/code", this::inviteCode);
        s.route("coins/friends_detail", this::friends);
        s.route("app/product", this::product);
        s.route("help/list", r -> Data.list(d.where("help", h -> same(h, "list_id", r.str("id").isEmpty() ? "10005" : r.str("id")))
                .stream().map(h -> obj("id", l(h, "id"), "title", s(h, "title"))).collect(Collectors.toList())));
        s.route("help/detail", r -> {
            JsonObject h = d.get("help", "id", r.need("id"), "文章");
            return obj("title", s(h, "title"), "content", s(h, "content"));
        });
        s.route("msg/list", r -> newest(d.where("messages", mine(r)), r, 10));
        s.route("msg/read", this::readMessages);
    }

    /** Newest first (by id), one page. */
    static JsonObject newest(List<JsonObject> list, Req r, int pageSize) {
        list.sort(Comparator.comparingLong(o -> -l(o, "id")));
        return Data.page(list, r.num("currPage", 1), r.num("pageSize", pageSize));
    }

    private long sum(List<JsonObject> list, String k) {
        return list.stream().mapToLong(o -> l(o, k)).sum();
    }

    private JsonObject info(Req r) {
        JsonObject u = r.user();
        long id = l(u, "id");
        List<JsonObject> earned = d.where("coins", c -> same(c, "user_id", id) && l(c, "coins") > 0);
        String today = Data.today();
        return obj("id", id, "name", s(u, "name"), "photo", s(u, "photo"), "relation_id", s(u, "relation_id"),
                "code", s(u, "code"), "level", l(u, "level"), "recommend_id1", l(u, "recommend_id1"),
                "coinsBalance", l(u, "coins_balance"),
                "coinsDay", sum(earned.stream().filter(c -> s(c, "time").startsWith(today)).collect(Collectors.toList()), "coins"),
                "coinsMonth", sum(earned.stream().filter(c -> s(c, "time").startsWith(today.substring(0, 7)))
                        .collect(Collectors.toList()), "coins"),
                "messageCount", d.where("messages", mine(r).and(m -> l(m, "read") == 0)).size(),
                "sign", earned.stream().anyMatch(c -> same(c, "type_id", 2) && same(c, "ext", today)),
                "friends_num", d.where("users", o -> same(o, "recommend_id1", id) && !same(o, "status", 99)).size());
    }

    /** With "value": changes the field "name" (name, password md5, or status 99 to delete); else the Alipay name and nick. */
    private Object update(Req r) {
        JsonObject u = r.user();
        r.msg = "修改成功";
        if (!r.p.containsKey("value")) {
            u.addProperty("alipay_name", r.need("name"));
            u.addProperty("alipay_nick", r.need("nick"));
            return null;
        }
        String field = r.need("name"), value = r.need("value");
        if (field.equals("name")) {
            if (d.t("users").stream().anyMatch(o -> o != u && same(o, "name", value))) throw new Fail(400, "用户名已存在");
            u.addProperty("name", value);
        } else if (field.equals("password")) {
            u.addProperty("password", value);
        } else if (field.equals("status") && value.equals("99")) {
            u.addProperty("status", 99);
            d.sessions.values().removeIf(id -> id == l(u, "id"));
            r.msg = "账号已注销";
        } else {
            throw new Fail(400, "参数错误");
        }
        return null;
    }

    private Predicate<JsonObject> mine(Req r) {
        long id = l(r.user(), "id");
        int type = r.num("type", 0);
        return o -> same(o, "user_id", id) && (type == 0 || same(o, "type", type));
    }

    /** Coin records; type 0 all, 1 earnings, 2 spendings. */
    private Object coinRecords(Req r) {
        long id = l(r.user(), "id");
        int type = r.num("type", 0);
        return newest(d.where("coins", c -> same(c, "user_id", id)
                && (type == 0 || (type == 1) == (l(c, "coins") > 0))), r, 10);
    }

    private Object gold(Req r) {
        JsonObject u = r.user();
        List<JsonObject> recs = d.where("coins", c -> same(c, "user_id", s(u, "id")) && l(c, "coins") > 0);
        String product = r.str("product_id").isEmpty() ? "0" : r.str("product_id");
        return obj("coinsBalance", l(u, "coins_balance"), "coinsTotal", sum(recs, "coins"),
                "withdrawTotal", d.where("withdrawals", w -> same(w, "user_id", s(u, "id"))).stream().mapToDouble(w -> dbl(w, "amount")).sum(),
                "coinsFee", sum(recs.stream().filter(c -> same(c, "kind", "fee")).collect(Collectors.toList()), "coins"),
                "coinsReward", sum(recs.stream().filter(c -> same(c, "kind", "reward")).collect(Collectors.toList()), "coins"),
                "coinsOther", sum(recs.stream().filter(c -> same(c, "kind", "other")).collect(Collectors.toList()), "coins"),
                "k", Double.parseDouble(d.setting(product, "k")), "k_other", Double.parseDouble(d.setting(product, "k_other")));
    }

    /**
     * Withdraws amount yuan (one of the withdraw_amount setting) to the user's Alipay account: costs amount*10000/k
     * coins, plus 100 for a 1 yuan withdrawal; the request waits for the admin to complete it.
     */
    private Object withdraw(Req r) {
        JsonObject u = r.user();
        double amount = r.dbl("amount", 0);
        String product = r.str("product_id").isEmpty() ? "0" : r.str("product_id");
        String allowed = d.setting(product, "withdraw_amount");
        if (Arrays.stream(allowed.split(",")).noneMatch(a -> Double.parseDouble(a.trim()) == amount))
            throw new Fail(400, "提现金额只能是" + allowed + "元");
        if (s(u, "alipay_name").isEmpty()) throw new Fail(400, "请先完善支付宝信息");
        double k = Double.parseDouble(d.setting(product, "k"));
        long coins = Math.round(amount * 10000 / k) + (amount == 1 ? 100 : 0);
        if (l(u, "coins_balance") < coins) throw new Fail(400, "金币不足");
        JsonObject w = d.insert("withdrawals", obj("user_id", l(u, "id"), "name", s(u, "alipay_name"),
                "nick", s(u, "alipay_nick"), "order_id", "", "amount", amount, "k", k, "coins", coins));
        JsonObject rec = d.addCoins(u, -coins, "提现", 400, s(w, "id"), "withdraw", 0);
        d.message(l(u, "id"), "提现审核", "您的" + r.str("amount") + "元提现申请已提交，预计1-3个工作日到账。");
        r.msg = "提现申请已提交";
        return obj("coins", coins, "balance", l(rec, "balance"));
    }

    /** Enters an inviter's code: the user gets 500 coins, the inviter 1000, the inviter's inviter 300. */
    private Object inviteCode(Req r) {
        JsonObject u = r.user();
        String code = r.need("code").toUpperCase();
        if (l(u, "recommend_id1") != 0) throw new Fail(400, "已填写过邀请码");
        JsonObject by = d.find("users", "code", code);
        if (by == null || same(by, "status", 99)) throw new Fail(404, "邀请码不存在");
        if (by == u) throw new Fail(400, "不能填写自己的邀请码");
        if (same(by, "recommend_id1", s(u, "id"))) throw new Fail(400, "不能填写好友的邀请码");
        long id = l(u, "id");
        u.addProperty("recommend_id1", l(by, "id"));
        u.addProperty("recommend_id2", l(by, "recommend_id1"));
        d.addCoins(u, 500, "填写邀请码", 302, code, "reward", l(by, "id"));
        d.addCoins(by, 1000, "邀请好友", 300, code, "reward", id);
        d.message(l(by, "id"), "邀请奖励", "好友" + s(u, "name") + "填写了您的邀请码，奖励1000金币。");
        JsonObject top = d.find("users", "id", s(by, "recommend_id1"));
        if (top != null) d.addCoins(top, 300, "好友贡献", 301, code, "reward", id);
        r.msg = "填写成功，+500金币";
        return obj("recommend_id1", l(by, "id"));
    }

    /**
     * Friends the user invited (type 1) or whose inviter the user invited (type 2), with the coins they brought; count
     * and coins are the totals of both kinds, the same in either answer, as the screen shows one header for both.
     */
    private Object friends(Req r) {
        JsonObject u = r.user();
        List<JsonObject> direct = friends(u, "recommend_id1"), indirect = friends(u, "recommend_id2");
        JsonObject page = newest(r.num("type", 1) == 2 ? indirect : direct, r, 10);
        page.addProperty("count", direct.size() + indirect.size());
        page.addProperty("coins", sum(direct, "total_coins") + sum(indirect, "total_coins"));
        return page;
    }

    private List<JsonObject> friends(JsonObject u, String key) {
        List<JsonObject> rewards = d.where("coins", c -> same(c, "user_id", s(u, "id")) && same(c, "kind", "reward"));
        return d.where("users", o -> same(o, key, s(u, "id")) && !same(o, "status", 99)).stream()
                .map(f -> obj("id", l(f, "id"), "name", s(f, "name"), "time", s(f, "time"), "total_coins",
                        sum(rewards.stream().filter(c -> same(c, "from_id", s(f, "id"))).collect(Collectors.toList()), "coins")))
                .collect(Collectors.toList());
    }

    /** The product's share posters, with the user's invite code and share link. */
    private Object product(Req r) {
        JsonObject p = d.find("products", "id", r.str("product_id"));
        if (p == null) p = d.t("products").get(0);
        JsonObject u = r.userOrNull();
        String code = u == null ? "" : s(u, "code");
        return obj("share_images", s(p, "share_images"), "code", code, "share_url", d.base + "share?code=" + code);
    }

    /** readStatus 2 marks the messages read; answers the unread count. */
    private Object readMessages(Req r) {
        List<JsonObject> unread = d.where("messages", mine(r).and(m -> l(m, "read") == 0));
        if (r.num("readStatus", 0) == 2) {
            unread.forEach(m -> m.addProperty("read", 1));
            unread.clear();
        }
        return obj("count", unread.size());
    }
}
