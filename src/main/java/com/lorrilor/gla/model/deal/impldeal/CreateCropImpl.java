/*
 * Declares team creation from game type, name, signature and members, with a listener that gets
 * the parsed server result on success and a bare failure signal with no data.
 */
package com.lorrilor.gla.model.deal.impldeal;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CoprsBean;
import com.lorrilor.gla.model.bean.DataBean;

public interface CreateCropImpl {
    void createCrop(String gametype, String cropsname, String cropssign, String cropsmembers,
                    CreateCropListener createCropListener);


    public interface CreateCropListener {
        void onSuccess(CommonBean<DataBean<CoprsBean>> result);


        void onFailed();
    }
}
