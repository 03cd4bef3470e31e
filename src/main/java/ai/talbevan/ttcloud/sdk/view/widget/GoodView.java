/*
 * Popup window that holds one ImageView. show places it centred above an anchor, animates the
 * image up 60dp while fading it out over 800ms, and a main-thread handler dismisses the popup when
 * that time ends. The popup takes no focus and no touches, so taps reach the views beneath it.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The "+1" effect of like and collect: the given image pops up above the tapped view, rises and
 * fades out, then the popup closes.
 */
public class GoodView extends PopupWindow {

    private static final long DURATION = 800;
    private static final int DISTANCE_DP = 60;

    private final Context mContext;
    private final ImageView mImageView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mImageView = new ImageView(context);
        setContentView(mImageView);
        // The window is 90dp square: room for the 60dp rise plus 30dp for the 24dp image.
        int size = dp(DISTANCE_DP + 30);
        setWidth(size);
        setHeight(size);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = dp(24);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    public void show(View anchor) {
        // A detached anchor has no window token to show a popup against, so the call returns
        // without doing anything.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A repeat tap closes the running popup so the effect starts fresh.
        if (isShowing()) {
            dismiss();
        }
        // Centres the popup horizontally: an anchor 100px wide and a popup 270px wide give (100 -
        // 270) / 2 = -85.
        int offsetX = (anchor.getWidth() - getWidth()) / 2;
        // showAsDropDown puts the popup below the anchor; moving it up by both heights puts the
        // popup's bottom at the anchor's top.
        int offsetY = -anchor.getHeight() - getHeight();
        showAsDropDown(anchor, offsetX, offsetY);
        // Resets what the last animation left behind (raised and transparent) before starting
        // again.
        mImageView.setTranslationY(0f);
        mImageView.setAlpha(1f);
        mImageView.animate().translationY(-dp(DISTANCE_DP)).alpha(0f).setDuration(DURATION).start();
        // Drops any dismiss queued by an earlier show, so it cannot cut this one short.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, DURATION);
    }
}
