package com.lorrilor.gla.view.widget.vploophelp;

import android.annotation.TargetApi;
import android.view.View;

/**
 * 缩放效果
 */
public class ScaleInTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.85F;
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {

    }

    /**
     * The centred page is full size; pages shrink linearly to mMinScale at -1 and 1 and stay there
     * beyond. Pages on the left pivot on their right edge and pages on the right on their left
     * edge, so neighbours lean towards the centre.
     */
    @TargetApi(11)
    @Override
    public void pageTransform(View view, float position) {
        view.setPivotY(view.getHeight() / 2F);

        if (position < -1F) { //[-Infinity,-1)
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(view.getWidth());
        } else if (position <= 1F) { // [-1,1]
            float scale = mMinScale + (1F - mMinScale) * (1F - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (position < 0F) { //左边
                view.setPivotX(view.getWidth() * (0.5F + 0.5F * (-position)));
            } else {//右边
                view.setPivotX(view.getWidth() * 0.5F * (1F - position));
            }
        } else { // (1,+Infinity]
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(0);
        }
    }
}
