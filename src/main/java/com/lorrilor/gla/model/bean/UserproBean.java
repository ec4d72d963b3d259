/*
 * Holds a user profile as twenty-two public String fields, set through either of two all-String
 * constructors or through per-field setters, with a toString that prints every field. The
 * constructors take different counts and orders: 22 arguments in declaration order, or 20 in
 * alphabetical order of field name without zdid and invitecode. Because the fields are public,
 * reads and writes may also bypass the accessors entirely; both paths touch the same storage.
 */
package com.lorrilor.gla.model.bean;

/**
 * There is no no-argument constructor, so an instance can only be built by supplying every
 * argument of one of the two constructors, nulls included.
 */
public class UserproBean {
// uuid: 用户id，
//        phone: 用户电话号码，
//        wx： 微信帐号，
//        qq： QQ帐号，
//        sinawb: 新浪微博帐号
//        pw： 密码
//        nick:用户昵称
//        nickdowncase:小写字母昵称
//        retime:注册日期
//        uptime:更新日期
//          right:用户权限
//          flag: 禁止用户标示
//          likegame：关注游戏
// maingame：主玩游戏
//        devicetoken：设备 token
//        devicetype:设备类型
    public String uuid;
    public String phone;
    public String wx;
    public String qq;
    public String sinawb;
    public String pw;
    public String nick;
    /**
     * nickdowncase is never derived from nick here. Both constructors copy what they are given and
     * setNick leaves it untouched, so the two can disagree unless a caller updates both.
     */
    public String nickdowncase;
    public String retime;
    public String uptime;
    public String right;
    public String flag;
    public String likegame;
    public String maingame;
    public String devicetoken;
    public String devicetype;
    /**
     * _id is separate from uuid; each is stored as given and nothing ties them together.
     */
    public String _id;
    public String sex;
    public String birthday;
    public String icon;
    /**
     * zdid and invitecode are set only by the 22-argument constructor or their setters; when an
     * instance is built through the 20-argument constructor, both stay null.
     */
    public String zdid;
    public String invitecode;

    /**
     * Every parameter is a String, so the two constructors are told apart only by argument count,
     * 22 here versus 20 below. Swapped arguments still compile and land in the wrong fields; for
     * example, passing a phone number third and a wx value second stores them as wx and phone
     * respectively.
     */
    public UserproBean(String uuid, String phone, String wx, String qq, String sinawb, String pw, String nick, String nickdowncase, String retime, String uptime, String right, String flag, String likegame, String maingame, String devicetoken, String devicetype, String _id, String sex, String birthday, String icon, String zdid, String invitecode) {
        this.uuid = uuid;
        this.phone = phone;
        this.wx = wx;
        this.qq = qq;
        this.sinawb = sinawb;
        this.pw = pw;
        this.nick = nick;
        this.nickdowncase = nickdowncase;
        this.retime = retime;
        this.uptime = uptime;
        this.right = right;
        this.flag = flag;
        this.likegame = likegame;
        this.maingame = maingame;
        this.devicetoken = devicetoken;
        this.devicetype = devicetype;
        this._id = _id;
        this.sex = sex;
        this.birthday = birthday;
        this.icon = icon;
        this.zdid = zdid;
        this.invitecode = invitecode;
    }
    /**
     * Parameters run alphabetically by field name, from _id to wx, not in the order of the
     * constructor above. Moving a call between the two means reordering its arguments as well as
     * dropping zdid and invitecode.
     */
    public UserproBean(String _id, String birthday, String devicetoken, String devicetype, String flag, String icon, String likegame, String maingame, String nick, String nickdowncase, String phone, String pw, String qq, String retime, String right, String sex, String sinawb, String uptime, String uuid, String wx) {
        this._id = _id;
        this.birthday = birthday;
        this.devicetoken = devicetoken;
        this.devicetype = devicetype;
        this.flag = flag;
        this.icon = icon;
        this.likegame = likegame;
        this.maingame = maingame;
        this.nick = nick;
        this.nickdowncase = nickdowncase;
        this.phone = phone;
        this.pw = pw;
        this.qq = qq;
        this.retime = retime;
        this.right = right;
        this.sex = sex;
        this.sinawb = sinawb;
        this.uptime = uptime;
        this.uuid = uuid;
        this.wx = wx;
    }

    /**
     * Uses declaration order, not the alphabetical order the accessors follow, and shows a null
     * field as the text null, e.g. zdid='null' after the 20-argument constructor.
     */
    @Override
    public String toString() {
        return "UserproBean{" +
                "uuid='" + uuid + '\'' +
                ", phone='" + phone + '\'' +
                ", wx='" + wx + '\'' +
                ", qq='" + qq + '\'' +
                ", sinawb='" + sinawb + '\'' +
                ", pw='" + pw + '\'' +
                ", nick='" + nick + '\'' +
                ", nickdowncase='" + nickdowncase + '\'' +
                ", retime='" + retime + '\'' +
                ", uptime='" + uptime + '\'' +
                ", right='" + right + '\'' +
                ", flag='" + flag + '\'' +
                ", likegame='" + likegame + '\'' +
                ", maingame='" + maingame + '\'' +
                ", devicetoken='" + devicetoken + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", _id='" + _id + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", icon='" + icon + '\'' +
                ", zdid='" + zdid + '\'' +
                ", invitecode='" + invitecode + '\'' +
                '}';
    }

    /**
     * Accessors run alphabetically by field name, with getZdid, setZdid, getInvitecode and
     * setInvitecode appended at the end.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLikegame() {
        return likegame;
    }

    public void setLikegame(String likegame) {
        this.likegame = likegame;
    }

    public String getMaingame() {
        return maingame;
    }

    public void setMaingame(String maingame) {
        this.maingame = maingame;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Updates only nick; nickdowncase keeps its previous value.
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickdowncase() {
        return nickdowncase;
    }

    public void setNickdowncase(String nickdowncase) {
        this.nickdowncase = nickdowncase;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRetime() {
        return retime;
    }

    public void setRetime(String retime) {
        this.retime = retime;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSinawb() {
        return sinawb;
    }

    public void setSinawb(String sinawb) {
        this.sinawb = sinawb;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }
}
