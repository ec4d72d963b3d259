/*
 * Shows the user's collected news and video items, with an edit mode for marking items to delete.
 * The presenter loads data in onCreate and again in every onResume, and each fillData call
 * rebuilds the adapter. The tag field holds one of three states: normal (0), editing (1) or empty
 * (3). It drives how rows are bound, what the right button does and what a row tap does. Marked
 * items collect in delList, which getDelData serialises after the bottom button calls the
 * presenter's delData. refresh removes items with matching ids from listTemp.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.presenter.MyCollectionPresenter;
import com.lorrilor.gla.utils.UtilString;
import com.lorrilor.gla.view.implview.MyCollectionView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏界面
 */
@ContentView(R.layout.activity_my_collection)
public class MyCollectionActivity extends BaseActivity implements MyCollectionView {

    @ViewInject(R.id.lv_common)
    private ListView lv_common;
    @ViewInject(R.id.ll_my_collection_ll)
    private LinearLayout ll_my_collection_ll;
    @ViewInject(R.id.tv_my_collection_no)
    private LinearLayout tv_my_collection_no;
    @ViewInject(R.id.tv_my_collection_text)
    private TextView tv_my_collection_text;
    @ViewInject(R.id.iv_my_collection__quan)
    private ImageView iv_my_collection__quan;


    /**
     * Replaced by a new instance on every onResume, so later calls always go to the most recent
     * presenter.
     */
    MyCollectionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("我的收藏");
        setLeftArrow(R.drawable.app_back);
        setRightTitle(R.string.edit);
        presenter = new MyCollectionPresenter(this);
        presenter.getData();

    }
    /**
     * onResume also runs right after onCreate, so the first launch builds two presenters and
     * requests the data twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter = new MyCollectionPresenter(this);
        presenter.getData();
    }
    /**
     * State 3 is set only by an empty fillData, and rightOnClick ignores taps while it holds. The
     * next non-empty load turns it back to 0, and state 1 survives a reload.
     */
    private int tag = 0;//0代表未编辑状态***1代表编辑状态***3代表无数据

    /**
     * Rebuilt by every fillData; refresh, rightOnClick and the bottom button all call
     * notifyDataSetChanged on whichever instance is current.
     */
    CommonListAdapter<InformationBean> adapter;
    /**
     * Points to the list from the last non-empty fillData; an empty load leaves it unchanged.
     */
    List<InformationBean> listTemp;

    @Override
    public void fillData(List<InformationBean> list) {
        // Empty result: the state becomes 3, the no-collection view is shown and an adapter over a
        // null list is bound, while listTemp keeps its earlier value.
        if (list == null || list.size() == 0) {
            tag = 3;
            tv_my_collection_no.setVisibility(View.VISIBLE);
            initAdapter(null);
            lv_common.setAdapter(adapter);
            return;
        }
        listTemp = list;
        // Only the empty state is reset here, so a reload such as onResume keeps editing mode (1)
        // on.
        if (tag == 3) {
            tag = 0;
        }
        tv_my_collection_no.setVisibility(View.GONE);
        initAdapter(list);
        lv_common.setAdapter(adapter);
    }

    private void initAdapter(List<InformationBean> list) {
        adapter = new CommonListAdapter<InformationBean>(this, list, R.layout.common_my_info_item) {
            @Override
            public void doWhat(final CommonViewHolder holder, final InformationBean bean, int pos) {

                /*
                 * 选择按钮
                 */
                final Button btn_common_my_info_item_select = holder.getView(R.id.btn_common_my_info_item_select);

                /*
                 * 整个一层
                 */
                LinearLayout ll_common_my_info_item = holder.getView(R.id.ll_common_my_info_item);
                /*
                 *定义视频
                 */
                LinearLayout cv_common_my_info_item_video = holder.getView(R.id.cv_common_my_info_item_video);
                TextView tv_common_my_info_item_video_title = holder.getView(R.id.tv_common_my_info_item_video_title);
                ImageView iv_common_my_info_item_video_src = holder.getView(R.id.iv_common_my_info_item_video_src);
                TextView tv_common_my_info_item_video_time = holder.getView(R.id.tv_common_my_info_item_video_time);
                TextView tv_cv_common_my_info_item_video_browse = holder.getView(R.id.tv_cv_common_my_info_item_video_browse);
                TextView tv_cv_common_my_info_item_video_comment = holder.getView(R.id.tv_cv_common_my_info_item_video_comment);

                /*
                 * 定义图文
                 */
                LinearLayout cv_common_my_info_item_news = holder.getView(R.id.cv_common_my_info_item_news);
                TextView tv_common_my_info_item_news_title = holder.getView(R.id.tv_common_my_info_item_news_title);
                ImageView iv_common_my_info_item_news_src = holder.getView(R.id.iv_common_my_info_item_news_src);
                TextView tv_common_my_info_item_news_time = holder.getView(R.id.tv_common_my_info_item_news_time);
                TextView tv_common_my_info_item_news_browse = holder.getView(R.id.tv_common_my_info_item_news_browse);
                TextView tv_common_my_info_item_news_comment = holder.getView(R.id.tv_common_my_info_item_news_comment);
                TextView tv_common_my_info_item_news_txt = holder.getView(R.id.tv_common_my_info_item_news_txt);


                // The selection button is shown only outside normal mode and is selected when this
                // id is already in delList. For example, if delList holds id "a", noAdd("a") is
                // false and the row for "a" shows as selected.
                if (tag == 0) {
                    btn_common_my_info_item_select.setVisibility(View.GONE);
                } else {
                    btn_common_my_info_item_select.setVisibility(View.VISIBLE);
                    btn_common_my_info_item_select.setSelected(!noAdd(bean.getId(), delList));
                }
                // The item's own card is shown and the other type's card hidden. The time is parsed as milliseconds with
                // Long.parseLong, so a non-numeric time throws NumberFormatException.
                if (bean.getType().equals("video")) {
                    cv_common_my_info_item_video.setVisibility(View.VISIBLE);
                    cv_common_my_info_item_news.setVisibility(View.GONE);
                    tv_common_my_info_item_video_title.setText(bean.getTitle());
                    ImageLoader.setImagePhoto(bean.getIcon(), iv_common_my_info_item_video_src);
                    tv_common_my_info_item_video_time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(bean.getTime())));
                    tv_cv_common_my_info_item_video_browse.setText(bean.getBrowse());
                    tv_cv_common_my_info_item_video_comment.setText(bean.getPinglun());
                } else if (bean.getType().equals("news")) {
                    cv_common_my_info_item_news.setVisibility(View.VISIBLE);
                    cv_common_my_info_item_video.setVisibility(View.GONE);
                    tv_common_my_info_item_news_title.setText(bean.getTitle());
                    ImageLoader.setImagePhoto(bean.getIcon(), iv_common_my_info_item_news_src);
                    tv_common_my_info_item_news_time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(bean.getTime())));
                    tv_common_my_info_item_news_browse.setText(bean.getBrowse());
                    tv_common_my_info_item_news_comment.setText(bean.getPinglun());
                    tv_common_my_info_item_news_txt.setText(bean.getContent());
                }


                // A new listener is attached on every bind and captures this row's bean; it reads
                // tag at click time, so switching modes needs no rebind to change what a tap does.
                ll_common_my_info_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In normal mode a tap opens details. "news" goes to the news screen and
                        // any other type to the video screen, passing the id as "imgtxt" (news) or "record" (video).
                        if (tag == 0) {
                            if (bean.getType().equals("news")) {
                                Intent intent = new Intent(MyCollectionActivity.this,InfoNewsDetailsActivity.class);
                                intent.putExtra("imgtxt",bean.getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyCollectionActivity.this,InfoVideoRecordDetailsActivity.class);
                                intent.putExtra("record",bean.getId());
                                startActivity(intent);
                            }
                        } else {
                            // The first mark in edit mode hides the quan image and relabels the
                            // bottom button 删除, so from then on the bottom button deletes only the
                            // marked items.
                            iv_my_collection__quan.setVisibility(View.GONE);
                            tv_my_collection_text.setText("删除");
                            // Toggles the mark: an absent id adds the bean, and a present id
                            // removes it through List.remove, which matches by equals.
                            Boolean b = noAdd(bean.getId(), delList);
                            if (b) {
                                delList.add(bean);
                            } else {
                                delList.remove(bean);
                            }
                            // Re-checked after the toggle so the button matches the new membership
                            // of delList.
                            btn_common_my_info_item_select.setSelected(noAdd(bean.getId(), delList) ? false : true);
                        }
                    }
                });
            }
        };
    }

    /**
     * Items marked for deletion. rightOnClick clears it on both mode changes; the bottom button
     * does not clear it.
     */
    List<InformationBean> delList = new ArrayList<>();

    @Override
    public String getDelData() {
        // Marked items are turned into a single string by UtilString.listToString for the
        // presenter to send.
        String deledData = UtilString.listToString(delList);
        return deledData;
    }

    @Override
    public void refresh() {
        // For each marked item, every entry in listTemp with the same id is removed, and the
        // adapter is notified after each removal.
        for (int i = 0; i < delList.size(); i++) {
            for (int j = 0; j < listTemp.size(); j++) {
                if (delList.get(i).getId().equals(listTemp.get(j).getId())) {
                    listTemp.remove(j);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void rightOnClick(View ll) {

        // 0 enters editing, 1 returns to normal, and any other state (the empty state 3) returns
        // at once without clearing marks or redrawing.
        switch (tag) {
            case 0:
                setRightTitle(R.string.cancle);
                ll_my_collection_ll.setVisibility(View.VISIBLE);
                // The bottom button starts as 全部删除, so pressing it before marking any row deletes
                // everything listed.
                tv_my_collection_text.setText("全部删除");
                tag = 1;
                break;
            case 1:
                setRightTitle(R.string.edit);
                iv_my_collection__quan.setVisibility(View.GONE);
                ll_my_collection_ll.setVisibility(View.INVISIBLE);
                tag = 0;
                break;
            default:
                return;
        }
        // Both transitions clear the marks and redraw the rows, so selection buttons appear or
        // disappear and start unselected.
        delList.clear();
        adapter.notifyDataSetChanged();
    }


    @Event({R.id.tv_my_collection_text})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_my_collection_text:
                // With nothing marked while the button reads 全部删除, every listed item is marked;
                // when it reads 删除 with nothing marked, nothing happens.
                if (delList.size() == 0) {
                    if (!"全部删除".equals(tv_my_collection_text.getText().toString())) {
                        break;
                    }
                    delList.addAll(listTemp);
                }
                // The delete request goes out while delList still holds the marks, then the screen
                // returns to normal mode with the edit title.
                presenter.delData();
                ll_my_collection_ll.setVisibility(View.INVISIBLE);
                tag = 0;
                adapter.notifyDataSetChanged();
                setRightTitle(R.string.edit);
                break;
        }

    }

    /**
     * Returns true when list is null or no item in it has this id, and false at the first match.
     * For example, with ids ["1", "2"], "2" gives false and "3" gives true. A null id throws
     * NullPointerException from equals.
     */
    public static Boolean noAdd(final String string, List<InformationBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (string.equals(list.get(i).getId())) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }
}
