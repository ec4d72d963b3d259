// Stand-in for the app's backend (not part of the app): the information (资讯) actions: information_*, user_collection, user_getcollection, user_delcollections.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Items live in seed/information.json "informations" (news and video; extra keys corps/players tag them to
 * official corps and players, sysgameid ties a video to its match, body is the text of its page), root comments
 * in "comments" (each with its "replies"), banners in "banners". Lists are paged by a time cursor: the app sends
 * the time of the last item it holds and gets the next items after it in the same order.
 */
public final class InformationActions {

    /** Items and comments per page; replies per page (the reply screen treats 20 as "there may be more"). */
    static final int PAGE = 10;
    static final int REPLY_PAGE = 20;
    /** Replies shown under a comment in a comment list (the third row is labelled "更多回复..."). */
    static final int EMBEDDED_REPLIES = 3;

    private static final String[] ITEM_KEYS = {"id", "type", "childtype", "title", "time", "icon", "browse",
            "pinglun", "praise", "content", "author", "resname"};

    private InformationActions() {
    }

    public static void register(Map<String, Action> actions, State state) {
        buildPages(state);
        actions.put("information_tuijian", InformationActions::tuijian);
        actions.put("information_tuijianrefresh", InformationActions::tuijianRefresh);
        actions.put("information_getinfo", InformationActions::getInfo);
        actions.put("information_getcoprsnews", c -> tagged(c, "corps", c.nonEmpty("syscorpsid", "战队不存在")));
        actions.put("information_getplayernews", c -> tagged(c, "players", c.nonEmpty("sysplayerid", "选手不存在")));
        actions.put("information_search", InformationActions::search);
        actions.put("information_getinfodetail", InformationActions::detail);
        actions.put("information_getpinglun", InformationActions::comments);
        actions.put("information_praise", InformationActions::praise);
        actions.put("information_pinglun", InformationActions::comment);
        actions.put("information_pinglunpraise", InformationActions::commentPraise);
        actions.put("information_getpinglunreply", InformationActions::replies);
        actions.put("information_pinglunreply", InformationActions::reply);
        actions.put("information_getpinglundetail", InformationActions::commentDetail);
        actions.put("information_deletepinglun", InformationActions::deleteComment);
        actions.put("information_getliveinfo", InformationActions::liveInfo);
        actions.put("user_collection", InformationActions::collect);
        actions.put("user_getcollection", InformationActions::collections);
        actions.put("user_delcollections", InformationActions::deleteCollections);
    }

    // ---------------------------------------------------------------- helpers

    private static String str(Object o) {
        return GameActions.str(o);
    }

    private static long num(Object o) {
        return GameActions.num(o);
    }

    private static void inc(Map<String, Object> m, String key, long by) {
        m.put(key, String.valueOf(Math.max(0, num(m.get(key)) + by)));
    }

    /** Pages named zx_&lt;id&gt; (title and text of each item), served through /page/ by Pages. */
    private static void buildPages(State state) {
        Map<String, Object> pages = new LinkedHashMap<>();
        for (Map<String, Object> i : state.seedList("information", "informations")) {
            pages.put("zx_" + str(i.get("id")), Json.obj("title", str(i.get("title")),
                    "body", str(i.get("body")).isEmpty() ? str(i.get("content")) : str(i.get("body"))));
        }
        state.seed("information").put("pages", pages);
    }

    /** All items, newest first. */
    private static List<Map<String, Object>> items(State state) {
        List<Map<String, Object>> list = new ArrayList<>(state.seedList("information", "informations"));
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("time"))).reversed());
        return list;
    }

    private static Map<String, Object> item(State state, String id) {
        for (Map<String, Object> i : state.seedList("information", "informations")) {
            if (str(i.get("id")).equals(id)) {
                return i;
            }
        }
        return null;
    }

    private static Map<String, Object> existing(Call c, String id) {
        Map<String, Object> i = item(c.state(), id);
        if (i == null) {
            throw new Fail("该资讯不存在或已下架");
        }
        return i;
    }

    /** An item as the list and detail beans read it. */
    private static Map<String, Object> view(Call c, Map<String, Object> i) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : ITEM_KEYS) {
            v.put(k, str(i.get(k)));
        }
        v.put("mtime", str(i.get("time")));
        v.put("url", c.server() == null ? "" : c.server().pageUrl("zx_" + str(i.get("id"))));
        v.put("flag", "0");
        return v;
    }

    private static List<Map<String, Object>> views(Call c, List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : items) {
            out.add(view(c, i));
        }
        return out;
    }

    /**
     * The page after the item timed "time" (the first page when time is absent or empty). A page never ends
     * between items of the same time, since the next page starts strictly before the last time sent.
     */
    private static List<Map<String, Object>> page(Call c, List<Map<String, Object>> newestFirst) {
        String time = c.opt("time", "").trim();
        List<Map<String, Object>> rest = new ArrayList<>();
        for (Map<String, Object> i : newestFirst) {
            if (time.isEmpty() || num(i.get("time")) < num(time)) {
                rest.add(i);
            }
        }
        int n = Math.min(PAGE, rest.size());
        while (n < rest.size() && num(rest.get(n).get("time")) == num(rest.get(n - 1).get("time"))) {
            n++;
        }
        return Call.take(rest, 0, n);
    }

    private static String type(Call c) {
        String type = c.nonEmpty("type", "缺少参数 type");
        if (!type.equals("news") && !type.equals("video")) {
            throw new Fail("资讯类型错误");
        }
        return type;
    }

    private static List<Map<String, Object>> ofType(State state, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : items(state)) {
            if (type.equals(str(i.get("type")))) {
                out.add(i);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- lists

    /** Home feed: banners whose target exists, the matches around today, the first page of news and video. */
    private static Map<String, Object> tuijian(Call c) {
        State s = c.state();
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : s.seedList("information", "banners")) {
            String type = str(b.get("type"));
            String id = str(b.get("id"));
            boolean ok = type.equals("news") || type.equals("video") ? item(s, id) != null
                    : type.equals("jingcai") ? GameActions.match(s, id) != null
                    : type.equals("shop") ? goodsExists(s, id)
                    : !type.equals("vote") || GameActions.currentCampaign(s) != null;
            if (ok) {
                banners.add(Json.obj("id", id, "icon", str(b.get("icon")), "type", type,
                        "childtype", str(b.get("childtype"))));
            }
        }
        long now = num(s.now());
        long day = 24L * 3600 * 1000;
        List<Map<String, Object>> games = new ArrayList<>();
        for (Map<String, Object> m : GameActions.matches(s)) {
            long t = num(m.get("time"));
            if ("1".equals(str(m.get("status"))) || (t > now - 3 * day && t < now + 7 * day)) {
                games.add(GameActions.matchView(m));
            }
        }
        return Call.data("banners", banners, "gamelist", games,
                "informations", views(c, page(c, items(s))), "des", "获取成功");
    }

    private static boolean goodsExists(State s, String goodsuuid) {
        for (Map<String, Object> g : s.seedList("amuse-mall", "goods")) {
            if (str(g.get("goodsuuid")).equals(goodsuuid)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> tuijianRefresh(Call c) {
        List<Map<String, Object>> list = page(c, items(c.state()));
        return Call.data("informations", views(c, list), "des", list.isEmpty() ? "没有更多了" : "获取成功");
    }

    private static Map<String, Object> getInfo(Call c) {
        String type = type(c);
        List<Map<String, Object>> list = page(c, ofType(c.state(), type));
        return Call.data(type, views(c, list), "des", list.isEmpty() ? "没有更多了" : "获取成功");
    }

    /** Items of one type tagged with an official corps or player (key "corps" / "players"). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> tagged(Call c, String key, String id) {
        if (key.equals("corps") ? GameActions.corps(c.state(), id) == null : GameActions.player(c.state(), id) == null) {
            throw new Fail(key.equals("corps") ? "战队不存在" : "选手不存在");
        }
        String type = type(c);
        List<Map<String, Object>> tagged = new ArrayList<>();
        for (Map<String, Object> i : ofType(c.state(), type)) {
            Object tags = i.get(key);
            if (tags instanceof List && ((List<Object>) tags).contains(id)) {
                tagged.add(i);
            }
        }
        List<Map<String, Object>> list = page(c, tagged);
        return Call.data(type, views(c, list), "des", list.isEmpty() ? "没有更多了" : "获取成功");
    }

    /** Title search over news and video (no paging), newest first. */
    private static Map<String, Object> search(Call c) {
        String word = c.nonEmpty("title", "请输入查找的关键字").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> i : items(c.state())) {
            if (str(i.get("title")).toLowerCase(Locale.ROOT).contains(word)) {
                hits.add(i);
            }
        }
        return Call.data("informations", views(c, hits), "des", hits.isEmpty() ? "没有找到相关资讯" : "获取成功");
    }

    // ---------------------------------------------------------------- detail and item actions

    /** The item (its view count goes up by one) and the first page of its comments. */
    private static Map<String, Object> detail(Call c) {
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        inc(i, "browse", 1);
        return Call.data("informations", view(c, i), "pllist", commentPage(c, i, ""), "des", "获取成功");
    }

    private static Map<String, Object> comments(Call c) {
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        List<Map<String, Object>> list = commentPage(c, i, c.opt("time", ""));
        return Call.data("pllist", list, "des", list.isEmpty() ? "没有更多了" : "获取成功");
    }

    private static Map<String, Object> liveInfo(Call c) {
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        Map<String, Object> m = GameActions.match(c.state(), str(i.get("sysgameid")));
        if (m == null) {
            throw new Fail("该直播没有对应的比赛");
        }
        inc(i, "browse", 1);
        return Call.data("informations", view(c, i), "gamedata", GameActions.matchView(m), "des", "获取成功");
    }

    /** One like per item and token (the app remembers its likes only locally). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> praise(Call c) {
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        List<Object> by = (List<Object>) i.computeIfAbsent("praisedby", k -> new ArrayList<Object>());
        String who = c.opt("token", "");
        if (by.contains(who)) {
            throw new Fail("您已经点过赞");
        }
        by.add(who);
        inc(i, "praise", 1);
        return Call.data("praise", str(i.get("praise")), "des", "点赞成功");
    }

    // ---------------------------------------------------------------- comments

    private static List<Map<String, Object>> roots(State s) {
        return s.seedList("information", "comments");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> repliesOf(Map<String, Object> root) {
        Object r = root.get("replies");
        if (!(r instanceof List)) {
            r = new ArrayList<Map<String, Object>>();
            root.put("replies", r);
        }
        return (List<Map<String, Object>>) r;
    }

    /** {root, node}: the root comment and the comment or reply with that plid, or null. */
    private static Map<String, Object>[] find(State s, String plid) {
        for (Map<String, Object> root : roots(s)) {
            if (str(root.get("plid")).equals(plid)) {
                return pair(root, root);
            }
            for (Map<String, Object> r : repliesOf(root)) {
                if (str(r.get("plid")).equals(plid)) {
                    return pair(root, r);
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, Object>[] pair(Map<String, Object> a, Map<String, Object> b) {
        return new Map[]{a, b};
    }

    private static Map<String, Object> node(State s, String plid, Map<String, Object> root) {
        if (str(root.get("plid")).equals(plid)) {
            return root;
        }
        for (Map<String, Object> r : repliesOf(root)) {
            if (str(r.get("plid")).equals(plid)) {
                return r;
            }
        }
        return null;
    }

    /** A comment or reply with the 14 keys of PingLunBean / PllistBean / ReplyBean. */
    private static Map<String, Object> commentView(State s, Map<String, Object> root, Map<String, Object> n) {
        Map<String, Object> i = item(s, str(root.get("zxid")));
        boolean isRoot = n == root;
        Map<String, Object> dst = isRoot ? null : node(s, str(n.get("dstplid")), root);
        return Json.obj("plid", str(n.get("plid")), "zxid", str(root.get("zxid")), "rootplid", str(root.get("plid")),
                "title", i == null ? "" : str(i.get("title")), "type", i == null ? "" : str(i.get("type")),
                "dstplid", isRoot ? "" : str(n.get("dstplid")),
                "dstuuid", dst == null ? "" : str(dst.get("uuid")), "dstnick", dst == null ? "" : str(dst.get("nick")),
                "content", str(n.get("content")), "uuid", str(n.get("uuid")), "icon", str(n.get("icon")),
                "nick", str(n.get("nick")), "praise", str(n.get("praise")).isEmpty() ? "0" : str(n.get("praise")),
                "time", str(n.get("time")));
    }

    /** Root comments of the item, newest first, after the cursor; each with its first replies embedded. */
    private static List<Map<String, Object>> commentPage(Call c, Map<String, Object> i, String time) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> root : roots(c.state())) {
            if (str(root.get("zxid")).equals(str(i.get("id")))
                    && (time.trim().isEmpty() || num(root.get("time")) < num(time))) {
                mine.add(root);
            }
        }
        mine.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("time"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> root : Call.take(mine, 0, PAGE)) {
            Map<String, Object> v = commentView(c.state(), root, root);
            v.put("replylist", replyViews(c.state(), root, "", EMBEDDED_REPLIES));
            out.add(v);
        }
        return out;
    }

    /** Replies under a root comment, oldest first, after the cursor. */
    private static List<Map<String, Object>> replyViews(State s, Map<String, Object> root, String time, int max) {
        List<Map<String, Object>> list = new ArrayList<>(repliesOf(root));
        list.sort(Comparator.comparingLong(m -> num(m.get("time"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : list) {
            if (out.size() < max && (time.trim().isEmpty() || num(r.get("time")) > num(time))) {
                out.add(commentView(s, root, r));
            }
        }
        return out;
    }

    /** A time strictly after every comment time so far, so cursors never skip a new entry. */
    private static String stamp(State s) {
        long t = num(s.now());
        for (Map<String, Object> root : roots(s)) {
            t = Math.max(t, num(root.get("time")) + 1);
            for (Map<String, Object> r : repliesOf(root)) {
                t = Math.max(t, num(r.get("time")) + 1);
            }
        }
        return String.valueOf(t);
    }

    private static Map<String, Object> comment(Call c) {
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        String content = c.nonEmpty("content", "评论内容为空");
        User u = c.user();
        Map<String, Object> root = Json.obj("plid", c.state().nextId("pl"), "zxid", str(i.get("id")),
                "uuid", u.uuid, "nick", c.opt("nick", "").isEmpty() ? u.nick() : c.opt("nick"),
                "icon", c.opt("icon", "").isEmpty() ? u.icon() : c.opt("icon"), "content", content,
                "time", stamp(c.state()), "praise", "0", "replies", new ArrayList<Map<String, Object>>());
        roots(c.state()).add(root);
        inc(i, "pinglun", 1);
        return Call.data("pinglun", commentView(c.state(), root, root), "des", "评论成功");
    }

    /** A reply to a root comment or to a reply; the author of the target finds it under 我的回复. */
    private static Map<String, Object> reply(Call c) {
        String plid = c.nonEmpty("plid", "评论不存在");
        String content = c.nonEmpty("content", "请输入内容");
        User u = c.user();
        Map<String, Object>[] f = find(c.state(), plid);
        if (f == null) {
            throw new Fail("评论不存在或已删除");
        }
        Map<String, Object> r = Json.obj("plid", c.state().nextId("pl"), "uuid", u.uuid,
                "nick", c.opt("nick", "").isEmpty() ? u.nick() : c.opt("nick"),
                "icon", c.opt("icon", "").isEmpty() ? u.icon() : c.opt("icon"), "content", content,
                "time", stamp(c.state()), "praise", "0", "dstplid", plid);
        repliesOf(f[0]).add(r);
        Map<String, Object> v = commentView(c.state(), f[0], r);
        User target = c.state().user(str(f[1].get("uuid")));
        if (target != null && target != u) {
            target.replies.add(0, new LinkedHashMap<>(v));
        }
        return Call.data("reply", v, "des", "回复成功");
    }

    private static Map<String, Object> replies(Call c) {
        Map<String, Object>[] f = find(c.state(), c.nonEmpty("id", "评论不存在"));
        if (f == null) {
            throw new Fail("评论不存在或已删除");
        }
        List<Map<String, Object>> list = replyViews(c.state(), f[0], c.opt("time", ""), REPLY_PAGE);
        return Call.data("replylist", list, "des", list.isEmpty() ? "没有更多了" : "获取成功");
    }

    /** A root comment (or the root of a reply) with all its replies, for 我的回复. */
    private static Map<String, Object> commentDetail(Call c) {
        Map<String, Object>[] f = find(c.state(), c.nonEmpty("id", "评论不存在"));
        if (f == null) {
            throw new Fail("评论不存在或已删除");
        }
        Map<String, Object> d = Json.obj("pinglun", commentView(c.state(), f[0], f[0]),
                "replylist", replyViews(c.state(), f[0], "", Integer.MAX_VALUE));
        return Call.data("pinglundetail", d, "des", "获取成功");
    }

    /** One like per comment and user (or token for guests). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> commentPraise(Call c) {
        Map<String, Object>[] f = find(c.state(), c.nonEmpty("id", "评论不存在"));
        if (f == null) {
            throw new Fail("评论不存在或已删除");
        }
        List<Object> by = (List<Object>) f[1].computeIfAbsent("praisedby", k -> new ArrayList<Object>());
        String who = c.opt("uuid", "").isEmpty() ? "token:" + c.opt("token", "") : c.opt("uuid");
        if (by.contains(who)) {
            throw new Fail("你已经顶过");
        }
        by.add(who);
        inc(f[1], "praise", 1);
        return Call.data("praise", str(f[1].get("praise")), "des", "点赞成功");
    }

    /** Deletes the user's own comment (with its replies) or reply. */
    private static Map<String, Object> deleteComment(Call c) {
        User u = c.user();
        Map<String, Object>[] f = find(c.state(), c.nonEmpty("plid", "评论不存在"));
        if (f == null) {
            throw new Fail("评论不存在或已删除");
        }
        if (!u.uuid.equals(str(f[1].get("uuid")))) {
            throw new Fail("只能删除自己的评论");
        }
        Set<String> gone = new LinkedHashSet<>();
        gone.add(str(f[1].get("plid")));
        if (f[0] == f[1]) {
            for (Map<String, Object> r : repliesOf(f[0])) {
                gone.add(str(r.get("plid")));
            }
            roots(c.state()).remove(f[0]);
            Map<String, Object> i = item(c.state(), str(f[0].get("zxid")));
            if (i != null) {
                inc(i, "pinglun", -1);
            }
        } else {
            repliesOf(f[0]).remove(f[1]);
        }
        for (User other : c.state().users()) {
            other.replies.removeIf(r -> gone.contains(str(r.get("plid"))));
        }
        return Call.data("des", "删除成功");
    }

    // ---------------------------------------------------------------- favourites

    /** flag "1" adds item id to the user's favourites, "0" removes it. */
    private static Map<String, Object> collect(Call c) {
        User u = c.user();
        Map<String, Object> i = existing(c, c.nonEmpty("id", "该资讯不存在或已下架"));
        String flag = c.nonEmpty("flag", "缺少参数 flag");
        String id = str(i.get("id"));
        boolean had = u.collections.removeIf(m -> id.equals(str(m.get("id"))));
        if ("1".equals(flag)) {
            Map<String, Object> v = view(c, i);
            v.put("collecttime", c.state().now());
            u.collections.add(0, v);
            return Call.data("des", had ? "已在收藏中" : "收藏成功");
        } else if ("0".equals(flag)) {
            return Call.data("des", had ? "已取消收藏" : "未收藏该资讯");
        }
        throw new Fail("参数错误 flag");
    }

    /** The user's favourites, last collected first, with current counts; removed items are left out. */
    private static Map<String, Object> collections(Call c) {
        User u = c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : u.collections) {
            Map<String, Object> i = item(c.state(), str(m.get("id")));
            if (i != null) {
                out.add(view(c, i));
            }
        }
        return Call.data("collection", out, "des", out.isEmpty() ? "暂无收藏" : "获取成功");
    }

    /** data = the item ids joined with commas (UtilString.listToString). */
    private static Map<String, Object> deleteCollections(Call c) {
        User u = c.user();
        Set<String> ids = new LinkedHashSet<>();
        for (String id : c.nonEmpty("data", "请选择要删除的收藏").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        int n = 0;
        for (Iterator<Map<String, Object>> it = u.collections.iterator(); it.hasNext(); ) {
            if (ids.contains(str(it.next().get("id")))) {
                it.remove();
                n++;
            }
        }
        return Call.data("des", "已删除" + n + "条收藏");
    }
}
