/*
 * Renders CommentBean items of the TYPE_ARTICLE_COMMENT view type into item_vieo_comment rows.
 * Each row shows the author's avatar, identity tag, name, relative time and text. For any content
 * type other than "CT010", the row also shows a reply block with the other user's avatar, tag,
 * name and text. Below that come the like count and state, a report button that is hidden when
 * StrUtils.isAuthor holds, and child views registered for the host's child-click listener.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评论列表
 */
public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    public VideoCommentAdapter(List<CommentBean> data) {
        super(data);
        // Only this item type is mapped to a layout, and convert's switch fills rows of this type
        // alone.
        addItemType(BaseDataBean.TYPE_ARTICLE_COMMENT, R.layout.item_vieo_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_ARTICLE_COMMENT:
                GlideUtils.loadRound(mContext, item.getMediaIcon(), (ImageView) helper.getView(R.id.iv_comment_avatar_1));
                helper.addOnClickListener(R.id.iv_comment_avatar_1);
                helper.setImageResource(R.id.iv_comment_avatar_tag_1, UIUtils.getAuthorTag(Integer.valueOf(item.getMediaIdentificationType())));
                helper.setText(R.id.tv_comment_name_1, item.getMediaName());
                helper.addOnClickListener(R.id.tv_comment_name_1);
                ((TextView)helper.getView(R.id.tv_comment_name_1)).setTypeface(AppManager.typeface85);
                // Long.parseLong needs a decimal string; a missing or non-numeric timestamp
                // throws, and that fails the bind.
                helper.setText(R.id.tv_comment_time, UIUtils.getPublishTime(Long.parseLong(item.getCreateTimeStamp())));
                helper.setText(R.id.tv_comment_content_1, item.getContent());
                ((TextView)helper.getView(R.id.tv_comment_content_1)).setTypeface(AppManager.typeface35);
                // A content type of "CT010" hides the reply block; getContentType must not be
                // null, because equals is called on it.
                if (item.getContentType().equals("CT010")) {
                    // In setGone, false means GONE and true means VISIBLE, so these two calls hide
                    // the reply block.
                    helper.setGone(R.id.group_reply,false);
                    helper.setGone(R.id.tv_comment_name_3,false);
                }else {
                    helper.setGone(R.id.group_reply,true);
                    helper.setGone(R.id.tv_comment_name_3,true);
                    // tv_comment_name_3 and tv_comment_name_2 both show the reply target's name.
                    helper.setText(R.id.tv_comment_name_3, item.getToMediaName());
                    ((TextView)helper.getView(R.id.tv_comment_name_3)).setTypeface(AppManager.typeface85);
                    GlideUtils.loadRound(mContext, item.getToMediaIcon(), (ImageView) helper.getView(R.id.iv_comment_avatar_2));
                    helper.addOnClickListener(R.id.iv_comment_avatar_2);
                    helper.setImageResource(R.id.iv_comment_avatar_tag_2, UIUtils.getAuthorTag(Integer.valueOf(item.getToMediaIdentificationType())));
                    helper.setText(R.id.tv_comment_name_2, item.getToMediaName());
                    helper.addOnClickListener(R.id.tv_comment_name_2);
                    ((TextView)helper.getView(R.id.tv_comment_name_2)).setTypeface(AppManager.typeface85);
                    helper.setText(R.id.tv_comment_content_2, item.getToContent());
                    ((TextView)helper.getView(R.id.tv_comment_content_2)).setTypeface(AppManager.typeface35);
                }
                helper.setText(R.id.tv_comment_like_num, UIUtils.getPvNum(item.getUpCount()));
                // The selected state lets a selector drawable or colour on the count follow
                // whether the user has liked the comment.
                helper.getView(R.id.tv_comment_like_num).setSelected(item.isIsUp());
                if (item.isIsUp()){
                    helper.setImageResource(R.id.iv_comment_like,R.drawable.icon_like_liebiao_c);
                }else {
                    helper.setImageResource(R.id.iv_comment_like,R.drawable.icon_like_liebiao_g);
                }
                // The report button is visible only when StrUtils.isAuthor returns false for this
                // comment's media type, media id and pgc id.
                helper.setGone(R.id.tv_report, !StrUtils.isAuthor(item.getMediaType(),item.getMediaId(),item.getPgcId()));
                // Click targets are registered on every bind, so recycled rows keep them.
                helper.addOnClickListener(R.id.tv_comment_like_num);
                helper.addOnClickListener(R.id.iv_comment_like);
                helper.addOnClickListener(R.id.tv_comment_reply_tag);
                helper.addOnClickListener(R.id.tv_report);
                break;
        }

    }

}
