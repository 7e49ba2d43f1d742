// The stand-in for the app's backend server: the store (categories, goods, brands, search, coupons, orders).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Data.dbl;
import static standin.Data.l;
import static standin.Data.obj;
import static standin.Data.s;
import static standin.Data.same;

final class StoreRoutes {
    private final Data d;

    StoreRoutes(StandInServer s, Data d) {
        this.d = d;
        s.route("classify/list", r -> Data.list(d.t("categories")));
        s.route("classify/click", this::classifyClick);
        s.route("classify/recommend", this::classifyRecommend);
        s.route("goods/list", this::goodsList);
        s.route("goods/classify", this::goodsList);
        s.route("goods/detail", r -> obj("itemDetail", goods(r.need("itemid"))));
        s.route("goods/related", this::related);
        s.route("goods/coupon_info", this::coupon);
        s.route("brand/list", this::brandList);
        s.route("brand/goods", this::brandGoods);
        s.route("search/goods", this::searchGoods);
        s.route("search/content", this::searchContent);
        s.route("search/keywords", r -> Data.list(d.t("keywords").stream()
                .sorted(Comparator.comparingLong(o -> -l(o, "count"))).limit(10).collect(Collectors.toList())));
        s.route("article/detail", r -> {
            JsonObject a = d.get("help", "id", r.need("id"), "文章");
            return obj("title", s(a, "title"), "content", s(a, "content"));
        });
        s.route("subject/goods", this::subjectGoods);
        s.route("user/taobao_session", this::taobaoSession);
        s.route("order/list", this::orderList);
        s.route("collection/list", this::collections);
        s.route("collection/add", this::collect);
        s.route("collection/remove", this::uncollect);
    }

    private JsonObject goods(String itemid) {
        return d.get("goods", "itemid", itemid, "商品");
    }

    private Object classifyClick(Req r) {
        d.clicks.merge(r.need("cid") + "/" + r.need("name3"), 1, Integer::sum);
        return null;
    }

    /** The category's third-level entries, the most clicked first. */
    private Object classifyRecommend(Req r) {
        String cid = r.need("cid");
        JsonObject c = d.find("categories", "cid", cid);
        List<JsonObject> out = new ArrayList<>();
        if (c != null)
            c.getAsJsonArray("data").forEach(g -> g.getAsJsonObject().getAsJsonArray("data").forEach(x ->
                    out.add(obj("cid", l(c, "cid"), "name3", s(x, "name"), "image", s(x, "image")))));
        out.sort(Comparator.comparingInt(o -> -d.clicks.getOrDefault(cid + "/" + s(o, "name3"), 0)));
        return Data.list(out);
    }

    /**
     * Goods filtered by category (cid, 0 = all), keyword, nav (2 = hot: 10000+ sold, 5 = Tmall), price, coupon,
     * sales and commission ranges (a max below 0 is open), sorted by the sort code, one page of them.
     */
    private Object goodsList(Req r) {
        int cid = r.num("cid", 0);
        String kw = keyword(r.str("keyword")), nav = r.str("nav");
        List<JsonObject> list = d.where("goods", g -> (cid == 0 || l(g, "fqcat") == cid) && matches(g, kw)
                && in(dbl(g, "itemendprice"), r, "price") && in(dbl(g, "couponmoney"), r, "coupon")
                && in(dbl(g, "itemsale"), r, "sale") && dbl(g, "tkrates") >= r.dbl("tkrates_min", 0)
                && (!nav.equals("2") || l(g, "itemsale") >= 10000) && (!nav.equals("5") || same(g, "shoptype", "B")));
        list.sort(order(r.num("sort", 0)));
        return Data.page(list, r.num("currPage", 1), r.num("pageSize", 10));
    }

    private static boolean in(double v, Req r, String name) {
        double max = r.dbl(name + "_max", -1);
        return v >= r.dbl(name + "_min", 0) && (max < 0 || v <= max);
    }

    /** Every word of the keyword in the title, description, shop name or category name. */
    private boolean matches(JsonObject g, String kw) {
        JsonObject c = d.find("categories", "cid", s(g, "fqcat"));
        String text = s(g, "itemtitle") + s(g, "itemdesc") + s(g, "shopname") + (c == null ? "" : s(c, "name"));
        for (String w : kw.split("\\s+")) if (!text.contains(w)) return false;
        return true;
    }

    /** Counts a searched keyword for the hot keywords list. */
    private String keyword(String kw) {
        if (kw.isEmpty()) return kw;
        JsonObject k = d.find("keywords", "keyword", kw);
        if (k == null) d.t("keywords").add(obj("keyword", kw, "count", 1));
        else k.addProperty("count", l(k, "count") + 1);
        return kw;
    }

    /**
     * Sort codes: 0 and 10 recommended (seed order), 1 price up, 2 price down, 3 and 6 coupon, 4 sales, 5 commission
     * rate, 9 newest, 11 ranking (recent sales).
     */
    static Comparator<JsonObject> order(int sort) {
        switch (sort) {
            case 1: return by("itemendprice");
            case 2: return by("itemendprice").reversed();
            case 3: case 6: return by("couponmoney").reversed();
            case 4: return by("itemsale").reversed();
            case 5: return by("tkrates").reversed();
            case 9: return by("itemid").reversed();
            case 11: return by("itemsale2").reversed();
            default: return (a, b) -> 0;
        }
    }

    private static Comparator<JsonObject> by(String k) {
        return Comparator.comparingDouble(o -> dbl(o, k));
    }

    /** Goods of the same category, best sellers first. */
    private Object related(Req r) {
        JsonObject g = goods(r.need("itemid"));
        return Data.list(d.where("goods", o -> same(o, "fqcat", s(g, "fqcat")) && o != g).stream()
                .sorted(by("itemsale").reversed()).limit(10).collect(Collectors.toList()));
    }

    private Object coupon(Req r) {
        JsonObject g = goods(r.need("itemid"));
        String rel = r.str("relation_id");
        return obj("coupon_info", obj("coupon_click_url", s(g, "couponurl") + (rel.isEmpty() ? "" : "?relation_id=" + rel),
                "coupon_money", s(g, "couponmoney"), "itemid", s(g, "itemid")));
    }

    private List<JsonObject> brandItems(JsonObject b) {
        List<JsonObject> list = d.where("goods", g -> same(g, "brand", s(b, "id")));
        list.sort(by("itemsale").reversed());
        return list;
    }

    /** Brands of a category (cat_id, 0 = all), each with its three best sellers. */
    private Object brandList(Req r) {
        String cat = r.str("cat_id");
        List<JsonObject> brands = d.where("brands", b -> cat.isEmpty() || cat.equals("0") || same(b, "cid", cat)).stream()
                .map(b -> {
                    JsonObject o = b.deepCopy();
                    o.add("item", StandInServer.GSON.toJsonTree(brandItems(b).stream().limit(3).map(g -> obj("itemid",
                            s(g, "itemid"), "itemshorttitle", s(g, "itemshorttitle"), "itemendprice", dbl(g, "itemendprice"),
                            "itempic", s(g, "itempic"))).collect(Collectors.toList())));
                    return o;
                }).collect(Collectors.toList());
        return Data.page(brands, r.num("currPage", 1), r.num("pageSize", 10));
    }

    private Object brandGoods(Req r) {
        JsonObject b = d.get("brands", "id", r.need("id"), "品牌");
        JsonObject page = Data.page(brandItems(b), r.num("currPage", 1), r.num("pageSize", 20));
        JsonObject brand = b.deepCopy();
        brand.add("items", page.get("page"));
        return obj("min_id", page.get("min_id"), "brand", brand);
    }

    /**
     * Keyword search; min_id is the page number, and the next min_id and tb_p come back. Its own sort codes: 0
     * recommended, 1 newest, 2 sales down, 3 sales up, 4 price up, 5 price down, 6 commission rate.
     */
    private Object searchGoods(Req r) {
        String kw = keyword(r.need("keyword"));
        List<JsonObject> list = d.where("goods", g -> matches(g, kw));
        int sort = r.num("sort", 0);
        list.sort(sort == 3 ? by("itemsale") : order(new int[]{0, 9, 4, 0, 1, 2, 5}[sort < 0 || sort > 6 ? 0 : sort]));
        JsonObject page = Data.page(list, r.num("min_id", 1), 20);
        page.add("tb_p", page.get("min_id"));
        return page;
    }

    /** Goods named by pasted text: an item id in it, or a short title it contains. */
    private Object searchContent(Req r) {
        String text = r.need("content");
        return Data.list(d.where("goods", g -> text.contains(s(g, "itemid")) || text.contains(s(g, "itemshorttitle")))
                .stream().map(g -> obj("item_id", s(g, "itemid"), "item_title", s(g, "itemtitle"), "item_pic", s(g, "itempic"),
                        "item_price", dbl(g, "itemprice"), "item_end_price", dbl(g, "itemendprice"), "coupon_money",
                        s(g, "couponmoney"), "rates", dbl(g, "tkrates"), "month_sale", s(g, "itemsale"), "shop_name",
                        s(g, "shopname"), "plat_type", same(g, "shoptype", "B") ? 1 : 0, "click_url", s(g, "couponurl")))
                .collect(Collectors.toList()));
    }

    /** A topic banner's goods. */
    private Object subjectGoods(Req r) {
        JsonObject t = d.get("themes", "id", r.need("id"), "专题");
        List<JsonObject> list = new ArrayList<>();
        if (t.has("items")) t.getAsJsonArray("items").forEach(e -> list.add(goods(e.getAsString())));
        return Data.list(list);
    }

    /** The Taobao authorisation: gives the user a relation id once. */
    private Object taobaoSession(Req r) {
        JsonObject u = r.user();
        // Only the presence of sessionKey is checked, and the key is never sent to Taobao. The
        // relation id is made from the user id instead (user 42 gets 2100000042), where Taobao's
        // authorisation would issue one.
        r.need("sessionKey");
        if (same(u, "relation_id", "0")) u.addProperty("relation_id", String.valueOf(2100000000L + l(u, "id")));
        r.msg = "授权成功";
        return obj("relation_id", s(u, "relation_id"));
    }

    /**
     * Orders, newest first: the user's own, or for an admin the given uid's (0 = everyone's). status 0 all, 3 done
     * (paid 12, received 14, done 3), 103 settled, 13 invalid; keyword in the order number or title.
     */
    private Object orderList(Req r) {
        long own = l(r.user(), "id"), uid = r.p.containsKey("uid") ? r.num("uid", 0) : own;
        if (uid != own) r.admin();
        int status = r.num("status", 0);
        String kw = r.str("keyword");
        List<JsonObject> list = d.where("orders", o -> (uid == 0 || same(o, "user_id", uid))
                && (status == 0 || (status == 3 ? List.of(3L, 12L, 14L).contains(l(o, "status"))
                : status == 103 ? l(o, "status") > 100 : l(o, "status") == status))
                && (s(o, "trade_parent_id").contains(kw) || s(o, "itemtitle").contains(kw)));
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "start_time")).reversed());
        return Data.page(list, r.num("currPage", 1), r.num("pageSize", 8));
    }

    /** Type 1 is the favourites, any other type the browsing history. */
    private static int kind(Req r) {
        return r.num("type", 1) == 1 ? 1 : 2;
    }

    private Object collections(Req r) {
        JsonObject u = r.user();
        int type = kind(r);
        List<JsonObject> list = d.where("collections", c -> same(c, "user_id", s(u, "id")) && same(c, "type", type));
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject g = goods(s(list.get(i), "itemid")).deepCopy();
            for (String k : new String[]{"id", "type", "time"}) g.add(k, list.get(i).get(k));
            g.add("images", StandInServer.GSON.toJsonTree(s(g, "taobao_image").split(",")));
            out.add(g);
        }
        return Data.page(out, r.num("currPage", 1), r.num("pageSize", 10));
    }

    /** Adds goods to the favourites or history; adding again moves it to the top. */
    private Object collect(Req r) {
        JsonObject u = r.user();
        int type = kind(r);
        String itemid = s(goods(r.need("itemid")), "itemid");
        d.t("collections").removeIf(c -> same(c, "user_id", s(u, "id")) && same(c, "type", type) && same(c, "itemid", itemid));
        r.msg = type == 1 ? "收藏成功" : "";
        return obj("id", l(d.insert("collections", obj("user_id", l(u, "id"), "type", type, "itemid", itemid)), "id"));
    }

    /** Removes a record by its id, or by the goods' itemid. */
    private Object uncollect(Req r) {
        JsonObject u = r.user();
        int type = kind(r);
        String id = r.str("id"), itemid = r.str("itemid");
        if (!d.t("collections").removeIf(c -> same(c, "user_id", s(u, "id")) && same(c, "type", type)
                && (same(c, "id", id) || same(c, "itemid", itemid)))) throw new Fail(404, "记录不存在");
        r.msg = type == 1 ? "已取消收藏" : "已删除";
        return null;
    }
}
