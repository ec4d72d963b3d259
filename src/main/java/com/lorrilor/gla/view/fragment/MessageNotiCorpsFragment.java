/*
 * Holds the list for one message-notice tab and hands it out through MessageNotiView's
 * getListView, so the code working with that view can fill it. setAdapter has an empty body here.
 * newInstance places the tab title in the arguments under "title".
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.view.implview.MessageNotiView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 社团
 *
 */
@ContentView(R.layout.fragment_messagenoti_corps)
public class MessageNotiCorpsFragment extends BaseFragment implements MessageNotiView{
    private static final String BUNDLE_TITLE = "title" ;
    @ViewInject(R.id.lv_message_noti_crops)
    private ListView lvCrops;

    /**
     * Keeping the title in the arguments Bundle lets it survive the system recreating the
     * fragment.
     */
    public static MessageNotiCorpsFragment newInstance(String title){
        Bundle bundle = new Bundle() ;
        bundle.putString( BUNDLE_TITLE , title);

        MessageNotiCorpsFragment f = new MessageNotiCorpsFragment() ;
        f.setArguments( bundle );
        return f ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public ListView getListView() {
        return lvCrops;
    }
}
