// Stand-in for the app's own backend (the serverpro.php config, the API endpoint, the image host,
// the object store and the SMS gateway), which cannot be had here. JDK only, state in memory.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths on http://127.0.0.1:port:
 * <ul>
 * <li>GET /download/serverpro.php — the app's getBase config (update, serverlist, thirdinfo)</li>
 * <li>GET /api?api=…&amp;…&amp;md5=… — every action, answered {"success":…,"data":{…}}</li>
 * <li>GET /img/&lt;name&gt; — the image host (uploaded objects and seed placeholders)</li>
 * <li>GET /img/umeng/&lt;id&gt;.png — the picture of a sign-in account, one colour per account</li>
 * <li>PUT /&lt;bucket&gt;/&lt;key&gt; (path style) or PUT /&lt;key&gt; with Host &lt;bucket&gt;.host
 * (virtual-host style) — the object store the OSS SDK uploads to; GET serves them back</li>
 * <li>GET /page/&lt;name&gt; — the web pages named in serverlist; GET /download/&lt;file&gt;.apk the update file</li>
 * </ul>
 */
public class StandInServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Action> actions = new LinkedHashMap<>();

    private StandInServer(int port, State state) throws IOException {
        this.state = state;
        LoginActions.register(actions, state);
        MyActions.register(actions, state);
        InformationActions.register(actions, state);
        GameActions.register(actions, state);
        AmuseMallActions.register(actions, state);
        CommunityActions.register(actions, state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state from the seed files; port 0 picks a free port. */
    public static StandInServer start(int port) {
        return start(port, new State());
    }

    public static StandInServer start(int port, State state) {
        try {
            return new StandInServer(port, state);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server: " + e.getMessage(), e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public State state() {
        return state;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The URL the app's getBase must fetch (set as system property gla.base.url). */
    public String getBaseUrl() {
        return baseUrl() + "/download/serverpro.php?os=android&mode=product";
    }

    /** serverlist.login: the API endpoint. */
    public String apiUrl() {
        return baseUrl() + "/api";
    }

    /** serverlist.downpic: images are at imageUrl() + "/" + name. */
    public String imageUrl() {
        return baseUrl() + "/img";
    }

    /** A web page of the stand-in (yhxy, yszc, zhgz, vote, dsgz, ...). */
    public String pageUrl(String name) {
        return baseUrl() + "/page/" + name;
    }

    /** The last SMS code sent to phone (read from the server log), or null. */
    public String lastSms(String phone) {
        return state.lastSms(phone);
    }

    /** Confirms a wx/al recharge order as paid (what the payment provider would do). */
    public boolean completeRecharge(String orderId) {
        return MyActions.completeRecharge(state, orderId);
    }

    /** The bucket name handed out as serverlist.upname. */
    public String bucket() {
        Object b = state.seed("base").get("bucket");
        return b == null ? "gla" : b.toString();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StandInServer s = start(port);
        System.out.println("Stand-in server running. getBase URL: " + s.getBaseUrl());
        System.out.println("Run the app with -Dgla.base.url=" + s.getBaseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String vhostBucket = vhostBucket(host);
            if ("PUT".equals(method)) {
                putObject(ex, vhostBucket, path);
            } else if (vhostBucket != null) {
                object(ex, decode(path.substring(1)));
            } else if (path.equals("/download/serverpro.php")) {
                send(ex, 200, "application/json; charset=utf-8",
                        Json.write(BaseConfig.build(this, query(ex))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api") || path.equals("/api/")) {
                api(ex);
            } else if (path.startsWith("/img/umeng/")) {
                send(ex, 200, "image/png", Png.solid(96, 96, path.hashCode()));
            } else if (path.startsWith("/img/")) {
                object(ex, decode(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8",
                        Pages.render(this, decode(path.substring(6)), query(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                byte[] apk = BaseConfig.updateFile(this, decode(path.substring(10)));
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive",
                        apk == null ? new byte[0] : apk);
            } else if (path.startsWith("/" + bucket() + "/")) {
                object(ex, decode(path.substring(bucket().length() + 2)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Page404 e) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            state.log("ERROR " + ex.getRequestURI() + " " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by page renderers for an unknown page. */
    static class Page404 extends RuntimeException {
    }

    private String vhostBucket(String host) {
        if (host == null) {
            return null;
        }
        String h = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        if (h.equals("127.0.0.1") || h.equals("localhost") || !h.contains(".")) {
            return null;
        }
        String first = h.substring(0, h.indexOf('.'));
        return first.equals(bucket()) ? first : null;
    }

    /**
     * No Authorization header, signature or Content-MD5 is checked here, so every PUT to the
     * bucket is stored. The real OSS service rejects a request whose signature is missing or wrong
     * with 403, unless the bucket allows anonymous writes, and it rejects a body that does not
     * match a sent Content-MD5.
     */
    private void putObject(HttpExchange ex, String vhostBucket, String rawPath) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        String key;
        if (vhostBucket != null) {
            key = path;
        } else {
            int slash = path.indexOf('/');
            String bucket = slash < 0 ? path : path.substring(0, slash);
            if (!bucket.equals(bucket()) || slash < 0 || slash == path.length() - 1) {
                ex.getResponseHeaders().set("x-oss-request-id", state.nextId("req"));
                send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>"
                        + "<Code>NoSuchBucket</Code><Message>The specified bucket does not exist.</Message>"
                        + "</Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            key = path.substring(slash + 1);
        }
        state.putObject(key, body);
        ex.getResponseHeaders().set("ETag", "\"" + Crypto.md5Hex(body).toUpperCase() + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", state.nextId("req"));
        send(ex, 200, null, new byte[0]);
    }

    private void object(HttpExchange ex, String name) throws IOException {
        byte[] b = state.object(name);
        if (b == null) {
            send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private void api(HttpExchange ex) throws Exception {
        Map<String, String> params = query(ex);
        if ("POST".equals(ex.getRequestMethod())) {
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        String api = params.get("api");
        Map<String, Object> answer;
        try {
            answer = Json.obj("success", true, "data", dispatch(api, params));
        } catch (Fail f) {
            answer = Json.obj("success", false, "data", Json.obj("des", f.getMessage()));
        }
        state.log("API " + api + " " + (Boolean.TRUE.equals(answer.get("success")) ? "ok" : "fail "
                + ((Map<?, ?>) answer.get("data")).get("des")));
        send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs one action on already decoded parameters (checks md5 and token like a real request). */
    public Map<String, Object> dispatch(String api, Map<String, String> params) throws Exception {
        if (api == null || api.isEmpty()) {
            throw new Fail("缺少参数 api");
        }
        String md5 = params.get("md5");
        if (md5 == null || !md5.equalsIgnoreCase(Crypto.sign(params))) {
            throw new Fail("签名错误");
        }
        Action a = actions.get(api);
        if (a == null) {
            throw new Fail("未知接口 " + api);
        }
        synchronized (state) {
            if (state.strictTokens && !"access_gettoken".equals(api) && !state.validToken(params.get("token"))) {
                throw new Fail("token无效");
            }
            Map<String, Object> data = a.run(new Call(params, state, this));
            return data == null ? new LinkedHashMap<>() : data;
        }
    }

    /** The names of all registered actions. */
    public java.util.Set<String> actionNames() {
        return java.util.Collections.unmodifiableSet(actions.keySet());
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), m);
        return m;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decodeForm(k), decodeForm(v));
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Percent-decoding of a path (a '+' stays a '+'). */
    private static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
