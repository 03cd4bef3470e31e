/*
 * Lists browsing-history entries, with every registered item type sharing one row layout. A row
 * shows the cover, title, source, an edit-mode check icon, a date header and the first video's
 * length. The date header appears only where the formatted history time differs from the row
 * above. setEdit only flips the flag; the caller must refresh the list for the check icons to
 * appear or vanish.
 */
package ai.talbevan.haike.ui.history;

import ai.talbevan.haike.AppManager;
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

public class HistoryAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    /**
     * Read on every bind to decide whether the check icon is shown.
     */
    private boolean isEdit = false;

    public HistoryAdapter(List<BaseSearchBean> data) {
        super(data);
        // Types 0 to 5 and 790 all map to item_history; they differ only in what convert does
        // first.
        addItemType(3, R.layout.item_history);
        addItemType(5, R.layout.item_history);
        addItemType(790, R.layout.item_history);
        addItemType(0, R.layout.item_history);
        addItemType(1, R.layout.item_history);
        addItemType(2, R.layout.item_history);
        addItemType(4, R.layout.item_history);
    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseSearchBean item) {
        int curItemViewType = helper.getItemViewType();
        // setData later sets the video-time view's visibility again from the content type, so in
        // every case that check decides the final state.
        switch (curItemViewType) {
            case 0:
            case 1:
            case 2:
            case 4:
                helper.setVisible(R.id.tv_history_video_time, false);
                setData(helper, item);
                break;
            case 5:
            case 790:
                helper.setVisible(R.id.tv_history_video_time, true);
                setData(helper, item);
                break;
            case 3:
                helper.setVisible(R.id.tv_history_video_time, true);
                setData(helper, item);
                break;
        }
    }

    private void setData(BaseViewHolder helper, final BaseSearchBean item) {
        if (!UIUtils.listIsEmpty(item.getCover())) {
            GlideUtils.loadCover(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_history_cover), 4);
        }
        helper.setText(R.id.tv_history_title, item.getTitle());
        StrUtils.setMediaAndVIP(mContext, item, (TextView) helper.getView(R.id.tv_history_source), null);
        // setGone shows the check icon only in edit mode. Its selected state mirrors the item's
        // selected flag.
        helper.setGone(R.id.iv_history_check, isEdit);
        helper.getView(R.id.iv_history_check).setSelected(item.isSelected());
        // The row's position is found by matching ids across the whole list. With repeated ids the
        // last match is used, and an id not found leaves 0, which forces a header.
        int position = 0;
        for (int j = 0; j < getData().size(); j++) {
            if (item.getId().equals(getData().get(j).getId())) {
                position = j;
            }
        }
        // The first row always gets a header. Every other row is compared with the row above. For
        // example, if rows 0 and 1 format to the same text, only row 0 shows it.
        if (position == 0) {
            helper.setGone(R.id.tv_history_time, true);
            helper.setText(R.id.tv_history_time, UIUtils.getHistoryTime(item.getHistoryTime()));
            ((TextView) helper.getView(R.id.tv_history_time)).setTypeface(AppManager.typeface55);
        } else {
            String preTime = UIUtils.getHistoryTime(getData().get(position - 1).getHistoryTime());
            String thisTime = UIUtils.getHistoryTime(item.getHistoryTime());
            if (thisTime.equals(preTime)) {
                helper.setGone(R.id.tv_history_time, false);
            } else {
                helper.setText(R.id.tv_history_time, UIUtils.getHistoryTime(item.getHistoryTime()));
                helper.setGone(R.id.tv_history_time, true);
                ((TextView) helper.getView(R.id.tv_history_time)).setTypeface(AppManager.typeface55);
            }
        }
        // Content type CT017 hides the video length; every other type shows it.
        if (StrUtils.setString(item.getContentType()).equals("CT017")) {
            helper.setGone(R.id.tv_history_video_time, false);
        } else {
            helper.setGone(R.id.tv_history_video_time, true);
        }
        List<BaseSearchBean.VideoBean> video = item.getVideo();
        // Only the first video's length is shown. Without videos the text is cleared.
        helper.setText(R.id.tv_history_video_time, "");
        if (video != null&&video.size()!=0) {
            BaseSearchBean.VideoBean videoBean = video.get(0);
            if(videoBean!=null)
                helper.setText(R.id.tv_history_video_time, StrUtils.getPlayTimeLength(videoBean.getLength()));
        }
    }
}
