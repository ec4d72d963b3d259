/*
 * Empty fragment that only forwards onCreate to BaseFragment and sets up no layout or data.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;

import com.lorrilor.gla.base.BaseFragment;

public class ChatFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
