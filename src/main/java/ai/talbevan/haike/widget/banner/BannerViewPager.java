package ai.talbevan.haike.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：after startAutoPlay it moves to the next page every few seconds, wrapping to
 * the first after the last; a finger on the pager pauses it. Pages change with an 800 ms slide.
 */
public class BannerViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 4000;
    private static final int SCROLL_DURATION = 800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = DEFAULT_INTERVAL;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoPlay || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration(SCROLL_DURATION);
        scroller.initViewPagerScroll(this);
    }

    /**
     * Starts (or restarts) turning the pages.
     */
    public BannerViewPager startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
        return this;
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * 卡片式翻页：the page in front is full size, its neighbours are a little smaller.
     */
    public static class CardTransformer implements PageTransformer {

        private static final float MIN_SCALE = 0.94f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            float scale;
            if (position < -1 || position >= 1) {
                scale = MIN_SCALE;
            } else {
                scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * Math.abs(position);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
