/*
 * Contract for an add-friends screen: supplies its ListView and typed input, and shows toasts.
 */
package com.lorrilor.gla.view.implview;

import android.widget.ListView;

public interface AddFriendsView {

    ListView getListView();

    String getInputValue();

    void showToast(String text);
}
