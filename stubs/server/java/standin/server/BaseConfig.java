// Stand-in for the app's backend (not part of the app): the serverpro.php configuration answer.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {update:{ver,url}, serverlist:{13 DES-encrypted values}, thirdinfo:{6 values}}, built from
 * State.updateVersion, the running server's own URLs and seed/base.json.
 */
final class BaseConfig {

    private BaseConfig() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> build(StandInServer s, Map<String, String> query) {
        State st = s.state();
        Map<String, Object> base = st.seed("base");
        String ver = st.updateVersion;
        Map<String, Object> update = Json.obj("ver", ver, "url", s.baseUrl() + "/download/" + apkName(ver));

        Map<String, Object> plain = new LinkedHashMap<>();
        plain.put("Access_Key", UserSeed.str(base.get("accessKey")));
        plain.put("Access_Secret", UserSeed.str(base.get("accessSecret")));
        plain.put("login", s.apiUrl());
        plain.put("upname", s.bucket());
        plain.put("upurl", s.baseUrl());
        plain.put("downpic", s.imageUrl());
        for (String page : new String[]{"dsgz", "yhxy", "yszc", "zhgz", "vote"}) {
            plain.put(page, s.pageUrl(page));
        }
        // share and yqm are prefixes the app appends "key=value&..." to.
        plain.put("share", s.pageUrl("share") + "?");
        plain.put("yqm", s.pageUrl("yqm") + "?");
        Map<String, Object> serverlist = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : plain.entrySet()) {
            serverlist.put(e.getKey(), Crypto.desEncrypt((String) e.getValue()));
        }
        Object third = base.get("thirdinfo");
        Map<String, Object> thirdinfo = third instanceof Map ? Json.copy((Map<String, Object>) third)
                : new LinkedHashMap<>();
        st.log("BASE os=" + query.get("os") + " mode=" + query.get("mode") + " ver=" + ver);
        return Json.obj("update", update, "serverlist", serverlist, "thirdinfo", thirdinfo);
    }

    static String apkName(String ver) {
        return "gla-" + ver + ".apk";
    }

    /** The update file offered for the current update.ver (a small placeholder package), or null. */
    static byte[] updateFile(StandInServer s, String name) {
        if (!name.equals(apkName(s.state().updateVersion))) {
            return null;
        }
        return ("stand-in update package " + s.state().updateVersion + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
