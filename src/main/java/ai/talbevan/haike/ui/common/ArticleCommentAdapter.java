package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.utils.ConstantUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Comment list of an article, image-text or live page. A plain comment (content type "CT010")
 * shows only the commenter; a reply also shows the user and text it answers. Avatar, name,
 * like, reply and report clicks go to the owner's item-child click listener.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ArticleCommentAdapter(List<CommentBean> data) {
        super(R.layout.item_article_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        GlideUtils.loadRound(mContext, item.getMediaIcon(), helper.getView(R.id.iv_comment_avatar_1));
        helper.setImageResource(R.id.iv_comment_avatar_tag_1, UIUtils.getAuthorTag(item.getMediaIdentificationType()));
        helper.setText(R.id.tv_comment_name_1, StrUtils.setString(item.getMediaName()));
        ((TextView) helper.getView(R.id.tv_comment_name_1)).setTypeface(AppManager.typeface85);
        helper.setText(R.id.tv_comment_time, UIUtils.getPublishTime(item.getCreateTimeStamp()));
        helper.setText(R.id.tv_comment_content_1, StrUtils.setString(item.getContent()));
        ((TextView) helper.getView(R.id.tv_comment_content_1)).setTypeface(AppManager.typeface35);

        // A comment without a type is shown like a plain comment.
        if (item.getContentType() == null || ConstantUtils.TYPE_COMMENT.equals(item.getContentType())) {
            helper.setGone(R.id.group_reply, false);
        } else {
            helper.setGone(R.id.group_reply, true);
            GlideUtils.loadRound(mContext, item.getToMediaIcon(), helper.getView(R.id.iv_comment_avatar_2));
            helper.setImageResource(R.id.iv_comment_avatar_tag_2, UIUtils.getAuthorTag(item.getToMediaIdentificationType()));
            helper.setText(R.id.tv_comment_name_2, StrUtils.setString(item.getToMediaName()));
            ((TextView) helper.getView(R.id.tv_comment_name_2)).setTypeface(AppManager.typeface85);
            helper.setText(R.id.tv_comment_content_2, StrUtils.setString(item.getToContent()));
            ((TextView) helper.getView(R.id.tv_comment_content_2)).setTypeface(AppManager.typeface35);
        }

        helper.setText(R.id.tv_comment_like_num, UIUtils.getPvNum(item.getUpCount()));
        helper.getView(R.id.tv_comment_like_num).setSelected(item.isIsUp());
        // Nobody reports their own comment.
        helper.setGone(R.id.iv_comment_report, !StrUtils.isAuthor(item.getMediaType(), item.getMediaId(), item.getPgcId()));

        helper.addOnClickListener(R.id.iv_comment_avatar_1);
        helper.addOnClickListener(R.id.tv_comment_name_1);
        helper.addOnClickListener(R.id.iv_comment_avatar_2);
        helper.addOnClickListener(R.id.tv_comment_name_2);
        helper.addOnClickListener(R.id.tv_comment_like_num);
        helper.addOnClickListener(R.id.iv_comment_reply);
        helper.addOnClickListener(R.id.iv_comment_report);
    }
}
