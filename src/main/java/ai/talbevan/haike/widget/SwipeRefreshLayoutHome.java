package ai.talbevan.haike.widget;

import ai.talbevan.haike.ui.home.HomeFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 首页全屏视频的下拉刷新：a pull starts a refresh only while the first video is the one on screen.
 */
public class SwipeRefreshLayoutHome extends SwipeRefreshLayout {

    private HomeFragment homeFragment;

    public SwipeRefreshLayoutHome(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (homeFragment != null && homeFragment.getViewpagerIndex() != 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
