package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.ImgBean;
import ai.talbevan.haike.utils.GlideUtils;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Three-column grid of a post's pictures; each cell is a square a third of the grid wide (less
 * the 4dp gaps). Taps go to the owner's item-click listener.
 */
public class ImgAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    private RecyclerView recyclerView;

    public ImgAdapter(RecyclerView recyclerView, List<ImgBean> data) {
        super(R.layout.item_img_pic, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        ImageView imageView = helper.getView(R.id.iv_img_pic);
        int size = cellSize();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.load(mContext, item.getPath(), imageView, 4);
        // The delete mark belongs to the picture picker, not to a shown post.
        helper.setGone(R.id.iv_img_txt_delete, false);
    }

    /**
     * Before the grid is laid out its width is 0, so the screen width stands in for it.
     */
    private int cellSize() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = recyclerView != null ? recyclerView.getWidth() : 0;
        if (width <= 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        int gaps = (int) (2 * 4 * density);
        return Math.max(0, (width - gaps) / 3);
    }
}
