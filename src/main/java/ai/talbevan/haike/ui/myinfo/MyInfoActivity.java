/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday, area, description,
 * email and avatar. initData asks the presenter for the profile. getMyInfoSuccess keeps the
 * fetched bean in authorInfoBean and a JSON-copied working bean in loginBean, fills the views, and
 * later edits are recorded in loginBean. Save and back compare the two beans as JSON to decide
 * whether anything changed. While the profile's audit status is "AUDIT-00", most edits are
 * refused. A new avatar goes from the gallery or camera through a crop activity to a presenter
 * upload, and the returned URL is stored in loginBean.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.event.RedRefreshEvent;
import ai.talbevan.haike.event.RefreshJMLoginEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.ui.changepwd.ChangePwdActivity;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.common.SelectorFragment;
import ai.talbevan.haike.ui.country.CountryActivity;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.splash.SplashActivity;
import ai.talbevan.haike.utils.ActivitiesManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.MediaUtils;
import ai.talbevan.haike.utils.PictureUtil;
import ai.talbevan.haike.utils.SdkVersionUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UserPersist;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.blankj.utilcode.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.rong.imkit.RongIM;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements MyInfoView {
    @BindView(R.id.iv_my_info_back)
    ImageView ivMyInfoBack;
    @BindView(R.id.tv_my_info_save)
    TextView tvMyInfoSave;
    @BindView(R.id.iv_my_info_avatar)
    ImageView avatarImg;
    @BindView(R.id.ll_my_info_change_pwd)
    LinearLayout llMyInfoChangePwd;
    @BindView(R.id.ll_my_info_sex)
    LinearLayout llMyInfoSex;
    @BindView(R.id.tv_my_info_sex)
    TextView sexTv;
    @BindView(R.id.ll_my_info_age)
    LinearLayout llMyInfoAge;
    @BindView(R.id.tv_my_info_age)
    TextView ageTv;
    @BindView(R.id.ll_my_info_area)
    LinearLayout llMyInfoArea;
    @BindView(R.id.tv_my_info_area)
    TextView areaTv;
    @BindView(R.id.ed_my_info_des)
    EditText desEdit;
    @BindView(R.id.ed_my_info_mail)
    EditText mailEdit;
    @BindView(R.id.tv_my_info_logout)
    TextView tvMyInfoLogout;

    @BindView(R.id.iv_my_info_type)
    ImageView ivMyInfoType;
    @BindView(R.id.ed_my_info_name)
    EditText nameEdit;

    /**
     * Request code for CountryActivity. Its result is handled whenever a result intent comes back,
     * and it fills the area text and loginBean's address.
     */
    private static final int REQUEST_COUNTRY = 0;

    /**
     * Set in initView to a timestamped temp JPEG under filePath. Below Android 11, startPhotoZoom
     * replaces it with the crop file's URI.
     */
    private Uri imageUri;
    private String filePath;

    /**
     * True while the fetched profile's audit status is "AUDIT-00". Most click handlers check it
     * before allowing an edit.
     */
    private boolean isAudit;

    /**
     * authorInfoBean is the profile as fetched and is not edited here. loginBean is a separate
     * copy that the watchers, selectors and pickers change and that save sends.
     */
    private LoginBean authorInfoBean, loginBean;

    /**
     * Request codes for onRequestPermissionsResult and onActivityResult. The camera, gallery and
     * crop steps chain through them in the order capture or pick, then crop.
     */
    public static final int REQUEST_CAMERA = 2101;
    public static final int PICK_IMAGE_REQUEST_CODE = 2102;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2103;
    public static final int CROP_IMAGE_REQUEST_CODE = 2104;
    /**
     * Output URI given to the camera app. It is later used as the crop source when the capture
     * result arrives.
     */
    private Uri fileUri;
    private File mOnputFile;
    /**
     * First set by takePhoto, then replaced by startPhotoZoom. Below Android 11 the crop writes
     * into it and the upload reads it.
     */
    private File imageCropFile;

    public static final String TAG = "MyInfoActivity";

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On Q and later the base is the public Pictures directory, otherwise the app's external
        // cache directory. The package name is appended with no separator, so "/x/Pictures"
        // becomes "/x/Picturesai.talbevan.haike".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + getPackageName();
        } else {
            filePath = getExternalCacheDir() + getPackageName();
        }
        // The name uses the current time in milliseconds, e.g. "1700000000000temp.jpeg", so each
        // launch gets a different name.
        imageUri = Uri.fromFile(new File(filePath, System.currentTimeMillis() + "temp" + ".jpeg"));
    }

    @Override
    protected void setListener() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the profile has loaded there is no working bean, so text changes are
                // dropped.
                if (loginBean == null) return;
                // The toast appears on every change that leaves fewer than 2 characters, but the
                // short value is still stored. Save checks the length again and refuses it.
                if (nameEdit.getText().toString().trim().length() < 2)
                    UIUtils.showToast("昵称最少2个字");
                loginBean.setMediaName(nameEdit.getText().toString().trim());
            }
        });
        desEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed description, so leading and trailing spaces never reach the
                // saved profile.
                if (loginBean == null) return;
                loginBean.setAboutAuthor(desEdit.getText().toString().trim());
            }
        });
        mailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Email is stored trimmed, the same as the other text fields.
                if (loginBean == null) return;
                loginBean.setEmail(mailEdit.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // The loading indicator is dismissed by getMyInfoSuccess or getMyInfoFail, whichever the
        // presenter calls.
        showLoading();
        mPresenter.getMyInfo();
    }

    /**
     * One handler serves every clickable view. Clicks on the edit texts only make the cursor
     * visible, because text changes reach loginBean through the watchers.
     */
    @OnClick({R.id.iv_my_info_back, R.id.tv_my_info_name, R.id.tv_my_info_save, R.id.iv_my_info_avatar, R.id.iv_my_info_type, R.id.ll_my_info_change_pwd, R.id.ll_my_info_sex, R.id.ll_my_info_age, R.id.ll_my_info_area, R.id.ed_my_info_des, R.id.tv_my_info_des, R.id.tv_my_info_logout, R.id.ed_my_info_name, R.id.ed_my_info_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_my_info_name:
                // Each edit path is blocked while the profile waits for audit; the user gets a
                // toast and nothing else happens.
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                nameEdit.setCursorVisible(true);
                break;
            case R.id.ed_my_info_mail:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                mailEdit.setCursorVisible(true);
                break;
            case R.id.ed_my_info_des:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                desEdit.setCursorVisible(true);
                break;
            case R.id.tv_my_info_logout:
                showLogout();
                break;
            case R.id.iv_my_info_back:
                onBackPressed();
                break;
            case R.id.iv_my_info_avatar:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                // Avatar changes need both the loaded bean and image permission. If
                // checkPermission returns false, no selector is shown.
                if (loginBean == null) return;
                if (!checkPermission()) return;

                // The first option picks from the gallery under PICK_IMAGE_REQUEST_CODE. The
                // second goes through the camera permission check and then takePhoto.
                SelectorFragment.newInstance("本机相册", "拍照", () -> {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
                }, () -> checkPhotoPermission()).show(getSupportFragmentManager(), "selector_sex");
                break;
            case R.id.ll_my_info_change_pwd:
                // The password is changed by phone number from the fetched profile. An account
                // with an empty phone only gets a toast pointing to the third-party login
                // platform.
                if (authorInfoBean == null) return;
                if (TextUtils.isEmpty(authorInfoBean.getPhone())) {
                    UIUtils.showToast("请到第三方登录平台修改密码");
                    return;
                }
                Intent intent = new Intent(MyInfoActivity.this, ChangePwdActivity.class);
                intent.putExtra("phone", authorInfoBean.getPhone());
                goActivity(intent);
                break;
            case R.id.ll_my_info_sex:
                if (loginBean == null) return;
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                // Only "m" and "f" can be chosen here. A loaded "n" stays in loginBean unless the
                // user picks one of these two.
                SelectorFragment.newInstance("男", "女", new SelectorFragment.Selector1Listener() {
                            @Override
                            public void selector1() {
                                sexTv.setText("男");
                                loginBean.setGender("m");
                            }
                        },
                        new SelectorFragment.Selector2Listener() {
                            @Override
                            public void selector2() {
                                sexTv.setText("女");
                                loginBean.setGender("f");
                            }
                        }).show(getSupportFragmentManager(), "selector_sex");
                break;
            case R.id.ll_my_info_age:
                // Age and area return silently during audit, without the toast the other fields
                // show.
                if (isAudit) {
                    return;
                }
                if (loginBean == null) return;
                showAge();
                break;
            case R.id.ll_my_info_area:
                if (isAudit) {
                    return;
                }
                if (loginBean == null) return;
                // The extras set CountryActivity's mode: not coming from recommend, and picking a
                // location. The choice returns under REQUEST_COUNTRY.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_recommend", false);

                bundle.putBoolean("is_location", true);

                Intent intent1 = new Intent(this, CountryActivity.class);
                intent1.putExtras(bundle);
                startActivityForResult(intent1, REQUEST_COUNTRY);
                break;
            case R.id.tv_my_info_des:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                // Tapping the label focuses the description field, moves the caret to the end and
                // opens the keyboard. It mirrors the nickname label below.
                desEdit.requestFocus();
                desEdit.findFocus();
                desEdit.setSelection(desEdit.getText().length());
                desEdit.setCursorVisible(true);
                UIUtils.showKeyboard(desEdit);
                break;
            case R.id.tv_my_info_name:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                nameEdit.requestFocus();
                nameEdit.findFocus();
                nameEdit.setSelection(nameEdit.getText().length());
                nameEdit.setCursorVisible(true);
                UIUtils.showKeyboard(nameEdit);
                break;
            case R.id.tv_my_info_save:
                if (isAudit) {
                    ToastUtil.showShort("资料待审核，无法更改");
                    return;
                }
                // If the working bean serializes to the same JSON as the fetched one, nothing
                // changed, so the screen closes without a request.
                if (GsonUtils.parseString(authorInfoBean).equals(GsonUtils.parseString(loginBean))) {
                    finish();
                    return;
                }
                // The length is measured after trimming, so " a " counts as 1 character and is
                // rejected.
                if (nameEdit.getText().toString().trim().length() < 2) {
                    UIUtils.showToast("昵称最少2个字");
                    return;
                }
                // The result comes back through updateInfoSuccess or updateInfoFail.
                mPresenter.updateMyInfo(loginBean);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Before the profile has loaded, back closes at once. After it has loaded, unsaved changes
        // bring up a confirmation dialog, and only its right button finishes.
        if (authorInfoBean != null) {
            if (GsonUtils.parseString(authorInfoBean).equals(GsonUtils.parseString(loginBean))) {
                finish();
            } else
                SelectDialog.newInstance("确定要放弃更新资料么？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
                    @Override
                    public void rightClick() {
                        finish();
                    }
                }).show(getSupportFragmentManager(), "search_follow");
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs for every permission result, whatever the request code.
        PermissonDialog.releaseInstance();

        if (requestCode == REQUEST_CAMERA) {
            // Any denied entry turns the result into a failure toast. An empty grantResults array
            // leaves isAllGranted true, so takePhoto runs.
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                takePhoto();
            } else {// 没有权限
                ToastUtil.showToast(this, "获取权限失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result with a non-null intent carrying a "data" thumbnail is shown locally
        // first. Whether the intent is null or not, the photo written to fileUri through
        // EXTRA_OUTPUT is then cropped.
        if (CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    WeakReference<Bitmap> bitmap;
                    if (data.hasExtra("data")) {
                        bitmap = new WeakReference<Bitmap>((Bitmap) data.getParcelableExtra("data"));
                        // The thumbnail is compressed and shown only as a preview. The avatar is
                        // uploaded later, from the cropped file.
                        WeakReference<Bitmap> weakReference = new WeakReference<Bitmap>(PictureUtil.simpleCompress2(bitmap.get()));
                        avatarImg.setImageBitmap(weakReference.get());
                    }
                    cropImage(fileUri);
                } else {
                    cropImage(fileUri);
                }
            }
        } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                // A gallery pick goes straight to cropping with the URI the picker returned.
                cropImage(data.getData());
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                // On Android 11 and later the crop writes to PictureUtil.uri, and that URI is
                // resolved to a file before the upload. Earlier versions wrote into imageCropFile
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android 11
                    if (PictureUtil.uri != null) {
                        File mCropFile = PictureUtil.getCropFile(this, PictureUtil.uri);
                        updatePicture(mCropFile);
                    }
                } else {
                    if (imageCropFile != null) {
                        updatePicture(imageCropFile);
                    }
                }
            }
        } else if (requestCode == REQUEST_COUNTRY) {
            if (null != data) {
                // Every missing or empty extra becomes "", so the concatenations below never
                // contain "null".
                String countryName = TextUtils.isEmpty(data.getStringExtra("countryName")) ? "" : data.getStringExtra("countryName");//国家
                String countryId = TextUtils.isEmpty(data.getStringExtra("countryId")) ? "" : data.getStringExtra("countryId");
                String cityName = TextUtils.isEmpty(data.getStringExtra("cityName")) ? "" : data.getStringExtra("cityName");
                String cityId = TextUtils.isEmpty(data.getStringExtra("cityId")) ? "" : data.getStringExtra("cityId");
                String provinceName = TextUtils.isEmpty(data.getStringExtra("provinceName")) ? "" : data.getStringExtra("provinceName");
                String provinceId = TextUtils.isEmpty(data.getStringExtra("provinceId")) ? "" : data.getStringExtra("provinceId");
                // The label always joins three parts with spaces, so an empty country gives a
                // leading space.
                areaTv.setText(countryName + " " + provinceName + " " + cityName);
                // The stored address has three forms. With no country it is "province city". With
                // a country only it is just the country, e.g. "A". Otherwise it is all three, e.g.
                // "A B C".
                if (TextUtils.isEmpty(countryName)) {
                    loginBean.setAddress(StrUtils.setStrText(provinceName) + " " + StrUtils.setStrText(cityName));
                } else {
                    if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
                        loginBean.setAddress(countryName);
                    } else
                        loginBean.setAddress(countryName + " " + StrUtils.setStrText(provinceName) + " " + StrUtils.setStrText(cityName));
                }

            }
        }
    }

    public void checkPhotoPermission() {
        // If the camera permission is already held, the photo is taken at once. Otherwise the
        // grant outcome arrives in onRequestPermissionsResult under REQUEST_CAMERA, which calls
        // takePhoto on success.
        if (PermissionUtils.checkPermissionCamera(this, REQUEST_CAMERA)) {
            takePhoto();
        }
    }

    private boolean checkPermission() {
        // Before Marshmallow, permissions are granted at install time, so there is nothing to
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.checkPermissionImage(this, 0X0012F);
        }

        return true;
    }

    //拍照
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is launched only if a target file can be created. A null file means the tap
        // does nothing.
        imageCropFile = PictureUtil.createImageFile(this, false);
        if (imageCropFile != null) {
            // Lets the camera app use the URI passed in EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On Q and later the camera writes to a new MediaStore image entry. Earlier versions
            // get a URI for imageCropFile from parUri.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                fileUri = MediaUtils.createImageUri(this, "", "image/png");
            } else {
                fileUri = parUri(imageCropFile);
            }
            // With EXTRA_OUTPUT the full-size photo is written to fileUri, which onActivityResult
            // then passes to the crop.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * 兼容7.0
     *
     * @param originPic
     * @return
     */
    private Uri parUri(File originPic) {
        Uri transImageUri;
        // A FileProvider URI only resolves if this authority matches the provider declared in the
        // app manifest.
        String authority = getPackageName() + ".fileprovider";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            transImageUri = FileProvider.getUriForFile(this, authority, originPic);
        } else {
            transImageUri = Uri.fromFile(originPic);
        }
        return transImageUri;
    }


    /**
     * Create a File for saving an image or video
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = null;
        try {
            mediaStorageDir = new File(filePath);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (mediaStorageDir == null) {
            return null;
        }
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    private void cropImage(Uri sourcePath) {
        startPhotoZoom(sourcePath);
    }


    public void startPhotoZoom(Uri uri) {
        // Every crop gets a new target file. If one cannot be created, no crop activity starts and
        // the avatar stays unchanged.
        imageCropFile = PictureUtil.createImageFile(this, true);

        if (null == imageCropFile) {
            return;
        }

        // Uses the system crop action with its string extras, asking for a square 320 by 320 JPEG,
        // scaled up if the source is smaller.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 320);
        intent.putExtra("aspectY", 320);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.setDataAndType(uri, "image/*");
        // The output target has to match what onActivityResult reads for the same version:
        // PictureUtil.uri from Android 11, imageCropFile through imageUri before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android 11
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureUtil.uri);
        } else {
            imageUri = Uri.fromFile(imageCropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
    }

    private void updatePicture(File mCropFile) {
        // The presenter uploads the file and answers through updateFileSuccess or updateFileFail.
        mPresenter.updateAvatarFile(mCropFile);
    }


    private void showLogout() {
        // Local logout runs only after the user confirms in the dialog.
        SelectDialog.newInstance("确认退出登录？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
            @Override
            public void rightClick() {
                // Clears the session tokens, the user info and the IM token before the event
                // posts, so other screens see a logged-out state when they refresh.
                MyInfoManager.setNowToken(null);
                MyInfoManager.setUserInfo(null);
                UserPersist.saveIMToken("");

                MyInfoManager.setUgcToken(null);
                MyInfoManager.setUgcLoginInfo(null);

                finish();

                MyInfoManager.setMyInfo(null);

                // These events reset login info, the three red-dot counters and the JM login state
                // in their subscribers.
                EventBus.getDefault().post(new RefreshLoginInfoEvent(null));
                EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, false));
                EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false));
                EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false));
                EventBus.getDefault().post(new RefreshJMLoginEvent(0L));
                // Every activity is closed and the app restarts at the splash screen. The
                // analytics logout follows.
                ActivitiesManager.finishAllActivity();
                startActivity(new Intent(mContext, SplashActivity.class));
                SensorsDataAPI.sharedInstance().logout();
            }
        }).show(getSupportFragmentManager(), "search_follow");
    }

    @Override
    public void getMyInfoSuccess(BaseResponse<LoginBean> bean) {
        dismissLoading();
        // The fetched bean is kept unchanged as the baseline that save and back compare against.
        authorInfoBean = bean.getData();
        // The audit icon and the edit lock follow the status. Any value other than "AUDIT-00",
        // including null, unlocks editing.
        if (authorInfoBean.getAuditStatus() != null && authorInfoBean.getAuditStatus().equals("AUDIT-00")) {
            isAudit = true;
            ivMyInfoType.setVisibility(View.VISIBLE);
        } else {
            ivMyInfoType.setVisibility(View.GONE);
            isAudit = false;
        }
        // Serializing and parsing again gives loginBean its own object, so edits to it leave
        // authorInfoBean as the baseline.
        loginBean = GsonUtils.parse(GsonUtils.parseString(bean.getData()), LoginBean.class);
        GlideUtils.loadRound(mContext, authorInfoBean.getIcon(), avatarImg);

        nameEdit.setText(authorInfoBean.getMediaName());
        // Maps gender codes to labels: "n" unknown, "m" male, "f" female. An empty or other code
        // shows blank.
        if (TextUtils.isEmpty(authorInfoBean.getGender())) {
            sexTv.setText("");
        } else if (authorInfoBean.getGender().equals("n")) {
            sexTv.setText("未知");
        } else if (authorInfoBean.getGender().equals("m")) {
            sexTv.setText("男");
        } else if (authorInfoBean.getGender().equals("f")) {
            sexTv.setText("女");
        } else {
            sexTv.setText("");
        }
        // A missing or non-positive birthday leaves the age text unchanged.
        if (authorInfoBean.getBirthday() != null && authorInfoBean.getBirthday() > 0) {
            ageTv.setText(UIUtils.getBirthTimeStr(authorInfoBean.getBirthday()));
        }
        desEdit.setText(authorInfoBean.getAboutAuthor());
        String address = authorInfoBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            // Only the displayed text changes: "A B C" becomes "A | B | C". Text that already
            // contains " | " is left as it is.
            if (address.contains(" ") && !address.contains(" | ")) {
                address = address.replace(" ", " | ");
            }
        }
        areaTv.setText(address);
        mailEdit.setText(authorInfoBean.getEmail());
        // The watchers fired by the setText calls above wrote trimmed or empty values, so the
        // copy is taken again to match the fetched profile.
        loginBean = GsonUtils.parse(GsonUtils.parseString(bean.getData()), LoginBean.class);
    }

    @Override
    public void getMyInfoFail() {
        dismissLoading();
    }

    @Override
    public void updateFileSuccess(List<String> urlList) {
        // The first returned URL becomes the new icon. This makes loginBean differ from the
        // baseline, so save will send it.
        loginBean.setIcon(urlList.get(0));
        GlideUtils.loadRound(mContext, urlList.get(0), avatarImg);
    }

    @Override
    public void updateFileFail() {
        UIUtils.showToast("头像上传失败");
    }

    @Override
    public void updateInfoSuccess() {
        // Posted sticky, so subscribers that register after this screen closes still receive the
        // refreshed login.
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(LoginManager.getLogin()));
        UIUtils.showToastLong("提交成功请等待审核");
        finish();
    }

    @Override
    public void updateInfoFail(String msg) {
        UIUtils.showToast(msg);
    }


    private void showAge() {
        // A birthday string with exactly three dash-separated parts seeds the picker. For example
        // "1990-5-20" gives 1990, 5 and 20. Anything else falls back to 1995-1-1.
        String str = UIUtils.getBirthTimeStr(loginBean.getBirthday());
        int year, month, day;
        if (!TextUtils.isEmpty(str) && str.contains("-")) {
            String[] strings = str.split("-");
            if (strings.length == 3) {
                year = Integer.valueOf(strings[0]);
                month = Integer.valueOf(strings[1]);
                day = Integer.valueOf(strings[2]);
            } else {
                year = 1995;
                month = 1;
                day = 1;
            }

        } else {
            year = 1995;
            month = 1;
            day = 1;
        }

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so one is added back. Picking May 20, 1990 builds
                // "1990-5-20".
                loginBean.setBirthday(UIUtils.getBirthTimeLong(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                ageTv.setText(UIUtils.getBirthTimeStr(loginBean.getBirthday()));
            }
        }, year, month - 1, day).show();
    }

    /**
     * Called by the presenter after a server logout. It also logs out of RongIM and ends on
     * MainActivity instead of the splash screen.
     */
    @Override
    public void logoutSuccess() {
        MyInfoManager.setUserInfo(null);
        RongIM.getInstance().logout();

        MyInfoManager.setMyInfo(null);
        EventBus.getDefault().post(new RefreshLoginInfoEvent(null));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, false));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false));
        EventBus.getDefault().post(new RefreshJMLoginEvent(0L));
        SensorsDataAPI.sharedInstance().logout();

        ActivitiesManager.finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }
}
