/*
 * Shows the picked images of a post as grid cells, followed by one "add photo" cell while fewer
 * than nine images are shown. refresh copies the caller's items into the adapter's list, appends
 * that placeholder and redraws, and convert then draws each cell as either the placeholder or a
 * loaded image with a delete button.
 */
package ai.talbevan.haike.ui.publish.imgtxt;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.ImgBean;
import ai.talbevan.haike.utils.GlideUtils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImgTxtAdapter extends BaseMultiItemQuickAdapter<ImgBean, BaseViewHolder> {

    public ImgTxtAdapter(List<ImgBean> data) {
        super(data);
        // Only this one view type is registered, so every item must report TYPE_IMG_PIC for
        // convert to draw it.
        addItemType(ImgBean.TYPE_IMG_PIC, R.layout.item_img_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        switch (helper.getItemViewType()) {
            case ImgBean.TYPE_IMG_PIC:
                // an empty path marks the "add photo" placeholder
                if (TextUtils.isEmpty(item.getPath())) {
                    helper.setImageResource(R.id.iv_img_pic, R.drawable.ic_add_photo);
                    helper.setGone(R.id.iv_img_txt_delete, false);
                } else {
                    GlideUtils.load(mContext, item.getPath(), (ImageView) helper.getView(R.id.iv_img_pic), 4);
                    helper.setGone(R.id.iv_img_txt_delete,true);
                    // Registers the delete icon so its taps reach the host's child-click listener
                    // with this cell's position.
                    helper.addOnClickListener(R.id.iv_img_txt_delete);
                }
                break;
        }
    }

    public void refresh(List<ImgBean> mList) {
        mData.clear();
        if (mList != null) mData.addAll(mList);
        // For example, 3 images give 4 cells with the placeholder last, and 9 images give 9 cells
        // with no placeholder. Because the placeholder is always last, cell positions 0 to n-1
        // match the caller's list indices.
        if (mData.size()<9){
            ImgBean bean = new ImgBean();
            bean.setPath(null);
            mData.add(bean);
        }
        notifyDataSetChanged();
    }
}
