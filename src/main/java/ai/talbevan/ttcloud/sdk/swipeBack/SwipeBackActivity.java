package ai.talbevan.ttcloud.sdk.swipeBack;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that closes when swiped from its left edge to the right: a drag that starts within the
 * edge strip moves the content with the finger, and letting go past a third of the width
 * finishes the activity (otherwise the content slides back).
 */
public class SwipeBackActivity extends AppCompatActivity {

    private static final float EDGE_DP = 24f;

    private boolean mDragging;
    private float mDownX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDragging = mDownX <= edge;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && content != null) {
                    content.setTranslationX(Math.max(0f, ev.getRawX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float moved = ev.getRawX() - mDownX;
                    if (content != null) {
                        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                                && moved > content.getWidth() / 3f) {
                            finish();
                        } else {
                            content.animate().translationX(0f).setDuration(150).start();
                        }
                    }
                    if (Math.abs(moved) >= ViewConfiguration.get(this).getScaledTouchSlop()) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
