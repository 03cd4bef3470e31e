/*
 * Shows one tab of a paged article feed: it sends load requests to NewsListPresenter and draws the
 * results the presenter passes back through loadSuccess, showError and renderBanner. newInstance
 * stores a tab position and a Config in the arguments, and initData reads them back before asking
 * the presenter for data. initView builds the list, the refresh layout and the error and empty
 * views, and initListener then creates the adapter, its click routing and its header rows.
 * Pull-to-refresh, load-more, retry and the error view each set REFRESH_TYPE and pageNum and then
 * call loadNewsList; loadSuccess later reads the type to decide how to merge the rows. Item clicks
 * open a detail screen chosen by theme and article type, and some of those screens report a new
 * count back through onActivityResult.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import ai.talbevan.ttcloud.api.TalbeVan;
import me.shaohui.bottomdialog.BottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.banner.listener.OnBannerListener;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Banner;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.presenter.NewsListPresenter;
import ai.talbevan.ttcloud.sdk.util.BannerGlideImageloader;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.view.NewsListView;
import ai.talbevan.ttcloud.sdk.view.activity.ImageInPagerActivity;
import ai.talbevan.ttcloud.sdk.view.activity.ImageViewPagerActivity;
import ai.talbevan.ttcloud.sdk.view.activity.LKVideoActivity;
import ai.talbevan.ttcloud.sdk.view.activity.NewsDetailActivity;
import ai.talbevan.ttcloud.sdk.view.activity.SearchNewsActivity;
import ai.talbevan.ttcloud.sdk.view.activity.VideoActivity;
import ai.talbevan.ttcloud.sdk.view.activity.WebViewActivity;
import ai.talbevan.ttcloud.sdk.view.adapter.NewsAdapter;
import ai.talbevan.ttcloud.sdk.view.base.BaseFragment;
import ai.talbevan.ttcloud.sdk.view.widget.DisLikeWidget;
import ai.talbevan.ttcloud.sdk.view.widget.LoadingView;
import ai.talbevan.ttcloud.sdk.view.widget.TipView;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list request reaches the presenter through one of these entry points: the loading view's
 * retry, pull-to-refresh, the adapter's load-more and the error view's click. Banner taps arrive
 * through OnBannerClick.
 */
public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListView,
        LoadingView.OnRetryListener, OnBannerListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These request kinds go to the presenter and come back as the type argument of loadSuccess,
     * where they choose between replacing, merging or appending rows.
     */
    public static final int FIRST_LOAD = 0x01;
    public static final int REFRESH = 0x02;
    public static final int LOAD_MORE = 0x03;
    /**
     * These are the argument keys for the tab position and the serialized Config, written by
     * newInstance and read by initData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View mHeaderView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingView mLoadingView;
    private View errorView;
    private View noDataView;
    private Config mConfig;
    private Activity mActivity;
    private Context mContext;
    private List<Banner> mBanners;
    /**
     * This is the page index sent with each request. First loads reset it to 0, and each load-more
     * increments it before sending. onRefresh sends it unchanged, so a pull after two load-mores
     * asks for page 2.
     */
    private int pageNum = 0;
    /**
     * This is copied from mConfig.id in initData and builds the preference key cleared by
     * removeCache; for example, id 7 gives "pref_graphic7". It stays 0 when no config was passed.
     */
    private int id_2;
    public NewsAdapter mAdapter;
    /**
     * This holds a view handed to addCustomerView before renderBanner has found its container, so
     * renderBanner can attach it later.
     */
    private View customView;//自定义banner
    private FrameLayout customerViewContainer;
    /**
     * This is the bottom sheet most recently created. The dismiss listeners read this field when
     * clicked, so opening a new sheet replaces the one they close.
     */
    private BottomDialog dialog;
    //head
    LinearLayout ll_banner_container;
    LinearLayout ll_search_container;
    LinearLayout ll_customer_container;
    private TipView tipView;//usv
    /**
     * This is the tab position from the arguments. It is 0 when no arguments were supplied.
     */
    private int currentPosition;
    /**
     * This is set on every row click, and onActivityResult writes the returned count into this
     * article.
     */
    private Article mClickedArticle;

    /**
     * This is the kind of the latest request. showError reads it to treat load-more failures
     * separately.
     */
    private int REFRESH_TYPE;

    /**
     * The values go into the arguments bundle so they survive re-creation of the fragment;
     * initData reads them back.
     */
    public static NewsListFragment newInstance(int position, Config config) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putSerializable(ARG_PARAM2, config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Theme value 0 selects the default style, and any other value selects the night style. It
     * uses mActivity, which onAttach assigns.
     */
    private void setMyTheme() {
        int myTheme = TtCloudManager.getCurrentTheme();
        int theme = myTheme == 0 ? R.style.tsd_theme_default : R.style.tsd_theme_night;
        mActivity.setTheme(theme);
    }

    /**
     * Without a config, this returns before any request is made, so the presenter is never asked
     * for data and id_2 stays 0.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            currentPosition = getArguments().getInt(ARG_PARAM1);
            mConfig = (Config) getArguments().getSerializable(ARG_PARAM2);
        }
        if (mConfig == null) {
            return;
        }
        id_2 = mConfig.id;
        mPresenter.getData(mConfig);
    }

    /**
     * Builds the adapter and attaches it to mRecyclerView, which initView assigns, so this has to
     * run after initView.
     */
    @Override
    public void initListener() {
        super.initListener();
        mAdapter = new NewsAdapter();
        mAdapter.setOnLoadMoreListener(this);
        // Child clicks are routed by view id: the more button opens an action sheet, any of the
        // three thumbnails opens the image pager, and every other child opens the dislike popup.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//子view
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.ib_more) {
                    onClickMore(adapter, view, position);
                } else if (viewId == R.id.iv_img0 || viewId == R.id.iv_img1 || viewId == R.id.iv_img2) {
                    onClickPic(adapter, view, position);
                } else {
                    DisLikeWidget disLikeWidget = new DisLikeWidget(mActivity, view);
                    disLikeWidget.setOnClickDisLikeListener(new DisLikeWidget.OnClickListener() {
                        @Override
                        public void onClickDisLike() {
                            // The position captured when the popup opened is used at confirm time.
                            // The article's iid is reported to the presenter, and that row is
                            // removed from the adapter.
                            Object object = adapter.getItem(position);
                            if (object instanceof Article) {
                                Article article = (Article) object;
                                mPresenter.disLikeArticle(String.valueOf(article.iid));
                                adapter.remove(position);
                            }
                        }
                    });
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is remembered before navigation so a result returned later can
                // update it. The current theme then picks LK, HK or default routing.
                mClickedArticle = (Article) adapter.getItem(position);
                if (ContextHolder.getTheme() == TalbeVan.THEME_LK) {
                    goLKPage(adapter, view, position);
                } else if (ContextHolder.getTheme() == TalbeVan.THEME_HK) {
                    goHKPage(adapter, view, position);
                } else {
                    goDefaultPage(adapter, view, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window while holding the player whose source is currently
                // playing, every video is released so playback does not continue off-screen.
                JZVideoPlayer jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(
                        JZMediaManager.getCurrentDataSource())) {
                    mActivity.getResources().getConfiguration();
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
        // addCustomHeaderView assigns ll_search_container, and addHeaderSearch adds into it, so
        // this order must hold.
        addCustomHeaderView();
        addHeaderSearch();
    }

    /**
     * Type 2 opens the LK video screen, and any other type opens the detail screen. String.valueOf
     * turns a null source_url into the text "null". Request code 100 lets onActivityResult update
     * the count.
     */
    private void goLKPage(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) adapter.getItem(position);
        if (article == null) return;
        String videoUrl = String.valueOf(article.source_url);
        String viewUrl = article.view_url;
        //详情页
        Intent intent = new Intent();
        if (article.type == 2) {//视频
            intent.setClass(mContext, LKVideoActivity.class);
        } else {
            intent.setClass(mContext, NewsDetailActivity.class);
        }
        intent.putExtra("extra_view_url", viewUrl);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", article);
        startActivityForResult(intent, 100);
    }

    /**
     * Every non-null article opens the video screen with request code 100, whatever its type.
     */
    private void goHKPage(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) adapter.getItem(position);
        if (article == null) return;
        goToHKVideoActivity(article);
        if (article.type != 1) {
            int type = article.type;
        }
    }

    /**
     * The adapter is redrawn first. Type 5 opens the picture pager, type 4 opens the web page, the
     * HK theme opens video, and everything else opens the reader.
     */
    private void goDefaultPage(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) adapter.getItem(position);
        if (article == null) return;
        mAdapter.notifyDataSetChanged();
        if ("seeHere".equals(article.type)) {
            mRefreshLayout.autoRefresh();
        } else {
            if (article.type == 5) {
                goToPicActivity(article);
            } else if (article.type == 4) {
                goToH5Activity(article);
            } else if (ContextHolder.getTheme() == TalbeVan.THEME_HK) {
                goToHKVideoActivity(article);
            } else {
                goToReaderActivity(article);
            }
        }
    }

    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    /**
     * The ClassicsHeader labels are static, so they apply to every header created afterwards,
     * including the one initRefreshLayout builds below. The error and empty views are inflated
     * against the list's parent only to get layout params; they are not attached.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        setMyTheme();
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        errorView = mActivity.getLayoutInflater().inflate(R.layout.tsd_news_error_view, (ViewGroup) mRecyclerView.getParent(), false);
        noDataView = mActivity.getLayoutInflater().inflate(R.layout.bbn_layout_watch_list_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mHeaderView = View.inflate(getActivity(), R.layout.tsd_banner, null);
        initRefreshLayout(rootView);
        mLoadingView = rootView.findViewById(R.id.loading_view);
        mLoadingView.setOnRetryListener(this);
        tipView = rootView.findViewById(R.id.tip_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tapping the error view restarts the feed as a first load from page 0.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFRESH_TYPE = FIRST_LOAD;
                pageNum = 0;
                mPresenter.loadNewsList(mConfig, REFRESH_TYPE, 0);
            }
        });
    }

    /**
     * The article's whole image list is passed to the pager, not just the thumbnail that was
     * tapped.
     */
    private void onClickPic(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Article) {
            Article article = (Article) object;
            ArrayList mImageUrls = (ArrayList) article.images;
            Intent mIntent = new Intent();
            mIntent.setClass(mActivity, ImageViewPagerActivity.class);
            mIntent.putExtra("mImageUrls", mImageUrls);
            mActivity.startActivity(mIntent);
        }
    }

    /**
     * The header holds the search, banner and custom containers. The search row starts hidden.
     */
    private void addCustomHeaderView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.tsd_header_view, (ViewGroup) mRecyclerView.getParent(), false);
        ll_search_container = view.findViewById(R.id.ll_search_container);
        ll_banner_container = view.findViewById(R.id.ll_banner_container);
        ll_customer_container = view.findViewById(R.id.ll_customer_container);
        // A view just inflated with attachToRoot false has no parent, so this branch only matters
        // if a parented view were passed through here.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        mAdapter.addHeaderView(view);
        ll_search_container.setVisibility(View.GONE);
    }

    private void addHeaderSearch() {
        View view = View.inflate(mContext, R.layout.tsd_header_search, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchNewsActivity.class));
            }
        });
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        ll_search_container.addView(view);
    }

    /**
     * The message is built from two stored preference parts, with built-in defaults. For example,
     * count 12 with the defaults gives "又更新了12条内容". Zero or a negative count shows the no-updates
     * message instead.
     */
    private void showtsd_usv(int count) {
        if (count > 0) {
            String part1 = (String) TsdSPUtils.get(ContextHolder.getContext(), "pref_tip_part1", "又更新了");
            String part2 = (String) TsdSPUtils.get(ContextHolder.getContext(), "pref_tip_part2", "条内容");
            tipView.show(part1 + count + part2);
        } else {
            tipView.show("休息一会儿，暂无更新");
        }
    }

    /**
     * Zero finish and rebound durations make the header snap away as soon as loading finishes. The
     * fragment itself handles refresh callbacks.
     */
    private void initRefreshLayout(View rootView) {
        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setFinishDuration(0);
        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setFinishDuration(0);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.setReboundDuration(0);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                //自定义搜索框弹出
                if (offset > 10 && offset < 30 && !ll_search_container.isShown()
                        && currentPosition == 0
                        && "true".equals("false")) {
                    ll_search_container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Cached results leave the refresh indicators and the loading view alone, so a later network
     * result is what stops them.
     */
    @Override
    public void loadSuccess(List<Article> data, int type, boolean fromCache) {
        int count = data == null ? 0 : data.size();
        if (!fromCache) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh(0);
            mLoadingView.notifyDataChanged(LoadingView.State.done);
        }
        switch (type) {
            // A first load replaces the rows. The update tip is shown only for network results,
            // with the row count or the no-updates message.
            case FIRST_LOAD:
                mAdapter.firstLoad(data);
                if (!fromCache) {
                    if (data != null && data.size() > 0) {
                        showtsd_usv(data.size());
                    } else {
                        showtsd_usv(0);
                    }
                }

                break;
            // A refresh merges rows without clearing the list. The tip shows the count only for a
            // non-empty network result; a cached result also shows the no-updates message.
            case REFRESH:
                if (!fromCache && data != null && data.size() > 0) {
                    showtsd_usv(data.size());
                } else {
                    showtsd_usv(0);
                }
                mAdapter.refreshDataNotClear(data);
                break;
            case LOAD_MORE:
                mAdapter.loadMoreData(data);
                break;
        }
        // With no rows at all, the empty layout shows under the header. When this response had no
        // rows but the list does, load-more is marked as ended; for example, page 3 returning
        // nothing while 40 rows are shown. Otherwise load-more is ready for the next page.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setHeaderAndEmpty(true);
            showEmptyLayout();
        } else if (count == 0) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Only the LK theme on the tab titled "关注" uses the no-data view. Every other case uses the
     * error view, and tapping that view reloads.
     */
    private void showEmptyLayout() {
        if (ContextHolder.getTheme() == TalbeVan.THEME_LK && "关注".equals(mConfig.title)) {
            ViewGroup parent = (ViewGroup) noDataView.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
            mAdapter.setEmptyView(noDataView);
        } else {
            mAdapter.setEmptyView(errorView);
        }
    }

    /**
     * A null or empty list is ignored, so any earlier banner stays. images and titles are parallel
     * lists whose indexes match mBanners, which OnBannerClick relies on.
     */
    @Override
    public void renderBanner(List<Banner> banners) {
        if (banners == null || banners.size() == 0) return;
        this.mBanners = banners;
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Banner banner : banners) {
            String url = banner.getUrl();
            String title = banner.getTitle();
            images.add(url);
            titles.add(title);
        }
        /*[START 自定义] 增加自定义banner*/
        customerViewContainer = mHeaderView.findViewById(R.id.container);
        if (customView != null) addCustomerView(customView);
        /*[END 自定义] 增加自定义banner*/
        ai.talbevan.ttcloud.sdk.banner.Banner mBanner = (ai.talbevan.ttcloud.sdk.banner.Banner) mHeaderView.findViewById(R.id.banner);
        mBanner.setImages(images);
        mBanner.setImageLoader(new BannerGlideImageloader());
        mBanner.setBannerStyle(5);
        mBanner.setBannerTitles(titles);
        mBanner.start();
        mBanner.setOnBannerListener(this);
        // The container is cleared before mHeaderView is added, so repeated banner results do not
        // stack copies of it.
        ll_banner_container.removeAllViews();
        ll_banner_container.addView(mHeaderView);
    }


    /**
     * Before renderBanner has run, this only stores the view for later. After that, it detaches
     * the view from any current parent, which clears every child of that parent, and then adds it.
     */
    public void addCustomerView(View customView) {
        //[START 自定义] 增加自定义banner
        if (customerViewContainer == null) {
            this.customView = customView;
            return;
        }
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        customerViewContainer.addView(customView);
        //[END 自定义] 增加自定义banner
    }

    /**
     * This uses the same extras as the reader but opens with startActivity, so no count comes back
     * from this screen.
     */
    private void goToPicActivity(Article article) {
        if (article == null) return;
        String videoUrl = String.valueOf(article.source_url);
        String viewUrl = article.view_url;
        //详情页
        Intent intent = new Intent();
        intent.setClass(mContext, ImageInPagerActivity.class);
        intent.putExtra("extra_view_url", viewUrl);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", article);
        startActivity(intent);
    }

    /**
     * The web screen receives only the article itself.
     */
    private void goToH5Activity(Article article) {
        if (article == null) return;
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("extra_data", article);
        startActivity(intent);
    }

    /**
     * Request code 100 ties the result of this screen to mClickedArticle in onActivityResult.
     */
    private void goToHKVideoActivity(Article article) {
        if (article == null) return;
        String videoUrl = String.valueOf(article.source_url);
        String viewUrl = article.view_url;
        //详情页
        Intent intent = new Intent();
        intent.setClass(mContext, VideoActivity.class);
        intent.putExtra("extra_view_url", viewUrl);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", article);
        startActivityForResult(intent, 100);
    }

    /**
     * The reader gets the view URL, the source URL as text and the article, and its result arrives
     * with request code 100.
     */
    private void goToReaderActivity(Article article) {
        if (article == null) return;
        String videoUrl = String.valueOf(article.source_url);
        String viewUrl = article.view_url;
        //详情页
        Intent intent = new Intent();
        intent.setClass(mContext, NewsDetailActivity.class);
        intent.putExtra("extra_view_url", viewUrl);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_data", article);
        startActivityForResult(intent, 100);
    }

    /**
     * Only request 100 with result 200 is handled. COUNT, defaulting to 0, is written into the
     * last clicked article's up_count, and the list is redrawn to show it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200 && mClickedArticle != null) {
            int count = data.getIntExtra("COUNT", 0);
            Article article = mClickedArticle;
            article.up_count = count;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both context fields are the host activity; the fragment uses them for inflation, theming and
     * launching screens.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        this.mActivity = activity;
    }

    /**
     * After detach, context() returns null, and any callback that touches mActivity or mContext
     * would get null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    /**
     * Nothing is written to the bundle and super is not called; on re-creation the tab is rebuilt
     * from its arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The stored entry for this tab is removed, the loading state is shown, and page 0 is
     * requested as a first load.
     */
    @Override
    public void onRetry() {
        removeCache();
        mLoadingView.notifyDataChanged(LoadingView.State.ing);
        REFRESH_TYPE = FIRST_LOAD;
        pageNum = 0;
        mPresenter.loadNewsList(mConfig, REFRESH_TYPE, 0);
    }

    private void removeCache() {
        TsdSPUtils.remove(ContextHolder.getContext(), "pref_graphic" + id_2);
    }

    /**
     * The position indexes the list saved by renderBanner. A banner without a link URL is ignored.
     */
    @Override
    public void OnBannerClick(int position) {
        if (mBanners == null) return;
        Banner banner = mBanners.get(position);
        if (banner == null || TextUtils.isEmpty(banner.getLinkUrl())) return;
        OpenActManager.get().goH5Activity(mContext, WebViewActivity.class, banner.getLinkUrl());
    }

    /**
     * An empty list makes the pull a first load; otherwise it is a refresh. Either way the current
     * pageNum is sent.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (mAdapter.getData().size() == 0) {
            REFRESH_TYPE = FIRST_LOAD;
        } else {
            REFRESH_TYPE = REFRESH;
        }
        mPresenter.loadNewsList(mConfig, REFRESH_TYPE, pageNum);
    }

    /**
     * The page is incremented before the request; for example, pageNum 0 asks for page 1. A failed
     * load does not roll the counter back.
     */
    @Override
    public void onLoadMoreRequested() {
        REFRESH_TYPE = LOAD_MORE;
        pageNum++;
        mPresenter.loadNewsList(mConfig, REFRESH_TYPE, pageNum);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Both indicators stop and the loading view is set to done. Only load-more failures mark the
     * footer failed. The error view is then set as the empty view under the header.
     */
    @Override
    public void showError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        mLoadingView.notifyDataChanged(LoadingView.State.done);
        if (REFRESH_TYPE == LOAD_MORE) {
            mAdapter.loadMoreFail();
        }
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public Context context() {
        return mContext;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.tsd_fragment_graphic;
    }

    /**
     * Every video is released when the fragment pauses, so nothing keeps playing in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void Retry() {
    }

    public void refresh() {
    }

    /**
     * autoRefresh ends in onRefresh, which picks the request kind again from the adapter's size.
     */
    @Override
    protected void loadData() {
        REFRESH_TYPE = FIRST_LOAD;
        mRefreshLayout.autoRefresh();
    }

    /**
     * Articles flagged as the user's own open the delete sheet, and all others open the report
     * sheet.
     */
    private void onClickMore(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Article) {
            Article article = (Article) object;
            if (article.isMineContent) {
                showMine();
            } else {
                showOther();
            }
        }
    }

    /**
     * This is shared by every report option and the cancel row, so picking a reason only closes
     * the current sheet.
     */
    public class MyOnC implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Report first dismisses this sheet and then opens the report sheet, which replaces the dialog
     * field.
     */
    private void showOther() {
        dialog = BottomDialog.create(getChildFragmentManager())
                .setLayoutRes(R.layout.bbn_dialog_content_other)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        v.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.ll_report).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showReport();
                            }
                        });
                    }
                });
        dialog.show();
    }

    private void showReport() {
        dialog = BottomDialog.create(getChildFragmentManager())
                .setLayoutRes(R.layout.bbn_dialog_report)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        MyOnC clickListener = new MyOnC();
                        v.findViewById(R.id.ll_01).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_02).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_03).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_04).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_05).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_06).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_07).setOnClickListener(clickListener);
                        v.findViewById(R.id.ll_cancel).setOnClickListener(clickListener);
                    }
                });
        dialog.show();
    }

    /**
     * Delete dismisses the sheet and shows a progress overlay with an image view; it does not call
     * the presenter or remove the row.
     */
    private void showMine() {
        dialog = BottomDialog.create(getChildFragmentManager())
                .setLayoutRes(R.layout.bbn_dialog_content_mine)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        v.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ImageView imageView = new ImageView(mActivity);
                                imageView.setBackgroundResource(R.drawable.bbn_ic_play);
                                KProgressHUD hud = KProgressHUD.create(mActivity)
                                        .setCustomView(imageView)
                                        .setLabel("This is a custom view");
                                hud.show();
                            }
                        });
                    }
                });
        dialog.show();
    }
}
