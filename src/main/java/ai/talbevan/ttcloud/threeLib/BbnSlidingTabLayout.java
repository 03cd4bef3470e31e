/*
 * Builds one centred TextView per adapter page inside a horizontal LinearLayout and keeps them in
 * step with a ViewPager. setViewPager must come first: it registers this view as the pager's page
 * change listener and builds the tabs, and only another setViewPager call rebuilds them.
 * mCurrentTab is the shared state. onPageScrolled sets it, with an offset, for the sliding
 * indicator that onDraw paints, while onPageSelected sets it to recolour the titles and scroll the
 * chosen tab toward the centre.
 */
package ai.talbevan.ttcloud.threeLib;

import ai.talbevan.ttcloud.threeLib.listener.OnTabSelectListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of tab titles bound to a ViewPager: one title per page (the adapter's page
 * titles), the selected one in the select colour with an indicator line under it. Tapping a title
 * selects its page; tapping the selected one reports a reselect.
 */
public class BbnSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentOffset;
    private int mTextSelectColor = Color.parseColor("#d71a25");
    private int mTextUnselectColor = Color.parseColor("#333333");
    private int mIndicatorHeight;

    public BbnSlidingTabLayout(Context context) {
        this(context, null);
    }

    public BbnSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BbnSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to the full width when the titles are narrower than this view.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and without this the indicator is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the row grow wider than this view, which is what makes it
        // scroll.
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorPaint.setColor(mTextSelectColor);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 gives 31.5 + 0.5, so 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // A null pager throws here.
        mViewPager.addOnPageChangeListener(this);
        // Colours the pager's current page before any scroll callback arrives.
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // A pager without an adapter gets an empty row.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the pager rather than mCurrentTab, because during a swipe mCurrentTab
                    // holds the left page of the pair on screen.
                    if (mViewPager.getCurrentItem() != position) {
                        // The pager's own callbacks then recolour the titles and move the
                        // indicator, and the listener hears of the change after that.
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabColors();
        invalidate();
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        mIndicatorPaint.setColor(textSelectColor);
        updateTabColors();
        invalidate();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabColors();
    }

    /**
     * @param indicatorHeight height in pixels
     */
    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        invalidate();
    }

    /**
     * While mCurrentTab is in range, exactly one title takes the select colour; when it is out of
     * range, none does.
     */
    private void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i))
                    .setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left of the two pages on screen, so swiping from page 2 back to page 1
        // sets 1 with an offset falling from 1 to 0. Only the indicator follows this; the colours
        // wait for onPageSelected.
        mCurrentTab = position;
        mCurrentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabColors();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the middle: in a 360px view, a tab at left 500 that is 80
            // wide gives 500 - 140 = 360. The first tabs clamp at 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Draws no indicator while there is no tab at mCurrentTab, as with an empty row, or when
        // the height is zero.
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Slides both edges toward the next tab by the swipe offset: tabs spanning 0..100 and
        // 100..220 at offset 0.5 give 50..160.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // Keeps the middle half of the span: 50..160 is 110 wide, so the line runs from 77.5 to
        // 132.5.
        float inset = (right - left) / 4f;
        canvas.drawRect(left + inset, getHeight() - mIndicatorHeight, right - inset, getHeight(),
                mIndicatorPaint);
    }
}
