/*
 * Collects feedback text, an optional contact number and an optional picture, and submits them
 * through FeedbackPresenter. Picking a picture first checks the image permission, and
 * onActivityResult then stores the picked picture's local path. On submit, a picture that has not
 * been uploaded yet is uploaded first, and updateFileSuccess chains into the feedback request with
 * the returned URL. The submit button is disabled during an upload and enabled again on either
 * failure; a successful submit closes the screen.
 */
package ai.talbevan.haike.ui.feedback;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.bar.MyBar;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.et_feedback_txt)
    EditText feedbackTxtEdit;
    @BindView(R.id.iv_feedback_img)
    ImageView ivFeedbackImg;
    @BindView(R.id.et_feedback_phone)
    EditText feedbackPhoneEdit;
    @BindView(R.id.tv_feedback_upload)
    MyFontTextView feedbackBtn;
    /**
     * Request code that links the gallery picker to its result in onActivityResult.
     */
    public  static final int IMAGE_REQUEST_CODE = 3001;
    /**
     * Set only after a successful upload. Once set, later submits send it directly and skip the
     * upload until a new picture is picked.
     */
    private String imgUrl;
    private static final int PERMISSION_REQUEST_CODE = 10001;

    /**
     * Local path of the picked picture; when set while imgUrl is empty, submit uploads it first.
     */
    private String imgPath;

    @OnClick({R.id.ic_feedback_back,R.id.iv_feedback_img,R.id.tv_feedback_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_feedback_back:
                this.finish();
                break;
            case R.id.iv_feedback_img:
//                选择图片
                if (PermissionUtils.checkPermissionImage(this, PERMISSION_REQUEST_CODE)) {
                    Intent imageIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(imageIntent, IMAGE_REQUEST_CODE);
                }
                break;
            case R.id.tv_feedback_upload:
//              上传
                if (TextUtils.isEmpty(feedbackTxtEdit.getText().toString())){
                    UIUtils.showToastLong("请输入您要反馈的内容");
                }else if (!TextUtils.isEmpty(imgUrl)){
                    mPresenter.feedback(feedbackTxtEdit.getText().toString(),feedbackPhoneEdit.getText().toString(),imgUrl);
                }else if (!TextUtils.isEmpty(imgPath)){
                    // Stays disabled until updateFileFail or feedbackFail enables it again, so
                    // repeated taps cannot start another upload.
                    feedbackBtn.setClickable(false);
                    mPresenter.updateImageFile(imgPath);
                }else{
                    mPresenter.feedback(feedbackTxtEdit.getText().toString(),feedbackPhoneEdit.getText().toString(),null);
                }
                break;
        }
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this,0xfff7f7f7);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous picture and URL unchanged.
        if (requestCode == IMAGE_REQUEST_CODE && RESULT_OK == resultCode) {
            GlideUtils.load(mContext,data.getData().toString(),ivFeedbackImg);
            imgPath = PhoneUtils.getFilePathFromUri(this,data.getData());
            // Cleared so the new picture is uploaded on the next submit instead of the old URL
            // being reused.
            imgUrl = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllPermissionSuccess = true;
            for (int result : grantResults) {
                // Any result other than PackageManager.PERMISSION_GRANTED (0) counts as denied; an
                // empty grantResults array counts as granted.
                if (result != 0) {
                    isAllPermissionSuccess = false;
                    break;
                }
            }
            /*
             * 如果授权成功，跳转界面
             */
            if (isAllPermissionSuccess){
                Intent imageIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(imageIntent, IMAGE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void updateFileSuccess(String url) {
            // Stored so a retry after feedbackFail sends this URL without uploading again.
            imgUrl = url;
            mPresenter.feedback(feedbackTxtEdit.getText().toString(),feedbackPhoneEdit.getText().toString(),imgUrl);
    }

    @Override
    public void updateFileFail() {
        feedbackBtn.setClickable(true);
        UIUtils.showToast("提交照片失败，请重试");
    }

    @Override
    public void feedbackSuccess() {
        UIUtils.showToastLong("提交成功，感谢您的关注");
        // Closes the screen only after the server accepted the feedback.
        this.finish();
    }

    @Override
    public void feedbackFail() {
        feedbackBtn.setClickable(true);
        UIUtils.showToast("提交失败，请重试");
    }
}
