// The stand-in for the app's backend server: its data, in memory, seeded from the JSON files in seed/.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * One table per seed file (a list of JSON objects). In the seed text "$BASE/" stands for the server's address
 * and "$D-n" for the date n days before today, so seeded records stay recent.
 */
final class Data {
    static final String[] TABLES = {"users", "goods", "categories", "brands", "themes", "help", "orders", "coins",
            "withdrawals", "messages", "vips", "ads", "events", "incomes", "settings", "products", "keywords",
            "collections", "syncs"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Login sessions: cookie value -> user id. */
    final Map<String, Long> sessions = new HashMap<>();
    /** Category clicks (CLASSIFY_CLICK), "cid/name3" -> count. */
    final Map<String, Integer> clicks = new HashMap<>();
    final String base;

    Data(String base) throws IOException {
        this.base = base;
        Pattern day = Pattern.compile("\\$D-(\\d+)");
        for (String name : TABLES) {
            try (InputStream in = Data.class.getResourceAsStream("/seed/" + name + ".json")) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("$BASE/", base);
                Matcher m = day.matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find())
                    m.appendReplacement(sb, LocalDate.now().minusDays(Long.parseLong(m.group(1))).toString());
                m.appendTail(sb);
                List<JsonObject> rows = new ArrayList<>();
                JsonParser.parseString(sb.toString()).getAsJsonArray().forEach(e -> rows.add(e.getAsJsonObject()));
                tables.put(name, rows);
            }
        }
        for (JsonObject g : t("goods")) {
            String id = s(g, "itemid");
            g.addProperty("itemendprice", Math.round((dbl(g, "itemprice") - dbl(g, "couponmoney")) * 100) / 100.0);
            g.addProperty("itempic", base + "static/img/g" + id + ".png");
            g.addProperty("taobao_image", base + "static/img/g" + id + ".png," + base + "static/img/g" + id + "b.png");
            g.addProperty("couponurl", base + "static/coupon/" + id + ".html");
            g.addProperty("shopid", String.valueOf(3000 + l(g, "brand")));
        }
        for (JsonObject c : t("categories"))
            for (JsonElement g : c.getAsJsonArray("data"))
                for (JsonElement x : g.getAsJsonObject().getAsJsonArray("data"))
                    x.getAsJsonObject().addProperty("image", base + "static/img/c" + Math.abs(s(x, "name").hashCode()) + ".png");
        for (JsonObject b : t("brands")) b.addProperty("brand_logo", base + "static/img/b" + s(b, "id") + ".png");
        for (JsonObject o : t("orders")) {
            JsonObject g = find("goods", "itemid", s(o, "itemid"));
            for (String k : new String[]{"itempic", "itemtitle", "shopname"}) o.add(k, g.get(k));
        }
        for (JsonObject u : t("users")) {
            long balance = 0;
            for (JsonObject c : t("coins"))
                if (same(c, "user_id", s(u, "id"))) c.addProperty("balance", balance += l(c, "coins"));
            u.addProperty("coins_balance", balance);
            u.addProperty("photo", base + "static/img/u" + s(u, "id") + ".png");
        }
    }

    List<JsonObject> t(String table) {
        return tables.get(table);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, String value) {
        return t(table).stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    JsonObject get(String table, String key, String value, String what) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new Fail(404, what + "不存在");
        return o;
    }

    /** A setting of the product, else the default one (product "0"). */
    String setting(String productId, String key) {
        JsonObject o = t("settings").stream().filter(x -> same(x, "product_id", productId) && same(x, "key", key))
                .findFirst().orElse(null);
        return o != null ? s(o, "value") : productId.equals("0") ? "" : setting("0", key);
    }

    /** Adds a row with the next id and the current time. */
    JsonObject insert(String table, JsonObject row) {
        long id = t(table).stream().mapToLong(o -> l(o, "id")).max().orElse(0) + 1;
        row.addProperty("id", id);
        if (!row.has("time")) row.addProperty("time", now());
        t(table).add(row);
        return row;
    }

    /** Registers a user with a new account's defaults and the sign-up coins. */
    JsonObject newUser(String name, String password) {
        JsonObject u = insert("users", obj("name", name, "password", password, "relation_id", "0", "recommend_id1", 0,
                "recommend_id2", 0, "level", 1, "mobile", "", "sex", 0, "channel", "", "status", 1, "alipay_name", "",
                "alipay_nick", "", "coins_balance", 0));
        u.addProperty("code", "ZR" + (1000 + l(u, "id")));
        u.addProperty("photo", base + "static/img/u" + l(u, "id") + ".png");
        addCoins(u, 5000, "注册奖励", 1, "", "other", 0);
        return u;
    }

    /** Gives (or, when negative, takes) a user's coins and writes the coin record. */
    JsonObject addCoins(JsonObject user, long coins, String name, int typeId, String ext, String kind, long fromId) {
        long balance = l(user, "coins_balance") + coins;
        user.addProperty("coins_balance", balance);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", l(user, "id"));
        r.addProperty("type_id", typeId);
        r.addProperty("ext", ext);
        r.addProperty("name", name);
        r.addProperty("coins", coins);
        r.addProperty("balance", balance);
        r.addProperty("kind", kind);
        r.addProperty("from_id", fromId);
        return insert("coins", r);
    }

    /** A system message to a user, unread. */
    void message(long userId, String name, String content) {
        insert("messages", obj("user_id", userId, "type", 0, "name", name, "content", content, "read", 0));
    }

    /** A list page: {page:[...], min_id: the next page number}. Pages count from 1; page 0 is page 1. */
    static JsonObject page(List<? extends JsonElement> list, int currPage, int pageSize) {
        int p = Math.max(currPage, 1);
        JsonArray page = new JsonArray();
        for (int i = (p - 1) * pageSize; i < Math.min(list.size(), p * pageSize); i++) page.add(list.get(i));
        JsonObject o = new JsonObject();
        o.add("page", page);
        o.addProperty("min_id", p + 1);
        return o;
    }

    static JsonObject list(List<? extends JsonElement> list) {
        return page(list, 1, Integer.MAX_VALUE);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double dbl(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static long l(JsonObject o, String k) {
        return Math.round(dbl(o, k));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], StandInServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static boolean same(JsonObject o, String k, Object v) {
        return Objects.equals(s(o, k), String.valueOf(v));
    }
}
