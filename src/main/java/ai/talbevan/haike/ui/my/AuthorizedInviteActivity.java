/*
 * Handles two confirmations on one screen. The first is an administrator identity check for a
 * scanned QR result, taken from a "result" extra that contains QR002 or QR003. The second is
 * accepting an invitation to operate an account, described by bundle extras. initView parses the
 * result JSON and shapes the layout for the matching case. The confirm click then picks the
 * request by whether sendTime and fromPgcId were filled. The ScanView callbacks show a toast and
 * either finish or open AuthorizedFailureAty with a "type" extra. Users without user info are sent
 * to LoginActivity instead.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.utils.DateUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AuthorizedInviteActivity extends BaseActivity<ScanPresenter> implements ScanView {


    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_invitaion)
    ImageView imgInvitaion;
    @BindView(R.id.tv_invitation_title)
    TextView  tvInvitationTitle;
    @BindView(R.id.tv_notice)
    TextView  tvNotice;
    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.tv_invitation)
    TextView  tvInvitation;
    @BindView(R.id.tv_invitation_content)
    TextView  tvInvitationContent;
    @BindView(R.id.tv_invitation_time)
    TextView  tvInvitationTime;
    @BindView(R.id.tv_invitation_time_content)
    TextView  tvInvitationTimeContent;
    @BindView(R.id.tv_ensure)
    TextView  tvEnsure;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.space)
    Space         space;

    private String fromPgcName; //海客名称
    private String fromPgcId;//海客id
    private String fromUserName;//用户名
    /**
     * Raw scan JSON. getAuthenticationSuccess reads it again to pick the failure type.
     */
    private String result;
    private ScanResultBean scanResultBean;
    /**
     * Boxed so that null means no invite extras were read. onClick relies on this to tell the two
     * flows apart.
     */
    private Long sendTime;

    @Override
    protected ScanPresenter createPresenter() {
        return new ScanPresenter();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_authorized_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        result = getIntent().getStringExtra("result");
        Gson gson = new Gson();
        // Parsing runs even on the invite path. Gson returns null for a null string, and
        // scanResultBean is only used by the scan check.
        scanResultBean = gson.fromJson(result, ScanResultBean.class);
        // Both codes hide the info block, show the spacer, swap the image and title, and relabel
        // the two info rows. QR003 keeps the notice line with a short confirm label. QR002 hides
        // the notice.
        if (StrUtils.isNotNull(result) && (result.contains("QR002") || result.contains("QR003"))) {
            llInfo.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
            imgInvitaion.setImageResource(R.mipmap.icon_id_card);
            tvInvitationTitle.setText("海客号管理员身份确认");
            if (result.contains("QR003")) {
                tvNotice.setText("需确保扫描账户为当前海客号的管理员");
                tvEnsure.setText("确认");
            } else {
                tvNotice.setVisibility(View.GONE);
                tvEnsure.setText("确认以上信息");
            }
            tvInvitation.setText(R.string.registered_mail);
            tvInvitationTime.setText(R.string.id_card);
        } else if (getIntent().getExtras()!=null) {
            Bundle bundle = getIntent().getExtras();
            fromUserName =  bundle.getString("fromUserName");
            fromPgcId = bundle.getString("fromPgcId");
            fromPgcName = bundle.getString("fromPgcName");
            // getLong yields 0 for a missing key, so sendTime is non-null whenever this branch
            // runs. The invite flow is then chosen only if fromPgcId is also present.
            sendTime = bundle.getLong("sendTime");
            setInviteData();
        }
    }

    @Override
    protected void initData() {
    }

    private void setInviteData() {
        // Builds the invitation notice around the account name.
        String noticeInfo = "您好，请确认是否接受邀请成为海客号" + StrUtils.setStrText(fromPgcName) + "号的运营者，绑定后您将有权对其进行运营管理，是否接受该邀请";
        tvNotice.setText(noticeInfo);
        tvName.setText(StrUtils.setStrText(fromPgcName));
        tvInvitationContent.setText(StrUtils.setStrText(fromUserName));
        tvInvitationTimeContent.setText(StrUtils.setStrText(fromPgcName));
        // Formats sendTime through its decimal string with DateUtil.getStringTime.
        tvInvitationTimeContent.setText(DateUtil.getStringTime(String.valueOf(sendTime), true));
    }

    //扫码身份验证
    private void requstAuthentication() {
        if (MyInfoManager.getUserInfo() == null) {
            goActivity(LoginActivity.class);
        } else {
            // Sends the parsed result's pgcId, qrCode and qrType together with the token read at
            // call time.
            String token = MyInfoManager.getNowToken().getToken();
            mPresenter.getScanAuthentication(scanResultBean.getPgcId(), token, scanResultBean.getQrCode(), scanResultBean.getQrType());
        }
    }

    //接受媒体号管理成员的邀请
    private void ensureRequest() {
        if (MyInfoManager.getUserInfo() == null) {
            goActivity(LoginActivity.class);
        } else {
            // An empty or missing id sends nothing. Long.parseLong throws NumberFormatException
            // for a non-numeric id.
            if (!TextUtils.isEmpty(fromPgcId)) {
                mPresenter.getEnsureRequest(Long.parseLong(fromPgcId));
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
                // The invite request is chosen only when both invite fields are set, otherwise the
                // scan check runs. The login check here repeats the one inside each helper.
                if (sendTime != null && fromPgcId != null) {
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        ensureRequest();
                    }
                } else {
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        requstAuthentication();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void getAuthenticationSuccess(ScanLoginBean scanLoginBean) {
        // A null bean leaves the screen open with no message.
        if(scanLoginBean==null) return;
        // Code 200 counts as success. Any other code opens the failure screen with "scan" when the
        // result mentions QR002, and with a toast and "authorize" otherwise. The screen finishes
        // in both cases.
        if (scanLoginBean.getCode() == 200) {
            ToastUtil.showShort("确认成功");
        } else {
            Bundle bundle = new Bundle();
            if (result.contains("QR002")) {
                bundle.putString("type", "scan");
            } else {
                ToastUtil.showShort("身份验证失败");
                bundle.putString("type", "authorize");
            }
            Intent mIntent = new Intent(this, AuthorizedFailureAty.class);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        }
        finish();
    }

    @Override
    public void getEnsureRequestSuccess(BaseResponse baseResponse) {
        // Finishes without inspecting the response body.
        ToastUtil.showShort("接受成功");
        finish();
    }

    @Override
    public void getAuthenticationFail() {
        // Unlike the success callback, this one does not finish, so going back from the failure
        // screen returns here.
        ToastUtil.showShort("登录失败");
        Bundle bundle = new Bundle();
        bundle.putString("type", "authorize");
        Intent mIntent = new Intent(this, AuthorizedFailureAty.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);

    }

    /**
     * Required by ScanView. This screen does nothing for ensure failures or media-member results.
     */
    @Override
    public void getEnsureRequestFail() {

    }

    @Override
    public void getMediaMemberFail() {

    }

    @Override
    public void getMediaMemberSuccess(ScanLoginBean scanLoginBean) {

    }


}
