/*
 * Lays out a live-channel page as a RecyclerView of mixed rows: an image banner, a category grid,
 * a tabbed pager of category fragments, and live-recommendation cards. Each BaseSearchBean's
 * getItemType chooses the holder in onCreateViewHolder, and onBindViewHolder then hands the holder
 * to one set* method by its class. The host must call setPagerChangeListener before an
 * all-categories row is bound or a grid cell is tapped, because those paths call the listener
 * without a null check. The isRefresh flag, shared with setRefresh, decides whether the next
 * all-categories bind rebuilds its pager, and titleMaps lets GlideImageLoader find each banner
 * slide's title.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.LiveTypeBean;
import ai.talbevan.haike.bean.ViewPagerBean;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.NetCheckUtil;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.HoScrollRecyclerView;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.ViewpagerForException;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.BoldTextView;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseSearchBean> liveTopList;
    private FragmentActivity mContext;
    /**
     * Keys are the horizontal image values taken from a banner's content, filled in setBanner and
     * read in GlideImageLoader.displayImage; if two slides share an image value, the later bean's
     * title wins.
     */
    private Map<Object, ViewPagerBean> titleMaps = new HashMap<>();
    private HoScrollRecyclerView hoscorll;
    private PagerChangeListener pagerChangeListener;
    private String channelName;
    private int viewPagerPosition = 0;
    /**
     * Passed unchanged to every LiveChannelItemFragment built in setAllType, so a change through
     * setHasRecommend only reaches fragments built on a later bind.
     */
    private Boolean hasRecommend;
    /**
     * Starts true so the first all-categories bind always builds the pager; setAllType clears it
     * after every bind and only setRefresh can set it again.
     */
    private boolean isRefresh = true;
    private HomePagerAdapter adapter;
    /**
     * Always the list handed to the current adapter, not the list built on a bind that skipped the
     * rebuild, so positions from onPageSelected index the pages actually shown.
     */
    private List<Fragment> pagerFragments;

    public ItemAdapter(FragmentActivity context, List<BaseSearchBean> liveTopList, Boolean hasRecommend) {
        this.mContext = context;
        this.liveTopList = liveTopList;
        this.hasRecommend = hasRecommend;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder;
        switch (viewType) {
            case 787:
                viewholder = new AllTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_all_type, parent, false));
                break;
            case 788:
                viewholder = new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_type, parent, false));
                break;
            case 789:
                viewholder = new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_haike_live_channel, parent, false));
                break;
            case 790:
                viewholder = new LiveRecommednHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nested_scroll_test, parent, false));
                break;
            default:
                viewholder = new LiveRecommednHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_type, parent, false));
                break;
        }

        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (liveTopList != null && liveTopList.size() > 0) {
            final BaseSearchBean item = liveTopList.get(position);
            if (viewHolder instanceof BannerHolder) {
                setBanner((BannerHolder) viewHolder, item);
            } else if (viewHolder instanceof TypeHolder) {
                setType((TypeHolder) viewHolder, item);
            } else if (viewHolder instanceof AllTypeHolder) {
                setAllType((AllTypeHolder) viewHolder, item, position);
            } else if (viewHolder instanceof LiveRecommednHolder) {
                setRecommend((LiveRecommednHolder) viewHolder, item, position);
            }
        }
    }

    /**
     * Fills one live card with padding by position, a status badge, the cover, title and author,
     * and wires taps to the live room or the author's page.
     */
    private void setRecommend(LiveRecommednHolder viewHolder, final BaseSearchBean item, int position) {
        if (item == null) return;
        int rigth = ScreenUtils.dip2px(mContext, 16);
        int bottom = ScreenUtils.dip2px(mContext, 32);
        // The first three rows get a 16dp top inset; they get a 32dp bottom inset unless the list
        // has four items or fewer. Later rows have no top inset and a 32dp bottom inset, except
        // the row at size minus 2, which has none. Example: with 10 items, row 8 has no bottom
        // inset while row 9 keeps 32dp.
        if (position <= 2) {
            if (liveTopList.size() <= 4) {
                viewHolder.linRoot.setPadding(rigth, rigth, rigth, 0);
            } else {
                viewHolder.linRoot.setPadding(rigth, rigth, rigth, bottom);
            }
        } else {
            if (position == liveTopList.size() - 2) {
                viewHolder.linRoot.setPadding(rigth, 0, rigth, 0);
            } else {
                viewHolder.linRoot.setPadding(rigth, 0, rigth, bottom);
            }

        }
        // Status "3" shows not started, "4" and "5" show live with the Lottie animation, "6" ended
        // and "8" replay; only 3, 4 and 5 prefix the begin time with a label. Any other non-empty
        // status leaves the holder's earlier badge, time and animation as they were.
        if (StrUtils.isNotNull(item.getLiveStatus())) {
            switch (item.getLiveStatus()) {
                case "3":
                    viewHolder.tvLiveState.setText("未开始");
                    viewHolder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3c98ff));
                    viewHolder.liveIng.setVisibility(View.GONE);
                    viewHolder.tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTimeStamp())));
                    break;
                case "4":
                case "5":
                    viewHolder.tvLiveState.setText("直播中");
                    viewHolder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.appointment_bg));
                    viewHolder.liveIng.setVisibility(View.VISIBLE);
                    // The animation's image folder is set before playAnimation so its frames are
                    // read from the assets "images" folder.
                    viewHolder.liveIng.setImageAssetsFolder("images");
                    viewHolder.liveIng.playAnimation();
                    viewHolder.tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTimeStamp())));
                    break;
                case "6":
                    viewHolder.tvLiveState.setText("已结束");
                    viewHolder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_laffffff));
                    viewHolder.liveIng.setVisibility(View.GONE);
                    viewHolder.tvStartTime.setText(UIUtils.getBegin(item.getBeginTimeStamp()));
                    break;
                case "8":
                    viewHolder.tvLiveState.setText("回放");
                    viewHolder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_b3111010));
                    viewHolder.liveIng.setVisibility(View.GONE);
                    viewHolder.tvStartTime.setText(UIUtils.getBegin(item.getBeginTimeStamp()));
                    break;
            }
        } else {
            // An empty status clears the badge and hides the animation but leaves tvStartTime as
            // it was.
            viewHolder.tvLiveState.setText("");
            viewHolder.liveStateBg.setBackground(null);
            viewHolder.liveIng.setVisibility(View.GONE);
        }
        // The cover is sized to a 16:9 ratio through ScreenUtils before Glide loads into it.
        ScreenUtils.setImageHeightWidth(mContext, viewHolder.roundCover, (float) 16 / (float) 9);
        //显示直播数据
        GlideUtils.load(mContext, item.getCover(), viewHolder.roundCover);
        viewHolder.tvTitle.setmTextboldwidth(1f);
        viewHolder.tvTitle.setText(StrUtils.setStrText(item.getTitle()));

        StrUtils.setMediaAndVIP(mContext, item, viewHolder.tvName, viewHolder.circleAvatar);
        // Listeners are set again on every bind so a recycled holder acts on the item it now
        // shows.
        viewHolder.roundCover.setOnClickListener(v -> {
            intentLiveRoom(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewHolder.linAvatar.setOnClickListener(v -> {
            JumpUtils.intoPersonPage(mContext, item, StrUtils.setString(item.getMediaId()), StrUtils.setString(item.getPgcId()), StrUtils.setString(item.getMediaType()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Starts LiveRoomActivity with the item's id as "contentCode" and its content type only when
     * NetCheckUtil reports a network; otherwise it shows the no-network dialog instead.
     */
    private void intentLiveRoom(BaseSearchBean item) {
        if (mContext == null) return;

        if (NetCheckUtil.checkNet(mContext)) {
            Intent intent = new Intent(mContext, LiveRoomActivity.class);
            intent.putExtra("contentCode", item.getId());
            intent.putExtra("contentType", item.getContentType());
            mContext.startActivity(intent);
        } else {
            UIUtils.unNetDialog(mContext);
        }
    }

    /**
     * Builds one LiveChannelItemFragment per non-null category, passing its index in content, so a
     * null entry leaves a gap in the indices. Example: content [A, null, C] gives fragments for
     * indices 0 and 2 only. The fragments are used only if this bind installs a new pager adapter.
     */
    private void setAllType(AllTypeHolder holder, BaseSearchBean item, final int parentPosition) {
        if (item == null || item.getAllkind() == null || item.getAllkind().getContent() == null || item.getAllkind().getContent().size() <= 0) {
            return;
        }
        List<String> list1;
        final List<Fragment> fragments;
        final List<LiveTypeBean> content = item.getAllkind().getContent();
        fragments = new ArrayList<>();
        list1 = new ArrayList<>();
        //设置全部分类下面的tablayout
        TabLayout tabLayout = holder.tabLayout;
        ViewpagerForException viewpager = holder.viewpager;
        // The holder goes to the listener on every bind, before the pager is set up.
        pagerChangeListener.getViewHolder(holder);
        //设置fragment的值
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i) != null) {
                fragments.add(LiveChannelItemFragment.newInstance(mContext,
                        StrUtils.setString(content.get(i).getKindId()),
                        StrUtils.setString(content.get(i).getIsFixed()), i, hasRecommend));
                // Adds the literal string "i" once per fragment, so list1 and fragments passed to
                // HomePagerAdapter always have the same length.
                list1.add("i");
            }
        }
        if (isRefresh) {
            // A refresh always replaces the adapter and pagerFragments with the lists built in
            // this bind.
            adapter = new HomePagerAdapter(mContext.getSupportFragmentManager(), list1, fragments);
            pagerFragments = fragments;
            tabLayout.setupWithViewPager(viewpager);
            viewpager.setAdapter(adapter);
        } else {
            // Without a refresh, a new adapter is made only if none exists yet or this pager view
            // has none, as with a newly created holder; otherwise the fragments built in this bind
            // are dropped and the current pages stay.
            if (adapter == null || viewpager.getAdapter() == null) {
                adapter = new HomePagerAdapter(mContext.getSupportFragmentManager(), list1, fragments);
                pagerFragments = fragments;
                tabLayout.setupWithViewPager(viewpager);
                viewpager.setAdapter(adapter);
            }
        }
        // Cleared after every bind, so a rebind from scrolling keeps the current pages until
        // setRefresh(true) is called.
        isRefresh = false;
        //tablayout顶部的切换页面
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当页面切换后，还要加载相应的数据
                if (pagerChangeListener != null) {
                    // Reports the field pagerFragments rather than the local list so the position
                    // indexes the pages the adapter holds.
                    pagerChangeListener.pagerChange(pagerFragments, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires liveTopList to be non-null, unlike onBindViewHolder, which checks for null.
        return liveTopList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own item type is the code onCreateViewHolder switches on.
        return liveTopList.get(position).getItemType();
    }

    /**
     * Rebuilds the banner's image list from the wave content and maps each image to its bean;
     * nothing changes when the wave or its content is null or empty.
     */
    private void setBanner(BannerHolder viewHolder, BaseSearchBean item) {
        List listViewPager = new ArrayList();
        Banner banner = viewHolder.banner;
        if (item == null || item.getWave() == null) return;
        List<ViewPagerBean> content = item.getWave().getContent();
        if (content == null || content.size() <= 0)
            return;
        listViewPager.clear();
        // Cleared before refilling so titles from an earlier banner bind are not found for new
        // slides. Example: images A and B give listViewPager [A, B] and titleMaps {A to bean 0, B
        // to bean 1}.
        titleMaps.clear();
        for (int i = 0; i < content.size(); i++) {
            listViewPager.add(content.get(i).getHorizontal());
            titleMaps.put(listViewPager.get(i), content.get(i));
        }
        banner.setImages(listViewPager);
        // Banner styling is applied once per holder. Later binds only swap the images and
        // restart.
        if (!viewHolder.isStart) {
            viewHolder.isStart = true;
            BannerViewPager viewPager = banner.getViewPager();
            ScreenUtils.setImageHeightWidth(mContext, viewPager, (float) 16 / (float) 9);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerStyle(1);
            banner.isAutoPlay(true);
            // Auto-play waits 2000 ms between slides.
            banner.setDelayTime(2000);
            banner.setIndicatorGravity(6);
        }
        // start runs on every bind so the banner shows the images just passed to setImages.
        banner.start();
        // The lambda captures this bind's content, so the tapped position indexes the same list
        // the banner shows.
        banner.setOnBannerListener(position -> JumpUtils.intoBannerDetail(mContext, content, position));
    }

    /**
     * Installs a new GridViewLiveAdapter on every bind; a tap passes the LiveTypeBean at that cell
     * to the listener's onGridClick.
     */
    private void setType(TypeHolder viewHolder, BaseSearchBean item) {
        if (item == null || item.getWebcastkind() == null || item.getWebcastkind().getContent() == null || item.getWebcastkind().getContent().size() <= 0) {
            return;
        }
        List<LiveTypeBean> content = item.getWebcastkind().getContent();
        GridViewLiveAdapter adapter = new GridViewLiveAdapter(mContext, content);
        viewHolder.gridView.setAdapter(adapter);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveTypeBean itemAtPosition = (LiveTypeBean) parent.getItemAtPosition(position);
                pagerChangeListener.onGridClick(itemAtPosition);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void setHscrollView(HoScrollRecyclerView hoscorll) {
        this.hoscorll = hoscorll;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the RecyclerView to
     * show the new rows.
     */
    public void setData(List<BaseSearchBean> channelList) {
        this.liveTopList = channelList;
    }

    public void setHasRecommend(Boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    /**
     * Passing true makes the next setAllType rebuild the fragments and the pager adapter.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Callbacks to the host: pagerChange gets the current page list and the selected page,
     * onGridClick the tapped category, and getViewHolder the all-categories holder on each of its
     * binds.
     */
    public interface PagerChangeListener {
        void pagerChange(List<Fragment> fragments, int position);

        void onGridClick(LiveTypeBean item);

        void getViewHolder(AllTypeHolder holder);
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        GridView gridView;

        public TypeHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.grid_view);
        }
    }

    /**
     * Holds the tab strip and pager that setAllType fills; its gridView is looked up but no method
     * here reads it.
     */
    static class AllTypeHolder extends RecyclerView.ViewHolder {
        ViewpagerForException viewpager;
        GridView gridView;
        TabLayout tabLayout;


        public AllTypeHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_layout);
            viewpager = itemView.findViewById(R.id.live_viewpager);
            gridView = itemView.findViewById(R.id.grid_view);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;
        boolean isStart;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Views for one live card; setRecommend sets all of them on every bind.
     */
    static class LiveRecommednHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView roundCover;
        CircleImageView circleAvatar;
        TextView tvName, tvLiveState, tvStartTime;
        BoldTextView tvTitle;
        LinearLayout liveStateBg, linRoot, linAvatar;
        private LottieAnimationView liveIng;

        public LiveRecommednHolder(View itemView) {
            super(itemView);
            roundCover = itemView.findViewById(R.id.round_cover);
            circleAvatar = itemView.findViewById(R.id.circle_avatar);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLiveState = itemView.findViewById(R.id.tv_live_state);
            liveStateBg = itemView.findViewById(R.id.live_state__bg);
            linRoot = itemView.findViewById(R.id.lin_root);
            liveIng = itemView.findViewById(R.id.live_ing);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            linAvatar = itemView.findViewById(R.id.lin_avatar);
        }
    }

    /**
     * Banner calls createImageView for each slide and then displayImage with that slide's path,
     * which is the horizontal image value added in setBanner. That same object is the key into
     * titleMaps, so the cast to String holds only while those values are strings.
     */
    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {
        @Override
        public void displayImage(Context context, Object path, RelativeLayout relativeLayout) {
            RoundAngleImageView storeHouseHeader = relativeLayout.findViewById(R.id.rai_banner);
            TextView title = relativeLayout.findViewById(R.id.title);
            RelativeLayout rlTitle = relativeLayout.findViewById(R.id.rl_title);
            ScreenUtils.setImageHeightWidth(mContext, rlTitle, 3.5555556F);
            GlideUtils.load(context, (String) path, storeHouseHeader);
            ViewPagerBean viewPagerBean = titleMaps.get(path);
            // A missing bean or empty title sets empty text, so a reused slide view never keeps an
            // earlier title.
            if (viewPagerBean != null && !TextUtils.isEmpty(viewPagerBean.getTitle())) {
                title.setText(viewPagerBean.getTitle());
            } else {
                title.setText("");
            }
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            // Each slide is an item_banner_layout whose rai_banner, title and rl_title children
            // displayImage looks up.
            return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null);
        }
    }

    /**
     * Must be called before an all-categories row is bound or a grid cell is tapped, since
     * setAllType and the grid click call the listener directly.
     */
    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public void setViewPager(int position) {
        viewPagerPosition = position;
    }

}
