/*
 * Runs the feedback screen, with a live count of remaining characters under the input. A
 * TextWatcher recomputes the count after each edit, and onCreate raises the soft keyboard. The
 * send button hands off to MySettingOpinionPresenter, which reads the text through getOpinion. It
 * then calls back cleanEdit to empty the input or finishActivity to close the screen.
 */
package com.lorrilor.gla.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.MySettingOpinionPresenter;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.view.implview.MySettingOpinionView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//意见反馈

@ContentView(R.layout.activity_my_setting_opinion)
public class MySettingOpinionActivity extends BaseActivity implements MySettingOpinionView {
    private MySettingOpinionPresenter presenter;
    /**
     * Character budget for the counter. The label shows num minus the text length, so 30 typed
     * characters show 70 remaining. The value is not clamped at zero.
     */
    int num = 100;
    @ViewInject(R.id.tv_autoegraph_number)
    private TextView tv_autoegraph_number;
    @ViewInject(R.id.tv_my_seting_opinion_content)
    private EditText tv_my_seting_opinion_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("意见反馈");
        //设置监听
        tv_my_seting_opinion_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //拿到输入的文字
                int i = num - s.length();


                //文字更新
                tv_autoegraph_number.setText("还可以输入" + i + "字");
            }

        });
        // SHOW_FORCED raises the keyboard as soon as the screen opens, without waiting for a tap.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //调出系统输入法
        im.toggleSoftInput(0, InputMethodManager.SHOW_FORCED); //调用系统输入法

        presenter = new MySettingOpinionPresenter(this);
    }

    @Event({R.id.ll_my_seting_opinion_content, R.id.btn_my_seting_opinion_send})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.ll_my_seting_opinion_content:
                // Focus comes before showing the keyboard so it opens for the input; tapping the
                // area when the keyboard is up keeps it open.
                //调出系统输入法
                UtilsInput.ShowKeyboard(tv_my_seting_opinion_content); //调用系统输入法

                break;
            case R.id.btn_my_seting_opinion_send:

                // Sending is handled entirely by the presenter, which reads the text via
                // getOpinion.
                presenter.sendOpinion();


                break;
        }
    }


    //传输输入的意见

    @Override
    public String getOpinion() {
        // Returns the raw text, which may be empty or contain only whitespace.
        return tv_my_seting_opinion_content.getText().toString();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void cleanEdit() {
        // Clearing also fires the watcher, so the counter resets along with the text.
        tv_my_seting_opinion_content.setText("");
    }

}
