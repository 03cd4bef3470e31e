/*
 * RecyclerView adapter for the list of report reasons, with one item type, TYPE_REPORT, bound to
 * item_report. Each row shows the reason text and marks its check icon selected to match the
 * bean's checked flag.
 */
package ai.talbevan.haike.ui.report;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.ReportBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseMultiItemQuickAdapter<ReportBean, BaseViewHolder> {

    public ReportAdapter(List<ReportBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_REPORT, R.layout.item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_REPORT:
                helper.setText(R.id.tv_report_name, item.getReportReason());
                // setSelected mirrors isCheck, so toggling the bean and notifying the adapter
                // redraws the icon; other view types bind nothing.
                helper.getView(R.id.iv_report_check).setSelected(item.isCheck());
                break;

            default:
                break;
        }
    }
}
