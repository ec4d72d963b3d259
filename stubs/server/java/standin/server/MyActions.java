// Stand-in for the app's backend (not part of the app): the user_* actions of the 我的 area —
// profile, bindings, invitation, feedback, follows, replies, addresses, the pay password,
// recharges and user look-ups (collections and player votes are in InformationActions/GameActions).
package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MyActions {

    /** Profile keys user_update may change. */
    private static final List<String> EDITABLE = Arrays.asList(
            "nick", "sex", "birthday", "icon", "age", "flag", "likegame", "maingame");
    private static final int RECHARGE_PAGE = 10;

    private MyActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        actions.put("user_getuserinfo", MyActions::getUserInfo);
        actions.put("user_update", MyActions::update);
        actions.put("user_ptbind", MyActions::ptBind);
        actions.put("user_feedback", c -> {
            User u = c.user();
            String content = c.nonEmpty("content", "意见不能为空");
            u.feedback.add(Json.obj("id", c.state().nextId("fb"), "content", content, "time", c.state().now()));
            c.state().log("FEEDBACK " + u.uuid + " " + content);
            return Call.data("des", "感谢您的反馈");
        });
        actions.put("user_setinvited", MyActions::setInvited);
        actions.put("user_getfocuscorps", c -> focusList(c, true));
        actions.put("user_getfocusplayer", c -> focusList(c, false));
        actions.put("user_focuscorps", c -> focus(c, true));
        actions.put("user_focusplayer", c -> focus(c, false));
        actions.put("user_getreply", c -> {
            List<Map<String, Object>> list = new ArrayList<>(c.user().replies);
            list.sort((a, b) -> Long.compare(UserSeed.num(b.get("time")), UserSeed.num(a.get("time"))));
            return Call.data("replylist", list);
        });
        actions.put("user_getaddress", c -> {
            Map<String, Object> a = address(c.user(), c.param("addressid"));
            Map<String, Object> out = Json.copy(a);
            return Call.data("address", out);
        });
        actions.put("user_adduseraddress", c -> {
            User u = c.user();
            Map<String, Object> a = addressFields(c, Json.obj("addressid", c.state().nextId("ad")));
            u.addresses.add(a);
            // The app takes a new address as its default (it stores the id as default_addressid).
            u.defaultAddressId = (String) a.get("addressid");
            return Call.data("addressid", a.get("addressid"), "des", "添加成功");
        });
        actions.put("user_setuseraddress", c -> {
            User u = c.user();
            addressFields(c, address(u, c.param("addressid")));
            return Call.data("addressid", c.param("addressid"), "des", "修改成功");
        });
        actions.put("user_setdefaultaddress", c -> {
            User u = c.user();
            address(u, c.param("addressid"));
            u.defaultAddressId = c.param("addressid");
            return Call.data("addressid", u.defaultAddressId, "des", "设置成功");
        });
        actions.put("user_deluseraddress", c -> {
            User u = c.user();
            Map<String, Object> a = address(u, c.param("addressid"));
            u.addresses.remove(a);
            if (u.defaultAddressId.equals(c.param("addressid"))) {
                u.defaultAddressId = u.addresses.isEmpty() ? "" : UserSeed.str(u.addresses.get(0).get("addressid"));
            }
            return Call.data("des", "删除成功");
        });
        actions.put("user_modifedpaypw", MyActions::modifyPayPw);
        actions.put("user_validatepaypw", c -> {
            checkPayPw(c.user(), c.param("pw"));
            return Call.data("des", "验证成功");
        });
        actions.put("user_recharge", MyActions::recharge);
        actions.put("user_getrecharges", MyActions::getRecharges);
        actions.put("user_getusersimpleinfo", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.param("uuidlist").split(",")) {
                User u = c.state().user(id.trim());
                if (u != null) {
                    list.add(simple(u));
                }
            }
            if (c.param("uuidlist").isEmpty()) { // no ids: the users one may invite (the corps member picker)
                c.state().users().stream().filter(u -> !u.uuid.equals(c.opt("uuid"))).forEach(u -> list.add(simple(u)));
            }
            return Call.data("userlist", list);
        });
        actions.put("user_search", c -> {
            String value = c.nonEmpty("value", "请输入搜索内容").trim().toLowerCase();
            User me = c.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : c.state().users()) {
                if (u == me) {
                    continue;
                }
                if (u.uuid.equals(value) || u.phone().equals(value)
                        || (!u.nick().isEmpty() && u.nick().toLowerCase().contains(value))) {
                    list.add(simple(u));
                }
            }
            if (list.isEmpty()) {
                throw new Fail("没有找到该用户");
            }
            return Call.data("userlist", list);
        });
    }

    // ---------------------------------------------------------------- profile

    private static Map<String, Object> getUserInfo(Call c) {
        User u = c.user();
        String type = c.opt("datatype", "userpro");
        switch (type) {
            case "useraddress":
                return Call.data("useraddress", addressBook(u));
            case "userpurse":
                return Call.data("userpurse", u.purse());
            case "userpro":
                Map<String, Object> pro = new LinkedHashMap<>();
                String fields = c.opt("userpro", "");
                if (fields.trim().isEmpty()) {
                    pro.putAll(u.pro);
                } else {
                    pro.put("uuid", u.uuid);
                    for (String f : fields.split(",")) {
                        if (!f.trim().isEmpty()) {
                            pro.put(f.trim(), u.get(f.trim()));
                        }
                    }
                }
                return Call.data("userpro", pro);
            default:
                throw new Fail("参数错误 datatype");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> update(Call c) {
        User u = c.user();
        if (!"userpro".equals(c.opt("datatype", "userpro"))) {
            throw new Fail("参数错误 datatype");
        }
        Object parsed;
        try {
            parsed = Json.parse(c.nonEmpty("data", "没有要修改的内容"));
        } catch (IllegalArgumentException e) {
            throw new Fail("数据格式错误");
        }
        if (!(parsed instanceof Map)) {
            throw new Fail("数据格式错误");
        }
        int changed = 0;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) parsed).entrySet()) {
            if (!EDITABLE.contains(e.getKey()) || e.getValue() == null) {
                continue;
            }
            String v = e.getValue() instanceof Double
                    ? Json.write(e.getValue()) : e.getValue().toString();
            if (e.getKey().equals("nick")) {
                if (v.trim().isEmpty()) {
                    continue;
                }
                if (v.length() > 20) {
                    throw new Fail("昵称过长");
                }
                u.set("nickdowncase", v.toLowerCase());
            }
            u.set(e.getKey(), v);
            changed++;
        }
        if (changed == 0) {
            throw new Fail("没有要修改的内容");
        }
        u.set("uptime", c.state().now());
        return Call.data("userpro", Json.copy(u.pro), "des", "更新成功");
    }

    private static Map<String, Object> ptBind(Call c) {
        State st = c.state();
        User u = c.user();
        String raw = c.nonEmpty("pttype", "绑定类型错误");
        String type = "weibo".equals(raw) ? "wb" : State.normType(raw);
        String ptid = c.nonEmpty("ptid", type.equals("phone") ? "号码不能为空" : "授权信息错误");
        if (type.equals("phone")) {
            LoginActions.phone(c, "ptid");
            if (!u.phone().isEmpty()) {
                throw new Fail("手机号码只能绑定一个，且不可更换");
            }
            if (st.byPhone(ptid) != null) {
                throw new Fail("该手机号已被其他帐号绑定");
            }
            String pw = c.nonEmpty("pw", "密码不能为空");
            if (!st.useSms(ptid, c.param("sms"))) {
                throw new Fail("验证码错误");
            }
            st.bindAccount("phone", ptid, u);
            // The login password arrives hashed, or in clear from the bind screen: store the hash.
            u.pw = pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : Crypto.md5(pw);
            return Call.data("des", "绑定成功");
        }
        if (!type.equals("wx") && !type.equals("qq") && !type.equals("wb")) {
            throw new Fail("绑定类型错误");
        }
        User owner = st.byAccount(type, ptid);
        if (owner == u) {
            throw new Fail("已绑定");
        }
        if (owner != null) {
            throw new Fail("该账号已被其他用户绑定");
        }
        st.bindAccount(type, ptid, u);
        return Call.data("des", "绑定成功");
    }

    private static Map<String, Object> setInvited(Call c) {
        User u = c.user();
        String code = c.nonEmpty("invitecode", "请输入邀请码").trim();
        if (u.invitedBy != null || !u.get("invitecode").isEmpty()) {
            throw new Fail("您已经填写过邀请码");
        }
        if (code.equals(u.uuid)) {
            throw new Fail("不能填写自己的邀请码");
        }
        User inviter = c.state().byInviteCode(code);
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        u.invitedBy = inviter.uuid;
        u.set("invitecode", code);
        long reward = UserSeed.num(c.state().seed("base").get("inviteReward"));
        inviter.scoin += reward;
        return Call.data("des", "填写成功，邀请人获得" + reward + "元宝");
    }

    static Map<String, Object> simple(User u) {
        return Json.obj("uuid", u.uuid, "nick", u.nick(), "icon", u.icon(), "phone", u.phone());
    }

    // ---------------------------------------------------------------- follows and votes

    private static Map<String, Object> focusList(Call c, boolean corps) {
        User u = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : corps ? u.focusCorps : u.focusPlayers) {
            Map<String, Object> rec = LoginActions.findById(c.state().seedList("official",
                    corps ? "syscorps" : "sysplayers"), corps ? "syscorpsid" : "sysplayerid", id);
            if (rec != null) {
                String title = latestTitle(c.state(), corps ? "syscorpsid" : "sysplayerid", id);
                list.add(corps ? LoginActions.corpsItem(rec, title) : LoginActions.playerItem(rec, title));
            }
        }
        return corps ? Call.data("syscorpslist", list) : Call.data("sysplayerlist", list);
    }

    private static Map<String, Object> focus(Call c, boolean corps) {
        User u = c.user();
        String key = corps ? "syscorpsid" : "sysplayerid";
        String id = c.nonEmpty(key, "参数错误 " + key);
        if (LoginActions.findById(c.state().seedList("official", corps ? "syscorps" : "sysplayers"), key, id) == null) {
            throw new Fail(corps ? "战队不存在" : "选手不存在");
        }
        List<String> list = corps ? u.focusCorps : u.focusPlayers;
        String flag = c.param("flag");
        if ("1".equals(flag)) {
            if (list.contains(id)) {
                throw new Fail("已关注");
            }
            list.add(id);
            return Call.data("des", "关注成功");
        }
        if ("0".equals(flag)) {
            if (!list.remove(id)) {
                throw new Fail("尚未关注");
            }
            return Call.data("des", "取消关注成功");
        }
        throw new Fail("参数错误 flag");
    }

    /**
     * Title of the newest information item tagged with that corps / player (seed/information.json
     * "informations", tag lists "corps" / "players"), "" if none: the app then shows the stored des.
     */
    static String latestTitle(State st, String key, String id) {
        String tag = key.equals("syscorpsid") ? "corps" : "players";
        String best = "";
        long bestTime = Long.MIN_VALUE;
        for (Map<String, Object> m : st.seedList("information", "informations")) {
            Object tags = m.get(tag);
            long t = UserSeed.num(m.get("time"));
            if (tags instanceof List && ((List<?>) tags).contains(id) && t >= bestTime) {
                bestTime = t;
                best = UserSeed.str(m.get("title"));
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- addresses

    /** useraddress as the app reads it: {addefault, adlist:[{addressid,contacts,tel,...}]}. */
    static Map<String, Object> addressBook(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : u.addresses) {
            list.add(Json.copy(a));
        }
        return Json.obj("addefault", u.defaultAddressId, "adlist", list);
    }

    private static Map<String, Object> address(User u, String id) {
        Map<String, Object> a = LoginActions.findById(u.addresses, "addressid", id);
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    private static Map<String, Object> addressFields(Call c, Map<String, Object> a) {
        String contacts = c.nonEmpty("contacts", "请输入收货人");
        String tel = c.nonEmpty("tel", "请输入联系电话");
        String province = c.nonEmpty("province", "请选择省市县");
        String city = c.nonEmpty("city", "请选择省市县");
        String district = c.nonEmpty("district", "请选择省市县");
        String detail = c.nonEmpty("detail", "请输入详细地址");
        a.put("contacts", contacts);
        a.put("tel", tel);
        a.put("province", province);
        a.put("city", city);
        a.put("district", district);
        a.put("street", c.opt("street", ""));
        a.put("detail", detail);
        return a;
    }

    // ---------------------------------------------------------------- pay password

    /** Fails unless pwHash is u's pay password hash. Other areas use it before a payment. */
    public static void checkPayPw(User u, String pwHash) {
        if (u.payPw == null) {
            throw new Fail("您未设置支付密码");
        }
        if (pwHash == null || !u.payPw.equalsIgnoreCase(pwHash)) {
            throw new Fail("支付密码错误");
        }
    }

    private static Map<String, Object> modifyPayPw(Call c) {
        User u = c.user();
        String field = c.param("field");
        String value = c.param("value");
        if ("sms".equals(field)) {
            if (u.phone().isEmpty()) {
                throw new Fail("您未绑定手机号码");
            }
            String phone = c.opt("phone", "");
            if (!phone.isEmpty() && !phone.equals(u.phone())) {
                throw new Fail("手机号码与绑定的不一致");
            }
            if (!c.state().useSms(u.phone(), value)) {
                throw new Fail("验证码错误");
            }
        } else if ("pw".equals(field)) {
            if (u.payPw == null) {
                throw new Fail("您未设置支付密码");
            }
            if (!u.payPw.equalsIgnoreCase(value)) {
                throw new Fail("原支付密码错误");
            }
        } else {
            throw new Fail("参数错误 field");
        }
        u.payPw = c.nonEmpty("pw", "请输入支付密码").toLowerCase();
        return Call.data("des", "支付密码设置成功");
    }

    // ---------------------------------------------------------------- recharges

    @SuppressWarnings("unchecked")
    private static Map<String, Object> recharge(Call c) {
        User u = c.user();
        State st = c.state();
        String type = c.param("type");
        String other = c.nonEmpty("other", "sys".equals(type) ? "请输入充值码" : "充值金额错误").trim();
        Map<String, Object> base = st.seed("base");
        if ("sys".equals(type)) {
            Map<String, Object> card = LoginActions.findById(st.seedList("base", "rechargecodes"), "code", other);
            if (card == null) {
                throw new Fail("充值码无效");
            }
            if (card.get("usedby") != null) {
                throw new Fail("充值码已被使用");
            }
            card.put("usedby", u.uuid);
            String feetype = "coin".equals(card.get("feetype")) ? "coin" : "scoin";
            long amount = UserSeed.num(card.get("amount"));
            credit(st, u, feetype, amount, "sys");
            return Call.data("des", "充值成功，获得" + amount + ("coin".equals(feetype) ? "联赛币" : "元宝"));
        }
        long yuanCents;
        try {
            // wx sends fen ("2000" = 20 yuan), al sends yuan ("20").
            yuanCents = "wx".equals(type) ? Long.parseLong(other) : Math.round(Double.parseDouble(other) * 100);
        } catch (NumberFormatException e) {
            throw new Fail("充值金额错误");
        }
        if (yuanCents < 100) {
            throw new Fail("充值金额最少1元");
        }
        long rate = Math.max(1, UserSeed.num(base.get("rechargeRate")));
        String orderId = st.nextId("RC");
        Map<String, Object> order = Json.obj("id", orderId, "uuid", u.uuid, "type", type,
                "cents", String.valueOf(yuanCents), "coin", String.valueOf(yuanCents / 100 * rate),
                "status", "0", "time", st.now());
        String payload;
        if ("wx".equals(type)) {
            Map<String, Object> third = (Map<String, Object>) base.getOrDefault("thirdinfo", Json.obj());
            TreeMap<String, String> req = new TreeMap<>();
            req.put("appid", UserSeed.str(third.get("wx_key")));
            req.put("partnerid", UserSeed.str(base.get("wxPartnerId")));
            req.put("prepayid", "wx" + orderId);
            req.put("noncestr", Crypto.md5(orderId + st.randomInt(1 << 30)).substring(0, 16));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) {
                s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            req.put("sign", Crypto.md5(s + "key=" + UserSeed.str(third.get("wx_secret"))).toUpperCase());
            payload = Json.write(req);
            order.put("prepayid", req.get("prepayid"));
        } else if ("al".equals(type)) {
            String biz = Json.write(Json.obj("out_trade_no", orderId, "total_amount",
                    String.format("%d.%02d", yuanCents / 100, yuanCents % 100), "subject", "联赛币充值",
                    "product_code", "QUICK_MSECURITY_PAY"));
            String unsigned = "app_id=" + UserSeed.str(base.get("alipayAppId")) + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                    + "&version=1.0";
            payload = unsigned + "&sign=" + enc(Crypto.md5(unsigned));
        } else {
            throw new Fail("充值方式错误");
        }
        st.seedList("users", "rechargeorders").add(order);
        st.log("RECHARGE order " + orderId + " " + type + " " + yuanCents + " cents for " + u.uuid);
        return Call.data("des", Crypto.desEncrypt(payload), "result", orderId);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void credit(State st, User u, String feetype, long amount, String type) {
        if ("coin".equals(feetype)) {
            u.coin += amount;
        } else {
            u.scoin += amount;
        }
        long time = System.currentTimeMillis();
        if (!u.recharges.isEmpty()) {
            // Distinct times, so the time cursor of user_getrecharges never skips a record.
            time = Math.max(time, UserSeed.num(u.recharges.get(u.recharges.size() - 1).get("time")) + 1);
        }
        u.recharges.add(Json.obj("id", st.nextId("r"), "time", String.valueOf(time), "feetype", feetype,
                "cashfee", String.valueOf(amount), "type", type));
    }

    /**
     * The payment provider's confirmation of a wx/al recharge order (id = the "result" of
     * user_recharge, the out_trade_no, or the prepayid without its "wx"): credits the coins once.
     * Only a test calls this; a payment stand-in on its own never pays.
     */
    public static boolean completeRecharge(State st, String orderId) {
        synchronized (st) {
            for (Map<String, Object> o : st.seedList("users", "rechargeorders")) {
                if ((orderId.equals(o.get("id")) || orderId.equals(o.get("prepayid"))) && "0".equals(o.get("status"))) {
                    o.put("status", "1");
                    credit(st, st.user(UserSeed.str(o.get("uuid"))), "coin", UserSeed.num(o.get("coin")),
                            UserSeed.str(o.get("type")));
                    st.log("RECHARGE paid " + o.get("id"));
                    return true;
                }
            }
            return false;
        }
    }

    private static Map<String, Object> getRecharges(Call c) {
        User u = c.user();
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int k = u.recharges.size() - 1; k >= 0; k--) {
            if (UserSeed.num(u.recharges.get(k).get("time")) < before) {
                all.add(u.recharges.get(k));
            }
        }
        return Call.data("rechargelist", Json.copy(Call.take(all, 0, RECHARGE_PAGE)));
    }
}
