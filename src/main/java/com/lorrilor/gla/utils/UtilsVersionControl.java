/*
 * Copies server and third-party settings from two beans into shared preferences, and reads and
 * compares app version names. setBaseInfo needs an instance built with a Context, while getVersion
 * and isNewVersion are static. isNewVersion delegates to compareVersions, which walks the
 * dot-separated parts.
 */
package com.lorrilor.gla.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.ServerListBean;
import com.lorrilor.gla.model.bean.ThirdinfoBean;

public class UtilsVersionControl {

    /**
     * Used only by setBaseInfo as the preferences context.
     */
    Context context;

    public UtilsVersionControl(Context context) {
        this.context = context;
    }


    /**
     * 将服务器获取的一些信息存本地
     *
     * @param serverListBean
     * @param thirdInfo
     */
    public void setBaseInfo(ServerListBean serverListBean, ThirdinfoBean thirdInfo) {
        // serverListBean
        UtilSPF.put(context, "Server_Access_Key", serverListBean.getAccess_Key());
        // Each bean value goes under a fixed key with the Server_ prefix, so code that reads them
        // must use these exact names.
        UtilSPF.put(context, "Server_Access_Secret", serverListBean.getAccess_Secret());
        UtilSPF.put(context, "Server_login", serverListBean.getLogin());
        UtilSPF.put(context, "Server_upname", serverListBean.getUpname());
        UtilSPF.put(context, "Server_upurl", serverListBean.getUpurl());
        UtilSPF.put(context, "Server_downpic", serverListBean.getDownpic());
        UtilSPF.put(context, "Server_dsgz", serverListBean.getDsgz());
        UtilSPF.put(context, "Server_yhxy", serverListBean.getYhxy());
        UtilSPF.put(context, "Server_yszc", serverListBean.getYszc());
        UtilSPF.put(context, "Server_vote", serverListBean.getVote());
        UtilSPF.put(context, "Server_zhgz", serverListBean.getZhgz());
        UtilSPF.put(context, "Server_share", serverListBean.getShare());
        UtilSPF.put(context, "Server_yqm", serverListBean.getYqm());

        // thirdInfo
        UtilSPF.put(context, "ThirdInfo_wxkey", thirdInfo.getWx_key());
        // Third-party values use the ThirdInfo_ prefix.
        UtilSPF.put(context, "ThirdInfo_wxsecret", thirdInfo.getWx_secret());
        UtilSPF.put(context, "ThirdInfo_qqkey", thirdInfo.getQq_key());
        UtilSPF.put(context, "ThirdInfo_qqsecret", thirdInfo.getQq_secret());
        UtilSPF.put(context, "ThirdInfo_sinawbkey", thirdInfo.getSinawb_key());
        UtilSPF.put(context, "ThirdInfo_sinawbsecret", thirdInfo.getSinawb_secret());
    }

    /**
     * 得到当前软件的版本号
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        // Stays null when the package lookup fails, so callers can get null back.
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 asks for no extra package data; only versionName is read.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 比较两个版本号，如果第一个版本号高，那么返回true，否则返回false
     *
     * @return
     */
    public static boolean isNewVersion(String versionCur, String versionNew) {
        int result ;
        // This compares the versions part by part, split on dots. Parts that are both numbers are
        // compared as numbers, others as strings ignoring case. For example, "1.10" against "1.9"
        // gives a positive result, so it returns true. Equal versions return false.
        result = compareVersions(versionCur, versionNew);
        if (result > 0)
            return true;
        return false;
    }

    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Loops up to the longer length and pads the shorter version with "0". So "1.0" and "1"
        // compare equal, and "1.0.1" is newer than "1".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                // BigInteger handles parts too long for int or long without overflow.
                c = new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
            } else {
                // Mixed or non-numeric parts compare as text. For example, "10" against "9a" gives
                // a negative result because '1' sorts before '9'.
                c = x.compareToIgnoreCase(y);
            }
            // The first differing part decides; later parts are not looked at.
            if (c != 0)
                return c;
        }
        // 0 means equal, which isNewVersion turns into false.
        return 0;
    }
}
