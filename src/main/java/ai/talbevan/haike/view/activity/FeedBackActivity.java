/*
 * Collects user feedback text, a required contact string, and an optional single image, then posts
 * them to the server. An image chosen through the picker grid comes back in onActivityResult and
 * is uploaded to the "haike" bucket. The upload handler then swaps the picker area for a preview
 * and turns the stored relative path into a full URL. Submitting sends that URL, if any, along
 * with the texts. The back button and the system back key both ask for confirmation before
 * closing, and the progress HUD is shared between the upload and the submit request.
 */
package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.PicSelectImageLoader;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.media.shortvideo.demo.util.FileUtils;
import com.ksyun.media.shortvideo.demo.util.KS3ClientWrap;
import com.ksyun.media.shortvideo.demo.util.KS3TokenTask;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

/**
 * Descrbe:意见反馈
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the picker grid; onActivityResult only accepts results that carry it.
     */
    public static final int IMAGE_PICKER = 1000;
    private KProgressHUD mHud;
    private EditText et_feedback;
    private ImageView iv_pic;
    /**
     * Created on the first signing request and reused for every later upload from this screen.
     */
    private KS3TokenTask mTokenTask;
    /**
     * Empty until an upload starts, then holds the relative "/img/..." path. It becomes the full
     * CDN URL on success and goes back to null on failure. postFeedBack attaches it only when it
     * is non-empty, so during an upload it still holds only the relative path.
     */
    String videoCoverRelativePath;
    private String path;
    private LinearLayout ll_select;
    private EditText et_contact;

    @Override
    public void initData() {
        super.initData();

        // ImagePicker is a singleton, so these settings (single selection, camera tile, no crop)
        // stay in effect for any later picker use in the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicSelectImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        //沉浸式状态栏
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
        //拿到本地数据和网络数据，注入repository中
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource
                .getInstance());

        // The HUD built here is the one that showLoading, hideLoading and postFeedBack show and
        // dismiss.
        mHud = KProgressHUD.create(FeedBackActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("图片上传中...");

    }

    /**
     * Receives the KS3 upload lifecycle for the picked image and keeps the preview and the HUD in
     * step with it.
     */
    private PutObjectResponseHandler mPutObjectResponseHandler = new PutObjectResponseHandler() {
        @Override
        public void onTaskStart() {
            Log.d(TAG, "onTaskStart");
            showLoading();
        }

        @Override
        public void onTaskProgress(double progress) {
        }

        @Override
        public void onTaskFailure(int statusCode, Ks3Error error, Header[] headers, String response, Throwable
                throwable) {
            Log.e(TAG, "onTaskFailure:" + statusCode);
            // Clearing the path means a later submit sends no "imgs" field for the failed image.
            videoCoverRelativePath = null;
            hideLoading();
        }

        @Override
        public void onTaskSuccess(int statusCode, Header[] headers) {
            ll_select.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);

            videoCoverRelativePath = "http://static.cdn.example" + videoCoverRelativePath;
            Log.d(TAG, "onTaskSuccess:" + statusCode + "url" + videoCoverRelativePath);


            GlideUtils.load(getApplicationContext(), videoCoverRelativePath, iv_pic);
            hideLoading();

        }

        @Override
        public void onTaskFinish() {
            Log.d(TAG, "onTaskFinish");
            hideLoading();
        }

        @Override
        public void onTaskCancel() {
            Log.d(TAG, "onTaskCancel");
            hideLoading();
        }
    };


    private TalbeVanRepository mRepository;

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 反馈意见
     */
    private void postFeedBack(final String content, final String contact) {
        if (!this.isFinishing()) {
            mHud.show();
        }
        Map<String, String> parameters = HttpParamsManager.getParameters();
        if (!TextUtils.isEmpty(ContextHolder.getUserId())) {
            parameters.put("name", ContextHolder.getUser().getName());
        }
        parameters.put("content", content + "");
        parameters.put("contact", contact + "");
        parameters.put("type", "1");

        if (!TextUtils.isEmpty(videoCoverRelativePath)) {
            String images = "[\"" + videoCoverRelativePath + "\"]";
            parameters.put("imgs", images);
        }
        mRepository.haikefeedback(parameters, new TalbeVanDataSource.FeedBackCallback() {
            @Override
            public void onFeedBackSuccess() {
                if (!FeedBackActivity.this.isFinishing()) {
                    mHud.dismiss();
                }
                ToastUtil.showShort(FeedBackActivity.this, "反馈成功！");
                et_feedback.setText("");
                finish();
            }

            @Override
            public void onFeedbackFail() {
                if (!FeedBackActivity.this.isFinishing()) {
                    mHud.dismiss();
                }
                ToastUtil.showShort(FeedBackActivity.this, "反馈失败请检查网络!");
            }
        });
    }

    @Override
    public void initView() {
        // Tapping anywhere in the feedback area opens the soft keyboard and moves focus into the
        // feedback field.
        findViewById(R.id.rl_feed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                KeyboardUtils.showSoftInput(view);
                et_feedback.requestFocus();
            }
        });
        //对控件的点击事件处理
        findViewById(R.id.ib_back).setOnClickListener(this);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        findViewById(R.id.ib_commit).setOnClickListener(this);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        et_contact = (EditText) findViewById(R.id.et_contact);
        ll_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_commit:
                //对点击事件的处理,反馈意见并提交到服务器上
                commit();
                break;
            case R.id.ib_back:
                isBack();
                break;
            case R.id.ll_select:
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
        }
    }


    /**
     * 提交反馈内容
     */
    private void commit() {
        String feedback = et_feedback.getText().toString();
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showShort(this, "反馈内容不能为空!");
            return;
        }
        String contact = et_contact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showShort(this, "联系方式不能为空!");
            return;
        }
        postFeedBack(feedback, et_contact.getText().toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择图片成功后，上传图片到ks3

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images_up = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker
                        .EXTRA_RESULT_ITEMS);
                // Only the first selected image is used, matching the single-selection picker
                // setup.
                ImageItem imageItem = images_up.get(0);
                String path = imageItem.path;
                final File file = new File(path);
                //上传图片
                startUploadPIC(path);

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * 开始上传数据
     */
    private void startUploadPIC(String path) {
        // The object key and the relative path share one timestamp. For nowTime 1000 the key is
        // "img/<times>/1000.png" and the stored path is "/img/<times>/1000.png", the same path
        // with a leading slash that the CDN prefix later completes.
        File file = new File(path);
        // 视频封面文件类型
        String coverFileType = FileUtils.getMimeType(file);
        long nowTime = System.currentTimeMillis();
        String videoCoverObjKey = "img/";
        videoCoverObjKey += TimeUtil.getTimes() + "/" + nowTime;
        videoCoverObjKey += ".png";
        videoCoverRelativePath = "/img/" + TimeUtil.getTimes() + "/" + nowTime + ".png";
        // 需要上传到的bucket和objKey
        KS3ClientWrap.KS3UploadInfo videoCoverUploadInfo =
                new KS3ClientWrap.KS3UploadInfo("haike", videoCoverObjKey, mPutObjectResponseHandler);
        // For each request the client needs signed, the listener asks KS3TokenTask to get
        // authorization from the app server with the given method, content type, date, MD5,
        // resource and headers.
        KS3ClientWrap.getInstance(getApplicationContext()).putObject(videoCoverUploadInfo, path, mPutObjectResponseHandler, new KS3ClientWrap.OnGetAuthInfoListener() {
            @Override
            public KS3ClientWrap.KS3AuthInfo onGetAuthInfo(String httpMethod, String contentType, String date, String contentMd5, String resource, String headers) {
                if (mTokenTask == null) {
                    mTokenTask = new KS3TokenTask(getApplicationContext());
                }
                return mTokenTask.requsetTokenToAppServer(httpMethod, contentType, date, contentMd5, resource, headers);

            }
        });

    }


    /**
     * Does not call super, so the system back key never closes the screen directly; it always goes
     * through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        //点击系统回退按键的时候,会的事件
        isBack();
    }

    /**
     * Only the positive button finishes the activity; the negative button just closes the dialog
     * and keeps the typed content.
     */
    private void isBack() {
        new MaterialDialog.Builder(this.getCurrentActivity()).content("是否退出编辑？").positiveText("是").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).negativeText("否").show();
    }

    private static final String TAG = FeedBackActivity.class.getSimpleName();


    /**
     * Shows the HUD unconditionally; it is called when the upload task starts.
     */
    public void showLoading() {
        mHud.show();
    }


    public void hideLoading() {
        // Dismisses only while the activity from getCurrentActivity exists and is not finishing,
        // so the upload's several ending callbacks can each call this.
        if (this.getCurrentActivity() != null && !this.getCurrentActivity().isFinishing()) {
            mHud.dismiss();
        }
    }

}
