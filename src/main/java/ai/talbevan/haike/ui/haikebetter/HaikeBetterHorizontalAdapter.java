/*
 * Binds the cards of a horizontal list using the layout registered for item type 56; each card
 * shows an author with a follow icon and up to two video slots. The avatar opens the author's
 * page, and each filled video slot opens the article screen with that video's content code and
 * type. Taps on the follow icon go to the adapter's child click listener. A slot is cleared when
 * an item has fewer videos, because holders are reused across items and would otherwise keep the
 * previous item's content.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.MediaVideos;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class HaikeBetterHorizontalAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    private String channelName;
    private FragmentActivity activity;

    public HaikeBetterHorizontalAdapter(FragmentActivity activity, List<BaseSearchBean> data, String channelName) {
        super(data);
        this.activity = activity;
        this.channelName = channelName;
        // Only type 56 has a layout, and convert binds nothing for any other type.
        addItemType(56, R.layout.item_channel_horizontal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        switch (helper.getItemViewType()) {
            case 56:

                StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_vip_name), (ImageView) helper.getView(R.id.iv_vip_avatar));
                helper.getView(R.id.iv_vip_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.intoPersonPage(activity, item, StrUtils.setString(item.getMediaId()), StrUtils.setString(item.getPgcId()), StrUtils.setString(item.getMediaType()));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                helper.setImageResource(R.id.iv_vip_avatar_tag, UIUtils.getAuthorTag(item));

                helper.setText(R.id.tv_vip_type, StrUtils.setString(item.getAdvertText()));

                // A pgc author is looked up by its pgc id, and every other media type is treated
                // as ugc and looked up by its media id.
                if ("pgc".equals(StrUtils.setString(item.getMediaType()))) {
                    helper.setImageResource(R.id.iv_vip_follow, UIUtils.getAuthorFollow(item, item.getPgcId(), "pgc", item.getFollowedType()));
                } else {
                    helper.setImageResource(R.id.iv_vip_follow, UIUtils.getAuthorFollow(item, item.getMediaId(), "ugc", item.getFollowedType()));
                }
                // Registers the icon as a child view, so its clicks reach the listener set through
                // setOnItemChildClickListener and are not handled here.
                helper.addOnClickListener(R.id.iv_vip_follow);

                if (item.getMediaVideos() != null && !item.getMediaVideos().isEmpty()) {
                    MediaVideos mediaVideos = item.getMediaVideos().get(0);
                    if (mediaVideos == null) {
                        return;
                    }
                    helper.setVisible(R.id.tv_vip_video_time_0, true);

                    // The vertical cover is used when present, and the horizontal one otherwise.
                    if (mediaVideos.getVertical() != null) {
                        GlideUtils.load(mContext, mediaVideos.getVertical(), (ImageView) helper.getView(R.id.iv_vip_article_img_0));
                    } else {
                        GlideUtils.load(mContext, mediaVideos.getHorizontal(), (ImageView) helper.getView(R.id.iv_vip_article_img_0));
                    }

                    helper.setText(R.id.tv_vip_article_title_0, mediaVideos.getTitle());

                    helper.setText(R.id.tv_vip_video_time_0, StrUtils.getPlayTimeLength(mediaVideos.getVideoLength()));

                    helper.getView(R.id.iv_vip_article_img_0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The intent carries the first video's content code as article_id and
                            // its content type, both captured when the card was bound.
                            Intent intent = new Intent(activity, ArticleInfoActivity.class);
                            intent.putExtra("article_id", mediaVideos.getContentCode());
                            intent.putExtra("contentType", mediaVideos.getContentType());
                            activity.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // The second slot is filled only when a second non-null video exists; videos
                    // after the second are not shown.
                    if (item.getMediaVideos().size() > 1 && item.getMediaVideos().get(1) != null) {
                        MediaVideos mediaVideos1 = item.getMediaVideos().get(1);
                        helper.setVisible(R.id.tv_vip_video_time_1, true);

                        if (mediaVideos1.getVertical() != null) {
                            GlideUtils.load(mContext, mediaVideos1.getVertical(), (ImageView) helper.getView(R.id.iv_vip_article_img_1));
                        } else {
                            GlideUtils.load(mContext, mediaVideos1.getHorizontal(), (ImageView) helper.getView(R.id.iv_vip_article_img_1));
                        }

                        helper.setText(R.id.tv_vip_article_title_1, mediaVideos1.getTitle());

                        helper.setText(R.id.tv_vip_video_time_1, StrUtils.getPlayTimeLength(mediaVideos1.getVideoLength()));

                        helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                                intent.putExtra("article_id", mediaVideos1.getContentCode());
                                intent.putExtra("contentType", mediaVideos1.getContentType());
                                activity.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    } else {
                        // The time label of the second slot is hidden and its image, title and
                        // click listener are cleared.
                        helper.setVisible(R.id.tv_vip_video_time_1, false);
                        ((ImageView) helper.getView(R.id.iv_vip_article_img_1)).setImageDrawable(null);
                        helper.setText(R.id.tv_vip_article_title_1, "");
                        helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(null);
                    }

                } else {
                    // With no videos, both slots are emptied, listeners included, so taps on them
                    // do nothing.
                    helper.setVisible(R.id.tv_vip_video_time_0, false);
                    helper.setVisible(R.id.tv_vip_video_time_1, false);
                    ((ImageView) helper.getView(R.id.iv_vip_article_img_0)).setImageDrawable(null);
                    ((ImageView) helper.getView(R.id.iv_vip_article_img_1)).setImageDrawable(null);
                    helper.setText(R.id.tv_vip_article_title_0, "");
                    helper.setText(R.id.tv_vip_article_title_1, "");
                    helper.getView(R.id.iv_vip_article_img_0).setOnClickListener(null);
                    helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(null);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without a payload, the holder gets a full rebind through the two-argument
        // onBindViewHolder, which ends in convert.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // With a payload, no view is rebound; the header rows are subtracted to turn the
            // adapter position into a data index.
            BaseSearchBean itemEntity = getItem(position - getHeaderLayoutCount());
        }
    }
}
