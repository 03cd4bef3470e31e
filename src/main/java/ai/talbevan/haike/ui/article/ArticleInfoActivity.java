/*
 * Shows one video item's detail page: the player, title and summary, tags, author, related circle,
 * an optional related product and a paged comment list. The page loads through
 * ArticleInfoPresenter and gets results back through the ArticleInfoView callbacks. setDetailsData
 * stores the item in mArticleInfo, the state nearly every action reads. From there it binds each
 * section and asks for comment page one; loadCommentSuccess then moves pageNum forward for
 * load-more. Like, collect, follow, comment, reply, share, report and delete go to the presenter,
 * and their success callbacks update mArticleInfo or the adapter rows in place. EventBus is
 * registered in initView and unregistered in onDestroy, for login and follow-relation events.
 */
package ai.talbevan.haike.ui.article;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.ArticleLabelBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.Tag;
import ai.talbevan.haike.event.RefreshArticleNumEvent;
import ai.talbevan.haike.event.RefreshCollectEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.common.ArticleCommentAdapter;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.label.LabelArticleActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.AwardBusiness;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.report.ReportFragment;
import ai.talbevan.haike.utils.EmptyUtil;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.utils.XmlParseUtil;
import ai.talbevan.haike.widget.MaxHeightSmartRefreshLayout;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.MyJzvdStd;
import ai.talbevan.haike.widget.MyLoadMoreView;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.TextViewTouchListener;
import ai.talbevan.haike.widget.UnNetOrDataView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.customlive.JZMediaSystem;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.XMLReader;

/**
 * The presenter does the network work, and results come back through the overridden
 * ArticleInfoView methods below. Those methods update the model and the views, so each of them
 * assumes mArticleInfo was already set by setDetailsData.
 */
public class ArticleInfoActivity extends BaseActivity<ArticleInfoPresenter> implements ArticleInfoView {
    /*顶部*/
    @BindView(R.id.tv_article_info_title)
    MyFontTextView articleInfoTitleTv;//详情标题
    @BindView(R.id.tv_article_info_time)
    MyFontTextView articleInfoTimeTv;
    @BindView(R.id.tv_article_info_describe)
    TextView articleInfoDescribeTv;//详情描述
    @BindView(R.id.tv_article_share_num)
    MyFontTextView articleShareNumBtn;//分享按钮
    @BindView(R.id.tv_article_collect_num)
    MyFontTextView articleCollectNumBtn;//收藏按钮
    @BindView(R.id.tv_article_report)
    ImageView articleReportBtn;//举报按钮
    @BindView(R.id.tv_article_like_num)
    MyFontTextView articleLikeNumBtn;//点赞按钮
    @BindView(R.id.tv_article_comment_num)
    MyFontTextView articleCommentNumBtn;//评论按钮
    /*作者*/
    @BindView(R.id.tv_author_info_name)
    MyFontTextView authorInfoNameTv;//作者名字
    @BindView(R.id.tv_author_info_describe)
    MyFontTextView authorInfoDescribeTv;//作者签名
    @BindView(R.id.iv_author_info_relation)
    ImageView authorInfoRelationBtn;//作者关注按钮
    @BindView(R.id.ll_author_info)
    LinearLayout authorInfoLayout;
    /*评论列表*/
    @BindView(R.id.tv_article_comment_title)
    MyFontTextView articleCommentTitleTv;//评论title
    @BindView(R.id.ll_article_comment_title)
    LinearLayout articleCommentTitleLayout;
    /**
     * One editor serves both new comments and replies. Whether replyBean is null decides which
     * request the ok button builds, and the title and hint are changed to match by initComment and
     * initReply.
     */
    @BindView(R.id.et_article_comment)
    EditText commentEdit;
    /**
     * Pull-to-refresh is turned off and the maximum height is capped in initView. setDetailsData
     * hides this layout unless the comment switch is present and not "0", and a successful
     * non-empty page shows it again.
     */
    @BindView(R.id.rl_comments)
    MaxHeightSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_comments)
    RecyclerView mRecyclerView;
    private ArticleCommentAdapter mAdapter;
    /*评论弹窗*/
    @BindView(R.id.iv_comment_edit_cancel)
    ImageView commentEditCancelBtn;//评论编辑框 取消按钮
    @BindView(R.id.iv_comment_edit_ok)
    ImageView commentEditOkBtn;//评论编辑框 完成按钮
    @BindView(R.id.ll_comment_edit)
    LinearLayout commentEditLayout;
    /**
     * Filled, together with the author name, by StrUtils.setMediaAndVIP in loadArticleInfo.
     */
    @BindView(2131297013)
    ImageView avatarImg;
    /**
     * loadArticleInfo shows this badge only when the item is not flagged by
     * StrUtils.isOriginUnInderfy and its identification type is non-empty and not "0".
     */
    @BindView(R.id.iv_avatar_tag)
    ImageView avatarTagImg;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.roundAngleImageView)
    RoundAngleImageView roundAngleImageView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Visible only when the item has at least one related product. The plain view below is toggled
     * together with it.
     */
    @BindView(R.id.rel_buy_goods)
    RelativeLayout relBuyGoods;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    /**
     * Driven by EmptyUtil with state 1 after a timeout and 2 otherwise. Tapping it repeats the
     * detail request through onViewClicked.
     */
    @BindView(R.id.unNetOrDataView)
    UnNetOrDataView unNetOrDataView;

    /**
     * A single click handler for every id in the list, dispatched by view id. Most actions return
     * early while mArticleInfo is still null. Actions that change data first check
     * MyInfoManager.getUserInfo() and open LoginActivity when no user is stored.
     */
    @OnClick({2131296786, R.id.iv_article_back, R.id.iv_author_info_relation, R.id.iv_comment_edit_cancel, R.id.iv_comment_edit_ok,
            R.id.ll_author_info, R.id.ll_circle, R.id.tv_article_collect_num, R.id.tv_article_comment_num, R.id.tv_article_like_num,
            R.id.tv_article_report, R.id.tv_article_share_num, R.id.tv_buy, R.id.unNetOrDataView
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_article_back://返回
                // Before finishing, reports the end of viewing. It passes the play length parsed
                // from the player's current-time text and the number of completed plays.
                SCStatistics.videoEndTrack(mArticleInfo, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()),
                        playTimes);
                finish();
                break;
            case R.id.iv_author_info_relation://作者关注
                if (mArticleInfo == null) {
                    return;
                }
                // A non-null user object is the login test. The item's current followType goes
                // with the request, and followSuccess later stores the attention type the server
                // returns.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                } else {
                    mPresenter.followAuthor(mArticleInfo.getMediaId(), mArticleInfo.getPgcId(), mArticleInfo.getFollowType(), mArticleInfo.getMediaType());
                }
                break;
            case R.id.iv_comment_edit_cancel:
                // Clearing replyBean puts the editor back in new-comment mode, so the next ok tap
                // sends a top-level comment and not a reply.
                replyBean = null;
                commentEditLayout.setVisibility(View.GONE);
                commentEdit.setText("");
                commentEdit.clearFocus();
                UIUtils.hideKeyboard(commentEdit);
                break;
            case R.id.iv_comment_edit_ok://发表评论
                if (mArticleInfo == null) {
                    return;
                }
                // A null replyBean means a top-level comment on the item. Otherwise the text is
                // sent as a reply to the row stored in replyBean by initReply.
                if (replyBean == null) {
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        UIUtils.showToast("评论内容不能为空");
                    } else {
                        // The ok button stays disabled until commentSuccess or commentFail turns
                        // it back on, so a second tap cannot send the same text while the request
                        // is pending.
                        commentEditOkBtn.setClickable(false);
                        CommentRequestBean requestBean = new CommentRequestBean();
                        requestBean.setContent(commentEdit.getText().toString().trim());
                        requestBean.setContentType(mArticleInfo.getContentType());

                        if (mArticleInfo == null) return;
                        requestBean.setRelatedId(mArticleInfo.getId());
                        requestBean.setRelatedType(mArticleInfo.getContentType());
                        requestBean.setRelatedTitle(mArticleInfo.getTitle());
                        // Only the first cover image is sent as the related cover. A null or empty
                        // cover list leaves that field unset.
                        if (null != mArticleInfo.getCover() && mArticleInfo.getCover().size() > 0) {
                            requestBean.setRelatedCover(mArticleInfo.getCover().get(0));
                        }
                        //定位
                        Location mLocation = UNBDLocationUtil.getInstance().getLocations(this);
                        if (null != mLocation) {
                            requestBean.setLongitude(mLocation.getLongitude());
                            requestBean.setLatitude(mLocation.getLatitude());
                            requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(this, mLocation.getLatitude(), mLocation.getLongitude()));
                        }

                        requestBean.setRelatedMediaId(mArticleInfo.getMediaId());
                        requestBean.setRelatedMediaType(mArticleInfo.getMediaType());
                        requestBean.setRelatedPgcId(mArticleInfo.getPgcId());
                        // Sends 1 when StrUtils.isUser reports that the item belongs to the
                        // current user, otherwise 0. The reply branch sends the same flag.
                        requestBean.setIsAuthor(StrUtils.isUser(mArticleInfo) ? 1 : 0);
                        mPresenter.articleComment(requestBean);
                    }
                } else {
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        UIUtils.showToast("回复内容不能为空");
                    } else {
                        commentEditOkBtn.setClickable(false);
                        CommentRequestBean requestBean = new CommentRequestBean();
                        requestBean.setContent(commentEdit.getText().toString().trim());
                        if (mArticleInfo == null) return;
                        requestBean.setContentType(mArticleInfo.getContentType());
                        // A row of type "CT010" is used as the thread root, and its own id becomes
                        // commentId with no parent. For any other row, the row's commentId is kept
                        // as the root and the row itself becomes the parent. Example: a row with
                        // id "r5", commentId "c1" and type "CT013" gives commentId "c1" and
                        // parentId "r5".
                        if (replyBean.getContentType().equals("CT010")) {
                            requestBean.setCommentId(replyBean.getId());
                        } else {
                            requestBean.setCommentId(replyBean.getCommentId());
                            requestBean.setParentId(replyBean.getId());
                        }
                        requestBean.setIsAuthor(StrUtils.isUser(mArticleInfo) ? 1 : 0);

                        requestBean.setRelatedId(mArticleInfo.getId());
                        requestBean.setRelatedTitle(mArticleInfo.getTitle());
                        if (null != mArticleInfo.getCover() && mArticleInfo.getCover().size() > 0) {
                            requestBean.setRelatedCover(mArticleInfo.getCover().get(0));
                        }
                        //定位
                        Location mLocation = UNBDLocationUtil.getInstance().getLocations(this);
                        if (null != mLocation) {
                            requestBean.setLongitude(mLocation.getLongitude());
                            requestBean.setLatitude(mLocation.getLatitude());
                            requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(this, mLocation.getLatitude(), mLocation.getLongitude()));
                        }
                        requestBean.setRelatedMediaId(mArticleInfo.getMediaId());
                        requestBean.setRelatedMediaType(mArticleInfo.getMediaType());
                        // The To* fields describe the person being answered and are copied from
                        // the selected row. The Related* fields still describe the item itself.
                        requestBean.setToPgcId(replyBean.getPgcId());
                        requestBean.setToMediaId(replyBean.getMediaId());
                        requestBean.setToMediaType(replyBean.getMediaType());
                        requestBean.setRelatedPgcId(mArticleInfo.getPgcId());
                        requestBean.setToMediaName(replyBean.getMediaName());
                        requestBean.setToContent(replyBean.getContent());
                        mPresenter.commentReply(requestBean);
                    }
                }
                break;
            case R.id.unNetOrDataView://点击刷新数据
                // Repeats the first detail request with onlyUpdate false. On success this may
                // autoplay again on Wi-Fi and posts RefreshArticleNumEvent again.
                showLoading();
                mPresenter.getArticleInfo(articleId, contentType, baseSwitch, false);
                break;
            case R.id.tv_article_report:    //举报
                if (mArticleInfo == null) {
                    return;
                }
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // The report dialog gets the item's content type, id and author ids. The
                    // comment list uses the same dialog with the comment's own fields.
                    ReportFragment.newInstance(mArticleInfo.getContentType(), mArticleInfo.getId(), mArticleInfo.getMediaId(), mArticleInfo.getPgcId(), mArticleInfo.getMediaType())
                            .show(getSupportFragmentManager(), "article_report");
                }
                break;
            case R.id.tv_article_share_num://分享
                // showShare does its own null and audit-status checks, so there is no guard here.
                showShare();
                break;
            case R.id.tv_article_collect_num://收藏
                if (mArticleInfo == null) {
                    return;
                }
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    mPresenter.articleCollect(mArticleInfo);
                }
                break;
            case R.id.tv_article_like_num://点赞
                if (mArticleInfo == null) {
                    return;
                }
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    mPresenter.articleLike(mArticleInfo, "icon", false, -1);
                }
                break;
            case R.id.tv_article_comment_num://评论
                // initComment applies the comment switch, audit status and login rules before it
                // opens the editor.
                initComment();
                break;
            case R.id.ll_author_info:   //媒体号
                if (mArticleInfo == null) {
                    return;
                }
                intoAuthor(mArticleInfo.getMediaId());
                break;
            case R.id.ll_circle:    //圈子
                if (mArticleInfo == null) {
                    return;
                }
                // Nothing opens when StrUtils.getRelatedCircle finds no circle. The circle id
                // travels to the detail screen in a Bundle.
                BaseSearchBean.RelatedCircleBean circle = StrUtils.getRelatedCircle(mArticleInfo);
                if (circle != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(CircleDetailActivity.CIRCLE_ID, circle.getId());
                    TransitIntent.intentCircleDetail(bundle);
                }
                break;
            case R.id.tv_buy:
                // product is set only when setDetailsData found related goods, so this button does
                // nothing before that. The sku is passed through StrUtils.setStrText.
                if (product != null) {
                    Intent intent = new Intent(this, CommodityActivity.class);
                    intent.putExtra("skuNo", StrUtils.setStrText(product.getSkuNo()));
                    startActivity(intent);
                }
                break;
        }
    }

    @BindView(R.id.iv_article_back)
    ImageView backBtn;
    @BindView(R.id.tv_article_comment_total)
    TextView commentTotalNumTv;
    @BindView(R.id.tv_circlename)
    TextView tvCirclename;
    @BindView(R.id.image_circle)
    RoundAngleImageView imageCircle;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.scroll_tag)
    RelativeLayout tagLayout;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;

    /**
     * Intent extra keys read in initView: the item id, and the content type sent with the detail
     * request.
     */
    public final static String ARTICLE_ID = "article_id";
    public final static String CONTENT_TYPE = "contentType";
    private String articleId;
    private String contentType;
    private BaseSearchBean mArticleInfo;
    /**
     * Holds the collect state as worked out by articleCollectSuccess. mArticleInfo's collect flag
     * is updated alongside it.
     */
    private boolean isCollect = false;
    private BaseSearchResponse mBaseSearchResponse;
    /**
     * A page number equal to startPage marks a fresh first page. loadCommentSuccess then clears
     * the list and resets the total before adding rows.
     */
    private int startPage = 1; //评论默认从第一页开始加载
    /**
     * The next comment page to request. setDetailsData resets it to startPage, every successful
     * load adds one, and a failure on an empty list resets it to startPage.
     */
    private int pageNum; //评论加载页码
    private List<CategoryListBean> articleLabels;   //文章标签
    /**
     * The comment row being replied to, or null for a top-level comment. It is set by initReply
     * and cleared on cancel and after a successful send.
     */
    private CommentBean replyBean;
    /**
     * Boolean extra. When true, initView opens the editor at once and shows the keyboard again
     * after 1000 ms, and initComment and initReply skip their comment switch and audit checks.
     */
    public final static String ARTICLE_COMMENT = "article_comment";
    /**
     * Flags for the detail request, all set to true in initView. loadData builds its own separate
     * set for comment requests.
     */
    private BaseSwitch baseSwitch;
    /**
     * mHandler and myThread are created only when the ARTICLE_COMMENT extra is true. In every
     * other case they stay null.
     */
    private Handler mHandler;
    private MyThread myThread;
    private List<CommentBean> dataMoreList;
    /**
     * The accelerometer listener is registered in onResume and removed in onPause. Jzvd's
     * auto-fullscreen listener reacts to device tilt while the page is in front.
     */
    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;

    public void intoAuthor(String mediaId) {
        // Dereferences mArticleInfo for the pgc id and media type, so callers must check it first,
        // as onViewClicked does.
        JumpUtils.intoPersonPage(mContext, mArticleInfo, mediaId, mArticleInfo.getPgcId(), mArticleInfo.getMediaType());
    }

    /**
     * Posted to mHandler instead of being started on a thread, so run executes on the looper that
     * created mHandler, 1000 ms after initView.
     */
    private class MyThread implements Runnable {

        @Override
        public void run() {
            UIUtils.showKeyboard(commentEdit);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and connects onViewClicked to the listed ids.
        // Code that touches those fields depends on this bind having run.
        ButterKnife.bind(this);
    }

    @Override
    protected ArticleInfoPresenter createPresenter() {
        return new ArticleInfoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_article_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras may be missing; the resulting nulls go unchanged into the detail request.
        contentType = getIntent().getStringExtra(CONTENT_TYPE);

        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;

        // Started in onResume when a share has just succeeded.
        awardBusiness = new AwardBusiness(this);

        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        articleId = getIntent().getStringExtra(ARTICLE_ID);

        // With refresh off and a zero header, the list grows only through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The comment list may take the screen height minus 202.5 dp and the status bar. Example:
        // density 3.0, status bar 72 px, screen 2340 px gives (int)607.5 = 607, plus 72 = 679, so
        // the maximum height is 1661 px.
        int screenHeight = dm.heightPixels;
        int resourceId = 0;
        int statusHeight = 0;
        // The status bar height is looked up by resource name. If the id is not found it stays 0,
        // and the cap then covers only the 202.5 dp part.
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int max = (int) (202.5f * Resources.getSystem().getDisplayMetrics().density) + statusHeight;
        mRefreshLayout.setMaxHeight(screenHeight - max);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no rows. loadCommentSuccess, commentSuccess and replySuccess
        // fill it.
        mAdapter = new ArticleCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // With the comment extra, initComment runs before any details arrive. This works because
        // the extra also skips the null-article check inside initComment.
        boolean intExtra = getIntent().getBooleanExtra(ARTICLE_COMMENT, false);
        if (intExtra) {
            mHandler = new Handler();
            myThread = new MyThread();
            initComment();
            mHandler.postDelayed(myThread, 1000);
        }
    }

    @Override
    protected void setListener() {
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the typeface again after every edit, so typed text keeps
                // AppManager.typeface35.
                commentEdit.setTypeface(AppManager.typeface35);
            }
        });
        // The cursor shows only while the editor has focus. initComment and initReply also turn it
        // on directly.
        commentEdit.setOnFocusChangeListener((v, hasFocus) -> commentEdit.setCursorVisible(hasFocus));

        // Refresh is turned off in initView. If it were enabled, this would reload from startPage,
        // which clears the list in loadCommentSuccess.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));

        // Load-more asks for the current pageNum, which loadCommentSuccess has already moved to
        // the next page.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);

        // position indexes mAdapter.getData() directly. Avatar and name taps open a profile, and
        // the reply, like and report icons start their own flows for that row.
        BaseQuickAdapter.OnItemChildClickListener childClickListener = (adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_comment_avatar_1:
                case R.id.tv_comment_name_1: //评论头像
                    CommentBean bean = mAdapter.getData().get(position);
                    // The commenter's page opens only when StrUtils.isAuthor returns false for the
                    // commenter's type, media id and pgc id.
                    if (!StrUtils.isAuthor(bean.getMediaType(), bean.getMediaId(), bean.getPgcId())) {
                        JumpUtils.intoPersonPage(mContext, bean.getMediaId(), bean.getPgcId(), bean.getMediaType());
                    }
                    break;
                case R.id.iv_comment_reply://回复评论
                    initReply(position);
                    break;
                case R.id.iv_comment_avatar_2:
                case R.id.tv_comment_name_2: //回复头像列表
                    // The second avatar and name belong to the person a reply answers, so the To*
                    // ids are used here.
                    CommentBean bean2 = mAdapter.getData().get(position);
                    if (!StrUtils.isAuthor(bean2.getToMediaType(), bean2.getToMediaId(), bean2.getToPgcId())) {
                        JumpUtils.intoPersonPage(mContext, bean2.getToMediaId(), bean2.getToPgcId(), bean2.getToMediaType());
                    }
                    break;
                case R.id.tv_comment_like_num://评论点赞
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        // A comment like reuses articleLike by copying the comment's ids and up
                        // flag into a temporary BaseSearchBean. isComment true and the row
                        // position let articleLikeSuccess update that row.
                        BaseSearchBean articleInfo = new BaseSearchBean();
                        CommentBean item = mAdapter.getData().get(position);
                        articleInfo.setId(item.getId());
                        articleInfo.setMediaId(item.getMediaId());
                        articleInfo.setMediaType(item.getMediaType());
                        articleInfo.setContentType(item.getContentType());
                        articleInfo.setPgcId(item.getPgcId());
                        articleInfo.setUp(item.isIsUp());
                        mPresenter.articleLike(articleInfo, "icon", true, position);
                    }
                    break;
                case R.id.iv_comment_report:
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        ReportFragment.newInstance(mAdapter.getData().get(position).getContentType(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getMediaId(), mAdapter.getData().get(position).getPgcId(), mAdapter.getData().get(position).getMediaType())
                                .show(getSupportFragmentManager(), "comment_report");
                    }
                    break;
                default:
                    break;
            }
        };
        mAdapter.setOnItemChildClickListener(childClickListener);
        // The selected state of the voice button means sound on. A tap toggles it, and the player
        // volume is set to 0 for both channels when muting and 1 when unmuting.
        jzVideo.videoVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    jzVideo.videoVoiceBtn.setSelected(false);
                    if (jzVideo != null) {
                        jzVideo.videoVoiceBtn.setSelected(false);
                    }
                    jzVideo.mediaInterface.setVolume(0f, 0f);
                } else {
                    jzVideo.videoVoiceBtn.setSelected(true);
                    if (jzVideo != null) {
                        jzVideo.videoVoiceBtn.setSelected(true);
                    }
                    jzVideo.mediaInterface.setVolume(1f, 1f);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // Disabled until articleLikeSuccess or articleLikeFail turns it back on, so
                    // repeated taps do not queue more like requests.
                    jzVideo.videoLikeBtn.setClickable(false);
                    mPresenter.articleLike(mArticleInfo, "icon", false, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor only when it is hidden, so the text being typed and any pending
                // reply target stay untouched.
                if (commentEditLayout.getVisibility() != View.VISIBLE) {
                    initComment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.setStatusVideoListener(new MyJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long status) {
                // -1: 开始播放, -2: 播放结束
                if (status == -1L) {
                    SCStatistics.videoPlayTrack(mArticleInfo, playTimes);
                } else if (status == -2L) {
                    playTimes++;
                    videoEnd(mArticleInfo, playTimes);
                    jzVideo.videoVoiceBtn.setSelected(true);
                    if (jzVideo != null) {
                        jzVideo.videoVoiceBtn.setSelected(true);
                    }
                    jzVideo.mediaInterface.setVolume(1f, 1f);
                }
            }
        });
    }

    private boolean sendVideoPlayStatistics = false;
    /**
     * Number of times the video has played to the end. It goes with the start, end and back-press
     * tracking calls.
     */
    private int playTimes = 0;

    /**
     * The tracking call reads the field before it is overwritten by the argument. The only caller
     * passes the already increased field, so both hold the same value: after the first completed
     * play, 1 is sent and stored.
     */
    public void videoEnd(BaseSearchBean articleInfo, int playTimes) {
        if (articleInfo != null) {
            SCStatistics.videoEndTrack(mArticleInfo, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()),
                    this.playTimes);
        }
        this.playTimes = playTimes;
    }

    /**
     * Creates the sensor manager and listener that onResume and onPause use, so this must run
     * before onResume. It then shows the loading state and sends the first detail request with
     * onlyUpdate false.
     */
    @Override
    protected void initData() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        showLoading();
        mPresenter.getArticleInfo(articleId, contentType, baseSwitch, false);
    }

    //文章标签跳转
    private void intoLabel(CategoryListBean bean) {
        // The whole label bean goes to LabelArticleActivity as a JSON string under "label_info".
        Intent intent = new Intent(this, LabelArticleActivity.class);
        intent.putExtra("label_info", GsonUtils.parseString(bean));
        startActivity(intent);
    }

    /*评论*/
    private void initComment() {
        boolean intExtra = getIntent().getBooleanExtra(ARTICLE_COMMENT, false);
        if (!intExtra) {
            if (mArticleInfo == null || (mArticleInfo.getCommentSwitch() != null && !mArticleInfo.getCommentSwitch().equals("1"))
                    || (mArticleInfo.getAuditStatus() != null && !mArticleInfo.getAuditStatus().equals("AUDIT-01"))) {
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-03")) {
                    UIUtils.showToast("此内容是草稿不能发表评论");
                    return;
                }
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-00")) {
                    UIUtils.showToast("此内容审核中不能发表评论");
                    return;
                }
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-02")) {
                    UIUtils.showToast("此内容审核未通过不能发表评论");
                    return;
                }
                SelectDialog.newInstance("当前内容不支持评论", "知道了", null).show(getSupportFragmentManager(), "select1");
                return;
            }
        }
        if (MyInfoManager.getUserInfo() == null) {
            goActivity(LoginActivity.class);
        } else {
            commentEditLayout.setVisibility(View.VISIBLE);
            articleCommentTitleTv.setText("评论");
            commentEdit.setHint("输入您的评论");
            commentEdit.requestFocus();
            commentEdit.findFocus();
            // Moves the cursor to the end of any text left from an earlier, unsent edit, so typing
            // continues after it.
            commentEdit.setSelection(commentEdit.getText().length());
            commentEdit.setCursorVisible(true);
            UIUtils.showKeyboard(commentEdit);
        }
    }

    /**
     * 回复评论
     */
    private void initReply(int position) {
        boolean intExtra = getIntent().getBooleanExtra(ARTICLE_COMMENT, false);
        if (!intExtra) {
            if (mArticleInfo == null || (mArticleInfo.getCommentSwitch() != null && !mArticleInfo.getCommentSwitch().equals("1"))
                    || (mArticleInfo.getAuditStatus() != null && !mArticleInfo.getAuditStatus().equals("AUDIT-01"))) {
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-03")) {
                    UIUtils.showToast("此内容是草稿不能发表评论");
                    return;
                }
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-00")) {
                    UIUtils.showToast("此内容审核中不能发表评论");
                    return;
                }
                if (mArticleInfo != null && null != mArticleInfo.getAuditStatus() && mArticleInfo.getAuditStatus().equals("AUDIT-02")) {
                    UIUtils.showToast("此内容审核未通过不能发表评论");
                    return;
                }
                SelectDialog.newInstance("当前内容不支持评论", "知道了", null).show(getSupportFragmentManager(), "select1");
                return;
            }
        }
        if (MyInfoManager.getUserInfo() == null) {
            goActivity(LoginActivity.class);
        } else {
            CommentBean item = mAdapter.getData().get(position);
            this.replyBean = item;
            commentEditLayout.setVisibility(View.VISIBLE);
            articleCommentTitleTv.setText("@" + item.getMediaName());
            commentEdit.setHint("回复" + item.getMediaName());
            commentEdit.requestFocus();
            commentEdit.findFocus();
            commentEdit.setSelection(commentEdit.getText().length());
            commentEdit.setCursorVisible(true);
            UIUtils.showKeyboard(commentEdit);
        }
    }

    private AwardBusiness awardBusiness;

    /**
     * Sharing needs loaded details and an audit status that UIUtils.isAuditStatus accepts. The
     * menu always lists like, collect and comment, followed by delete for the user's own item or
     * report for anyone else's.
     */
    private void showShare() {
        if (mArticleInfo == null) {
            return;
        }
        if (!UIUtils.isAuditStatus(mArticleInfo)) {
            UIUtils.showToast("此内容当前状态不能分享");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("like");
        list.add("collect");
        list.add("comment");
        if (StrUtils.isUser(mArticleInfo)) {
            list.add("delete");
            list.remove("report");
        } else {
            list.add("report");
            list.remove("delete");
        }
        // Used as the share image only when the item has no cover. Otherwise the first cover
        // replaces it.
        String cover = "http://cdn.example/video/images/logo.png";
        if (null != mArticleInfo.getCover() && mArticleInfo.getCover().size() > 0) {
            cover = mArticleInfo.getCover().get(0);
        }

        // The share link is RequestDataManager.API_SHARE_VIDEO followed by the item id.
        ShareBean shareBean = new ShareBean(true,
                true,
                0,
                mArticleInfo.getId(),
                mArticleInfo.getTitle(),
                cover,
                mArticleInfo.getSummary(),
                RequestDataManager.API_SHARE_VIDEO + mArticleInfo.getId(),
                null,
                mArticleInfo.getContentType(),
                mArticleInfo.getMediaId(),
                mArticleInfo.getPgcId(),
                mArticleInfo.getMediaType());
        // Menu callbacks: like goes through the login gate and then videoLike. Collect needs a
        // status that is empty or "1". Delete asks the presenter to remove the item. Any other
        // type changes only the share button text.
        MoreShareFragment.newInstance(shareBean).setShareList(list).setShareClickListener(type -> {
            if ("like".equals(type)) {
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    videoLike("icon");
                }
            } else if ("comment".equals(type)) { //评论
                initComment();
            } else if ("collect".equals(type)) {//收藏
                if (!TextUtils.isEmpty(mArticleInfo.getStatus()) && !"1".equals(mArticleInfo.getStatus())) {
                    ToastUtil.showShort("审核通过后可进行此操作");
                } else {
                    mPresenter.articleCollect(mArticleInfo);
                }
            } else if ("delete".equals(type)) {//删除
                mPresenter.deleteMyVideo(mArticleInfo);
            } else {
                articleShareNumBtn.setText(StrUtils.setNumString(mArticleInfo.getShareCount()));
                articleShareNumBtn.setText("");
            }
        }).isCollect(mArticleInfo.isCollect).isLike(mArticleInfo.isUp).show(getSupportFragmentManager(), "article_share");
    }


    @Override
    public void deleteMyVideoSuccess(BaseSearchBean bean) {
        // After a successful delete the page closes, since the item no longer exists.
        ToastUtil.showShort("删除成功");
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers the accelerometer so Jzvd can switch to fullscreen when the device tilts. It
        // depends on mSensorManager from initData.
        android.hardware.Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                /*注册加速度感应器*/
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // A shared static flag set after a successful share. It is cleared before the award
        // starts, so each share triggers the award only once.
        if (AppManager.shareSuccess) {
            AppManager.shareSuccess = false;
            awardBusiness.begin();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the page is hidden. Removing the sensor listener stops tilt-driven
        // fullscreen switches in the background.
        Jzvd.goOnPlayOnPause();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so a destroyed page no longer gets login or
        // relation events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back press itself, such as
        // leaving fullscreen, and the page then stays open. Otherwise the page closes and
        // end-of-view tracking is sent.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        SCStatistics.videoEndTrack(mArticleInfo, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()), playTimes);
    }

    /**
     * 登录成功后 刷新阅读量之类
     *
     * @param event 是否登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        // After a login the details are fetched again with onlyUpdate true, which skips autoplay
        // and the RefreshArticleNumEvent broadcast.
        if (event.loginInfoBean != null) {
            //获取详情信息
            mPresenter.getArticleInfo(articleId, contentType, baseSwitch, true);
        }
    }

    @Override
    public void setDetailsData(BaseSearchResponse baseSearchResponse, boolean onlyUpdate) {
        // A response without a usable first item changes nothing, and mArticleInfo keeps its
        // earlier value.
        if (baseSearchResponse.getData() == null || baseSearchResponse.getData().size() <= 0 || baseSearchResponse.getData().get(0) == null) {
            return;
        }
        EmptyUtil.setEmpty(2, unNetOrDataView, baseSearchResponse.getData());
        mBaseSearchResponse = baseSearchResponse;
        // Only the first data entry is used. It must be stored before the bind steps below,
        // because playVideo, loadLabel, loadArticleInfo, loadCircle and loadData all read
        // mArticleInfo.
        mArticleInfo = baseSearchResponse.getData().get(0);
        SCStatistics.videoDetailViewTrack(mArticleInfo);
        MyInfoManager.putMyHistory(mArticleInfo);
        //播放视频
        playVideo(onlyUpdate);
        //文章标签
        loadLabel();
        //文章信息
        loadArticleInfo();
        loadCircle();
        // The list shows only when the comment switch is present and not "0". A null switch hides
        // the list here, while initComment still allows commenting with a null switch.
        if (mArticleInfo.getCommentSwitch() != null && !StrUtils.setString(mArticleInfo.getCommentSwitch()).equals("0")) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
        }
        //评论
        pageNum = startPage;
        loadData(pageNum);
        // The RefreshArticleNumEvent broadcast happens only for full loads, not for the
        // login-triggered update.
        if (!onlyUpdate) {
            EventBus.getDefault().post(new RefreshArticleNumEvent(articleId,
                    mArticleInfo.getMediaId(), mArticleInfo.getPgcId(), mArticleInfo.getMediaType()));
        }
        List<Product> relatedGoods = mArticleInfo.getRelatedGoods();
        if (relatedGoods == null || relatedGoods.size() == 0) {
            relBuyGoods.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            relBuyGoods.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            // Only the first related product is shown. It is kept in product for the buy button.
            product = relatedGoods.get(0);
            Glide.with(this).load(product.getCover()).into(roundAngleImageView);
            tvPrice.setText("¥" + product.getSalePrice());
            tvGoodsName.setText(product.getTitle());
            // Adds the strike-through flag by OR-ing it in, so the other paint flags such as
            // anti-aliasing stay as they were.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线
            tvOriginPrice.setText("¥" + product.getOriginPrice());
        }
        dismissLoading();
    }

    private void loadCircle() {
        if (mArticleInfo == null) {
            return;
        }
        // StrUtils.setRelatedCircle fills or hides the circle row from the item's related circle.
        StrUtils.setRelatedCircle(this, mArticleInfo, llCircle, imageCircle, tvCirclename);
    }

    @Override
    public void loadArticleInfoFail(boolean isTimeOut) {
        dismissLoading();
        // Shows state 1 after a timeout and 2 otherwise, the same 2 that setDetailsData passes
        // with real data.
        EmptyUtil.setEmpty(isTimeOut ? 1 : 2, unNetOrDataView);
    }

    private Product product;

    /**
     * 播放视频
     */
    public void playVideo(boolean onlyUpdate) {
        if (mArticleInfo == null) {
            return;
        }
        String videoPath = mBaseSearchResponse.getData().get(0).getVideo().get(0).getUrl();
        jzVideo.setUp(videoPath, "", 0, JZMediaSystem.class);
        if (mArticleInfo.getCover() != null && mArticleInfo.getCover().size() > 0) {
            Glide.with(mContext).load(mArticleInfo.getCover().get(0))
                    .transition(new DrawableTransitionOptions().crossFade(50))
                    .into(jzVideo.posterImageView);
        }

        //设置视频方向
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mArticleInfo.getVideo() != null && mArticleInfo.getVideo().get(0) != null
                && mArticleInfo.getVideo().get(0).getWidth() != null && mArticleInfo.getVideo().get(0).getHeight() != null) {
            if (Integer.valueOf(mArticleInfo.getVideo().get(0).getWidth()) < Integer.valueOf(
                    mArticleInfo.getVideo().get(0).getHeight())) {
                //竖版视频
                jzVideo.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                jzVideo.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        jzVideo.pvNumTextView.setVisibility(View.INVISIBLE);


        // Autoplay runs only on a full load over Wi-Fi, by clicking the player's start button. On
        // mobile data the user must tap play.
        if (!onlyUpdate && NetworkUtils.isWifiConnected()) {
            jzVideo.startButton.performClick();
        }
    }

    /*绑定视频标签*/
    public class MyTagAdapter extends TagAdapter<ArticleLabelBean> {

        MyTagAdapter(List<ArticleLabelBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ArticleLabelBean bean) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label_tag, parent, false);
            tv.setText(bean.labelName);
            return tv;
        }
    }

    private void loadLabel() {
        articleLabels = mArticleInfo.getCategory();
        // Old tag views are removed first, so a second load of the details does not repeat the
        // tags.
        llTag.removeAllViews();
        if (articleLabels != null && articleLabels.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (CategoryListBean labelBean : articleLabels) {
                final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_video_keyword, llTag, false);
                String title = StrUtils.setString(labelBean.getTitle());
                // Every '#' is stripped from the title: "#travel#" is shown as "travel". Each tag
                // view keeps its own bean for intoLabel.
                if (title.contains("#")) {
                    title = title.replaceAll("#","");
                }
                tv.setText(title);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoLabel(labelBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                llTag.addView(tv);
            }
        }
    }

    /*加载文章信息*/
    private void loadArticleInfo() {
        articleInfoTitleTv.setText(mArticleInfo.getTitle());
        articleInfoTitleTv.setTypeface(AppManager.typeface85);
        articleInfoTimeTv.setText(mArticleInfo.getReleaseTime());

        // Newlines become <br /> before HTML parsing, because Html.fromHtml would otherwise fold
        // them into spaces.
        final String htmlStr = StrUtils.setStrText(mArticleInfo.getSummary()).replaceAll("\n", "<br />");
        // Single-element arrays let the anonymous TagHandler keep the span start and the parsed
        // tag between its opening and closing calls.
        final int[] start = new int[1];
        final Tag[] myTag = new Tag[1];
        SpannableStringBuilder charSequence = (SpannableStringBuilder) Html.fromHtml("<html>" + htmlStr + "</html>", null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                // Any tag whose name starts with "tag" is handled here. The opening call records
                // the current output length, and the closing call spans from there to the new
                // length, so the tag's inner text is colored with no underline.
                if (tag.toLowerCase().startsWith("tag")) {
                    if (opening) {
                        myTag[0] = XmlParseUtil.parseStart(xmlReader);
                        start[0] = output.length();
                    } else {
                        Tag appBeanTag = myTag[0];
                        output.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(Color.parseColor("#4A7EB0"));
                            }
                        }, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        });

        articleInfoDescribeTv.setText(charSequence);
        articleInfoDescribeTv.setOnTouchListener(new TextViewTouchListener(charSequence));

        articleLikeNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getUpCount()));
        articleLikeNumBtn.setSelected(mArticleInfo.getUp());
        articleLikeNumBtn.setText("");

        jzVideo.videoLikeBtn.setSelected(mArticleInfo.getUp());

        articleShareNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getShareCount()));

        articleLikeNumBtn.setText("");
        articleShareNumBtn.setText("");

        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCommentCount()));
        articleCommentNumBtn.setText("");
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.getCommentCount()) + ")");
        articleCollectNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCollectCount()));
        articleCollectNumBtn.setText("");
        articleCollectNumBtn.setSelected(mArticleInfo.getCollect());
        //作者
        String executiveEditor = mArticleInfo.getExecutiveEditor();
        // The responsible-editor line shows only when the first product code exists and is not
        // "PRD008". It uses the executive editor when set and falls back to the author.
        if (mArticleInfo.getProductCode() != null && mArticleInfo.getProductCode().size() > 0 && !"PRD008".equals(mArticleInfo.getProductCode().get(0))) {
            tvAuthor.setVisibility(View.VISIBLE);
            if (StrUtils.isNotNull(executiveEditor)) {
                tvAuthor.setText("责任编辑:" + executiveEditor);
            } else {
                tvAuthor.setText("责任编辑:" + StrUtils.setStrText(mArticleInfo.getAuthor()));
            }
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        StrUtils.setMediaAndVIP(this, mArticleInfo, authorInfoNameTv, avatarImg);
        if (StrUtils.isOriginUnInderfy(mArticleInfo)) {//原创图标
            avatarTagImg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mArticleInfo.getMediaIdentificationType()) && !mArticleInfo.getMediaIdentificationType().equals("0")) {
            avatarTagImg.setVisibility(View.VISIBLE);
        } else {
            avatarTagImg.setVisibility(View.GONE);
        }
        authorInfoDescribeTv.setText(mArticleInfo.getMediaSignature());
        // The follow icon is chosen by UIUtils.getAuthorFollow from the item, its media id and
        // type, and the current follow type. followSuccess and refreshRelation update the same
        // icon later.
        authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(mArticleInfo, mArticleInfo.getMediaId(), mArticleInfo.getMediaType(), mArticleInfo.getFollowType()));

    }

    /**
     * 加载评论数据
     *
     * @param pageNum 页码
     */
    private void loadData(int pageNum) {
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.countSwitch = true;
        mPresenter.loadComments(baseSwitch, "CT010", String.valueOf(pageNum),
                mArticleInfo.getId(), "", mArticleInfo.getContentType(), pageNum);
    }

    @Override
    public void loadCommentSuccess(CommentListBean commentListBean, int oPageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page result resets the list and takes the total from the response meta, not from
        // the item's comment count.
        if (oPageNum == startPage) {
            pageNum = oPageNum;
            articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCommentCount()));
            articleCommentNumBtn.setText("");
            commentTotalNumTv.setText("(" + UIUtils.getPvNum(commentListBean.getMeta().getTotal()) + ")");
            mAdapter.getData().clear();
        }
        // There are three outcomes. No rows at all shows the empty view and hides the title. An
        // empty page after earlier pages ends load-more. Otherwise rows are appended, and fewer
        // than 10 ends load-more. Example: 23 comments load as 10, 10 and 3, and the third page
        // ends paging.
        if ((UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(commentListBean.getData()))) {//暂无评论
            articleCommentTitleLayout.setVisibility(View.GONE);
            // loadMoreEnd(true) hides the load-more footer so the empty view stands alone. The
            // other branches pass false and keep the end footer.
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_comment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else if (UIUtils.listIsEmpty(commentListBean.getData())) { //没有更多
            articleCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.loadMoreEnd(false);
        } else { //有数据
            articleCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(commentListBean.getData());
            if (commentListBean.getData().size() < 10) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Advances even when the page was empty, so the next load-more request always asks for the
        // following page number.
        pageNum++;
    }

    @Override
    public void loadCommentFail(boolean isTimeOut) {
        mRefreshLayout.finishLoadMore(0);
        // On an empty list the error view offers a retry, and pageNum goes back to startPage so
        // the retry loads the first page. With rows already shown, the footer is marked failed
        // instead.
        if (mAdapter.getData().isEmpty()) {
            EmptyUtil.setEmpty(this, isTimeOut ? 1 : 2, mRecyclerView, mAdapter).setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(AttentionBean data) {
        // Attention type "1" or "2" counts as followed, and any other value as unfollowed.
        if (data.getAttentionType().equals("1") || data.getAttentionType().equals("2")) {
            UIUtils.showToast("关注成功");
        } else {
            UIUtils.showToast("取消成功");
        }
        authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(data.getAttentionType(), data.getMediaType(), data.getAttentionType()));
        mArticleInfo.setFollowType(String.valueOf(data.getAttentionType()));
        // This activity also subscribes to RefreshRelationEvent, so refreshRelation runs for this
        // post too and sets the same follow type again.
        EventBus.getDefault().post(new RefreshRelationEvent(mArticleInfo.getMediaId(), mArticleInfo.getPgcId(),
                mArticleInfo.getMediaType(), mArticleInfo.getFollowType()));

    }

    @Override
    public void followFail(String followedMediaId, String followedPgcId, String followedMediaType, String followType) {
        //不提示关注失败
    }


    @Override
    public void articleLikeSuccess(boolean like, boolean isComment, int position) {
        // like is the new state. For the item itself, the count string is parsed, moved by one and
        // stored back: liking with "12" gives "13". For a comment, the row at position is changed
        // instead.
        if (!isComment) {
            articleLikeNumBtn.setClickable(false);
            jzVideo.videoLikeBtn.setClickable(false);
        }
        UIUtils.showToast(like ? "点赞成功" : "已取消点赞");
        if (!isComment) {
            mArticleInfo.setUp(like);
        }
        //如果是评论要刷新评论信息
        if (like) {
            if (isComment) {
                int i = mAdapter.getData().get(position).getUpCount();
                mAdapter.getData().get(position).setUpCount(i + 1);
            } else {
                int i = Integer.valueOf(mArticleInfo.getUpCount());
                mArticleInfo.setUpCount(String.valueOf(i + 1));
            }
        } else {
            if (isComment) {
                int i = mAdapter.getData().get(position).getUpCount();
                mAdapter.getData().get(position).setUpCount(i - 1);
            } else {
                int i = Integer.valueOf(mArticleInfo.getUpCount());
                mArticleInfo.setUpCount(String.valueOf(i - 1));
            }
        }
        // Item likes pass -1, so only comment likes change a row's up flag and refresh the list.
        if (position != -1) {
            mAdapter.getData().get(position).setIsUp(like);
            mAdapter.notifyDataSetChanged();
        }

        // Item likes refresh the selected state of both like buttons and make them clickable again
        // after the request.
        if (!isComment) {
            articleLikeNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getUpCount()));
            articleLikeNumBtn.setText("");
            articleLikeNumBtn.setSelected(mArticleInfo.getUp());
            jzVideo.videoLikeBtn.setSelected(mArticleInfo.getUp());
            articleLikeNumBtn.setClickable(true);
            jzVideo.videoLikeBtn.setClickable(true);
            if (jzVideo != null) {
                jzVideo.videoLikeBtn.setSelected(mArticleInfo.getUp());
                jzVideo.videoLikeBtn.setClickable(true);
            }
        }

        if (viewModel != null) {
            viewModel.addItem(mArticleInfo);
        }

    }

    @Override
    public void articleLikeFail(boolean like) {
        // Both like buttons become clickable again after a failure, and the model is left
        // unchanged.
        UIUtils.showToast(like ? "点赞失败，请重试" : "取消点赞失败，请重试");
        articleLikeNumBtn.setClickable(true);
        jzVideo.videoLikeBtn.setClickable(true);
        if (jzVideo != null) {
            jzVideo.videoLikeBtn.setClickable(true);
        }

    }


    @Override
    public void articleCollectSuccess(boolean isCollect) {
        articleCollectNumBtn.setClickable(false);
        // The argument is treated as the state before the request, so the new state is its
        // negation. Example: false with a count of "4" means collected, and the count becomes "5".
        this.isCollect = !isCollect;
        mArticleInfo.setCollect(!isCollect);
        UIUtils.showToast(this.isCollect ? "收藏成功" : "取消收藏成功");
        if (this.isCollect) {
            int i = Integer.valueOf(mArticleInfo.getCollectCount());
            mArticleInfo.setCollectCount(String.valueOf(i + 1));
        } else {
            int i = Integer.valueOf(mArticleInfo.getCollectCount());
            mArticleInfo.setCollectCount(String.valueOf(i - 1));
        }
        articleCollectNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCollectCount()));
        articleCollectNumBtn.setText("");
        articleCollectNumBtn.setSelected(mArticleInfo.getCollect());
        articleCollectNumBtn.setClickable(true);
        // Other screens learn of the change through RefreshCollectEvent, which carries the item id
        // and the new collect flag.
        EventBus.getDefault().post(new RefreshCollectEvent(mArticleInfo.getId(), mArticleInfo.getCollect()));
    }

    @Override
    public void articleCollectFail(boolean isCollect) {
        UIUtils.showToast(isCollect ? "收藏失败，请重试" : "取消收藏失败，请重试");
        // The collect button is only turned back on here; the collect state and count stay as they
        // were.
        articleCollectNumBtn.setClickable(true);

    }

    /**
     * The toast and button reset come before the null check, so a null response leaves the editor
     * open with its text. Otherwise a local "CT010" row built from the stored user and the
     * response is put at the top, and the count goes up by one.
     */
    @Override
    public void commentSuccess(PublishCommentBean publishCommentBean) {
        Toast.makeText(this,"评论成功",Toast.LENGTH_SHORT).show();
        commentEditOkBtn.setClickable(true);
        CommentBean commentBean = new CommentBean();
        commentBean.setMediaId(MyInfoManager.getUserInfo().getMediaId());
        commentBean.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
        // Returns before the user lookups below, so those lines run only for a non-null response.
        // MyInfoManager.getUserInfo must be non-null before this point.
        if (publishCommentBean == null) return;
        mRefreshLayout.setVisibility(View.VISIBLE);
        commentBean.setMediaIdentificationType(publishCommentBean.getFromIsIdentification());
        commentBean.setCreateTimeStamp(String.valueOf(publishCommentBean.getCreateTime()));
        commentBean.setContent(publishCommentBean.getContent());
        commentBean.setContentType("CT010");
        commentBean.setMediaName(MyInfoManager.getUserInfo().getName());
        commentBean.setRelatedId(publishCommentBean.getRelatedId());
        commentBean.setRelatedMediaType(publishCommentBean.getMediaType());
        commentBean.setId(publishCommentBean.getId());
        commentBean.setMediaType(publishCommentBean.getMediaType());
        // Inserted at index 0 so the new comment shows first without reloading the page. The total
        // label is updated from the item's own count.
        mAdapter.addData(0, commentBean);
        int i = Integer.valueOf(mArticleInfo.getCommentCount());
        mArticleInfo.setCommentCount(String.valueOf(i + 1));
        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCommentCount()));
        articleCommentNumBtn.setText("");
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.getCommentCount()) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void commentFail() {
        // Turns the ok button back on and keeps the editor text, so the user can send again.
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    /**
     * The new row is built from the response plus replyBean, so this must run before replyBean is
     * cleared below. Replies are stored locally with content type "CT013". If the response or its
     * data is null, the method returns after the toast with the editor still open; if the reply
     * was cancelled meanwhile (replyBean is null), it returns after the toast without a new row.
     */
    @Override
    public void replySuccess(ReplyCommentBean replyCommentBean) {
        Toast.makeText(this,"回复成功",Toast.LENGTH_SHORT).show();
        commentEditOkBtn.setClickable(true);
        CommentBean commentBean = new CommentBean();
        if (replyCommentBean == null) return;
        ReplyCommentBean.DataBean bean = replyCommentBean.getData();
        if (bean == null) return;
        if (replyBean == null) return;
        commentBean.setMediaId(MyInfoManager.getUserInfo().getMediaId());
        commentBean.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
        commentBean.setMediaIdentificationType(replyBean.getMediaIdentificationType());
        commentBean.setMediaName(MyInfoManager.getUserInfo().getName());
        commentBean.setCreateTimeStamp(String.valueOf(bean.getCreateTime()));
        commentBean.setContent(bean.getContent());
        commentBean.setMediaType(bean.getMediaType());
        commentBean.setPgcId(bean.getPgcId());
        commentBean.setContentType("CT013");
        commentBean.setToContent(replyBean.getContent());
        commentBean.setToMediaIcon(replyBean.getMediaIcon());
        commentBean.setToMediaIdentificationType(replyBean.getToMediaIdentificationType());
        commentBean.setToMediaName(replyBean.getMediaName());
        commentBean.setCommentId(bean.getCommentId());
        commentBean.setId(bean.getId());
        commentBean.setToMediaId(bean.getToMediaId());
        commentBean.setToPgcId(bean.getToPgcId());
        commentBean.setToMediaType(bean.getToMediaType());
        // Like a new comment, the reply is placed first, and the item's comment count and both
        // labels go up by one.
        mAdapter.addData(0, commentBean);
        int mCount = Integer.valueOf(mArticleInfo.getCommentCount());
        mArticleInfo.setCommentCount(String.valueOf(mCount + 1));
        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.getCommentCount()));
        articleCommentNumBtn.setText("");
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.getCommentCount()) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void replyFail() {
        // Keeps replyBean and the editor text, so tapping ok again resends the same reply.
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");

    }

    /**
     * Ignores events whose media type differs from the item, or whose media id and pgc id both
     * differ from the item's media id. For a match, it stores the new relation type and redraws
     * the icon, using "-1" for an empty media id and "0" for an empty follow type.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        //判断mediaId是否相等，相等就更新，否则停止
        if (event == null || (event != null && !event.mediaType.equals(mArticleInfo.getMediaType())) ||
                !(event.mediaId.equals(mArticleInfo.getMediaId()) || event.pgcId.equals(mArticleInfo.getMediaId()))) {
            return;
        }
        mArticleInfo.setFollowType(event.relationType);
        authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(mArticleInfo,
                TextUtils.isEmpty(
                        mArticleInfo.getMediaId()) ? "-1" : mArticleInfo.getMediaId(), mArticleInfo.getMediaType(),
                TextUtils.isEmpty(mArticleInfo.getFollowType()) ? "0" : mArticleInfo.getFollowType()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK gets the result of the platform it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 视频点赞
     *
     * @param likeType 点赞来源
     */
    private void videoLike(String likeType) {
        if (mArticleInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mArticleInfo.getStatus()) && !"1".equals(mArticleInfo.getStatus())) {
            ToastUtil.showShort("审核通过后可进行此操作");
        } else if (!mArticleInfo.getBlack()) {
            mPresenter.articleLike(mArticleInfo, likeType, false, -1);
        } else {
            ToastUtil.showShort("黑名单用户无法操作");
        }
    }
}
