/*
 * Builds the pages of a channel's banner carousel from a list of BaseSearchBean items. setData
 * must run before any page is requested, because setView reads the stored list by position. Each
 * page shows the item's cover, source, author avatar with its tag, title and video length. Tapping
 * the avatar opens the author's page. Tapping the cover opens a screen chosen by the item's
 * content type.
 */
package ai.talbevan.haike.ui.channel;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.article.ArticleInfoActivity;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.banner.BannerPagerAdapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/***
 * 频道banner 适配器
 */
public class ChannelBannerAdapter extends BannerPagerAdapter {
    /**
     * Host used to inflate each page, load its images and start the screens opened from a tap.
     */
    private FragmentActivity activity;
    private List<BaseSearchBean> data;
    private String channelName;

    public ChannelBannerAdapter(FragmentActivity activity, String channelName) {
        this.activity = activity;
        this.channelName = channelName;
    }

    /**
     * Keeps its own reference to the same list given to the base pager adapter. The click handlers
     * look the item up again in this list at tap time, so they see whatever list was set last.
     */
    @Override
    public void setData(List data) {
        super.setData(data);
        this.data = data;
    }

    @Override
    public View setView(final int position) {

        // A fresh page view is inflated on every call, so nothing is reused between positions.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_banner_item, null);

        ImageView ivBannerCover = view.findViewById(R.id.iv_banner_cover);
        TextView tvBannerSource = view.findViewById(R.id.tv_banner_source);
        ImageView ivBannerAvatar = view.findViewById(R.id.iv_banner_avatar);
        ivBannerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole item to the person-page jump, along with its media id, pgcId
                // and media type.
                JumpUtils.intoPersonPage(activity, data.get(position), data.get (position).getMediaId (), data.get(position).getPgcId(),data.get(position).getMediaType());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageView ivBannerAvatarTag = view.findViewById(R.id.iv_banner_avatar_tag);
        TextView tvBannerTitle = view.findViewById(R.id.tv_banner_title);
        TextView tvBannerVideoTime = view.findViewById(R.id.tv_banner_video_time);

        GlideUtils.load(activity, data.get(position).horizontal, ivBannerCover);
        StrUtils.setMediaAndVIP(activity, data.get(position), tvBannerSource, ivBannerAvatar);
        ivBannerAvatarTag.setImageResource(UIUtils.getAuthorTag(data.get(position)));
        tvBannerTitle.setText(data.get(position).getTitle());
        tvBannerVideoTime.setText(StrUtils.getPlayTimeLength(data.get(position).getVideoLength()));

        ivBannerCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null item or null content type opens nothing. CT004 opens the share URL in the
                // web view. CT003 and CT008 open the article screen with the content code and
                // type. CT014 opens the vote screen with the share URL. Any other type opens
                // nothing.
                if (data.get(position) != null && data.get(position).getContentType() != null) {
                    if (data.get(position).getContentType().equals("CT004")) {

                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("web_url", data.get(position).getShareUrl());
                        activity.startActivity(intent);

                    } else if (data.get(position).getContentType().equals("CT003") || data.get(position).getContentType().equals("CT008")) {

                        Intent intent = new Intent(activity, ArticleInfoActivity.class);
                        intent.putExtra("article_id", data.get(position).getContentCode());
                        intent.putExtra("contentType", data.get(position).getContentType());
                        activity.startActivity(intent);

                    }else if (data.get(position).getContentType().equals("CT014")){

                        Intent intent = new Intent(activity, VoteActivity.class);
                        intent.putExtra("vote_url", data.get(position).getShareUrl());
                        activity.startActivity(intent);
                    }

                }
                // The tap is reported to analytics whether or not a screen was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        return view;
    }
}
