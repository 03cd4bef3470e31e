/*
 * Hosts a tabbed news screen: a presenter loads a list of Config entries, and renderTabLayout
 * turns each one into a tab title and a NewsListFragment page shown through a ViewPager and a
 * sliding tab strip. The presenter is built in initData from the optional string and flag that
 * newInstance put in the arguments, is started from onViewCreated, and gets onStart, onStop and
 * onDestroy forwarded; onRetry asks it to load the config again. Styling calls act on the tab
 * strip directly, except hideTabLayout and the text sizes, which are kept in fields and applied
 * later. The host activity, held between onAttach and onDetach, receives the default or night
 * theme.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.api.NewsView;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.colorUi.util.ColorUiUtil;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.presenter.TsdIndexPresenter;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.DensityUtil;
import ai.talbevan.ttcloud.sdk.util.SendEventUtil;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.view.TsdIndexView;
import ai.talbevan.ttcloud.sdk.view.base.BaseFragment;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;
import ai.talbevan.ttcloud.sdk.view.viewholder.newsholder.CustomHolder;
import ai.talbevan.ttcloud.sdk.view.widget.LoadingView;
import ai.talbevan.ttcloud.threeLib.BbnSlidingTabLayout;
import ai.talbevan.ttcloud.threeLib.listener.OnTabSelectListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时新闻
 */

public class NewsFragment extends BaseFragment implements LoadingView.OnRetryListener, TsdIndexView, NewsView, OnTabSelectListener {


    /**
     * Done and error states reach this view through hideLoading, showRetry, Retry and showError.
     */
    public LoadingView mLoadingView;//加载进度动画

    /**
     * Pages and their tab titles are appended together by renderTabLayout, so index i in both
     * lists describes the same tab; MyPagerAdapter reads both by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private List<String> mTitles = new ArrayList<>();

    /**
     * Built in initData, or in onStart if still null; lifecycle calls from onViewCreated, onStart,
     * onStop and onDestroy are forwarded to it.
     */
    protected TsdIndexPresenter mPresenter;


    /**
     * Bundle keys for the argument string and the boolean flag that initData reads back.
     */
    public static final String ARG_PARAM1 = "arg_param1";

    public static final String ARG_PARAM2 = "arg_param2";

    /**
     * Argument string handed to the presenter; stays null when newInstance got a null or empty
     * string, because no arguments are attached then.
     */
    private String fileName;
    public BbnSlidingTabLayout mTabLayout;
    public ViewPager mViewPager;
    public View rootView;
    private Activity mActivity;//上下文
    private MyPagerAdapter mAdapter;
    /**
     * Flag from ARG_PARAM2, false when there are no arguments.
     */
    private boolean mFlag;

    /**
     * Tab title sizes from setTabTextSize; 0 means unset, and the page-change listener only
     * resizes titles once both are non-zero.
     */
    private float mTextSelectSize = 0;
    private float mTextUnselectSize = 0;

    /**
     * Set when hideTabLayout runs before initView has found the tab strip; initView then hides the
     * strip.
     */
    public boolean isHideTabLayout = false;//是否隐藏导航栏
    /**
     * Receives the app name from renderTitle; while null, the title is dropped.
     */
    public AppNameListener appNameListener;//回调动态标题
    public Fragment mCurrentFragment;

    @Override
    public NewsFragment getFragment() {
        return this;
    }

    /**
     * Both shorter factories end in the three-argument one, with null and false as defaults.
     */
    public static NewsFragment newInstance() {
        return newInstance(null);
    }

    public static NewsFragment newInstance(String mParam1) {
        return newInstance(mParam1, false);
    }

    /**
     * Arguments are attached only for a non-empty string, so a null or empty string also drops the
     * flag. Example: newInstance("x", true) stores both values; newInstance(null, true) stores
     * neither, and initData keeps fileName null and mFlag false.
     */
    public static NewsFragment newInstance(String mParam1, boolean flag) {
        NewsFragment fragment = new NewsFragment();
        if (!TextUtils.isEmpty(mParam1)) {
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, mParam1);
            args.putBoolean(ARG_PARAM2, flag);
            fragment.setArguments(args);
        }

        return fragment;
    }


    /**
     * No BasePresenter goes to the base class; this fragment keeps its own TsdIndexPresenter in
     * mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void hideTabLayout() {
        // If the tab strip is not bound yet, the request is remembered and applied by initView.
        if (mTabLayout == null) {
            isHideTabLayout = true;
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * -1 until setTabLayoutMaxItemCount stores a value.
     */
    public int maxCount = -1;

    @Override
    public void setTabLayoutMaxItemCount(int maxItemCount) {
        maxCount = maxItemCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity theme is set before the base class inflates the layout, so views inflated
        // afterwards can resolve the chosen style.
        setMyTheme();//设置主题
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void initListener() {
        super.initListener();
        //获取NewsView
        SendEventUtil.sendOnGetNewsView(mActivity, this);

    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            fileName = getArguments().getString(ARG_PARAM1);
            mFlag = getArguments().getBoolean(ARG_PARAM2, false);
        }

        // Placeholder loading view made from the app context; initView replaces it with the one
        // from the layout.
        mLoadingView = new LoadingView(ContextHolder.getContext());

        //用来处理与界面的交互
        mPresenter = new TsdIndexPresenter(fileName, mFlag, this, TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));
    }

    /**
     * Theme 0 from TtCloudManager selects the default style and any other value the night style;
     * mActivity must already be set by onAttach.
     */
    public void setMyTheme() {
        int theme;
        int currentTheme = TtCloudManager.getCurrentTheme();
        if (currentTheme == 0) {
            theme = R.style.tsd_theme_default;
        } else {
            theme = R.style.tsd_theme_night;
        }
        mActivity.setTheme(theme);
    }

    @Override
    public void renderTitle(String appName) {
        if (appNameListener != null) {
            appNameListener.appName(appName);
        }
    }

    @Override
    public void hideLoading() {
        mLoadingView.notifyDataChanged(LoadingView.State.done);
    }

    @Override
    public void showRetry() {
        // Shows the error state only while no tabs exist, so a failure after tabs are shown leaves
        // the pages in place.
        if (mTabLayout.getTabCount() == 0) {
            mLoadingView.notifyDataChanged(LoadingView.State.error);
        }
    }

    @Override
    public void Retry() {
        mLoadingView.notifyDataChanged(LoadingView.State.error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {
        mLoadingView.notifyDataChanged(LoadingView.State.error);


    }


    @Override
    public Context context() {
        return ContextHolder.getContext();
    }


    @Override
    public void onTabSelect(int position) {
        // Switching tabs releases every JZVideoPlayer video, so playback from the previous page
        // does not continue.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void refreshFragment(int position) {
    }

    @Override
    public void onRetry() {
        // Retry button of the loading view makes the presenter load the tab config again.
        mPresenter.loadConfig();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        setMyTheme();

        mLoadingView = view.findViewById(R.id.loading_view);
        mViewPager = view.findViewById(R.id.viewPager);
        mTabLayout = view.findViewById(R.id.tabLayout);
        // Tab title sizing happens on page selection only, so sizes given by setTabTextSize appear
        // from the next page change on.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //选中的标签使用选中字号，其余使用未选中字号
                if (mTextSelectSize != 0 && mTextUnselectSize != 0) {
                    // Example: with sizes 14 and 18 and three tabs, selecting page 1 sets all
                    // three titles to 14, then title 1 to 18.
                    int tabCount = mTabLayout.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        TextView title = mTabLayout.getTitleView(i);
                        title.setTextSize(mTextUnselectSize);
                    }
                    if (mTextSelectSize != 0) {
                        TextView title = mTabLayout.getTitleView(position);
                        title.setTextSize(mTextSelectSize);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mLoadingView.setOnRetryListener(this);
        mTabLayout.setOnTabSelectListener(this);


        // Applies a hideTabLayout request that arrived before the tab strip was bound.
        if (isHideTabLayout)
            mTabLayout.setVisibility(View.GONE);

    }

    @Override
    protected int provideContentViewId() {
        // The LK theme picks a separate layout; both layouts must supply the loading_view,
        // viewPager and tabLayout ids that initView looks up.
        int theme = ContextHolder.getTheme();
        if (theme == TalbeVan.THEME_LK) {
            return R.layout.bbn_fragment_news_lk;
        }
        return R.layout.tsd_fragment_news;
    }


    @Override
    public void setTabBackground(int color) {
        mTabLayout.setBackgroundColor(color);

    }

    @Override
    public void setTabTextColors(int color_unSelector, int color_selector) {
        mTabLayout.setTextSelectColor(color_selector);
        mTabLayout.setTextUnselectColor(color_unSelector);

    }

    @Override
    public void setTabTextAppearance(int textAppearance) {

    }

    @Override
    public void setTabTextSelectColor(int textSelectColor) {
        mTabLayout.setTextSelectColor(textSelectColor);

    }

    @Override
    public void setTabIndicatorHeight(int indicatorHeight) {
        // The value passes through DensityUtil.dip2px with the app context before it reaches the
        // tab strip.
        indicatorHeight = DensityUtil.dip2px(ContextHolder.getContext(), indicatorHeight);
        mTabLayout.setIndicatorHeight(indicatorHeight);
    }

    @Override
    public void setTabTextSize(float unSelectorSize, float selectorSize) {
        // Only stored here; the sizes take effect on the next page selection through the listener
        // in initView.
        mTextSelectSize = selectorSize;
        mTextUnselectSize = unSelectorSize;

    }

    @Override
    public void setTabSpace(int space) {

    }

    @Override
    public void setViewPagerItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    @Override
    public void setCustomHolder(CustomHolder holder) {

    }

    @Override
    public void setTabIndicatorColor(int indicatorColor) {

    }

    @Override
    public void setTabLayoutHeight(int tabLayoutHeight) {
        // The strip gets new LinearLayout params of full width and the converted height, replacing
        // whatever params it had, so its parent has to accept LinearLayout.LayoutParams.
        tabLayoutHeight = DensityUtil.dip2px(ContextHolder.getContext(), tabLayoutHeight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabLayoutHeight);
        mTabLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setTabLayout_MODE_FIXED() {

    }

    @Override
    public void initThemeNight(int flag) {
        // Detached fragments do nothing here, since the theme is applied to the host activity.
        if (mActivity == null) {
            return;
        }
        View decorView = mActivity.getWindow().getDecorView();


        int theme;
        // Flag 1 selects the night style and any other value the default one; ColorUiUtil then
        // re-applies colours across the window's decor view from the new theme.
        if (flag == 1) {
            theme = R.style.tsd_theme_night;
        } else {
            theme = R.style.tsd_theme_default;
        }

        mActivity.setTheme(theme);
        ColorUiUtil.changeTheme(decorView, mActivity.getTheme());


    }

    @Override
    public void setTipBackground(int color) {

    }

    @Override
    public void setTextTipSuccess(String part1, String part2) {
        // Tip texts are not shown here; both parts are saved through TsdSPUtils under fixed keys.
        TsdSPUtils.put(ContextHolder.getContext(), "pref_tip_part1", part1);
        TsdSPUtils.put(ContextHolder.getContext(), "pref_tip_part2", part2);
    }

    @Override
    public void setTextTipEmpty(String empty) {

    }

    @Override
    public void setTextTipFail(String fail) {

    }

    @Override
    public void addCustomView(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // If initData has not built a presenter, a fallback one is made from fileName without the
        // flag before onStart is forwarded.
        if (mPresenter == null) {
            mPresenter = new TsdIndexPresenter(fileName, this, TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));

        }
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter once the view exists; mPresenter must have been built by initData
        // before this point.
        mPresenter.start();
    }


    @Override
    public void renderTabLayout(@NonNull List<Config> config) {

        //列表显示出来，则关掉上一次的进度条
        hideLoading();
        for (int i = 0; i < config.size(); i++) {

            Config conf = config.get(i);
            String title = conf.title;


            // String.valueOf turns a null title into the text "null" instead of throwing.
            mTitles.add(String.valueOf(title));
            // Each page gets its index and its Config; for three configs the pages are 0, 1 and 2.
            mFragments.add(NewsListFragment.newInstance(i, conf));
        }
        // getChildFragmentManager ties the pages to this fragment's own fragment manager; binding
        // the tab strip to the pager comes after the adapter is set.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for theming; onDetach clears it, so later initThemeNight calls return early.
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Count comes from mFragments while titles come from mTitles, so both lists must stay the same
     * length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


    }

    /**
     * Callback through which renderTitle hands the app name to the host.
     */
    public interface AppNameListener {
        void appName(String appName);
    }

}
