package ai.talbevan.ttcloud.sdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Calls onMultipleClick once the view was clicked the given number of times, each click within
 * the interval of the one before.
 */
public abstract class OnMultipleClickListener implements View.OnClickListener {

    private final int mClicks;
    private final long mInterval;
    private int mCount;
    private long mLastClick;

    public OnMultipleClickListener(int clicks, long interval) {
        mClicks = clicks;
        mInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        mCount = now - mLastClick <= mInterval ? mCount + 1 : 1;
        mLastClick = now;
        if (mCount >= mClicks) {
            mCount = 0;
            onMultipleClick(v);
        }
    }

    public abstract void onMultipleClick(View v);
}
