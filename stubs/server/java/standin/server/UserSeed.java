// Stand-in for the app's backend (not part of the app): builds the users of seed/users.json.
package standin.server;

import java.util.List;
import java.util.Map;

/**
 * Each entry of users.json: uuid, nick, sex, birthday, icon, zdid, invitecode (optional),
 * phone / wx / qq / wb account ids (optional), password and paypassword (clear text, stored
 * hashed), coin, scoin, addresses [{addressid,...}], defaultaddress, focuscorps, focusplayers,
 * collections, replies, recharges [{id,time,feetype,cashfee,type}].
 */
final class UserSeed {

    private UserSeed() {
    }

    @SuppressWarnings("unchecked")
    static void load(State state) {
        for (Map<String, Object> e : state.seedList("users", "users")) {
            User u = state.addUser(str(e.get("uuid")));
            for (String k : new String[]{"nick", "sex", "birthday", "icon", "zdid", "invitecode", "flag", "likegame"}) {
                if (e.get(k) != null) {
                    u.set(k, str(e.get(k)));
                }
            }
            for (String t : new String[]{"phone", "wx", "qq", "wb"}) {
                if (e.get(t) != null) {
                    state.bindAccount(t, str(e.get(t)), u);
                }
            }
            if (e.get("password") != null) {
                u.pw = Crypto.md5(str(e.get("password")));
            }
            if (e.get("paypassword") != null) {
                u.payPw = Crypto.md5(str(e.get("paypassword")));
            }
            u.coin = num(e.get("coin"));
            u.scoin = num(e.get("scoin"));
            if (e.get("addresses") instanceof List) {
                for (Object a : (List<Object>) e.get("addresses")) {
                    u.addresses.add(Json.copy((Map<String, Object>) a));
                }
            }
            u.defaultAddressId = e.get("defaultaddress") == null ? "" : str(e.get("defaultaddress"));
            addAll(u.focusCorps, e.get("focuscorps"));
            addAll(u.focusPlayers, e.get("focusplayers"));
            if (e.get("collections") instanceof List) {
                for (Object c : (List<Object>) e.get("collections")) {
                    u.collections.add(Json.copy((Map<String, Object>) c));
                }
            }
            if (e.get("recharges") instanceof List) {
                for (Object c : (List<Object>) e.get("recharges")) {
                    u.recharges.add(Json.copy((Map<String, Object>) c));
                }
            }
            if (e.get("replies") instanceof List) {
                for (Object c : (List<Object>) e.get("replies")) {
                    u.replies.add(Json.copy((Map<String, Object>) c));
                }
            }
        }
    }

    private static void addAll(List<String> into, Object list) {
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                into.add(str(o));
            }
        }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
