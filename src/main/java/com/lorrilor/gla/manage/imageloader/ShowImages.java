/*
 * Opens LookImagesActivity to browse a fixed URL array, passed as the "extra_image_urls" extra
 * with a start index in "extra_image_position". Both methods put the array under the same key, so
 * the receiver reads either the same way.
 */
package com.lorrilor.gla.manage.imageloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorrilor.gla.view.activity.LookImagesActivity;

public class ShowImages {
    private Context context;
    private String[] urls;
    public ShowImages(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }
    public void lookImage(){
        Intent intent = new Intent(context, LookImagesActivity.class);
        intent.putExtra("extra_image_urls", urls);
        intent.putExtra("extra_image_position", 0);   //设置一开始时当前的位置为0
        context.startActivity(intent);
    }

    /**
     * Opens at the given index. position is not checked against the array length here.
     */
    public void lookImages(int position){
        Intent intent = new Intent(context, LookImagesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("extra_image_urls", urls);
        intent.putExtra("extra_image_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
