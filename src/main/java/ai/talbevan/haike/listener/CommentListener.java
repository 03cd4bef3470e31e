/*
 * Callback, not an ActionListener, for deleting a comment at a position or submitting comment
 * content for one.
 */
package ai.talbevan.haike.listener;

import ai.talbevan.haike.bean.PublishCommentBean;

public interface CommentListener {
    void deleteComment(int position);
    void comment(PublishCommentBean content, int position);
}
