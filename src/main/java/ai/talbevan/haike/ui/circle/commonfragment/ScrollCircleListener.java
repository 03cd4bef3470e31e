/*
 * Hides per-item ll_circle views and an optional publish button while a list scrolls, then brings
 * them back once it stops. During scrolling, the ll_circle of each visited child goes invisible.
 * When the list settles, only the first child's ll_circle is shown, with a fade-in. If no button
 * was passed to setPublishView, only the item views are touched.
 */
package ai.talbevan.haike.ui.circle.commonfragment;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.TipAnimate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

public class ScrollCircleListener extends RecyclerView.OnScrollListener {


    /**
     * This stays null until setPublishView is called, and both callbacks check for null before
     * touching it.
     */
    private ImageView ivPublish;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (ivPublish != null) {
                ivPublish.setVisibility(View.VISIBLE);
            }
            // getChildAt counts attached children, not adapter positions. Worked example: first =
            // 3 and last = 6 give last - first = 3, so children 0 to 2 are visited. Child 0 fades
            // in, and children 1 and 2 are set invisible.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = 0; i < (lastPosition - firstPosition); i++) {
                View view = layoutManager.getChildAt(i).findViewById(R.id.ll_circle);
                // A child without ll_circle ends the pass, leaving any later children as they
                // were.
                if (view == null) {
                    return;
                }
                if (i == 0) {
                    view.setVisibility(View.VISIBLE);
                    TipAnimate.fadeIn(view);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setPublishView(ImageView ivpublish) {
        ivPublish = ivpublish;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //视频滑动由播放变停止
        Jzvd.goOnPlayOnPause();
        if (ivPublish != null) {
            ivPublish.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // The NO_POSITION check skips the loop for an empty list. With first = 3 and last = 6, the
        // loop visits children 0 to 3, one more than the idle pass.
        for (int i = 0; firstPosition != RecyclerView.NO_POSITION && i <= (lastPosition - firstPosition); i++) {
            View view = layoutManager.getChildAt(i).findViewById(R.id.ll_circle);
            if (view == null) {
                return;
            }
            view.setVisibility(View.INVISIBLE);
        }
    }
}
