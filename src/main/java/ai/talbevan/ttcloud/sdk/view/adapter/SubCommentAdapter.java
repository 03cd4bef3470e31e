/*
 * Binds replies under a comment to one row layout showing avatar, nickname, time and text, where a
 * reply to another reply quotes its parent inline. The list is replaced by refreshData, extended
 * by loadMoreData and given a locally posted reply at the top by refreshTopData; each redraws all
 * rows.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

public class SubCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public SubCommentAdapter( List<Comment> data) {
        super(R.layout.tsd_item_sub_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        // Null fields become empty strings, so setText, Glide and the time helpers receive ""
        // instead of null.
        String imgUrl = comment.userIcon == null ? "" : comment.userIcon;
        String userNick = comment.userNick == null ? "" : comment.userNick;
        String parentNick = comment.parentNick == null ? "" : comment.parentNick;
        String content = comment.content == null ? "" : comment.content;
        String parentCommentContent = comment.parentCommentContent == null ? "" : comment.parentCommentContent;
        String commentTime = TimeUtil.getNiceDate(TimeUtil.getStrTime(comment.commentTime == null ? "" : comment.commentTime));

        //如果有回复的话，如果没有回复，就不用拼成这样了
        if (TextUtils.isEmpty(parentCommentContent)) {
            // With no parent text the row shows the content alone; otherwise it reads content
            // //@parentNick：parent text with the nickname in blue, e.g. "Yes" replying to user2's
            // "Go?" shows Yes //@user2：Go?.
            holder.setText(R.id.tv_content, (content));
        } else {
            // 用户输入的文本先转义，避免被当作HTML解析
            holder.setText(R.id.tv_content, Html.fromHtml(TextUtils.htmlEncode(content) + " //" + "<font color='#215a94'>@" + TextUtils.htmlEncode(parentNick) + "</font>" + "：" + TextUtils.htmlEncode(parentCommentContent)));
        }
        Glide.with(ContextHolder.getContext()).load(imgUrl).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_user_nick, userNick);
        holder.setText(R.id.tv_time, commentTime);
    }

    public void refreshTopData(Comment comment) {
        // The current user's nick and avatar overwrite the comment's, so the new reply shows as
        // the poster's without a reload; index 0 puts it above older replies.
        User user = ContextHolder.getUser();
        comment.userNick = user.getNick();
        comment.userIcon = user.getAvatar_url();
        mData.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Comment> newses) {
        // Replaces every row; loadMoreData below appends instead.
        mData.clear();
        mData.addAll(newses);
        notifyDataSetChanged();
    }

    /**
     * 加载更多 评论
     */
    public void loadMoreData(List<Comment> newses) {
        mData.addAll(newses);
        notifyDataSetChanged();
    }


}
