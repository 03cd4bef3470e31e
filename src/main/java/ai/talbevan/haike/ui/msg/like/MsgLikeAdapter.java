/*
 * Binds each like-notification row to the item_msg_like layout, which is the only view type
 * registered. convert first fills in who liked it: avatar, name, badge and time. It then picks one
 * of three cards from the item's codes. A like on a comment or reply shows the comment card with
 * the current user's profile, and a like on content shows the video card or the topic card by
 * source content type. Clickable child views are registered here so the owning screen's
 * child-click listener receives their clicks.
 */
package ai.talbevan.haike.ui.msg.like;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.MessageLikeCountBean;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgLikeAdapter extends BaseMultiItemQuickAdapter<MessageLikeCountBean, BaseViewHolder> {

    public MsgLikeAdapter(List<MessageLikeCountBean> data) {
        super(data);
        // Only rows whose item type is TYPE_MSG_LIKE get a layout, and the switch in convert
        // likewise renders nothing for other types.
        addItemType(BaseDataBean.TYPE_MSG_LIKE, R.layout.item_msg_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageLikeCountBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_LIKE:
                String fromMediaType = item.getFromMediaType();
                // When the media type is empty or null, neither branch runs, and this row's avatar
                // and name are not set.
                if (!TextUtils.isEmpty(fromMediaType)) {
                    // Items whose type is "pgc" take the name and avatar from the pgc fields; any
                    // other non-empty type uses the user fields.
                    if (fromMediaType.equals("pgc")) {
                        String fromPgcName = item.getFromPgcName();
                        String avatarUrl = item.getFromPgcAvatar();
                        GlideUtils.loadRound(mContext, avatarUrl, (ImageView) helper.getView(R.id.iv_msg_like_avatar_1));
                        helper.setText(R.id.tv_msg_like_name_1, fromPgcName);
                    } else {
                        String fromUserName = item.getFromUserName();
                        String avatarUrl = item.getFromUserAvatar();
                        GlideUtils.loadRound(mContext, avatarUrl, (ImageView) helper.getView(R.id.iv_msg_like_avatar_1));
                        helper.setText(R.id.tv_msg_like_name_1, fromUserName);
                    }
                }

                helper.addOnClickListener(R.id.iv_msg_like_avatar_1);
                // The badge image is chosen from the liker's identification value by
                // UIUtils.getAuthorTag.
                helper.setImageResource(R.id.iv_msg_like_avatar_tag_1, UIUtils.getAuthorTag(item.getFromIsIdentification()));
                helper.addOnClickListener(R.id.tv_msg_like_name_1);
                helper.setText(R.id.tv_msg_like_time, UIUtils.getPublishTime(item.getSendTime()));
                // With neither a comment code nor a reply code, the like targets the content
                // itself; if either code is present, the like targets a comment.
                if (item.getCommentCode() == null && item.getReplyCode() == null) {
                    // Types CT003 and CT008 get the video card: it is the only card made visible,
                    // and it is filled with the cover, the title and the current user's name.
                    if ("CT003".equals(item.getSourceContentType()) || "CT008".equals(item.getSourceContentType())) {
                        helper.setText(R.id.tv_msg_like_tag, "赞了我的视频");
                        helper.setGone(R.id.ll_msg_like_comment, false);
                        helper.setGone(R.id.ll_msg_like_article, true);
                        helper.setGone(R.id.ll_msg_like_img_txt, false);
                        helper.addOnClickListener(R.id.ll_msg_like_article);
                        GlideUtils.load(mContext, item.getSourceCover(), (ImageView) helper.getView(R.id.iv_msg_like_article_cover), 4);
                        helper.setText(R.id.tv_msg_like_article_title, item.getSourceTitle());
                        helper.setText(R.id.tv_msg_like_article_name, MyInfoManager.getUserInfo().getName());
                        // The length string must parse as a long. When it is absent, the length
                        // text is cleared.
                        if (item.getSourceVideoLength() != null) {
                            helper.setText(R.id.tv_msg_like_article_video_time, UIUtils.getLiveLength(Long.parseLong(item.getSourceVideoLength())));
                        } else {
                            helper.setText(R.id.tv_msg_like_article_video_time, "");
                        }
                    } else if ("CT006".equals(item.getSourceContentType())) {
                        helper.setText(R.id.tv_msg_like_tag, "赞了我参与的该话题内容");
                        helper.setGone(R.id.ll_msg_like_comment, false);
                        helper.setGone(R.id.ll_msg_like_article, false);
                        helper.setGone(R.id.ll_msg_like_img_txt, true);
                        helper.addOnClickListener(R.id.ll_msg_like_img_txt);
                        GlideUtils.load(mContext, item.getSourceCover(), (ImageView) helper.getView(R.id.iv_msg_like_img_txt_img), 4);
                        helper.setText(R.id.tv_msg_like_img_txt_title, "#" + item.getSourceTitle() + "#");
                    }
                } else {
                    helper.setText(R.id.tv_msg_like_tag, "赞了我的评论");
                    helper.setGone(R.id.ll_msg_like_comment, true);
                    helper.setGone(R.id.ll_msg_like_article, false);
                    helper.setGone(R.id.ll_msg_like_img_txt, false);
                    helper.addOnClickListener(R.id.ll_msg_like_comment);
                    GlideUtils.loadRound(mContext, MyInfoManager.getUserInfo().getIcon(), (ImageView) helper.getView(R.id.iv_msg_like_avatar_2));
                    // The current user's identification type is held as a string and must parse as
                    // an int, since Integer.parseInt throws otherwise.
                    helper.setImageResource(R.id.iv_msg_like_avatar_tag_2, UIUtils.getAuthorTag(Integer.parseInt(MyInfoManager.getUserInfo().getIdentificationType())));
                    helper.setText(R.id.tv_msg_like_name_2, MyInfoManager.getUserInfo().getName());
                    // A reply code takes priority: when both a reply code and a comment code are
                    // set, the reply content is shown rather than the comment content.
                    if (item.getReplyCode() != null) {
                        helper.setText(R.id.tv_msg_like_content_2, item.getReplyContent());
                    } else
                        helper.setText(R.id.tv_msg_like_content_2, item.getCommentContent());
                }
                break;
            default:
                break;
        }
    }
}
