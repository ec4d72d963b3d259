/*
 * Shows the user's browse history in a list and lets the toolbar's right button clear it. onCreate
 * builds the presenter and asks it for records. The presenter answers through fillData, which
 * stores the list and either shows an empty-state message or binds an adapter whose rows open a
 * news or video detail screen. The right button opens a popup whose clean button calls delete,
 * which asks the presenter to remove the records. deleteData, a view callback, swaps in an adapter
 * built on a null list.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.BrowseRecordBean;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.presenter.MyBrowseRecordPresenter;
import com.lorrilor.gla.view.implview.MyBrowseRecordView;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 浏览记录界面
 */
@ContentView(R.layout.activity_my_browserecord)
public class MyBrowseRecordActivity extends BaseActivity implements MyBrowseRecordView {
    @ViewInject(R.id.lv_common)
    private ListView lv_common;
    @ViewInject(R.id.tv_common_no_data)
    private TextView tv_common_no_data;
    @ViewInject(R.id.ll_common_no_data)
    private LinearLayout ll_common_no_data;

    private MyBrowseRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("浏览记录");
        setRightTitle(R.string.empty);
        setLeftArrow(R.drawable.app_back);

        // Built with this activity as its view so it can call fillData and deleteData back; it
        // must exist before getDate below and before any delete runs.
        presenter = new MyBrowseRecordPresenter(this);

        presenter.getDate();//获取浏览数据
    }


    /**
     * Assigned in rightOnClick; the click listener below dismisses it, so that listener is only
     * wired to buttons inside a popup created there.
     */
    private PopupWindow win;
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Dismissal comes first for both buttons, so the cancel button just closes the popup
            // and only the clean button goes on to delete.
            win.dismiss();
            switch (v.getId()) {
                case R.id.btn_my_browserecord_clean:
                    delete();
                    break;
            }

        }
    };

    @Override
    public void rightOnClick(View ll) {

        // A new popup is inflated on every right-button tap and replaces the previous one in win.
        View view = PopHelp.getView(this, R.layout.pop_my_browserecord);
        win = PopHelp.initPop(this, view, R.id.tv_title);
        view.findViewById(R.id.btn_my_browserecord_clean).setOnClickListener(click);
        view.findViewById(R.id.btn_my_browserecord_cancel).setOnClickListener(click);

    }

    /**
     * Holds the list from the last fillData call; it is null until the first callback, so delete
     * does nothing before data arrives.
     */
    List<BrowseRecordBean> list;

    private void delete() {
        // With no records loaded, the presenter is never asked to delete.
        if (list == null || list.size() == 0) {
            return;
        }
        presenter.deleteDate();
    }

    @Override
    public void fillData(final List<BrowseRecordBean> list) {
        // Stored before the empty check so delete also sees an empty or null result.
        this.list = list;
        // The empty branch returns before touching the adapter or the item click listener.
        if (list == null || list.size() == 0) {
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("您还没浏览过任何内容！");
            return;
        }
        lv_common.setAdapter(new CommonListAdapter<BrowseRecordBean>(this,list,R.layout.activity_my_browserecord_item) {
            @Override
            public void doWhat(CommonViewHolder holder, BrowseRecordBean bean ,int pos) {
                LogUtil.i("===========bean=================" + bean.toString());
                ImageView iv_mybrowserecord_img = holder.getView(R.id.iv_mybrowserecord_img);
                TextView tv_mybrowserecord_title = holder.getView(R.id.tv_mybrowserecord_title);
                TextView tv_mybrowserecord_txt = holder.getView(R.id.tv_mybrowserecord_txt);
                ImageLoader.setImagePhotoRound(bean.getIcon(), iv_mybrowserecord_img,10);
                tv_mybrowserecord_title.setText(bean.getTitle());
                tv_mybrowserecord_txt.setText(bean.getContent());
            }
        });
        lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only "news" and "video" open a screen; any other type ignores the tap, and a
                // null type throws NullPointerException from equals.
                if (list.get(position).getType().equals("news")) {
                    Intent intent = new Intent(MyBrowseRecordActivity.this, InfoNewsDetailsActivity.class);
                    // The two detail screens read the same getZxid value under different extra
                    // keys: "imgtxt" for news and "record" for video.
                    intent.putExtra("imgtxt", list.get(position).getZxid());
                    startActivity(intent);
                } else if(list.get(position).getType().equals("video")){
                    Intent intent = new Intent(MyBrowseRecordActivity.this, InfoVideoRecordDetailsActivity.class);
                    intent.putExtra("record", list.get(position).getZxid());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void deleteData() {
        // The replacement adapter gets a null list and a different item layout, and it binds
        // nothing per row.
        lv_common.setAdapter(new CommonListAdapter<BrowseRecordBean>(this,null,R.layout.common_my_info_item) {
            @Override
            public void doWhat(CommonViewHolder holder, BrowseRecordBean bean ,int pos) {

            }
        });
    }
}
