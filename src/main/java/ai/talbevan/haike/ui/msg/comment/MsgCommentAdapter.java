/*
 * Binds each comment notification into an item_msg_comment row: the sender's badge, name and
 * avatar, the time and text, then one of two lower blocks chosen by content type. Rows with
 * content type CT010 show the commented source: cover, title, media name and video length. Every
 * other row shows the current user's avatar, badge and name, with the reply text, or the comment
 * text when there is no reply. Taps on the avatar, name, source block, comment block and reply
 * icon are registered as child clicks, so the hosting fragment's item-child listener handles them.
 */
package ai.talbevan.haike.ui.msg.comment;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgCommentAdapter extends BaseMultiItemQuickAdapter<MessageCountBean, BaseViewHolder> {
    /**
     * The list may be null; BaseQuickAdapter then starts with an empty list, which is how the
     * fragment builds it before pages are added through addData.
     */
    public MsgCommentAdapter(List<MessageCountBean> data) {
        super(data);
        // Only one view type is registered: TYPE_MSG_COMMENT maps to item_msg_comment.
        addItemType(BaseDataBean.TYPE_MSG_COMMENT, R.layout.item_msg_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCountBean item) {
        // The switch has a single case, so a row of any other view type is left unbound.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_COMMENT:
                helper.addOnClickListener(R.id.iv_msg_comment_avatar_1);
                helper.setImageResource(R.id.iv_msg_comment_avatar_tag_1, UIUtils.getAuthorTag(item.getFromIsIdentification()));
                // A "pgc" sender shows the PGC name and avatar, and any other media type shows the
                // user name and avatar; equals is called on the media type, so it must not be
                // null.
                if (item.getFromMediaType().equals("pgc")) {
                    helper.setText(R.id.tv_msg_comment_name_1, item.getFromPgcName());
                    GlideUtils.loadRound(mContext, item.getFromPgcAvatar(), (ImageView) helper.getView(R.id.iv_msg_comment_avatar_1));
                } else {
                    helper.setText(R.id.tv_msg_comment_name_1, item.getFromUserName());
                    GlideUtils.loadRound(mContext, item.getFromUserAvatar(), (ImageView) helper.getView(R.id.iv_msg_comment_avatar_1));
                }
                helper.addOnClickListener(R.id.tv_msg_comment_name_1);
                helper.setText(R.id.tv_msg_comment_time, UIUtils.getPublishTime(item.getSendTime()));
                helper.setText(R.id.tv_msg_comment_content_1, item.getContent());
                ((TextView) helper.getView(R.id.tv_msg_comment_content_1)).setTypeface(AppManager.typeface35);
                // CT010 rows show the source block and hide the reply block, and the else branch
                // does the reverse; both are set on every bind so a recycled row never keeps the
                // other layout.
                if (item.getContentType().equals("CT010")){
                    // CT003 and CT008 sources get the "commented on my video" label, and any other
                    // CT010 source gets the plain "commented on me" label.
                    if (item.getSourceContentType().equals("CT003")||item.getSourceContentType().equals("CT008")){
                        helper.setText(R.id.tv_msg_comment_tag,"评论了我的视频");
                    }else {
                        helper.setText(R.id.tv_msg_comment_tag,"评论了我");
                    }
                    helper.setGone(R.id.ll_msg_comment_article, true);
                    helper.addOnClickListener(R.id.ll_msg_comment_article);
                    helper.setGone(R.id.ll_msg_comment_comment, false);
                    GlideUtils.load(mContext, item.getSourceCover(), (ImageView) helper.getView(R.id.iv_msg_comment_article_cover), 4);
                    helper.setText(R.id.tv_msg_comment_article_title, item.getSourceTitle());
                    helper.setText(R.id.tv_msg_comment_article_name, item.getSourceMediaName());
                    // A present video length must be a decimal string for Long.parseLong; a null
                    // or empty value writes "" so a recycled row shows no stale length.
                    if (!TextUtils.isEmpty(item.getSourceVideoLength())){
                        helper.setText(R.id.tv_msg_comment_article_video_time, UIUtils.getPublishTime(Long.parseLong(item.getSourceVideoLength())));
                    }else {
                        helper.setText(R.id.tv_msg_comment_article_video_time, "");
                    }
                }else {
                    // Non-CT010 rows are labelled "replied to me" and show the current user's
                    // details below.
                    helper.setText(R.id.tv_msg_comment_tag,"回复了我");
                    helper.setGone(R.id.ll_msg_comment_article, false);
                    helper.setGone(R.id.ll_msg_comment_comment, true);
                    helper.addOnClickListener(R.id.ll_msg_comment_comment);
                    // The current user's info is read from MyInfoManager on each bind;
                    // getIdentificationType must be a numeric string for Integer.parseInt.
                    GlideUtils.loadRound(mContext, MyInfoManager.getUserInfo().getIcon(), (ImageView) helper.getView(R.id.iv_msg_comment_avatar_2));
                    helper.setImageResource(R.id.iv_msg_comment_avatar_tag_2, UIUtils.getAuthorTag(Integer.parseInt(MyInfoManager.getUserInfo().getIdentificationType())));
                    helper.setText(R.id.tv_msg_comment_name_2, MyInfoManager.getUserInfo().getName());
                    // The comment content is used when the reply content is null or empty.
                    if (!TextUtils.isEmpty(item.getReplyContent())){
                        helper.setText(R.id.tv_msg_comment_content_2, item.getReplyContent());
                    }else {
                        helper.setText(R.id.tv_msg_comment_content_2, item.getCommentContent());
                    }
                    ((TextView) helper.getView(R.id.tv_msg_comment_content_2)).setTypeface(AppManager.typeface35);
                }
                // The reply icon is registered in both branches, so every row can open the reply
                // dialog.
                helper.addOnClickListener(R.id.iv_msg_comment_reply);
                break;
        }
    }
}
