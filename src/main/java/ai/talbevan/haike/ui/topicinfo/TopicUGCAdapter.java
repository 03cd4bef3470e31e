/*
 * Binds topic posts in a list to three row layouts, chosen by view type: 3 and 5 show a video
 * player, 6 shows a grid of images and 1 shows a single image. Every row type shares the same
 * header binding: author name and avatar, release time, a collapsible summary whose expanded state
 * is kept in one shared map, and the like state. Video rows route player start and finish
 * callbacks into statistics tracking and the registered PlayListner, using one play counter for
 * the whole adapter. Image rows build LocalMedia lists so a tap opens a full-screen preview.
 */
package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ImgBean;
import ai.talbevan.haike.bean.TopicBaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ExpandableTextView;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.pictureSelector.GlideEngine;
import ai.talbevan.haike.widget.pictureSelector.MyExternalPreviewEventListener;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicUGCAdapter extends BaseMultiItemQuickAdapter<TopicBaseSearchBean, BaseViewHolder> {

    /**
     * Kept so that image taps can launch the PictureSelector preview from this activity.
     */
    private AppCompatActivity activity;

    /**
     * Keyed by layout position and passed to every ExpandableTextView, so a summary stays expanded
     * or collapsed when its view is recycled for another row.
     */
    private final SparseBooleanArray mCollapsedStatus;
    /**
     * Called without a null check when a video starts, so setPlayListner must be called before any
     * video can play.
     */
    private PlayListner playListner;

    /**
     * View types 3 and 5 share one layout and one bind branch; any other type falls through to the
     * empty default case.
     */
    public TopicUGCAdapter(AppCompatActivity context, List<TopicBaseSearchBean> dataBeans) {
        super(dataBeans);
        this.activity = context;
        addItemType(3, R.layout.item_topic_ugc);
        addItemType(5, R.layout.item_topic_ugc);
        addItemType(6, R.layout.item_topic_ugc_img_txt);
        addItemType(1, R.layout.item_topic_ugc_one_img_txt);
        mCollapsedStatus = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBaseSearchBean item) {
        switch (helper.getItemViewType()) {
            case 3:
            case 5:
                StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_ugc_name), helper.getView(R.id.iv_ugc_avatar));
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item));
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, item.getReleaseTime());
                SpannableStringBuilder summary = StrUtils.setSummary(item.getSummary());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(summary, mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                ListJzvdStd standard = helper.getView(R.id.ugc_player);
                // A static field, so this assignment affects every ListJzvdStd player, not only
                // the one in this row.
                ListJzvdStd.NORMAL_ORIENTATION = 1;
                // Guards against a null video list, an empty list and a null first entry; only the
                // first video of an item is bound.
                if (item.getVideo() != null && item.getVideo().size() > 0 && item.getVideo().get(0) != null) {
                    BaseSearchBean.VideoBean videoBean = item.getVideo().get(0);
                    String url = videoBean.getUrl();
                    // Forwards taps outside the playback controls to the row itself, so the row's
                    // click handling still runs.
                    standard.setOutsideClickListener(() -> helper.itemView.performClick());
                    // String.valueOf turns a null url into the text "null" instead of passing
                    // null.
                    standard.setUp(String.valueOf(url), "", 0);
                    GlideUtils.load(mContext, item.getCover(), standard.posterImageView);
                    helper.setText(R.id.tv_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
                    standard.setStatusVideoListener(new ListJzvdStd.StatusVideoListener() {
                        @Override
                        public void videoStatusListener(long state) {
                            // -1: playback started, -2: playback finished
                            if (state == -1) {
                                // On start, tracking and the listener both get the current
                                // adapter-wide count before it changes.
                                SCStatistics.videoPlayTrack(item, playTimes);
                                playListner.startPlay(standard, item, playTimes);
                            } else if (state == -2) {
                                // On finish, the count goes up before it is reported; the first
                                // completion moves playTimes from 0 to 1, and videoEnd reports 1.
                                // The counter is shared by all rows, not kept per item.
                                playTimes=playTimes+1;
                                videoEnd(item, standard, playTimes);
                            }
                        }
                    });
                }
                // The like state is shown as the view's selected flag, which the payload bind in
                // onBindViewHolder also refreshes.
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.getUp());
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            case 6:
                StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_ugc_name), helper.getView(R.id.iv_ugc_avatar));
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item));
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, StrUtils.setString(item.getReleaseTime()));
                SpannableStringBuilder imgTxt = StrUtils.setSummary(item.getTitle());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(imgTxt, mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                if (UIUtils.listIsEmpty(item.getCover())) {
                    helper.setGone(R.id.rv_ugc_imgs, false);
                } else {
                    helper.setGone(R.id.rv_ugc_imgs, true);
                    // Two lists are built in the same order from the cover paths, so a grid
                    // position is also the right index into the preview list.
                    List<ImgBean> imgBeans = new ArrayList<>();
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    for (String str : item.getCover()) {
                        ImgBean imgBean = new ImgBean();
                        imgBean.setPath(str);
                        imgBeans.add(imgBean);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(str);
                        localMediaList.add(localMedia);
                    }
                    RecyclerView imgRecycler = helper.getView(R.id.rv_ugc_imgs);
                    if (item.getCover().size() >= 1) {
                        imgRecycler.setVisibility(View.VISIBLE);
                        ImgAdapter imgAdapter = new ImgAdapter(imgRecycler, imgBeans);
                        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                            showBigImg(activity, position, localMediaList);
                        });
                        // Three columns; a new layout manager is set on each bind.
                        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                        // A recycled row's inner RecyclerView may still hold decorations from an
                        // earlier bind. Without removing them, spacing would add up each time the
                        // row is rebound.
                        RecyclerView recycler = removeAllItemDecoration(imgRecycler);
                        // Spacing is 4 dp converted with the system density and truncated; at
                        // density 2.75 it comes to 11 px, and at 1.5 it comes to 6 px.
                        recycler.addItemDecoration(new GridSpacingItemDecoration(3, (int) (4 * Resources.getSystem().getDisplayMetrics().density), false));
                        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
                        recycler.setAdapter(imgAdapter);
                    }
                }
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.getUp());
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            case 1:
                StrUtils.setMediaAndVIP(mContext, item, helper.getView(R.id.tv_ugc_name), helper.getView(R.id.iv_ugc_avatar));
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item));
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, item.getReleaseTime());
                SpannableStringBuilder imgTxtSummary = StrUtils.setSummary(item.getTitle());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(imgTxtSummary, mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                // A new list is made on each bind and captured by the click listener below, so a
                // tap always previews this item's covers.
                List<LocalMedia> localMediaList = new ArrayList<>();
                if (item.getCover() != null && item.getCover().size() > 0) {
                    // Only the first cover is shown, but all covers go into the preview list, so a
                    // tap opens at index 0 and the user can swipe through the rest.
                    helper.setGone(R.id.iv_ugc_imgs, true);
                    GlideUtils.loadOneImg(mContext, item.getCover().get(0), helper.getView(R.id.iv_ugc_imgs));
                    for (String cover : item.getCover()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(cover);
                        localMediaList.add(localMedia);
                    }
                } else {
                    helper.setGone(R.id.iv_ugc_imgs, false);
                }
                // Set even when the image is hidden; with an empty list, showBigImg does nothing.
                helper.getView(R.id.iv_ugc_imgs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigImg(activity, 0, localMediaList);
                        // Reports the click to Sensors Data analytics, because this listener is
                        // set by hand rather than through addOnClickListener.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.getUp());
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without payloads the full bind runs through convert. Any payload refreshes only the like
        // state of the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Adapter positions count header views but data indices do not; with one header,
            // position 3 maps to item 2.
            BaseSearchBean item = getItem(position - getHeaderLayoutCount());
            if (item != null) {
                // All four row layouts bind tv_ugc_like_num in convert, so this view is present
                // for every data row.
                holder.getView(R.id.tv_ugc_like_num).setSelected(item.getUp());
            }
        }
    }

    @Override
    public void addData(Collection<? extends TopicBaseSearchBean> newData) {
        super.addData(newData);
    }

    /**
     * Removes index 0 again and again until none are left, then returns the same instance; with
     * two decorations the method runs three times.
     */
    private RecyclerView removeAllItemDecoration(RecyclerView recycler) {
        if (recycler.getItemDecorationCount() == 0) return recycler;
        recycler.removeItemDecorationAt(0);
        return removeAllItemDecoration(recycler);
    }


    /**
     * Does nothing for a null or empty list. The cast needs an ArrayList, which both lists built
     * in convert are.
     */
    private void showBigImg(AppCompatActivity activity, int position, List<LocalMedia> list) {
        if (list!=null&&list.size()>0){
            PictureSelector.create(activity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                    .startActivityPreview(position, false, (ArrayList<LocalMedia>) list);
        }

    }

    /**
     * Reports playback end only when the globally current Jzvd is playing this player's url, so
     * other players' state isn't recorded. Played length is parsed from the on-screen current-time
     * text, and the reported count is the adapter's playTimes.
     */
    public void videoEnd(BaseSearchBean item, Jzvd standard) {
        if (item != null && standard != null) {
            Object url = Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl();
            if (standard.jzDataSource.containsTheUrl(url)) {
                long playTimeLength = UIUtils.getPlayLength(standard.currentTimeTextView.getText().toString());
                SCStatistics.videoEndTrack(item, playTimeLength, playTimes);
            }
        }
        // Resets the shared count whether or not anything was reported, so the next play starts
        // from 0.
        playTimes=0;
    }
    /**
     * Used by the finish callback. It reports the count it is given and does not reset playTimes,
     * so repeated completions keep counting up.
     */
    public void videoEnd(BaseSearchBean item, Jzvd standard,int times) {
        if (item != null && standard != null) {
            Object url = Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl();
            if (standard.jzDataSource.containsTheUrl(url)) {
                long playTimeLength = UIUtils.getPlayLength(standard.currentTimeTextView.getText().toString());
                SCStatistics.videoEndTrack(item, playTimeLength, times);
            }
        }
    }

    /**
     * One counter for the whole adapter, changed by the finish callback, videoEnd and setPlayTime.
     */
    private int playTimes=0;

    /**
     * Lets code outside the adapter set the shared play count, for example to restore it.
     */
    public void setPlayTime(int num) {
        playTimes = num;
    }
/**
 * Receives the started player, its item and the play count at the moment playback began.
 */
interface PlayListner{
        void startPlay(JzvdStd standard, TopicBaseSearchBean item, int playTimes);
}

    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }
}
