/*
 * Callbacks for a reply thread: the parent comment, pages of replies, a failed page and a newly
 * posted reply.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Comment;

import java.util.List;

/**
 * One comment with its replies.
 */
public interface SecondCommentView extends LoadDataView {
    void showData(Comment comment);

    void loadCommentListSuccess(List<Comment> comments, int loadType);

    void loadCommentListFail();

    void postCommentSuccess(Comment comment);
}
