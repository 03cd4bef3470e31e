/*
 * Settings screen that shows the image cache size and sends each row tap to a dialog, another
 * screen or the presenter. A version check starts in the click handler, and the presenter calls
 * back checkVersionSuccess, which either shows the up-to-date dialog or goes to intoMarket.
 * intoMarket builds the update dialog and, outside the Google channel, attaches a
 * storage-permission request whose outcome lands in onRequestPermissionsResult. versionBean and
 * versionUpDateDialog carry state across these steps.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.ui.blackname.BlackNameActivity;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.feedback.FeedbackActivity;
import ai.talbevan.haike.ui.main.protocol.ProtocolActivity;
import ai.talbevan.haike.ui.withdraw.WithDrawActivity;
import ai.talbevan.haike.utils.DataCleanManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.VersionUpDateDialog;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

/**
 * @description:设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.tv_setting_cache_total)
    TextView tvSettingCacheTotal;
    /**
     * Last data from a version check, read again by intoMarket; null until a check delivers data.
     */
    private CheckVersionResponse.DataBean versionBean;
    /**
     * Created only on the update path of intoMarket; onRequestPermissionsResult uses it only when
     * it is set.
     */
    private VersionUpDateDialog versionUpDateDialog;

    @Override
    protected int getRootView() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void preLoad() {
        // Light status-bar mode with an opaque light grey, alpha FF and each colour channel F7.
        MyBar.setStatusBarLightMode(SettingActivity.this, 0xFFF7F7F7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // Points at Glide's default disk cache folder inside the app cache dir, the same store
            // clearDiskCache empties, so the size shown is what clearing removes.
            File file = new File(mContext.getCacheDir() + "/" + InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
            String value = DataCleanManager.getCacheSize(file);
            tvSettingCacheTotal.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ic_setting_back, R.id.ll_setting_cache, R.id.ll_protocol, R.id.tv_setting_about, R.id.tv_setting_version, R.id.tv_setting_feedback, R.id.tv_setting_black_name, R.id.tv_privacy, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_setting_back://点击返回
                finish();
                break;
            case R.id.ll_setting_cache://清除缓存
                showClearFragment();
                break;
            case R.id.ll_protocol://用户协议
                IntentProtocolActivity("protocol");
                break;
            case R.id.tv_privacy://隐私条款
                IntentProtocolActivity("privacy");
                break;
            case R.id.tv_setting_about://关于我们
                AboutAppFragment.newInstance().show(getSupportFragmentManager(), "about_app");
                break;
            case R.id.tv_setting_version://版本检测
                // The answer arrives asynchronously in checkVersionSuccess; nothing on this screen
                // reacts to an error.
                mPresenter.checkVersion();
                break;
            case R.id.tv_setting_feedback://意见反馈
                goActivity(FeedbackActivity.class);
                break;
            case R.id.tv_setting_black_name://黑名单
                goActivity(BlackNameActivity.class);
                break;
            case R.id.tv_withdraw://注销账号
                Intent intent = new Intent(SettingActivity.this, WithDrawActivity.class);
                startActivity(intent);
                ActivitiesAdd.addActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * The extra's key and value are both the type, for example "privacy" maps to "privacy", so the
     * receiver can tell the page by which key is present.
     */
    public void IntentProtocolActivity(String type) {
        Intent i = new Intent(SettingActivity.this, ProtocolActivity.class);
        i.putExtra(type, type);
        mContext.startActivity(i);
    }

    /**
     * 清除弹窗
     */
    private void showClearFragment() {
        SelectDialog.newInstance("确定清除缓存？", "取消", "确认", null, () -> {
            // Glide's clearDiskCache must run off the main thread, hence the bare Thread; nothing
            // waits for it to finish.
            new Thread(() -> Glide.get(mContext).clearDiskCache()).start();//必须在子线程进行
            // The label is blanked right away, before the background clearing has completed.
            tvSettingCacheTotal.setText("");

        }).show(getSupportFragmentManager(), "clean_cache");

    }

    /**
     * 注销账号弹窗
     */
    private void showWithDrawFragment() {
        SelectDialog.newInstance("注销账号提示", "知道了", true, null).show(getSupportFragmentManager(), "WithDraw");
    }

    //当前版本已是最新/去更新
    @Override
    public void checkVersionSuccess(CheckVersionResponse.DataBean dataBean) {
        // Stored before the null check so that intoMarket reads the same object.
        versionBean = dataBean;
        if (versionBean == null) return;
        // haveUpdated false leads to the update path; true shows the already-latest dialog.
        if (!dataBean.haveUpdated) {
            intoMarket();
        } else {
            CheckVersionFragment.newInstance().show(getSupportFragmentManager(), "check_version");
        }
    }


    //谷歌渠道显示更新提示，其他渠道设置存储权限申请
    private void intoMarket() {
        if (versionBean == null) return;
        if (!versionBean.haveUpdated) {
            versionUpDateDialog = new VersionUpDateDialog(SettingActivity.this, R.style.MyDialog);
            // A channel name containing "Google" gets the notice dialog with the change log and
            // app URL. Any other channel name, or a null one, gets the permission callback
            // instead.
            String channelName = StrUtils.getChannelName(SettingActivity.this);
            if (channelName != null && channelName.contains("Google")) {//不是中文市场
                try {
                    versionUpDateDialog.showNoticeDialog("-1", false, true, versionBean.changeLog, versionBean.appUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The callback asks for WRITE_EXTERNAL_STORAGE with request code 1; the dialog
                // decides when to call it, and the answer comes back through
                // onRequestPermissionsResult.
                versionUpDateDialog.setPermission(new VersionUpDateDialog.IPermissions() {
                    @Override
                    public void setPermissions() {
                        PermissionUtils.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    }
                });
            }
        }
    }


    //回调授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        // A grant value of 0 equals PERMISSION_GRANTED. Only the first result is checked and the
        // request code is not compared, so any request whose first permission is granted opens the
        // download dialog.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
            if (versionUpDateDialog != null) {
                versionUpDateDialog.showDownloadDialog();
            }
        }
    }


}
