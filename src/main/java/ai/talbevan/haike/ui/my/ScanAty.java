/*
 * Reads a QR code with the camera through a CaptureFragment, or decodes one from a gallery image,
 * and routes the decoded text to a follow-up screen. Both paths store the text in scanResult and
 * call handleResult, which picks an activity from the markers in the text and then finishes this
 * one. One marker instead asks ScanPresenter for a membership check, and that check's callback
 * navigates later using scanResult. A failed decode swaps in a fresh CaptureFragment through
 * restartSacn. destroy_2 stops the live scanner once, whether it is reached from onPause while
 * finishing or from onDestroy.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.ui.web.WebViewActivity;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.pictureSelector.GlideEngine;
import ai.talbevan.haike.widget.pictureSelector.ImageFileCompressEngine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.aliyun.svideo.base.widget.beauty.seekbar.IndicatorUtils;
import com.google.gson.Gson;
import com.google.zxing.CaptureFragment;
import com.google.zxing.ScanCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ScanAty extends BaseActivity<ScanPresenter> implements ScanView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    /**
     * The current scanner. restartSacn replaces it, and it is set to null once scanning is stopped
     * before leaving.
     */
    private CaptureFragment captureFragment;
    /**
     * Last decoded text, kept so getMediaMemberSuccess can forward it after the asynchronous
     * membership check.
     */
    private String scanResult;

    @Override
    protected int getRootView() {
        return R.layout.act_scan;
    }

    @Override
    protected void initData() {

    }

    /**
     * Lets destroy_2 stop the scanner at most once across onPause and onDestroy.
     */
    private boolean isDestroyed = false;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected ScanPresenter createPresenter() {
        return new ScanPresenter();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("扫一扫");
        // Gives the title bar a fixed 40dp height and a top margin equal to the status bar height,
        // so it sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IndicatorUtils.dp2px(ScanAty.this, 40f));
            lp.setMargins(0, StatusBarUtil.getStatusBarHeight(ScanAty.this), 0, 0);
            relTitle.setLayoutParams(lp);
        }
        // analyzeCallback is set before the fragment is placed in fl_zxing_container, so camera
        // decode results reach this activity.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * Receives camera decode results. A success vibrates and hands the text on; a failure restarts
     * the scanner with a new fragment and shows the unrecognised-code toast.
     */
    ScanCallback.AnalyzeCallback analyzeCallback = new ScanCallback.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            vibrate();
            scanResult = result;
            handleResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            restartSacn();
            ToastUtil.showShort("无法识别二维码");
        }
    };

    /**
     * A 200 ms vibration as feedback for a successful scan.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Stops the camera scan before finishing. Nulling the field also makes destroy_2
                // skip its own stopScan.
                if (captureFragment != null) {
                    captureFragment.stopScan();
                    captureFragment = null;
                }
                finish();
                break;
            case R.id.img_right:
                openGallery();
                break;
        }
        // Reports the click to the analytics SDK after either button has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens a picker for a single image shown in 4 columns. Request code 188 is checked again in
     * onActivityResult.
     */
    private void openGallery(){
        PictureSelector.create(ScanAty.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(4)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The toast and the 200 ms delay happen for every result, including a cancelled pick. The
        // delayed runnable checks the codes itself.
        ToastUtil.showShort("正在识别，请稍后...");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Any other request code, or a result that is not OK, restarts the scanner. An OK
                // pick with an empty list does nothing more.
                if (resultCode == RESULT_OK && requestCode == 188) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if(!selectList.isEmpty()){
                        // Uses the compressed file when it exists and falls back to the original
                        // path when compression gave none.
                        String path = selectList.get(0).getCompressPath();
                        if (path == null || path.isEmpty() ) {
                            path = selectList.get(0).getRealPath();
                        }
                        if(StrUtils.isNotNull(path)){
                            try {
                                // A decode exception restarts the scanner and shows the toast
                                // instead of ending the flow.
                                String result = QRUtils.getInstance().decodeQRcodeByZxing(path);
                                scanResult = result;
                                handleResult(result);
                            }catch (Exception e){
                                e.printStackTrace();
                                restartSacn();
                                ToastUtil.showShort("无法识别二维码");
                            }
                        }else{
                            ToastUtil.showShort("无法识别二维码");
                            restartSacn();
                        }
                    }
                }else{
                    restartSacn();
                }
            }
        }, 200);
    }

    /**
     * Builds a new CaptureFragment instead of reusing the old one, reattaches analyzeCallback and
     * replaces the fragment in the container.
     */
    private void restartSacn() {
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    //处理扫码结果
    public void handleResult(String result) {
        // Text with pgcId, qrCode and qrType is routed by its type marker. Other non-empty text
        // containing http opens in WebViewActivity, so a plain URL goes to the web view. Anything
        // else, including empty text, stops the scanner and opens AuthorizedFailureAty with type
        // scan.
        if (!TextUtils.isEmpty(result)) {
            if(result.contains("pgcId")&&result.contains("qrCode")&&result.contains("qrType")) {
                if (result.contains("QR001")) {
                    Intent intent = new Intent(this, AuthorizedLoginAty.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                } else if (result.contains("QR002")) {
                    Intent intent = new Intent(this, AuthorizedInviteActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                } else if (result.contains("QR003")) {
                    try {
                        Gson gson = new Gson();
                        ScanResultBean scanResultBean = gson.fromJson(result, ScanResultBean.class);
                        mPresenter.getMediaMember(Long.parseLong(scanResultBean.getPgcId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        restartSacn();
                        ToastUtil.showShort("无法识别二维码");
                    }
                    return;
                } else {
                    restartSacn();
                    ToastUtil.showShort("无法识别二维码");
                }
            }else if(result.contains("http")) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_url", result);
                startActivity(intent);
                finish();
            } else {
                if (captureFragment != null) {
                    captureFragment.stopScan();
                    captureFragment = null;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "scan");
                Intent intent = new Intent(ScanAty.this, AuthorizedFailureAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else {
            if (captureFragment != null) {
                captureFragment.stopScan();
                captureFragment = null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", "scan");
            Intent intent = new Intent(ScanAty.this, AuthorizedFailureAty.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * This screen acts only on the media-member callbacks; these four authentication and
     * ensure-request callbacks do nothing.
     */
    @Override
    public void getAuthenticationSuccess(ScanLoginBean scanLoginBean) {

    }

    @Override
    public void getAuthenticationFail() {

    }

    @Override
    public void getEnsureRequestSuccess(BaseResponse scanLoginBean) {

    }

    @Override
    public void getEnsureRequestFail() {

    }

    @Override
    public void getMediaMemberSuccess(ScanLoginBean scanLoginBean) {
        // Code 200 forwards the stored scanResult to AuthorizedInviteActivity. Any other code
        // opens the failure screen with type scan003. In both cases this screen finishes.
        if(scanLoginBean.getCode()==200){
            Intent intent = new Intent(this, AuthorizedInviteActivity.class);
            intent.putExtra("result", scanResult);
            startActivity(intent);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("type", "scan003");
            Intent intent = new Intent(ScanAty.this, AuthorizedFailureAty.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void getMediaMemberFail() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "scan003");
        Intent intent = new Intent(ScanAty.this, AuthorizedFailureAty.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan as soon as the activity is finishing, without waiting for onDestroy.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * A second call, from onDestroy after onPause, returns at once because of isDestroyed.
     */
    private void destroy_2() {
        if (isDestroyed) return;
        if(captureFragment!=null){
            captureFragment.stopScan();
        }
        isDestroyed = true;
    }
}
