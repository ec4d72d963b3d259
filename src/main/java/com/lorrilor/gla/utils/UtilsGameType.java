/*
 * Converts between game display names and the two-letter codes also used in UtilLikeGame, and
 * supplies fixed region and server name lists; each list method returns a new array on every call.
 */
package com.lorrilor.gla.utils;

public class UtilsGameType {

    /**
     * Unmatched names fall through to 0, the same value as "炉石传说", so a 0 result cannot tell them
     * apart; several games share 5 or 6.
     */
    public static int getNumberByType(String gameType){

        switch (gameType){
            case "炉石传说":
                return 0;
            case "魔兽世界":
                return 6;
            case "英雄联盟":
                return 5;
            case "CSGO":
                return 5;
            case "守望先锋":
                return 6;
            case "DATO2":
                return 5;
        }
        return 0;
    }

    /**
     * Inverse of getSimpleNameByGame, e.g. "CSGO" gives "cs"; an unmatched name returns null, and
     * a null argument throws NullPointerException in all three switches.
     */
    public static String getNameByType(String gameType){
        String type = null;
        switch (gameType){
            case "炉石传说":

                type = "ls";
                break;
            case "魔兽世界":

                type = "ms";
                break;
            case "英雄联盟":

                type = "yx";
                break;
            case "CSGO":

                type = "cs";
                break;
            case "守望先锋":

                type = "sw";
                break;
            case "DATO2":

                type = "dt";
                break;
        }
        return type;
    }

    /**
     * Codes match UtilLikeGame.str, but two names differ from its str2: "cs" maps to "CSGO"
     * instead of "cs go", and "dt" to "DATO2" instead of "dota2".
     */
    public static String getSimpleNameByGame(String gameType){
        String simpleName = null;
        switch (gameType){
            case "ls":
                simpleName = "炉石传说";
                break;
            case "ms":
                simpleName = "魔兽世界";
                break;
            case "yx":
                simpleName = "英雄联盟";
                break;
            case "cs":
                simpleName = "CSGO";
                break;
            case "sw":
                simpleName = "守望先锋";
                break;
            case "dt":
                simpleName = "DATO2";
                break;
        }
        return simpleName;
    }

    /**
     * The first two entries also form getDianXinWangTongSubarea.
     */
    public static String[] getYingXiongLianMengArea(){
        String[] items = new String[]{"电信","网通","其他"};
        return  items;
    }

    /**
     * Nineteen entries, against seven in the second list and one in the third.
     */
    public static String[] getYingXiongLianMengSubarea01(){
        String[] items1 = new String[]{"艾欧里亚","祖安","诺克萨斯","班德尔城","皮尔特沃夫","战争学院","巨神峰","雷瑟守备","钢铁烈阳","裁决之地","黑色玫瑰","暗影岛"
                ,"均衡教派","水晶之痕","影流","守望之海","征服之海","卡拉曼达","皮城警备"};
        return items1;
    }

    public static String[] getYingXiongLianMengSubarea02(){
        String[] items2 = new String[]{"比尔吉沃特","德玛西亚","弗雷尔卓德","无畏先锋","恕瑞玛","扭曲丛林","巨龙之巢"};
        return  items2;
    }

    public static String[] getYingXiongLianMengSubarea03(){
        String[] items3 = new String[]{"教育网专区"};
        return  items3;
    }

    public static String[] getLuShiChuanShuoArea(){
        String[] items = new String[]{"国服","全球服"};
        return  items;
    }

    public static String[] getDOTA2Area(){
        String[] items = new String[]{"欧洲区","中国区","东南亚区","美洲区"};
        return items;
    }

    /**
     * A single entry, so a picker built from it offers one choice.
     */
    public static String[] getShouWangXianFengArea(){
        String[] items = new String[]{"测试区"};
        return items;
    }

    public static String[] getCSGOArea(){
        String[] items = new String[]{"全球区","中国区"};
        return items;
    }

    public static String[] getDianXinWangTongSubarea(){
        String[] items = new String[]{"电信","网通"};
        return items;
    }

}
