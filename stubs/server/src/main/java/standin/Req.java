// The stand-in for the app's backend server: one request's params and user.
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The params (query and form body together), the session cookie, and what the answer adds: a success msg and
 * a cookie to set.
 */
final class Req {
    final Map<String, String> p = new HashMap<>();
    final Data data;
    String session;
    String setCookie;
    String msg = "";

    Req(Data data) {
        this.data = data;
    }

    String str(String k) {
        return p.getOrDefault(k, "").trim();
    }

    /** A param that must be present and not blank. */
    String need(String k) {
        String v = str(k);
        if (v.isEmpty()) throw new Fail(400, "参数错误：缺少" + k);
        return v;
    }

    int num(String k, int def) {
        return (int) dbl(k, def);
    }

    double dbl(String k, double def) {
        String v = str(k);
        try {
            return v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误：" + k);
        }
    }

    /** The user: the signed user_id param when present, else the session cookie; null when neither. */
    JsonObject userOrNull() {
        Long id = p.containsKey("user_id") ? Long.valueOf(num("user_id", 0)) : data.sessions.get(session);
        JsonObject u = id == null ? null : data.find("users", "id", String.valueOf(id));
        return u == null || Data.same(u, "status", 99) ? null : u;
    }

    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** Users with an id below 10 are admins. */
    JsonObject admin() {
        JsonObject u = user();
        if (Data.l(u, "id") >= 10) throw new Fail(403, "没有权限");
        return u;
    }
}
