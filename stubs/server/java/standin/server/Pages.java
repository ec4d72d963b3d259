// Stand-in for the app's backend (not part of the app): the web pages serverlist points at.
package standin.server;

import java.util.Map;

/** Renders /page/&lt;name&gt; from seed/base.json "pages" and the request. */
final class Pages {

    private Pages() {
    }

    @SuppressWarnings("unchecked")
    static String render(StandInServer s, String name, Map<String, String> query) {
        Object pages = s.state().seed("base").get("pages");
        Object page = pages instanceof Map ? ((Map<String, Object>) pages).get(name) : null;
        if (!(page instanceof Map)) {
            throw new StandInServer.Page404();
        }
        Map<String, Object> p = (Map<String, Object>) page;
        StringBuilder b = new StringBuilder();
        b.append("<html><head><meta charset=\"utf-8\"><title>").append(esc(UserSeed.str(p.get("title"))))
                .append("</title></head><body><h1>").append(esc(UserSeed.str(p.get("title"))))
                .append("</h1><p>").append(esc(UserSeed.str(p.get("body")))).append("</p>");
        if ("yqm".equals(name)) {
            User u = s.state().user(query.get("yqNum"));
            if (u != null) {
                b.append("<p>").append(esc(u.nick())).append(" 邀请你加入，邀请码：")
                        .append(esc(u.uuid)).append("</p>");
            }
        } else if (!query.isEmpty()) {
            b.append("<ul>");
            for (Map.Entry<String, String> e : query.entrySet()) {
                b.append("<li>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
