package com.lorrilor.gla.utils;

import com.lorrilor.gla.model.bean.InformationBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class UtilString {

    /**
     * text wrapped in a coloured font tag, for Html.fromHtml.
     */
    public static String getColorText(String text) {
        return "<font color=\"#1b5c9e\">" + text + "</font>";
    }

    /**
     * Removes repeated entries in place; the first of each stays, in order.
     */
    public static void deleteRepeat(List<String> list) {
        List<String> unique = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(unique);
    }

    /**
     * The ids of the items joined with commas, e.g. "12,15,20".
     */
    public static String listToString(List<InformationBean> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i).getId());
        }
        return builder.toString();
    }
}
