/*
 * Turns raw touches into single-tap and double-tap callbacks through one GestureDetector. The
 * detector is built from the context of the first view touched. Every event goes through the
 * detector.
 */
package ai.talbevan.haike.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 单击 / 双击监听（频道标题）：reports a confirmed single tap and a double tap. The touch is not
 * consumed, so the view's own click still happens.
 */
public class DoubleClickListener implements View.OnTouchListener {

    private final MyClickCallBack callBack;
    private GestureDetector detector;

    public DoubleClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector is built on the first touch because its context comes from the view. Later
        // touches, even on other views, reuse it.
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A null callback is allowed: taps are still detected but nothing is reported.
                    if (callBack != null) {
                        callBack.oneClick();
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (callBack != null) {
                        callBack.doubleClick();
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);
        // With false, the rest of a gesture reaches this listener only if the view's own
        // onTouchEvent takes the down event, as a clickable view does.
        return false;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
