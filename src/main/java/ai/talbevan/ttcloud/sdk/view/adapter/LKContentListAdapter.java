/*
 * Binds comment rows the same way as ContentListAdapter, but uses its own item layout and loads
 * the round avatar through GlideUtils.loadRound. refreshTopData puts the current user's new
 * comment at the top, refreshData replaces the list and loadMoreData appends to it. Each of them
 * redraws all rows.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

public class LKContentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public LKContentListAdapter() {
        // The adapter starts with no data and fills mData through the methods below.
        super(R.layout.bbn_lk_item_comment, null);
    }

    /**
     * 刷新结果栏新增评论数据
     * @param comment
     */
    public void refreshTopData(Comment comment) {
        User user = ContextHolder.getUser();// 获取当前用户信息，使新发的评论展示该用户信息
        comment.userNick = user.getNick();
        comment.userIcon = user.getAvatar_url();

        // Position 0 is used so a newly posted comment appears first, above the older ones.
        mData.add(0,comment);
        notifyDataSetChanged();
    }

    /**
     * 刷新结果栏数据
     * @param data
     */
    public void refreshData(List<Comment> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * 加载更多结果栏数据
     * @param data
     */
    public void loadMoreData(List<Comment> data) {
        // Adds the next page after the items already shown. Rows already in the list are not
        // checked, so a page loaded twice shows twice.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // A null avatar URL or time becomes "", so formatting and loading never see null.
        String u_logo = item.userIcon == null ? "" : item.userIcon;
        String commentTime = item.commentTime == null ? "" : item.commentTime;
        String showPubTime = TimeUtil.getNiceDate(TimeUtil.getStrTime(commentTime));

        int commentNum = item.commentNum;
        // 加载圆形头像
        GlideUtils.loadRound(u_logo, (ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_user_nick, String.valueOf(item.userNick));
        helper.setText(R.id.tv_time, String.valueOf(showPubTime));
        // A count of 2 shows "2回复". Zero or less shows only "回复".
        if (commentNum > 0){
            helper.setText(R.id.tv_reply, commentNum + "回复");
        }else{
            helper.setText(R.id.tv_reply, "回复");
        }

        String childUserNick = item.childUserNick;
        String childCommentContent = item.childCommentContent;
        // A quoted reply is added when either child field has text. The child nickname, when
        // present, is shown in blue as "@nick", and every piece of user text is HTML-escaped
        // before Html.fromHtml reads it.
        if(TextUtils.isEmpty(childCommentContent) && TextUtils.isEmpty(childUserNick)){
            helper.setText(R.id.tv_content, String.valueOf(item.content));
        }else {
            helper.setText(R.id.tv_content, Html.fromHtml(
                    TextUtils.htmlEncode(String.valueOf(item.content)) + " //"
                            + (TextUtils.isEmpty(childUserNick) ? "" : "<font color='#215a94'>@" + TextUtils.htmlEncode(childUserNick) + "</font>")
                            + "：" + TextUtils.htmlEncode(String.valueOf(childCommentContent))));
        }
    }
}
