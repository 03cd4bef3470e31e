/*
 * Binds a mixed channel feed of BaseSearchBean items into RecyclerView rows. The constructor maps
 * each item view type to a layout, and convert sends each type to its own bind routine. Sponsor,
 * full-image, small-image and project rows render only the first entry of the item's contentList,
 * while banner, roll-title and horizontal rows build nested widgets or adapters from the whole
 * contentList. Most clicks open a detail page through TransitIntent and are reported to the click
 * tracker, and the "more" button opens a MoreFragment share sheet whose delete action goes to the
 * DeleteListner. Video rows share one playTimes counter with videoEnd and setPlayTime, and
 * refreshRecommendData swaps a block of recommended items at the head of the data list.
 */
package ai.talbevan.haike.ui.channel;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.more.MoreFragment;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.AppUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.AutoScrollTextView;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.MyJzvdStd;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;
import ai.talbevan.haike.widget.banner.BannerViewPager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter whose row layout is chosen by the item's view type; every type registered in
 * the constructor has a matching case in convert, so a new type needs both.
 */
public class ChannelContentAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {
    /**
     * Play counter shared by every video row of this adapter, not kept per row; it goes up on end
     * events and row clicks, is overwritten by videoEnd and setPlayTime, and is passed to the play
     * and end tracking calls.
     */
    private int playTimes = 0;
    /**
     * Called on every play-start status without a null check, so it has to be set through
     * setPlayListner before any video row can play.
     */
    private PlayListner playListner;
    /**
     * Called from the share sheet's delete action without a null check, so it has to be set before
     * a user can pick delete.
     */
    private DeleteListner deleteListner;
    /**
     * Optional; the horizontal row checks it for null before forwarding a follow click.
     */
    private FollowListener followListener;
    /**
     * Used for screen width, image loading, starting activities and the fragment manager that
     * shows the share sheet.
     */
    private FragmentActivity activity;
    /**
     * Passed on to the banner and horizontal child adapters and to MoreFragment.
     */
    private String channelName;
    /**
     * Remembers the recommended items that refreshRecommendData last put at the head of mData, so
     * the next refresh can take them out; created lazily.
     */
    private List<BaseSearchBean> oldChannelContentBeanList;
    /**
     * Optional; the full-image row checks it for null before asking it to load a topic.
     */
    private TopicInfoListener topicInfoListener;

    /**
     * Several types share one layout: 3 and 5 both use the video layout, and the sponsor types
     * 792, 793, 800 and 791 reuse the plain layouts of 0, 1, 2 and 4 but read their data from
     * contentList entry 0.
     */
    public ChannelContentAdapter(FragmentActivity activity, List<BaseSearchBean> data, String channelName) {
        super(data);
        addItemType(3, R.layout.item_channel_video);
        addItemType(48, R.layout.item_channel_image);
        addItemType(5, R.layout.item_channel_video);
        addItemType(40, R.layout.item_channel_title_one);
        addItemType(41, R.layout.item_channel_title_two);
        addItemType(52, R.layout.item_channel_banner);
        addItemType(56, R.layout.item_channel_horizontal);
        addItemType(54, R.layout.item_channel_title_roll);
        addItemType(53, R.layout.item_channel_only_img);
        addItemType(50, R.layout.item_channel_small_img);
        addItemType(49, R.layout.item_channel_two_img);
        addItemType(55, R.layout.item_channel_project);
        addItemType(0, R.layout.item_image_no);
        addItemType(1, R.layout.item_image1);
        addItemType(2, R.layout.item_image3);
        addItemType(4, R.layout.item_image_big);
        addItemType(792, R.layout.item_image_no);
        addItemType(793, R.layout.item_image1);
        addItemType(800, R.layout.item_image3);
        addItemType(791, R.layout.item_image_big);
        this.activity = activity;
        this.channelName = channelName;
    }

    public void setDeleteLisnter(DeleteListner deleteLisnter) {
        this.deleteListner = deleteLisnter;
    }

    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setTopicInfoListener(TopicInfoListener topicInfoListener) {
        this.topicInfoListener = topicInfoListener;
    }

    /**
     * Dispatches on the holder's view type; a type with no case leaves the holder as it was,
     * showing whatever it last displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        switch (helper.getItemViewType()) {
            case 3:
            case 5:
                initTypeVideo(helper, item);
                break;
            case 48:
                initTypeBigImage(helper, item);
                break;
            case 40:
                initTypeTitleOne(helper, item);
                break;
            case 41:
                initTypeTitleTwo(helper, item);
                break;
            case 52:
                initTypeBanner(helper, item);
                break;
            case 54:
                initTypeTitleRoll(helper, item);
                break;
            case 53:
                initTypeOnlyImg(helper, item);
                break;
            case 50:
                initTypeSmallImg(helper, item);
                break;
            case 49:
                initTypeTwoImg(helper, item);
                break;
            case 56:
                initTypeHorizontal(helper, item);
                break;
            case 55:
                initTypeProject(helper, item);
                break;
            case 792:
                initTypeAdvertNo(helper, item);
                break;
            case 4:
                initTypeImageBig(helper, item);
                break;
            case 0:
                initTypeCommon(helper, item);
                break;
            case 1:
                initTypeImage1(helper, item);
                break;
            case 2:
                initTypeImage3(helper, item);
                break;
            case 793:
                initTypeAdvertOne(helper, item);
                break;
            case 800:
                initTypeAdvertThree(helper, item);
                break;
            case 791:
                initTypeAdvertBig(helper, item);
                break;
        }
    }

    // 无图
    private void initTypeCommon(BaseViewHolder helper, BaseSearchBean item) {
        // null is passed for the VIP view argument; the video and full-image rows pass
        // iv_vip_author instead.
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        // The listener is set again on every bind because holders are recycled, so the lambda must
        // capture the item bound now.
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 无图赞助商
    private void initTypeAdvertNo(BaseViewHolder helper, BaseSearchBean item) {
        // Sponsor items only wrap content; when contentList is null, empty or starts with null,
        // binding stops and the recycled row keeps its previous text, image and click listener.
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        // Title, source and click target all come from the wrapped first entry, not from the outer
        // item.
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(baseSearchBean.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 单图
    private void initTypeImage1(BaseViewHolder helper, BaseSearchBean item) {
        // Fits three thumbnails across the screen after 42dp of margins, at a 4:3 ratio; e.g. a
        // 1080px screen at density 3 gives (1080 - 126) / 3 = 318 wide and 318 * 3 / 4 = 238 high,
        // after integer division.
        int width = (AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 42)) / 3;
        int height = width * 3 / 4;
        // The cast requires the image's parent in this layout to be a LinearLayout; any other
        // parent throws ClassCastException at bind time.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.iv_first_image).getLayoutParams();
        params.width = width;
        params.height = height;
        helper.getView(R.id.iv_first_image).setLayoutParams(params);
        List<String> cover = item.getCover();
        // Only the first cover is used; with a null or empty list no load is made and the view
        // keeps its earlier image.
        if (cover != null && cover.size() >= 1) {
            GlideUtils.load(activity, cover.get(0), helper.getView(R.id.iv_first_image));
        }
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 单图赞助商
    private void initTypeAdvertOne(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        int width = (AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 42)) / 3;
        int height = width * 3 / 4;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.iv_first_image).getLayoutParams();
        params.width = width;
        params.height = height;
        helper.getView(R.id.iv_first_image).setLayoutParams(params);
        // Sponsor rows take their image from the horizontal field instead of the cover list.
        GlideUtils.load(activity, baseSearchBean.horizontal, helper.getView(R.id.iv_first_image));
        StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(baseSearchBean.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 三图
    private void initTypeImage3(BaseViewHolder helper, BaseSearchBean item) {
        // Uses the same thumbnail size as the single-image row, so three slots fill the width: 3 *
        // 318 plus 126 of margin is 1080 in the example above.
        int width = (AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 42)) / 3;
        int height = width * 3 / 4;
        // Here the image parents are FrameLayouts, so the casts differ from the single-image row.
        FrameLayout.LayoutParams paramsOne = (FrameLayout.LayoutParams) helper.getView(R.id.iv_one_img).getLayoutParams();
        paramsOne.width = width;
        paramsOne.height = height;
        FrameLayout.LayoutParams paramsTwo = (FrameLayout.LayoutParams) helper.getView(R.id.iv_two_img).getLayoutParams();
        paramsTwo.width = width;
        paramsTwo.height = height;
        FrameLayout.LayoutParams paramsThree = (FrameLayout.LayoutParams) helper.getView(R.id.iv_three_img).getLayoutParams();
        paramsThree.width = width;
        paramsThree.height = height;
        helper.getView(R.id.iv_one_img).setLayoutParams(paramsOne);
        helper.getView(R.id.iv_two_img).setLayoutParams(paramsTwo);
        helper.getView(R.id.iv_three_img).setLayoutParams(paramsThree);
        List<String> cover = item.getCover();
        // All three images load only when at least three covers exist; with fewer, none load.
        if (cover != null && cover.size() >= 3) {
            GlideUtils.load(activity, cover.get(0), helper.getView(R.id.iv_one_img));
            GlideUtils.load(activity, cover.get(1), helper.getView(R.id.iv_two_img));
            GlideUtils.load(activity, cover.get(2), helper.getView(R.id.iv_three_img));
        }
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 三图赞助商
    private void initTypeAdvertThree(BaseViewHolder helper, BaseSearchBean itemthree) {
        if (itemthree.contentList == null || itemthree.contentList.size() <= 0 || itemthree.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean item = itemthree.contentList.get(0);
        int width = (AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 42)) / 3;
        int height = width * 3 / 4;
        FrameLayout.LayoutParams paramsOne = (FrameLayout.LayoutParams) helper.getView(R.id.iv_one_img).getLayoutParams();
        paramsOne.width = width;
        paramsOne.height = height;
        FrameLayout.LayoutParams paramsTwo = (FrameLayout.LayoutParams) helper.getView(R.id.iv_two_img).getLayoutParams();
        paramsTwo.width = width;
        paramsTwo.height = height;
        FrameLayout.LayoutParams paramsThree = (FrameLayout.LayoutParams) helper.getView(R.id.iv_three_img).getLayoutParams();
        paramsThree.width = width;
        paramsThree.height = height;
        helper.getView(R.id.iv_one_img).setLayoutParams(paramsOne);
        helper.getView(R.id.iv_two_img).setLayoutParams(paramsTwo);
        helper.getView(R.id.iv_three_img).setLayoutParams(paramsThree);
        // horizontal is read without a null check, so this row expects it set; it is split on
        // commas and the first three pieces fill the slots, e.g. "a,b,c,d" loads a, b and c and
        // ignores d, while fewer than three pieces loads none.
        String[] split = item.horizontal.split(",");
        if (split != null && split.length >= 3) {
            GlideUtils.load(activity, split[0], helper.getView(R.id.iv_one_img));
            GlideUtils.load(activity, split[1], helper.getView(R.id.iv_two_img));
            GlideUtils.load(activity, split[2], helper.getView(R.id.iv_three_img));
        }
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 大图
    private void initTypeImageBig(BaseViewHolder helper, BaseSearchBean item) {
        // Full-width image with 16dp side margins at 16:9; e.g. 1080px at density 3 gives 1080 -
        // 96 = 984 wide and 984 * 9 / 16 = 553 high.
        int width = AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 32);
        int height = width * 9 / 16;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.iv_first_image).getLayoutParams();
        params.width = width;
        params.height = height;
        helper.getView(R.id.iv_first_image).setLayoutParams(params);

        List<String> cover = item.getCover();
        if (cover != null && cover.size() >= 1) {
            GlideUtils.load(activity, cover.get(0), helper.getView(R.id.iv_first_image));
        }
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 大图赞助商
    private void initTypeAdvertBig(BaseViewHolder helper, BaseSearchBean itemBig) {
        if (itemBig.contentList == null || itemBig.contentList.size() <= 0 || itemBig.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean item = itemBig.contentList.get(0);
        int width = AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 32);
        int height = width * 9 / 16;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.iv_first_image).getLayoutParams();
        params.width = width;
        params.height = height;
        helper.getView(R.id.iv_first_image).setLayoutParams(params);
        GlideUtils.load(activity, item.horizontal, helper.getView(R.id.iv_first_image));
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_origin), null);
        helper.setText(R.id.tv_title, StrUtils.setString(item.getTitle()));
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 视频
    private void initTypeVideo(BaseViewHolder helper, BaseSearchBean item) {
        // Binds a list video player with its cover, duration, play count, title, source and author
        // controls.
        ListJzvdStd standard = helper.getView(R.id.article_player);
        // NORMAL_ORIENTATION is static, so this write affects every player, and it runs even when
        // the item has no video.
        ListJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        List<BaseSearchBean.VideoBean> video = item.getVideo();
        // With no video, binding stops before the player, texts and listeners are set, so a
        // recycled row keeps its earlier player setup.
        if (video == null || video.size() == 0) {
            return;
        }
        BaseSearchBean.VideoBean videoBean = video.get(0);
        String url = videoBean.getUrl();
        // The visible callback hides both the duration and the play count; gone shows the duration
        // again but keeps the play count hidden. Both also set the static fullscreen orientation.
        standard.setVisibleListener(new ListJzvdStd.VisibleListener() {
            @Override
            public void visible() {
                helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                // Width and height strings are parsed as ints after setZeroString; portrait is
                // used only when width is strictly less than height, e.g. 720x1280 is portrait,
                // while 1280x720 or a square video is landscape; non-numeric text makes parseInt
                // throw.
                if (Integer.parseInt(StrUtils.setZeroString(videoBean.getWidth())) < Integer.parseInt(StrUtils.setZeroString(videoBean.getHeight()))) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }

            @Override
            public void gone() {
                helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                if (Integer.parseInt(StrUtils.setZeroString(videoBean.getWidth())) < Integer.parseInt(StrUtils.setZeroString(videoBean.getHeight()))) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
        });
        // Taps the player passes out are sent to the row's own click listener, so they open the
        // detail page and report the end event like a row tap.
        standard.setOutsideClickListener(() -> helper.itemView.performClick());
        standard.setUp(StrUtils.setString(url), "", 0);
        // The whole cover list is handed to the loader here, while the image rows pass a single
        // cover.
        GlideUtils.load(mContext, item.getCover(), standard.posterImageView);
        GlideUtils.load(mContext, item.getCover(), helper.getView(R.id.iv_article_cover));
        helper.setText(R.id.tv_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
        // The play count string is parsed as a long after setZeroString and formatted by
        // UIUtils.getPvNum.
        helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(Long.parseLong(StrUtils.setZeroString(item.getPlayCount()))));
        helper.setText(R.id.tv_article_title, StrUtils.setString(item.getTitle()));
        StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_article_source), helper.getView(R.id.iv_vip_author));
        helper.getView(R.id.iv_vip_author).setOnClickListener(v -> {
            JumpUtils.intoPersonPage(activity, item, item.getMediaId(), item.getPgcId(), item.getMediaType());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item));
        // Opens the share sheet for this item; see moreClick for the actions offered.
        helper.getView(R.id.iv_article_more).setOnClickListener(view -> {
            moreClick(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A row tap counts as an end: e.g. with playTimes at 2 it becomes 3, videoEnd reports the
        // player's current time with 3 and stores 3, then the counter is cleared to 0 before the
        // detail page opens.
        helper.itemView.setOnClickListener(v -> {
            playTimes++;
            videoEnd(item, standard, playTimes);
            playTimes = 0;
            TransitIntent.intoDetailPage(mContext, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Status -1 reports a play with the current counter and hands the player to PlayListner;
        // status -2 raises the counter and reports an end, leaving playTimes at the new count
        // because videoEnd stores the value passed in. Other values are ignored.
        standard.setStatusVideoListener(new ListJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long status) {
                if (status == -1) {// 播放start
                    SCStatistics.videoPlayTrack(item, playTimes);
                    playListner.startPlay(standard, item, playTimes);
                } else if (status == -2) {// 播放end
                    playTimes++;
                    videoEnd(item, standard, playTimes);
                }
            }
        });
    }

    /**
     * Reports an end with the current counter and then resets the counter to 0.
     */
    public void videoEnd(BaseSearchBean article, Jzvd video) {
        videoEnd(article, video, 0);
    }

    /**
     * Converts the player's current-time text to a length via UIUtils.getPlayLength and reports it
     * with the playTimes field as it stands; the playTime argument only becomes the new counter
     * afterwards. With a null article or player nothing is reported, but the counter is still
     * overwritten.
     */
    public void videoEnd(BaseSearchBean article, Jzvd video, int playTime) {
        if (article != null && video != null) {
            long playLength = UIUtils.getPlayLength(video.currentTimeTextView.getText().toString());
            SCStatistics.videoEndTrack(article, playLength, playTimes);
        }
        playTimes = playTime;
    }


    /**
     * These listener interfaces are package-private, so only classes in this package can implement
     * them.
     */
    interface PlayListner {
        void startPlay(JzvdStd standardJzvd, BaseSearchBean article, int playTimes);
    }

    interface DeleteListner {
        void deleteVideo(BaseSearchBean article);
    }

    /**
     * position is the index within the horizontal child adapter, not within this adapter.
     */
    interface FollowListener {
        void followClick(BaseSearchBean article, int position);
    }

    // 容器内容专题
    interface TopicInfoListener {
        /**
         * Receives the topic id parsed from the clicked entry's content code.
         */
        void loadTopicInfo(long topicId);
    }

    // 全图
    private void initTypeBigImage(BaseViewHolder helper, BaseSearchBean item) {
        // Renders the first contentList entry as a 16:9 image with title, source, author controls
        // and a more button, sized like the big-image row.
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        helper.setText(R.id.tv_article_title, StrUtils.setString(baseSearchBean.getTitle()));
        int scaleImageWidth = AppUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 32);
        int scaleImageHeight = scaleImageWidth * 9 / 16;
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) helper.getView(R.id.iv_first_image).getLayoutParams();
        imageParams.width = scaleImageWidth;
        imageParams.height = scaleImageHeight;
        helper.getView(R.id.iv_first_image).setLayoutParams(imageParams);
        GlideUtils.load(activity, baseSearchBean.horizontal, helper.getView(R.id.iv_first_image));
        StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_article_source), helper.getView(R.id.iv_vip_author));
        helper.getView(R.id.iv_vip_author).setOnClickListener(v -> {
            JumpUtils.intoPersonPage(activity, baseSearchBean, baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(baseSearchBean));
        helper.getView(R.id.iv_article_more).setOnClickListener(view -> {
            moreClick(baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        helper.itemView.setOnClickListener(v -> {
            TransitIntent.intoDetailPage(mContext, baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 标题1
    private void initTypeTitleOne(BaseViewHolder helper, BaseSearchBean item) {
        // With this holder, setGone(id, true) makes the view visible and false would set it to
        // GONE, so the title always shows once bound.
        helper.setText(R.id.tv_channel_title_one, StrUtils.setString(item.getTitle()));
        helper.setGone(R.id.tv_channel_title_one, true);
    }

    // 标题2
    private void initTypeTitleTwo(BaseViewHolder helper, BaseSearchBean item) {
        helper.setText(R.id.tv_channel_title_two, StrUtils.setString(item.getTitle()));
    }

    // banner
    private void initTypeBanner(BaseViewHolder helper, BaseSearchBean item) {
        // A new banner adapter is built on every bind, reset to page 0 and auto-play restarted, so
        // scrolling the row back into view starts again from the first page.
        BannerViewPager bannerViewPager = (BannerViewPager) helper.getView(R.id.channel_banner_view);
        bannerViewPager.setPageTransformer(true, new BannerViewPager.CardTransformer());
        ChannelBannerAdapter channelBannerAdapter = new ChannelBannerAdapter(activity, channelName);
        // contentList is passed without a guard; a null or empty list is left to
        // ChannelBannerAdapter to handle.
        channelBannerAdapter.setData(item.contentList);
        bannerViewPager.setAdapter(channelBannerAdapter);
        bannerViewPager.setCurrentItem(0);
        bannerViewPager.startAutoPlay();
    }

    // 滚动标题
    private void initTypeTitleRoll(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        // The tag text is the collectType of the first entry, drawn in the shared typeface held by
        // AppManager.
        helper.setText(R.id.tv_channel_title_roll_tag, item.contentList.get(0).collectType);
        ((TextView) helper.getView(R.id.tv_channel_title_roll_tag)).setTypeface(AppManager.typeface85);
        List<String> names = new ArrayList<>();
        // Titles are added in list order, so the click position of the scrolling text indexes
        // straight back into contentList.
        for (BaseSearchBean rollBean : item.contentList) {
            names.add(rollBean.getTitle());
        }
        AutoScrollTextView tvChannelTitleRoll = helper.getView(R.id.tv_channel_title_roll);
        // Routes by content type: CT004 opens the web view with shareUrl, CT003 or CT008 opens the
        // article page with contentCode and type, and CT014 opens the vote page with shareUrl;
        // other types do nothing, and this path makes no click tracking call.
        tvChannelTitleRoll.setTextList(names).setOnItemClickListener(position -> {
            // contentList is read again at click time, so the item's current list decides the
            // target, not the one seen at bind.
            if (item.contentList == null || item.contentList.get(position).getContentType() == null) {
                return;
            }
            if (item.contentList.get(position).getContentType().equals("CT004")) {   // 网页
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", item.contentList.get(position).getShareUrl());
                activity.startActivity(intent);
            } else if (item.contentList.get(position).getContentType().equals("CT003")  // 文章
                    || item.contentList.get(position).getContentType().equals("CT008")) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("article_id", item.contentList.get(position).getContentCode());
                intent.putExtra("contentType", item.contentList.get(position).getContentType());
                activity.startActivity(intent);
            } else if (item.contentList.get(position).getContentType().equals("CT014")) {    // 投票
                Intent intent = new Intent(activity, VoteActivity.class);
                intent.putExtra("vote_url", item.contentList.get(position).getShareUrl());
                activity.startActivity(intent);
            }
        }).startAutoScroll();
    }

    // 图片充满
    private void initTypeOnlyImg(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        // Shows the first entry's horizontal image and gives the whole row one click target.
        GlideUtils.load(mContext, baseSearchBean.horizontal, helper.getView(R.id.iv_channel_only_img));
        helper.itemView.setOnClickListener(v -> {
            // Every path, including a missing content type, still reports the click before
            // returning.
            if (baseSearchBean.getContentType() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // CT006 asks the topic listener to load by id, if one is set; CT004 and CT014 open the
            // web and vote pages with shareUrl; any other type only reports the click.
            if (baseSearchBean.getContentType().equals("CT006")) {
                if (topicInfoListener != null) {
                    // The content code goes through setZeroString before Long.parseLong; text that
                    // is not a number throws.
                    topicInfoListener.loadTopicInfo(Long.parseLong(StrUtils.setZeroString(baseSearchBean.getContentCode())));
                }
            } else if (baseSearchBean.getContentType().equals("CT004")) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", baseSearchBean.getShareUrl());
                activity.startActivity(intent);
            } else if (baseSearchBean.getContentType().equals("CT014")) {
                Intent intent = new Intent(activity, VoteActivity.class);
                intent.putExtra("vote_url", baseSearchBean.getShareUrl());
                activity.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 小图
    private void initTypeSmallImg(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        GlideUtils.load(mContext, baseSearchBean.horizontal, helper.getView(R.id.iv_channel_small_img));
        // The duration comes from the entry's video length field, not from a video list as in the
        // video row.
        helper.setText(R.id.tv_channel_small_video_time, StrUtils.getPlayTimeLength(baseSearchBean.getVideoLength()));
        helper.setText(R.id.tv_channel_small_title, StrUtils.setString(baseSearchBean.getTitle()));
        StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_channel_small_source), null);
        helper.getView(R.id.iv_channel_small_more).setOnClickListener(view -> {
            moreClick(baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        helper.itemView.setOnClickListener(view -> {
            TransitIntent.intoDetailPage(mContext, baseSearchBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    // 双图
    private void initTypeTwoImg(BaseViewHolder helper, BaseSearchBean item) {
        // Only a null or empty list stops binding; a null first entry just skips slot 0 and the
        // second slot is still filled.
        if (item.contentList == null || item.contentList.size() <= 0) {
            return;
        }
        // 第一条数据
        if (item.contentList.get(0) != null) {
            BaseSearchBean baseSearchBean = item.contentList.get(0);
            GlideUtils.load(mContext, baseSearchBean.horizontal, helper.getView(R.id.iv_channel_two_img_0));
            helper.setText(R.id.tv_channel_two_video_time_0, StrUtils.getPlayTimeLength(baseSearchBean.getVideoLength()));
            // The title is set without the setString wrapper that the other rows use.
            helper.setText(R.id.tv_channel_two_title_0, baseSearchBean.getTitle());
            StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_channel_two_author_0), null);
            helper.getView(R.id.ll_channel_two_0).setOnClickListener(view -> {
                TransitIntent.intoDetailPage(mContext, baseSearchBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        // 第二条数据
        if (item.contentList.size() > 1 && item.contentList.get(1) != null) {
            // Made visible again explicitly because a recycled holder may have had this slot
            // hidden by an earlier one-entry item.
            helper.setVisible(R.id.ll_channel_two_1, true);
            BaseSearchBean baseSearchBean = item.contentList.get(1);
            GlideUtils.load(mContext, baseSearchBean.horizontal, helper.getView(R.id.iv_channel_two_img_1));
            helper.setText(R.id.tv_channel_two_video_time_1, StrUtils.getPlayTimeLength(baseSearchBean.getVideoLength()));
            helper.setText(R.id.tv_channel_two_title_1, baseSearchBean.getTitle());
            StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_channel_two_author_1), null);
            helper.getView(R.id.ll_channel_two_1).setOnClickListener(view -> {
                TransitIntent.intoDetailPage(mContext, baseSearchBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            helper.setVisible(R.id.ll_channel_two_1, false);
        }
    }

    // 横向列表
    private void initTypeHorizontal(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0) {
            return;
        }
        // A new layout manager and child adapter are made on every bind, and the child adapter
        // gets the same contentList instance as the item.
        RecyclerView rvChannelHorizontal = (RecyclerView) helper.getView(R.id.rv_channel_horizontal);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChannelHorizontal.setLayoutManager(linearLayoutManager);
        ChannelHorizontalAdapter adapterChild = new ChannelHorizontalAdapter(activity, item.contentList, channelName);
        // Only follow-button clicks in the child rows are forwarded, with the child's entry and
        // position; other child clicks are ignored here.
        adapterChild.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_vip_follow:
                        if (followListener != null) {
                            followListener.followClick(adapterChild.getData().get(position), position);
                        }
                        break;
                }
            }
        });
        rvChannelHorizontal.setAdapter(adapterChild);
        // Redraws the child list at once after the adapter is attached.
        adapterChild.notifyDataSetChanged();
    }

    // 活动项目
    private void initTypeProject(BaseViewHolder helper, BaseSearchBean item) {
        if (item.contentList == null || item.contentList.size() <= 0 || item.contentList.get(0) == null) {
            return;
        }
        BaseSearchBean baseSearchBean = item.contentList.get(0);
        // Shows the first entry's image and title; the click opens the subject page from its share
        // URL, image, title, advert text and media ids, with no context passed.
        GlideUtils.load(mContext, baseSearchBean.horizontal, helper.getView(R.id.iv_channel_project_img));
        helper.setText(R.id.tv_channel_project_title, baseSearchBean.getTitle());
        helper.itemView.setOnClickListener(view -> {
            TransitIntent.intentSubject(baseSearchBean.getShareUrl(), baseSearchBean.horizontal, baseSearchBean.getTitle(), baseSearchBean.getAdvertText(), baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Builds the share sheet actions for an item: like, collect and comment always, then delete
     * when StrUtils.isUser accepts the item and report otherwise, e.g. ["like", "collect",
     * "comment", "delete"].
     */
    private void moreClick(BaseSearchBean article) {
        List<String> shareList = new ArrayList<>();
        shareList.add("like");
        shareList.add("collect");
        shareList.add("comment");
        if (StrUtils.isUser(article)) {
            shareList.add("delete");
            if (shareList.contains("report")) {
                shareList.remove("report");
            }
        } else {
            shareList.add("report");
            if (shareList.contains("delete")) {
                shareList.remove("delete");
            }
        }
        // Fallback share image used when the item has no usable cover or horizontal image.
        String logo = "http://media.example/video/images/logo.png"; // 分享图标
        // Items with neither horizontal nor advertShowType share by id, first cover, summary and a
        // share URL built from the id; all others share by content code, horizontal image and
        // advert text.
        if (article.horizontal == null && article.advertShowType == null) {
            ShareBean shareBean = new ShareBean(true, 2, article.getId(), article.getTitle(),
                    article.getCover() != null && article.getCover().size() > 0 && article.getCover().get(0) != null ? article.getCover().get(0) : logo, article.getSummary(),
                    RequestDataManager.API_SHARE_VIDEO + article.getId(), null, article.getContentType(), article.getMediaId(), article.getPgcId(), article.getMediaType());
            MoreFragment
                    .newInstance(shareBean, channelName)
                    .setOnlyShare(false)
                    .setShareList(shareList)
                    .setShareClickListener(new MoreFragment.ShareClickListener() {
                        @Override
                        public void shareClick(String type) {
                            // Only this branch reports share tracking; the other branch's listener
                            // skips it.
                            SCStatistics.shareTrack(type, article, null);
                            if ("delete".equals(type) && "delete".equals(type)) {
                                // The delete listener gets a new bean carrying only the id, not
                                // the item itself, so it must find the row to remove by id.
                                BaseSearchBean searchBean = new BaseSearchBean();
                                searchBean.setId(article.getId());
                                deleteListner.deleteVideo(searchBean);
                            }
                        }
                    })
                    .show(activity.getSupportFragmentManager(), "more");
        } else {
            // The share URL here is built from the content code, while the delete below still
            // sends article.getId().
            ShareBean shareBean = new ShareBean(true, 2, article.getContentCode(), article.getTitle(),
                    article.horizontal != null ? article.horizontal : logo, article.getAdvertText(),
                    RequestDataManager.API_SHARE_VIDEO + article.getContentCode(), null, article.getContentType(), article.getMediaId(), article.getPgcId(), article.getMediaType());
            MoreFragment
                    .newInstance(shareBean, channelName)
                    .setOnlyShare(false)
                    .setShareList(shareList)
                    .setShareClickListener(new MoreFragment.ShareClickListener() {
                        @Override
                        public void shareClick(String type) {
                            if ("delete".equals(type) && "delete".equals(type)) {
                                BaseSearchBean searchBean = new BaseSearchBean();
                                searchBean.setId(article.getId());
                                deleteListner.deleteVideo(searchBean);
                            }
                        }
                    })
                    .show(activity.getSupportFragmentManager(), "more");
        }
    }

    /**
     * Swaps the recommended block at the head of mData: e.g. with mData [A, B, X, Y], old block
     * [A, B] and new list [C], the result is [C, X, Y]. The list passed in must not be null, and
     * no notify call is made, so the caller must refresh the view.
     */
    public void refreshRecommendData(List<BaseSearchBean> recommendBoxList) {
        if (oldChannelContentBeanList == null) {
            oldChannelContentBeanList = new ArrayList<>();
        }
        // Runs before the clear below; removeAll drops every element equal to any old item,
        // including equal copies further down the list.
        mData.removeAll(oldChannelContentBeanList);
        oldChannelContentBeanList.clear();
        // The new items are copied into the remembered list, so later changes to the caller's list
        // do not change what the next refresh removes.
        oldChannelContentBeanList.addAll(recommendBoxList);
        mData.addAll(0, oldChannelContentBeanList);
    }

    /**
     * Lets the host set or reset the shared play counter that the next play or end report will
     * use.
     */
    public void setPlayTime(int playTime) {
        this.playTimes = playTime;
    }
}
