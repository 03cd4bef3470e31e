/*
 * Binds BaseSearchBean rows for the subject lists using one item type, registered as 19 with the
 * item_subject layout. For that type, convert loads the first cover image when there is one and
 * sizes the title view from the list's width.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    /**
     * Kept so convert can read the current width of the list's layout manager.
     */
    private RecyclerView oRecyclerView;

    public SubjectAdapter(RecyclerView oRecyclerView, List<BaseSearchBean> data) {
        super(data);
        this.oRecyclerView = oRecyclerView;
        addItemType(19, R.layout.item_subject);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        // Any other view type is left unbound.
        switch (helper.getItemViewType()) {
            case 19:
                ImageView imageView = helper.getView(R.id.iv_project_img);
                if (item.getCover() != null && item.getCover().size() > 0) {
                    GlideUtils.load(mContext, item.getCover().get(0), imageView);
                }

                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.tv_project_title).getLayoutParams();
                float v = Resources.getSystem().getDisplayMetrics().density;
                // Width is the list width minus 12dp on each side, converted with the system
                // density. For example, a 1080px list at density 3 gives 1080 - 72 = 1008px, and
                // the 56dp height becomes 168px.
                layoutParams.width = oRecyclerView.getLayoutManager().getWidth() - (int) (12 * 2 * v);
                layoutParams.height = (int) (56 * v);
                helper.setText(R.id.tv_project_title, item.getTitle());
                break;
            default:
                break;
        }
    }
}
