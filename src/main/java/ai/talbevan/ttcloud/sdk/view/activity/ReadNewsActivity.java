/*
 * Shows one article in detail as a web page, video or audio player, with a paged comment list and
 * like, collect, share and comment actions. The activity is the view half of a presenter pair.
 * onCreate builds a NewsDetailPresenter from either an Article or a URL taken from the intent. The
 * presenter calls back through the ReadNewsView and TsdNewsDetailView methods here to render
 * content, comments and action results, and the click handlers forward user actions to it. An
 * optional ReadNewsActivityListener from TtCloudManager receives lifecycle and activity results
 * and handles login. Its onCreate runs before the views exist, so several configuration setters
 * store their value in a field that initView applies later.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.just.agentweb.AgentWeb;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.api.ReadNewsActivityListener;
import ai.talbevan.ttcloud.api.ReadNewsView;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.colorUi.util.ColorUiUtil;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.presenter.NewsDetailPresenter;
import ai.talbevan.ttcloud.sdk.swipeBack.SwipeBackActivity;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.KeyBoardUtil;
import ai.talbevan.ttcloud.sdk.util.OnMultipleClickListener;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.util.WeakHandler;
import ai.talbevan.ttcloud.sdk.view.TsdNewsDetailView;
import ai.talbevan.ttcloud.sdk.view.adapter.ContentListAdapter;
import ai.talbevan.ttcloud.sdk.view.fragment.PlayAudioFragment;
import ai.talbevan.ttcloud.sdk.view.fragment.VideoFragment;
import ai.talbevan.ttcloud.sdk.view.widget.EditDialog;
import ai.talbevan.ttcloud.sdk.view.widget.GoodView;
import ai.talbevan.ttcloud.sdk.view.widget.InputDailog;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import java.util.List;

/**
 * 文章详情页
 */

public class ReadNewsActivity extends SwipeBackActivity implements TextView.OnEditorActionListener, ReadNewsView, TsdNewsDetailView,
        View.OnClickListener, InputDailog.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Always this activity; set in initVariables and returned by context(), so it is null until
     * onCreate has reached initVariables.
     */
    private Context mContext;
    /**
     * Built in onCreate only after initView, so the click handlers and list callbacks that
     * delegate to it must not fire before onCreate completes.
     */
    public NewsDetailPresenter mNewsDetailPresenter;
    /**
     * Moves work onto the main thread: JavaScript bridge calls and the delayed WebView re-measures
     * in MyWebViewClient.
     */
    private WeakHandler mWeakHandler;
    /**
     * Holds the loaded comments; its data size is what the comment counter shows, not a server
     * total.
     */
    private ContentListAdapter mAdapter;
    protected RequestOptions op = new RequestOptions().centerCrop().placeholder(R.drawable.tsd_all_place)
            .error(R.drawable.tsd_all_place)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
            .priority(Priority.HIGH);
    //底部栏容器
    private LinearLayout bottom_bar,fl_up;

    private ImageView iv_up;
    private TextView tv_up_num;
    private ImageView iv_collect;
    private ImageView iv_share;
    /**
     * Empty-state view that loadCommentListSuccess installs when no comments are loaded; tapping
     * it opens the comment dialog.
     */
    private View notDataView;
    /**
     * Read from "extra_view_url"; the presenter is built from it only when the intent carries no
     * Article.
     */
    private String mViewUrl;

    /**
     * Article from the "extra_data" extra; stays null when the page is opened by URL alone.
     */
    private Article mItems;
    private TextView header_item_source, header_tv_summary, tv_video_title, tv_comment_num, tv_view_count, tv_pub_time, tv_title;
    private ImageView iv_source_icon;
    /**
     * Next comment page to request; loadCommentListSuccess advances it on every successful load of
     * any type, and onLoadMoreRequested sends it.
     */
    private int mPageNum1 = 0;
    private NestedScrollView nestedScrollView;
    private LinearLayout ll_comment, ll_video_intro,ll_par;
    /**
     * Set only by renderWebView, so it stays null for video and audio articles, hence the null
     * check in onDestroy.
     */
    private AgentWeb mAgentWeb;
    private LinearLayout ll_action_bar,ll_num;
    private RecyclerView mRecyclerView;
    /**
     * May be null; when it is, the login checks before commenting and collecting are skipped.
     */
    private ReadNewsActivityListener mReadNewsActivityListener;
    private GoodView mGoodView;
    /**
     * Pending flag for hideComment when it is called before initView; initView then hides the
     * bottom bar.
     */
    private boolean isHideComment=false;
    /**
     * Pending flag for hideLikeView, applied by initView to fl_up in the same way.
     */
    private boolean isHideLike=false;
    private int mLikeImageUndoneResId;
    /**
     * Title colour waiting for initView; 0 means none was set.
     */
    private int mToolBarTitleColor;
    /**
     * Share icon waiting for initView; 0 means keep the layout's icon.
     */
    private int mShareImageRes;
    /*
    * 加载数据
    * */
    private KProgressHUD mHud;
    private LinearLayout ll_down;
    private ImageButton ib_right;
    /**
     * 第一次加载[剩余评论页大小不满，下拉刷新],  下一次加载(上拉加载)
     */
    public static final int FIRST_LOAD = 0, CLICK_COMMENT_LIST_BOTTOM = 1, LOAD_MORE = 2, CLICK_REPLAY_LIST_ITEM = 2, CLICK_REPLAY_DETAIL_BOTTOM = 3;

    /**
     * 神吐槽评论窗口
     */
    private EditDialog mEditDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view or presenter so bridge and page callbacks always have a handler
        // to post to.
        mWeakHandler=new WeakHandler();
        // Loading indicator that showLoading and hideLoading toggle; created once per activity.
        mHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
        // The theme must be applied before setContentView, or the inflated views keep the previous
        // theme's attributes.
        initTheme();
        setContentView(R.layout.tsd_activity_read_news);
        //OnCreate回调
        mReadNewsActivityListener = TtCloudManager.getReadNewsActivityListener();
        // The listener's onCreate runs before initView, so view setters it calls find null views
        // and store their values for initView.
        if (null != mReadNewsActivityListener)
            mReadNewsActivityListener.onCreate(this);

        initVariables();
        initView();
        // An Article from the intent takes precedence; otherwise the presenter works from the URL
        // alone.
        if (null != mItems) {
            mNewsDetailPresenter = new NewsDetailPresenter(mItems
                    , TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance()
                    , TalbeVanLocalDataSource.getInstance())
                    , this);
        } else {
            mNewsDetailPresenter = new NewsDetailPresenter(mViewUrl
                    , TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance()
                    , TalbeVanLocalDataSource.getInstance())
                    , this);
        }
        // Starts loading; the presenter calls back into showContent, renderWebView and similar
        // methods, which need the views from initView.
        mNewsDetailPresenter.onCreate();
    }

    @Override
    public void showVideoLayout(String url, String name) {
        // Video hides the toolbar, places the player in container_video and shows the comment area
        // at once.
        ll_action_bar.setVisibility(View.GONE);
        addFragment(R.id.container_video, VideoFragment.newInstance(url, name));
        //处理布局
        ll_comment.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAudioLayout(String url, String name) {
        // Audio keeps the toolbar visible and puts its player in the generic container.
        ll_comment.setVisibility(View.VISIBLE);
        ll_action_bar.setVisibility(View.VISIBLE);
        addFragment(R.id.container, PlayAudioFragment.newInstance(url, name));
    }

    /**
     * add fragment
     *
     * @param containerId 容器ID
     * @param fragment    fragment
     */
    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment);
        // commit() is asynchronous and throws IllegalStateException if called after the activity's
        // state has been saved.
        transaction.commit();
    }

    private void initTheme() {
        // Preference "pre_theme": 0 or absent selects the default theme, any other value the night
        // theme, e.g. 1 gives night.
        int preTheme = (int) TsdSPUtils.get(this, "pre_theme", 0);
        if (preTheme == 0) {
            this.setTheme(R.style.tsd_theme_default);
        } else {
            this.setTheme(R.style.tsd_theme_night);
        }
    }

    private void initAdapter() {
        mAdapter = new ContentListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        // Lets the list scroll as part of the outer NestedScrollView instead of scrolling on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        // Ties load-more to this RecyclerView, so reaching the list end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to Comment; the click is handed to the presenter unchanged.
                Comment item = (Comment) adapter.getItem(position);
                mNewsDetailPresenter.onItemClick1(item);
            }
        });
    }


    private void startComment() {
        // Login is required only when a listener is registered; an anonymous user is sent to its
        // goToLogin and no dialog opens.
        if (null!=mReadNewsActivityListener){
            if (!TalbeVan.newInstance().isLogin()) {
                mReadNewsActivityListener.goToLogin(this);
                return;
            }
        }
        mEditDialog = new EditDialog();
        mEditDialog.show(getSupportFragmentManager());
        // Publish events from the dialog arrive in onPublishClick.
        mEditDialog.setOnClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current page counter, which loadCommentListSuccess advanced after the previous
        // load.
        mNewsDetailPresenter.getCommentList1(LOAD_MORE, mPageNum1);
    }

    private void initVariables() {
        mContext = this;
        // Both run before initView, so the toast string and intent extras are ready when views are
        // built.
        initResString();
        initParams();
    }

    @Override
    public void postCommentSuccess(Comment comment) {
        // Closes the dialog opened by startComment and puts the new comment at the top of the
        // list.
        hideLoading();
        mEditDialog.dismiss();
        mAdapter.refreshTopData(comment);
        // The counter shows loaded comments, e.g. 3 loaded plus the new one shows 4; it is left
        // untouched while the list is empty.
        int dataSize = mAdapter.getData().size();
        if (dataSize > 0) {
            tv_comment_num.setText(String.valueOf(dataSize));
        }
    }




    @Override
    public void loadCommentListSuccess(List<Comment> replyBeanList, int type) {
        // Advanced before the type is checked, so a FIRST_LOAD of page 0 makes the next load-more
        // ask for page 1.
        mPageNum1++;
        int size = replyBeanList == null ? 0 : replyBeanList.size();
        // Only LOAD_MORE appends and FIRST_LOAD replaces; the two bottom-click types leave the
        // list data unchanged.
        switch (type) {
            case CLICK_COMMENT_LIST_BOTTOM:
            case CLICK_REPLAY_DETAIL_BOTTOM:
            case LOAD_MORE:
                if (type == LOAD_MORE) {
                    mAdapter.loadMoreData(replyBeanList);
                }
                break;
            case FIRST_LOAD:
                mAdapter.refreshData(replyBeanList);
                break;
        }
        // With no comments at all the adapter shows notDataView instead of a load-more footer.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(notDataView);
        } else {
            // A batch under 6 items is treated as the last page, e.g. 4 items calls
            // loadMoreEnd(false) and stops paging; 6 or more calls loadMoreComplete so the next
            // page can load.
            if (size < 6) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        //刷新评论数量
        int dataSize = mAdapter.getData().size();
        // Same counter rule as postCommentSuccess: the size of the loaded list, updated only when
        // it is non-zero.
        if (dataSize > 0) {
            tv_comment_num.setText(String.valueOf(dataSize));
        }
    }

    private String toast_complete;

    private void initResString() {
        // Resolved once from the application context; shown when the keyboard's done action fires.
        toast_complete = ContextHolder.getContext().getResources().getString(R.string.tsd_toast_complete);
    }


    @Override
    public void showContent(Article mItems) {
        // pub_time is first turned into a time string, then into a relative feed-style date.
        String timeFormat = TimeUtil.getStrTime(mItems.pub_time);
        String pub_time = TimeUtil.getNiceDateFeed(timeFormat);
        tv_video_title.setText(String.valueOf(mItems.title));
        tv_pub_time.setText(String.valueOf(pub_time));
        header_item_source.setText(String.valueOf(mItems.source_name));
        // An empty summary hides its view, but the text is still set afterwards.
        if (TextUtils.isEmpty(mItems.summary)) {
            header_tv_summary.setVisibility(View.GONE);
        }
        header_tv_summary.setText(String.valueOf(mItems.summary));
        tv_view_count.setText(mItems.view_count + "次播放");
        // The source icon is loaded as a rounded image.
        GlideUtils.loadRound(ContextHolder.getContext(), String.valueOf(mItems.source_icon), iv_source_icon);
    }

    @Override
    public void showErrorView() {
        // Skips dismissing while the activity is finishing so the HUD's window is not touched
        // during teardown.
        if (!isFinishing()) {
            mHud.dismiss();
        }
    }

    @Override
    public void upArticleSucce(Article data) {
        // Shows the returned count plus this like, e.g. 5 becomes 6, switches the icon to the
        // liked drawable and floats the same image over it.
        int count = data.up_count + 1;
        tv_up_num.setText(String.valueOf(count));
        iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        mGoodView.setImage(getResources().getDrawable(R.drawable.tsd_read_news_down_16dp));
        mGoodView.show(iv_up);
    }

    private void initView() {
        mGoodView=new GoodView(this);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        ll_num = (LinearLayout) findViewById(R.id.ll_num);
        ll_par = (LinearLayout) findViewById(R.id.ll_par);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_up_num = (TextView) findViewById(R.id.tv_up_num);
        ib_right = (ImageButton) findViewById(R.id.ib_right);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        tv_pub_time = (TextView) findViewById(R.id.tv_pub_time);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tv_view_count = (TextView) findViewById(R.id.tv_view_count);
        LinearLayout llUp = (LinearLayout) findViewById(R.id.ll_up);
        header_tv_summary = (TextView) findViewById(R.id.tv_summary);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        tv_video_title = (TextView) findViewById(R.id.tv_video_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        header_item_source = (TextView) findViewById(R.id.item_source);
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        iv_source_icon = (ImageView) findViewById(R.id.iv_source_icon);
        ll_action_bar = (LinearLayout) findViewById(R.id.ll_action_bar);
        ll_down = (LinearLayout) findViewById(R.id.ll_down);
        ll_video_intro = (LinearLayout) findViewById(R.id.ll_video_intro);
        nestedScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content1);
        // Must follow the findViewById calls because initAdapter uses mRecyclerView.
        initAdapter();
        // Inflated against the list's parent only for layout params; the adapter attaches it when
        // the list turns out empty.
        notDataView = getLayoutInflater().inflate(R.layout.tsd_include_no_comment, (ViewGroup) mRecyclerView.getParent(), false);
        View errorView = getLayoutInflater().inflate(R.layout.tsd_error_view, (ViewGroup) mRecyclerView.getParent(), false);

        ll_num.setOnClickListener(this);
        ll_down.setOnClickListener(this);

        ib_right.setOnClickListener(this);

        rlContent.setOnClickListener(this);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNewsDetailPresenter.getCommentList1(FIRST_LOAD, 0);
            }
        });
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startComment();
            }
        });
        ll_action_bar.setOnClickListener(new OnMultipleClickListener(3, 500L) {
            @Override
            public void onMultipleClick(View v) {

            }
        });
        // Values that setters stored before the views existed are applied here; later calls to
        // those setters act on the views directly.
        if (mToolBarTitleColor!=0){
            tv_title.setTextColor(mToolBarTitleColor);
        }
        if (isHideComment){
            bottom_bar.setVisibility(View.GONE);
        }
        iv_share = (ImageView) findViewById(R.id.iv_share);
        if (mShareImageRes!=0){
            iv_share.setImageResource(mShareImageRes);
        }
        fl_up = (LinearLayout) findViewById(R.id.fl_up);
        if (isHideLike){
            fl_up.setVisibility(View.GONE);
        }

        // These four views share onClick, which dispatches on the view id.
        llUp.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
    }


    @Override
    public void showData(Article article) {
        // Count rules: above 0 shows the number; 0 with isUp shows 1; otherwise the label "赞" is
        // shown instead of a number.
        int upCount = article.up_count;
        if (upCount > 0) {
            tv_up_num.setText(String.valueOf(upCount));
        } else {
            if (upCount == 0 && article.isUp) {
                tv_up_num.setText(String.valueOf(1));
            } else {
                tv_up_num.setText("赞");
            }
        }
        // Only a liked article changes the icon; otherwise the layout's default icon remains.
        if (article.isUp) {
            iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        }
        tv_title.setText(article.title);
    }

    @Override
    public void showCollectArticleSuccess(Article data) {
        // isCollect on the returned data decides icon, animation and toast, so one callback
        // handles both collecting and uncollecting.
        if (data.isCollect) {
            mGoodView.setImage(getResources().getDrawable(R.drawable.tsd_collected));
            mGoodView.show(iv_collect);
            iv_collect.setImageResource(R.drawable.tsd_collected);
            ToastUtil.showShort(ContextHolder.getContext(), "已收藏");
        } else {
            mGoodView.setImage(getResources().getDrawable(R.drawable.tsd_uncollect));
            mGoodView.show(iv_collect);
            iv_collect.setImageResource(R.drawable.tsd_uncollect);
            ToastUtil.showShort(ContextHolder.getContext(), "已取消收藏");
        }

    }

    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            mViewUrl = intent.getStringExtra("extra_view_url");
            if (intent.hasExtra("extra_data")) {
                // The extra is cast to Article; type 2 skips the status bar colouring, the same
                // rule setToolBarBackgroundColor applies.
                mItems = (Article) intent.getSerializableExtra("extra_data");
                if (mItems.type != 2) {
                    StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
                }
            }
        }
    }

    /**
     * 点赞
     */
    public void clickUp(View view) {
        // Same action as tapping ll_up.
        mNewsDetailPresenter.upArticle();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the listener after the framework has handled them.
        super.onActivityResult(requestCode, resultCode, data);
        //处理onActivityResult回调
        if (null != mReadNewsActivityListener)
            mReadNewsActivityListener.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean ret = false;
        //判断是否按回车或者提交按钮
        if (actionId == 6) {
            ToastUtil.showShort(ContextHolder.getContext(), toast_complete);
            ret = true;
            //发完评论后，隐藏键盘
            KeyBoardUtil.hide((Activity) mContext);

        }
        return ret;
    }


    public void onClickWriteCommentView1(View view) {
        // Asks the presenter to open comment writing with the CLICK_COMMENT_LIST_BOTTOM source
        // type.
        mNewsDetailPresenter.onClickWriteCommentView2(CLICK_COMMENT_LIST_BOTTOM);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_back) {
            finish();

        } else if (i == R.id.ib_right) {
            mNewsDetailPresenter.onClickMore();

        } else if (i == R.id.iv_share) {
            mNewsDetailPresenter.share_();

        } else if (i == R.id.iv_collect) {
            // Collecting requires login under the same rule as startComment.
            if (null!=mReadNewsActivityListener){
                if (!TalbeVan.newInstance().isLogin()) {
                    mReadNewsActivityListener.goToLogin(this);
                    return;
                }
            }
            mNewsDetailPresenter.collectArticle();

        } else if (i == R.id.ll_up) {
            mNewsDetailPresenter.upArticle();

        } else if (i == R.id.ll_down) {
            // Only shows a toast; no request is sent.
            ToastUtil.showShort(mContext, "会减少此类文章推送!");

        } else if (i == R.id.rl_content1) {
            startComment();
        } else if (i == R.id.ll_num) {
            //点击评论滑动到评论区域
            int[] location = new int[2];
            // Scrolls down by the list's on-screen top, e.g. a list top at 900 px scrolls the page
            // 900 px so the comments move into view.
            mRecyclerView.getLocationOnScreen(location);
            int y = location[1];
            nestedScrollView.scrollBy(0, y);
        }
    }

    @Override
    public void hideKeyBoard() {
        KeyBoardUtil.hide(this);
    }

    @Override
    public void hideBottomLayout() {
        bottom_bar.setVisibility(View.GONE);
    }

    @Override
    public void changeTheme(int themeType) {
        // setTheme followed by ColorUiUtil repaints the existing view tree without recreating the
        // activity; type 1 means night, anything else default.
        View decorView = getWindow().getDecorView();
        if (themeType == 1) {
            this.setTheme(R.style.tsd_theme_night);
        } else {
            this.setTheme(R.style.tsd_theme_default);
        }
        ColorUiUtil.changeTheme(decorView, getTheme());
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the presenter is released last.
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        mNewsDetailPresenter.destroy();
    }

    @Override
    public void renderWebView(String url) {
        // Comments stay invisible until MyWebViewClient.onPageFinished shows them, and the video
        // intro is removed.
        ll_comment.setVisibility(View.INVISIBLE);
        ll_video_intro.setVisibility(View.GONE);
        // The -1, -1 params are MATCH_PARENT for both sides; the page is attached to ll_par at
        // index 0.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_par, new LinearLayout.LayoutParams(-1, -1),0)
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebViewClient(new MyWebViewClient())
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().get().setLayerType(View.LAYER_TYPE_NONE, null);
        // Page scripts can call AndroidInterface through the global name "talbevan".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("talbevan", new AndroidInterface());
    }

    @Override
    public void Retry() {

    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            mHud.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            mHud.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first and consumes it when it handles back itself.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showPulishToast() {
        Toast toast1 = Toast.makeText(mContext, "发布成功!", Toast.LENGTH_SHORT);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        // On newer Android versions text toasts have no view, so the icon is skipped and a plain
        // toast is shown.
        LinearLayout linearLayout = (LinearLayout) toast1.getView();
        if (linearLayout != null) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.tsd_toast_publish);
            // Index 0 puts the icon before the message text.
            linearLayout.addView(imageView, 0);
        }
        toast1.show();
    }

    @Override
    public Context context() {
        return mContext;
    }

    @Override
    public void onPublishClick(Comment comment, String content) {
        // Blank or whitespace-only input is rejected; otherwise postComment runs and its success
        // arrives in postCommentSuccess.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showShort(mContext, "评论内容不能为空!");
            return;
        }
        mNewsDetailPresenter.postComment(content);
    }

    /**
     * 处理H5返回
     */
    public class AndroidInterface {
        /**
         * JavaScript bridge methods run on a WebView thread, not the main thread.
         */
        @JavascriptInterface
        public void getArticleInfo(final String json) {
            // Posting to the main thread keeps presenter and view work off the bridge thread.
            mWeakHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNewsDetailPresenter.getArticleInfo(json);
                }
            });

        }
    }

    @Override
    public void setToolBarBackgroundColor(int color) {
        ll_action_bar.setBackgroundColor(color);
        // The status bar follows the toolbar colour only for an Article whose type is not 2.
        if (null!=mItems&&mItems.type != 2){
            StatusBarUtil.setColorForSwipeBack(this, color, 0);
        }
    }

    @Override
    public void setToolBarBackgroundResource(int resId) {

    }

    @Override
    public void setToolBarTitleColor(int color) {
        // Before initView the colour is stored and applied when the title view is found.
        if (null==tv_title){
            mToolBarTitleColor=color;
        }else{
            tv_title.setTextColor(color);
        }
    }

    @Override
    public void setToolBarInflateMenu(int resId) {

    }

    @Override
    public void setToolBarNavigationIcon(int iconResId) {

    }

    @Override
    public void hideComment() {
        // Before initView this only sets isHideComment.
        if (null!=bottom_bar){
            bottom_bar.setVisibility(View.GONE);
        }else{
            isHideComment=true;
        }
    }

    @Override
    public void hideLikeView() {
        // Before initView this only sets isHideLike.
        if (null!=fl_up){
            fl_up.setVisibility(View.GONE);
        }else{
            isHideLike=true;
        }
    }

    @Override
    public void hideShareView() {
        // Acts on iv_share directly, so it requires initView to have run.
        iv_share.setVisibility(View.GONE);
    }

    @Override
    public void hideMoreView() {

    }

    @Override
    public void hideRightView() {
        // INVISIBLE keeps the button's space in the toolbar.
        ib_right.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideCollectView() {
        iv_collect.setVisibility(View.GONE);
    }

    @Override
    public void hideCommentFunction() {
        // Removes every comment entry point: the text box, the list, the bottom bar and the down
        // button.
        findViewById(R.id.ll_text_comment).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        bottom_bar.setVisibility(View.GONE);
        ll_down.setVisibility(View.GONE);
    }

    @Override
    public void setLikeImageRes(int defaultResId, int doneResId) {
        // Stores only the default icon id.
        mLikeImageUndoneResId=defaultResId;
    }

    @Override
    public void setShareImageRes(int shareImageRes) {
        // Before initView the resource is stored for initView to apply.
        if (null!=iv_share){
            iv_share.setImageResource(shareImageRes);
        }else{
            this.mShareImageRes=shareImageRes;
        }



    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle forwarders call the listener after the framework callback.
        if (null != mReadNewsActivityListener) {
            mReadNewsActivityListener.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mReadNewsActivityListener) {
            mReadNewsActivityListener.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mReadNewsActivityListener) {
            mReadNewsActivityListener.onStop(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mReadNewsActivityListener) {
            mReadNewsActivityListener.onStart(this);
        }
    }


    /**
     * Sizes the WebView to its content and routes link clicks.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            //更改标题
            if (TextUtils.isEmpty(tv_title.getText())) {
                tv_title.setText(view.getTitle());
            }
            // Measuring with UNSPECIFIED gives the full content height, and a fixed height lets
            // the outer scroll view scroll the page and comments together.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int height = view.getMeasuredHeight();
            // 然后将高度传递给WebView的LayoutParams
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            //2秒后再适配一次
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    final int height = view.getMeasuredHeight();
                    // 然后将高度传递给WebView的LayoutParams
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                }
            }, 2000);

            // The height is measured again after 1 s and 2 s because content that loads later can
            // change the page height.
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    final int height = view.getMeasuredHeight();
                    // 然后将高度传递给WebView的LayoutParams
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                }
            }, 1000);
            // Shows the comment area that renderWebView hid.
            ll_comment.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The framework default forwards this overload to the String version below.
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links containing "view/v2" open a new detail activity and finish this one, so each
            // one replaces the current page instead of stacking; other links open in
            // WebViewActivity.
            if (url.contains("view/v2")) {
                Intent intentWebNewsDetail = new Intent();
                intentWebNewsDetail.setClass(mContext, ReadNewsActivity.class);
                intentWebNewsDetail.putExtra("extra_view_url", url);
                mContext.startActivity(intentWebNewsDetail);
                finish();
            } else {
                //默认处理
                OpenActManager.get().goH5ActivityKill(mContext, WebViewActivity.class,url);
            }
            // Returning true stops this WebView from loading the link itself.
            return true;
        }

    }

}
