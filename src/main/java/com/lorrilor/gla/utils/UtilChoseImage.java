/*
 * Picks a background image file name for a game. getCropsBackImage matches the exact game name and
 * delegates to one of six pickers, each choosing one of five file names with a new Random; any
 * other name gets a fixed file.
 */
package com.lorrilor.gla.utils;

import java.util.Random;

public class UtilChoseImage {

    public static String getCropsBackImage(String gameType) {

        // Matching is exact and case-sensitive, so "DATO2" matches but UtilLikeGame's "dota2"
        // falls to the default; a null name throws NullPointerException.
        switch (gameType) {
            case "英雄联盟":
                return getLolBackImage();
            case "CSGO":
                return getCsgoBackImage();
            case "炉石传说":
                return getLushiBackImage();
            case "魔兽世界":
                return getMoshouBackImage();
            case "守望先锋":
                return getShouwangBackImage();
            case "DATO2":
                return getData2BackImage();
            default:
                // Same name as the first entry of the random lol list, so the default cannot be
                // told apart from that pick.
                return "community_lol_1.jpg";
        }

    }

    public static String getCsgoBackImage() {

        String[] strings = {"community_csgo_1.jpg", "community_csgo_2.jpg", "community_csgo_3.jpg",
                "community_csgo_4.jpg", "community_csgo_5.jpg"};
        // nextInt(5) returns 0 to 4 with equal chance, e.g. 2 selects community_csgo_3.jpg; the
        // other pickers work the same way.
        int i = new Random().nextInt(strings.length);
        return strings[i];

    }

    public static String getData2BackImage() {

        // File names here use "data2", not the "DATO2" key that selects this picker.
        String[] strings = {"community_data2_1.jpg", "community_data2_2.jpg", "community_data2_3.jpg",
                "community_data2_4.jpg", "community_data2_5.jpg"};
        int i = new Random().nextInt(strings.length);
        return strings[i];
    }

    public static String getLolBackImage() {
        String[] strings = {"community_lol_1.jpg", "community_lol_2.jpg", "community_lol_3.jpg",
                "community_lol_4.jpg", "community_lol_5.jpg"};
        int i = new Random().nextInt(strings.length);
        return strings[i];
    }

    public static String getLushiBackImage() {
        String[] strings = {"community_lushi_1.jpg", "community_lushi_2.jpg", "community_lushi_3.jpg",
                "community_lushi_4.jpg", "community_lushi_5.jpg"};
        int i = new Random().nextInt(strings.length);
        return strings[i];
    }

    public static String getMoshouBackImage() {
        String[] strings = {"community_moshou_1.jpg", "community_moshou_2.jpg", "community_moshou_3.jpg",
                "community_moshou_4.jpg", "community_moshou_5.jpg"};
        int i = new Random().nextInt(strings.length);
        return strings[i];
    }

    public static String getShouwangBackImage() {
        String[] strings = {"community_shouwang_1.jpg", "community_shouwang_2.jpg", "community_shouwang_3.jpg",
                "community_shouwang_4.jpg", "community_shouwang_5.jpg"};
        int i = new Random().nextInt(strings.length);
        return strings[i];
    }
}
