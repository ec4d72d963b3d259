/*
 * Both initDate and editDate forward to the view's initDate, so editing refreshes exactly like the
 * first load.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.view.implview.MyFollowView;

public class MyFollowPresenter {
    MyFollowView myFollowStarView;
    public MyFollowPresenter(MyFollowView myFollowStarView){
        this.myFollowStarView=myFollowStarView;
    }

    public void initDate(){
        myFollowStarView.initDate();
    }

    public void editDate(){

        myFollowStarView.initDate();

    }
}
