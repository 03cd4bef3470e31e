/*
 * Bottom-sheet dialog offering share targets plus an optional row of article tools (collect, like,
 * comment, delete, report). Callers build it with a newInstance factory, then chain setOnlyShare,
 * setShareList and setShareClickListener before showing it, because initView and setListener read
 * those fields when the view is built. initData asks the presenter for the article's details. The
 * success callback stores them in mArticleInfo, shows the tool row and sets the like and collect
 * icons; the fail callback hides the row. onViewClicked handles every button. Share targets check
 * that the app is installed, share, track the event and notify the listener. Tool actions send
 * logged-out users to the login screen first, and the presenter's success callbacks update the
 * icons and close the dialog.
 */
package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.HomeVideoCBean;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ShareManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.SystemUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出分享板块
 */

public class MoreFragment extends BaseDialogFragment<MorePresenter> implements MoreView {

    /**
     * Keys that setShareList accepts; setBottomVisible matches each list entry against them to
     * reveal the matching tool button, and unknown entries are ignored.
     */
    public static final String COLLECT = "collect";
    public static final String LIKE = "like";
    public static final String COMMENT = "comment";
    public static final String UNINTEREST = "unInterest";
    public static final String BLACKNAME = "blackName";
    public static final String DELETE = "delete";
    public static final String REPORT = "report";

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_un_interest)
    TextView tv_un_interest;
    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_report)
    TextView tv_report;

    /**
     * Null until loadArticleInfoSuccess; while it is null, the collect, like and comment clicks do
     * nothing beyond the login check.
     */
    private BaseSearchBean mArticleInfo;

    /**
     * Held in a plain field set by the factories, not in the fragment's arguments; tv_copy, report
     * and comment all read its article part.
     */
    private ShareBean shareBean;

    private String channelName;
    private LiveContentBean liveContentBean;


    /**
     * Only affects initView; a later loadArticleInfoSuccess makes the tool row visible again even
     * when this is true.
     */
    private boolean onlyShare = false;    //是否只显示转发 默认显示工具按钮
    private ShareClickListener shareClickListener;
    private List<String> mShareList;
    private BaseSearchBean baseSearchBean;

    /**
     * 分享点击监听
     */
    public interface ShareClickListener {
        /**
         * Receives a label: the share target's name (the Weibo label here differs from the one
         * sent to tracking) or "delete" from the delete button.
         */
        void shareClick(String clickSite);
    }

    public static MoreFragment newInstance(ShareBean shareBean) {
        MoreFragment fragment = new MoreFragment();
        fragment.shareBean = shareBean;
        return fragment;
    }

    public static MoreFragment newInstance(ShareBean shareBean, LiveContentBean liveContentBean) {
        MoreFragment fragment = new MoreFragment();
        fragment.shareBean = shareBean;
        fragment.liveContentBean = liveContentBean;
        return fragment;
    }

    public static MoreFragment newInstance(ShareBean shareBean, String channelName) {
        MoreFragment fragment = new MoreFragment();
        fragment.shareBean = shareBean;
        fragment.channelName = channelName;
        return fragment;
    }

    /**
     * Returns this so calls can chain; must be called before the view is created, since initView
     * reads the flag once.
     */
    public MoreFragment setOnlyShare(boolean only) {
        onlyShare = only;
        return this;
    }

    public MoreFragment setShareList(List<String> shareList) {
        mShareList = shareList;
        return this;
    }

    public MoreFragment setShareClickListener(ShareClickListener listener) {
        shareClickListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; it then stretches the sheet to
        // full width, wraps its height and pins it to the bottom of the screen.
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style has to be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    protected void preLoad() {
        Window window = getDialog().getWindow();
        if (window == null) return;
        // requestFeature only takes effect before the window's content is set; tapping outside the
        // sheet also cancels it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getRootView() {
        return R.layout.share_dialog;
    }

    @Override
    protected MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    protected void initView() {
        ll_bottom.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListener() {
        // Only listed buttons are made visible here; the rest keep whatever visibility the layout
        // gives them.
        if (mShareList != null && mShareList.size() > 0) {
            setBottomVisible(mShareList);
        }
    }

    @Override
    protected void initData() {

        // Each link in the chain is checked, so a share with no article or no article id never
        // loads details and the tool row keeps its onlyShare state.
        if (shareBean != null && shareBean.article != null && shareBean.article.articleId != null) {
            mPresenter.getArticleInfo(shareBean.article.articleId, shareBean.article.contentType);
        }
    }

    @Override
    public void loadArticleInfoSuccess(BaseSearchBean articleInfoBean) {

        mArticleInfo = articleInfoBean;
        // Forces the tool row visible once details arrive, then syncs both icons to the server
        // state.
        ll_bottom.setVisibility(View.VISIBLE);
        setLike(mArticleInfo.getUp());
        setCollect(mArticleInfo.isCollect);

    }


    @Override
    public void loadArticleInfoFail() {
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void articleLikeSuccess(boolean isLike) {
        // Stores the new state before the toast reads it, so the message matches the icon; the
        // dialog then closes.
        mArticleInfo.setUp(isLike);
        setLike(isLike);
        UIUtils.showToast(mArticleInfo.getUp() ? "点赞成功" : "已取消点赞");
        tv_like.setClickable(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void articleLikeFail() {
        UIUtils.showToast("操作失败请重试");
        tv_like.setClickable(true);
    }

    @Override
    public void articleCollectSuccess(boolean isCollect) {
        // Same flow as liking: update the model, swap the icon, toast from the stored flag,
        // re-enable the button and dismiss.
        mArticleInfo.isCollect = isCollect;
        setCollect(mArticleInfo.isCollect);
        UIUtils.showToast(mArticleInfo.isCollect ? "收藏成功" : "取消收藏成功");
        tv_collect.setClickable(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void articleCollectFail() {
        UIUtils.showToast("操作失败请重试");
        tv_collect.setClickable(true);
    }

    @Override
    public void deleteMyVideoSuccess(List<HomeVideoCBean> deleteBeanList) {

    }

    @Override
    public void shareSuccess() {
        dismissAllowingStateLoss();
    }

    @Override
    public void shareFail() {
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.tv_wx, R.id.tv_friend, R.id.tv_qq, R.id.tv_qq_zcon, R.id.tv_wb,
            R.id.tv_copy, R.id.tv_collect, R.id.tv_like, R.id.tv_comment,
            R.id.tv_black, R.id.tv_more_cancel, R.id.tv_delete, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                // A missing app shows a toast and returns, leaving the dialog open; a successful
                // share also leaves it open, and only shareSuccess or shareFail dismiss it.
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN, shareBean);
                SCStatistics.shareTrack("微信好友", mArticleInfo, liveContentBean);
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("微信好友");
                }
                break;
            case R.id.tv_wb:
                if (!PhoneUtils.isSinaAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.SINA, shareBean);
                SCStatistics.shareTrack("微博", mArticleInfo, liveContentBean);
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("新浪微博");
                }
                break;
            case R.id.tv_qq:
                if (!PhoneUtils.isQQClientAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                // The QQ targets also need storage write permission; when it is missing, a request
                // is made and this click ends, so the user has to tap again after granting it.
                if (!checkPermission()) return;
                ShareManager.share(mActivity, SHARE_MEDIA.QQ, shareBean);
                SCStatistics.shareTrack("QQ好友", mArticleInfo, liveContentBean);
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("QQ好友");
                }
                break;
            case R.id.tv_qq_zcon:
                if (!PhoneUtils.isQQClientAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                if (!checkPermission()) return;
                ShareManager.share(mActivity, SHARE_MEDIA.QZONE, shareBean);
                SCStatistics.shareTrack("QQ空间", mArticleInfo, liveContentBean);
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("QQ空间");
                }
                break;
            case R.id.tv_friend:
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
                SCStatistics.shareTrack("微信朋友圈", mArticleInfo, liveContentBean);
                if (shareBean.article != null && shareClickListener != null) {
                    shareClickListener.shareClick("微信朋友圈");
                }
                break;
            case R.id.tv_copy:
                // With no article the click ends and the dialog stays open; an article that fails
                // the review-status check only gets a toast.
                if (shareBean.article == null) break;
                if (!ToastShow(shareBean.article)) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                    return;
                }
                SystemUtils.INSTANCE.copy(shareBean.article.articleUrl);
                ToastUtil.showShort("复制成功");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_collect:
                // Logged-out users go to the login screen and the sheet closes; logged-in ones
                // record the favourite event before the presenter toggles the collect state.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    break;
                } else {
                    if (mArticleInfo != null) {
                        SCStatistics.favoriteTrack(mArticleInfo);
                        mPresenter.articleCollect(mArticleInfo);
                    }
                }
                break;
            case R.id.tv_like:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    break;
                }
                if (mArticleInfo != null) mPresenter.articleLike(mArticleInfo);
                break;
            case R.id.tv_comment:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    break;
                }
                if (mArticleInfo != null) {
                    // A null switch lets the comment screen open; a non-null switch must equal "1"
                    // and the article id must be present. For example, "0" gives the toast and the
                    // sheet stays open.
                    if (mArticleInfo.getCommentSwitch() != null) {
                        if (!StrUtils.setString(mArticleInfo.getCommentSwitch()).equals("1") || shareBean.article.articleId == null) {
                            UIUtils.showToast("当前内容不支持评论");
                            break;
                        }
                    }
                    // Opens the article screen with the comment flag set, passing the id from
                    // shareBean and the content type from the loaded details.
                    Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
                    intent.putExtra("article_id", shareBean.article.articleId);
                    intent.putExtra("contentType", mArticleInfo.getContentType());
                    intent.putExtra("article_comment", true);
                    mActivity.startActivity(intent);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_delete:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    break;
                }
                // The dialog itself deletes nothing; it only sends "delete" to the listener, which
                // does the deletion, and then closes.
                if (shareClickListener != null) {
                    shareClickListener.shareClick("delete");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_report:
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    break;
                }
                // The report sheet opens only when an article id exists, but the dialog closes in
                // every logged-in case.
                if (shareBean != null && shareBean.article != null && shareBean.article.articleId != null) {
                    ReportFragment.newInstance(shareBean.article.contentType, shareBean.article.articleId,shareBean.article.mediaId,shareBean.article.pgcId, shareBean.article.mediaType)
                            .show(mActivity.getSupportFragmentManager(), "article_report");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_more_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Only API 23 and later check at runtime; older versions return true at once. It returns false
     * when the storage write permission is missing, after requesting it with code 303.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> need = new ArrayList<String>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                need.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (need.size() != 0) {
                PermissionUtils.requestPermissions(mActivity, need.toArray(new String[0]), 303);
                return false;
            }
        }
        return true;
    }

    public void setBottomVisible(List<String> shareList) {
        // Only ever sets views to VISIBLE, so repeated keys do no harm and nothing is hidden
        // again; entries outside the seven constants match no case.
        for (int i = 0; i < shareList.size(); i++) {
            switch (shareList.get(i)) {
                case COLLECT:
                    tv_collect.setVisibility(View.VISIBLE);
                    break;
                case LIKE:
                    tv_like.setVisibility(View.VISIBLE);
                    break;
                case COMMENT:
                    tv_comment.setVisibility(View.VISIBLE);
                    break;
                case UNINTEREST:
                    tv_un_interest.setVisibility(View.VISIBLE);
                    break;
                case BLACKNAME:
                    tv_black.setVisibility(View.VISIBLE);
                    break;
                case DELETE:
                    tv_delete.setVisibility(View.VISIBLE);
                    break;
                case REPORT:
                    tv_report.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Swaps the collect icon between its filled and plain drawables; setLike below does the same
     * for the like button.
     */
    public void setCollect(boolean isCollect) {
        if (isCollect) {
            UIUtils.setViewDrawable(tv_collect, mActivity.getResources().getDrawable(R.drawable.icon_fx_shc_c), 1);
        } else {
            UIUtils.setViewDrawable(tv_collect, mActivity.getResources().getDrawable(R.drawable.icon_fx_shc), 1);
        }
    }

    public void setLike(boolean isLike) {
        if (isLike) {
            UIUtils.setViewDrawable(tv_like, mActivity.getResources().getDrawable(R.drawable.icon_fx_z_c), 1);
        } else {
            UIUtils.setViewDrawable(tv_like, mActivity.getResources().getDrawable(R.drawable.icon_fx_z), 1);
        }
    }

    /**
     * true可以供用户使用点击事件并复制分享链接
     * false提示用户审核通过后可进行此操作
     */
    private Boolean ToastShow(ShareBean.Article info) {
        // A null article, a null or empty status, or exactly "AUDIT-01" returns true. Any other
        // status, for example "AUDIT-02", returns false, and the copy click then only shows the
        // "available after approval" toast.
        String aduitvalue = info == null ? null : info.checkedStatus;
        if ((aduitvalue == null) || (aduitvalue.equals("") || aduitvalue.equals("AUDIT-01"))) {
            // 审核通过
            return true;
        } else {
            // 未通过 未审核
            return false;
        }
    }

}
