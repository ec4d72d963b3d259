/*
 * Forwards an image array, a ViewPager and a starting position to the setAdapter method of a
 * LookImagesDeal created at construction.
 */
package com.lorrilor.gla.presenter;

import android.support.v4.view.ViewPager;

import com.lorrilor.gla.model.deal.LookImagesDeal;
import com.lorrilor.gla.model.deal.impldeal.LookImagesImpl;

import org.xutils.x;

public class LookImagesPresenter {
	private LookImagesImpl lookImagesImpl;

	public LookImagesPresenter() {
		lookImagesImpl = new LookImagesDeal(x.app());
	}

	public void setAdapter(String[] images, ViewPager vp, int position) {
		lookImagesImpl.setAdapter(images, vp, position);
	}
}
