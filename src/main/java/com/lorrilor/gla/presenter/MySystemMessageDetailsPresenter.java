/*
 * Forwards initDate to the view, which loads the system message details itself; the presenter
 * holds no data of its own.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.view.implview.MySystemMessageDetailsView;

public class MySystemMessageDetailsPresenter {

    MySystemMessageDetailsView mySystemMessageDetailsView;
    public MySystemMessageDetailsPresenter(MySystemMessageDetailsView mySystemMessageDetailsView){
        this.mySystemMessageDetailsView=mySystemMessageDetailsView;
    }

    public void initDate(){
        mySystemMessageDetailsView.initDate();
    }
}
