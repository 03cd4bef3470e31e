/*
 * A bottom-sheet dialog that offers share targets (Weibo, WeChat moments, WeChat friend, QQ,
 * Qzone) and actions on one piece of content: report, blacklist, like, collect, comment, save, not
 * interested, delete and copy link. A caller creates it with newInstance and sets flags through
 * chained setters before showing it. initView and setListener read those flags once to pick which
 * rows, buttons, labels and icons appear. onViewClicked handles each click: share buttons check
 * the client app and the review status, share through ShareManager, log statistics and notify the
 * listener, while action buttons usually check login and pass a type string to ShareClickListener.
 * Nearly every successful path dismisses the dialog.
 */
package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.HomeVideoCBean;
import ai.talbevan.haike.bean.LiveRoomBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.ui.author.BlackNameFragment;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ShareManager;
import ai.talbevan.haike.utils.SystemUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on BaseDialogFragment with a MorePresenter from createPresenter, and implements the
 * MoreView callbacks; only shareSuccess and shareFail do anything with them.
 */
public class MoreShareFragment extends BaseDialogFragment<MorePresenter> implements MoreView {

    @BindView(R.id.hs_top)
    HorizontalScrollView hsTop;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_un_interest)
    TextView tv_un_interest;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * When true, initView hides the bottom action row and the divider so that only share targets
     * remain.
     */
    private boolean onlyShare = false;
    private boolean isBlackName = false;
    private boolean isCollect = false;
    private boolean isLike = false;
    private boolean showUnInterest = false;
    /**
     * Conversation mode hides the top share scroller and divider and forces the blacklist and
     * report entries to show, whatever onlyShare is.
     */
    private boolean isConversation = false;

    /**
     * Content being shared or acted on. Most click branches read it directly, so it should always
     * be supplied through newInstance.
     */
    private ShareBean shareBean;

    /**
     * Keys matching the constants below; setListener passes it to setBottomVisible to reveal the
     * matching bottom entries.
     */
    private List<String> mShareList;
    /**
     * Receives one of the action constants, a platform label after a share, or whatever string
     * BlackNameFragment reports.
     */
    private ShareClickListener shareClickListener;
    private String channelName;
    /**
     * Decides which statistics call a share logs: baseSearchBean wins when set, then
     * liveDetailBean, and otherwise shareBean alone.
     */
    private BaseSearchBean baseSearchBean;
    private LiveRoomBean.DataBean liveDetailBean;

    /**
     * These keys do double duty: they are the entries expected in mShareList and also the type
     * strings that onViewClicked hands to shareClick. BLACKNAME is used only for visibility.
     */
    public static final String REPORT = "report";
    public static final String COMMENT = "comment";
    public static final String LIKE = "like";
    public static final String COLLECT = "collect";
    public static final String SAVE = "save";
    public static final String UNINTEREST = "unInterest";
    public static final String BLACKNAME = "blackName";
    public static final String DELETE = "delete";

    /**
     * Stores the bean in an instance field rather than in the arguments Bundle.
     */
    public static MoreShareFragment newInstance(ShareBean shareBean) {
        MoreShareFragment moreShareFragment = new MoreShareFragment();
        moreShareFragment.shareBean = shareBean;
        return moreShareFragment;
    }

    /**
     * Same as the one-argument factory, but also records a channel name.
     */
    public static MoreShareFragment newInstance(ShareBean shareBean,String channelName) {
        MoreShareFragment moreShareFragment = new MoreShareFragment();
        moreShareFragment.shareBean = shareBean;
        moreShareFragment.channelName=channelName;
        return moreShareFragment;
    }

    /**
     * Each setter returns this so calls can be chained. They need to run before the dialog is
     * shown, because initView and setListener read the values only once.
     */
    public MoreShareFragment setOnlyShare(boolean onlyShare) {
        this.onlyShare = onlyShare;
        return this;
    }

    public MoreShareFragment setIsConversation(boolean isConversation) {
        this.isConversation = isConversation;
        return this;
    }

    public MoreShareFragment setBlackName(boolean blackName) {
        isBlackName = blackName;
        return this;
    }

    public MoreShareFragment setShowUnInterest(boolean showUnInterest) {
        this.showUnInterest = showUnInterest;
        return this;
    }

    public MoreShareFragment setShareList(List<String> shareList) {
        mShareList = shareList;
        return this;
    }

    public MoreShareFragment isCollect(boolean isCollect) {
        this.isCollect = isCollect;
        return this;
    }

    public MoreShareFragment isLike(boolean isLike) {
        this.isLike = isLike;
        return this;
    }

    public MoreShareFragment setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        return this;
    }

    public MoreShareFragment setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
        return this;
    }

    public MoreShareFragment setLiveDetailBean(LiveRoomBean.DataBean liveDetailBean) {
        this.liveDetailBean = liveDetailBean;
        return this;
    }

    /**
     * Callback for the actions chosen in this dialog; type is an action constant, a platform label
     * or a blacklist result.
     */
    public interface ShareClickListener {
        void shareClick(String type);
    }

    /**
     * Early returns in the branches below leave the dialog open, for example a missing client app,
     * a review block or a pending permission request. Every other path dismisses it.
     */
    @OnClick({R.id.tv_wb, R.id.tv_friend, R.id.tv_wx, R.id.tv_qq, R.id.tv_qq_zcon, R.id.tv_un_interest, R.id.tv_comment,
            R.id.tv_collect, R.id.tv_save, R.id.tv_report, R.id.tv_like, R.id.tv_black, R.id.tv_delete, R.id.tv_more_cancel, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                // Logged-out users go to login. Otherwise an article report is preferred, and an
                // author report is the fallback with a fixed content type and id. The dialog is
                // dismissed in every case, even when neither branch matches.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    if (shareBean != null && (shareBean.article != null && shareBean.article.articleId != null)) {
                        ReportFragment.newInstance(shareBean.article.contentType, shareBean.article.articleId, shareBean.article.mediaId, shareBean.article.pgcId, shareBean.article.mediaType).show(mActivity.getSupportFragmentManager(), "article_report");
                    } else if (shareBean != null && shareBean.author != null && shareBean.author.mediaType != null) {
                        ReportFragment.newInstance("CT001", "1", shareBean.author.mediaId, shareBean.author.pgcId, shareBean.author.mediaType).show(mActivity.getSupportFragmentManager(), "article_report");
                    }
                }
                dismissAllowingStateLoss();
                break;
            // Unlike report, this only dismisses after a login redirect or when author info
            // exists; with no author mediaType the click does nothing and the dialog stays open.
            case R.id.tv_black:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                } else if (shareBean != null && shareBean.author != null && shareBean.author.mediaType != null) {
                    // Mode 0 is used when the author is already blacklisted and mode 1 otherwise,
                    // in line with the label initView picks from the same flag.
                    if (isBlackName) {
                        BlackNameFragment.newInstance(0, shareBean.author.mediaId, shareBean.author.pgcId, shareBean.author.mediaType).setBlackNameLisnter(new BlackNameFragment.SendBalckNameLisnter() {
                            @Override
                            public void sendBlackClick(String blackName) {
                                // Runs later, from the BlackNameFragment, after this dialog has
                                // already been dismissed; the listener gets BlackNameFragment's
                                // string rather than BLACKNAME.
                                shareClickListener.shareClick(blackName);
                            }
                        }).show(mActivity.getSupportFragmentManager(), "send_blackname");
                    } else {
                        BlackNameFragment.newInstance(1, shareBean.author.mediaId, shareBean.author.pgcId, shareBean.author.mediaType).setBlackNameLisnter(new BlackNameFragment.SendBalckNameLisnter() {
                            @Override
                            public void sendBlackClick(String blackName) {
                                shareClickListener.shareClick(blackName);
                            }
                        }).show(mActivity.getSupportFragmentManager(), "send_blackname");
                    }
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_like:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    shareClickListener.shareClick(LIKE);
                }
                dismissAllowingStateLoss();
                break;
            // No login check. The confirmation dialog is shown and this dialog dismissed right
            // away; DELETE reaches the listener only if the right-hand button of the confirmation
            // is pressed.
            case R.id.tv_delete:
                SelectDialog.newInstance("确定删除已选内容？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
                    @Override
                    public void rightClick() {
                        shareClickListener.shareClick(DELETE);
                    }
                }).show(mActivity.getSupportFragmentManager(), "my_video");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_collect:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    shareClickListener.shareClick(COLLECT);
                }
                dismissAllowingStateLoss();
                break;
            // Review check: a null or empty status, or exactly "1", passes. For example "0" or
            // "AUDIT-01" shows a toast and returns without dismissing, which is stricter than the
            // copy and WeChat-friend branches.
            case R.id.tv_comment:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    String checkedStatus = null;
                    if (shareBean.article != null) {
                        checkedStatus = shareBean.article.checkedStatus;
                    }
                    if (!TextUtils.isEmpty(checkedStatus) && !"1".equals(checkedStatus)) {
                        ToastUtil.showShort("审核通过后可进行此操作");
                        return;
                    }
                    shareClickListener.shareClick(COMMENT);
                }
                dismissAllowingStateLoss();
                break;
            // Dismisses before notifying, and unlike the other actions it checks the listener for
            // null and skips the login check.
            case R.id.tv_save:
                dismissAllowingStateLoss();
                if (shareClickListener != null) {
                    shareClickListener.shareClick(SAVE);
                }
                break;
            // Uses the looser ToastShow rule, so "AUDIT-01" content can still have its articleUrl
            // copied.
            case R.id.tv_copy:
                if (!ToastShow(shareBean.article)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                SystemUtils.INSTANCE.copy(shareBean.article.articleUrl);
                ToastUtil.showShort("复制成功");
                dismissAllowingStateLoss();
                break;
            // Dismisses first, then either redirects to login or reports UNINTEREST.
            case R.id.tv_un_interest:
                dismissAllowingStateLoss();
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    shareClickListener.shareClick(UNINTEREST);
                }
                break;
            // Each share branch follows the same order: check that the client is installed, check
            // review status, share, log statistics, notify the listener, then dismiss. Only the
            // check order and platform differ.
            case R.id.tv_wb:
                if (!PhoneUtils.isSinaAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                String contentStatus = null;
                if (shareBean.article != null) {
                    contentStatus = shareBean.article.checkedStatus;
                }
                if (!TextUtils.isEmpty(contentStatus) && !"1".equals(contentStatus)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.SINA, shareBean);
                // Statistics source priority: search bean, then live room bean, then the share
                // bean itself.
                if (baseSearchBean != null) {
                    SCStatistics.shareTrack("微博", baseSearchBean, null);
                } else {
                    if (liveDetailBean != null) {
                        SCStatistics.shareTrack("微博", liveDetailBean, null);
                    } else {
                        SCStatistics.shareShareBean("微博", shareBean);
                    }
                }
                // The listener gets the platform label, not a constant, and only when the share
                // has an article.
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("新浪微博");
                }
                dismissAllowingStateLoss();
                break;
            // WeChat moments follows the same steps as Weibo, with the WeChat install check and
            // the strict review rule.
            case R.id.tv_friend:
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                String friendContentStatus = null;
                if (shareBean.article != null) {
                    friendContentStatus = shareBean.article.checkedStatus;
                }
                if (!TextUtils.isEmpty(friendContentStatus) && !"1".equals(friendContentStatus)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
                if (baseSearchBean != null) {
                    SCStatistics.shareTrack("微信朋友圈", baseSearchBean, null);
                } else {
                    if (liveDetailBean != null) {
                        SCStatistics.shareTrack("微信朋友圈", liveDetailBean, null);
                    } else {
                        SCStatistics.shareShareBean("微信朋友圈", shareBean);
                    }
                }

                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("微信朋友圈");
                }
                dismissAllowingStateLoss();

                break;
            case R.id.tv_wx:
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                // WeChat friend uses the ToastShow rule, which accepts "1" like moments, weibo,
                // QQ and Qzone, and also "AUDIT-01".
                if (!ToastShow(shareBean.article)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN, shareBean);
                if (baseSearchBean != null) {
                    SCStatistics.shareTrack("微信好友", baseSearchBean, null);
                } else {
                    if (liveDetailBean != null) {
                        SCStatistics.shareTrack("微信好友", liveDetailBean, null);
                    } else {
                        SCStatistics.shareShareBean("微信好友", shareBean);
                    }
                }
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("微信好友");
                }
                dismissAllowingStateLoss();

                break;
            // QQ adds a storage permission check after the install check. If a request is made the
            // branch returns, so the user has to tap again once permission is granted.
            case R.id.tv_qq:
                if (!PhoneUtils.isQQClientAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                if (!checkPermission()) {
                    return;
                }
                String QQContentStatus = null;
                if (shareBean.article != null) {
                    QQContentStatus = shareBean.article.checkedStatus;
                }
                if (!TextUtils.isEmpty(QQContentStatus) && !"1".equals(QQContentStatus)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.QQ, shareBean);
                if (baseSearchBean != null) {
                    SCStatistics.shareTrack("QQ好友", baseSearchBean, null);
                } else {
                    if (liveDetailBean != null) {
                        SCStatistics.shareTrack("QQ好友", liveDetailBean, null);
                    } else {
                        SCStatistics.shareShareBean("QQ好友", shareBean);
                    }
                }
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("QQ好友");
                }
                dismissAllowingStateLoss();

                break;
            // Qzone skips the client install check and relies only on the permission and review
            // checks.
            case R.id.tv_qq_zcon:
                if (!checkPermission()) {
                    return;
                }
                String QzoneContentStatus = null;
                if (shareBean.article != null) {
                    QzoneContentStatus = shareBean.article.checkedStatus;
                }
                if (!TextUtils.isEmpty(QzoneContentStatus) && !"1".equals(QzoneContentStatus)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.QZONE, shareBean);
                if (baseSearchBean != null) {
                    SCStatistics.shareTrack("QQ空间", baseSearchBean, null);
                } else {
                    if (liveDetailBean != null) {
                        SCStatistics.shareTrack("QQ空间", liveDetailBean, null);
                    } else {
                        SCStatistics.shareShareBean("QQ空间", shareBean);
                    }
                }
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("QQ空间");
                }
                dismissAllowingStateLoss();
                break;
            // Cancel only closes the dialog; no listener call.
            case R.id.tv_more_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Returns true for a null article, a null or empty status, or a status exactly equal to
     * "1" or "AUDIT-01"; any other status returns false. Like the inline checks in the weibo,
     * moments, QQ and Qzone cases, "1" is let through here.
     */
    private Boolean ToastShow(ShareBean.Article article) {
        // Returns a boxed Boolean, which callers unbox in the negated if.
        String status = null;
        if (article == null) {
            status = null;
        } else {
            status = article.checkedStatus;
        }
        // Example: "AUDIT-01" gives true and "2" gives false, while null, "" and "1" give true.
        if (status != null && !status.equals("") && !status.equals("1") && !status.equals("AUDIT-01")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs once the dialog window exists, so that it can be made full width, as tall as its
     * content and anchored to the bottom of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The style is applied before the dialog is built, so it uses the bottom-dialog theme without
     * a title.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

    }

    /**
     * Android only honours requestFeature before the window content is added. It also lets a tap
     * outside the sheet close it.
     */
    @Override
    protected void preLoad() {
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

    }


    /**
     * Layout that supplies every view bound above and the ids in the click list.
     */
    @Override
    protected int getRootView() {
        return R.layout.share_dialog;
    }

    @Override
    protected MorePresenter createPresenter() {
        return new MorePresenter();
    }

    /**
     * Nothing is loaded; everything shown comes from the values set before display.
     */
    @Override
    protected void initData() {

    }

    /**
     * Order matters: the onlyShare visibility is set first, then conversation mode overrides the
     * divider and forces blacklist and report to show.
     */
    @Override
    protected void initView() {
        ll_bottom.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
        view_line.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
        if (isConversation) {
            hsTop.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_report.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
        }
        // The trailing 1 is passed unchanged to UIUtils.setViewDrawable for both the collect and
        // like icons.
        if (isCollect) {
            UIUtils.setViewDrawable(tv_collect, mActivity.getResources().getDrawable(R.drawable.icon_fx_shc_c), 1);
        } else {
            UIUtils.setViewDrawable(tv_collect, mActivity.getResources().getDrawable(R.drawable.icon_fx_shc), 1);
        }
        if (isLike) {
            UIUtils.setViewDrawable(tv_like, mActivity.getResources().getDrawable(R.drawable.icon_fx_z_c), 1);
        } else {
            UIUtils.setViewDrawable(tv_like, mActivity.getResources().getDrawable(R.drawable.icon_fx_z), 1);
        }
        if (isBlackName) {
            tv_black.setText("移除黑名单");
        } else {
            tv_black.setText("加入黑名单");
        }
        // setBottomVisible can still reveal this entry when mShareList contains UNINTEREST.
        if (showUnInterest) {
            tv_un_interest.setVisibility(View.VISIBLE);
        } else {
            tv_un_interest.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list leaves the visibility set by the layout and initView unchanged.
     */
    @Override
    protected void setListener() {
        if (mShareList != null && mShareList.size() > 0) {
            setBottomVisible(mShareList);
        }

    }

    /**
     * Presenter result callbacks with no effect here; results reach the caller only through
     * ShareClickListener.
     */
    @Override
    public void articleCollectSuccess(boolean isCollect) {

    }

    @Override
    public void articleLikeSuccess(boolean isLike) {

    }

    @Override
    public void loadArticleInfoSuccess(BaseSearchBean data) {

    }

    @Override
    public void deleteMyVideoSuccess(List<HomeVideoCBean> deleteBeanList) {

    }

    /**
     * Both share outcomes just close the dialog.
     */
    @Override
    public void shareSuccess() {
        dismissAllowingStateLoss();
    }

    @Override
    public void shareFail() {
        dismissAllowingStateLoss();
    }

    @Override
    public void articleCollectFail() {

    }

    @Override
    public void articleLikeFail() {

    }

    @Override
    public void loadArticleInfoFail() {

    }


    /**
     * On API levels below M, runtime permissions don't apply, so this returns true. Otherwise it
     * returns true only if write-storage is already granted; if not, it requests it with code 303
     * and returns false, and the result is not handled in this class.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                // 权限未授予时请求权限
                String[] permissionStrings = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                PermissionUtils.requestPermissions(mActivity, permissionStrings, 303);
                return false;
            }
        }
        return true;
    }

    /**
     * Only ever makes entries visible, never hides them. Unknown keys match no case and are
     * ignored, and duplicate keys are harmless. The views have to be bound before it is called.
     */
    public void setBottomVisible(List<String> mShareList) {
        for (int i = 0; i < mShareList.size(); i++) {
            switch (mShareList.get(i)) {
                case REPORT:
                    tv_report.setVisibility(View.VISIBLE);//举报
                    break;
                case COMMENT:
                    tv_comment.setVisibility(View.VISIBLE);//评论
                    break;
                case LIKE:
                    tv_like.setVisibility(View.VISIBLE);//点赞
                    break;
                case COLLECT:
                    tv_collect.setVisibility(View.VISIBLE);//收藏
                    break;
                case SAVE:
                    tv_save.setVisibility(View.VISIBLE);//保存
                    break;
                case UNINTEREST:
                    tv_un_interest.setVisibility(View.VISIBLE);//不感兴趣
                    break;
                case BLACKNAME:
                    tv_black.setVisibility(View.VISIBLE);//黑名单
                    break;
                case DELETE:
                    tv_delete.setVisibility(View.VISIBLE);//删除
                    break;
            }
        }
    }

}
