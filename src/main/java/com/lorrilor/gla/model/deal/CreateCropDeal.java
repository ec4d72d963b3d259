/*
 * Sends a create request with game type, name, sign and member string through the community HTTP
 * helper and reports the asynchronous reply to a CreateCropListener.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CoprsBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.deal.impldeal.CreateCropImpl;

public class CreateCropDeal implements CreateCropImpl {
    @Override
    public void createCrop(String gameType, String cropName, String cropSign, String member, final CreateCropListener createCropListener) {
        HttpDataResultCommunity.createCrops(gameType, cropName, cropSign, member, new DataResult<CommonBean<DataBean<CoprsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<CoprsBean>> result) {
                // On success the full reply is passed on. On failure onFailed is called with no
                // arguments, so the reply and any server message stay here.
                if(result.isSuccess()){
                    createCropListener.onSuccess(result);
                }else{
                    createCropListener.onFailed();
                }
            }
        });
    }
}
