/*
 * Renders collected items in a list with multiple view types. All six registered types share one
 * row layout and differ only in whether the duration label shows. In every row, setData fills the
 * cover, title, source line, edit-mode checkbox and duration. The checkbox follows the isEdit
 * flag, which the owner sets through setEdit before refreshing the adapter.
 */
package ai.talbevan.haike.ui.collect;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {
    private boolean isEdit = false;
    public CollectAdapter(List<BaseSearchBean> data) {
        super(data);
        // Types 0 to 5 are all registered to item_collect, so the view type only decides the
        // visibility of the duration label in convert.
        addItemType(3, R.layout.item_collect);
        addItemType(5, R.layout.item_collect);
        addItemType(0, R.layout.item_collect);
        addItemType(1, R.layout.item_collect);
        addItemType(2, R.layout.item_collect);
        addItemType(4, R.layout.item_collect);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        // Types 3 and 5 show the duration label and the other registered types hide it. Both
        // branches then fill the row in the same way.
        switch (helper.getItemViewType()){
            case 3:
            case 5:
                helper.setVisible(R.id.tv_collect_video_time, true);
                setData(helper, item);
                break;
            case 0:
            case 1:
            case 2:
            case 4:
                helper.setVisible(R.id.tv_collect_video_time, false);
                setData(helper, item);
                break;
        }
    }

    private void setData(BaseViewHolder helper, BaseSearchBean item) {
        //封面图
        if (!UIUtils.listIsEmpty(item.getCover())) {
            GlideUtils.loadCover(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_collect_cover), 6);
        } else {
            // Clearing the image matters because holders are recycled. Without it, a row with no
            // cover would keep the previous row's picture.
            helper.setImageDrawable(R.id.iv_collect_cover, null);
        }
        //标题
        helper.setText(R.id.tv_collect_title, item.getTitle());
        //海客号
        StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_collect_source), null);
        //是否可编辑
        helper.setGone(R.id.iv_collect_check, isEdit);
        helper.getView(R.id.iv_collect_check).setSelected(item.isSelected());
        //时长
        List<BaseSearchBean.VideoBean> videoBeans = item.getVideo();
        // The duration comes only from the first video entry. A null or empty video list leaves
        // the label text empty.
        helper.setText(R.id.tv_collect_video_time, "");
        if (videoBeans != null && videoBeans.size() > 0) {
            BaseSearchBean.VideoBean videoBean = videoBeans.get(0);
            if (videoBean != null) {
                helper.setText(R.id.tv_collect_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
            }
        }
    }
}
