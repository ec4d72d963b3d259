/*
 * Final welcome page whose LinearLayout acts as a button: a tap opens MainActivity and closes the
 * hosting activity.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.view.MainActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_welcome03)
public class Welcome03Fragment extends BaseFragment {

    @ViewInject(R.id.ll_welcome03)
    private LinearLayout linearLayout;

    int position;

    /**
     * Stores the position in the arguments under the key "postion", spelled as it stands, so any
     * code reading it back must use that exact key.
     */
    public static Welcome03Fragment getInstance(int postion) {
        Welcome03Fragment welcomeFragment = new Welcome03Fragment();

        Bundle bundle = new Bundle();
        bundle.putInt("postion", postion);
        welcomeFragment.setArguments(bundle);

        return welcomeFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsJump.jump2Act(getContext(),MainActivity.class);
                // Finishing the host activity removes the welcome screens from the back stack, so
                // pressing Back from MainActivity does not return here.
                getActivity().finish();
            }
        });

    }
}
