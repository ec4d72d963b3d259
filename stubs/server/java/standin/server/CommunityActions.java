// Stand-in for the app's backend (not part of the app): the community (社区: plyercorps_* player corps, yuezhan_* challenges) actions.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Player corps (战队) and challenges (约战) kept in seed("community"): corps {zdid, uuid (creator),
 * nick, icon, gametype, des, time, members [uuid, creator first]}, challenges {yzid, yztype gr/zd, nick,
 * icon, gametype, gamepart, gamemode, gameid, uuid (creator), dstuuid (who took it up, "" = open), des,
 * begintime (ms; the app sends epoch seconds, its detail page reads ms), time (ms, when made), members}. A user creates at
 * most one corps; its id is the user's userpro zdid. The seed's community players are added as users.
 */
public final class CommunityActions {

    private static final String AREA = "community";
    private static final List<String> GAMES = Arrays.asList("ls", "ms", "yx", "cs", "sw", "dt");
    private static final int YUEZHAN_PAGE = 10;
    /** An object name the image host can serve (the app sends UtilChoseImage's file names). */
    private static final String IMAGE = "[A-Za-z0-9_.-]+\\.(png|jpg|jpeg|gif)";

    private CommunityActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        load(state);
        actions.put("plyercorps_getcorps", CommunityActions::getCorps);
        actions.put("plyercorps_getusercorps", CommunityActions::getUserCorps);
        actions.put("plyercorps_searchcorps", CommunityActions::searchCorps);
        actions.put("plyercorps_searchusercorps", CommunityActions::searchUserCorps);
        actions.put("plyercorps_create", CommunityActions::createCorps);
        actions.put("plyercorps_delete", CommunityActions::deleteCorps);
        actions.put("plyercorps_exitcorps", CommunityActions::exitCorps);
        actions.put("yuezhan_getyuezhan", CommunityActions::getYuezhan);
        actions.put("yuezhan_getuseryuezhan", CommunityActions::getUserYuezhan);
        actions.put("yuezhan_create", CommunityActions::createYuezhan);
        actions.put("yuezhan_invitejoin", CommunityActions::inviteJoin);
        actions.put("yuezhan_delete", CommunityActions::deleteYuezhan);
    }

    /** Adds the seed's community players, marks corps creators' zdid and dates the seeded challenges. */
    private static void load(State s) {
        for (Map<String, Object> p : s.seedList(AREA, "users")) {
            String uuid = str(p.get("uuid"));
            if (s.user(uuid) == null) {
                User u = s.addUser(uuid);
                for (String k : new String[]{"nick", "icon", "sex"}) {
                    u.set(k, str(p.get(k)));
                }
            }
        }
        for (Map<String, Object> z : s.seedList(AREA, "corps")) {
            User owner = s.user(str(z.get("uuid")));
            if (owner != null) {
                owner.set("zdid", str(z.get("zdid")));
            }
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> y : s.seedList(AREA, "yuezhan")) {
            if (y.containsKey("begin_in_hours")) {
                y.put("begintime", String.valueOf(now + lng(y.remove("begin_in_hours")) * 3600_000L));
            }
            if (y.containsKey("created_hours_ago")) {
                y.put("time", String.valueOf(now - lng(y.remove("created_hours_ago")) * 3600_000L));
            }
        }
    }

    // ---------------------------------------------------------------- player corps

    private static Map<String, Object> getCorps(Call c) {
        String game = c.opt("gametype");
        long before = c.optLong("time", Long.MAX_VALUE);
        int count = c.optInt("count", 20);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> z : corps(c.state())) {
            if ((game == null || game.equals(str(z.get("gametype")))) && lng(z.get("time")) < before) {
                list.add(z);
            }
        }
        return Call.data("corpslist", views(newestFirst(list), count));
    }

    private static Map<String, Object> getUserCorps(Call c) {
        User u = c.user();
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Map<String, Object> z : corps(c.state())) {
            if (u.uuid.equals(str(z.get("uuid")))) {
                mine.add(z);
            } else if (members(z).contains(u.uuid) && lng(z.get("time")) < before) {
                joined.add(z);
            }
        }
        return Call.data("mycorpslist", views(mine, Integer.MAX_VALUE),
                "corpslist", views(newestFirst(joined), c.optInt("count", 20)));
    }

    private static Map<String, Object> searchCorps(Call c) {
        String key = c.nonEmpty("nick", "请输入战队名称").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> z : corps(c.state())) {
            if (str(z.get("nick")).toLowerCase(Locale.ROOT).contains(key)) {
                list.add(z);
            }
        }
        return Call.data("corpslist", views(newestFirst(list), Integer.MAX_VALUE));
    }

    private static Map<String, Object> searchUserCorps(Call c) {
        User u = c.user();
        String key = c.nonEmpty("nick", "请输入战队名称").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> z : corps(c.state())) {
            if (members(z).contains(u.uuid) && str(z.get("nick")).toLowerCase(Locale.ROOT).contains(key)) {
                list.add(z);
            }
        }
        return Call.data("corpslist", views(newestFirst(list), Integer.MAX_VALUE));
    }

    private static Map<String, Object> createCorps(Call c) {
        State s = c.state();
        User u = c.user();
        String game = c.param("gametype");
        if (!GAMES.contains(game)) {
            throw new Fail("请选择您要玩的游戏");
        }
        String nick = c.nonEmpty("nick", "请输入战队名称").trim();
        String des = c.nonEmpty("des", "请写一段战队签名").trim();
        for (Map<String, Object> z : corps(s)) {
            if (u.uuid.equals(str(z.get("uuid")))) {
                throw new Fail("您已经创建了战队，不能重复创建");
            }
            if (str(z.get("nick")).equalsIgnoreCase(nick)) {
                throw new Fail("该战队名称已被使用");
            }
        }
        List<String> members = new ArrayList<>();
        members.add(u.uuid);
        for (String m : c.opt("members", "").split(",")) {
            m = m.trim();
            if (m.isEmpty() || members.contains(m)) {
                continue;
            }
            if (s.user(m) == null) {
                throw new Fail("邀请的成员不存在");
            }
            members.add(m);
        }
        int cap = capacity(game);
        if (cap > 0 && members.size() > cap) {
            throw new Fail("战队人数不能超过" + cap + "人");
        }
        String icon = c.opt("icon", "");
        if (!icon.matches(IMAGE)) {
            icon = "community_lol_1.jpg";
        }
        s.addSeedImage(icon);
        Map<String, Object> z = Json.obj("zdid", s.nextId("zd"), "uuid", u.uuid, "nick", nick,
                "gametype", game, "icon", icon, "des", des, "time", s.now(), "members", members);
        corps(s).add(z);
        u.set("zdid", str(z.get("zdid")));
        s.log("CORPS create " + z.get("zdid") + " by " + u.uuid);
        return Call.data("des", "战队创建成功", "corpslist", new ArrayList<>(Arrays.asList(view(z))));
    }

    private static Map<String, Object> deleteCorps(Call c) {
        State s = c.state();
        User u = c.user();
        Map<String, Object> z = corpsById(s, c.param("zdid"));
        if (!u.uuid.equals(str(z.get("uuid")))) {
            throw new Fail("只有队长才能解散战队");
        }
        corps(s).remove(z);
        u.set("zdid", "");
        s.log("CORPS delete " + z.get("zdid"));
        return Call.data("des", "战队已解散");
    }

    private static Map<String, Object> exitCorps(Call c) {
        User u = c.user();
        Map<String, Object> z = corpsById(c.state(), c.param("zdid"));
        if (u.uuid.equals(str(z.get("uuid")))) {
            throw new Fail("队长不能退出战队，请解散战队");
        }
        if (!members(z).remove(u.uuid)) {
            throw new Fail("您不是该战队的成员");
        }
        return Call.data("des", "已退出战队");
    }

    private static List<Map<String, Object>> corps(State s) {
        return s.seedList(AREA, "corps");
    }

    private static Map<String, Object> corpsById(State s, String zdid) {
        Map<String, Object> z = LoginActions.findById(corps(s), "zdid", zdid);
        if (z == null) {
            throw new Fail("战队不存在");
        }
        return z;
    }

    /** Members the app's game names allow (UtilsGameType.getNumberByType); 0 = no limit. */
    private static int capacity(String game) {
        switch (game) {
            case "ms":
            case "sw":
                return 6;
            case "yx":
            case "cs":
            case "dt":
                return 5;
            default:
                return 0;
        }
    }

    private static List<Map<String, Object>> views(List<Map<String, Object>> list, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> z : Call.take(list, 0, count)) {
            out.add(view(z));
        }
        return out;
    }

    private static Map<String, Object> view(Map<String, Object> z) {
        List<String> members = members(z);
        return Json.obj("zdid", str(z.get("zdid")), "uuid", str(z.get("uuid")), "nick", str(z.get("nick")),
                "icon", str(z.get("icon")), "gametype", str(z.get("gametype")), "des", str(z.get("des")),
                "time", str(z.get("time")), "membernum", String.valueOf(members.size()),
                "members", new ArrayList<>(members));
    }

    // ---------------------------------------------------------------- challenges (yuezhan)

    private static Map<String, Object> getYuezhan(Call c) {
        String game = c.param("gametype");
        String type = c.param("yztype");
        long before = c.optLong("time", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> y : yuezhan(c.state())) {
            if (game.equals(str(y.get("gametype"))) && type.equals(str(y.get("yztype")))
                    && lng(y.get("time")) < before) {
                list.add(y);
            }
        }
        return Call.data("yuezhanlist", yzViews(newestFirst(list), YUEZHAN_PAGE));
    }

    private static Map<String, Object> getUserYuezhan(Call c) {
        User u = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> y : yuezhan(c.state())) {
            if (u.uuid.equals(str(y.get("uuid"))) || u.uuid.equals(str(y.get("dstuuid")))
                    || members(y).contains(u.uuid)) {
                list.add(y);
            }
        }
        return Call.data("yuezhanlist", yzViews(newestFirst(list), Integer.MAX_VALUE));
    }

    private static Map<String, Object> createYuezhan(Call c) {
        State s = c.state();
        User u = c.user();
        String type = c.param("yztype");
        if (!"gr".equals(type) && !"zd".equals(type)) {
            throw new Fail("请选择约战类型");
        }
        String game = c.param("gametype");
        if (!GAMES.contains(game)) {
            throw new Fail("请选择您要玩的游戏");
        }
        String nick = c.nonEmpty("nick", "请填写约战名称").trim();
        long begin = c.optLong("begintime", 0);
        if (begin <= System.currentTimeMillis() / 1000) {
            throw new Fail("请选择合适的约战时间");
        }
        String part = c.nonEmpty("gamepart", "请选择约战大区");
        String gameid = c.nonEmpty("gameid", "请填写游戏IP");
        String mode = c.nonEmpty("gamemode", "请选择约战模式");
        String des = c.nonEmpty("des", "请填写约战宣誓");
        List<String> members = new ArrayList<>();
        if ("zd".equals(type)) {
            if ("ls".equals(game)) {
                throw new Fail("炉石传说不能选择战队约战");
            }
            Map<String, Object> own = null;
            for (Map<String, Object> z : corps(s)) {
                if (u.uuid.equals(str(z.get("uuid")))) {
                    own = z;
                }
            }
            if (own == null) {
                throw new Fail("您还未创建战队");
            }
            members.addAll(members(own));
        } else {
            members.add(u.uuid);
        }
        String icon = c.opt("icon", "");
        if (icon.matches(IMAGE)) {
            s.addSeedImage(icon);
        }
        Map<String, Object> y = Json.obj("yzid", s.nextId("yz"), "yztype", type, "gametype", game,
                "nick", nick, "icon", icon, "gamepart", part, "gameid", gameid, "gamemode", mode,
                "uuid", u.uuid, "dstuuid", "", "des", des, "begintime", String.valueOf(begin * 1000),
                "time", s.now(), "members", members);
        yuezhan(s).add(y);
        s.log("YUEZHAN create " + y.get("yzid") + " " + type + " by " + u.uuid);
        return Call.data("des", "创建成功", "yuezhan", yzView(y));
    }

    /**
     * Takes up an open challenge ("上车"): a personal one with yourself, a team one with the corps you
     * lead. The taker becomes dstuuid; a personal challenge then has its two members.
     */
    private static Map<String, Object> inviteJoin(Call c) {
        State s = c.state();
        User u = c.user();
        Map<String, Object> y = yuezhanById(s, c.param("yzid"));
        if (u.uuid.equals(str(y.get("uuid")))) {
            throw new Fail("该约战是由您自己创建的，无法上车");
        }
        if (!str(y.get("dstuuid")).trim().isEmpty()) {
            throw new Fail("该约战已在路上");
        }
        if ("zd".equals(str(y.get("yztype")))) {
            Map<String, Object> own = null;
            for (Map<String, Object> z : corps(s)) {
                if (u.uuid.equals(str(z.get("uuid")))) {
                    own = z;
                }
            }
            if (own == null) {
                throw new Fail("您还未创建战队");
            }
            if (members(own).contains(str(y.get("uuid")))) {
                throw new Fail("不能和自己的战队约战");
            }
            y.put("dstzdid", str(own.get("zdid")));
        } else {
            members(y).add(u.uuid);
        }
        y.put("dstuuid", u.uuid);
        s.log("YUEZHAN join " + y.get("yzid") + " by " + u.uuid);
        return Call.data("des", "上车成功", "yuezhan", yzView(y));
    }

    private static Map<String, Object> deleteYuezhan(Call c) {
        State s = c.state();
        User u = c.user();
        Map<String, Object> y = yuezhanById(s, c.param("yzid"));
        if (!u.uuid.equals(str(y.get("uuid")))) {
            throw new Fail("只能解除自己创建的约战");
        }
        if (!str(y.get("dstuuid")).trim().isEmpty()) {
            throw new Fail("已经有人应战，该约战无法解除");
        }
        yuezhan(s).remove(y);
        return Call.data("des", "约战已解除");
    }

    private static List<Map<String, Object>> yuezhan(State s) {
        return s.seedList(AREA, "yuezhan");
    }

    private static Map<String, Object> yuezhanById(State s, String yzid) {
        Map<String, Object> y = LoginActions.findById(yuezhan(s), "yzid", yzid);
        if (y == null) {
            throw new Fail("约战不存在");
        }
        return y;
    }

    private static List<Map<String, Object>> yzViews(List<Map<String, Object>> list, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> y : Call.take(list, 0, count)) {
            out.add(yzView(y));
        }
        return out;
    }

    private static Map<String, Object> yzView(Map<String, Object> y) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"yzid", "nick", "icon", "yztype", "gametype", "gamepart", "gamemode",
                "gameid", "uuid", "dstuuid", "des", "begintime", "time"}) {
            v.put(k, str(y.get(k)));
        }
        v.put("members", new ArrayList<>(members(y)));
        return v;
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> m) {
        Object v = m.get("members");
        if (!(v instanceof List)) {
            v = new ArrayList<String>();
            m.put("members", v);
        }
        return (List<String>) v;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> lng(m.get("time"))).reversed());
        return list;
    }

    private static String str(Object v) {
        return AmuseMallActions.str(v);
    }

    private static long lng(Object v) {
        return AmuseMallActions.lng(v);
    }
}
