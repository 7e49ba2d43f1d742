// The stand-in for the app's backend server: a small HTTP server on localhost, data in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the app's requests as its RequestSignInterceptor expects: every path under the base URL is a form
 * POST (or a GET with a query) checked against the request signature, answered with HTTP 200 and the envelope
 * {"code":200,"msg":"","data":...}; "static/" paths are plain file downloads (images, splash, update apk).
 */
public final class StandInServer {
    interface Route {
        Object handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    final Data data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new Data("http://localhost:" + http.getAddress().getPort() + "/");
        new CoreRoutes(this, data);
        new StoreRoutes(this, data);
        new UserRoutes(this, data);
        new ManageRoutes(this, data);
        files.put("static/splash.png", png(360, 640, new Color(0xE8, 0x3A, 0x3A)));
        files.put("static/app_update.apk", apk());
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port with fresh seed data. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("stand-in server on " + s.data.base);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("static/")) {
                byte[] body = file(path);
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) ex.getResponseBody().write(body);
                return;
            }
            Req r = new Req(data);
            JsonObject env = new JsonObject();
            try {
                read(ex, r);
                Route route = routes.get(path);
                if (!signed(r.p)) throw new Fail(401, "签名错误");
                if (route == null) throw new Fail(404, "接口不存在");
                // Finding one's own order is the one user screen among the admin's paths.
                if (path.startsWith("manage/") && !path.equals("manage/order/find")) r.admin();
                Object out = route.handle(r);
                env.addProperty("code", 200);
                env.addProperty("msg", r.msg);
                env.add("data", GSON.toJsonTree(out));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.addProperty("code", 500);
                env.addProperty("msg", "服务器错误");
            }
            byte[] body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** Query values come as the app wrote them (not encoded, so '+' is kept); form bodies are URL-encoded. */
    private static void read(HttpExchange ex, Req r) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) pairs(q.replace("+", "%2B"), r.p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isEmpty()) pairs(body, r.p);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null)
            for (String c : cookie.split(";\\s*"))
                if (c.startsWith("SESSION=")) r.session = c.substring(8);
    }

    private static void pairs(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * sign = md5 of the params but sign, sorted by key as "k=v&k=v" with raw values, plus the secret (SignUtils).
     * The app takes the text's bytes in the platform charset: UTF-8 on a phone, this JVM's own in tests.
     */
    static boolean signed(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(v);
        });
        String text = sb + SIGN_SECRET, sign = params.get("sign");
        return md5(text, StandardCharsets.UTF_8).equals(sign) || md5(text, Charset.defaultCharset()).equals(sign);
    }

    static String md5(String s, Charset charset) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(charset))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Images under static/img/ are drawn on first request, coloured by their name; coupon pages are a line of HTML;
     * static/web/ is the web front end, one page that shows its route. */
    private byte[] file(String path) {
        if (path.startsWith("static/web/"))
            return ("<html><meta charset=\"utf-8\"><body><h3 id=\"route\"></h3><script>document.getElementById('route')"
                    + ".textContent = location.hash.substring(2) || '首页';</script></body></html>").getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("static/img/") && path.endsWith(".png"))
            return files.computeIfAbsent(path, p -> png(240, 240, Color.getHSBColor((p.hashCode() & 255) / 255f, .45f, .9f)));
        if (path.startsWith("static/coupon/") && path.endsWith(".html")) {
            JsonObject g = data.find("goods", "itemid", path.substring(14, path.length() - 5));
            return g == null ? null : ("<html><meta charset=\"utf-8\"><body><h3>" + Data.s(g, "itemtitle") + "</h3><p>领券立减"
                    + Data.s(g, "couponmoney") + "元</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return files.get(path);
    }

    private static byte[] png(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillOval(w / 4, h / 2 - w / 4, w / 2, w / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update download: a small zip standing in for the new apk. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in update package".getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
