/*
 * Extends the library banner with a title strip: a white single-line TextView on a translucent
 * dark background, added with bottom gravity. setBannerTitles copies the titles in. A page-change
 * listener on the inner ViewPager, and every call to start, map the pager position to a title and
 * show it. The strip is hidden when there are no titles or the chosen title is empty.
 */
package ai.talbevan.ttcloud.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's banner: the looping slide pager of com.youth.banner.Banner plus a title line that
 * shows the current slide's title.
 */
public class Banner extends com.youth.banner.Banner {

    private final TextView mTitleView;
    /**
     * A private copy, so later changes to the caller's list do not reach the strip until
     * setBannerTitles is called again.
     */
    private final List<String> mTitles = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setBackgroundColor(0x44000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding / 2, padding, padding / 2);
        mTitleView.setVisibility(GONE);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Each page selection updates the strip, including steps onto the looped copies at either
        // end.
        getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public Banner setBannerTitles(List<String> titles) {
        // A null list just clears the titles, which hides the strip the next time showTitle runs.
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        return this;
    }

    @Override
    public Banner start() {
        super.start();
        // Shows the title for the page the pager is on right after start, not only after a later
        // page change.
        showTitle(getViewPager().getCurrentItem());
        return this;
    }

    /**
     * Pager positions run 0..count+1 when the slides loop (1 is the first slide) and 0 for a
     * single slide.
     */
    private void showTitle(int pagerPosition) {
        int count = mTitles.size();
        if (count == 0) {
            mTitleView.setVisibility(GONE);
            return;
        }
        // With looping, pager position 1 is the first title. With 3 titles, position 3 gives 2,
        // position 4 (the copy of the first) gives 0, and position 0 gives ((-1 % 3) + 3) % 3 = 2.
        // The outer modulo keeps Java's negative remainder in range.
        int index = count == 1 ? 0 : ((pagerPosition - 1) % count + count) % count;
        String title = mTitles.get(index);
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
