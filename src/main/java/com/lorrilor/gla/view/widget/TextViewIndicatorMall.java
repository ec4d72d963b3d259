package com.lorrilor.gla.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The tab strip of the mall categories; it works like TextViewIndicator and highlights the current
 * title in red.
 */
public class TextViewIndicatorMall extends TextViewIndicator {

    public TextViewIndicatorMall(Context context) {
        this(context, null);
    }

    public TextViewIndicatorMall(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColorHighlight = Color.parseColor("#D0342C");
        lineColor = Color.parseColor("#D0342C");
    }
}
