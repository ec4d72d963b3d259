/*
 * Declares the settings actions: three on/off switches sharing one listener that reports which way
 * a switch went, a cache clear with no callback, and logout with success and failure callbacks.
 */
package com.lorrilor.gla.model.deal.impldeal;

public interface MySettingImpl {
    void openMessageAlert(boolean open, OnSwitchButtonListener onSwitchButtonListener);

    void openGameBeginAlert(boolean open, OnSwitchButtonListener onSwitchButtonListener);

    void openAllowWifiVideoCache(boolean open, OnSwitchButtonListener onSwitchButtonListener);

    void clearCache();// 清楚缓存

    void loginOut(OnLoginOutListener onLoginOutListener);// 退出

    interface OnSwitchButtonListener {
        void OnOpenListener();

        void onCloseListener();
    }

    interface OnLoginOutListener {
        void onSuccess();

        void onFailed();
    }
}
