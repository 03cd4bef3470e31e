package ai.talbevan.haike.widget;

import ai.talbevan.haike.ui.home.VideoDetailsActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 视频详情页的下拉刷新：no pull is taken while the page is closing, so a refresh never starts on a
 * screen that is going away.
 */
public class SwipeRefreshLayoutVideoDetial extends SwipeRefreshLayout {

    private VideoDetailsActivity videoDetailsActivity;

    public SwipeRefreshLayoutVideoDetial(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutVideoDetial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoDetailsActivity(VideoDetailsActivity videoDetailsActivity) {
        this.videoDetailsActivity = videoDetailsActivity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (videoDetailsActivity != null && videoDetailsActivity.isFinishing()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
