/*
 * Binds one comment per row: a round avatar, the nickname, the time, a reply count, and the
 * content with an optional quoted child reply. The comment list comes from BaseQuickAdapter as
 * mData, starting with no data. refreshTopData puts one item at the top, refreshData replaces the
 * whole list and loadMoreData adds items at the end. Each of them then redraws every row with
 * notifyDataSetChanged.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

public class ContentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Round-crop options shared by every avatar load in this adapter.
     */
    private RequestOptions options = RequestOptions.circleCropTransform();

    public ContentListAdapter() {
        super(R.layout.tsd_adapter_content, null);
    }

    /**
     * 刷新结果栏新增评论数据
     * @param comment
     */
    public void refreshTopData(Comment comment) {
        // Copies the current user's nickname and avatar onto the comment passed in, so a comment
        // just posted shows its author. Index 0 puts it at the top of the list.
        User user = ContextHolder.getUser();
        comment.userNick = user.getNick();
        comment.userIcon = user.getAvatar_url();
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
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // A null icon or time becomes "" before it is loaded or formatted.
        String u_logo = item.userIcon == null ? "" : item.userIcon;
        String commentTime = item.commentTime == null ? "" : item.commentTime;
        String showPubTime = TimeUtil.getNiceDate(TimeUtil.getStrTime(commentTime));

        int commentNum = item.commentNum;
        // 加载圆形头像
        Glide.with(ContextHolder.getContext()).load(u_logo)
                .apply(options.error(R.drawable.tsd_def_avatar)).into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_user_nick, String.valueOf(item.userNick));
        helper.setText(R.id.tv_time, String.valueOf(showPubTime));
        // A positive count is put before the label, for example 3 gives "3回复". Zero or a negative
        // count shows only "回复".
        if (commentNum > 0){
            helper.setText(R.id.tv_reply, commentNum + "回复");
        }else{
            helper.setText(R.id.tv_reply, "回复");
        }

        String childUserNick = item.childUserNick;
        String childCommentContent = item.childCommentContent;
        // With no child nickname and no child content, the plain content is shown. Otherwise the
        // row is built as HTML: the escaped content, " //", an optional blue "@nick", "：", then
        // the escaped child content. For example, "hi" with child "bob"/"ok" shows "hi //@bob：ok".
        // The htmlEncode calls make user text such as "<b>" show as written instead of being read
        // as markup.
        if(TextUtils.isEmpty(childCommentContent) && TextUtils.isEmpty(childUserNick)){
            helper.setText(R.id.tv_content, String.valueOf(item.content));
        }else {
            helper.setText(R.id.tv_content, Html.fromHtml(
                    TextUtils.htmlEncode(String.valueOf(item.content)) + " //"
                            + (TextUtils.isEmpty(childUserNick) ? "" : "<font color='#215a94'>@" + TextUtils.htmlEncode(childUserNick) + "</font>") + "："
                            + TextUtils.htmlEncode(String.valueOf(childCommentContent))));
        }
    }
}
