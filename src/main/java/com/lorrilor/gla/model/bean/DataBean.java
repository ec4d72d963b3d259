/*
 * Shared data envelope for many server replies, with one type parameter T used by every generic
 * field. Lists such as userlist, yuezhanlist and goodslist hold T, and single objects such as
 * userpro, yuezhan and goodsinfo are T. Status strings token, sms, result and des sit beside them,
 * and syscorpslist, sysplayerlist, year and preseason have fixed types. Every field has a getter
 * and setter that only read or assign it; all fields but year and preseason are also public, so
 * direct access and accessors reach the same storage.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * Because T is one parameter, a single instance types all its generic fields alike. The adapter's
 * DataBean<UserListBean> makes userlist a List<UserListBean>, but it also makes yuezhanlist and
 * goodsinfo UserListBean-typed. A reply must therefore be parsed with the T that fits the field it
 * fills.
 */
public class DataBean<T> {

    /**
     * 粉丝竞猜
     */
    public List<T> userjc;

    /**
     * 官方战队实体类
     */
    public List<SysCorpsListBean> syscorpslist;
    /**
     * 官方选手实体类
     */
    public List<SysplayerlistBean> sysplayerlist;

    /**
     * 游戏资讯页面实体类
     */
    public List<T> information;

    /**
     * 游戏资讯頁面，查詢展示所有遊戲列表的時候使用
     */
    public List<T> gamelist;

    /**
     * 游戏资讯时间的实体类
     */
    List<String> year;

    /**
     * 预选赛对象类
     */
    List<PreseasonBean> preseason;

    /**
     * Token
     */
    public String token;

    /**
     * 操作结果说明
     */
    public String sms;

    /**
     * 操作结果状态 ：
     * 1, -2, -3
     */
    public String result;

    /**
     * 描述，这里提示手机号为登录成功还是注册成功；
     * 1, 登录成功：  "des":"1",
     * 2, 注册未成功：  "des":"0",
     */
    public String des;

    /**
     * 官方战队版本号
     */
    public String syscorps_version;

    /**
     * 官方选手版本号
     */
    public String  sysplayer_version;

    /**
     * 用户属性表对象类
     */
    public T userpro;

    /**
     * 用户结果表对象类
     */
    public List<T> userlist;

    /**
     * 系統指定战队对象类
     */
    public List<T> corpslist;

    /**
     * 我的战队对象类
     */
    public List<T> mycorpslist;

    /**
     * 约战對像結果,介於此參數爲原始類型對象
     */
    public T yuezhan;

    /**
     * 约战對像結果,介於此參數爲集合類型對象
     */
    public List<T> yuezhanlist;

    /**
     * 輪播圖集合
     */
    public List<T> banners;

    /**
     * 游戏集合，介于此携带多个游戏编号和游戏名称对
     */
    public List<T> games;

    /**
     * 资讯集合
     */
    public List<T> informations;

    /**
     * 官方选手实体类
     */
    public T sysplayer;

    /**
     * 官方战队实体类
     */
    public T syscorps;

    /**
     * 精彩视频实体类
     */
    public List<T> video;

    /**
     * 九游实体类
     */
    public List<T> news;

    /**
     * 商品清單列表返回實體
     */
    public List<T> goodslist;

    /**
     * 商品詳情返回實體
     */
    public T goodsinfo;

    /**
     * 订单对象实体
     */
    public T order;

    /**
     * 订单清单实体
     */
    public List<T> orderlist;

    /**
     * 用户对象实体(获取用户收货地址的时候使用)
     */
    public T useraddress;

    /**
     * 评论对象实体
     */
    public T pinglun;

    /**
     * 赞该评论的人集合
     */
    public String praise;

    /**
     * 回复的集合
     */
    public List<T> pllist;

    /**
     * 回复对象
     */
    public T reply;

    /**
     * 回复的集合
     */
    public List<T> replylist;

    /**
     * 游戏数据页面实体类
     */
    public T gamedata;

    /**
     * 收藏的集合
     */
    public List<T> collection;

    /**
     * 评论回复时使用,单个评论时使用
     */
    public T pinglundetail;

    /**
     * 地址对象
     */
    public T address;

    /**
     * 地址编号
     */
    public String addressid;

    /**
     * 竞猜对象实体类
     */
    public List<T> jingcai;

    /**
     * 充值记录集合实体类( RechargeRecordBean对象)
     */
    public List<T> rechargelist;

    /**
     * 竞猜对应的实体类（GameInfoBean）对象，在竞猜详情中使用
     */
    public T gameinfo;

    /**
     * 钱包类（UserPurseBean）
     */
    public T userpurse;

    /**
     * 充值类类（RechargeBean）
     */
    public T recharge;

    /**
     * 消息类型
     * 1为点赞
     * 2为回复
     * 3为约战报名消息
     * 4为约战报名同意
     * 5为约战邀请
     */
    public String type;

    /**
     * 是否投过票
     * 1=>投过
     * 0=>没有投
     */
    public String isvote;

    /**
     * 投票列表
     */
    public List<T> votelist;

    /**
     * String fields are wrapped in single quotes and the rest printed bare, so a null token shows
     * as token='null' while a null list shows as userlist=null; every list is expanded through its
     * own toString.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "userjc=" + userjc +
                ", syscorpslist=" + syscorpslist +
                ", sysplayerlist=" + sysplayerlist +
                ", information=" + information +
                ", gamelist=" + gamelist +
                ", year=" + year +
                ", preseason=" + preseason +
                ", token='" + token + '\'' +
                ", sms='" + sms + '\'' +
                ", result='" + result + '\'' +
                ", des='" + des + '\'' +
                ", syscorps_version='" + syscorps_version + '\'' +
                ", sysplayer_version='" + sysplayer_version + '\'' +
                ", userpro=" + userpro +
                ", userlist=" + userlist +
                ", corpslist=" + corpslist +
                ", mycorpslist=" + mycorpslist +
                ", yuezhan=" + yuezhan +
                ", yuezhanlist=" + yuezhanlist +
                ", banners=" + banners +
                ", games=" + games +
                ", informations=" + informations +
                ", sysplayer=" + sysplayer +
                ", syscorps=" + syscorps +
                ", video=" + video +
                ", news=" + news +
                ", goodslist=" + goodslist +
                ", goodsinfo=" + goodsinfo +
                ", order=" + order +
                ", orderlist=" + orderlist +
                ", useraddress=" + useraddress +
                ", pinglun=" + pinglun +
                ", praise='" + praise + '\'' +
                ", pllist=" + pllist +
                ", reply=" + reply +
                ", replylist=" + replylist +
                ", gamedata=" + gamedata +
                ", collection=" + collection +
                ", pinglundetail=" + pinglundetail +
                ", address=" + address +
                ", addressid='" + addressid + '\'' +
                ", jingcai=" + jingcai +
                ", rechargelist=" + rechargelist +
                ", gameinfo=" + gameinfo +
                ", userpurse=" + userpurse +
                ", recharge=" + recharge +
                ", type='" + type + '\'' +
                ", isvote='" + isvote + '\'' +
                ", votelist=" + votelist +
                '}';
    }

    public T getPinglundetail() {
        return pinglundetail;
    }

    public void setPinglundetail(T pinglundetail) {
        this.pinglundetail = pinglundetail;
    }

    /**
     * Typed as SysCorpsListBean whatever T is, like sysplayerlist, so these two lists can be read
     * from a DataBean of any T.
     */
    public List<SysCorpsListBean> getSyscorpslist() {
        return syscorpslist;
    }

    public void setSyscorpslist(List<SysCorpsListBean> syscorpslist) {
        this.syscorpslist = syscorpslist;
    }

    public List<SysplayerlistBean> getSysplayerlist() {
        return sysplayerlist;
    }

    public void setSysplayerlist(List<SysplayerlistBean> sysplayerlist) {
        this.sysplayerlist = sysplayerlist;
    }

    /**
     * information and informations are two separate List<T> fields that differ by one letter; read
     * the one the reply fills.
     */
    public List<T> getInformation() {
        return information;
    }

    public void setInformation(List<T> information) {
        this.information = information;
    }

    public List<T> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<T> gamelist) {
        this.gamelist = gamelist;
    }

    /**
     * year is package-private, so code outside this package reaches it only through this getter
     * and setYear; the same holds for preseason.
     */
    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }

    public List<PreseasonBean> getPreseason() {
        return preseason;
    }

    public void setPreseason(List<PreseasonBean> preseason) {
        this.preseason = preseason;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * sms holds the operation's result text beside the result code.
     */
    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    /**
     * result carries the status code as text, documented as 1, -2 or -3, so compare with equals,
     * e.g. "1".equals(getResult()), not by number.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * des is text: its field note gives "1" and "0" for login outcomes, while the join button in
     * YueZhanPersonAdapter shows getDes() of a DataBean<YueZhanListBean> directly as a toast
     * message.
     */
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Version strings for the official team and player data, kept as text with no parsing here.
     */
    public String getSyscorps_version() {
        return syscorps_version;
    }

    public void setSyscorps_version(String syscorps_version) {
        this.syscorps_version = syscorps_version;
    }

    public String getSysplayer_version() {
        return sysplayer_version;
    }

    public void setSysplayer_version(String sysplayer_version) {
        this.sysplayer_version = sysplayer_version;
    }

    public T getUserpro() {
        return userpro;
    }

    public void setUserpro(T userpro) {
        this.userpro = userpro;
    }

    /**
     * YueZhanPersonAdapter checks this list for null and for emptiness before reading its first
     * entry's icon.
     */
    public List<T> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<T> userlist) {
        this.userlist = userlist;
    }

    /**
     * corpslist and mycorpslist are separate List<T> fields; syscorpslist is a third, fixed to
     * SysCorpsListBean.
     */
    public List<T> getCorpslist() {
        return corpslist;
    }

    public void setCorpslist(List<T> corpslist) {
        this.corpslist = corpslist;
    }

    public List<T> getMycorpslist() {
        return mycorpslist;
    }

    public void setMycorpslist(List<T> mycorpslist) {
        this.mycorpslist = mycorpslist;
    }

    /**
     * yuezhan is a single T and yuezhanlist a List<T>; the field a reply fills decides which
     * getter to read.
     */
    public T getYuezhan() {
        return yuezhan;
    }

    public void setYuezhan(T yuezhan) {
        this.yuezhan = yuezhan;
    }

    public List<T> getYuezhanlist() {
        return yuezhanlist;
    }

    public void setYuezhanlist(List<T> yuezhanlist) {
        this.yuezhanlist = yuezhanlist;
    }

    public List<T> getBanners() {
        return banners;
    }

    public void setBanners(List<T> banners) {
        this.banners = banners;
    }

    /**
     * games is a List<T>; gamelist is another List<T>, and gamedata is a single T.
     */
    public List<T> getGames() {
        return games;
    }

    public void setGames(List<T> games) {
        this.games = games;
    }

    public List<T> getInformations() {
        return informations;
    }

    public void setInformations(List<T> informations) {
        this.informations = informations;
    }

    /**
     * sysplayer and syscorps are single T objects, distinct from the fixed-type lists
     * sysplayerlist and syscorpslist.
     */
    public T getSysplayer() {
        return sysplayer;
    }

    public void setSysplayer(T sysplayer) {
        this.sysplayer = sysplayer;
    }

    public T getSyscorps() {
        return syscorps;
    }

    public void setSyscorps(T syscorps) {
        this.syscorps = syscorps;
    }

    public List<T> getVideo() {
        return video;
    }

    public void setVideo(List<T> video) {
        this.video = video;
    }

    public List<T> getNews() {
        return news;
    }

    public void setNews(List<T> news) {
        this.news = news;
    }

    public List<T> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<T> goodslist) {
        this.goodslist = goodslist;
    }

    public T getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(T goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * order is one T and orderlist a List<T>, both typed by the same T.
     */
    public T getOrder() {
        return order;
    }

    public void setOrder(T order) {
        this.order = order;
    }

    public List<T> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<T> orderlist) {
        this.orderlist = orderlist;
    }

    public T getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(T useraddress) {
        this.useraddress = useraddress;
    }

    public T getPinglun() {
        return pinglun;
    }

    public void setPinglun(T pinglun) {
        this.pinglun = pinglun;
    }

    /**
     * praise is held as one String, not a list.
     */
    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    /**
     * pllist and replylist are two List<T> fields, and reply is a single T.
     */
    public List<T> getPllist() {
        return pllist;
    }

    public void setPllist(List<T> pllist) {
        this.pllist = pllist;
    }

    public T getReply() {
        return reply;
    }

    public void setReply(T reply) {
        this.reply = reply;
    }

    public List<T> getReplylist() {
        return replylist;
    }

    public void setReplylist(List<T> replylist) {
        this.replylist = replylist;
    }

    public T getGamedata() {
        return gamedata;
    }

    public void setGamedata(T gamedata) {
        this.gamedata = gamedata;
    }

    public List<T> getCollection() {
        return collection;
    }

    public void setCollection(List<T> collection) {
        this.collection = collection;
    }

    /**
     * address is a single T, addressid is a separate String, and useraddress is a third single T
     * field.
     */
    public T getAddress() {
        return address;
    }

    public void setAddress(T address) {
        this.address = address;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    /**
     * userjc and jingcai are separate List<T> fields.
     */
    public List<T> getUserjc() {
        return userjc;
    }

    public void setUserjc(List<T> userjc) {
        this.userjc = userjc;
    }

    public List<T> getJingcai() {
        return jingcai;
    }

    public void setJingcai(List<T> jingcai) {
        this.jingcai = jingcai;
    }

    /**
     * rechargelist, gameinfo, userpurse and recharge are typed only by T. Their field notes name
     * RechargeRecordBean, GameInfoBean, UserPurseBean and RechargeBean, so T must match the class
     * each reply carries.
     */
    public List<T> getRechargelist() {
        return rechargelist;
    }

    public void setRechargelist(List<T> rechargelist) {
        this.rechargelist = rechargelist;
    }

    public T getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(T gameinfo) {
        this.gameinfo = gameinfo;
    }

    public T getUserpurse() {
        return userpurse;
    }

    public void setUserpurse(T userpurse) {
        this.userpurse = userpurse;
    }

    public T getRecharge() {
        return recharge;
    }

    public void setRecharge(T recharge) {
        this.recharge = recharge;
    }

    /**
     * type holds the message kind as text, documented as "1" to "5"; e.g. "3".equals(getType())
     * tests for the third kind listed in the field note.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * isvote is "1" when a vote was cast and "0" otherwise, as text; it stays null until set, so
     * put the literal first in equals.
     */
    public String getIsvote() {
        return isvote;
    }

    public void setIsvote(String isvote) {
        this.isvote = isvote;
    }

    /**
     * Returns the stored list reference itself, so the caller's changes show in this bean; the
     * same holds for every list getter here, and setters assign without copying.
     */
    public List<T>  getVotelist() {
        return votelist;
    }

    public void setVotelist(List<T> votelist) {
        this.votelist = votelist;
    }
}
