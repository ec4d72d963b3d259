/*
 * Validates the create-team form and submits it. The game type must differ from the picker's
 * prompt text, and the name and signature must be non-empty. Each failed check shows its own toast
 * and stops. Valid input goes to CreateCropDeal together with the members string supplied by the
 * caller, and a successful create closes the screen through the view's finished call.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CoprsBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.deal.CreateCropDeal;
import com.lorrilor.gla.model.deal.impldeal.CreateCropImpl;
import com.lorrilor.gla.view.implview.CreateCropsView;

/**
 * @描述：创建战队presenter
 */

public class CreateCropsPresenter {
    private CreateCropImpl createCropImpl;
    private CreateCropsView createCropsView;

    public CreateCropsPresenter(CreateCropsView createCropsView) {
        this.createCropsView = createCropsView;
        createCropImpl = new CreateCropDeal();
    }

    public void createCrop(String cropsmembers) {

        //校验参数
        if(createCropsView.getGameType().equals("请选择您要玩的游戏")){
            createCropsView.showToast("请选择您要玩的游戏");
        }else if(createCropsView.getGameName().equals("")){
            createCropsView.showToast("请输入战队名称");
        }else if(createCropsView.getCropsSign().equals("")){
            createCropsView.showToast("请写一段战队签名");
        }else{
            //调用逻辑层
            createCropImpl.createCrop(createCropsView.getGameType(), createCropsView.getGameName(), createCropsView.getCropsSign(), cropsmembers, new CreateCropImpl.CreateCropListener() {
                @Override
                public void onSuccess(CommonBean<DataBean<CoprsBean>> result) {
                    createCropsView.finished();
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }
}
