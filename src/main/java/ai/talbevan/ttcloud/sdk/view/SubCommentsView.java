/*
 * Contract for a sub-comment panel. It receives loaded replies with a total, the end of a
 * load-more, a pinned top comment and newly posted replies. It also exposes controls for show,
 * dismiss, scroll-to-top, sliding, touch and a status listener.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.view.widget.SubCommentsWidget;

import java.util.List;

public interface SubCommentsView {
    void loadSuccess(List<Comment> comments, int total);

    void loadMoreComplete();

    void clearData();

    void renderTop(Comment top);

    void postSuccess(Comment comment);

    boolean isShow();

    void show();

    void moveToTop();

    void dismiss();

    boolean isSlidingEnabled();

    void setSlidingEnabled(boolean slidingEnabled);

    void setEnabled(boolean enabled);

    void setOutsideTouchable(boolean touchable);

    void setOnStatusListener(SubCommentsWidget.onStatusListener onStatusListener);
}
