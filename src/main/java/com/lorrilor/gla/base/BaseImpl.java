/*
 * Declares the init, logging, toast, loading-dialog and online-state hooks that BaseActivity
 * implements, plus a callback for clicks on the toolbar's right side.
 */
package com.lorrilor.gla.base;

/**
 * 基类约束类
 */
public interface BaseImpl {
	/**
	 * 初始化组件
	 */
	void initView();

	/**
	 * 初始化数据
	 */
	void initData();


	void showLog(String message);

	void showToast(String message);

	void showLoading();

	void hideLoading();

	// 网络链接错误
	boolean isInternetConnected();

	boolean getUserOnlineState();

	void setUserOnlineState(boolean isOnline);



    /**
     * 回调接口，toolbar右边点击时回调
     */
    public interface OnRightOnClick {
        void onRigthtClick( );
    }



}
