/*
 * Full-screen dialog where the user checks one or more report reasons for a piece of content and
 * submits them. initView restores the content identifiers and installs an empty ReportAdapter.
 * initData asks ReportPresenter for the reasons, which getReportTypeSuccess appends to the
 * adapter. Tapping a row toggles it. Either confirm button joins the checked reasons with commas
 * and sends them with the identifiers, and the presenter answers through sendReportSuccess or
 * sendReportFail.
 */
package ai.talbevan.haike.ui.report;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.bean.ReportBean;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class ReportFragment extends BaseDialogFragment<ReportPresenter> implements ReportView {

    @BindView(R.id.rv_report)
    RecyclerView mRecyclerView;

    private ReportAdapter mAdapter;
    /**
     * Identifiers passed unchanged to the report request; any of them may be null.
     */
    private String sourceId, contentType, mediaId, pgcId, mediaType;

    /**
     * Arguments are held in fields and also kept in the fragment arguments, so re-created
     * instances get them back in initView.
     */
    public static ReportFragment newInstance(String contentType, String sourceId, String mediaId, String pgcId, String mediaType) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString("sourceId", sourceId);
        args.putString("contentType", contentType);
        args.putString("mediaId", mediaId);
        args.putString("pgcId", pgcId);
        args.putString("mediaType", mediaType);
        fragment.setArguments(args);
        fragment.sourceId = sourceId;
        fragment.contentType = contentType;
        fragment.mediaId = mediaId;
        fragment.pgcId = pgcId;
        fragment.mediaType = mediaType;
        return fragment;
    }

    @OnClick({R.id.iv_report_back, R.id.tv_report_ok, R.id.tv_report_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_report_back:
                dismissAllowingStateLoss();
                break;
            // The ok and report buttons both run the same check-and-send path.
            case R.id.tv_report_ok:
                checkSelectReason();
                break;
            case R.id.tv_report_report:
                checkSelectReason();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT layout make the dialog cover the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        getDialog().getWindow().requestFeature(1);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView() {
        // When arguments exist they overwrite the fields, even with null for absent keys, so a
        // re-created fragment whose fields are empty still gets its identifiers.
        Bundle args = getArguments();
        if (args != null) {
            sourceId = args.getString("sourceId");
            contentType = args.getString("contentType");
            mediaId = args.getString("mediaId");
            pgcId = args.getString("pgcId");
            mediaType = args.getString("mediaType");
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // Starts with no data; rows arrive later from the presenter.
        mAdapter = new ReportAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Toggles the row at position i; notifyDataSetChanged rebinds every row so the check icon
        // updates, and several rows may be checked at once.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            mAdapter.getData().get(i).setCheck(!mAdapter.getData().get(i).isCheck());
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        // The reply comes back asynchronously through getReportTypeSuccess or getReportTypeFail.
        mPresenter.getReportType();
    }

    /**
     * Walks the rows in list order and puts a comma before each reason except the first, using an
     * empty builder as the first-item test. With A, B and C listed and A and C checked, the result
     * is "A,C". With nothing checked the string stays empty, so a toast asks the user to choose a
     * reason and nothing is sent.
     */
    private void checkSelectReason() {
        StringBuilder reports = new StringBuilder();
        for (ReportBean bean : mAdapter.getData()) {
            if (bean.isCheck()) {
                if (TextUtils.isEmpty(reports.toString())) {
                    reports.append(bean.getReportReason());
                } else {
                    reports.append(",").append(bean.getReportReason());
                }
            }
        }
        if (TextUtils.isEmpty(reports.toString())) {
            UIUtils.showToast("请选择举报原因");
        } else {
            mPresenter.sendReport(reports.toString(), sourceId, contentType, mediaId, pgcId, mediaType);
        }
    }

    @Override
    public void getReportTypeSuccess(List<ReportBean> reportBeans) {
        // addData appends to whatever rows the adapter already holds.
        mAdapter.addData(reportBeans);
    }

    @Override
    public void getReportTypeFail() {

    }

    @Override
    public void sendReportSuccess() {
        // The dialog closes only on success; on failure it stays open with the checked reasons
        // kept, so the user can send again.
        UIUtils.showToast("举报成功");
        dismissAllowingStateLoss();
    }

    @Override
    public void sendReportFail() {
        UIUtils.showToast("举报失败");
    }
}
