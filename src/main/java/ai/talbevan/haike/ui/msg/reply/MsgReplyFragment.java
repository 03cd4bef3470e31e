/*
 * Shows a full-screen dialog for replying to one message-list entry. The entry is passed in
 * through newInstance, and its sender name becomes the input hint. The send button combines the
 * trimmed text with the entry's source, author and target fields into a CommentRequestBean and
 * hands it to MsgReplyPresenter. The button then stays unclickable until the view hears back:
 * replySuccess closes the dialog, and replyFail re-enables the button and shows a toast. The back
 * icon closes the dialog without sending.
 */
package ai.talbevan.haike.ui.msg.reply;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.widget.MyFontTextView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

public class MsgReplyFragment extends BaseDialogFragment<MsgReplyPresenter> implements MsgReplyView {

    @BindView(R.id.ic_msg_reply_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.tv_msg_reply_send)
    MyFontTextView sendBtn;
    @BindView(R.id.et_msg_reply)
    EditText replyEdit;

    /**
     * The entry being replied to, set only by newInstance and held as a plain field rather than in
     * the fragment arguments; initView and the send handler both read it.
     */
    private MessageCountBean msgCommentBean;


    public static MsgReplyFragment newInstance(MessageCountBean msgCommentBean) {
        MsgReplyFragment fragment = new MsgReplyFragment();
        fragment.msgCommentBean = msgCommentBean;
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_reply;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the dialog window exists by this point; a transparent background plus
        // MATCH_PARENT in both directions lets the layout fill the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Android requires requestFeature before the window's content is added, so the no-title
        // flag is requested at this early stage rather than in initView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected MsgReplyPresenter createPresenter() {
        return new MsgReplyPresenter();
    }

    @Override
    protected void initView() {
        // Builds the hint as "回复" followed by the sender's name, so newInstance must have been
        // given a non-null entry before the view is set up.
        replyEdit.setHint("回复" + msgCommentBean.getFromUserName());
    }

    @Override
    protected void setListener() {

    }


    @OnClick({R.id.ic_msg_reply_back, R.id.tv_msg_reply_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_reply_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_msg_reply_send:
                // A field that is empty after trimming is rejected here. The same trimmed text is
                // copied into the request.
                if (TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
                    UIUtils.showToast("回复内容不能为空");
                    return;
                }
                CommentRequestBean bean = new CommentRequestBean();
                bean.setContent(replyEdit.getText().toString().trim());
                bean.setContentType(msgCommentBean.getSourceContentType());//内容code 通过消息列表 实体类获取
                if (msgCommentBean == null) {
                    return;
                }
                // Chooses which codes identify the reply target: for content type "CT010" the
                // entry's content code is the comment id and no parent id is set; for any other
                // type the comment code is the id and the content code becomes the parent id.
                // getContentType() must be non-null for equals to run.
                if (msgCommentBean.getContentType().equals("CT010")) {
                    bean.setCommentId(msgCommentBean.getContentCode());
                } else {
                    bean.setCommentId(msgCommentBean.getCommentCode());
                    bean.setParentId(msgCommentBean.getContentCode());
                }

                // 当前用户是被回复内容的作者时为 1
                bean.setIsAuthor((msgCommentBean.getSourceMediaType() != null
                        && msgCommentBean.getSourceMediaType().equals("ugc")
                        && MyInfoManager.getUserInfo().getMediaType().equals("ugc")
                        && msgCommentBean.getSourceMediaId() != null
                        && msgCommentBean.getSourceMediaId().equals(MyInfoManager.getUserInfo().getMediaId()))
                        || msgCommentBean.getSourceMediaType() != null
                        && msgCommentBean.getSourceMediaType().equals("pgc")
                        && MyInfoManager.getUserInfo().getMediaType().equals("pgc")
                        && msgCommentBean.getSourceMediaId() != null
                        && msgCommentBean.getSourceMediaId().equals(MyInfoManager.getUserInfo().getMediaId()) ? 1 : 0);

                bean.setRelatedId(msgCommentBean.getSourceContentCode());
                bean.setRelatedTitle(msgCommentBean.getSourceTitle());
                // The cover is copied only when present; otherwise the request keeps whatever
                // default CommentRequestBean has.
                if (msgCommentBean.getSourceCover() != null) {
                    bean.setRelatedCover(msgCommentBean.getSourceCover());
                }


                // Location is optional: when no fix is returned, longitude, latitude and address
                // all stay unset, and when there is one the address is converted from that same
                // fix.
                Location locations = UNBDLocationUtil.getInstance().getLocations(getActivity());
                if (locations != null) {
                    bean.setLongitude(locations.getLongitude());
                    bean.setLatitude(locations.getLatitude());
                    bean.setAddress(UNBDLocationUtil.getInstance().convertAddress(getActivity(), locations.getLatitude(), locations.getLongitude()));
                }

                bean.setRelatedMediaId(msgCommentBean.getSourceMediaId());//消息列表字段
                bean.setRelatedMediaType(msgCommentBean.getSourceMediaType());//消息列表字段
                bean.setToPgcId(msgCommentBean.getFromPgcId());//评论人 pgcid
                bean.setToMediaId(msgCommentBean.getFromMediaId()); //评论人 mediaid
                bean.setToMediaType(msgCommentBean.getFromMediaType()); //评论人 mediatype
                bean.setRelatedPgcId(msgCommentBean.getSourcePgcId());//消息列表字段 当前内容pgcid
                bean.setToMediaName(msgCommentBean.getFromUserName()); // 评论人 @ 回复名
                bean.setToContent(msgCommentBean.getContent()); //@内容
                // Disabling the button right after handing over the request blocks duplicate sends
                // while it is in flight; replyFail is where it becomes clickable again.
                mPresenter.commentReply(bean);
                sendBtn.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void replyFail() {
        // Makes the send button clickable again so the user can retry with the text still in the
        // field.
        sendBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void replySuccess() {
        // Closes the dialog with dismissAllowingStateLoss, which does not throw if the fragment
        // state has already been saved.
        dismissAllowingStateLoss();
    }
}
