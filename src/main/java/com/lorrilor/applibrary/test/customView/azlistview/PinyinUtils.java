package com.lorrilor.applibrary.test.customView.azlistview;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Han characters to pinyin, for A-Z sorting.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * The pinyin of the text without tones or spaces, e.g. "战队" gives "zhandui"; Latin letters and
     * digits stay as they are. Before API 29 (no ICU transliterator) the text comes back as is.
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
