/*
 * Tracks foreground and background changes of the app from activity lifecycle callbacks. When a
 * resume follows a background state, tracker.foreground is called at once. A pause schedules a
 * check CHECK_DELAY ms later that calls tracker.background, unless a resume removes that check
 * first. Every pause and resume also reports an exit or enter timestamp to the tracker. The
 * no-argument Handler binds to the constructing thread's Looper.
 */
package com.jallario.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.jallario.sdk.tools.Logy;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class FiredataCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * A grace period in milliseconds. Switching activities pauses one and resumes the next within
     * this window, so no background is reported.
     */
    public static final int CHECK_DELAY = 500;
    public static final String TAG = "com.jallario.Callbacks";
    private static final String NULLMSG = "Need to initialize with Tracker instance";
    private Tracker tracker = null;

    private Runnable check;
    private Handler mHandler;

    private boolean mIsForeground;
    private boolean mPaused;

    public FiredataCallbacks (Tracker tracker) {
        mHandler = new Handler();

        mIsForeground = false;
        mPaused = true;
        // With a null tracker, each callback logs an error and returns without doing anything.
        if (tracker == null) {
            Logy.e(TAG, NULLMSG);
        } else {
            this.tracker = tracker;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (tracker == null) {
            Logy.e(TAG, NULLMSG);
            return;
        }
        mPaused = true;

        // A pending check is removed before a new one is posted, so only one check is queued at a
        // time.
        if (check != null) {
            mHandler.removeCallbacks(check);
        }

        mHandler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Reports background only while still marked foreground, so a later repeat of the
                // check does nothing.
                if (mIsForeground && mPaused) {
                    mIsForeground = false;
                    tracker.background();
                }
            }
        }, CHECK_DELAY);

        // 关键在此, 准备离开(background)的Activity
        tracker.onExitForeground(getCurrentTimeMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (tracker == null) {
            Logy.e(TAG, NULLMSG);
            return;
        }
        mPaused = true;

        // True on the first resume, because mIsForeground starts out false.
        boolean wasBackground = !mIsForeground;
        mIsForeground = true;

        // Cancels the background check posted by the previous pause, so switching between
        // activities never reports background.
        if (check != null)
            mHandler.removeCallbacks(check);

        if (wasBackground){
            tracker.foreground();
        }

        // 关键在此, 准备开始(resume)的Activity
        tracker.onEnterForeground(getCurrentTimeMillis());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The time source for the enter and exit timestamps; subclasses can override it.
     */
    protected long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
