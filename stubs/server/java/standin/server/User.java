// Stand-in for the app's backend (not part of the app): one account's stored state.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user. Fields are public so every area's actions can read and change them; the State lock is
 * held while an action runs. {@link #pro} holds the "userpro" JSON keys (uuid, nick, phone, sex,
 * birthday, icon, invitecode, zdid, ...), all String values.
 */
public class User {

    public final String uuid;
    /** userpro object as sent to the app (String values). */
    public final Map<String, Object> pro = new LinkedHashMap<>();
    /** Login password hash (lowercase hex MD5 of the clear password), null = none set. */
    public String pw;
    /** Pay password hash (lowercase hex MD5), null = none set (userpurse.pursepw "0"). */
    public String payPw;
    /** Purse: coin = 联赛币 (bought with money: 1 yuan = 1 coin), scoin = 元宝. */
    public long coin;
    public long scoin;
    /** Addresses, each {addressid, contacts, tel, province, city, district, street, detail}. */
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    /** addressid of the default address, "" = none. */
    public String defaultAddressId = "";
    /** Followed official corps ids (syscorpsid) and players (sysplayerid), in follow order. */
    public final List<String> focusCorps = new ArrayList<>();
    public final List<String> focusPlayers = new ArrayList<>();
    /** Collected information items (the information objects as listed, keyed by their "id"). */
    public final List<Map<String, Object>> collections = new ArrayList<>();
    /** Replies to this user's comments ({plid,...} as user_getreply lists them). */
    public final List<Map<String, Object>> replies = new ArrayList<>();
    /** Recharge orders of this user. */
    public final List<Map<String, Object>> recharges = new ArrayList<>();
    /** Feedback texts sent by this user. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** uuid of the user whose invite code (= uuid) this user entered, null = none; also pro "invitecode". */
    public String invitedBy;
    /** Free slot for other areas' per-user data (key = area-chosen name). */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    public User(String uuid) {
        this.uuid = uuid;
        pro.put("uuid", uuid);
    }

    public String get(String key) {
        Object v = pro.get(key);
        return v == null ? "" : v.toString();
    }

    public void set(String key, String value) {
        pro.put(key, value == null ? "" : value);
    }

    public String nick() {
        return get("nick");
    }

    public String icon() {
        return get("icon");
    }

    public String phone() {
        return get("phone");
    }

    /** userpurse as login sends it: {coin, scoin, pursepw "0"/"1"}. */
    public Map<String, Object> purse() {
        return Json.obj("coin", String.valueOf(coin), "scoin", String.valueOf(scoin),
                "pursepw", payPw == null ? "0" : "1");
    }

    /** A short public view {uuid, nick, icon, sex} used in lists of users. */
    public Map<String, Object> brief() {
        return Json.obj("uuid", uuid, "nick", nick(), "icon", icon(), "sex", get("sex"));
    }

    /** Takes coins from the purse, failing with the app's text when there are too few. */
    public void spendCoin(long amount) {
        if (amount < 0) {
            throw new Fail("金额错误");
        }
        if (coin < amount) {
            throw new Fail("联赛币不足");
        }
        coin -= amount;
    }
}
