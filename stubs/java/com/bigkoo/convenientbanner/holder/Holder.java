package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the bigkoo ConvenientBanner library (not served by Maven Central):
 * builds the view of one banner page and binds that page's data to it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
