/*
 * Reads and updates the scoin balance, which is kept as a decimal string in shared preferences and
 * converted to int for arithmetic.
 */
package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.util.UtilSPF;

import org.xutils.x;

/**
 * 保存所有与积分相关的工具类
 */

public class UtilsSCoin {
    /**
     * 设置积分
     *
     * @param scoin
     */
    public static void setCurrentSCoin(String scoin) {
        UtilSPF.put(x.app(), "scoin", scoin);
    }

    /**
     * 获取积分
     *
     * @return
     */
    public static String getCurrentSCoin() {
        return UtilSPF.getString(x.app(), "scoin");
    }

    /**
     * 增加积分
     *
     * @param scoin
     * @return
     */
    public static int addSCoin(String scoin) {
        String currentCoin = UtilSPF.getString(x.app(), "scoin");
        // Integer.parseInt throws NumberFormatException if the stored value is not an integer,
        // including the empty string setLoginOut leaves; the int sum can also overflow.
        int currentcoin = Integer.parseInt(currentCoin);
        int result = currentcoin + Integer.parseInt(scoin);
        UtilSPF.put(x.app(), "scoin", "" + result);
        return result;
    }

    /**
     * 减少积分
     *
     * @param scoin
     * @return
     */
    public static int reduceSCoin(String scoin) {
        String currentSCoin = UtilSPF.getString(x.app(), "scoin");
        int currentcoin = Integer.parseInt(currentSCoin);
        int result = currentcoin - Integer.parseInt(scoin);
        // A negative result is returned but not stored. With "5" stored and "8" passed, it returns
        // -3 and scoin stays "5", so callers must check the sign.
        if (result >= 0) {
            UtilSPF.put(x.app(), "scoin", "" + result);
        }
        return result;
    }
}
