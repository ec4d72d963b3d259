/*
 * Turns a push broadcast into a local notification. When the stored message-alert flag allows it,
 * the "news" extra is parsed as JSON, and its type and childtype pick one of the PushNotification
 * methods, which is then given the title and id.
 */
package com.lorrilor.gla.manage.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.notification.PushNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBroadCastReceiver extends BroadcastReceiver{
    PushNotification pushNotification;
    @Override
    public void onReceive(final Context context, Intent intent) {
        // A new PushNotification is built on every broadcast, so the field only ever holds the one
        // for the latest message.
        pushNotification=new PushNotification(context);
        try {
            // 如果允许通知
            if ((boolean) UtilSPF.get(context,"flag_messagealert",true)){
                // All four keys are read with getString, which throws JSONException when one is
                // missing; the catch below then drops the whole message without notifying.
                JSONObject jsonObject=new JSONObject(intent.getStringExtra("news"));
                String title=jsonObject.getString("title");
                String type=jsonObject.getString("type");
                String childtype=jsonObject.getString("childtype");
                String id=jsonObject.getString("id");
                // Unmatched combinations, such as type "news" with a childtype other than
                // "imgtxt", or an unknown type, fall through and show nothing.
                switch (type){
                    case "news" :
                        // 新闻动态
                        if (childtype.equals("imgtxt")){
                            // 图文
                            pushNotification.newsNotification(context,title,id);
                        }
                        break;
                    case "video" :
                        // 视频
                        if (childtype.equals("record")){
                            // 录播
                            pushNotification.videoRecordNotification(context, title, id);
                        }
                        if (childtype.equals("live")){
                            // 直播
                            pushNotification.videoLiveNotification(context, title, id);
                        }
                        break;
                    case "game" :
                        pushNotification.daShangNotification(context,title,id);
                        break;
                    case "jingcai" :
                        pushNotification.daShangEndResultNotification(context,title,id);
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
