// Stand-in for the app's backend (not part of the app): session tokens, the official corps and
// player lists, and the login_* actions (accounts, passwords, SMS codes).
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LoginActions {

    private LoginActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        actions.put("access_gettoken", c -> withVersions(c, Call.data("token", c.state().issueToken())));
        actions.put("access_refreshtoken", c -> {
            if (!c.state().validToken(c.param("token"))) {
                throw new Fail("token已失效");
            }
            return withVersions(c, Call.data("token", c.state().issueToken(), "des", "刷新成功"));
        });
        actions.put("game_getallsyscorps", LoginActions::allCorps);
        actions.put("game_getallsysplayers", LoginActions::allPlayers);
        actions.put("login_ptlogin", LoginActions::ptlogin);
        actions.put("login_registersms", c -> {
            String phone = phone(c, "phone");
            c.state().sendSms(phone);
            return Call.data("des", "验证码已发送");
        });
        actions.put("login_checkphone", c -> {
            String phone = phone(c, "phone");
            if (c.state().byPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            return Call.data("des", "该手机号可以注册");
        });
        actions.put("login_forgetpw", c -> {
            String phone = phone(c, "phone");
            if (c.state().byPhone(phone) == null) {
                throw new Fail("该手机号未注册");
            }
            c.state().sendSms(phone);
            return Call.data("des", "验证码已发送");
        });
        actions.put("login_modifypw", c -> {
            String phone = phone(c, "phone");
            User u = c.state().byPhone(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            String pw = c.nonEmpty("pw", "请输入新密码");
            if (!c.state().useSms(phone, c.param("sms"))) {
                throw new Fail("验证码错误");
            }
            u.pw = pw;
            return Call.data("des", "密码修改成功");
        });
        actions.put("login_modifypwbypw", c -> {
            String phone = c.nonEmpty("phone", "手机号不能为空");
            User u = c.state().byPhone(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            String old = c.nonEmpty("pw", "原密码不能为空");
            String now = c.nonEmpty("value", "新密码不能为空");
            if (u.pw == null || !u.pw.equalsIgnoreCase(old)) {
                throw new Fail("原密码错误");
            }
            if (now.equalsIgnoreCase(old)) {
                throw new Fail("新密码不能为原密码");
            }
            u.pw = now;
            return Call.data("des", "密码修改成功");
        });
        actions.put("login_sendsms", c -> {
            User u = c.user();
            if (u.phone().isEmpty()) {
                throw new Fail("您未绑定手机号码");
            }
            String phone = c.opt("phone", "");
            if (!phone.isEmpty() && !phone.equals(u.phone())) {
                throw new Fail("手机号码与绑定的不一致");
            }
            String code = c.state().sendSms(u.phone());
            // The app fills the code in from this answer (field=sms asks for it back).
            return Call.data("sms", "sms".equals(c.opt("field")) ? code : "", "des", "验证码已发送");
        });
    }

    private static Map<String, Object> withVersions(Call c, Map<String, Object> data) {
        Map<String, Object> official = c.state().seed("official");
        data.put("syscorps_version", UserSeed.str(official.get("syscorps_version")));
        data.put("sysplayer_version", UserSeed.str(official.get("sysplayer_version")));
        return data;
    }

    // ---------------------------------------------------------------- official lists

    static final String[] CORPS_KEYS = {"syscorpsid", "nick", "icon", "des", "score", "baseinfo", "honorinfo", "time"};
    static final String[] PLAYER_KEYS = {"sysplayerid", "syscorpsid", "type", "nick", "hero", "icon", "playerstar", "des"};

    private static Map<String, Object> allCorps(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> corps : c.state().seedList("official", "syscorps")) {
            list.add(corpsItem(corps, ""));
        }
        return Call.data("syscorpslist", list, "syscorps_version",
                UserSeed.str(c.state().seed("official").get("syscorps_version")));
    }

    private static Map<String, Object> allPlayers(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : c.state().seedList("official", "sysplayers")) {
            list.add(playerItem(p, ""));
        }
        return Call.data("sysplayerlist", list, "sysplayer_version",
                UserSeed.str(c.state().seed("official").get("sysplayer_version")));
    }

    /** A syscorpslist element: the SysCorpsListBean keys of an official corps. */
    static Map<String, Object> corpsItem(Map<String, Object> corps, String title) {
        Map<String, Object> m = Json.obj();
        for (String k : CORPS_KEYS) {
            m.put(k, UserSeed.str(corps.get(k)));
        }
        m.put("title", title);
        List<String> members = new ArrayList<>();
        if (corps.get("members") instanceof List) {
            for (Object o : (List<?>) corps.get("members")) {
                members.add(UserSeed.str(o));
            }
        }
        m.put("members", members);
        return m;
    }

    /** A sysplayerlist element: the SysplayerlistBean keys of an official player. */
    static Map<String, Object> playerItem(Map<String, Object> p, String title) {
        Map<String, Object> m = Json.obj();
        for (String k : PLAYER_KEYS) {
            m.put(k, UserSeed.str(p.get(k)));
        }
        m.put("title", title);
        return m;
    }

    static Map<String, Object> findById(List<Map<String, Object>> list, String key, String id) {
        for (Map<String, Object> m : list) {
            if (UserSeed.str(m.get(key)).equals(id)) {
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- login and register

    private static Map<String, Object> ptlogin(Call c) {
        State st = c.state();
        String type = State.normType(c.nonEmpty("pttype", "登录类型错误"));
        if (!type.equals("phone") && !type.equals("wx") && !type.equals("qq") && !type.equals("wb")) {
            throw new Fail("登录类型错误");
        }
        String ptid = c.nonEmpty("ptid", type.equals("phone") ? "请输入手机号" : "授权信息错误");
        String pw = c.nonEmpty("pw", "请输入密码");
        User u;
        if (c.has("sms")) {
            // Registration: only phone accounts register; the code comes from login_registersms.
            if (!type.equals("phone")) {
                throw new Fail("登录类型错误");
            }
            phone(c, "ptid");
            if (st.byPhone(ptid) != null) {
                throw new Fail("该手机号已注册");
            }
            if (!st.useSms(ptid, c.param("sms"))) {
                throw new Fail("验证码错误");
            }
            u = st.newUser();
            st.bindAccount("phone", ptid, u);
            u.pw = pw;
            u.set("nick", "用户" + ptid.substring(ptid.length() - 4));
            st.log("REGISTER " + ptid + " uuid=" + u.uuid);
        } else if (type.equals("phone")) {
            u = st.byPhone(ptid);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (u.pw == null || !u.pw.equalsIgnoreCase(pw)) {
                throw new Fail("密码错误");
            }
        } else {
            // Third-party sign-in: the app's credential is the hash of the platform's user id.
            if (!Crypto.md5(ptid).equalsIgnoreCase(pw)) {
                throw new Fail("授权信息错误");
            }
            u = st.byAccount(type, ptid);
            if (u == null) {
                u = st.newUser();
                st.bindAccount(type, ptid, u);
                st.log("REGISTER " + type + ":" + ptid + " uuid=" + u.uuid);
            }
        }
        u.set("devicetoken", c.opt("devicetoken", ""));
        u.set("devicetype", c.opt("devicetype", ""));
        u.set("uptime", st.now());
        return loginData(c, u);
    }

    /** The DataLoginBean answer: token, des "1", userpro, userstatus, userpurse, useraddress. */
    static Map<String, Object> loginData(Call c, User u) {
        return Call.data("token", c.opt("token", ""), "des", "1", "result", "1",
                "userpro", Json.copy(u.pro),
                "userstatus", Json.obj("zdid", u.get("zdid")),
                "userpurse", u.purse(),
                "useraddress", MyActions.addressBook(u));
    }

    /** A required 11-digit phone number parameter. */
    static String phone(Call c, String name) {
        String phone = c.nonEmpty(name, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        return phone;
    }
}
