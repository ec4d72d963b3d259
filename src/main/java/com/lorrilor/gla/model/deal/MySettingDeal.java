/*
 * Answers the settings screen's switch toggles and logout by calling the given listener directly,
 * with no storage or network work.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.gla.model.deal.impldeal.MySettingImpl;

public class MySettingDeal implements MySettingImpl {
    @Override
    public void openMessageAlert(boolean switchButton, OnSwitchButtonListener onSwitchButtonListener) {
        // All three toggles follow the same rule: true calls OnOpenListener and false calls
        // onCloseListener, so the listener alone applies the setting.
        if (switchButton) {
            onSwitchButtonListener.OnOpenListener();
        } else {
            onSwitchButtonListener.onCloseListener();
        }
    }


    @Override
    public void openGameBeginAlert(boolean switchButton, OnSwitchButtonListener onSwitchButtonListener) {
        if (switchButton) {
            onSwitchButtonListener.OnOpenListener();
        } else {
            onSwitchButtonListener.onCloseListener();
        }
    }

    @Override
    public void openAllowWifiVideoCache(boolean switchButton, OnSwitchButtonListener onSwitchButtonListener) {
        if (switchButton) {
            onSwitchButtonListener.OnOpenListener();
        } else {
            onSwitchButtonListener.onCloseListener();
        }
    }

    @Override
    public void clearCache() {

    }


    /**
     * loginOut reports success at once, and clearCache does nothing.
     */
    @Override
    public void loginOut(OnLoginOutListener onLoginOutListener) {
        onLoginOutListener.onSuccess();
    }
}
