/*
 * Displays remote images in ImageViews through the universal image loader singleton. setImagePhoto
 * and setImagePhotoRound build the address from the stored "Server_downpic" value, passed through
 * UtilDES.ebotongDecrypto, then a slash and the given path. setImagePic instead resizes its view
 * once loading completes, and getBitmapByImageLoader loads a bitmap synchronously. The static
 * options field is rebuilt on each of the first two calls, so it only holds the settings of the
 * most recent one.
 */
package com.lorrilor.gla.manage.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.utils.UtilDES;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.xutils.x;

public class ImageLoader {
	private static DisplayImageOptions options;

	public static void setImagePhoto(String url, ImageView photo) {
		// One placeholder image covers loading, empty URI and failure. RGB_565 stores 2 bytes per
		// pixel instead of 4 for ARGB_8888, halving bitmap memory at the cost of alpha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.default_crops_image)
		.showImageForEmptyUri(R.mipmap.default_crops_image)
		.showImageOnFail(R.mipmap.default_crops_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_downpic")) + "/" + url, photo, options);
	}

	/**
	 * Identical to setImagePhoto except for the displayer, which rounds corners with radius round
	 * in pixels.
	 */
	public static void setImagePhotoRound(String url, ImageView photo, int round) {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.default_crops_image)
		.showImageForEmptyUri(R.mipmap.default_crops_image)
		.showImageOnFail(R.mipmap.default_crops_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new RoundedBitmapDisplayer(round))
		.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_downpic")) + "/" + url, photo, options);
	}

	/**
	 * No DisplayImageOptions are passed, so the loader's configured defaults apply, and the
	 * listener reacts only to successful completion.
	 */
	public static void setImagePic(final Context context, String srcName, final ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				"http://img.example//" + srcName, imageView, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Landscape images (width > height) take 7/12 of the screen width with
						// wrapped height; others take 5/16 of the screen height with wrapped
						// width. On a 1080 px wide screen that gives 1080*7/12 = 630; on a 1920 px
						// tall screen, 1920*5/16 = 600.
						int height = loadedImage.getHeight();
						int widht = loadedImage.getWidth();
						if (widht > height) {
							WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
							int pwidth = wm.getDefaultDisplay().getWidth();
							ViewGroup.LayoutParams para;
							// Requires the view to already have layout params, from XML or a
							// parent, since they are edited in place.
							para =imageView.getLayoutParams();
							para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
							para.width = pwidth * 7 / 12;
						} else {
							WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
							int pheight = wm.getDefaultDisplay().getHeight();
							ViewGroup.LayoutParams para;
							para = imageView.getLayoutParams();
							para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
							para.height = pheight * 5 / 16;
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}

	/**
	 * loadImageSync blocks the calling thread until the bitmap is fetched and decoded, so it
	 * belongs off the main thread; it yields null when loading fails.
	 */
	public static Bitmap getBitmapByImageLoader(String url) {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance()
		.loadImageSync("http://img.example/" + url);
	}
}
