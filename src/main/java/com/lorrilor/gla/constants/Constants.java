/*
 * Shared string and int constants for the app: data keys, request field names, preference keys,
 * type codes and lookup keys for server-provided settings. Many codes are numeric strings, so
 * compare them with equals rather than ==. Several names in different groups share one value, for
 * example WEIXIN and USER_RECHARGE_WX are both "wx". A single switch over mixed groups therefore
 * cannot tell those names apart.
 */
package com.lorrilor.gla.constants;

public class Constants {

    public static final String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * 数据类型
     */
    public static final String COUNT = "count";
    public static final String FLAG = "flag";
    /**
     * Game type codes are numeric strings that do not run in sequence: online is "0", and the
     * other kinds use "5", "6", "7" and "8".
     */
    public static final String GAME_TYPE_ONLINE = "0";
    public static final String GAME_TYPE_JIANIANHUA = "7";
    public static final String GAME_TYPE_DAXINGLINE = "5";
    public static final String GAME_TYPE_XIAOXINGLINE = "6";
    public static final String GAME_TYPE_ZONGJUESAI="8";
    /**
     * Keys for the banner and information lists and for the three BOCAI groups; BOCAI_TOD_PALYED
     * holds "bocai_to_played".
     */
    public static final String BANNERS = "banners";
    public static final String INFORMATIONS = "informations";
    public static final String BOCAI_TO_UNPLAY = "bocai_to_unplay";
    public static final String BOCAI_TO_PLAYING = "bocai_to_playing";  //进行中组
    public static final String BOCAI_TOD_PALYED = "bocai_to_played";  //已开奖组
    public static final String CHOSE_GAME_TYPE = "chose_game_type";

    /**
     * Keys that mark which screen opened a details view, with each entry point given in its
     * comment.
     */
    public static final String INFO_STAR_TO_DETAILS = "infostartodetails";  //资讯明星进入详情
    public static final String INFO_TEAM_TO_DETAILS = "infoteamtodetails";  //资讯战队进入详情
    public static final String HallCropsValues = "hallcropsvalues";  //发现分区值
    public static final String MALL_TO_DETAILS = "mall_to_details";  //商城进入详情
    public static final String GAME_TO_PALYER = "game_to_player";  //赛事进入选手详情
    public static final String GAME_TO_CORPS = "game_to_corps";  //赛事进入战队详情
    public static final String GAME_TO_COACH = "game_to_coach";  //赛事进入教练详情


    /**
     * 首次进入标记
     */
    public static final String IS_FIRST = "is_first";


    /**
     * json内数据
     */
    public static final String DEFAULT_CROPS_IMAGE = "community_lol_1.jpg";

    /**
     * 字段
     */
    public static final String GAMEID = "gameid";
    /**
     * Most field names below are lowercase forms of their constant names; CropType is an exception
     * and holds "corptype".
     */
    public static final String UUID = "uuid";
    public static final String UUIDLIST = "uuidlist";
    public static final String NICK = "nick";
    public static final String ID = "id";
    public static final String VALUE = "value";
    public static final String ICON = "icon";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String GAMEMODE = "gamemode";
    public static final String GAMEPART = "gamepart";
    public static final String DES = "des";
    public static final String YZID = "yzid";
    public static final String YZTYPE = "yztype";
    public static final String PASSWORD = "password";
    public static final String PURSEPW = "pursepw";
    public static final String PHONE = "phone";
    public static final String USERNAME = "username";
    public static final String INVITECODE = "invitecode";
    public static final String BEGINTIME = "begintime";
    public static final String REMARK = "remark";
    public static final String LIKEGAME = "likegame";
    public static final String DEFAULT_ADDRESSID = "default_addressid";
    public static final String SMS = "sms";
    public static final String GOODSUUID = "goodsuuid";
    public static final String BUYNUM = "buynum";
    public static final String GOODSTYPE = "goodstype";
    public static final String COIN = "coin";
    public static final String SCOIN = "scoin";
    public static final String RECEIPT = "receipt";
    public static final String ADDRESS = "address";
    public static final String GAMETYPE = "gametype";
    public static final String API = "api";
    public static final String MODE = "mode";
    public static final String TOKEN = "token";
    public static final String MD5 = "md5";
    /**
     * Preference key read by BaseActivity.isLogin, where any non-empty stored value counts as
     * logged in.
     */
    public static final String IS_LOGIN = "islogin";
    public static final String ACCOUNT = "account";
    public static final String CropType = "corptype";
    public static final String TOTALFEE = "totalfee";
    /**
     * Login type values carry a _login suffix, while QQ, WEIXIN and WEIBO below are short platform
     * codes.
     */
    public static final String PHONE_LOGIN = "phone_login";
    public static final String QQ_LOGIN = "qq_login";
    public static final String WX_LOGIN = "wx_login";
    public static final String XLWB_LOGIN = "xlwb_login";
    public static final String QQ = "qq";
    /**
     * WEIXIN has the same value as USER_RECHARGE_WX ("wx"), so code that switches over both groups
     * cannot distinguish them.
     */
    public static final String WEIXIN = "wx";
    public static final String WEIBO = "wb";
    public static final String GAMELIST = "gamelist";
    public static final String LOGIN_TYPE = "login_type";

    public static final String MyCropsSearch = "mycropssearch";
    /**
     * Int codes for the current (0) and earlier (1) BOCAI lists.
     */
    public static final int BOCAI_CURRENT = 0;
    public static final int BOCAI_BEFORE = 1;

    /**
     * Keys for yuezhan children, team invites, member adds, message alerts, hall crops search and
     * the ways of entering the hall crops screens.
     */
    public static final String YuezhanCropChild = "yuezhancropchild";
    public static  final String YuezhanPersonChild = "yuezhanpersonchild";
    public static final String InviteFriendsToJoinTheTeam = "invitefriendstojointheteam";
    public static final String AddCropsMembers = "addcropsmembers";
    public static final String FlagMessagealert = "flag_messagealert";
    public static final String IntoHallCropsMainMyjoined="intohallcropsmainmyjoined";
    public static final String IntoHallCropsMainMyCreate="intohallcropsmainmycreate";
    public static final String IntoHallCropsMain="intohallcropsmain";
    public static final String HallCropsSearch = "hallcropssearch";
    public static final String HallCropsSearchGameType = "hallcropssearchgametype";


    /**
     * 城市
     */
    public static final String City_beijing = "beijing";
    /**
     * Each city value is the lowercase city name that also ends the constant's name.
     */
    public static final String City_changsha = "changsha";
    public static final String City_chongqing = "chongqing";
    public static final String City_fuzhou = "fuzhou";
    public static final String City_guangzhou = "guangzhou";
    public static final String City_shanghai = "shanghai";
    public static final String City_wuhan = "wuhan";
    public static final String City_zhengzhou = "zhengzhou";


    /**
     * 游戏名字
     */
    public static final String NAME_SHOWWANGXIANFENG = "sw";//守望先锋
    /**
     * Two-letter game codes that are all distinct within this group, so they can key a map or a
     * switch.
     */
    public static final String NAME_DOTO2 = "dt";//doto2
    public static final String NAME_LUSHICHUANSHUO = "ls";//炉石传说
    public static final String NAME_YINGXIONGLIANMENG = "yx";//英雄联盟
    public static final String NAME_MOSHOUSHIJIE = "ms";//魔兽世界
    public static final String NAME_CSGO = "cs";//csgo



    /***
     * application 提供的库信息
     */
    public static final String ThirdInfo_wxkey = "ThirdInfo_wxkey";
    /**
     * Each ThirdInfo_ value is its own constant name, so these are lookup keys for settings rather
     * than the settings themselves.
     */
    public static final String ThirdInfo_wxsecret = "ThirdInfo_wxsecret";
    public static final String ThirdInfo_sinawbkey = "ThirdInfo_sinawbkey";
    public static final String ThirdInfo_sinawbsecret = "ThirdInfo_sinawbsecret";
    public static final String ThirdInfo_qqkey = "ThirdInfo_qqkey";
    public static final String ThirdInfo_qqsecret = "ThirdInfo_qqsecret";

    /**
     * The Server_ keys follow the same pattern, with each value equal to its constant name.
     */
    public static final String Server_yqm = "Server_yqm";
    public static final String Server_Access_Key = "Server_Access_Key";
    public static final String Server_Access_Secret = "Server_Access_Secret";
    public static final String Server_upname = "Server_upname";
    public static final String Server_upurl = "Server_upurl";

    public static final String Server_downpic = "Server_downpic";
    public static final String Server_yhxy = "Server_yhxy";
    public static final String Server_yszc = "Server_yszc";

    public static final String Server_login = "Server_login";//登陆分享
    public static final String Server_share = "Server_share";//送豆

    public static final String Server_vote = "Server_vote";//投票

    public static final String Server_zhgz="Server_zhgz";//账户规则

    public static final String Server_dsgz="Server_dsgz";//打赏规则


    public static final String WX_APPID = "WX_APPID_PLACEHOLDER";



    public static final String ZD="zd";
    public static final String ZDID="zdid";

    /**
     * The follow and cancel flags for corps and for players share the values "1" and "0", so
     * either pair works where the other is expected.
     */
    public static final String FOLLOW_CORPS_FOLLOW = "1";
    public static final String FOLLOW_CORPS_CANCEL = "0";
    public static final String FOLLOW_PLAYER_FOLLOW = "1";
    public static final String FOLLOW_PLAYER_CANCEL = "0";

    public static final String USERPRO = "userpro";
    /**
     * Run mode tokens; MODE_PERPRO holds "prepro".
     */
    public static final String MODE_PRODUCT = "product"; //生产模式
    public static final String MODE_DEBUG = "debug";     //调试模式
    public static final String MODE_PERPRO = "prepro";   //试用模式
    public static final String MODE_DEV = "dev"; //测试模式


    /**
     * 商城类型
     */
    public static final String MALL_TYPE_DIANKACHONGZHI = "1";  //点卡充值
    /**
     * Mall type codes run from "1" to "4" as strings.
     */
    public static final String MALL_TYPE_SHUMACHANPIN = "2";    //数码产品
    public static final String MALL_TYPE_YOUXIZHOUBIAN = "3";   //游戏周边
    public static final String MALL_TYPE_DIANNAOWAISHE = "4";   //电脑外设

    public static final String SEX = "sex";
    public static final String GR = "gr";
    public static final String MEMBERS = "members";
    public static final String BIRTHDAY = "birthday";


    /**
     * 推荐
     */
    public static final String RECOMMENT_TYPE_JINGCAI = "jingcai";
    /**
     * Recommend type tokens are plain lowercase words, and the NEWS_ and VIDEO_ variants have no
     * prefix in their values.
     */
    public static final String RECOMMENT_TYPE_NEWS = "news";
    public static final String RECOMMENT_TYPE_VIDEO = "video";
    public static final String RECOMMENT_TYPE_SHOP = "shop";
    public static final String RECOMMENT_TYPE_GAME = "game";
    public static final String RECOMMENT_TYPE_VOTE = "vote";
    public static final String RECOMMENT_TYPE_NEWS_IMGTXT = "imgtxt";
    public static final String RECOMMENT_TYPE_VIDEO_LIVE = "live";
    public static final String RECOMMENT_TYPE_VIDEO_RECORD = "record";




    /**
     * ACCOUNT_CONFLICT holds plain "conflict", without the account_ prefix that ACCOUNT_REMOVED
     * uses.
     */
    public final static String ACCOUNT_REMOVED = "account_removed";
    public final static String ACCOUNT_CONFLICT = "conflict";


    /**
     * Keys for system corps and player ids; the VERSION_ keys below put the word version last in
     * their values, as in "syscorps_version".
     */
    public static final String SYSCORPSID = "syscorpsid";
    public static final String SYSPLAYERID = "sysplayerid";


    /**
     * Per-game maximum counts named after the games above: 0 for LUSHICHUANSHUO, 5 for
     * YINGXIONGLIANMENG, DOTO2 and CSGO, and 6 for SHOUWANGXIANFENG and MOSHOUSHIJIE.
     */
    public static final int MAX_NUMBER_LUSHICHUANSHUO = 0;

    public static final int MAX_NUMBER_YINGXIONGLIANMENG = 5;

    public static final int MAX_NUMBER_SHOUWANGXIANFENG = 6;

    public static final int MAX_NUMBER_DOTO2 = 5;  //5

    public static final int MAX_NUMBER_CSGO = 5;  //5   vs5

    public static final int MAX_NUMBER_MOSHOUSHIJIE = 6;   // 6



    public static final String SAVE_DATA_SUCCESS = "save_data_success";

    public static final String VERSION_SYSCORPS = "syscorps_version";

    public static final String VERSION_SYSPLAYER = "sysplayer_version";



    /**
     * The value is spelled tag_refresh_data_user, which differs from the constant name
     * TAG_REFRSH_DATA_USER.
     */
    public static final String TAG_REFRSH_DATA_USER = "tag_refresh_data_user";


    /**
     * Recharge channel codes; "wx" is shared with WEIXIN, so the context must tell the two uses
     * apart.
     */
    public static final String USER_RECHARGE_AL="al";//支付宝充值
    public static final String USER_RECHARGE_SYS="sys";//豆充值
    public static final String USER_RECHARGE_WX="wx";//微信充值


}
