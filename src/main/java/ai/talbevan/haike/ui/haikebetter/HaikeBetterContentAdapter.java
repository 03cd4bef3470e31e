/*
 * Binds a multi-type feed list. convert sends each row, by its view type, to a helper that fills
 * one of these: a video card, a rotating banner, a category grid, a nested live list, a horizontal
 * picks strip or a two-column hot grid. Data is pushed in from outside. refreshRecommendData swaps
 * the recommendation block at the front of the list. setHotContent replaces or extends the hot
 * items, then rebinds the hot row, and that row's binder reads the page counters it left. Flags
 * and the hot adapter live on the instance, so some setup runs only on the first bind.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CommodityTypeBean;
import ai.talbevan.haike.bean.HaikeBetterHotBean;
import ai.talbevan.haike.bean.HaikeBetterLiveBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.ViewPagerBean;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.more.MoreFragment;
import ai.talbevan.haike.ui.smallvideo.SmallVideoAdapter;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.MyJzvdStd;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.customlive.JZMediaSystem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row's view type comes from the bean's item type and chooses both the layout registered in
 * the constructor and the binder used in convert.
 */
public class HaikeBetterContentAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {
    private FragmentActivity activity;
    /**
     * Set on the first banner bind, so the loader, size, style, autoplay and delay are applied
     * only once for the life of this adapter.
     */
    private boolean isStart;
    /**
     * Maps each banner image URL to its slide so GlideImageLoader can find the caption from the
     * path alone; two slides with the same URL keep only the later one.
     */
    private Map<Object, ViewPagerBean> titleMaps = new HashMap<>();
    private FollowListener followListener;
    private TopicInfoListener topicInfoListener;
    private String channelName;
    /**
     * Guards the picks strip so its edge-spacing decoration is added on the first bind only and
     * does not stack on later binds.
     */
    private Boolean isMoved = false;
    private Boolean isTypeMoved = false;
    /**
     * The recommendation block last inserted at the front of mData; kept so the next refresh can
     * remove exactly those items, and scanned by setHotContent to find the hot row.
     */
    private List<BaseSearchBean> oldChannelContentBeanList;
    /**
     * Accumulated hot items across pages; handed to the hot grid adapter and to the video detail
     * jump as the whole list.
     */
    private List<BaseSearchBean> hotLists = new ArrayList<>();
    private SmallVideoAdapter hotVideoAdapter;
    /**
     * Start index and size of the last batch added to hotLists, used by initTypeHot to notify only
     * the inserted range on later pages.
     */
    private int hotPositionStart;
    private int hotItemCount;
    private int hotPageNo;

    public HaikeBetterContentAdapter(FragmentActivity activity, List<BaseSearchBean> data, String channelName) {
        super(data);
        // Types 3 and 5 share the video card layout and the same binder.
        addItemType(3, R.layout.item_channel_video);
        addItemType(5, R.layout.item_channel_video);
        addItemType(784, R.layout.item_haike_better);
        addItemType(785, R.layout.item_channel_commity);
        addItemType(57, R.layout.item_channel_live);
        addItemType(786, R.layout.item_channel_commend);
        addItemType(56, R.layout.item_channel_hot);
        addItemType(0, R.layout.item_channel_title_two);
        this.activity = activity;
        this.channelName = channelName;
    }

    /**
     * Receives delete choices from the share sheet; it must be set before a user picks delete
     * there.
     */
    private DeleteListner deleteListner;

    public void setDeleteLisnter(DeleteListner deleteLisnter) {
        this.deleteListner = deleteLisnter;
    }

    interface DeleteListner {
        void deleteVideo(BaseSearchBean article);
    }

    interface FollowListener {
        void followClick(BaseSearchBean list, int position);
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    interface TopicInfoListener {
        void loadTopicInfo(long id);
    }

    public void setTopicInfoListener(TopicInfoListener topicInfoListener) {
        this.topicInfoListener = topicInfoListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BaseSearchBean item) {
        // Unregistered or unhandled types fall to default and bind nothing.
        switch (helper.getItemViewType()) {
            case 3:
            case 5:
                initTypeVideo(helper, item);
                break;
            case 784:
                initTypeBanner(helper, item);
                break;
            case 785:
                initTypeGoodsType(helper, item);
                break;
            case 57:
                initTypeLive(helper, item);
                break;
            case 786:
                initTypeSelect(helper, item);
                break;
            case 56:
                initTypeHot(helper, item);
                break;
            default:
                break;
        }
    }

    // 视频区块
    private void initTypeVideo(BaseViewHolder helper, final BaseSearchBean item) {
        // Only the first entry of the item's video list drives the card; a row with no video
        // returns before any view is bound.
        final ListJzvdStd player = helper.getView(R.id.article_player);
        // NORMAL_ORIENTATION and FULLSCREEN_ORIENTATION are static, so every card writes the same
        // shared values and the last callback to run wins.
        ListJzvdStd.NORMAL_ORIENTATION = 1;
        List<BaseSearchBean.VideoBean> videoBeans = item.getVideo();
        if (null == videoBeans || videoBeans.size() == 0) {
            return;
        }
        final BaseSearchBean.VideoBean videoBean = videoBeans.get(0);

        String url = videoBean.getUrl();
        player.setVisibleListener(new ListJzvdStd.VisibleListener() {
            @Override
            public void visible() {
                // While the player shows, the duration and play count overlays are hidden.
                helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);

                // Width and height go through setZeroString before parsing; a 720 by 1280 video is
                // narrower than tall and goes full screen in portrait, while an equal or wider one
                // goes landscape.
                if (Integer.parseInt(StrUtils.setZeroString(videoBean.getWidth())) < Integer.parseInt(StrUtils.setZeroString(videoBean.getHeight()))) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            @Override
            public void gone() {
                // When the player hides, only the duration comes back; the play count stays
                // invisible.
                helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                if (Integer.parseInt(StrUtils.setZeroString(videoBean.getWidth())) < Integer.parseInt(StrUtils.setZeroString(videoBean.getHeight()))) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        // Clicks the player does not consume are forwarded to the row, so they open the article
        // screen like a tap on the card.
        player.setOutsideClickListener(() -> helper.itemView.performClick());
        player.setUp(StrUtils.setString(url), "", 0, JZMediaSystem.class);
        GlideUtils.load(mContext, item.getCover(), player.posterImageView);
        GlideUtils.load(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_article_cover));
        helper.setText(R.id.tv_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
        // The play count is parsed as a long after setZeroString and formatted by
        // UIUtils.getPvNum.
        helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(Long.parseLong(StrUtils.setZeroString(item.getPlayCount()))));
        helper.setText(R.id.tv_article_title, StrUtils.setString(item.getTitle()));
        StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_article_source),
                (ImageView) helper.getView(R.id.iv_avatar_tag));
        helper.getView(R.id.iv_avatar_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.intoPersonPage(activity, item, item.getMediaId(), item.getPgcId(), item.getMediaType());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item));
        helper.getView(R.id.iv_article_more).setOnClickListener(view -> {
            moreClick(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 点击到文章详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toVideoIntent = new Intent(activity, ArticleInfoActivity.class);
                toVideoIntent.putExtra("article_id", item.getId());
                toVideoIntent.putExtra("contentType", item.getContentType());
                activity.startActivity(toVideoIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        player.setStatusVideoListener(new ListJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long status) {
                // A status of -1 is the only one reported, sent to SCStatistics as a play track
                // with argument 1.
                if (status == -1L) {
                    SCStatistics.videoPlayTrack(item, 1);
                }
            }
        });
    }


    // 二级标题
    private void initTypeTitleTwo(BaseViewHolder helper, BaseSearchBean item) {
        helper.setText(R.id.tv_channel_title_two, StrUtils.setString(item.getTitle()));
    }


    // 头条轮播图区块
    private void initTypeBanner(BaseViewHolder helper, BaseSearchBean item) {
        // Collects one horizontal image URL per slide in slide order, and the banner shows them in
        // that order.
        List<String> adImgUrls = new ArrayList<>();
        Banner mBanner = helper.getView(R.id.view_pager);
        if (item != null && item.getWave() != null) {
            List<ViewPagerBean> viewPagerBeanList = item.getWave().getContent();
            // No slides means the banner is left as it was, with no images set and no restart.
            if (viewPagerBeanList == null || viewPagerBeanList.size() <= 0) {
                return;
            }
            adImgUrls.clear();
            // titleMaps is cleared on every bind so captions from an older slide list cannot
            // attach to new URLs.
            titleMaps.clear();
            for (int j = 0; j < viewPagerBeanList.size(); j++) {
                adImgUrls.add(viewPagerBeanList.get(j).getHorizontal());
                titleMaps.put(adImgUrls.get(j), viewPagerBeanList.get(j));
            }

            mBanner.setImages(adImgUrls);

            if (!isStart) {
                isStart = true;
                BannerViewPager viewPager = mBanner.getViewPager();
                // The banner pager is sized to a 16 to 9 ratio once, together with the rest of the
                // one-time setup below.
                ScreenUtils.setImageHeightWidth(mContext, viewPager, 16f / 9f);
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setBannerStyle(1);
                mBanner.isAutoPlay(true);
                // Autoplay advances every 2000 milliseconds.
                mBanner.setDelayTime(2000);
                mBanner.setIndicatorGravity(6);
            }
            // start runs on every bind so newly set images take effect, even when the one-time
            // setup is skipped.
            mBanner.start();

            // The click handler captures this bind's slide list, so the position maps into the
            // current slides.
            mBanner.setOnBannerListener(position -> JumpUtils.intoBannerDetail(mContext, viewPagerBeanList, position));
        }
    }

    // 直播
    private void initTypeLive(BaseViewHolder helper, BaseSearchBean item) {
        if (item == null || item.getLive() == null) {
            return;
        }

        HaikeBetterLiveBean bean = item.getLive();
        // The section name is set before the content check, so a live block with no entries still
        // shows its header.
        helper.setText(R.id.tv_live, StrUtils.setStrText(bean.getName()));
        if (bean.getContent() == null || bean.getContent().size() <= 0) {
            return;
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_channel_live);
        // A new layout manager and a new live adapter are built on each bind, replacing whatever
        // the nested list held.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        HaikeBetterLiveAdapter itemAdapter = new HaikeBetterLiveAdapter(activity, bean.getContent(), channelName);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    // 特选
    private void initTypeSelect(BaseViewHolder helper, BaseSearchBean item) {
        if (item == null || item.getSelect() == null) {
            return;
        }
        // The heading is set before the content check, so an empty picks block still shows its
        // title.
        helper.setText(R.id.tv_title, StrUtils.setString(item.getSelect().getName()));
        if (item.getSelect().getContent() == null || item.getSelect().getContent().size() <= 0) {
            return;
        }

        List<BaseSearchBean> basicViewTypes = item.getSelect().getContent();
        RecyclerView recyclerView = helper.getView(R.id.rv_channel_commend);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Null entries are dropped, so positions in the strip and selectBeans.size() match the
        // adapter's items.
        final List<BaseSearchBean> selectBeans = new ArrayList<>();
        for (BaseSearchBean bean : basicViewTypes) {
            if (bean != null) {
                selectBeans.add(bean);
            }
        }

        if (!isMoved) {
            isMoved = true;
            final int distance = ScreenUtils.dip2px(mContext, 12f);
            recyclerView.addItemDecoration(
                    new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Position 0 gets a 12dp left inset and the last position a 12dp right
                            // inset; with a single item only the left inset applies, because the
                            // first test wins.
                            int currentPosition = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);

                            // 首项左侧、末项右侧额外留出12dp边距
                            if (currentPosition == 0) {
                                outRect.left = distance;
                            } else if (currentPosition == selectBeans.size() - 1) {
                                outRect.right = distance;
                            }
                        }
                    }
            );
        }
        // The strip adapter is rebuilt on each bind from the filtered list.
        HaikeBetterCommendAdapter horizontalAdapter = new HaikeBetterCommendAdapter(activity, selectBeans, channelName);
        recyclerView.setAdapter(horizontalAdapter);
        horizontalAdapter.notifyDataSetChanged();

    }

    // 热门
    private void initTypeHot(BaseViewHolder helper, BaseSearchBean item) {
        HaikeBetterHotBean bean = item.getHot();
        if (bean == null) {
            return;
        }

        helper.setText(R.id.tv_title, StrUtils.setStrText(bean.getName()));
        // The grid and its adapter are created on the first bind that has a hot bean. Later binds
        // only notify: page 1 refreshes everything, and any other page inserts hotItemCount rows
        // at hotPositionStart, values that setHotContent prepares before it rebinds this row.
        if (null == hotVideoAdapter) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
            // Turning off item animations keeps the staggered grid from animating each rebind or
            // range insert.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(layoutManager);
            this.hotVideoAdapter = new SmallVideoAdapter(activity, hotLists);
            // The adapter reports the clicked index as an Integer. The jump gets the full
            // hotLists, the current page number and a fixed source tag.
            this.hotVideoAdapter.setOnItemClick((Object o, View v) -> {
                if (o instanceof Integer) {
                    int position = (Integer) o;
                    JumpUtils.toVideoDetail(activity, hotLists, position, hotPageNo, "home_type_better_hot");

                }
            });
            recyclerView.setAdapter(hotVideoAdapter);
        } else {
            if (hotPageNo == 1) {
                hotVideoAdapter.notifyDataSetChanged();
            } else {
                hotVideoAdapter.notifyItemRangeInserted(hotPositionStart, hotItemCount);
            }
        }
    }


    // 商品分类
    private void initTypeGoodsType(BaseViewHolder helper, BaseSearchBean item) {
        if (item == null || item.getType() == null) {
            return;
        }
        if (item.getType().getContent() != null && item.getType().getContent().size() > 0) {
            // Copies the categories, keeps at most the first four and then appends a fixed entry
            // whose id, name and icon are the same literal. Seven categories therefore give 4 plus
            // 1, or 5 grid cells; two give 3.
            List<CommodityTypeBean> listCommody = new ArrayList<>(item.getType().getContent());
            if (item.getType().getContent().size() > 4) {
                listCommody = listCommody.subList(0, 4);
            }
            CommodityTypeBean commodityTypeBean2 = new CommodityTypeBean();
            commodityTypeBean2.setId("全部");
            commodityTypeBean2.setName("全部");
            commodityTypeBean2.setIcon("全部");
            listCommody.add(commodityTypeBean2);
            CommdtyAdapter adapter = new CommdtyAdapter(mContext, listCommody);
            GridView mGridView = helper.getView(R.id.grid_view);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * 更多视频
     */
    private void moreClick(BaseSearchBean article) {
        // The option list always starts with like, collect and comment. Delete is added when
        // StrUtils.isUser accepts the article, and report otherwise.
        List<String> list = new ArrayList<>();
        list.add("like");
        list.add("collect");
        list.add("comment");

        if (StrUtils.isUser(article)) {
            list.add("delete");
            if (list.contains("report"))
                list.remove("report");
        } else {
            list.add("report");
            if (list.contains("delete"))
                list.remove("delete");
        }

        String imgUrl = "http://img.share.example/video/images/logo.png";
        ShareBean shareBean;
        // Items with neither a horizontal image nor an advert show type are shared by id, first
        // cover and summary. The others are shared by content code, horizontal image and advert
        // text. When no cover or horizontal image is present, the fixed logo URL is used.
        if (article.horizontal == null && article.advertShowType == null) {
            shareBean = new ShareBean(true, 2, article.getId(), article.getTitle(),
                    article.getCover() != null && article.getCover().size() > 0 && article.getCover().get(0) != null ? article.getCover().get(0) : imgUrl, article.getSummary(), RequestDataManager.API_SHARE_VIDEO + article.getId(), null, article.getContentType(), article.getMediaId(), article.getPgcId(), article.getMediaType());
            MoreFragment.newInstance(shareBean, channelName).setOnlyShare(false).setShareList(list).setShareClickListener(new MoreFragment.ShareClickListener() {
                @Override
                public void shareClick(String shareCode) {
                    if ("delete".equals(shareCode)) {
                        if ("delete".equals(shareCode)) {
                            // Only the id is copied into a fresh bean before it is passed to the
                            // delete listener.
                            BaseSearchBean article1 = new BaseSearchBean();
                            article1.setId(article.getId());
                            deleteListner.deleteVideo(article1);
                        }
                    }
                }
            }).show(activity.getSupportFragmentManager(), "more");
        } else {
            shareBean = new ShareBean(true, 2, article.getContentCode(), article.getTitle(),
                    article.horizontal != null ? article.horizontal : imgUrl, article.getAdvertText(), RequestDataManager.API_SHARE_VIDEO + article.getContentCode(), null, article.getContentType(), article.getMediaId(), article.getPgcId(), article.getMediaType());
            MoreFragment.newInstance(shareBean, channelName).setOnlyShare(false).setShareList(list).setShareClickListener(new MoreFragment.ShareClickListener() {
                @Override
                public void shareClick(String shareCode) {
                    if ("delete".equals(shareCode)) {
                        if ("delete".equals(shareCode)) {
                            BaseSearchBean article1 = new BaseSearchBean();
                            article1.setId(article.getId());
                            deleteListner.deleteVideo(article1);
                        }
                    }
                }
            }).show(activity.getSupportFragmentManager(), "more");
        }
    }

    /**
     * 刷新推荐
     */
    public void refreshRecommendData(List<BaseSearchBean> mData) {
        // The old block is removed before the new one goes in at index 0, so repeated refreshes
        // replace the front section instead of piling up. removeAll deletes every element equal to
        // any old item, so equal items elsewhere in mData are removed as well.
        if (oldChannelContentBeanList == null) {
            oldChannelContentBeanList = new ArrayList<>();
        }
        this.mData.removeAll(oldChannelContentBeanList);
        oldChannelContentBeanList.clear();
        // The incoming list is copied into the tracking list, so later changes to the caller's
        // list do not change what the next refresh removes.
        oldChannelContentBeanList.addAll(mData);
        this.mData.addAll(0, oldChannelContentBeanList);
        notifyDataSetChanged();
    }

    /**
     * Passing type 1 replaces the hot items; any other type appends them. For example, with 10
     * items held and a page of 6 appended, hotPositionStart becomes 10, hotItemCount 6 and
     * hotLists grows to 16.
     */
    public void setHotContent(List<BaseSearchBean> hotData, int type, int pageNo) {
        if (oldChannelContentBeanList == null || oldChannelContentBeanList.size() < 0) {
            return;
        }
        // Scans from the end and stops at the first type 56 item, so only the last hot row in the
        // recommendation block is updated. With no hot row, nothing changes.
        for (int i = oldChannelContentBeanList.size() - 1; i >= 0; i--) {
            int itemType = oldChannelContentBeanList.get(i).getItemType();
            if (itemType == 56) {
                hotPageNo = pageNo;
                oldChannelContentBeanList.get(i).getHot();
                if (type == 1) {
                    this.hotPositionStart = 0;
                    this.hotLists.clear();
                } else {
                    this.hotPositionStart = this.hotLists.size();
                }
                this.hotItemCount = hotData.size();
                this.hotLists.addAll(hotData);
                // i indexes the recommendation block, which refreshRecommendData placed at the
                // front of mData. Rebinding that row makes initTypeHot issue the notify that
                // matches this batch.
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Supplies the banner's page views: each page is an inflated layout whose image and caption
     * are filled from titleMaps.
     */
    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {
        @Override
        public void displayImage(Context context, Object path, RelativeLayout mRelativeLayout) {
            RoundAngleImageView roundAngleImageView = mRelativeLayout.findViewById(R.id.rai_banner);
            TextView title = mRelativeLayout.findViewById(R.id.title);
            RelativeLayout rl_title = mRelativeLayout.findViewById(R.id.rl_title);
            // The caption strip is sized to a 32 to 9 ratio, half the height of the 16 to 9 banner
            // at the same width.
            ScreenUtils.setImageHeightWidth(mContext, rl_title, 32f / 9f);
            GlideUtils.load(context, (String) path, roundAngleImageView);
            ViewPagerBean viewPagerBean = titleMaps.get(path);
            // The caption is cleared when there is no matching slide or its title is empty, so a
            // reused page never keeps an old caption.
            if (null != viewPagerBean && !TextUtils.isEmpty(viewPagerBean.getTitle())) {
                title.setText(viewPagerBean.getTitle());
            } else {
                title.setText("");
            }
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            // Inflated with no parent; the banner adds the returned layout to its own pager.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null);
            return relativeLayout;
        }
    }
}
