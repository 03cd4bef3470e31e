/*
 * Builds the home screen's channel tabs and styles the top bar around them. The presenter returns
 * the channel list. loadTabSuccess turns each channel into a child fragment chosen by its template
 * type, adds two fixed tabs, and shows them through HomePagerAdapter, a ViewPager and a
 * SlidingTabLayout. mFragments, mTitles and channelBeanList are filled together, so one index
 * means the same tab in each, and positi holds the selected index. On every tab change or theme
 * change, updateTabText picks which pull-to-refresh layout is active, which background shows, and
 * the tab and status-bar colors. The presenter's header response fills a pull-down "second floor"
 * panel, and setThemeColor can turn the whole window grayscale.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.bean.RecommendHeaderResponse;
import ai.talbevan.haike.bean.TemplateType;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.bean.ThemeConfig;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.channel.ChannelFragment;
import ai.talbevan.haike.ui.channel.RecommendChannelFragment;
import ai.talbevan.haike.ui.haikebetter.HaikeBetterFragment;
import ai.talbevan.haike.ui.livetop.LiveChannelFragment;
import ai.talbevan.haike.ui.search.SearchActivity;
import ai.talbevan.haike.ui.smallvideo.SmallVideoFragment;
import ai.talbevan.haike.ui.subject.SubjectFragment;
import ai.talbevan.haike.ui.topic.TopicFragment;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.NetCheckUtil;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.DoubleClickListener;
import ai.talbevan.haike.widget.NoScrollViewPager;
import ai.talbevan.haike.widget.UnNetOrDataView;
import ai.talbevan.haike.widget.blur.gaosiutil.UtilBitmap;
import ai.talbevan.haike.widget.smartrefresh.CustomRefreshHeader;
import ai.talbevan.haike.widget.smartrefresh.RecommendSmartRefresh;
import ai.talbevan.haike.widget.smartrefresh.RecommendTwoLevelHeader;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类
 */

public class CategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryView {

    /**
     * Set through newInstance, or taken from the host in initView after the fragment is recreated.
     * It is used for status-bar changes and passed into child pages.
     */
    private AppCompatActivity activity;
    @BindView(R.id.stl_home)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_home)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.smart_refresh)
    RecommendSmartRefresh smartRefresh;
    @BindView(R.id.un_network_data)
    UnNetOrDataView unNetworkData;
    private HomePagerAdapter mAdapter;
    /**
     * Tab titles, kept in the same order as mFragments; HomePagerAdapter reads page titles from
     * here by index.
     */
    private final List<String> mTitles = new ArrayList<>();
    @BindView(R.id.iv_better_channel_bg)
    ImageView ivHaiBetterChannelBg;//海客优选背景图
    @BindView(R.id.iv_live_channel_bg)
    ImageView ivLiveChannelBg;//直播背景图
    @BindView(R.id.iv_channel_bg)
    ImageView ivChannelBg;//普通栏目背景图
    @BindView(R.id.view_bar)
    View viewBar;//顶部间距
    @BindView(R.id.iv_icon_app)
    ImageView ivIconApp;//app logo
    @BindView(R.id.lin_search)
    LinearLayout linSearch;//搜索框
    @BindView(R.id.tv_search)
    TextView tvSearch;//搜索提示
    @BindView(R.id.iv_circle_point)
    ImageView ivCirclePoint;//消息提示
    @BindView(R.id.second_floor)
    RelativeLayout secondFloor; //二楼栏目布局整体
    @BindView(R.id.second_floor_img)
    ImageView secondFloorImg; //二楼栏目图片
    @BindView(R.id.tv_lable)
    TextView tvLable; //二楼栏目按钮
    @BindView(R.id.tv_title)
    TextView tvTitle; //二楼栏目标题
    @BindView(R.id.tv_content)
    TextView tvContent; //二楼栏目内容
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;//主内容刷新
    @BindView(R.id.rth_header)
    RecommendTwoLevelHeader mHeader;//二楼推荐头部整体

    /**
     * Set only when a header response carries a background image; the second-floor click builds
     * its AdBean from this value.
     */
    private RecommendHeaderResponse currentHeader;//二楼推荐内容
    /**
     * Written by both setBetterTemplate and setBetterTemplateLive, so it holds whichever template
     * was parsed last; setTabLayoutStyle reads its text and search-bar colors.
     */
    private TemplateType betterTemplate;//海客优选模板
    /**
     * Last page index reported by onPageSelected, starting at 0; refresh, doubleClickRefresh,
     * onHiddenChanged and setThemeColor all act on the child at this index.
     */
    private int positi;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Status-bar height in pixels, measured in initView and used to size viewBar and ivChannelBg.
     */
    int topHeight = 0;//状态栏
    /**
     * Channels that became tabs, plus the two fixed tabs, in tab order; statistics in
     * updateTabText and the live-channel jump look channels up by tab index.
     */
    private List<ChannelBean> channelBeanList = new ArrayList<>();
    /**
     * True after a header response succeeds; refreshSecondFloor uses it to decide which refresh
     * layout takes the pull gesture.
     */
    private boolean showSecondFloor = false; //是否展示二楼（默认关闭）

    /**
     * Stores the host directly; when the system recreates the fragment, this method is not called,
     * so initView fills activity from getActivity instead.
     */
    public static CategoryFragment newInstance(AppCompatActivity activity) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.activity = activity;
        return fragment;
    }

    @OnClick({R.id.rl_message, R.id.lin_search, R.id.second_floor})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_message:
                // The dot is hidden at once on tap; a later getNewSysMsgSuccess can show it again.
                ivCirclePoint.setVisibility(View.INVISIBLE);
                TransitIntent.intentMessage();
                break;
            case R.id.lin_search:
                goActivity(SearchActivity.class);
                break;
            case R.id.second_floor:
                //获取到二楼栏目的跳转类型 进行跳转
                if (currentHeader != null) {
                    AdBean adBean = new AdBean();
                    adBean.setContentType(currentHeader.getContentType());
                    adBean.setContentCode(currentHeader.getContentCode());
                    adBean.setAccessUrl(currentHeader.getLinkUrl());
                    TransitIntent.intoDetailPage(requireContext(), adBean);
                } else {
                    ToastUtil.showShort("跳转失败");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retried on every resume because the jump needs tabs to exist; loadTabSuccess also calls
        // it once the tabs are built.
        toLiveChannel();//跳转到直播频道
    }

    /**
     * Only the presence of the "toChannelType" argument is checked, not its value; any non-null
     * string selects the first channel whose template type is "webcast2". Clearing the arguments
     * after the jump makes it happen once, since later calls stop at the null bundle check.
     */
    private void toLiveChannel() {
        if (channelBeanList != null && channelBeanList.size() > 0) {
            Bundle bundle = getArguments();
            if(bundle==null) return;
            if (bundle.getString("toChannelType") == null) return;
            bundle.getString("toChannelType");
            for (int i = 0; i < channelBeanList.size(); i++) {
                ChannelBean channel = channelBeanList.get(i);
                if (channel != null && channel.getTemplateTypeBean() != null) {
                    TemplateType templateType = channel.getTemplateTypeBean();
                    String type = StrUtils.setStrText(templateType.getTemplateType());
                    if (type.equals("webcast2")) {//模板化 直播模板
                        mViewPager.setCurrentItem(i);//跳转到直播栏目
                        setArguments(null);
                        //更改顶部状态栏
                        LiveChannelFragment channelFragment = (LiveChannelFragment) mFragments.get(i);
                        // Sets the status bar the same way updateTabText styles the live tab: not
                        // light while the child reports it is within its scroll range, light
                        // otherwise.
                        if (channelFragment.inScrollRange()) {
                            StatusBarUtil.setLightStatusBar(activity, false);
                        } else {
                            StatusBarUtil.setLightStatusBar(activity, true);
                        }
                        return;
                    }
                }

            }
        }
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_category;
    }


    @Override
    protected void initView() {
        // newInstance sets activity; after a recreation it is null, and the host is taken from
        // getActivity here.
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 19) {
                topHeight = StatusBarUtil.getStatusBarHeight(activity);
            }
            // The spacer is exactly the status-bar height, so the tab bar starts below it.
            viewBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
            // The channel background covers the status bar plus 90.5dp; with a 63px status bar it
            // is 63 plus the pixel value of 90.5dp tall.
            ivChannelBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight + ScreenUtils.dip2px(mActivity, 90.5f)));
        }
        tabLayout.setIndicatorMargin(0, 40, 0, 0);

        //二楼头部设置
        mHeader.setFloorRate(2);                                        //触发下拉距离与高度的比率 仅对 Scroll 有效
        mHeader.setRefreshRate(0.8f);                                   //显示下拉高度/真实高度 比率（默认0.5）
        mHeader.setFloorDuration(300);                                  //手指释放后，全屏展开的动画时长
        mHeader.setFloorOpenLayoutRate(ScreenUtils.dip2px(mActivity, 250));                       //手指释放后，未完全展开的高度
        // The two-level header shows its own spinner using the animated drawable, while the inner
        // content layout gets a plain ClassicsHeader.
        CustomRefreshHeader artNewRefreshHeader = new CustomRefreshHeader(getActivity());
        artNewRefreshHeader.setProgressDrawable(getResources().getDrawable(R.drawable.anim_pull_refreshing));
        mHeader.setRefreshHeader(artNewRefreshHeader);
        //设置下拉的主内容层的头部
        srlContent.setRefreshHeader(new ClassicsHeader(requireContext()));
    }

    /**
     * Restyles only when the alpha actually changes; repeated calls with the same value do
     * nothing. Alpha 0 means the background is gone, so the white style is used; any other value
     * uses the template's colored style.
     */
    public void changeChannelBgAlpha(float alpha) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (ivHaiBetterChannelBg.getAlpha() != alpha) {
                ivHaiBetterChannelBg.setAlpha(alpha);
                if (alpha == 0) {
                    setTabLayoutStyle(true, true);
                } else {
                    setTabLayoutStyle(false, true);
                }
            }
        }
    }

    /**
     * Same rule as changeChannelBgAlpha, applied to the live channel's background view.
     */
    public void changeLiveChannelBgAlpha(float alpha) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (ivLiveChannelBg.getAlpha() != alpha) {
                ivLiveChannelBg.setAlpha(alpha);
                if (alpha == 0) {
                    setTabLayoutStyle(true, true);
                } else {
                    setTabLayoutStyle(false, true);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before updateTabText so later refresh and visibility calls act on the
                // newly selected child.
                positi = position;
                updateTabText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Listens on the outer two-level layout, which updateTabText enables only on the recommend
        // tab and only when header data has loaded.
        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads the recommend child's data and then requests the
                // second-floor header again.
                if (mFragments.size() > 0) {
                    Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
                    if (fragment instanceof RecommendChannelFragment) {
                        RecommendChannelFragment recommendChannelFragment = (RecommendChannelFragment) fragment;
                        recommendChannelFragment.updateData();
                    }
                }
                //获取栏目头部数据
                getFloorHeader();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more is not used here, so it is closed after a 2000 ms delay.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // updateTabText sets the header alpha to 0 on every tab change, so it is made
                // visible again as soon as a drag starts.
                mHeader.setAlpha(1.0f);
                // percent is the drag distance divided by the header height: any pull shows the
                // panel, and past 1.8 times the height the content text appears too.
                if (percent <= 0) {
                    secondFloor.setVisibility(View.INVISIBLE);
                } else {
                    secondFloor.setVisibility(View.VISIBLE);
                }

                if (percent <= 1.8) {
                    tvContent.setVisibility(View.INVISIBLE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                }
                //设置二楼栏目字体的最大偏移量，设置二楼的初始位置
                secondFloor.setTranslationY(Math.min(offset - secondFloor.getHeight(), smartRefresh.getLayout().getHeight() - secondFloor.getHeight()));
                LogShow.d("offset=" + offset + " secondFloor.getHeight()=" + secondFloor.getHeight() + " smartRefresh.getLayout().getHeight()=" + smartRefresh.getLayout().getHeight() + "===percent===" + percent);
            }

        });

        //点击二楼时收起二楼
        smartRefresh.setTouchLisnter(new IAdapterListener() {
            @Override
            public void onClick(Object object, View view) {
                // A tap while the second floor is open closes it.
                if (mHeader != null)
                    mHeader.finishTwoLevel();
            }
        });

        //主内容层的下拉刷新
        srlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mFragments.size() > 0) {
                    Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
                    if (fragment instanceof RecommendChannelFragment) {
                        RecommendChannelFragment recommendChannelFragment = (RecommendChannelFragment) fragment;
                        recommendChannelFragment.updateData();
                    }
                }
                //获取栏目头部数据
                getFloorHeader();
            }
        });

    }

    @Override
    protected void initData() {
        // With no network, only the placeholder view is shown; tapping it retries through onclick.
        if (!NetCheckUtil.hasNetwork(getActivity())) {
            unNetworkData.setVisibility(View.VISIBLE);
            return;
        }

        requestData();
    }

    /**
     * Starts five independent presenter requests. Their results arrive through the CategoryView
     * callbacks (loadTabSuccess, loadHeaderSucc or loadHeaderFail, getNewSysMsgSuccess,
     * loadSearchHotTagSuccess, setThemeColor) in no order that this code fixes.
     */
    private void requestData() {
        getFloorHeader();
        mPresenter.getHomeChannel();
        mPresenter.getNewSysMsg();
        mPresenter.getHotTag();
        mPresenter.themeColor();
    }
    @OnClick({R.id.un_network_data})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.un_network_data:
                // The network is checked again on each tap, so a retry without a connection only
                // shows a toast.
                if (!NetCheckUtil.hasNetwork(getActivity())) {
                    ToastUtil.showShort("网络好像有点问题，请检查后再试");
                    return;
                }
                requestData();
                break;
        }
    }


    /*
     * 设置UI栏目列表 白色模式，颜色主题
     * */
    private void setTabLayoutStyle(boolean use_white, boolean isBetter) {
        if (use_white) {
            tabLayout.setTextSelectColor(Color.parseColor("#FF1414"));
            tabLayout.setIndicatorColor(Color.parseColor("#FF1414"));
            tabLayout.setTextUnselectColor(Color.parseColor("#111010"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivHomeSearch.setImageTintList(ColorStateList.valueOf(Color.parseColor("#d8d8d8")));
            }
            StatusBarUtil.setLightStatusBar(activity, true);
        } else {
            if (isBetter && betterTemplate != null && !TextUtils.isEmpty(betterTemplate.getCharactersColor())) {
                String color = betterTemplate.getCharactersColor();
                tabLayout.setTextSelectColor(Color.parseColor(color));
                tabLayout.setIndicatorColor(Color.parseColor(color));
                // The unselected color puts alpha 0x99 in front of the six hex digits: "#3366CC"
                // becomes "#993366CC". This expects the form #RRGGBB, since substring(1) only
                // drops the '#'.
                tabLayout.setTextUnselectColor(Color.parseColor("#99" + color.substring(1)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (betterTemplate != null && !TextUtils.isEmpty(betterTemplate.getSearchBarColor())) {
                        ivHomeSearch.setImageTintList(ColorStateList.valueOf(Color.parseColor(betterTemplate.getSearchBarColor())));
                    }
                }
            }
            StatusBarUtil.setLightStatusBar(activity, false);
        }
    }

    /*
     *修改主色调  上方白色
     */
    private void updateTabText(int position) {
        // Closing the second floor and hiding its header first means a tab switch never leaves the
        // panel visible.
        mHeader.finishTwoLevel();
        //保证切换栏目时候 二楼头部不会显示出来
        mHeader.setAlpha(0);


        //判断选中的键
        if (mFragments.get(position) instanceof HaikeBetterFragment) {
            //海客优选
            smartRefresh.setEnableRefresh(false);
            srlContent.setEnableRefresh(false);
            ivLiveChannelBg.setVisibility(View.GONE);
            ivChannelBg.setVisibility(View.GONE);
            if (ivHaiBetterChannelBg.getVisibility() != View.VISIBLE) {
                ivHaiBetterChannelBg.setVisibility(View.VISIBLE);
            }
            HaikeBetterFragment fragment = (HaikeBetterFragment) mFragments.get(position);
            if (fragment.inScrollRange()) {
                setTabLayoutStyle(false, true);
            } else {
                setTabLayoutStyle(true, true);
            }
            //主题样式为1时改变
            if ("1".equals(ThemeConfig.getInstance().mainTheme)) {
                setTopRed(false);
            }

        } else if (mFragments.get(position) instanceof LiveChannelFragment) {
            //直播频道
            smartRefresh.setEnableRefresh(false);
            srlContent.setEnableRefresh(false);
            ivHaiBetterChannelBg.setVisibility(View.GONE);
            ivChannelBg.setVisibility(View.GONE);
            if (ivLiveChannelBg.getVisibility() != View.VISIBLE) {
                ivLiveChannelBg.setVisibility(View.VISIBLE);
            }
            LiveChannelFragment fragment = (LiveChannelFragment) mFragments.get(position);
            if (fragment.inScrollRange()) {
                setTabLayoutStyle(false, true);
            } else {
                setTabLayoutStyle(true, true);
            }

            //主题样式为1时改变
            if ("1".equals(ThemeConfig.getInstance().mainTheme)) {
                setTopRed(false);
            }

        } else {
            //判断当前处于的栏目位置
            if (mFragments.get(position) instanceof RecommendChannelFragment) {
                //在推荐栏目，就将刷新
                refreshSecondFloor();
            } else {
                smartRefresh.setEnableRefresh(false);
                srlContent.setEnableRefresh(false);
            }

            ivHaiBetterChannelBg.setVisibility(View.GONE);
            ivLiveChannelBg.setVisibility(View.GONE);
            ivChannelBg.setVisibility(View.GONE);

            //主题样式为1时改变
            if ("1".equals(ThemeConfig.getInstance().mainTheme)) {
                //非海客优选，直播频道 上面改成红色（最初的）
                setTopRed(true);
                setTabLayoutStyle(false, false);
            } else {
                //非海客优选，直播频道 上面改成白色（最初的）
                setTopRed(false);
                setTabLayoutStyle(true, false);
            }

        }


        // Only the first tab's title is set bold, and only when it is the selected one.
        if (position == 0) {
            tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Rewires every title: the selected tab reacts to a double tap by refreshing its child,
        // and each other tab switches to its page on a single tap. The loop stops at the first
        // missing title view.
        for (int i = 0, j = mTitles.size(); i < j; i++) {
            if (tabLayout == null) {
                break;
            }
            final TextView titleView = tabLayout.getTitleView(i);
            if (titleView == null) {
                break;
            }
            titleView.setOnClickListener(null);
            if (i == position && titleView != null) {
                final int finalI = i;
                titleView.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
                    @Override
                    public void oneClick() {
                    }

                    @Override
                    public void doubleClick() {
                        // Re-checks that the tab is still the current page, because the listener
                        // outlives later page changes.
                        if (finalI == mViewPager.getCurrentItem()) {
                            Fragment fragment = mFragments.get(finalI);
                            if (fragment instanceof SmallVideoFragment) {
                                SmallVideoFragment videoFragment = (SmallVideoFragment) fragment;
                                videoFragment.updateData();
                            } else if (fragment instanceof HaikeBetterFragment) {
                                HaikeBetterFragment betterFragment = (HaikeBetterFragment) fragment;
                                betterFragment.updateData();
                            } else if (fragment instanceof LiveChannelFragment) {
                                LiveChannelFragment liveChannelFragment = (LiveChannelFragment) fragment;
                                liveChannelFragment.updateData();
                            } else if (fragment instanceof RecommendChannelFragment) {
                                RecommendChannelFragment videoFragment = (RecommendChannelFragment) fragment;
                                // On the recommend tab, the refresh method depends on whether the
                                // outer layout is in its open two-level state.
                                if (smartRefresh.getState() == RefreshState.TwoLevel) {
                                    videoFragment.doDoubleClickRefresh();
                                } else {
                                    videoFragment.doClickRefresh();
                                }
                            } else if (fragment instanceof ChannelFragment) {
                                ChannelFragment videoFragment = (ChannelFragment) fragment;
                                videoFragment.updateData();
                            } else if (fragment instanceof TopicFragment) {
                                TopicFragment topicFragment = (TopicFragment) fragment;
                                topicFragment.updateData();
                            } else if (fragment instanceof SubjectFragment) {
                                SubjectFragment subjectFragment = (SubjectFragment) fragment;
                                subjectFragment.updateData();
                            }
                        }
                    }
                }));

                // The click is tracked with the channel at the same index, and this runs on every
                // updateTabText call, including restyles from onHiddenChanged and setThemeColor.
                SCStatistics.channelClickTrack("" + channelBeanList.get(position).channelCode, mTitles.get(position));
            } else {
                final int finalI = i;
                titleView.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
                    @Override
                    public void oneClick() {
                        mViewPager.setCurrentItem(finalI);

                    }

                    @Override
                    public void doubleClick() {

                    }
                }));
            }
        }
    }

    /**
     * isRed true shows ivChannelBg loaded from the theme image URL, with R.mipmap.red_bg passed as
     * the default, and switches logo, search and message icons and tab colors to white. false
     * hides that background and restores the default icons and the a2c3ee tab colors.
     */
    private void setTopRed(boolean isRed) {
        if (isRed) {
            ivChannelBg.setVisibility(View.VISIBLE);
            GlideUtils.loadDefalut(getActivity(), ThemeConfig.getInstance().imgUrl, ivChannelBg, R.mipmap.red_bg);
            ivIconApp.setImageResource(R.mipmap.icon_app_write);
            linSearch.setBackground(getResources().getDrawable(R.drawable.icon_search_bg_write));
            ivHomeSearch.setImageResource(R.mipmap.icon_search_home_write);
            ivMsg.setImageResource(R.mipmap.icon_message_home_write);
            tvSearch.setTextColor(getResources().getColor(R.color.white));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
            tabLayout.setIndicatorColor(getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivHomeSearch.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            }
        } else {
            ivChannelBg.setVisibility(View.GONE);
            ivChannelBg.setBackgroundColor(getResources().getColor(R.color.white));
            ivIconApp.setImageResource(R.mipmap.icon_app);
            linSearch.setBackground(getResources().getDrawable(R.drawable.icon_search_bg));
            ivHomeSearch.setImageResource(R.mipmap.icon_search_home);
            ivMsg.setImageResource(R.mipmap.icon_message_home);
            tvSearch.setTextColor(getResources().getColor(R.color.c_BDBDBD));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.a2c3ee));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.a2c3ee));
            tabLayout.setIndicatorColor(getResources().getColor(R.color.a2c3ee));
        }
    }

    /*
     * 栏目请求接口返回后，加入显示栏目（不改变选择栏目数据）
     */
    @Override
    public void loadTabSuccess(List<ChannelBean> listData) {

        if (unNetworkData.getVisibility() == View.VISIBLE) {
            unNetworkData.setVisibility(View.GONE);
        }

        dismissLoading();
        channelBeanList.clear();
        for (int i = 0, j = listData.size(); i < j; i++) {//加载栏目
            ChannelBean channelBean = listData.get(i);
            if (channelBean.getTemplateTypeBean() != null) {
                channelBeanList.add(channelBean);
                TemplateType templateType = channelBean.getTemplateTypeBean();
                String type = StrUtils.setString(templateType.getTemplateType());
                switch (type) {
                    case "youxuan": //海客优选
                        // Only "youxuan" and "webcast2" channels carry a template string, which is
                        // parsed for their background and colors.
                        setBetterTemplate(channelBean.templateType);
                        mTitles.add(StrUtils.setString(channelBean.channelName));
                        mFragments.add(HaikeBetterFragment.newInstance(this, activity, channelBean));
                        break;
                    case "webcast2": //直播模板
                        setBetterTemplateLive(channelBean.templateType);
                        mTitles.add(StrUtils.setString(channelBean.channelName));
                        mFragments.add(LiveChannelFragment.newInstance(this, activity, channelBean));
                        break;
                    case "dropdown": //推荐
                        mTitles.add(StrUtils.setString(channelBean.channelName));
                        // The recommend child is given the outer two-level layout so it can work
                        // with the second floor.
                        mFragments.add(RecommendChannelFragment.newInstance(activity, channelBean, smartRefresh));
                        break;
                    case "tinyVideo": //小视频
                        mTitles.add(StrUtils.setString(channelBean.channelName));
                        mFragments.add(SmallVideoFragment.newInstance(activity));
                        break;
                    case "column":
                    default:
                        mTitles.add(StrUtils.setString(channelBean.channelName));
                        mFragments.add(ChannelFragment.newInstance(activity, channelBean));
                        break;
                }
            }
        }

        mAdapter = new HomePagerAdapter(getChildFragmentManager());
        //话题栏目
        mTitles.add("话题");
        ChannelBean channelBean = new ChannelBean();
        channelBean.channelName = "话题";
        channelBean.channelCode = "-1000002";
        channelBeanList.add(channelBean);
        mFragments.add(TopicFragment.newInstance(activity));
        //专题栏目
        mTitles.add("专题");
        ChannelBean channelSubBean = new ChannelBean();
        channelSubBean.channelName = "专题";
        channelSubBean.channelCode = "-1000001";
        channelBeanList.add(channelSubBean);
        mFragments.add(SubjectFragment.newInstance(activity));

        mViewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(mViewPager);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setCurrentItem(0);
        // updateTabText is called directly so the styling and title listeners for tab 0 are
        // applied as soon as the tabs are built.
        updateTabText(0);

        // Tabs now exist, so a jump to the live channel requested by the arguments can take place.
        toLiveChannel();//跳转到直播频道
    }

    /**
     * The presenter answers with loadHeaderSucc or loadHeaderFail.
     */
    private void getFloorHeader() {
        mPresenter.getRecommendHeader();
    }

    /**
     * Parses the template JSON with Gson, which throws JsonSyntaxException on malformed input. A
     * #RRGGBB background color becomes a top-to-bottom gradient, and a background image, if
     * present, is loaded into the same view.
     */
    private void setBetterTemplate(String template) {
        if (template == null) return;
        Gson gson = new Gson();
        betterTemplate = gson.fromJson(template, TemplateType.class);
        if (betterTemplate != null) {
            String backgroundColor = betterTemplate.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                String color = backgroundColor.substring(1);
                // There are three evenly spaced stops: "#3366CC" gives ff3366CC, ff3366CC,
                // 053366CC, so the view is opaque down to the middle and fades to alpha 0x05 at
                // the bottom.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#ff" + color), Color.parseColor("#ff" + color), Color.parseColor("#05" + color)});
                ivHaiBetterChannelBg.setBackground(gradientDrawable);
            }
            String backgroundImage = betterTemplate.getBackgroundImage();
            if (!TextUtils.isEmpty(backgroundImage)) {
                GlideUtils.load(mActivity, backgroundImage, ivHaiBetterChannelBg);
            }

        }
    }

    /**
     * Same parsing and gradient as setBetterTemplate, applied to the live background view; it
     * overwrites betterTemplate as well.
     */
    private void setBetterTemplateLive(String template) {
        if (template == null) return;
        Gson gson = new Gson();
        betterTemplate = gson.fromJson(template, TemplateType.class);
        if (betterTemplate != null) {
            String backgroundColor = betterTemplate.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                String color = backgroundColor.substring(1);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#ff" + color), Color.parseColor("#ff" + color), Color.parseColor("#05" + color)});
                ivLiveChannelBg.setBackground(gradientDrawable);
            }
            String backgroundImage = betterTemplate.getBackgroundImage();
            if (!TextUtils.isEmpty(backgroundImage)) {
                GlideUtils.load(mActivity, backgroundImage, ivLiveChannelBg);
            }

        }
    }


    @Override
    public void loadTabFail() {
        // Only the loading indicator is dismissed; the tab lists and the no-network view stay as
        // they were.
        dismissLoading();
    }

    @Override
    public void loadHeaderFail() {
        // showSecondFloor is cleared here, but which refresh layout is enabled only changes on the
        // next refreshSecondFloor call, made by updateTabText on the recommend tab.
        srlContent.finishRefresh();
        showSecondFloor = false;
    }

    @Override
    public void loadHeaderSucc(RecommendHeaderResponse scmsgs) {
        // Ends the inner layout's refresh in both outcomes, since its onRefresh requested this
        // header.
        srlContent.finishRefresh();
        if (scmsgs != null) {
            if (StrUtils.isNotNull(scmsgs.getBackground())) {
                // The background is loaded as a bitmap and blurred before being set on the
                // second-floor image; the texts below are set right away, without waiting for the
                // image.
                Glide.with(getActivity()).asBitmap()
                        .load(scmsgs.getBackground())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //处理bitmap
                                Bitmap bitmap = UtilBitmap.setFilterBlur(resource);
                                if (bitmap != null) {
                                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                    secondFloorImg.setBackground(drawable);
                                }
                            }

                        });
                // Stored only when a background image exists, so a header without one leaves the
                // earlier header as the click target.
                currentHeader = scmsgs;
            }

            tvLable.setText(StrUtils.setStrText(scmsgs.getLabel()));

            tvTitle.setText(StrUtils.setStrText(scmsgs.getTitle()));

            tvContent.setText(StrUtils.setStrText(scmsgs.getContent()));

            // Marks header data as present, then lets refreshSecondFloor hand the pull gesture to
            // the outer two-level layout.
            showSecondFloor = true;
            refreshSecondFloor();
        }
    }


    @Override
    public void getNewSysMsgSuccess(List<MessageCountBean> scmsgs) {
        // A null or empty list hides the unread dot; any entry shows it.
        if (scmsgs == null || scmsgs.size() == 0)
            ivCirclePoint.setVisibility(View.INVISIBLE);
        else
            ivCirclePoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSearchHotTagSuccess(String s) {
        tvSearch.setText(StrUtils.setStrText(s));
    }

    /**
     * Casts the current child to DoClickRefreshMvpView, so every tab fragment must implement it;
     * the theme is requested again afterwards.
     */
    public void refresh() {
        if (mFragments != null && mFragments.size() > 0) {
            DoClickRefreshMvpView fragment = (DoClickRefreshMvpView) mFragments.get(positi);
            fragment.doClickRefresh();
        }

        mPresenter.themeColor();
    }

    /**
     * Same cast and index as refresh, but calls the double-click variant and does not reload the
     * theme.
     */
    public void doubleClickRefresh() {
        if (mFragments != null && mFragments.size() > 0) {
            DoClickRefreshMvpView fragment = (DoClickRefreshMvpView) mFragments.get(positi);
            fragment.doDoubleClickRefresh();
        }
    }

    /**
     * Passes visibility to a ChannelFragment child through setUserVisibleHint, and closes the
     * second floor without animation when hidden. When shown again, it requests the theme and
     * restyles the current tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (positi >= 0 && mFragments.size() > 0) {
            Fragment fragment = mFragments.get(positi);
            if (fragment != null) {
                if (fragment instanceof ChannelFragment) {
                    ChannelFragment channelFragment = (ChannelFragment) fragment;
                    channelFragment.setUserVisibleHint(!hidden);
                }
            }

            if (hidden) {
                //退出的时候，都把收缩二楼回复
                smartRefresh.finishTwoLevelNoAnim();
            }
        }
        if (!hidden && positi >= 0 && mFragments.size() > 0 && positi < mFragments.size()) {
            mPresenter.themeColor();
            updateTabText(positi);
        }
    }


    /**
     * Exactly one layout accepts the pull: the outer two-level layout once header data has loaded,
     * the inner classic layout otherwise.
     */
    private void refreshSecondFloor() {
        if (showSecondFloor) {
            smartRefresh.setEnableRefresh(true);
            srlContent.setEnableRefresh(false);
        } else {
            smartRefresh.setEnableRefresh(false);
            srlContent.setEnableRefresh(true);
        }
    }

    /**
     * Acts only when the server style differs from the current mainTheme, and getStyle() must not
     * be null. Style "2" sets saturation 0 (grayscale), while "1" and any other value keep
     * saturation 1; the matching THEME_STYLE is written to both static holders.
     */
    @Override
    public void setThemeColor(ThemeColor themeColor) {
        if (themeColor == null) {
            return;
        }
        if (!themeColor.getStyle().equals(ThemeConfig.getInstance().mainTheme)) {
            ThemeConfig.getInstance().setTheme(themeColor);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            if ("2".equals(themeColor.getStyle())) {
                AppManager.THEME_STYLE = 2;
                com.aliyun.svideo.common.utils.ScreenUtils.THEME_STYLE = 2;
                cm.setSaturation(0);//悲伤模式

            } else if ("1".equals(themeColor.getStyle())) {
                AppManager.THEME_STYLE = 1;
                com.aliyun.svideo.common.utils.ScreenUtils.THEME_STYLE = 1;
                cm.setSaturation(1);//全色模式
            } else {
                AppManager.THEME_STYLE = 0;
                com.aliyun.svideo.common.utils.ScreenUtils.THEME_STYLE = 0;
                cm.setSaturation(1);//全色模式
            }
            // The theme can arrive before the tabs; with no fragments, positi 0 is not below size
            // 0, so restyling is skipped.
            if (positi < mFragments.size()) {
                // Runs after setTheme so the mainTheme checks in updateTabText see the new style.
                updateTabText(positi);
            }
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // The filter is applied as a hardware layer paint on the decor view, so it affects the
            // whole activity window, not just this fragment.
            requireActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

    }

    /**
     * Reads mFragments and mTitles directly, so the page count and titles are whatever those lists
     * hold when the ViewPager asks.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
