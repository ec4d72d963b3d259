/*
 * Settings screen actions: version update, cache clear, and navigation to password change,
 * feedback and about.
 */
package com.lorrilor.gla.view.implview;

public interface MySettingView {

    void versionUpdata();

    void clearCache();

    void toModifyLoginPassword();

    void toFeedback();

    void toAboutUs();
}
