/*
 * Binds MySection entries for a sectioned list built on BaseSectionQuickAdapter. Header entries
 * put their header string into the header view. Item entries take the HistoryVideo held in t and
 * show its title and a thumbnail loaded through GlideUtils. The constructor supplies the layouts
 * for both row kinds.
 */
package ai.talbevan.haike.view.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import ai.talbevan.haike.R;
import ai.talbevan.haike.db.HistoryVideo;
import ai.talbevan.haike.entity.MySection;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;

import android.widget.ImageView;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> list) {
        super(layoutResId, sectionHeadResId, list);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection article) {
        helper.setText(R.id.header, article.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySection baseSection) {
        HistoryVideo historyVideo = baseSection.t;
        // Entries whose t is null are skipped, so nothing is bound to their row.
        if (historyVideo != null) {
            baseViewHolder.setText(R.id.tv_title, String.valueOf(historyVideo.title));
            ImageView imageView = baseViewHolder.getView(R.id.iv_video_pic);
            String videoPic = historyVideo.VideoPic;
            GlideUtils.load(ContextHolder.getContext(),String.valueOf(videoPic), imageView);
        }
    }
}
