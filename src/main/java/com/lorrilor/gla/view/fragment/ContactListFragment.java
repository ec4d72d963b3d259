/*
 * Fragment that only forwards onCreate to BaseFragment and holds a loading view field; it sets up
 * no layout or data.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrilor.gla.base.BaseFragment;

public class ContactListFragment extends BaseFragment {

    private View loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
