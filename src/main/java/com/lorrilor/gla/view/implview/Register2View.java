package com.lorrilor.gla.view.implview;

import android.content.Context;

/**
 * Second registration step contract. It covers loading, navigation, and deleting photos already
 * uploaded.
 */
public interface Register2View {

    /**
     * 获取 context
     *
     * @return
     */
    Context getContext();

    /**
     * 显示 loading
     */
    void showLoading();

    /**
     * 隐藏 loading
     */
    void hideLoading();

    /**
     * 进入主界面
     */
    void toMainActivity();

    /**
     * 结束当前页面
     */
    void tofinish();

    /**
     * 删除上传过的图片
     */
    void deletePhotoafter();
}
