/*
 * Finishes registration by uploading the profile through Register2Deal while the view shows a
 * loading state. On success the temporary files are removed and the main screen opens; on failure
 * the files are removed and the user stays on the screen. toMainActivity lets the view skip
 * straight to the main screen.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.model.deal.Register2Deal;
import com.lorrilor.gla.model.deal.impldeal.Register2Impl;
import com.lorrilor.gla.utils.UtilsFile;
import com.lorrilor.gla.view.implview.Register2View;

public class Register2Presenter {

    private Register2Impl register2Impl;
    private Register2View register2View;

    public Register2Presenter(Register2View register2View) {
        this.register2View = register2View;
        // The upload work is delegated to Register2Deal, created here for each presenter.
        register2Impl = new Register2Deal();
    }

    /**
     * 完成,进入主页面
     */
    public void toFinish(String photoName, String path, String nickName, String sex, String birthDay) {
        register2View.showLoading();
        register2Impl.upInfo(photoName, path,nickName,sex,birthDay, new Register2Impl.UpInfoListener() {
            @Override
            public void onSuccess() {
                register2View.hideLoading();
                // Temporary files are removed before navigating, so they are gone once the main
                // screen opens.
                UtilsFile.deleteTempAndRaw();
                register2View.toMainActivity();
            }
            @Override
            public void onFailed() {
                // The failure path also clears temporary files, so a retry works with fresh files.
                UtilsFile.deleteTempAndRaw();
                register2View.hideLoading();
            }
        });
    }

    public void toMainActivity() {
        register2View.toMainActivity();
    }
}
