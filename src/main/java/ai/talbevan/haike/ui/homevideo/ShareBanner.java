/*
 * A ViewPager that moves forward one page every SEND_TIME ms while auto play is on, and wraps back
 * to page 0 after the adapter's last page. A Timer fires a one-shot WeakTimerTask, which sends
 * MSG_WHAT to mHandler. The handler changes the page and schedules the next task on the same
 * timer, so only one step is pending at a time until stopAutoPlay cancels the timer. Page changes
 * animate over DURATION_TIME through the ViewPagerScroller installed in the constructor.
 * CardTransformer shrinks pages as they move away from the centre.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.widget.banner.ViewPagerScroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ViewPager无限循环滚动
 */
public class ShareBanner extends ViewPager {

    private static final int MSG_WHAT = 1003;
    private int position;
    private ViewPagerScroller mPagerScroller;
    private Timer timer;
    /**
     * Delay in ms between page moves; setTime changes it, and the new value is used the next time
     * a task is scheduled.
     */
    private int SEND_TIME = 5000;
    private boolean isAutoPlay;
    private int DURATION_TIME = 800;

    public ShareBanner(Context context) {
        this(context, null);
    }

    public ShareBanner(Context content, AttributeSet set) {
        super(content, set);
        mPagerScroller = new ViewPagerScroller(content);
        // setScrollDuration installs the scroller on this pager every time it is called, so a
        // later call also re-installs it.
        setScrollDuration(DURATION_TIME);

    }
    /**
     * 设置滚动时间
     *
     * @param time ms
     */
    public void setScrollDuration(int time) {
        mPagerScroller.setScrollDuration(time);
        mPagerScroller.initViewPagerScroll(this);
    }

    /**
     * 开启轮播图的滚动
     */
    public ShareBanner startAutoPlay() {
        isAutoPlay = true;
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the old timer and dropping any queued message keeps a single chain running;
        // otherwise repeated starts would move several pages per interval.
        mHandler.removeMessages(MSG_WHAT);
        timer = new Timer();
        // The task runs once; each later step is scheduled by mHandler after it has moved the
        // page.
        timer.schedule(new WeakTimerTask(this), SEND_TIME);
        return this;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        isAutoPlay = false;
        mHandler.removeMessages(MSG_WHAT);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Holds the banner weakly, so a pending task does not keep the view alive; if the banner has
     * been collected, the task does nothing.
     */
    private class WeakTimerTask extends TimerTask {

        private WeakReference<ShareBanner> mRollPagerViewWeakReference;

        WeakTimerTask(ShareBanner mRollPagerView) {
            this.mRollPagerViewWeakReference = new WeakReference<>(mRollPagerView);
        }

        @Override
        public void run() {
            ShareBanner mRollPagerView = mRollPagerViewWeakReference.get();
            if (null != mRollPagerView) {
                // run() executes on the Timer's own thread, so the page change is handed to
                // mHandler, which runs it on the Looper that was current when the banner was
                // built.
                mRollPagerView.mHandler.sendEmptyMessage(MSG_WHAT);
            }
        }
    }

    public ShareBanner setTime(int time) {
        SEND_TIME = time;
        return this;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT) {
                // With an adapter count of 5 and current item 4, position becomes 5, equals the
                // count, and wraps to 0.
                position = getCurrentItem() + 1;
                if (position == getAdapter().getCount()) {
                    position = 0;
                }
                setCurrentItem(position);
                // Scheduling after the page change means each interval is counted from the
                // previous switch.
                timer.schedule(new WeakTimerTask(ShareBanner.this), SEND_TIME);
            }

        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false every time leaves touch events to the children; the pager handles a
        // touch in its own onTouchEvent only when no child consumes it.
        return false;
    }

    /**
     * 卡片式翻页缩放效果
     */
    public static class CardTransformer implements PageTransformer {
        private static final float MIN_SCALE = 0.94f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            float scale;
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setTranslationY((view.getHeight() * (1 - MIN_SCALE)) * -1 / 2);
            } else if (position >= -1 && position < 0) {
                scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * Math.abs(position);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationY((view.getHeight() * (1 - MIN_SCALE)) * position / 2);
            } else if (position >= 0 && position < 1) {
                scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * Math.abs(position);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationY((view.getHeight() * (1 - MIN_SCALE)) * -1 * position / 2);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setTranslationY((view.getHeight() * (1 - MIN_SCALE)) * -1 / 2);
            }
        }

    }


}
