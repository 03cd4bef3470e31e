/*
 * Binds red packet rows in a multi-type list; only TYPE_RED_PACKET has a registered layout. Each
 * row shows the title, the formatted time and the amount followed by the yuan sign. Status 1 hides
 * the get button and shows the got block; any other status does the reverse.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.RedPacketBean;
import ai.talbevan.haike.utils.UIUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedPacketAdapter extends BaseMultiItemQuickAdapter<RedPacketBean, BaseViewHolder> {

    public RedPacketAdapter(List<RedPacketBean> list) {
        super(list);
        addItemType(BaseDataBean.TYPE_RED_PACKET, R.layout.item_red_packet);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_RED_PACKET:
                helper.setText(R.id.tv_red_packet_title, item.title);
                helper.setText(R.id.tv_red_packet_time, UIUtils.getStartTime(item.time));
                helper.setText(R.id.tv_red_packet_money, UIUtils.getMoney(item.money)+"元");
                helper.setGone(R.id.tv_red_packet_get, item.status != 1);
                helper.setGone(R.id.ll_red_packet_got, item.status == 1);
                // Clicks on the get button reach the adapter's child click listener together with
                // the row position, so the host handles each row separately.
                helper.addOnClickListener(R.id.tv_red_packet_get);
                break;

        }
    }
}
