// Stand-in for the app's backend (not part of the app): the amuse (娱乐: jingcai_* tips on official matches) and mall (商城: shop_*, glpay_pay) actions.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tips (打赏) are made with the 联赛币 purse ({@link User#coin}) on the official matches of
 * seed("game").matches; the per-side totals live in seed("amuse-mall").pools and are mirrored onto
 * each match map as homecoin / awaycoin. A tip on a finished match is settled once: the winning side
 * shares the losing side's pool in proportion to the stake, a draw gives the stake back.
 * The mall sells seed("amuse-mall").goods for 元宝 ({@link User#scoin}); orders are created unpaid
 * and paid with glpay_pay.
 */
public final class AmuseMallActions {

    private static final String AREA = "amuse-mall";
    /** Betting closes this long before a match starts (the app shows "N分钟将关闭下注通道"). */
    private static final long CLOSE_MS = 10 * 60 * 1000L;
    private static final int PAST_MATCHES = 20;
    private static final int GOODS_PAGE = 6;
    private static final int ORDER_PAGE = 10;
    private static final int RECORD_PAGE = 10;

    private AmuseMallActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        for (Map<String, Object> m : state.seedList("game", "matches")) {
            mirrorPool(state, str(m.get("sysgameid")));
        }
        actions.put("jingcai_getjingcaidata", AmuseMallActions::getJingcaiData);
        actions.put("jingcai_cathecticgame", AmuseMallActions::cathecticGame);
        actions.put("user_getjcresult", AmuseMallActions::getJcResult);
        actions.put("user_getjcrecord", AmuseMallActions::getJcRecord);
        actions.put("shop_getgoodslist", AmuseMallActions::getGoodsList);
        actions.put("shop_getgoodsinfo", AmuseMallActions::getGoodsInfo);
        actions.put("shop_advanceorders", AmuseMallActions::advanceOrders);
        actions.put("glpay_pay", AmuseMallActions::pay);
        actions.put("shop_getorders", AmuseMallActions::getOrders);
        actions.put("shop_cancelorder", AmuseMallActions::cancelOrder);
        actions.put("shop_delorder", AmuseMallActions::delOrder);
    }

    // ---------------------------------------------------------------- tips (jingcai)

    private static Map<String, Object> getJingcaiData(Call c) {
        String type = c.param("type");
        State s = c.state();
        settle(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.seedList("game", "matches")) {
            String status = str(m.get("status"));
            if ("0".equals(type) ? "0".equals(status) : "1".equals(status) || "2".equals(status)) {
                list.add(gameRow(s, m));
            }
        }
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(m -> lng(m.get("time")));
        if ("0".equals(type)) {
            list.sort(byTime);
        } else if ("1".equals(type)) {
            list.sort(byTime.reversed());
            list = Call.take(list, 0, PAST_MATCHES);
        } else {
            throw new Fail("参数错误 type");
        }
        return Call.data("gamelist", list);
    }

    /** A match as the tip lists show it; a match being played shows 0:0 (the app's "playing" mark). */
    private static Map<String, Object> gameRow(State s, Map<String, Object> m) {
        Map<String, Object> pool = pool(s, str(m.get("sysgameid")));
        boolean playing = "1".equals(str(m.get("status")));
        return Json.obj("sysgameid", str(m.get("sysgameid")), "id", str(m.get("id")),
                "type", str(m.get("type")), "gamepos", str(m.get("gamepos")),
                "home", str(m.get("home")), "away", str(m.get("away")), "time", str(m.get("time")),
                "status", str(m.get("status")),
                "homewin", playing ? "0" : str(m.get("homewin")), "awaywin", playing ? "0" : str(m.get("awaywin")),
                "homecoin", str(pool.get("homecoin")), "awaycoin", str(pool.get("awaycoin")));
    }

    private static Map<String, Object> cathecticGame(Call c) {
        State s = c.state();
        User u = c.user();
        String gameId = c.nonEmpty("sysgameid", "比赛不存在");
        Map<String, Object> m = match(s, gameId);
        if (m == null) {
            throw new Fail("比赛不存在");
        }
        if (!"0".equals(str(m.get("status")))
                || System.currentTimeMillis() >= lng(m.get("time")) - CLOSE_MS) {
            throw new Fail("该场比赛已关闭下注通道");
        }
        String corps = c.param("syscorpsid");
        boolean home = corps.equals(str(m.get("home")));
        if (!home && !corps.equals(str(m.get("away")))) {
            throw new Fail("请选择参赛的战队");
        }
        long coins;
        try {
            coins = Long.parseLong(c.param("lscoins").trim());
        } catch (NumberFormatException e) {
            coins = 0;
        }
        if (coins <= 0) {
            throw new Fail("请输入金额");
        }
        checkPayPw(c, u);
        if (u.coin < coins) {
            throw new Fail("联赛币不足，请先充值");
        }
        u.coin -= coins;
        Map<String, Object> pool = pool(s, gameId);
        String side = home ? "homecoin" : "awaycoin";
        pool.put(side, String.valueOf(lng(pool.get(side)) + coins));
        mirrorPool(s, gameId);
        s.seedList(AREA, "tips").add(Json.obj("tipid", s.nextId("jc"), "uuid", u.uuid, "sysgameid", gameId,
                "syscorpsid", corps, "coin", String.valueOf(coins), "time", s.now(), "settled", Boolean.FALSE));
        s.log("TIP " + u.uuid + " " + gameId + " " + corps + " " + coins);
        return Call.data("des", "打赏成功", "gameinfo", gameRow(s, m));
    }

    private static Map<String, Object> getJcResult(Call c) {
        State s = c.state();
        User u = c.user();
        settle(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tipsOf(s, u)) {
            Map<String, Object> m = match(s, str(t.get("sysgameid")));
            if (m == null) {
                continue;
            }
            String status = str(m.get("status"));
            String win = "0";
            if (Boolean.TRUE.equals(t.get("settled")) && t.containsKey("result")) {
                status = str(t.get("result"));
                win = str(t.get("win"));
            } else if (!"0".equals(status)) {
                status = "1";
            }
            list.add(Json.obj("sysgameid", str(m.get("sysgameid")), "home", str(m.get("home")),
                    "away", str(m.get("away")), "time", str(m.get("time")), "syscorpsid", str(t.get("syscorpsid")),
                    "coin", str(t.get("coin")), "status", status,
                    "homewin", "1".equals(status) ? "0" : str(m.get("homewin")),
                    "awaywin", "1".equals(status) ? "0" : str(m.get("awaywin")), "win", win));
        }
        return Call.data("userjc", list);
    }

    private static Map<String, Object> getJcRecord(Call c) {
        State s = c.state();
        User u = c.user();
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tipsOf(s, u)) {
            Map<String, Object> m = match(s, str(t.get("sysgameid")));
            if (m == null || lng(t.get("time")) >= before) {
                continue;
            }
            list.add(Json.obj("time", str(t.get("time")), "syscorpsid", str(t.get("syscorpsid")),
                    "home", str(m.get("home")), "away", str(m.get("away")), "coin", str(t.get("coin"))));
        }
        return Call.data("jingcai", Call.take(list, 0, RECORD_PAGE));
    }

    /** The user's tips, newest first. */
    private static List<Map<String, Object>> tipsOf(State s, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : s.seedList(AREA, "tips")) {
            if (u.uuid.equals(str(t.get("uuid")))) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> t) -> lng(t.get("time"))).reversed());
        return list;
    }

    /**
     * Settles every unsettled tip on a finished match: result "2" home won / "3" away won / "4" draw
     * (stake returned); a winner gets the stake back plus its share of the losing pool ("win" = that
     * share), a loser's "win" is the lost stake. Tips seeded as settled were paid out before the seed.
     */
    public static void settle(State s) {
        for (Map<String, Object> t : s.seedList(AREA, "tips")) {
            Map<String, Object> m = match(s, str(t.get("sysgameid")));
            if (m == null || !"2".equals(str(m.get("status")))) {
                continue;
            }
            long hw = lng(m.get("homewin"));
            long aw = lng(m.get("awaywin"));
            String result = hw > aw ? "2" : hw < aw ? "3" : "4";
            long coin = lng(t.get("coin"));
            Map<String, Object> pool = pool(s, str(m.get("sysgameid")));
            boolean backedHome = str(t.get("syscorpsid")).equals(str(m.get("home")));
            long mine = lng(pool.get(backedHome ? "homecoin" : "awaycoin"));
            long other = lng(pool.get(backedHome ? "awaycoin" : "homecoin"));
            boolean won = "2".equals(result) ? backedHome : "3".equals(result) && !backedHome;
            long win = "4".equals(result) ? 0 : won ? (mine == 0 ? 0 : coin * other / mine) : coin;
            if (!Boolean.TRUE.equals(t.get("settled"))) {
                User u = s.user(str(t.get("uuid")));
                long payout = "4".equals(result) ? coin : won ? coin + win : 0;
                if (u != null && payout > 0) {
                    u.coin += payout;
                    s.log("TIP PAYOUT " + u.uuid + " " + m.get("sysgameid") + " " + payout);
                }
                t.put("settled", Boolean.TRUE);
            }
            t.put("result", result);
            t.put("win", String.valueOf(win));
        }
    }

    private static Map<String, Object> match(State s, String sysgameid) {
        for (Map<String, Object> m : s.seedList("game", "matches")) {
            if (str(m.get("sysgameid")).equals(sysgameid)) {
                return m;
            }
        }
        return null;
    }

    /** The tip totals of a match (created at 0/0). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pool(State s, String sysgameid) {
        Map<String, Object> pools = (Map<String, Object>) s.seed(AREA).computeIfAbsent("pools", k -> new LinkedHashMap<>());
        return (Map<String, Object>) pools.computeIfAbsent(sysgameid,
                k -> Json.obj("homecoin", "0", "awaycoin", "0"));
    }

    /** Copies the tip totals onto the match map, so game_getmatchinfo shows the same numbers. */
    private static void mirrorPool(State s, String sysgameid) {
        Map<String, Object> m = match(s, sysgameid);
        if (m != null) {
            Map<String, Object> pool = pool(s, sysgameid);
            m.put("homecoin", str(pool.get("homecoin")));
            m.put("awaycoin", str(pool.get("awaycoin")));
        }
    }

    private static void checkPayPw(Call c, User u) {
        if (u.payPw == null) {
            throw new Fail("请先设置支付密码");
        }
        if (!u.payPw.equals(c.param("pw"))) {
            throw new Fail("支付密码错误");
        }
    }

    // ---------------------------------------------------------------- mall (shop, glpay)

    private static Map<String, Object> getGoodsList(Call c) {
        String type = c.param("goodstype");
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : c.state().seedList(AREA, "goods")) {
            if (type.equals(str(g.get("goodstype"))) && lng(g.get("time")) < before) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> g) -> lng(g.get("time"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : Call.take(list, 0, GOODS_PAGE)) {
            out.add(Json.obj("goodsuuid", str(g.get("goodsuuid")), "goodsname", str(g.get("goodsname")),
                    "price", str(g.get("price")), "icon", str(g.get("icon")), "time", str(g.get("time"))));
        }
        return Call.data("goodslist", out);
    }

    private static Map<String, Object> getGoodsInfo(Call c) {
        Map<String, Object> g = goods(c.state(), c.param("goodsuuid"));
        return Call.data("goodsinfo", Json.obj("goodsuuid", str(g.get("goodsuuid")),
                "goodsname", str(g.get("goodsname")), "goodstype", str(g.get("goodstype")),
                "type", str(g.get("type")), "goodsnum", str(g.get("goodsnum")), "price", str(g.get("price")),
                "baseinfo", str(g.get("baseinfo")), "customerservice", str(g.get("customerservice")),
                "banners", Json.copy(g.get("banners"))));
    }

    private static Map<String, Object> goods(State s, String goodsuuid) {
        for (Map<String, Object> g : s.seedList(AREA, "goods")) {
            if (str(g.get("goodsuuid")).equals(goodsuuid)) {
                return g;
            }
        }
        throw new Fail("商品不存在或已下架");
    }

    private static Map<String, Object> advanceOrders(Call c) {
        State s = c.state();
        User u = c.user();
        Map<String, Object> g = goods(s, c.param("goodsuuid"));
        long num = c.optLong("buynum", 0);
        if (num <= 0) {
            throw new Fail("请选择购买数量");
        }
        if (num > lng(g.get("goodsnum"))) {
            throw new Fail("亲，商品库存不够了");
        }
        long price = lng(g.get("price"));
        if (c.optLong("totalfee", -1) != num * price) {
            throw new Fail("订单金额有误，请重新下单");
        }
        boolean virtual = "1".equals(str(g.get("goodstype")));
        String remark = c.opt("remark", "").trim();
        String address = c.opt("address", "");
        if (virtual) {
            if (remark.isEmpty()) {
                throw new Fail("请输入充值帐号");
            }
            address = "";
        } else if (findAddress(u, address) == null) {
            throw new Fail("请填写收货地址");
        }
        String now = s.now();
        List<Map<String, Object>> orders = s.seedList(AREA, "orders");
        long t = Long.parseLong(now);
        for (Map<String, Object> o : orders) {
            t = Math.max(t, lng(o.get("time")) + 1);
        }
        String number = "GL" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(t))
                + s.nextId("");
        Map<String, Object> o = Json.obj("uuid", u.uuid, "ordernumber", number,
                "goodsuuid", str(g.get("goodsuuid")), "goodsname", str(g.get("goodsname")),
                "goodstype", str(g.get("goodstype")), "type", str(g.get("type")), "price", String.valueOf(price),
                "buynum", String.valueOf(num), "totalfee", String.valueOf(num * price),
                "banners", str(g.get("icon")), "orderstatus", "0", "time", String.valueOf(t),
                "address", address, "express", "", "expressorder", "", "remark", remark,
                "receipt", c.opt("receipt", ""));
        orders.add(o);
        s.log("ORDER " + u.uuid + " " + number + " " + g.get("goodsuuid") + " x" + num);
        return Call.data("order", orderView(o), "des", "订单已生成");
    }

    private static Map<String, Object> findAddress(User u, String addressid) {
        if (addressid == null || addressid.isEmpty()) {
            return null;
        }
        return LoginActions.findById(u.addresses, "addressid", addressid);
    }

    /**
     * Pays an unpaid order from the 元宝 purse. Physical goods ship at once (status "1" with a
     * courier number); a 联赛币 card is credited to the buyer's own purse at once ("1"); phone and QQ
     * top-ups wait for the operator ("3").
     */
    private static Map<String, Object> pay(Call c) {
        State s = c.state();
        User u = c.user();
        if (!"shop".equals(c.opt("tradetype", "shop"))) {
            throw new Fail("不支持的交易类型");
        }
        Map<String, Object> o = order(s, u, c.param("ordernumber"));
        if (!"0".equals(str(o.get("orderstatus")))) {
            throw new Fail("该订单已支付或已关闭");
        }
        checkPayPw(c, u);
        Map<String, Object> g = goods(s, str(o.get("goodsuuid")));
        long num = lng(o.get("buynum"));
        if (num > lng(g.get("goodsnum"))) {
            throw new Fail("亲，商品库存不够了");
        }
        long fee = lng(o.get("totalfee"));
        if (u.scoin < fee) {
            throw new Fail("元宝不足");
        }
        u.scoin -= fee;
        g.put("goodsnum", String.valueOf(lng(g.get("goodsnum")) - num));
        if (!"1".equals(str(o.get("goodstype")))) {
            o.put("orderstatus", "1");
            o.put("express", "顺丰速运");
            o.put("expressorder", "SF" + (1300000000000L + Math.abs(str(o.get("ordernumber")).hashCode())));
        } else if ("1".equals(str(o.get("type")))) {
            u.coin += lng(g.get("coinvalue")) * num;
            o.put("orderstatus", "1");
        } else {
            o.put("orderstatus", "3");
        }
        s.log("PAY " + u.uuid + " " + o.get("ordernumber") + " " + fee + " scoin");
        return Call.data("des", "支付成功", "order", orderView(o));
    }

    private static Map<String, Object> getOrders(Call c) {
        State s = c.state();
        User u = c.user();
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : s.seedList(AREA, "orders")) {
            if (u.uuid.equals(str(o.get("uuid"))) && lng(o.get("time")) < before) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> o) -> lng(o.get("time"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Call.take(list, 0, ORDER_PAGE)) {
            out.add(orderView(o));
        }
        return Call.data("orderlist", out);
    }

    /** An unpaid order is cancelled by taking it away (the app drops the row). */
    private static Map<String, Object> cancelOrder(Call c) {
        State s = c.state();
        Map<String, Object> o = order(s, c.user(), c.param("ordernumber"));
        if (!"0".equals(str(o.get("orderstatus")))) {
            throw new Fail("只能取消未支付的订单");
        }
        s.seedList(AREA, "orders").remove(o);
        return Call.data("des", "订单已取消");
    }

    private static Map<String, Object> delOrder(Call c) {
        State s = c.state();
        Map<String, Object> o = order(s, c.user(), c.param("ordernumber"));
        if ("0".equals(str(o.get("orderstatus")))) {
            throw new Fail("未支付的订单请先取消");
        }
        s.seedList(AREA, "orders").remove(o);
        return Call.data("des", "订单已删除");
    }

    private static Map<String, Object> order(State s, User u, String number) {
        for (Map<String, Object> o : s.seedList(AREA, "orders")) {
            if (str(o.get("ordernumber")).equals(number) && u.uuid.equals(str(o.get("uuid")))) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"ordernumber", "goodsname", "goodstype", "type", "price", "buynum",
                "totalfee", "banners", "orderstatus", "time", "address", "express", "expressorder", "remark"}) {
            v.put(k, str(o.get(k)));
        }
        return v;
    }

    // ---------------------------------------------------------------- helpers

    static String str(Object v) {
        return UserSeed.str(v);
    }

    static long lng(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
