/*
 * Text view that starts hidden. show slides it in from one height above; after SHOW_TIME a queued
 * Runnable slides it back up and sets it GONE. The handler and that Runnable are the shared state,
 * and show and detach both clear a pending hide first.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tip bar at the top of a feed ("又更新了12条内容"): show slides the text in, and it hides again
 * after two seconds.
 */
public class TipView extends AppCompatTextView {

    /**
     * Milliseconds a tip stays on screen before the hide starts.
     */
    private static final long SHOW_TIME = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            // GONE is set only when the 200ms slide-out ends, so the view keeps its space while it
            // moves.
            animate().translationY(-getHeight()).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }).start();
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Default colours apply only when the XML attributes gave no background; a styled
        // background keeps the style's text colour.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#d6e9f8"));
            setTextColor(Color.parseColor("#187cdc"));
        }
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(View.GONE);
    }

    public void show(String tip) {
        // Cancels a pending hide so a second tip gets a full two seconds from now.
        mHandler.removeCallbacks(mHide);
        setText(tip);
        setVisibility(View.VISIBLE);
        setTranslationY(-getHeight());
        animate().translationY(0f).setDuration(200).start();
        mHandler.postDelayed(mHide, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the Runnable stops the hide from animating a view that has already left the
        // window.
        mHandler.removeCallbacks(mHide);
        super.onDetachedFromWindow();
    }
}
