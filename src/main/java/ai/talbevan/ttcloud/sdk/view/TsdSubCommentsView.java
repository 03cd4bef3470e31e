/*
 * Contract for a reply list over raw CommentEntity data: set the adapter, notify changes, scroll
 * to top, open a reply input for a position and show the reply count.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.data.entity.CommentEntity;

import android.content.Context;

import java.util.List;

public interface TsdSubCommentsView  {
    void renderListView();
    void setAdapter(List<CommentEntity> commentEntitys);
    void notifyChanged();
    Context context();
    void moveToTop();
    void showInputDialog(int position, CommentEntity commentEntity);
    void renderReplyNum(int num);
}
