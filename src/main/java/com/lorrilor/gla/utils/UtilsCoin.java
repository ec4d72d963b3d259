/*
 * Keeps the coin balance as a numeric string preference under "coin"; addCoin and reduceCoin parse
 * both strings as int, so non-numeric input throws NumberFormatException.
 */
package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.util.UtilSPF;

import org.xutils.x;

public class UtilsCoin {

    public static void setCurrentCoin(String coin) {
        UtilSPF.put(x.app(), "coin", coin);
    }

    public static String getCurrentCoin(){
        return UtilSPF.getString(x.app(),"coin");
    }

    public static  int addCoin(String coin){
        String currentCoin =UtilSPF.getString(x.app(), "coin");
        int currentcoin=Integer.parseInt(currentCoin);
        currentcoin+=Integer.parseInt(coin);
        UtilSPF.put(x.app(), "coin",""+currentcoin);
        return currentcoin;
    }

    public static  int reduceCoin(String coin){
        String currentCoin =UtilSPF.getString(x.app(), "coin");
        int currentcoin=Integer.parseInt(currentCoin);
        currentcoin=currentcoin-Integer.parseInt(coin);
        // A negative result is returned but not saved: balance 5 minus 8 returns -3 and the stored
        // value stays 5.
        if (currentcoin>=0) {
            UtilSPF.put(x.app(), "coin", "" + currentcoin);
        }
        return currentcoin;
    }
}
