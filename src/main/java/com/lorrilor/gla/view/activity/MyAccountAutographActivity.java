/*
 * Edits the user's signature, which is kept in SharedPreferences under "flag". onCreate pre-fills
 * the field from that key and then calls init, which attaches a watcher that shows how many of the
 * 20 allowed characters remain and cuts input past that limit. The save button runs upData, which
 * sends the text as JSON through HttpDataResultMy.userUpdate. Only when the response reports
 * success does it write the text back to "flag" and close the screen.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsGson;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserAccoountAutographInfoBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.utils.UtilsInput;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* 我的-设置-操作-修改用户签名
* */
@ContentView(R.layout.activity_my_account_autograph)
public class MyAccountAutographActivity extends BaseActivity{


    @ViewInject(R.id.et_autograph_context)
    private EditText et_autograph_context;
    @ViewInject(R.id.tv_autoegraph_number)
    private TextView tv_autoegraph_number;

    /**
     * Shared by the counter and the length check; with 15 characters typed, the counter reads 20 -
     * 15 = 5.
     */
    private final int charMaxNum = 20;//限制输入字符数
    /**
     * Holds the sequence passed to beforeTextChanged; afterTextChanged tests its length against
     * charMaxNum.
     */
    private CharSequence temp;
    /**
     * Cursor bounds captured in afterTextChanged and used to cut the character just before the
     * cursor.
     */
    private int editStart;
    private int editEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("个性签名");
        setLeftArrow(R.drawable.app_back);
        // The watcher is attached afterwards in init, so this pre-fill fires no callback and the
        // counter stays unchanged until the first edit.
        et_autograph_context.setText(UtilSPF.getString(MyAccountAutographActivity.this,"flag"));
        init();
    }

    /**
     * 初始化
     */
    private void init(){
        et_autograph_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_autoegraph_number.setText("还能输入"+(charMaxNum - s.length())+"字符");
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et_autograph_context.getSelectionStart();
                editEnd = et_autograph_context.getSelectionEnd();
                // Over the limit, the one character before the cursor is deleted: with 21
                // characters and the cursor at 21, the range 20..21 is removed. setText feeds the
                // trimmed text back and runs the watcher again, and tempSelection keeps the
                // captured start so it can be reapplied afterwards.
                if (temp.length() > charMaxNum) {
                    UtilsToast.showShort("你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_autograph_context.setText(s);
                    et_autograph_context.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 点击事件监听
     * @param v
     */
    @Event(value = {R.id.ll_autograph_context, R.id.btn_autorgraph_keep})
    private void click(View v){
        switch (v.getId()){
            case R.id.ll_autograph_context://呼出键盘
                // Focus comes before showing the keyboard so it opens for the input; an open
                // keyboard stays open.
                UtilsInput.ShowKeyboard(et_autograph_context);
                break;
            case R.id.btn_autorgraph_keep://保存用户签名
                upData();
                break;
        }
    }

    /**
     * 上传修改的个性签名，保存到本地
     */
    private void upData(){
        // Final, so the callback stores the text that was sent rather than any later edit.
        final String autorgraph = getAutorgraph();
        // Only a zero-length value is rejected, since getAutorgraph returns the text untrimmed.
        if(TextUtils.isEmpty(autorgraph)){
            UtilsToast.showShort("签名不能为空！");
        }else{
            UserAccoountAutographInfoBean autographInfobean = new UserAccoountAutographInfoBean(autorgraph);
            String autographJson = UtilsGson.GsonString(autographInfobean);
            HttpDataResultMy.userUpdate(autographJson, new DataResult<CommonBean<DataBean<UserproBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<UserproBean>> result) {
                    if(result.isSuccess()){
                        // The preference is written only after the server accepts the update; on
                        // failure the message from result.getData().getDes() is shown and the
                        // screen stays open.
                        UtilSPF.put(MyAccountAutographActivity.this,"flag",autorgraph);
                        finish();
                    }else{
                        UtilsToast.showShort(result.getData().getDes());
                    }
                }
            });
        }
    }

    /**获取个性签名*/
    public String getAutorgraph(){
        return et_autograph_context.getText().toString();
    }
}
