/*
 * Once a RecyclerView scroll settles, picks which visible row counts as the play position and
 * stores it for getPosition. With two rows visible it compares how much of each row's video is on
 * screen, unless the first row has the cl_person id. With one row it takes that row, and with
 * three or more it takes the second. The list must use a LinearLayoutManager, and in the two-row
 * case any row other than cl_person must hold a DynamicViewHolder.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.home.DynamicViewHolder;
import ai.talbevan.haike.widget.AttentionJzvdstd;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollAutoPlayListener extends RecyclerView.OnScrollListener {

    private int playPosition;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs only after scrolling has stopped, so positions are read from the final layout.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The cast assumes a LinearLayoutManager; any other manager type throws
        // ClassCastException.
        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearManager == null) {
            return;
        }
        int firstItemPosition = linearManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearManager.findLastVisibleItemPosition();
        View playView = null;
        AttentionJzvdstd jzvdStd = null;
        if ((lastItemPosition - firstItemPosition) == 1) {
            View firstView = recyclerView.getChildAt(0);
            playView = recyclerView.getChildAt(1);
            // A first row with the cl_person id takes no part in the video comparison, so the
            // second row wins outright.
            if (firstView.getId() == R.id.cl_person) {
                playPosition = lastItemPosition;
            } else {
                DynamicViewHolder firstHolder = (DynamicViewHolder) recyclerView.getChildViewHolder(firstView);
                AttentionJzvdstd firstVideo = firstHolder.getVideoView();
                DynamicViewHolder lastHolder = (DynamicViewHolder) recyclerView.getChildViewHolder(playView);
                AttentionJzvdstd lastVideo = lastHolder.getVideoView();
                // the choice between the two videos is made here, so skip the fallback lookup below
                playView = null;
                Rect rect1 = new Rect();
                boolean firstVisable = firstVideo.getLocalVisibleRect(rect1);
                Rect rect2 = new Rect();
                boolean lastVisable = lastVideo.getLocalVisibleRect(rect2);
                if (firstVisable && lastVisable) {
                    // Compares visible heights. For example, if the first video shows 120 px and
                    // the second 300 px, 120 < 300 picks the second; equal heights pick the first.
                    int offset1 = rect1.bottom - rect1.top;
                    int offset2 = rect2.bottom - rect2.top;
                    if (offset1 < offset2) {
                        playPosition = lastItemPosition;
                        jzvdStd = lastVideo;
                    } else {
                        playPosition = firstItemPosition;
                        jzvdStd = firstVideo;
                    }
                } else if (!firstVisable) {
                    if (lastVisable) {
                        playPosition = lastItemPosition;
                        jzvdStd = lastVideo;
                    } else {
                        // Neither video is on screen, so playPosition keeps its previous value.
                        jzvdStd = null;
                    }
                } else {
                    playPosition = firstItemPosition;
                    jzvdStd = firstVideo;
                }
            }
        } else if ((lastItemPosition - firstItemPosition) == 0) {
            playView = recyclerView.getChildAt(0);
            playPosition = firstItemPosition;
        } else {
            // With three or more rows visible the second child is chosen; for example, first 4 and
            // last 6 give position 5.
            playView = recyclerView.getChildAt(1);
            playPosition = firstItemPosition + 1;
        }

        // Looks up the player from the chosen row in the one-row, three-or-more-row and cl_person
        // cases. A row whose holder is not a DynamicViewHolder leaves it null.
        if (jzvdStd == null && playView != null && recyclerView.getChildViewHolder(playView) instanceof DynamicViewHolder){
                jzvdStd = ((DynamicViewHolder)recyclerView.getChildViewHolder(playView)).getVideoView();
        }

        if (jzvdStd != null) {
            if (jzvdStd.jzDataSource == null || (jzvdStd.state == 5) || (jzvdStd.state == 1) || (jzvdStd.getIsLive())) {
                return;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * Returns the last position chosen, or 0 before any scroll has settled.
     */
    public int getPosition() {
        return playPosition;
    }
}
