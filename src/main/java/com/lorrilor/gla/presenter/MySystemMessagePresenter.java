/*
 * Forwards initDate and toDetailsActivity straight to the view, which does the loading and
 * navigation; the presenter keeps only the view reference.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.view.implview.MySystemMessageView;

public class MySystemMessagePresenter {
    private MySystemMessageView mySystemMessageView;
    public MySystemMessagePresenter(MySystemMessageView mySystemMessageView){
        this.mySystemMessageView=mySystemMessageView;
    }

    public void setAllHaveRead(){

    }

    public void initDate(){
        mySystemMessageView.initDate();
    }

    public void toDetailsActivity(){
        mySystemMessageView.toDetailsActivity();

    }
}
