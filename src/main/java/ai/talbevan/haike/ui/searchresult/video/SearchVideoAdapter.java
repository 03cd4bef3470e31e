/*
 * Binds search-result rows of item types 3 and 5, which share one video layout, to a list video
 * player plus cover, duration, title and author views. Each bound player reports a start (status
 * -1) and a completion (status -2) through listeners set in convert. A start is tracked and handed
 * to the PlayListner given to setPlayListner. A completion increments the playTimes counter and
 * closes the track through videoEnd. playTimes is one counter for the whole adapter, which the
 * fragment resets through setPlayTime or the two-argument videoEnd, and a partial rebind with the
 * UPDATE_PV payload refreshes only the play-count label.
 */
package ai.talbevan.haike.ui.searchresult.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.MyJzvdStd;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchVideoAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    /**
     * Payload for notifyItemChanged so that onBindViewHolder rewrites only the play-count text
     * instead of rebinding the player.
     */
    public static final String UPDATE_PV = "update_pv";
    /**
     * Completed plays counted since the last reset; one counter shared by every row, not kept per
     * item.
     */
    private int playTimes = 0;
    /**
     * Receives each play start; it is called without a null check, so setPlayListner must be
     * called before any video starts.
     */
    private PlayListner playListner;

    public SearchVideoAdapter(List<BaseSearchBean> data) {
        super(data);
        addItemType(3, R.layout.item_search_video);
        addItemType(5, R.layout.item_search_video);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseSearchBean item) {
        switch (helper.getItemViewType()) {
            case 3:
            case 5:
                final ListJzvdStd standard = helper.getView(R.id.article_player);
                // Static field shared by every ListJzvdStd, set back to portrait on every bind.
                ListJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                final List<BaseSearchBean.VideoBean> video = item.getVideo();
                // Rows without a video entry get an empty player, no cover and inert listeners,
                // and show only their own title and author.
                if (video != null && video.size() != 0) {
                    // Only the first video of the item is used for the player, duration and
                    // orientation.
                    final BaseSearchBean.VideoBean videoBean = video.get(0);
                    // While the player shows, the duration and play-count labels are hidden, and
                    // fullscreen orientation follows the video shape: width 720 and height 1280
                    // give portrait, while 1280 by 720 or a null content give landscape. A width
                    // or height that isn't an integer string makes parseInt throw.
                    standard.setVisibleListener(new ListJzvdStd.VisibleListener() {
                        @Override
                        public void visible() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                            if (item.getContent() != null && Integer.parseInt(videoBean.getWidth()) < Integer.parseInt(videoBean.getHeight())) {
                                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            } else {
                                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            }
                        }

                        @Override
                        public void gone() {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                            if (item.getContent() != null && Integer.parseInt(videoBean.getWidth()) < Integer.parseInt(videoBean.getHeight())) {
                                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            } else {
                                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            }
                        }
                    });
                    // A tap outside the player's controls acts as a tap on the row, so the
                    // adapter's item click fires.
                    standard.setOutsideClickListener(() -> helper.itemView.performClick());
                    // String.valueOf turns a null URL into the text "null" rather than passing
                    // null to setUp.
                    standard.setUp(String.valueOf(videoBean.getUrl()), "", Jzvd.SCREEN_NORMAL);
                    List<String> cover = item.getCover();
                    if (cover != null && cover.size() > 0) {
                        // The first cover feeds both the player's poster and the row's cover
                        // image; without a cover these two views are not touched here.
                        GlideUtils.load(mContext, cover.get(0), standard.posterImageView);
                        GlideUtils.load(mContext, cover.get(0), (ImageView) helper.getView(R.id.iv_article_cover));

                    }
                    if (video != null && video.size() > 0) {
                        helper.setText(R.id.tv_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
                    }
                    helper.setText(R.id.tv_article_pv, StrUtils.setNumString(item.getPlayCount()));
                    // The count is written but kept invisible; the UPDATE_PV path in
                    // onBindViewHolder rewrites it later.
                    helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_article_title, item.getTitle());
                    ((TextView) helper.getView(R.id.tv_article_title)).setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_article_source), (ImageView) helper.getView(R.id.iv_avatar));
                    // Registered as child clicks so the fragment's OnItemChildClickListener
                    // receives them by view id.
                    helper.addOnClickListener(R.id.iv_avatar);
                    helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item));
                    helper.addOnClickListener(R.id.iv_article_more);
                    standard.setStatusVideoListener(new ListJzvdStd.StatusVideoListener() {
                        @Override
                        public void videoStatusListener(long status) {
                            // A start tracks the current count, then passes the player, item and
                            // count to the listener.
                            if (status == -1) {
                                SCStatistics.videoPlayTrack(item, playTimes);
                                playListner.startPlay(standard, item, playTimes);
                            } else if (status == -2) {
                                // The count goes up before videoEnd, so the end is tracked with
                                // the new value: 0 becomes 1 and the end is reported with 1.
                                playTimes ++ ;
                                videoEnd(item, standard, playTimes);
                            }
                        }
                    });
                } else {
                    // Held views are reused across rows, so the listeners are replaced with no-ops
                    // and the source, poster, cover and duration are cleared; otherwise this row
                    // would keep the previous row's video and callbacks.
                    standard.setVisibleListener(new ListJzvdStd.VisibleListener() {
                        @Override
                        public void visible() {
                        }

                        @Override
                        public void gone() {
                        }
                    });
                    standard.setStatusVideoListener(new ListJzvdStd.StatusVideoListener() {
                        @Override
                        public void videoStatusListener(long status) {
                        }
                    });
                    standard.setUp("", "", Jzvd.SCREEN_NORMAL);
                    standard.posterImageView.setImageDrawable(null);
                    helper.setImageDrawable(R.id.iv_article_cover, null);
                    helper.setText(R.id.tv_video_time, "");
                    helper.setText(R.id.tv_article_title, item.getTitle());
                    StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_article_source), (ImageView) helper.getView(R.id.iv_avatar));
                    helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item));
                }
                break;
        }
    }

    /**
     * Tracks the end with the counter's current value, then resets the counter to 0.
     */
    public void videoEnd(BaseSearchBean baseSearchBean, Jzvd jzvd) {
        videoEnd(baseSearchBean, jzvd, 0);
    }

    /**
     * Reports the end only when this player holds the URL that the global current player is
     * playing, which needs Jzvd.CURRENT_JZVD to be non-null. It uses the elapsed time shown on the
     * player and the counter as it was before the call, then sets the counter to playTimes. With
     * the counter at 3, a call with 0 reports 3 and leaves 0.
     */
    public void videoEnd(BaseSearchBean item, Jzvd jzvd, int playTimes) {
        if (item != null && jzvd != null) {
            if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                SCStatistics.videoEndTrack(item, UIUtils.getPlayLength(jzvd.currentTimeTextView.getText().toString()), this.playTimes);
            }
        }
        this.playTimes = playTimes;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Adapter positions include header rows, so the header count is subtracted to index
            // the data; only the first payload is checked.
            BaseSearchBean item = getItem(position - getHeaderLayoutCount());
            if (item != null && payloads.get(0).equals(UPDATE_PV)) {
                holder.setText(R.id.tv_article_pv, StrUtils.setNumString(item.getPlayCount()));
            }
        }
    }

    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }

    interface PlayListner {
        void startPlay(JzvdStd jzvdStd, BaseSearchBean baseSearchBean, int playTimes);
    }

    /**
     * Lets the fragment reset the shared counter after it has reported an end.
     */
    public void setPlayTime(int playTime) {
        this.playTimes = playTime;
    }
}
