package ai.talbevan.haike.widget;

import android.view.View;

/**
 * 整页滑动列表（PagerLayoutManager）的回调。
 */
public interface OnPagerListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete(View view);

    /**
     * A page left the screen.
     *
     * @param isNext true when the list moved forward (the page went off the top/left)
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * A page settled on screen.
     *
     * @param isBottom true when it is the last page
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
