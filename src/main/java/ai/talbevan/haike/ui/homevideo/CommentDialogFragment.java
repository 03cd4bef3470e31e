/*
 * Shows a bottom-anchored dialog listing the comments on one content item page by page, and lets
 * the user post comments, reply, like, report and open commenter pages. initView builds the
 * adapter over the comments list. initData, pull-to-refresh and load-more all go through loadData,
 * which asks the presenter for a page, and the presenter answers through the CommentView
 * callbacks. Posting and replying open a SoftKeyboardDialogFragment whose send callback builds a
 * request. On success the dialog inserts a locally built row at the top and bumps the header
 * count. currentPage, replyBean and likeTargets carry state between a user action and its
 * asynchronous result.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the CommentView for its CommentPresenter, so the presenter's load, post, reply and
 * like results arrive through the overrides below; the article like, collect and follow callbacks
 * have empty bodies here.
 */
public class CommentDialogFragment extends BaseDialogFragment<CommentPresenter> implements CommentView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    private VideoCommentAdapter mAdapter;
    private List<CommentBean> comments;
    /**
     * currentPage is the page number sent by loadData; startPage stays 1 and marks the page on
     * which results replace the list and below which a failed load is not rolled back.
     */
    private int currentPage = 1;
    private int startPage = 1;
    private Context context;
    /**
     * Set by the reply tag before commentReply opens the input; both the send callback and
     * replySuccess read it later, so another reply tap before the response arrives changes what
     * replySuccess copies.
     */
    private CommentBean replyBean;
    /**
     * Stays null when the one-argument factory is used and nothing restores it, in which case
     * initData loads nothing.
     */
    private BaseSearchBean homeVideoCBean;//被评论的内容
    /**
     * Notified only after a top-level comment succeeds, not after a reply.
     */
    private CommListener commentListener;
    /**
     * Maps the adapter position at tap time to the tapped bean, so commentLikeSuccess updates that
     * bean even if a new row was inserted at the top meanwhile; a later tap at the same position
     * overwrites the entry.
     */
    private SparseArray<CommentBean> likeTargets = new SparseArray<>();

    /**
     * Both factories set fields directly on the new instance; the target item also goes into the
     * arguments, which onCreate reads when the system has recreated the dialog without it.
     */
    public static CommentDialogFragment newInstance(Context mContext) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.context = mContext;
        return fragment;
    }

    public static CommentDialogFragment newInstance(Context mContext, BaseSearchBean homeVideoCBean) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.context = mContext;
        fragment.homeVideoCBean = homeVideoCBean;
        // The key must match the one onCreate reads back.
        Bundle args = new Bundle();
        args.putSerializable("homeVideoCBean", homeVideoCBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only falls back to the arguments when the field is empty, as after the system recreates
        // the fragment; the one-argument factory sets no arguments, so the target then stays null.
        if (homeVideoCBean == null && getArguments() != null) {
            homeVideoCBean = (BaseSearchBean) getArguments().getSerializable("homeVideoCBean");
        }
        // The style is set in onCreate so it is in place before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected void initView() {
        // A null or empty count shows as zero; otherwise the server string gets the suffix, e.g.
        // "12" becomes "12条评论".
        if (homeVideoCBean != null) {
            if (TextUtils.isEmpty(homeVideoCBean.getCommentCount())) {
                tvCommentNum.setText("0条评论");
            } else {
                tvCommentNum.setText(homeVideoCBean.getCommentCount() + "条评论");
            }
        }
        comments = new ArrayList<>();
        mAdapter = new VideoCommentAdapter(comments);
        // Child clicks dispatch on the view id, and position indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean commentBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_comment_avatar_1:
                case R.id.tv_comment_name_1:
                    // The first avatar and name belong to the comment's author and open that
                    // person's page, unless StrUtils.isAuthor returns true for those identifiers.
                    if (!StrUtils.isAuthor(commentBean.getMediaType(), commentBean.getMediaId(), commentBean.getPgcId())) {
                        intoAuthor(commentBean.getMediaId(), commentBean.getPgcId(), commentBean.getMediaType());
                    }
                    break;
                case R.id.iv_comment_avatar_2:
                case R.id.tv_comment_name_2:
                    // The second avatar and name use the "to" identifiers of the party being
                    // replied to.
                    if (!StrUtils.isAuthor(commentBean.getToMediaType(), commentBean.getToMediaId(), commentBean.getToPgcId())) {
                        intoAuthor(commentBean.getToMediaId(), commentBean.getToPgcId(), commentBean.getToMediaType());
                    }
                    break;
                case R.id.tv_report:
                    // Reporting, replying and liking require user info; without it the login
                    // screen opens and the lambda returns without acting.
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    Toast.makeText(getContext(), "举报", Toast.LENGTH_SHORT).show();
                    ReportFragment.newInstance(commentBean.getContentType(), commentBean.getId(),
                            commentBean.getMediaId(), commentBean.getPgcId(), commentBean.getMediaType()).
                            show(getFragmentManager(), "comment_report");
                    break;
                case R.id.tv_comment_reply_tag:
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    // replyBean must be set before commentReply, because its send callback reads
                    // it at send time.
                    replyBean = mAdapter.getData().get(position);
                    commentReply();
                    break;
                case R.id.iv_comment_like:
                case R.id.tv_comment_like_num:
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    // Copies the comment's identifiers and its current like state into a
                    // BaseSearchBean, the shape the presenter's like call takes.
                    BaseSearchBean homeVideoC = new BaseSearchBean();
                    CommentBean dataBean = mAdapter.getData().get(position);
                    homeVideoC.setId(dataBean.getId());
                    homeVideoC.setMediaId(dataBean.getMediaId());
                    homeVideoC.setMediaType(dataBean.getMediaType());
                    homeVideoC.setContentType(dataBean.getContentType());
                    homeVideoC.setPgcId(dataBean.getPgcId());
                    homeVideoC.setUp(dataBean.isIsUp());
                    // Stored before the request so the success callback can find the bean by the
                    // position the presenter echoes back.
                    likeTargets.put(position, dataBean);
                    mPresenter.commentLike(homeVideoC, position);
                    break;
            }
        });
        rvComment.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rvComment.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting; loadCommentFail steps it back if
                // the request fails.
                currentPage++;
                loadData(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, which equals startPage, so the success callback clears
                // the old list first.
                currentPage = 1;
                loadData(currentPage);
            }
        });
    }

    @Override
    protected void initData() {
        // loadData reads the target's id and type, so nothing is requested without a target.
        if (homeVideoCBean != null) {
            loadData(currentPage);
        }
    }

    @Override
    public void loadCommentSuccess(CommentListBean commentListBean, int oPageNum) {
        // Both indicators are finished because the same callback serves refresh and load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Compares the field rather than oPageNum: page 1 replaces the list and later pages append
        // to it.
        if (currentPage == startPage) {
            comments.clear();
        }
        if (commentListBean.getData() != null && commentListBean.getData().size() > 0) {
            comments.addAll(commentListBean.getData());
            // A page of fewer than 10 items counts as the last one, e.g. 7 items disables
            // load-more. Exactly 10 keeps it on, so a total that is a multiple of 10 costs one
            // extra request, whose empty result then disables it.
            if (commentListBean.getData().size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // comments is the list given to the adapter's constructor and is changed in place, so the
        // whole adapter is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCommentFail(boolean isSuccess) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // With nothing shown, an empty view replaces the list, state 1 when isSuccess is true and
        // 2 otherwise. Its click retries with whatever currentPage holds at click time, which is 1
        // after the reset below.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(getActivity(), isSuccess ? 1 : 2,
                    rvComment, mAdapter).setOnClickListener(v -> {
                loadData(currentPage);
            });
            currentPage = 1;
        } else {
            // With rows already shown, the load-more step is undone, so the next load-more asks
            // for the same page again: a failed page 3 goes back to 2, and the next attempt
            // requests 3.
            if (currentPage > startPage) {
                currentPage--;
            }
            mAdapter.loadMoreFail();
        }
    }

    private void intoAuthor(String meidiaId, String pgcId, String meidiaType) {
        JumpUtils.intoPersonPage(mActivity, meidiaId, pgcId, meidiaType);
    }

    /**
     * The parameter shadows the field. All four switches are on, and the page goes out both as a
     * string and as an int that the presenter returns as oPageNum.
     */
    private void loadData(int currentPage) {
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.countSwitch = true;
        mPresenter.loadComments(baseSwitch, "CT010", String.valueOf(currentPage), homeVideoCBean.getId(), "",
                homeVideoCBean.getContentType(), currentPage);
    }

    @Override
    public void commentSuccess(PublishCommentBean commentBean) {
        Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
        // The header count is kept locally: str2int parses the stored string and one is added,
        // e.g. "12" becomes "13".
        int num = DataFilteringUtils.str2int(homeVideoCBean.getCommentCount());
        homeVideoCBean.setCommentCount((num + 1) + "");
        if (homeVideoCBean != null) {
            if (TextUtils.isEmpty(homeVideoCBean.getCommentCount())) {
                tvCommentNum.setText("0条评论");
            } else {
                tvCommentNum.setText(homeVideoCBean.getCommentCount() + "条评论");
            }
        }
        // A null response still updates the count but inserts no row.
        if (commentBean == null) return;
        // Builds the row from the logged-in user's profile plus the response, so the new comment
        // shows without reloading the list.
        CommentBean dataBean = new CommentBean();
        dataBean.setMediaId(MyInfoManager.getUserInfo().getMediaId());
        dataBean.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
        dataBean.setMediaIdentificationType(commentBean.getFromIsIdentification());
        dataBean.setMediaName(MyInfoManager.getUserInfo().getName());
        dataBean.setCreateTimeStamp(commentBean.getCreateTime() + "");
        dataBean.setContent(commentBean.getContent());
        dataBean.setContentType("CT010");
        dataBean.setMediaName(MyInfoManager.getUserInfo().getName());
        dataBean.setRelatedId(commentBean.getRelatedId());
        dataBean.setMediaType(commentBean.getMediaType());
        dataBean.setId(commentBean.getId());
        dataBean.setMediaType(commentBean.getMediaType());
        // The new comment goes in at the top and the list scrolls there; the listener then hears
        // of it and the refresh layout is made visible.
        mAdapter.addData(0, dataBean);
        rvComment.scrollToPosition(0);
        if (commentListener != null) {
            commentListener.commendSuccess();
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentFail() {
    }

    @Override
    public void articleLikeSuccess(boolean isLike) {

    }

    @Override
    public void articleLikeFail(boolean isLike) {

    }

    @Override
    public void articleCollectSuccess(boolean isCollect) {

    }

    @Override
    public void articleCollectFail(boolean isCollect) {

    }

    @Override
    public void commentLikeSuccess(boolean isLike, int position) {
        // Applies the result to the stored bean, setting its like state and moving its count by
        // one, e.g. 5 becomes 6 on a like and 6 becomes 5 on an unlike.
        UIUtils.showToast(isLike ? "点赞成功" : "已取消点赞");
        CommentBean mCMS5 = likeTargets.get(position);
        mCMS5.setIsUp(isLike);
        if (isLike) {
            mCMS5.setUpCount(mCMS5.getUpCount() + 1);
        } else {
            mCMS5.setUpCount(mCMS5.getUpCount() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentLikeFail() {

    }

    @Override
    public void followSuccess(long followId, int followType) {

    }

    @Override
    public void followFail(long followId, int followType) {

    }

    @Override
    public void replySuccess(ReplyCommentBean replyComment) {
        // The toast comes before the null checks, so it shows even when the response carries no
        // data.
        Toast.makeText(getContext(), "回复成功", Toast.LENGTH_SHORT).show();
        CommentBean dataBean = new CommentBean();
        if (replyComment == null) return;
        ReplyCommentBean.DataBean data = replyComment.getData();
        if (data == null) {
            return;
        }
        dataBean.setMediaId(MyInfoManager.getUserInfo().getMediaId());
        dataBean.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
        // The reply row takes the display fields of the replied-to item from replyBean and its
        // identifiers from the response, with content type "CT013".
        dataBean.setMediaIdentificationType(replyBean.getMediaIdentificationType());
        dataBean.setMediaName(MyInfoManager.getUserInfo().getName());
        dataBean.setCreateTimeStamp(data.getCreateTime() + "");
        dataBean.setContent(data.getContent());
        dataBean.setMediaType(data.getMediaType());
        dataBean.setPgcId(data.getPgcId());
        dataBean.setContentType("CT013");
        dataBean.setToContent(replyBean.getContent());
        dataBean.setToMediaIcon(replyBean.getMediaIcon());
        dataBean.setToMediaIdentificationType(replyBean.getMediaIdentificationType());
        dataBean.setToMediaName(replyBean.getMediaName());
        dataBean.setCommentId(data.getCommentId());
        dataBean.setId(data.getId());
        dataBean.setToMediaId(data.getToMediaId());
        dataBean.setToPgcId(data.getToPgcId());
        dataBean.setToMediaType(data.getToMediaType());
        // A reply also raises the header count by one, but unlike a top-level comment it does not
        // notify commentListener.
        int num = DataFilteringUtils.str2int(homeVideoCBean.getCommentCount());
        homeVideoCBean.setCommentCount((num + 1) + "");
        if (homeVideoCBean != null) {
            if (TextUtils.isEmpty(homeVideoCBean.getCommentCount())) {
                tvCommentNum.setText("0条评论");
            } else {
                tvCommentNum.setText(homeVideoCBean.getCommentCount() + "条评论");
            }
        }
        mAdapter.addData(0, dataBean);
        rvComment.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void replyFail() {
        Toast.makeText(getContext(), "回复失败,请重试", Toast.LENGTH_SHORT).show();
    }


    /**
     * The close button dismisses the dialog; the comment bar opens the text input with a send
     * handler.
     */
    @OnClick({R.id.iv_close, R.id.tv_comment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_comment:
                SoftKeyboardDialogFragment softKeyboardDialogFragment = SoftKeyboardDialogFragment.newInstance(getContext());
                softKeyboardDialogFragment.setOnSendClickListener(new SoftKeyboardDialogFragment.OnSendClickListener() {
                    @Override
                    public void send(String text) {
                        // Posting is allowed only with a target whose comment switch is null or
                        // "1" and whose audit status is null or "AUDIT-01". A blocked item shows a
                        // message for AUDIT-03, AUDIT-00 or AUDIT-02, and the generic dialog
                        // otherwise; for example, switch "0" with AUDIT-01 gets the generic
                        // dialog.
                        if (homeVideoCBean != null && (homeVideoCBean.getCommentSwitch() == null
                                || (homeVideoCBean.getCommentSwitch() != null && homeVideoCBean.getCommentSwitch().equals("1"))) &&
                                (homeVideoCBean.getAuditStatus() == null || (homeVideoCBean.getAuditStatus() != null && homeVideoCBean.getAuditStatus().equals("AUDIT-01")))) {
                            // Emptiness is checked only after the permission check, so a blocked
                            // item shows its block message even for empty text.
                            if (TextUtils.isEmpty(text)) {
                                UIUtils.showToast("评论内容不能为空");
                                return;
                            }
                            CommentRequestBean articles = new CommentRequestBean();
                            articles.setContent(text);
                            articles.setContentType(homeVideoCBean.getContentType());
                            if (homeVideoCBean == null) return;
                            articles.setRelatedId(homeVideoCBean.getId());
                            articles.setRelatedType(homeVideoCBean.getContentType());
                            articles.setRelatedTitle(homeVideoCBean.getTitle());
                            // Only the first cover image is sent, and only when the list has one.
                            if (homeVideoCBean.getCover() != null && homeVideoCBean.getCover().size() > 0) {
                                articles.setRelatedCover(homeVideoCBean.getCover().get(0));
                            }
                            // Location is optional: when the utility returns one, its coordinates
                            // and the address converted from them go into the request.
                            Location locationss = UNBDLocationUtil.getInstance().getLocations(getActivity());
                            if (locationss != null) {
                                articles.setLongitude(locationss.getLongitude());
                                articles.setLatitude(locationss.getLatitude());
                                String address = UNBDLocationUtil.getInstance().convertAddress(getActivity(), locationss.getLatitude(), locationss.getLongitude());
                                articles.setAddress(address);
                            }
                            articles.setRelatedMediaId(homeVideoCBean.getMediaId());
                            articles.setRelatedMediaType(homeVideoCBean.getMediaType());
                            articles.setRelatedPgcId(homeVideoCBean.getPgcId());
                            // The author flag is 1 when StrUtils.isUser returns true for the
                            // target, else 0.
                            articles.setIsAuthor(StrUtils.isUser(homeVideoCBean) ? 1 : 0);
                            mPresenter.articleComment(articles);
                        } else if (homeVideoCBean != null && homeVideoCBean.getAuditStatus() != null && homeVideoCBean.getAuditStatus().equals("AUDIT-03")) {
                            UIUtils.showToast("此内容是草稿不能发表评论");
                        } else if (homeVideoCBean != null && homeVideoCBean.getAuditStatus() != null && homeVideoCBean.getAuditStatus().equals("AUDIT-00")) {
                            UIUtils.showToast("此内容审核中不能发表评论");
                        } else if (homeVideoCBean != null && homeVideoCBean.getAuditStatus() != null && homeVideoCBean.getAuditStatus().equals("AUDIT-02")) {
                            UIUtils.showToast("此内容审核未通过不能发表评论");
                        } else {
                            SelectDialog.newInstance("当前内容不支持评论", "知道了", null).show(getChildFragmentManager(), "select1");
                        }
                    }
                });
                softKeyboardDialogFragment.show(getChildFragmentManager(), "soft_keyboard");
                break;
        }
    }


    /**
     * Opens the input for a reply to replyBean. Unlike a top-level comment, the send path checks
     * only for a target and non-empty text, not the comment switch or audit status.
     */
    public void commentReply() {
        SoftKeyboardDialogFragment softKeyboardDialogFragment = SoftKeyboardDialogFragment.newInstance(getContext());
        softKeyboardDialogFragment.setOnSendClickListener(new SoftKeyboardDialogFragment.OnSendClickListener() {
            @Override
            public void send(String text) {
                if (homeVideoCBean == null) return;
                if (TextUtils.isEmpty(text)) {
                    UIUtils.showToast("回复内容不能为空");
                    return;
                }
                CommentRequestBean comment = new CommentRequestBean();
                comment.setContent(text);
                comment.setContentType(homeVideoCBean.getContentType());
                if (homeVideoCBean == null) return;
                // Replying to a "CT010" item uses its id as commentId with an empty parent.
                // Replying to anything else uses the commentId that item carries and its own id as
                // parentId, so replies keep pointing at the same root comment.
                if (replyBean.getContentType().equals("CT010")) {//回复的评论
                    comment.setCommentId(replyBean.getId());
                    comment.setParentId("");
                } else {
                    comment.setCommentId(replyBean.getCommentId());
                    comment.setParentId(replyBean.getId());
                }
                comment.setIsAuthor(StrUtils.isUser(homeVideoCBean) ? 1 : 0);
                comment.setRelatedId(homeVideoCBean.getId());
                comment.setRelatedTitle(homeVideoCBean.getTitle());
                if (homeVideoCBean.getCover() != null && homeVideoCBean.getCover().size() > 0) {
                    comment.setRelatedCover(homeVideoCBean.getCover().get(0));
                }
                // Location is attached the same optional way as for top-level comments.
                Location locations = UNBDLocationUtil.getInstance().getLocations(getActivity());
                if (locations != null) {
                    comment.setLongitude(locations.getLongitude());
                    comment.setLatitude(locations.getLatitude());
                    String address = UNBDLocationUtil.getInstance().convertAddress(getActivity(), locations.getLatitude(), locations.getLongitude());
                    comment.setAddress(address);
                }
                comment.setRelatedMediaId(homeVideoCBean.getMediaId());
                comment.setRelatedMediaType(homeVideoCBean.getMediaType());
                comment.setToPgcId(replyBean.getPgcId());//被回复的pgcid
                comment.setToMediaId(replyBean.getMediaId());//被回复的mediaid
                comment.setToMediaType(replyBean.getMediaType());//被回复的meidaType
                comment.setRelatedPgcId(homeVideoCBean.getPgcId());//文章的pgcid
                comment.setToMediaName(replyBean.getMediaName());
                comment.setToContent(replyBean.getContent());//被回复的内容
                mPresenter.commentReply(comment);
            }
        });
        softKeyboardDialogFragment.show(getFragmentManager(), "soft_keyboard");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, once the dialog's window exists; without a window it
        // keeps its defaults.
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        //取得屏幕尺寸
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕的宽度
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //窗口宽度为屏幕宽度，高度为屏幕的3/4，停靠底部
        params.width = screenWidth;
        // Full screen width, three quarters of the height, docked at the bottom, e.g. a 1080×2400
        // screen gives a 1080×1800 window.
        params.height = screenHeight * 3 / 4;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /**
     * Callback for hosts that need to know a top-level comment was posted.
     */
    public interface CommListener {
        void commendSuccess();
    }

    /**
     * Returns the fragment so it can be chained onto newInstance.
     */
    public CommentDialogFragment setCommentListener(CommListener commentListener) {
        this.commentListener = commentListener;
        return this;
    }
}
