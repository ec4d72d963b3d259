package com.lorrilor.gla.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorrilor.applibrary.util.UtilsDialog;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 我的公共fragment
 */
public class BaseFragment extends Fragment implements BaseImpl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view from the subclass's @ContentView and fills its @ViewInject fields. The
        // subclasses call initView/initData themselves from onViewCreated, once the views exist.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showLog(String message) {
        LogUtil.i(message);
    }

    @Override
    public void showToast(String message) {
        // Uses the application context, so the toast also works once the fragment is detached.
        Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        UtilsDialog.showDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        UtilsDialog.hintDialog();
    }

    @Override
    public boolean isInternetConnected() {
        return false;
    }

    @Override
    public boolean getUserOnlineState() {
        return false;
    }

    @Override
    public void setUserOnlineState(boolean isOnline) {

    }
}
