package com.lorrilor.gla.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The tab strip of the amuse pages (打赏/游戏) and of my follows; it works like TextViewIndicator
 * and highlights the current title in the accent colour.
 */
public class TextViewIndicatorAmuse extends TextViewIndicator {

    public TextViewIndicatorAmuse(Context context) {
        this(context, null);
    }

    public TextViewIndicatorAmuse(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColorHighlight = Color.parseColor("#C8890A");
        lineColor = Color.parseColor("#DDA111");
    }
}
