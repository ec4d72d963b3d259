/*
 * Game tab of the amuse section; its layout comes from the ContentView annotation and it does
 * nothing more than show it.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 娱乐-游戏：暂无内容，只显示提示
 */
@ContentView(R.layout.fragment_amuse_game)
public class AmuseGameFragment extends BaseFragment {

    private static final String BUNDLE_TITLE = "title";

    /**
     * The title goes into the fragment arguments, which Android keeps when it recreates the
     * fragment, rather than into a field.
     */
    public static AmuseGameFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        AmuseGameFragment fragment = new AmuseGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
