/*
 * Welcome page that only shows the fragment_welcome02 layout set by ContentView, adding nothing to
 * the base class's view creation.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_welcome02)
public class Welcome02Fragment extends BaseFragment {

    int position;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
