// Stand-in for the app's backend (not part of the app): one API request as an action sees it.
package standin.server;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The decoded GET parameters of one API request, with the server state. */
public class Call {

    private final Map<String, String> params;
    private final State state;
    private final StandInServer server;

    public Call(Map<String, String> params, State state, StandInServer server) {
        this.params = params;
        this.state = state;
        this.server = server;
    }

    public State state() {
        return state;
    }

    /** The running server (for URLs such as {@link StandInServer#imageUrl()}); may be null in unit use. */
    public StandInServer server() {
        return server;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** A parameter that must be sent (it may be ""); fails with "缺少参数 name" when absent. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null) {
            throw new Fail("缺少参数 " + name);
        }
        return v;
    }

    /** A parameter that must be sent and not be empty; fails with des when absent or empty. */
    public String nonEmpty(String name, String des) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(des);
        }
        return v;
    }

    /** An optional parameter: null when absent. */
    public String opt(String name) {
        return params.get(name);
    }

    public String opt(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** An optional integer parameter; def when absent, empty or not a number. */
    public int optInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public long optLong(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** A required integer parameter; fails with "参数错误 name" when absent or not a number. */
    public long number(String name) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误 " + name);
        }
    }

    /** The user named by the "uuid" parameter; fails with "请先登录" / "用户不存在". */
    public User user() {
        String uuid = params.get("uuid");
        if (uuid == null || uuid.isEmpty()) {
            throw new Fail("请先登录");
        }
        User u = state.user(uuid);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** The user named by "uuid", or null when absent / unknown (for actions open to guests). */
    public User userOrNull() {
        return state.user(params.get("uuid"));
    }

    /** A new data object: data("k", v, ...) (a LinkedHashMap, values written as given). */
    public static Map<String, Object> data(Object... kv) {
        return Json.obj(kv);
    }

    /** Pages a list by "count" (default def) after skipping the first "start"-many (paging helpers). */
    public static <T> List<T> take(List<T> list, int from, int count) {
        if (from < 0) {
            from = 0;
        }
        if (from >= list.size()) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(0, count))));
    }
}
