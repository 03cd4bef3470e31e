/*
 * Binds withdrawal records to rows of a single item type. Each row is titled as a withdrawal and
 * shows the record's time and amount. status decides whether the deducted amount or the failure
 * block with its reason is visible.
 */
package ai.talbevan.haike.ui.wallet.history;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.RedPacketHistoryBean;
import ai.talbevan.haike.utils.UIUtils;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述:     红包或流水记账
 */
public class RedPacketHistoryAdapter extends BaseMultiItemQuickAdapter<RedPacketHistoryBean, BaseViewHolder> {

    public RedPacketHistoryAdapter(List<RedPacketHistoryBean> data) {
        super(data);
        // Only records whose item type is TYPE_RED_PACKET_HISTORY get a layout here.
        addItemType(BaseDataBean.TYPE_RED_PACKET_HISTORY, R.layout.item_red_packet_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketHistoryBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_RED_PACKET_HISTORY:
                helper.setText(R.id.tv_red_packet_history_title, "提现");
                ((TextView) helper.getView(R.id.tv_red_packet_history_title)).setTypeface(AppManager.typeface85);
                helper.setText(R.id.tv_red_packet_history_time, UIUtils.getStartTime(item.time));
                helper.setText(R.id.tv_red_packet_got_money, "- " + UIUtils.getMoney(item.money) + "元");

                helper.setText(R.id.tv_red_packet_money, UIUtils.getMoney(item.money) + "元");
                // A reason is shown only if it is non-empty and at most 12 characters long; a
                // 15-character reason falls back to the fixed failure text.
                helper.setText(R.id.tv_red_packet_fail_reason, !TextUtils.isEmpty(item.failReason) && item.failReason.length() <= 12 ? item.failReason : "失败未扣款");

                // setGone shows the view when its flag is true: status 1 shows the "- amount" line
                // and hides the failure block, and any other status does the opposite.
                helper.setGone(R.id.tv_red_packet_got_money, item.status == 1);
                helper.setGone(R.id.ll_red_packet_get_fail, item.status != 1);
                break;
        }
    }
}
