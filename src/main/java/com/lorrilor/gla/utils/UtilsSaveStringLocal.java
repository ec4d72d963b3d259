/*
 * Builds per-user preference keys by joining the stored uuid, an item id and a fixed suffix. For
 * uuid "u7" and newsid "42", getnewsZanString gives "u742news". After logout uuid is empty, so the
 * keys hold only the id and suffix.
 */
package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.util.UtilSPF;

import org.xutils.x;

/**
 * 生成按用户区分的本地存储键
 */

public class UtilsSaveStringLocal {

    public static String getnewsZanString(String newsid) {
        return UtilSPF.getString(x.app(), "uuid") + newsid + "news";
    }

    public static String getPinglunString(String pinglunid) {
        return UtilSPF.getString(x.app(), "uuid") + pinglunid + "pinglun";
    }

    public static String getPinglunNumberString(String pinglunid) {
        return UtilSPF.getString(x.app(), "uuid") + pinglunid + "pinglunnumber";
    }

    public static String getshoucangString(String newsid) {
        return UtilSPF.getString(x.app(), "uuid") + newsid + "shoucang";
    }
}
