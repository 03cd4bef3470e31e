/*
 * Extends the pull-to-refresh layout to handle touches while its second-level header is open.
 * dispatchTouchEvent records where a touch went down and lets an upward drag pull the open second
 * level back. On release, an upward swipe of more than 100 pixels is reported through the listener
 * given to setTouchLisnter. Every event still reaches the parent layout afterwards. Callers can
 * also animate the spinner to a chosen height or close the second level at once.
 */
package ai.talbevan.haike.widget.smartrefresh;

import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.utils.LogShow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RecommendSmartRefresh extends SmartRefreshLayout {

    private float downX;
    /**
     * Y coordinate of the last ACTION_DOWN, used by later move and up events of the same gesture.
     */
    private float downY;
    private IAdapterListener iAdapterListener;

    public RecommendSmartRefresh(Context context) {
        //必须调用父类的构造方法
        super(context);
    }

    public RecommendSmartRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        return super.animSpinner(endSpinner, startDelay, interpolator, duration);
    }

    //改为public
    public ValueAnimator animSpinner(int endSpinner) {
        LogShow.d("目前状态=="+mState);
        return animSpinner(endSpinner, 0, mReboundInterpolator, mReboundDuration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的坐标
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves while the second level is open and the touch began above
                // mFloorOpenLayoutRate.
                if (mState == RefreshState.TwoLevel && downY < mFloorOpenLayoutRate) {
                    int heightMove = (int) (ev.getY() - downY);
                    // Downward drags are clamped to zero, so the spinner can only shrink; e.g.
                    // downY 200 and y 150 give -50, moving the spinner to mFloorOpenLayoutRate -
                    // 50.
                    float moveByY = heightMove <= 0 ? heightMove : 0;
                    Log.d("test", "====move===" + heightMove + "===downY===" + downY + "===floorHeight===" + mFloorOpenLayoutRate + "===rate===" + mFloorOpenLayoutRate);
                    mKernel.moveSpinner((int) (mFloorOpenLayoutRate + moveByY), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float ey = ev.getY();
                float disY = ey - downY;
                // A lift 100 pixels or more above the down point fires onClick(0, null), if a
                // listener is set.
                if (disY < -100 && mState == RefreshState.TwoLevel) {
                    if (null != iAdapterListener) {
                        iAdapterListener.onClick(0, null);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchLisnter(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
    }

    public void finishTwoLevelNoAnim() {

        // Drops the spinner to 0 with no animation and resets the state to None.
        mKernel.moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
    }
}
