/*
 * Tab strip bound to a ViewPager. Tab widths, the current index and the underline position are the
 * shared state: setTabItemTitles builds the tabs, setViewPager registers a page listener, and that
 * listener drives highlight and scroll as the user swipes. Tab clicks go back to the pager through
 * setCurrentItem. Sizing waits for a measured width and falls back to the screen width until then.
 * dispatchDraw paints the underline after the tabs.
 */
package com.lorrilor.gla.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Strip of text tabs bound to a ViewPager. Each tab is 1/visibleTabCount of the strip wide; when
 * there are more titles than visible tabs the strip scrolls with the pager. Clicking a title
 * switches the page; the current title is highlighted and underlined, and the underline follows
 * the swipe.
 */
public class TextViewIndicator extends LinearLayout {
    private static final int DEFAULT_VISIBLE_TAB_COUNT = 4;

    /**
     * Protected so a subclass can set its own colours in its constructor before any tab is made.
     */
    protected int textColorNormal = Color.parseColor("#666666");
    protected int textColorHighlight = Color.parseColor("#1B5C9E");
    protected int lineColor = Color.parseColor("#1B5C9E");

    private int visibleTabCount = DEFAULT_VISIBLE_TAB_COUNT;
    /**
     * Measured strip width divided by the visible count; 0 until the strip has a width.
     */
    private int tabWidth;
    /**
     * Index of the highlighted tab, kept so that rebuilding tabs or resizing can restore it.
     */
    private int selected;
    /**
     * Left edge of the underline in the strip's content coordinates, the same ones the tabs are
     * laid out in.
     */
    private float lineLeft;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public TextViewIndicator(Context context) {
        this(context, null);
    }

    public TextViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public void setVisibleTabCount(int count) {
        // A count of 0 or less is ignored, which also keeps the width divisions below from
        // dividing by zero.
        if (count > 0) {
            visibleTabCount = count;
            updateTabWidth(getWidth());
        }
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        // A null list leaves the strip empty; the old tabs are already removed.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            addView(createTab(titles.get(i), i));
        }
        updateTabWidth(getWidth());
        // The earlier selection is highlighted again on the new tabs.
        highlight(selected);
    }

    /**
     * Binds the strip to the pager and shows page pos.
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setCurrentItem reports only a change of page, so highlight and scroll are also called
        // directly to set the strip when the pager already shows pos.
        viewPager.setCurrentItem(pos);
        highlight(pos);
        scroll(pos, 0);
    }

    private TextView createTab(String title, final int index) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(textColorNormal);
        // A tab made before the strip is measured gets the fallback width; updateTabWidth fixes it
        // once the size is known.
        tv.setLayoutParams(new LayoutParams(tabWidthOrDefault(), LayoutParams.MATCH_PARENT));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return tv;
    }

    private int tabWidthOrDefault() {
        if (tabWidth > 0) {
            return tabWidth;
        }
        // Fallback before layout: on a 1080 pixel wide screen with 4 visible tabs, each tab is 270
        // pixels.
        return getResources().getDisplayMetrics().widthPixels / visibleTabCount;
    }

    private void updateTabWidth(int width) {
        // With a 1080 pixel strip and 4 visible tabs this is 270.
        tabWidth = width > 0 ? width / visibleTabCount : 0;
        int w = tabWidthOrDefault();
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = w;
            // Weight is set to 0 so the fixed width is not stretched or shrunk by the layout.
            lp.weight = 0;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            final int width = w;
            // Resizing the tabs asks for a new layout, so it waits until this pass is over.
            post(new Runnable() {
                @Override
                public void run() {
                    updateTabWidth(width);
                    scroll(selected, 0);
                }
            });
        }
    }

    private void highlight(int position) {
        // Only the text colour changes here; the underline moves in scroll.
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? textColorHighlight : textColorNormal);
            }
        }
    }

    /**
     * Moves the underline under the tab being swiped to and scrolls the strip so that, with more
     * tabs than fit, the current tab stays second to last in view.
     */
    private void scroll(int position, float offset) {
        int w = tabWidthOrDefault();
        // The offset runs from 0 to 1 during a swipe, so the underline slides smoothly between
        // tabs: halfway from tab 1 to tab 2 at 270 pixels each puts it at 405.
        lineLeft = w * (position + offset);
        int count = getChildCount();
        int x = 0;
        if (count > visibleTabCount) {
            // The strip starts to scroll once the position passes visibleTabCount - 2, which keeps
            // the current tab second to last in view: with 6 tabs, 4 visible and 270 pixel tabs,
            // tab 3 gives 270.
            x = (int) ((position + offset - Math.max(visibleTabCount - 2, 0)) * w);
            // Clamped between 0 and the width of the tabs that do not fit: for tab 5 of 6, (5 - 2)
            // * 270 = 810 is cut to (6 - 4) * 270 = 540.
            x = Math.max(0, Math.min(x, (count - visibleTabCount) * w));
        }
        // With no more tabs than visible ones x stays 0, so the strip does not move.
        scrollTo(x, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        int w = tabWidthOrDefault();
        // The underline is 3 dp high at the bottom edge and leaves a sixth of the tab width free
        // on each side, so it covers the middle two thirds of the tab.
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        float inset = w / 6f;
        linePaint.setColor(lineColor);
        canvas.drawRect(lineLeft + inset, getHeight() - lineHeight, lineLeft + w - inset, getHeight(), linePaint);
    }
}
