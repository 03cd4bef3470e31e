/*
 * Binds label article rows into a list whose only registered row type is a video card with a
 * player, cover, duration, view count, title, author avatar and author tag. Each bind puts the
 * player in list mode and loads the cover into both the player's poster and a separate cover
 * image. It also installs a visibility listener that hides the duration and view-count labels
 * while the player is visible and shows them again when it goes. Partial rebinds carrying the
 * UPDATE_PV payload rewrite only the view-count label.
 */
package ai.talbevan.haike.ui.label;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LabelArticleBean;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.MyJzvdStd;

import android.content.pm.ActivityInfo;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LabelArticleAdapter extends BaseMultiItemQuickAdapter<LabelArticleBean, BaseViewHolder> {
    /**
     * Payload passed with a RecyclerView partial change; onBindViewHolder below then rewrites only
     * the view-count text instead of rebinding the whole row.
     */
    public static final String UPDATE_PV = "update_pv";

    public LabelArticleAdapter(List<LabelArticleBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_LABEL_ARTICLE, R.layout.item_label_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelArticleBean item) {
        int type = helper.getItemViewType();
        // Rows of any other view type are left unbound.
        if (type == BaseDataBean.TYPE_LABEL_ARTICLE) {
            initTypeVideo(helper, item);
        }
    }

    private void initTypeVideo(BaseViewHolder helper, LabelArticleBean item) {
        ListJzvdStd jzvdStd = helper.getView(R.id.article_player);
        // The field is static, so this assignment on every bind sets the normal orientation for
        // all ListJzvdStd players at once.
        ListJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        String url = item.videoUrl;
        jzvdStd.setVisibleListener(new ListJzvdStd.VisibleListener() {
            @Override
            public void visible() {
                helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                // Width strictly below height selects portrait full screen, and anything else
                // selects landscape: "720" by "1280" gives portrait, "1920" by "1080" or a square
                // gives landscape. Both callbacks write the same static field, so the row whose
                // callback ran last decides the orientation.
                if (DataFilteringUtils.str2int(item.videoWidth) < DataFilteringUtils.str2int(item.videoHeight)) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }

            @Override
            public void gone() {
                helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.VISIBLE);
                if (DataFilteringUtils.str2int(item.videoWidth) < DataFilteringUtils.str2int(item.videoHeight)) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
        });
        // Taps outside the player's controls are forwarded to the row, so the adapter's item click
        // listener still fires.
        jzvdStd.setOutsideClickListener(() -> helper.itemView.performClick());
        // 1: list screen mode of the player
        jzvdStd.setUp(url + "", "", 1);
        GlideUtils.load(mContext, item.getCover(), jzvdStd.posterImageView, 4);
        GlideUtils.load(mContext, item.getCover(), ((ImageView) helper.getView(R.id.iv_article_cover)), 4);
        helper.setText(R.id.tv_video_time, UIUtils.getVideoLength(item.videoLength));
        helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(item.pvNum));
        helper.setText(R.id.tv_article_title, item.title);
        helper.setText(R.id.tv_article_source, item.authorName);
        GlideUtils.loadRound(mContext, item.authorAvatar, ((ImageView) helper.getView(R.id.iv_avatar)));
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
        // Avatar and more-button taps reach the adapter's child click listener rather than the
        // item click listener.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.iv_article_more);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Adapter positions count header rows, so the header count is subtracted to index into
            // the data list; the null check covers a position with no item.
            LabelArticleBean news = getItem(position - getHeaderLayoutCount());
            if (news != null) {
                // Only the first payload is examined, and it must be a String for this cast to
                // succeed.
                if (((String) payloads.get(0)).equals(UPDATE_PV)) {
                    holder.setText(R.id.tv_article_pv, UIUtils.getPvNum(news.pvNum));
                }
            }
        }
    }
}
