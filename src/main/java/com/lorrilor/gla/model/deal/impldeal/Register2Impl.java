/*
 * Declares uploading a user's profile details by user id, with a listener that reports only
 * success or failure and carries no data.
 */
package com.lorrilor.gla.model.deal.impldeal;

public interface Register2Impl {
    void upInfo(String userId, String nick, String sex, String birthday, String reamrk, UpInfoListener upInfoListener);

    interface UpInfoListener{
        void onSuccess();

        void onFailed();
    }
}
