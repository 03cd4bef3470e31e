/*
 * Shows a failure screen after a scan or identity check, changes its two texts according to the
 * "type" extra, and lets the user close it or go back to scanning. The companion binding class
 * routes the cancel icon and the confirm text to onClick. Confirm opens ScanAty and then finishes
 * this screen.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AuthorizedFailureAty extends BaseActivity {

    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_failure)
    ImageView imgFailure;
    @BindView(R.id.tv_failure)
    TextView  tvFailure;
    @BindView(R.id.tv_notice)
    TextView  tvNotice;
    @BindView(R.id.tv_ensure)
    TextView  tvEnsure;

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because the screen only reads intent extras and reacts to clicks.
        return null;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getRootView() {
        return R.layout.act_authorized_failure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "" default makes the emptiness check below skip both branches when the extra is
            // absent. Any unrecognised type also keeps the layout's own texts.
            String type = bundle.getString("type", "");

            if (!TextUtils.isEmpty(type)) {
                // "scan" hides the notice line. "scan003" and "authorize" share texts that ask for
                // a rescan and require an administrator account.
                if (type.equals("scan")) {
                    tvNotice.setVisibility(View.GONE);
                    tvFailure.setText("扫描失败");
                } else if(type.equals("scan003")||type.equals("authorize")){
                    tvFailure.setText("身份验证失败，请重新扫描");
                    tvNotice.setText("需确保扫描账户为当前海客号的管理员");
                }

            }

        }
    }

    @OnClick({R.id.img_cancel, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                finish();
                break;

            case R.id.tv_ensure:
                // Finishing after starting ScanAty means a back press from the scanner does not
                // return to this failure screen.
                startActivity(new Intent(AuthorizedFailureAty.this, ScanAty.class));
                finish();
                break;
        }
        // Runs for every click, after the navigation above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
