/*
 * Extends the two-level header so the opened floor height can be set from outside, and forwards
 * each state change to the wrapped refresh header. The header fades out while the second level
 * opens and fades back in when it finishes.
 */
package ai.talbevan.haike.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public class RecommendTwoLevelHeader extends TwoLevelHeader {
    public RecommendTwoLevelHeader(Context context) {
        super(context);
    }

    public RecommendTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloorOpenLayoutRate(float mFloorOpenLayoutRate) {
        this.mFloorOpenLayoutRate = mFloorOpenLayoutRate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            OnStateChangedListener headerListener = mRefreshHeader;
            // With floor refresh disabled, ReleaseToRefresh is passed on as PullDownToRefresh, so
            // the wrapped header keeps its pull-down state.
            if (newState == RefreshState.ReleaseToRefresh && !mEnableFloorRefresh) {// for TwoLevel
                newState = RefreshState.PullDownToRefresh;
            }
            headerListener.onStateChanged(refreshLayout, oldState, newState);

            switch (newState) {
                case TwoLevelReleased:
                    // Skips the fade when the wrapped header is this view itself, which would hide
                    // the whole second level.
                    if (mRefreshHeader.getView() != this) {
                        mRefreshHeader.getView().animate().alpha(0).setDuration(mFloorDuration / 2);
                    }
                    if (mRefreshKernel != null) {
                        // Opens the second level when no listener is set, otherwise passes the
                        // listener's onTwoLevel result to startTwoLevel.
                        mRefreshKernel.startTwoLevel(mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout));
                    }
                    break;

                case PullDownToRefresh://直接下拉
                    // Restores a header left fully transparent by an earlier second-level open.
                    if (mRefreshHeader.getView().getAlpha() == 0 && mRefreshHeader.getView() != this) {
                        mRefreshHeader.getView().setAlpha(1);
                    }
                    break;

                case TwoLevelFinish:
                    if (mRefreshHeader.getView() != this) {
                        mRefreshHeader.getView().animate().alpha(1).setDuration(mFloorDuration / 2);
                    }
                    break;
            }
        }
    }
}
