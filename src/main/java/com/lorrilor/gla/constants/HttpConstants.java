/*
 * Server address roots and API action names. BASE points at a single PHP script, and each API_
 * constant is a module_action token with a prefix such as shop_, game_, jingcai_, user_, access_,
 * login_, yuezhan_, information_, plyercorps_, vote_ or glpay_. Some names share a value and so
 * name the same action: API_PT_LOGIN and API_PT_REGISTER, API_PT_BIND and API_USER_PTBIND,
 * API_GET_USERINFO and API_USER_GETUSERINFO, and API_GETUSERRSIMPLEINFO and
 * API_GET_USERSIMPLEINFO.
 */
package com.lorrilor.gla.constants;

public class HttpConstants {
    //api的根路径
    public static final String BASE = "https://app.example/app/download/serverpro.php";
    /**
     * The image root uses plain http and ends with a slash, so a relative file name can follow it
     * directly.
     */
    public static final String Base_DOWNURL= "http://images.example/";
    public static final String API_SHOP_GETGOODSLIST = "shop_getgoodslist";

    //获取赛事日赛程
    public static final String API_GAME_GETDAYGAME = "game_getdaygame";
    //获取赛事月赛程
    public static final String API_GAME_GETMONTHGAME = "game_getmonthgame";
    //获取赛事年赛程
    public static final String API_GAME_GETYEARGAME = "game_getyeargame";
    //获取系统战队，选手数据
    public static final String API_GAME_GETALLSYSPLAYER = "game_getallsysplayers";
    /**
     * System corps list action; its player counterpart uses the plural value
     * game_getallsysplayers.
     */
    public static final String API_GAME_GETALLSYSCORPS = "game_getallsyscorps";

    //系统战队排行榜单
    public static final String API_GAME_GETSYSCORPSRAKING = "game_getsyscorpsranking";
    //系统战队数据排行榜单
    public static final String API_GAME_GETSYSCORPSDATA = "game_getsyscorpsdata";
    //获取比赛近况
    public static final String API_GAME_GETMATCHINFO = "game_getmatchinfo";
    //获取系统战队库详情
    public static final String API_GAME_GETSYSCORPS = "game_getsyscorps";

    //获取系统选手库详情
    public static final String API_GAME_GETSYSPLAYER = "game_getsysplayers";

    //选手为战队投票

    public static final String API_USER_VOTESYSPLAYER = "user_votesysplayer";

    //获取用户收藏接口地址
    public static final String API_USER_COLLECITON = "user_collection";

    // 竞猜数据
    public static final String API_JINGCAI_GET_BOCAI_DATA = "jingcai_getjingcaidata";
    // 竞猜记录、竞猜结果
    public static final String API_USER_GETJCRECORD = "user_getjcrecord";
    /**
     * Guess result action, paired with user_getjcrecord for guess records.
     */
    public static final String API_USER_GETJCRESULT = "user_getjcresult";

    //充值
    public static final String API_USER_RECHARGE = "user_recharge";
    //竞猜投注
    public static final String API_JINGCAI_CATHECTICGAME = "jingcai_cathecticgame";

    //玩家收藏的战队和选手
    public static final String API_USER_GETFOCUSPLAYER = "user_getfocusplayer";
    /**
     * The get-focus actions and the focus actions form one pair for corps and one pair for
     * players.
     */
    public static final String API_USER_GETFOCUSCORPS = "user_getfocuscorps";
    public static final String API_USER_FOCUSCORPS = "user_focuscorps";
    public static final String API_USER_FOCUSPLAYER = "user_focusplayer";
    //获取token接口
    public static final String API_GET_TOKEN = "access_gettoken";
    //获取刷新的token的接口
    public static final String API_REFRESH_TOKEN = "access_refreshtoken";
    //个人信息变更的接口
    public static final String API_UPDATA = "user_update";
    //查看用户信息
    public static final String API_GET_USERINFO = "user_getuserinfo";
    //查询手机号是否注册
    public static final String API_CHECK_PHONE = "login_checkphone";
    //获取验证码
    public static final String API_REGISTER_SMS = "login_registersms";
    //发送短信
    public static final String API_LOGIN_SENDSMS = "login_sendsms";
    //忘记密码
    public static final String API_FORGET_PW = "login_forgetpw";
    //修改密码
    public static final String API_MODIFY_PW = "login_modifypw";
    //快速注册登陆
    public static final String API_PT_LOGIN = "login_ptlogin";
    //基本信息
    public static final String API_GETUSERRSIMPLEINFO ="user_getusersimpleinfo" ;
    //绑定的两个api
    public static final String API_PT_REGISTER = "login_ptlogin";
    /**
     * Same value as API_USER_PTBIND further down.
     */
    public static final String API_PT_BIND = "user_ptbind";
    //选手和战队的赛事
    public static final String API_YUEZHAN_CREATE="yuezhan_create";
    /**
     * The yuezhan actions cover get, per-user get, invite and delete next to create.
     */
    public static final String API_YUEZHAN_GETYUEZHAN="yuezhan_getyuezhan";
    public static final String API_YUEZHAN_GETUSERYUEZHAN="yuezhan_getuseryuezhan";
    public static final String API_YUEZHAN_INVITEJOIN="yuezhan_invitejoin";
    public static final String API_YUEZHAN_DELETE="yuezhan_delete";

    //资讯相关接口
    //资讯类目首页 上啦上拉数据
    public static final String API_INFORMATION_GETINFO="information_getinfo";
    //资讯类目推荐 加载更多
    public static final String API_INFORMATION_TUIJIAN="information_tuijian";
    //资讯类目推荐 刷新数据
    public static final String API_INFORMATION_TUIJIANREFRESH="information_tuijianrefresh";

    //资讯选手资讯
    public static final String API_INFORMATION_GETPLAYERNEWS="information_getplayernews";
    //资讯战队资讯
    public static final String API_INFORMATION_GETCOPRSNEWS="information_getcoprsnews";
    //资讯详情
    public static final String API_INFORMATION_GETINFODETAIL="information_getinfodetail";
    //资讯点赞
    public static final String API_INFORMATION_PRAISE="information_praise";

    //资讯评论
    public static final String API_INFORMATION_PINGLUN="information_pinglun";
    //评论加载:
    public static final String API_INFORMATION_GETPINGLUN="information_getpinglun";

    //评论回复的加载:
    public static final String API_INFORMATION_GETPINGLUNREPLY="information_getpinglunreply";

    //评论点赞
    public static final String API_INFORMATION_PINGLUNPRAISE="information_pinglunpraise";

    //评论回复
    public static final String API_INFORMATION_PINGLUNREPLY="information_pinglunreply";

    //公式直播详情、视频详情
    public static final String API_INFORMATION_GETLIVEINFO="information_getliveinfo";

    // 直播视频搜索

    public static final String API_INFORMATION_SEARCH="information_search";
    // 删除战队
    public static final String API_PLYERCORPS_DELETE="plyercorps_delete";


    /**
     * Leaving a corps uses the plyercorps_ prefix, like the delete action above.
     */
    public static final String API_PLYERCORPS_EXITCORPS="plyercorps_exitcorps";

    /**
     * Same value user_getuserinfo as API_GET_USERINFO.
     */
    public static final String API_USER_GETUSERINFO="user_getuserinfo";
    //战队约战相关
    public static final String API_PLAYERCORPS_CREATE="plyercorps_create";
    /**
     * The API_PLAYERCORPS_ names map to values spelled plyercorps_, so search server-side names
     * for that spelling.
     */
    public static final String API_PLAYERCORPS_GETCORPS="plyercorps_getcorps";
    public static final String API_PLAYERCORPS_GETUSERCORPS="plyercorps_getusercorps";
    public static final String API_PLAYERCORPS_SEARCHCORPS="plyercorps_searchcorps";
    public static final String API_PLAYERCORPS_SEARCHUSERCORPS="plyercorps_searchusercorps";

    //投票相关的接口
    public static final String API_VOTE_VOTELIST="vote_votelist";
    /**
     * The vote type and add-vote actions sit next to the vote list, and finished votes use
     * vote_voteendlist.
     */
    public static final String API_VOTE_VOTETYPE="vote_votetype";
    public static final String API_VOTE_ADDVOTE="vote_addvote";
   // 结束的投票的列表
    public static final String API_VOTE_VOTEENDLIST="vote_voteendlist";


    // 地址相关的代码


    public static final String API_USER_GETADDRESS="user_getaddress";
    //设置地址已经默认地址
    public static final String API_SET_DEFAULTADDRESS="user_setdefaultaddress";

    /**
     * Address actions for get, set default, update, add and delete, all under the user_ prefix.
     */
    public static final String API_USER_SETUSERADDRESS="user_setuseraddress";

    public static final String API_USER_ADDUSERADDRESS="user_adduseraddress";

    public static final String API_DELUSERADDRESS="user_deluseraddress";

    //商城界面管理的接口
    public static final String API_SHOP_GETGOODSINFO="shop_getgoodsinfo";

    /**
     * Shop order actions and the glpay_pay payment action share this block.
     */
    public static final String API_SHOP_ADVANCEORDERS="shop_advanceorders";

    public static final String API_GLPAY_PAY="glpay_pay";

    public static final String API_SHOP_CANCELORDER="shop_cancelorder";

    //搜索接口
    public static final String API_USER_SEARCH="user_search";


    /**
     * Order listing and order deletion actions.
     */
    public static final String API_SHOP_GETORDERS="shop_getorders";

    public static final String API_SHOP_DELORDER="shop_delorder";

    // 绑定接口执行流程
    public static final String API_USER_PTBIND="user_ptbind";

    //验证密码是否正确的接口验证密码:
    public static final String API_USER_VALIDATEPAYPW="user_validatepaypw";

    //设置密码的接口:
    public static final String API_USER_MODIFEDPAYPW="user_modifedpaypw";

    //充值相关的api:

    public static final String API_USER_GETRECHARGES="user_getrecharges";

    /**
     * Same value as API_GETUSERRSIMPLEINFO, declared earlier.
     */
    public static final String API_GET_USERSIMPLEINFO="user_getusersimpleinfo";

}
