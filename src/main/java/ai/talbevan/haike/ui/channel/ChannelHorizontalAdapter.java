/*
 * Binds author cards in a horizontal channel list: each card shows an author's name, avatar, tag,
 * label and follow state, plus up to two video covers taken from the first two entries of the
 * author's video list. The constructor registers one layout for view type 56, and convert fills
 * only rows of that type. Follow taps are handed back to the list's child-click listener, while
 * avatar and cover taps navigate directly through the activity passed in.
 */
package ai.talbevan.haike.ui.channel;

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

import java.util.List;

public class ChannelHorizontalAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    /**
     * Used as the context for starting the person page and the article screen from click handlers.
     */
    private FragmentActivity activity;
    private String channelName;

    public ChannelHorizontalAdapter(FragmentActivity activity, List<BaseSearchBean> data, String channelName) {
        super(data);
        this.activity = activity;
        this.channelName=channelName;
        // Rows whose item type is 56 inflate item_channel_horizontal_item; convert binds nothing
        // for any other type, so items must report 56 to show content.
        addItemType(56, R.layout.item_channel_horizontal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseSearchBean item) {
        if (helper.getItemViewType() == 56) {
            // Name and avatar are filled from the item by StrUtils.setMediaAndVIP.
            StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_vip_name), (ImageView) helper.getView(R.id.iv_vip_avatar));
            // An avatar tap opens the author's page; the ids pass through StrUtils.setString
            // before use.
            helper.getView(R.id.iv_vip_avatar).setOnClickListener((view2)->{
                JumpUtils.intoPersonPage(activity,item,StrUtils.setString(item.getMediaId()),
                        StrUtils.setString(item.getPgcId()),StrUtils.setString(item.getMediaType()));
            });
            helper.setImageResource(R.id.iv_vip_avatar_tag, UIUtils.getAuthorTag(item));
            helper.setText(R.id.tv_vip_type, StrUtils.setString(item.getAdvertText()));
            // A media type of exactly "pgc" checks follow state against the pgc id; any other
            // value uses the media id under "ugc".
            if("pgc".equals(StrUtils.setString(item.getMediaType()))){
                helper.setImageResource(R.id.iv_vip_follow, UIUtils.getAuthorFollow(item,item.getPgcId(),"pgc", item.getFollowedType()));
            }else{
                helper.setImageResource(R.id.iv_vip_follow, UIUtils.getAuthorFollow(item, item.getMediaId(),"ugc",item.getFollowedType()));
            }
            // The follow icon is not handled here: its taps go to the adapter's item-child click
            // listener, so the owner of the list decides what following does.
            helper.addOnClickListener(R.id.iv_vip_follow);
            // A null or empty video list falls to the else branch, which clears both slots.
            if (item.getMediaVideos() != null && !item.getMediaVideos().isEmpty()) {
                MediaVideos mediaVideos=item.getMediaVideos().get(0);
                // A null first entry ends binding after the author fields are set, leaving both
                // video slots as they were.
                if(mediaVideos==null){
                    return;
                }
                helper.setVisible(R.id.tv_vip_video_time_0,true);
                // The vertical cover wins when present; otherwise the horizontal one is loaded.
                if (mediaVideos.getVertical() != null) {
                    GlideUtils.load(mContext, mediaVideos.getVertical(), helper.getView(R.id.iv_vip_article_img_0));
                } else {
                    GlideUtils.load(mContext, mediaVideos.getHorizontal(), helper.getView(R.id.iv_vip_article_img_0));
                }
                helper.setText(R.id.tv_vip_article_title_0, mediaVideos.getTitle());
                helper.setText(R.id.tv_vip_video_time_0, StrUtils.getPlayTimeLength(mediaVideos.getVideoLength()));
                // A cover tap opens ArticleInfoActivity with this video's content code and content
                // type.
                helper.getView(R.id.iv_vip_article_img_0).setOnClickListener(view -> {
                    Intent intent = new Intent(activity, ArticleInfoActivity.class);
                    intent.putExtra("article_id", mediaVideos.getContentCode());
                    intent.putExtra("contentType", mediaVideos.getContentType());
                    activity.startActivity(intent);
                });
                // Only the first two videos are shown; a list of three or more still fills just
                // slots 0 and 1.
                if (item.getMediaVideos().size()>1) {
                    MediaVideos mediaVideos1=item.getMediaVideos().get(1);
                    helper.setVisible(R.id.tv_vip_video_time_1,true);
                    if (mediaVideos1.getVertical() != null) {
                        GlideUtils.load(mContext, mediaVideos1.getVertical(), helper.getView(R.id.iv_vip_article_img_1));
                    } else {
                        GlideUtils.load(mContext, mediaVideos1.getHorizontal(), helper.getView(R.id.iv_vip_article_img_1));
                    }
                    helper.setText(R.id.tv_vip_article_title_1, mediaVideos1.getTitle());
                    helper.setText(R.id.tv_vip_video_time_1,StrUtils.getPlayTimeLength( mediaVideos1.getVideoLength()));
                    helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(view -> {
                        Intent intent = new Intent(activity, ArticleInfoActivity.class);
                        intent.putExtra("article_id", mediaVideos1.getContentCode());
                        intent.putExtra("contentType", mediaVideos1.getContentType());
                        activity.startActivity(intent);
                    });
                }else{
                    // Views are reused across rows, so the second slot's duration, image, title
                    // and click handler are reset; otherwise an author with one video would show
                    // the previous row's second video.
                    helper.setVisible(R.id.tv_vip_video_time_1,false);
                    helper.setImageDrawable(R.id.iv_vip_article_img_1, null);
                    helper.setText(R.id.tv_vip_article_title_1, "");
                    helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(null);
                }
            }else{
                // Both slots get the same reset when the author has no videos.
                helper.setVisible(R.id.tv_vip_video_time_0,false);
                helper.setVisible(R.id.tv_vip_video_time_1,false);
                helper.setImageDrawable(R.id.iv_vip_article_img_0, null);
                helper.setImageDrawable(R.id.iv_vip_article_img_1, null);
                helper.setText(R.id.tv_vip_article_title_0, "");
                helper.setText(R.id.tv_vip_article_title_1, "");
                helper.getView(R.id.iv_vip_article_img_0).setOnClickListener(null);
                helper.getView(R.id.iv_vip_article_img_1).setOnClickListener(null);

            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without payloads the normal full bind runs, which reaches convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //用到局部刷新，还没实现
            BaseSearchBean item = getItem(position - getHeaderLayoutCount());
        }
    }


}
