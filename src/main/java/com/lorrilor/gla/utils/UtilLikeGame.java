/*
 * Three parallel tables share one game order: bm holds selected-state drawables, str short codes
 * and str2 display names, so an index from get works in all three.
 */
package com.lorrilor.gla.utils;

import com.lorrilor.gla.R;

import java.util.List;

public class UtilLikeGame {

    public static int[] bm={R.drawable.game_sw_selected,R.drawable.game_yx_selected,R.drawable.game_dt_selected,
            R.drawable.game_ms_selected,R.drawable.game_cs_selected,R.drawable.game_ls_selected};
    public static String[] str={"sw","yx","dt","ms","cs","ls"};
    public static String[] str2={"守望先锋","英雄联盟","dota2","魔兽世界","cs go","炉石传说"};

    public static int get(String gameCode){
        for(int i=0;i<str.length;i++){
            if(gameCode.equals(str[i])){
                return i;
            }
        }
        // Unknown codes give 6, one past the last index, e.g. get("dt") is 2 but get("xx") is 6.
        return 6;
    }

    public static Boolean noAdd(String value,List<String> list){
        for(int i=0;i<list.size();i++){
            if(value.equals(list.get(i))){
                return false;
            }
        }

        return true;
    }

}
