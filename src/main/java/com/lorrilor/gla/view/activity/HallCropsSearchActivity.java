/*
 * Runs a team search from a title bar whose mode comes from the "corptype" extra:
 * "hallcropssearch" searches all teams and "mycropssearch" searches the user's own teams. A text
 * watcher shows the search and clear buttons only while the field holds non-blank text. Tapping
 * search sends the trimmed text to the endpoint for the current mode and shows the raw result as a
 * toast.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//战队搜索页(点击战队大厅搜索,点击我的战对呼哧入页面不同)
@ContentView(R.layout.activity_hallcrops_search)
public class HallCropsSearchActivity extends BaseActivity {

    @ViewInject(R.id.img_titlesearch_back)
    private ImageView imgBack;
    @ViewInject(R.id.et_titlesearch_search)
    private EditText etSearch;
    @ViewInject(R.id.img_titlesearch_delete)
    private ImageView imgDelete;
    @ViewInject(R.id.tv_titlesearch_search)
    private TextView tvSearch;

    private Intent intent;
    /**
     * Search mode read from the Intent; onClick compares it with the two mode values to pick the
     * endpoint.
     */
    String gametype;
    /**
     * Filled only in hall mode, from the "hallcropssearchgametype" extra.
     */
    String croptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();


    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        gametype = intent.getStringExtra("corptype");

        // A missing "corptype" extra makes this equals call throw, so the starting Intent must
        // always set it.
        if (gametype.equals("hallcropssearch")) {
            croptype = intent.getStringExtra("hallcropssearchgametype");
        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Called both here and in afterTextChanged, so the visibility is set twice per edit
              // with the same result.
              showSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSearch();
            }
        });
    }


    private void showSearch() {
        // Whitespace-only text counts as empty, so "  " hides both the search and clear buttons.
        if (etSearch.getText().toString().trim().equals("")) {
            tvSearch.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
        } else {
            tvSearch.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        }
    }


    @Event(type = View.OnClickListener.class, value = {
            R.id.img_titlesearch_back,
            R.id.img_titlesearch_delete,
            R.id.tv_titlesearch_search
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_titlesearch_back:
                finish();

                break;
            case R.id.img_titlesearch_delete:
                // Clearing the text fires the watcher, which hides the clear and search buttons
                // again.
                etSearch.setText("");

                break;
            case R.id.tv_titlesearch_search:
                if (gametype.equals("hallcropssearch")) {
                    // Hall mode searches across teams; results appear only as the result's
                    // toString in a toast.
                    HttpDataResultCommunity.plyercorpsSearchcorps(
                            etSearch.getText().toString().trim(),
                            new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean<CorpsListBean>> result) {
                                    showToast(result.toString());

                                }
                            }
                    );
                } else if (gametype.equals("mycropssearch")) {
                    // In "my teams" mode, the same trimmed text goes to the user-teams search
                    // endpoint.
                    HttpDataResultCommunity.plyercorpsSearchusercorps(
                            etSearch.getText().toString().trim(),

                            new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean<CorpsListBean>> result) {

                                    showToast(result.toString());

                                }
                            }
                    );
                }

                break;
            default:
                break;
        }
    }
}
