/*
 * Binds a feed of Article items to a RecyclerView, picking one of eighteen row layouts by each
 * article's item type and filling it according to the theme held by ContextHolder. convert is the
 * per-row entry point: under THEME_LK it hands the row to renderLK, otherwise it applies shared
 * header logic, the left-picture and edit-checkbox block, then a per-type switch, most branches
 * ending in renderBottomLayout for time, source and like count. This class changes mData through
 * firstLoad, refreshDataNotClear and loadMoreData, each redrawing every row with
 * notifyDataSetChanged. Video rows write static orientation fields on JZVideoPlayerStandard that
 * all players share.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import ai.talbevan.ttcloud.api.TalbeVan;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import cn.refactor.library.SmoothCheckBox;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.util.ListUtils;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Landscape;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.SendEventUtil;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.view.widget.MyJZVideoPlayerStandard;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {

    /**
     * Replaces the current contents with list, keeping its order, then redraws all rows.
     */
    public void firstLoad(List<Article> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * 刷新新闻不清除内容的数据
     * 删除新闻列表中的置顶新闻
     */
    public void refreshDataNotClear(List<Article> newses) {
        // A null or empty batch leaves the list untouched, pinned items included. Items with
        // isTop, isHot or isNecessary set are purged only from the rows already shown, so such
        // items arriving in newses survive; e.g. old [top A, B] plus new [top C, D] becomes [top
        // C, D, B].
        if (newses != null && newses.size() > 0) {
            removeTopEntity(mData);
            mData.addAll(0,newses);
            notifyDataSetChanged();
        }

    }
    /**
     * 删除新闻列表中的置顶新闻
     */
    private void removeTopEntity(List<Article> newService) {
        // Removing through the iterator rather than the list avoids
        // ConcurrentModificationException while walking it.
        for (Iterator<Article> iterator = newService.iterator(); iterator.hasNext(); ) { //过滤到置顶类型的
            Article next = iterator.next();
            if (next.isTop || next.isHot || next.isNecessary) {
                iterator.remove();
            }
        }
    }

    /**
     * 加载更多 新闻
     */
    public void loadMoreData(List<Article> newses) {
        // Appends in arrival order with no de-duplication, and redraws all rows rather than only
        // the inserted range.
        mData.addAll(newses);
        notifyDataSetChanged();
    }

    public NewsAdapter() {
        // Starts with no data; rows arrive through firstLoad or the refresh methods. Each
        // addItemType ties an Article item type to the layout inflated for it; TYPE_MY_VIDEO and
        // TYPE_TL_LEFT_PIC share one layout, and convert renders those two in one block.
        super(null);
        addItemType(Article.TYPE_NOR_NO_PIC, R.layout.tsd_item_article_plain);
        addItemType(Article.TYPE_NOR_RIGHT_PIC, R.layout.tsd_item_article_small);
        addItemType(Article.TYPE_NOR_THREE_PIC, R.layout.tsd_item_article_multi_pics);
        addItemType(Article.TYPE_NOR_BIG_PIC, R.layout.tsd_item_article_big_pic);
        addItemType(Article.TYPE_NOR_SHORT_VIDEO, R.layout.tsd_item_mp4_video);
        addItemType(Article.TYPE_BOLD_DIVIDING_NO_PIC, R.layout.tsd_item_list_type_no_pic);
        addItemType(Article.TYPE_BOLD_DIVIDING_ONE_PIC, R.layout.tsd_item_list_type_one_pic);
        addItemType(Article.TYPE_BOLD_DIVIDING_THREE_PIC, R.layout.tsd_item_list_type_three_pic);
        addItemType(Article.TYPE_MY_VIDEO, R.layout.tsd_item_left_pic);
        addItemType(Article.TYPE_TL_NO_PIC, R.layout.tsd_item_tl_no_pic);
        addItemType(Article.TYPE_TL_LEFT_PIC, R.layout.tsd_item_left_pic);
        addItemType(Article.TYPE_HK_VIDEO, R.layout.bbn_item_hk_video);
        addItemType(Article.TYPE_LK_NO_PIC, R.layout.bbn_item_lk_no_pic);
        addItemType(Article.TYPE_LK_ONE_BIG_PIC, R.layout.bbn_item_lk_one_big_pic);
        addItemType(Article.TYPE_LK_THREE_PIC, R.layout.bbn_item_lk_three_pic);
        addItemType(Article.TYPE_LK_ONE_SMALL_PIC, R.layout.bbn_item_lk_one_small_pic);
        addItemType(Article.TYPE_LK_LANDSCAPE, R.layout.bbn_item_lk_landscape);
        addItemType(Article.TYPE_LK_TWO_PIC, R.layout.bbn_item_lk_two_pic);
    }

    /**
     * Fills a row under the LK theme. Which views it touches depends on the view type, so every id
     * used here must exist in the layouts of the types that reach it: landscape rows get only the
     * more button and a nested carousel, and one-small-pic rows skip avatar, watch button and
     * creator.
     */
    private void renderLK(BaseViewHolder helper, final Article newsBean) {
        final int itemViewType = helper.getItemViewType();
        helper.addOnClickListener(R.id.ib_more);
        if (itemViewType != Article.TYPE_LK_LANDSCAPE) {
            // INVISIBLE rather than GONE keeps the location row's space, so rows with and without
            // a place keep the same height.
            if (TextUtils.isEmpty(newsBean.location)) {
                helper.getView(R.id.ll_location).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.ll_location).setVisibility(View.VISIBLE);
            }
            // Counts are appended after fixed labels, e.g. up_count 12 shows as 点赞12.
            helper.setText(R.id.tv_up, "点赞" + newsBean.up_count)
                    .setText(R.id.tv_comments, "评论" + newsBean.commentsNum)
                    .setText(R.id.tv_drive, "驱动" + newsBean.driveNum)
                    .setText(R.id.tv_title, newsBean.title)
                    .setText(R.id.tv_location, newsBean.location);
        }
        if (itemViewType == Article.TYPE_LK_ONE_BIG_PIC) {
            // type 2 is the video value, matching the video branch in convert; only then does the
            // big picture show a play icon.
            if (newsBean.type == 2) {
                helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_play).setVisibility(View.INVISIBLE);
            }
        }
        // Landscape and one-small-pic rows carry no avatar, watch button or creator, so they skip
        // this block.
        if (itemViewType != Article.TYPE_LK_LANDSCAPE&& itemViewType != Article.TYPE_LK_ONE_SMALL_PIC) {
            GlideUtils.loadRound(ContextHolder.getContext(), newsBean.source_icon, (ImageView) helper.getView(R.id.iv_avatar));
            if (newsBean.isWatch) {
                helper.getView(R.id.btn_watch).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_watch).setVisibility(View.GONE);
            }
            if (itemViewType !=Article.TYPE_LK_ONE_SMALL_PIC){
                helper.setText(R.id.tv_creator, newsBean.creator);
            }
        }
        //201大图，202三图，203小图，205双图
        if (itemViewType == Article.TYPE_LK_ONE_BIG_PIC||itemViewType==Article.TYPE_LK_ONE_SMALL_PIC||itemViewType==Article.TYPE_LK_TWO_PIC||itemViewType==Article.TYPE_LK_THREE_PIC) {
            if (newsBean.type != 2) {//视频不能点大图区域
                helper.addOnClickListener(R.id.iv_img0);
            }
            // images must hold as many entries as the type shows: one for big and small, two for
            // two-pic, three for three-pic; a shorter list makes List.get throw
            // IndexOutOfBoundsException.
            GlideUtils.load(ContextHolder.getContext(), newsBean.images.get(0), (ImageView) helper.getView(R.id.iv_img0));
            if (helper.getItemViewType() == Article.TYPE_LK_TWO_PIC||helper.getItemViewType()==Article.TYPE_LK_THREE_PIC) {
                helper.addOnClickListener(R.id.iv_img1);
                GlideUtils.load(ContextHolder.getContext(), newsBean.images.get(1), (ImageView) helper.getView(R.id.iv_img1));
                if (helper.getItemViewType()==Article.TYPE_LK_THREE_PIC){
                    helper.addOnClickListener(R.id.iv_img2);
                    GlideUtils.load(ContextHolder.getContext(), newsBean.images.get(2), (ImageView) helper.getView(R.id.iv_img2));
                }
            }
        }
        // A fresh horizontal list and adapter are built on every bind, so a recycled landscape row
        // never keeps the previous carousel.
        if (helper.getItemViewType() == Article.TYPE_LK_LANDSCAPE) {
            RecyclerView recyclerView = initRecyclerView(helper);
            initAdapter(recyclerView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Article item) {
        final int itemViewType = helper.getItemViewType();
        int theme = ContextHolder.getTheme();
        // The theme is read on every bind; it is not changed between the two checks, so exactly
        // one branch runs.
        if(theme==TalbeVan.THEME_LK){
            renderLK(helper, item);
        }
        if(theme!=TalbeVan.THEME_LK){
            // Both states of the stickied label and avatar are set on every bind because rows are
            // recycled and would otherwise keep another article's state; the dislike button is
            // routed to the adapter's child-click listener.
            if(itemViewType!=Article.TYPE_LK_NO_PIC){
                if (item.isTop){
                    helper.getView(R.id.tsd_tv_stickied).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tsd_tv_stickied).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.iv_dislike);
                //只有视频类型展示头像，其余类型隐藏
                if(itemViewType==Article.TYPE_NOR_SHORT_VIDEO||itemViewType==Article.TYPE_HK_VIDEO){
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                    GlideUtils.loadRound(ContextHolder.getContext(), item.source_icon, (ImageView) helper.getView(R.id.iv_avatar));
                }else{
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
            }
            // The two left-picture types share one layout and are bound here, outside the switch,
            // which has no case for them.
            if(itemViewType == Article.TYPE_MY_VIDEO || itemViewType == Article.TYPE_TL_LEFT_PIC){//主频道左图类型
                renderBottomLayout(helper, item);
                // 上面popup 编辑的逻辑
                final SmoothCheckBox smoothCheckBox= helper.getView(R.id.smoothcheckbox);
                // Taps reach the adapter's child-click listener; the checkbox's own change
                // listener does nothing.
                helper.addOnClickListener(R.id.smoothcheckbox);
                smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    }
                });
                // Check state and visibility come from the item on every bind, so a recycled row
                // never shows another article's selection or edit mode.
                smoothCheckBox.setChecked(item.isChecked);
                if(item.showEdit){
                    smoothCheckBox.setVisibility(View.VISIBLE);
                }else {
                    smoothCheckBox.setVisibility(View.GONE);
                }
                helper.setText(R.id.item_title, item.title);
                GlideUtils.load(ContextHolder.getContext(), item.images.get(0), (ImageView) helper.getView(R.id.left_image));
                // All three badges are hidden first, then at most one is shown by type: 2 play, 3
                // audio, 5 picture count; any other type keeps all hidden.
                helper.getView(R.id.iv_audio).setVisibility(View.GONE);
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
                helper.getView(R.id.ll_pic).setVisibility(View.GONE);
                if (item.type == 2) { //video
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                } else if (item.type == 3) { //audio
                    helper.getView(R.id.iv_audio).setVisibility(View.VISIBLE);
                } else if (item.type == 5) { //图集
                    helper.getView(R.id.ll_pic).setVisibility(View.VISIBLE);
                    // The count fills the placeholder of the tsd_newslist_pic string resource,
                    // e.g. picNum 8 is passed as "8".
                    helper.setText(R.id.tv_pic_num, String.format(ContextHolder.getContext().getResources().getString(R.string.tsd_newslist_pic), String.valueOf(item.picNum)));
                }else{
                    helper.getView(R.id.iv_audio).setVisibility(View.GONE);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                    helper.getView(R.id.ll_pic).setVisibility(View.GONE);
                }
            }

            // Types with no case here, including the two left-picture types and every LK type, get
            // nothing more bound.
            switch (itemViewType) {
                case Article.TYPE_NOR_NO_PIC://标题
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.item_source, item.source_name);
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_NOR_RIGHT_PIC://单张小图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.item_source, item.source_name);
                    GlideUtils.load(ContextHolder.getContext(), String.valueOf(item.images.get(0)), (ImageView) helper.getView(R.id.right_image));
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_NOR_THREE_PIC://多张小图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.item_source, item.source_name);
                    // Three-picture rows read images 0 to 2 with no size check, so they need at
                    // least three entries.
                    GlideUtils.load(ContextHolder.getContext(), item.images.get(0), (ImageView) helper.getView(R.id.left_image));
                    GlideUtils.load(ContextHolder.getContext(), item.images.get(1), (ImageView) helper.getView(R.id.mid_image));

                    GlideUtils.load(ContextHolder.getContext(), item.images.get(2), (ImageView) helper.getView(R.id.right_image));
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_NOR_BIG_PIC://单张超大图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.item_source, item.source_name);
                    GlideUtils.load(ContextHolder.getContext(), String.valueOf(item.images.get(0)), (ImageView) helper.getView(R.id.big_image));
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_NOR_SHORT_VIDEO://播放视频
                    final MyJZVideoPlayerStandard player = (MyJZVideoPlayerStandard) helper.getView(R.id.videoplayer);
                    // The player reports when its controls show or hide: the duration label
                    // follows that state, and hiding also sends a video click event; both refresh
                    // the fullscreen orientation from the article's size.
                    player.setVisibleListener(new MyJZVideoPlayerStandard.VisibleListener() {
                        @Override
                        public void visible() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            setPlayMode(item.videoWidth, item.videoHeight);
                        }

                        @Override
                        public void gone() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                            SendEventUtil.sendClickVideo(item);
                            setPlayMode(item.videoWidth, item.videoHeight);

                        }
                    });

                    // Prefers mobile_stream_url and falls back to stream_url when it is null or
                    // empty.
                    String url = !TextUtils.isEmpty(item.mobile_stream_url) ? item.mobile_stream_url : item.stream_url;
                    player.setUp(String.valueOf(url)
                            , 1, String.valueOf(item.title));
                    // NORMAL_ORIENTATION is static, so this sets it for every player, not just
                    // this row.
                    JZVideoPlayerStandard.NORMAL_ORIENTATION = 1;
                    // Unlike the picture cases, video rows check images and load a thumbnail only
                    // when one exists.
                    if (!ListUtils.isEmpty(item.images)) {
                        GlideUtils.loadVideo(ContextHolder.getContext(), item.images.get(0), player.thumbImageView);
                    }
                    // The label shows audioDuration as raw text, with no formatting.
                    helper.setText(R.id.tv_video_time, String.valueOf(item.audioDuration));
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_BOLD_DIVIDING_NO_PIC://0 图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.tsd_tv_des, item.summary);
                    helper.setText(R.id.item_source, item.source_name);
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_TL_NO_PIC://0 图
                    helper.setText(R.id.item_title, item.title);
                    AppCompatTextView appCompatTextView = helper.getView(R.id.item_title);
                    // This type caps the title at one line above its summary.
                    appCompatTextView.setMaxLines(1);
                    helper.setText(R.id.tv_summary, item.summary);
                    renderBottomLayout(helper, item);
                    // 上面popup 编辑的逻辑
                    SmoothCheckBox smoothCheckBox2= helper.getView(R.id.smoothcheckbox);
                    if(item.showEdit){
                        smoothCheckBox2.setVisibility(View.VISIBLE);
                    }else {
                        smoothCheckBox2.setVisibility(View.GONE);
                    }
                    if(item.isChecked){
                        smoothCheckBox2.setChecked(true);
                    }else {
                        smoothCheckBox2.setChecked(false);
                    }
                    helper.addOnClickListener(R.id.smoothcheckbox);
                    break;
                case Article.TYPE_BOLD_DIVIDING_ONE_PIC://1 图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.tsd_tv_des, item.summary);
                    helper.setText(R.id.item_source, item.source_name);
                    GlideUtils.load(ContextHolder.getContext(), String.valueOf(item.images.get(0)), (ImageView) helper.getView(R.id.big_image));
                    renderBottomLayout(helper, item);
                    break;
                case Article.TYPE_BOLD_DIVIDING_THREE_PIC://3 图
                    helper.setText(R.id.item_title, item.title);
                    helper.setText(R.id.tsd_tv_des, item.summary);
                    helper.setText(R.id.item_source, item.source_name);
                    GlideUtils.load(ContextHolder.getContext(), item.images.get(0), (ImageView) helper.getView(R.id.left_image));
                    GlideUtils.load(ContextHolder.getContext(), item.images.get(1), (ImageView) helper.getView(R.id.mid_image));
                    GlideUtils.load(ContextHolder.getContext(), item.images.get(2), (ImageView) helper.getView(R.id.right_image));
                    renderBottomLayout(helper, item);
                    break;
                // Braces scope hikPlayer and hkPlayURL; the body repeats the TYPE_NOR_SHORT_VIDEO
                // binding against this type's layout.
                case Article.TYPE_HK_VIDEO: {
                    final MyJZVideoPlayerStandard hikPlayer = (MyJZVideoPlayerStandard) helper.getView(R.id.videoplayer);
                    hikPlayer.setVisibleListener(new MyJZVideoPlayerStandard.VisibleListener() {
                        @Override
                        public void visible() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            setPlayMode(item.videoWidth, item.videoHeight);
                        }

                        @Override
                        public void gone() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                            SendEventUtil.sendClickVideo(item);
                            setPlayMode(item.videoWidth, item.videoHeight);

                        }
                    });
                    String hkPlayURL = !TextUtils.isEmpty(item.mobile_stream_url) ? item.mobile_stream_url : item.stream_url;
                    hikPlayer.setUp(String.valueOf(hkPlayURL)
                            , 1, String.valueOf(item.title));
                    JZVideoPlayerStandard.NORMAL_ORIENTATION = 1;
                    if (!ListUtils.isEmpty(item.images)) {
                        GlideUtils.loadVideo(ContextHolder.getContext(), item.images.get(0), hikPlayer.thumbImageView);
                    }
                    helper.setText(R.id.tv_video_time, String.valueOf(item.audioDuration));
                    renderBottomLayout(helper, item);
                }
                break;
            }
        }
    }

    /**
     * Shared footer for most normal-theme rows. pub_time is first turned into a time string, then
     * into a feed-style relative date for tv_time.
     */
    private void renderBottomLayout(BaseViewHolder helper, Article newsBean) {
        String strTime = TimeUtil.getStrTime(String.valueOf(newsBean.pub_time));
        String newTime = TimeUtil.getNiceDateFeed(strTime);
        String sourcename = newsBean.source_name;
        int up_count = newsBean.up_count;
        // String.valueOf turns a null creator into the text "null", which is what shows when
        // source_name is also empty.
        String creator = String.valueOf(newsBean.creator);
        helper.setText(R.id.tv_time, newTime);
        //优先显示source_name，没有则显示creator
        if (!TextUtils.isEmpty(sourcename)) {
            helper.setText(R.id.item_source, String.valueOf(sourcename));
        } else {
            helper.setText(R.id.item_source, String.valueOf(creator));
        }
        // HK-theme rows stop here, so their layouts need no ll_up or tv_up_count views.
        if (ContextHolder.getTheme() == TalbeVan.THEME_HK) {
            return;
        }
        // The like row shows only for a positive count: 5 shows "5", while 0 hides the row.
        if (up_count > 0) {
            helper.getView(R.id.ll_up).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_up_count, String.valueOf(up_count));
        } else {
            helper.getView(R.id.ll_up).setVisibility(View.GONE);
        }
    }

    /**
     * Gives the row's nested list a horizontal LinearLayoutManager; renderLK calls this before
     * initAdapter.
     */
    private RecyclerView initRecyclerView(BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHolder.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    /**
     * Each call builds a new LandscapeAdapter fed with ten Landscape items whose only field set
     * here is item type 100.
     */
    private void initAdapter(RecyclerView recyclerView) {
        LandscapeAdapter landscapeAdapter = new LandscapeAdapter();
        recyclerView.setAdapter(landscapeAdapter);
        List<Landscape> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Landscape newsBean = new Landscape();
            newsBean.setItemType(100);
            list.add(newsBean);
        }
        landscapeAdapter.initRefresh(list);
    }

    /**
     * Sets the static fullscreen orientation shared by all players: taller-than-wide video gets 1,
     * anything else, square included, gets 0; e.g. 720x1280 gives 1 and 1920x1080 gives 0. These
     * equal Android's ActivityInfo portrait (1) and landscape (0) values.
     */
    private void setPlayMode(int w, int h) {
        if (w < h) {
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = 1;
        } else {
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = 0;
        }
    }
}
