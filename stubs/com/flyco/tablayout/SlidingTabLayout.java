// Stand-in for FlycoTabLayout: a row of title tabs (TextViews in a HorizontalScrollView) bound to a
// ViewPager. Titles come from the pager adapter (or the given array); a tap on a tab moves the pager
// and tells the OnTabSelectListener; paging moves the selected colour and the indicator bar under
// the current tab, and scrolls the row to keep it in view.
// Layout attributes read when the app declares them: tl_indicator_color, tl_indicator_height,
// tl_indicator_width, tl_tab_padding, tl_tab_space_equal, tl_tab_width, tl_textsize,
// tl_textSelectColor, tl_textUnselectColor, tl_textBold (0 none, 1 selected tab, 2 all tabs).
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final String[] ATTR_NAMES = {
            "tl_indicator_color", "tl_indicator_height", "tl_indicator_width", "tl_tab_padding",
            "tl_tab_space_equal", "tl_tab_width", "tl_textsize", "tl_textSelectColor",
            "tl_textUnselectColor", "tl_textBold"};

    private final LinearLayout mTabsContainer;
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mIndicatorRect = new Rect();

    private ViewPager mViewPager;
    private List<String> mTitles;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private int mTabCount;
    private int mLastScrollX;

    private int mIndicatorColor = Color.WHITE;
    private float mIndicatorHeight;
    private float mIndicatorWidth = -1;
    private float mIndicatorMarginLeft;
    private float mIndicatorMarginTop;
    private float mIndicatorMarginRight;
    private float mIndicatorMarginBottom;
    private float mTabPadding;
    private boolean mTabSpaceEqual;
    private float mTabWidth = -1;
    private float mTextsize;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = 0xAAFFFFFF;
    private int mTextBold;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp2px(2);
        // The default tab padding here is always 20 dp, whereas FlycoTabLayout uses 0 dp when
        // tl_tab_space_equal is set or tl_tab_width is positive, and 20 dp only otherwise.
        mTabPadding = dp2px(20);
        mTextsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        readAttrs(context, attrs);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final List<Integer> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        // Only these ten attributes are looked up, by name in the app's resources. Other
        // FlycoTabLayout attributes, such as indicator style, gravity and corner radius,
        // underline, divider and text caps, are ignored in this stub. The library reads all of
        // them from its own styleable.
        for (String name : ATTR_NAMES) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) {
                ids.add(id);
                names.add(name);
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        Integer[] order = new Integer[ids.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(ids.get(a), ids.get(b));
            }
        });
        int[] sorted = new int[order.length];
        List<String> sortedNames = new ArrayList<>();
        for (int i = 0; i < order.length; i++) {
            sorted[i] = ids.get(order[i]);
            sortedNames.add(names.get(order[i]));
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        for (int i = 0; i < sorted.length; i++) {
            if (!ta.hasValue(i)) {
                continue;
            }
            switch (sortedNames.get(i)) {
                case "tl_indicator_color":
                    mIndicatorColor = ta.getColor(i, mIndicatorColor);
                    break;
                case "tl_indicator_height":
                    mIndicatorHeight = ta.getDimension(i, mIndicatorHeight);
                    break;
                case "tl_indicator_width":
                    mIndicatorWidth = ta.getDimension(i, mIndicatorWidth);
                    break;
                case "tl_tab_padding":
                    mTabPadding = ta.getDimension(i, mTabPadding);
                    break;
                case "tl_tab_space_equal":
                    mTabSpaceEqual = ta.getBoolean(i, false);
                    break;
                case "tl_tab_width":
                    mTabWidth = ta.getDimension(i, mTabWidth);
                    break;
                case "tl_textsize":
                    mTextsize = ta.getDimension(i, mTextsize);
                    break;
                case "tl_textSelectColor":
                    mTextSelectColor = ta.getColor(i, mTextSelectColor);
                    break;
                case "tl_textUnselectColor":
                    mTextUnselectColor = ta.getColor(i, mTextUnselectColor);
                    break;
                case "tl_textBold":
                    mTextBold = ta.getInt(i, 0);
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mTitles = null;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        mViewPager = vp;
        mTitles = new ArrayList<>();
        Collections.addAll(mTitles, titles);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager adapter's titles (or the titles given). */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = mTitles == null ? adapter.getCount() : mTitles.size();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence pageTitle = mTitles == null ? adapter.getPageTitle(i) : mTitles.get(i);
            // A null page title becomes an empty tab label in this stub, while FlycoTabLayout
            // calls toString on the title and so throws a NullPointerException.
            addTab(i, pageTitle == null ? "" : pageTitle.toString());
        }
        updateTabStyles();
    }

    private void addTab(int position, String title) {
        // Each tab here is a bare FrameLayout holding a TextView. FlycoTabLayout inflates its own
        // tab layout, which also carries an unread-message badge, so the library's badge methods
        // have no counterpart in this stub.
        final FrameLayout tabView = new FrameLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tabView.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mTabsContainer.indexOfChild(v);
                if (position == -1) {
                    return;
                }
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTitleViews.add(tv);
        mTabsContainer.addView(tabView, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            TextView tv = mTitleViews.get(i);
            tv.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
            if (mTextBold == 2) {
                tv.getPaint().setFakeBoldText(true);
            } else if (mTextBold == 1) {
                tv.getPaint().setFakeBoldText(i == mCurrentTab);
            } else {
                tv.getPaint().setFakeBoldText(false);
            }
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; ++i) {
            boolean isSelect = i == position;
            TextView tv = mTitleViews.get(i);
            tv.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            if (mTextBold == 1) {
                tv.getPaint().setFakeBoldText(isSelect);
            }
            tv.invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0 || mCurrentTab >= mTabCount) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * current.getWidth());
        int newScrollX = current.getLeft() + offset;
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            calcIndicatorRect();
            newScrollX += mIndicatorRect.width() / 2;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private void calcIndicatorRect() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = current.getLeft();
        float right = current.getRight();
        View next = mCurrentTab < mTabCount - 1 ? mTabsContainer.getChildAt(mCurrentTab + 1) : null;
        if (next != null) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        if (mIndicatorWidth >= 0) {
            float indicatorLeft = current.getLeft() + (current.getWidth() - mIndicatorWidth) / 2;
            if (next != null) {
                float nextLeft = next.getLeft() + (next.getWidth() - mIndicatorWidth) / 2;
                indicatorLeft += mCurrentPositionOffset * (nextLeft - indicatorLeft);
            }
            left = indicatorLeft;
            right = indicatorLeft + mIndicatorWidth;
        }
        mIndicatorRect.set((int) left, 0, (int) right, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0 || mCurrentTab >= mTabCount || mIndicatorHeight <= 0) {
            return;
        }
        calcIndicatorRect();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(paddingLeft + mIndicatorMarginLeft + mIndicatorRect.left,
                height - mIndicatorHeight - mIndicatorMarginBottom,
                paddingLeft + mIndicatorRect.right - mIndicatorMarginRight,
                height - mIndicatorMarginBottom, mIndicatorPaint);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * An index out of range gives null in this stub, whereas FlycoTabLayout looks the child view
     * up directly and throws a NullPointerException for such an index.
     */
    public TextView getTitleView(int tab) {
        return tab >= 0 && tab < mTitleViews.size() ? mTitleViews.get(tab) : null;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /** Margins in dp; the bar sits at the bottom, so the top margin does not move it. */
    public void setIndicatorMargin(float indicatorMarginLeft, float indicatorMarginTop,
                                   float indicatorMarginRight, float indicatorMarginBottom) {
        mIndicatorMarginLeft = dp2px(indicatorMarginLeft);
        mIndicatorMarginTop = dp2px(indicatorMarginTop);
        mIndicatorMarginRight = dp2px(indicatorMarginRight);
        mIndicatorMarginBottom = dp2px(indicatorMarginBottom);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
