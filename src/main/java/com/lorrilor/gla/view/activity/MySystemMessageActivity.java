/*
 * Runs the system-message list screen and acts as the view side of MySystemMessagePresenter. The
 * presenter, created in onCreate, calls back initDate to fill the list. The right title button
 * asks it to mark every message read. A tap on a row goes through the presenter to
 * toDetailsActivity, which opens the details screen.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.presenter.MySystemMessagePresenter;
import com.lorrilor.gla.view.implview.MySystemMessageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//系统消息页面

@ContentView(R.layout.activity_my_systemmessage)
public class MySystemMessageActivity extends BaseActivity implements MySystemMessageView {

    @ViewInject(R.id.lv_my_systemmessage)
    private ListView listView;

    private MySystemMessagePresenter mySystemMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("系统消息");
        setRightTitle(R.string.all_have_read);
        mySystemMessagePresenter = new MySystemMessagePresenter(this);
        mySystemMessagePresenter.initDate();
    }


    @Override
    public void rightOnClick(View v) {
        showToast("全部已读");
        mySystemMessagePresenter.setAllHaveRead();
    }

    /**
     * The item layout exists only inside adapter rows, so the adapter below also sets a listener
     * on each row that forwards to this method.
     */
    @Event({R.id.ll_my_systemmessage_item})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.ll_my_systemmessage_item:
                //带数据跳详情
                mySystemMessagePresenter.toDetailsActivity();

                break;
        }
    }

    @Override
    public void initDate() {
        // The list holds one placeholder entry, so exactly one row is shown; the row text does not
        // use it.
        List<String> list = new ArrayList<String>();
        list.add("a");
         listView.setAdapter(new CommonListAdapter<String>(MySystemMessageActivity.this, list, R.layout.activity_my_systemmessage_item) {
            @Override
            public void doWhat(CommonViewHolder holder, String bean, int position) {
                TextView txt = (TextView) holder.getView(R.id.tv_my_systemmessage_item_txt);
                SpannableString ss = new SpannableString("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa>>");
                //设置颜色
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlueLight)), ss.length() - 2, ss.length(), 33);

                txt.setText(ss);
                // The listener is set each time a row is bound, so a reused row view still
                // forwards taps to click.
                holder.getView(R.id.ll_my_systemmessage_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(v);
                    }
                });

            }
        });
    }

    @Override
    public void toDetailsActivity() {

        showToast("带数据跳详情");
        // Opens the details screen without passing any extras.
        UtilsJump.jump2Act(MySystemMessageActivity.this,MySystemMessageDetailsActivity.class);

    }
}
