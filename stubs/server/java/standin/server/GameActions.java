// Stand-in for the app's backend (not part of the app): the game (赛事) actions: game_* except game_getallsyscorps/game_getallsysplayers (LoginActions), user_votesysplayer and the city corps vote vote_*.
package standin.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Matches live in seed/game.json "matches" (one map per match: sysgameid, type, gamepos, home, away, homewin,
 * awaywin, time, status, season, id = its live/record video, homecoin/awaycoin/homenum/awaynum, stats =
 * {sysplayerid: "eliminate,hurt,treatment,kill"} of an ended match). Vote campaigns live in "votes".
 * Official corps and players are read from seed/official.json.
 */
public final class GameActions {

    /** Dates are the organiser's local dates. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SHORT_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] MATCH_KEYS = {"id", "sysgameid", "type", "gamepos", "home", "away", "homewin",
            "awaywin", "time", "status", "homecoin", "awaycoin", "homenum", "awaynum"};

    private GameActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        actions.put("game_getyeargame", GameActions::yearGame);
        actions.put("game_getmonthgame", GameActions::monthGame);
        actions.put("game_getdaygame", GameActions::dayGame);
        actions.put("game_getsyscorpsranking", GameActions::ranking);
        actions.put("game_getsyscorps", GameActions::sysCorps);
        actions.put("game_getsyscorpsdata", GameActions::sysCorpsData);
        actions.put("game_getsysplayers", GameActions::sysPlayer);
        actions.put("game_getmatchinfo", GameActions::matchInfo);
        actions.put("user_votesysplayer", GameActions::voteSysPlayer);
        actions.put("vote_votetype", GameActions::voteType);
        actions.put("vote_votelist", GameActions::voteList);
        actions.put("vote_addvote", GameActions::addVote);
        actions.put("vote_voteendlist", GameActions::voteEndList);
    }

    // ---------------------------------------------------------------- shared helpers

    static String str(Object o) {
        return UserSeed.str(o);
    }

    static long num(Object o) {
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static LocalDate day(Object ms) {
        return Instant.ofEpochMilli(num(ms)).atZone(ZONE).toLocalDate();
    }

    /** All matches, oldest first. */
    static List<Map<String, Object>> matches(State state) {
        List<Map<String, Object>> list = new ArrayList<>(state.seedList("game", "matches"));
        list.sort(Comparator.comparingLong(m -> num(m.get("time"))));
        return list;
    }

    static Map<String, Object> match(State state, String sysgameid) {
        for (Map<String, Object> m : state.seedList("game", "matches")) {
            if (str(m.get("sysgameid")).equals(sysgameid)) {
                return m;
            }
        }
        return null;
    }

    /** A match as the app reads it (GameListBean), with the best players of an ended match in data1..data4. */
    static Map<String, Object> matchView(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : MATCH_KEYS) {
            v.put(k, str(m.get(k)));
        }
        List<String> best = bestPlayers(m);
        for (int i = 0; i < 4; i++) {
            v.put("data" + (i + 1), i < best.size() ? best.get(i) : "");
        }
        return v;
    }

    private static List<Map<String, Object>> views(List<Map<String, Object>> matches) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : matches) {
            out.add(matchView(m));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> stats(Map<String, Object> m) {
        Object s = m.get("stats");
        return s instanceof Map ? (Map<String, Object>) s : Collections.emptyMap();
    }

    private static long[] line(Object stat) {
        String[] p = str(stat).split(",");
        long[] r = new long[4];
        for (int i = 0; i < 4 && i < p.length; i++) {
            r[i] = num(p[i]);
        }
        return r;
    }

    /** Up to four players of the match ranked by kills, then eliminations, then damage. */
    static List<String> bestPlayers(Map<String, Object> m) {
        List<String> ids = new ArrayList<>(stats(m).keySet());
        Map<String, Object> st = stats(m);
        ids.sort((a, b) -> {
            long[] x = line(st.get(a));
            long[] y = line(st.get(b));
            long sx = x[3] * 3 + x[0] + x[1] / 1000;
            long sy = y[3] * 3 + y[0] + y[1] / 1000;
            return Long.compare(sy, sx);
        });
        return ids.size() > 4 ? ids.subList(0, 4) : ids;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> corps(State state, String syscorpsid) {
        for (Map<String, Object> c : state.seedList("official", "syscorps")) {
            if (str(c.get("syscorpsid")).equals(syscorpsid)) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> player(State state, String sysplayerid) {
        for (Map<String, Object> p : state.seedList("official", "sysplayers")) {
            if (str(p.get("sysplayerid")).equals(sysplayerid)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- schedule

    private static Map<String, Object> yearGame(Call c) {
        String year = c.nonEmpty("year", "请选择年份").trim();
        TreeSet<String> days = new TreeSet<>();
        for (Map<String, Object> m : matches(c.state())) {
            LocalDate d = day(m.get("time"));
            if (String.valueOf(d.getYear()).equals(year)) {
                days.add(d.format(DAY));
            }
        }
        return Call.data("year", new ArrayList<>(days), "des", days.isEmpty() ? "当年没有比赛" : "获取成功");
    }

    private static Map<String, Object> monthGame(Call c) {
        String date = c.nonEmpty("date", "请选择月份").trim();
        String[] p = date.split("-");
        int year;
        int month;
        try {
            year = Integer.parseInt(p[0]);
            month = Integer.parseInt(p[1]);
        } catch (RuntimeException e) {
            throw new Fail("日期格式错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : matches(c.state())) {
            LocalDate d = day(m.get("time"));
            if (d.getYear() == year && d.getMonthValue() == month) {
                list.add(m);
            }
        }
        return Call.data("gamelist", views(list), "des", list.isEmpty() ? "当月没有比赛" : "获取成功");
    }

    private static Map<String, Object> dayGame(Call c) {
        String date = c.nonEmpty("date", "请选择日期").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : matches(c.state())) {
            if (day(m.get("time")).format(DAY).equals(date)) {
                list.add(m);
            }
        }
        return Call.data("gamelist", views(list), "des", list.isEmpty() ? "当天没有比赛" : "获取成功");
    }

    private static Map<String, Object> matchInfo(Call c) {
        Map<String, Object> m = match(c.state(), c.nonEmpty("sysgameid", "比赛不存在"));
        if (m == null) {
            throw new Fail("比赛不存在");
        }
        return Call.data("gameinfo", matchView(m), "des", "获取成功");
    }

    // ---------------------------------------------------------------- ranking, corps, players

    /** Standing of the latest season: 3 points a won match; ties broken by map difference. */
    private static Map<String, Object> ranking(Call c) {
        List<Map<String, Object>> all = matches(c.state());
        String season = "";
        for (Map<String, Object> m : all) {
            if ("2".equals(str(m.get("status")))) {
                season = str(m.get("season"));
            }
        }
        if (season.isEmpty()) {
            return Call.data("preseason", new ArrayList<>(), "des", "当前没有排名");
        }
        Map<String, long[]> table = new LinkedHashMap<>();
        for (Map<String, Object> corps : c.state().seedList("official", "syscorps")) {
            table.put(str(corps.get("syscorpsid")), new long[3]);
        }
        for (Map<String, Object> m : all) {
            if (!"2".equals(str(m.get("status"))) || !season.equals(str(m.get("season")))) {
                continue;
            }
            long hw = num(m.get("homewin"));
            long aw = num(m.get("awaywin"));
            long[] h = table.computeIfAbsent(str(m.get("home")), k -> new long[3]);
            long[] a = table.computeIfAbsent(str(m.get("away")), k -> new long[3]);
            (hw > aw ? h : a)[0]++;
            (hw > aw ? a : h)[1]++;
            h[2] += hw - aw;
            a[2] += aw - hw;
        }
        List<Map.Entry<String, long[]>> rows = new ArrayList<>(table.entrySet());
        rows.sort((x, y) -> x.getValue()[0] != y.getValue()[0] ? Long.compare(y.getValue()[0], x.getValue()[0])
                : Long.compare(y.getValue()[2], x.getValue()[2]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, long[]> r : rows) {
            if (out.size() == 8) {
                break;
            }
            out.add(Json.obj("syscorpsid", r.getKey(), "win", String.valueOf(r.getValue()[0]),
                    "lose", String.valueOf(r.getValue()[1]), "score", String.valueOf(r.getValue()[0] * 3)));
        }
        return Call.data("preseason", out, "des", out.isEmpty() ? "当前没有排名" : "获取成功");
    }

    private static Map<String, Object> sysCorps(Call c) {
        Map<String, Object> corps = corps(c.state(), c.nonEmpty("syscorpsid", "战队不存在"));
        if (corps == null) {
            throw new Fail("战队不存在");
        }
        Map<String, Object> v = Json.obj("syscorpsid", str(corps.get("syscorpsid")), "nick", str(corps.get("nick")),
                "icon", str(corps.get("icon")), "baseinfo", str(corps.get("baseinfo")),
                "honorinfo", str(corps.get("honorinfo")));
        return Call.data("syscorps", v, "des", "获取成功");
    }

    /** The corps' matches, newest first. */
    private static Map<String, Object> sysCorpsData(Call c) {
        String id = c.nonEmpty("syscorpsid", "战队不存在");
        if (corps(c.state(), id) == null) {
            throw new Fail("战队不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : matches(c.state())) {
            if (id.equals(str(m.get("home"))) || id.equals(str(m.get("away")))) {
                list.add(0, m);
            }
        }
        return Call.data("gamelist", views(list), "des", list.isEmpty() ? "该战队还没有数据" : "获取成功");
    }

    /**
     * One player. gamedata = "last,average,total" for eliminations|damage|healing|kills over the ended matches
     * the player has stats in; lastdata = up to five recent games "MM-dd,elim,damage,healing,kills", newest first.
     */
    private static Map<String, Object> sysPlayer(Call c) {
        Map<String, Object> p = player(c.state(), c.nonEmpty("sysplayerid", "选手不存在"));
        if (p == null) {
            throw new Fail("选手不存在");
        }
        String id = str(p.get("sysplayerid"));
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"sysplayerid", "syscorpsid", "type", "nick", "icon", "des", "hero",
                "playerstar", "baseinfo", "gameinfo", "honorinfo", "gamedata", "lastdata"}) {
            v.put(k, str(p.get(k)));
        }
        List<Map<String, Object>> played = new ArrayList<>();
        for (Map<String, Object> m : matches(c.state())) {
            if ("2".equals(str(m.get("status"))) && stats(m).containsKey(id)) {
                played.add(0, m);
            }
        }
        if (!played.isEmpty()) {
            long[] total = new long[4];
            for (Map<String, Object> m : played) {
                long[] l = line(stats(m).get(id));
                for (int i = 0; i < 4; i++) {
                    total[i] += l[i];
                }
            }
            long[] last = line(stats(played.get(0)).get(id));
            StringBuilder g = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                g.append(i == 0 ? "" : "|").append(last[i]).append(',')
                        .append(String.format("%.1f", total[i] / (double) played.size())).append(',').append(total[i]);
            }
            StringBuilder l = new StringBuilder();
            for (int k = 0; k < played.size() && k < 5; k++) {
                long[] s = line(stats(played.get(k)).get(id));
                l.append(k == 0 ? "" : "|").append(day(played.get(k).get("time")).format(SHORT_DAY));
                for (long x : s) {
                    l.append(',').append(x);
                }
            }
            v.put("gamedata", g.toString());
            v.put("lastdata", l.toString());
        }
        return Call.data("sysplayer", v, "des", "获取成功");
    }

    /** A supporter vote for a player: once a day per user and player; raises the player's playerstar. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> voteSysPlayer(Call c) {
        User u = c.user();
        Map<String, Object> p = player(c.state(), c.nonEmpty("sysplayerid", "选手不存在"));
        if (p == null) {
            throw new Fail("选手不存在");
        }
        String today = day(c.state().now()).format(DAY);
        Map<String, Object> votes = (Map<String, Object>) u.extra.computeIfAbsent("game.playervotes",
                k -> new LinkedHashMap<String, Object>());
        String id = str(p.get("sysplayerid"));
        if (today.equals(votes.get(id))) {
            throw new Fail("今天已经支持过该选手了");
        }
        votes.put(id, today);
        p.put("playerstar", String.valueOf(num(p.get("playerstar")) + 1));
        Map<String, Object> official = c.state().seed("official");
        official.put("sysplayer_version", String.valueOf(num(official.get("sysplayer_version")) + 1));
        return Call.data("des", "支持成功，当前支持数" + p.get("playerstar"));
    }

    // ---------------------------------------------------------------- city corps vote

    /** The campaign that started last (start <= now), or null. */
    static Map<String, Object> currentCampaign(State state) {
        long now = num(state.now());
        Map<String, Object> cur = null;
        for (Map<String, Object> v : state.seedList("game", "votes")) {
            if (num(v.get("start")) <= now && (cur == null || num(v.get("start")) > num(cur.get("start")))) {
                cur = v;
            }
        }
        return cur;
    }

    private static boolean open(State state, Map<String, Object> v) {
        return v != null && num(state.now()) <= num(v.get("end"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> v, String key) {
        Object o = v.get(key);
        if (!(o instanceof List)) {
            o = new ArrayList<Map<String, Object>>();
            v.put(key, o);
        }
        return (List<Map<String, Object>>) o;
    }

    private static Map<String, Object> voteType(Call c) {
        Map<String, Object> v = currentCampaign(c.state());
        if (v == null) {
            throw new Fail("当前没有投票活动");
        }
        boolean open = open(c.state(), v);
        return Call.data("type", open ? "1" : "2", "des", str(v.get("title")) + (open ? "进行中" : "已结束"));
    }

    private static String votedFor(Map<String, Object> v, String uuid, String city) {
        for (Map<String, Object> b : list(v, "ballots")) {
            if (str(b.get("uuid")).equals(uuid) && str(b.get("city")).equals(city)) {
                return str(b.get("syscorpsid"));
            }
        }
        return null;
    }

    private static Map<String, Object> candidateView(Map<String, Object> cand, String voted) {
        return Json.obj("syscorpsid", str(cand.get("syscorpsid")), "city", str(cand.get("city")),
                "nick", str(cand.get("nick")), "icon", str(cand.get("icon")), "des", str(cand.get("des")),
                "sum", str(cand.get("sum")), "childtype", str(cand.get("syscorpsid")).equals(voted) ? "1" : "0");
    }

    /** The city's candidates of the current campaign; isvote "1" once this user voted in the city (or it ended). */
    private static Map<String, Object> voteList(Call c) {
        String city = c.nonEmpty("city", "请选择城市");
        Map<String, Object> v = currentCampaign(c.state());
        if (v == null) {
            throw new Fail("当前没有投票活动");
        }
        User u = c.userOrNull();
        String voted = u == null ? null : votedFor(v, u.uuid, city);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cand : list(v, "candidates")) {
            if (city.equals(str(cand.get("city")))) {
                out.add(candidateView(cand, voted));
            }
        }
        boolean done = voted != null || !open(c.state(), v);
        return Call.data("isvote", done ? "1" : "0", "votelist", out,
                "des", out.isEmpty() ? "该城市暂无参选战队" : str(v.get("title")));
    }

    private static Map<String, Object> addVote(Call c) {
        User u = c.user();
        String city = c.nonEmpty("city", "请选择城市");
        String id = c.nonEmpty("syscorpsid", "请选择战队");
        Map<String, Object> v = currentCampaign(c.state());
        if (!open(c.state(), v)) {
            throw new Fail("投票已结束");
        }
        if (votedFor(v, u.uuid, city) != null) {
            throw new Fail("您已经在该城市投过票了");
        }
        for (Map<String, Object> cand : list(v, "candidates")) {
            if (city.equals(str(cand.get("city"))) && id.equals(str(cand.get("syscorpsid")))) {
                cand.put("sum", String.valueOf(num(cand.get("sum")) + 1));
                list(v, "ballots").add(Json.obj("uuid", u.uuid, "city", city, "syscorpsid", id,
                        "time", c.state().now()));
                return Call.data("des", "投票成功，感谢您对" + str(cand.get("nick")) + "的支持");
            }
        }
        throw new Fail("该城市没有这支战队");
    }

    /** Final standings of the last campaign that has ended, most votes first. */
    private static Map<String, Object> voteEndList(Call c) {
        long now = num(c.state().now());
        Map<String, Object> last = null;
        for (Map<String, Object> v : c.state().seedList("game", "votes")) {
            if (num(v.get("end")) < now && (last == null || num(v.get("end")) > num(last.get("end")))) {
                last = v;
            }
        }
        if (last == null) {
            throw new Fail("暂无投票结果");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cand : list(last, "candidates")) {
            out.add(candidateView(cand, null));
        }
        out.sort((a, b) -> Long.compare(num(b.get("sum")), num(a.get("sum"))));
        return Call.data("votelist", out, "des", str(last.get("title")));
    }
}
