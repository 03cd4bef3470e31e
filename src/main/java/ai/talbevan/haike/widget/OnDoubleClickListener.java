package ai.talbevan.haike.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 视频画面的手势：single tap, long press, and double tap with the tap position (for the like
 * animation). The touch is consumed.
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private final MyClickCallBack callBack;
    private GestureDetector detector;

    public OnDoubleClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (callBack != null) {
                        callBack.oneClick();
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (callBack != null) {
                        callBack.doubleClick((int) e.getRawX(), (int) e.getRawY());
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (callBack != null) {
                        callBack.longClick();
                    }
                }
            });
        }
        detector.onTouchEvent(event);
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void longClick();

        /**
         * @param rawX raw x of the second tap on screen
         * @param rawY raw y of the second tap on screen
         */
        void doubleClick(int rawX, int rawY);
    }
}
