/*
 * Submits the profile from the second registration step. It builds a JSON object of nick,
 * birthday, icon name and a sex code, posts it with HttpDataResultLogin.upDate, and on success
 * saves the nick locally. When a photo path is given it then uploads the image file with
 * ImageUpLoader. The listener hears success only after the update and any upload both succeed, and
 * the icon name reaches the server before the file upload starts.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.imageloader.ImageUpLoader;
import com.lorrilor.gla.manage.imageloader.ImageUploaderResult;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.deal.impldeal.Register2Impl;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class Register2Deal implements Register2Impl {
    @Override
    public void upInfo(final String photoName, final String photoPath, final String nick, String sex, final String birthday, final UpInfoListener infoListener) {
        // Sex is coded by its text: exactly 男 gives 1 and any other value gives 0. sex must not be
        // null, since equals is called on it.
        String upSex = "";
        if (sex.equals("男")) {
            upSex = "1";
        } else {
            upSex = "0";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Empty nick and birthday are left out of the JSON. Both must be non-null, while
            // photoName may be null.
            if (!nick.equals("")) {
                jsonObject.put("nick", nick);
            }
            if (!birthday.equals("")) {
                jsonObject.put("birthday", birthday);
            }
            if (photoName != null && !photoName.equals("")) {
                jsonObject.put("icon", photoName);
            }
            jsonObject.put("sex", upSex);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were added.
            e.printStackTrace();
        }
        HttpDataResultLogin.upDate(jsonObject.toString(), new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if (result.isSuccess()) {

                    if (!nick.equals("")) {
                        UtilSPF.put(x.app(), "nick", nick);
                    }

                    // photoPath decides whether an upload follows. With a null path the call
                    // reports success right after the profile update.
                    if (photoPath != null) {
                        ImageUpLoader.upFileComplete(x.app(), photoName, photoPath, new ImageUploaderResult() {
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                // The local icon key changes only after the upload succeeds, so a
                                // failed upload keeps the previously stored icon.
                                UtilSPF.put(x.app(), "icon", photoName);
                                infoListener.onSuccess();
                            }

                            @Override
                            public void onFailed(String reason) {
                                super.onFailed(reason);
                                infoListener.onFailed();
                            }
                        });
                    } else {
                        infoListener.onSuccess();
                    }
                } else {
                    infoListener.onFailed();
                }
            }
        });
    }
}
