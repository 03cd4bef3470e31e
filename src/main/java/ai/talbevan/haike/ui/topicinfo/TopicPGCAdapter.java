/*
 * Banner adapter for a topic's editors' articles. It keeps its own reference to the list alongside
 * the base adapter and builds each banner page from the article at that position. setData updates
 * both lists, getData gives a bounds-checked lookup, and setView inflates a new card on every
 * call.
 */
package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.banner.BannerPagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner cards of a topic's editors' articles: cover, title, source and, for videos, the length.
 * A tap on a card is reported with its position by the banner adapter.
 */
public class TopicPGCAdapter extends BannerPagerAdapter {

    private Context context;
    /**
     * This list is never null, because setData replaces null with an empty list. getData and
     * setView can therefore call it without a check.
     */
    private List<BaseSearchBean> data = new ArrayList<>();

    public TopicPGCAdapter(Context context, List<BaseSearchBean> data) {
        this.context = context;
        setData(data);
    }

    @Override
    public void setData(List data) {
        // super receives the argument as given, which may be null, while this class keeps the
        // empty replacement. The raw List is assumed to hold BaseSearchBean items.
        super.setData(data);
        this.data = data == null ? new ArrayList<BaseSearchBean>() : data;
    }

    /**
     * @return the article at the position, or null outside the list
     */
    public BaseSearchBean getData(int position) {
        // With three articles, positions 0 to 2 return an item, while -1 or 3 return null.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public View setView(int position) {
        // The card is inflated with no parent, so the layout_ attributes on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_banner_item, null);
        ImageView ivCover = view.findViewById(R.id.iv_banner_cover);
        TextView tvSource = view.findViewById(R.id.tv_banner_source);
        ImageView ivAvatar = view.findViewById(R.id.iv_banner_avatar);
        ImageView ivAvatarTag = view.findViewById(R.id.iv_banner_avatar_tag);
        TextView tvTitle = view.findViewById(R.id.tv_banner_title);
        TextView tvVideoTime = view.findViewById(R.id.tv_banner_video_time);

        // Unlike getData, this has no bounds check, so an out-of-range position throws.
        BaseSearchBean bean = data.get(position);
        // Only the first cover is loaded. With no cover, the image keeps whatever the item layout
        // gives it.
        if (bean.getCover() != null && bean.getCover().size() > 0) {
            GlideUtils.load(context, bean.getCover().get(0), ivCover);
        }
        StrUtils.setMediaAndVIP(context, bean, tvSource, ivAvatar);
        ivAvatarTag.setImageResource(UIUtils.getAuthorTag(bean));
        tvTitle.setText(StrUtils.setString(bean.getTitle()));
        // The duration shows only when the article has a video length. Otherwise it is hidden with
        // GONE, so a card reused from another list shape shows no stale time.
        if (StrUtils.isNotNull(bean.getVideoLength())) {
            tvVideoTime.setVisibility(View.VISIBLE);
            tvVideoTime.setText(StrUtils.getPlayTimeLength(bean.getVideoLength()));
        } else {
            tvVideoTime.setVisibility(View.GONE);
        }
        return view;
    }
}
