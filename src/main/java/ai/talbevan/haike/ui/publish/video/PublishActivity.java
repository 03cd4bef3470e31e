/*
 * Collects a title, description, label, optional circle and location for a recorded or re-edited
 * video, uploads the cover and then the video through the Aliyun VOD compose client, and then
 * sends a publish or draft request through the presenter. For a new video the chain runs: click
 * handler, optional putImage, getPublishSig, image auth, image upload, createObjectPath and video
 * auth, video upload, uploadSucceess, then publishMyVideo. In re-edit mode the remote video is
 * first downloaded on a worker thread that reports to the Handler. Publishing then skips the
 * upload unless a new cover was cropped. publishStatus decides whether the request is a publish or
 * a draft save, and how success and failure are reported.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseCircleBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.ImageAuthInfo;
import ai.talbevan.haike.bean.PublishLabelbean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.bean.TagTopicVideo;
import ai.talbevan.haike.bean.VideoInfoBean;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.TopicPublishEvent;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.publish.address.PoiSearchActivity;
import ai.talbevan.haike.ui.publish.video.inteface.ICircleLisnter;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.PictureUtil;
import ai.talbevan.haike.utils.StatusBarUtil;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.widget.RoundAngleImageView;
import ai.talbevan.haike.widget.dialog.AttentionBottomSheetDialog;
import ai.talbevan.haike.widget.dialog.BaseBottomSheetDialog;
import ai.talbevan.haike.widget.dialog.CircleBottomSheetDialog;
import ai.talbevan.haike.widget.dialog.HuatiBottomSheetDialog;
import ai.talbevan.haike.widget.edit.MyItemDecoration;
import ai.talbevan.haike.widget.edit.bean.TagUser;
import ai.talbevan.haike.widget.switchbutton.SwitchView;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.UriUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.blankj.utilcode.util.CloseUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.utils.HttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishView {

    public static final String TAG = "PublishActivity";
    /**
     * Request code passed to the location permission check and to the POI search screen. It has
     * the same value as PERMISSION_REQUEST_CODE, so a permission result requested with it lands in
     * the PERMISSION_REQUEST_CODE case of onRequestPermissionsResult.
     */
    public static final int SEARCH_POI = 1001;
    public static final int CIRCLE_CODE = 1003;
    /**
     * 剪切封面图片的requestcode
     */
    public static final int CROP_IMAGE_REQUEST_CODE     = 2111;

    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Request code checked in onActivityResult. A RESULT_OK return with it runs the location
     * permission check again through startLocation.
     */
    private static final int SETTING_CODE = 1002;
    @BindView(R.id.tv_publish_circle)
    TextView circleText;
    @BindView(R.id.my_circle)
    RecyclerView myCircle;
    @BindView(R.id.tv_publish_publish)
    TextView       publish;
    @BindView(R.id.et_publish_title)
    EditText titleEdit;
    @BindView(R.id.iv_poster)
    RoundAngleImageView    ivPoster;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_publish_huati)
    TextView tvPublishHuati;
    @BindView(R.id.touch_outside)
    View touch_outside;
    @BindView(R.id.et_publish_des)
    EditText etPublishDes;
    @BindView(R.id.address_switch)
    SwitchView addressSwitch;
    /**
     * Progress bar inside the download dialog. It is assigned in showDownloadDialog before the
     * download thread starts, so DOWNLOADING messages find it set.
     */
    private ProgressBar mprogress;
    /**
     * Target file of the re-edit download. The worker thread assigns it, and the Handler reads it
     * when DOWNLOADED arrives.
     */
    private File    videoFiles;
    /**
     * True when an already published video is being edited. In that mode publishToALI publishes
     * directly with no upload. Cropping a new cover resets it to false, so the full upload chain
     * runs instead.
     */
    private boolean isReedit;
    /**
     * Id of the re-edited video, read from the intent and sent back in MyVideoRefreshEvent.
     */
    private long        id;
    /**
     * Intent duration divided by 1000 with integer division, so 15500 becomes 15; it is sent as
     * materialSize.
     */
    private long            mVideoDuration;
    private int             mVideoHeight;
    private int             mVideoWidth;
    /**
     * Source type from the intent, default 4. Only type 4 makes deleteVideoFile remove the file at
     * mVideoPath.
     */
    private int             mVideoSource;
    /**
     * Assigned only from the intent in re-edit mode. For a new video it stays null, so the upload
     * callback names the video after the image id.
     */
    private String          title;
    private String          describe;
    private String          mVideoPath;
    private String          mCoverImagePath;
    /**
     * Keeps the path passed in the intent even after a finished download points mVideoPath at a
     * local copy. This lets publishMyVideo still send the remote URL as materialUrl.
     */
    private String          mFronReeditPath;
    public static final String OLD_LABEL_LIST = "old_label_list";
    /**
     * Selected label. Publishing is refused while it is null; a draft save does not check it.
     */
    private PublishLabelbean huatiBean;
    /**
     * Cover URLs returned by putImage through getImgSucc. When set, publishMyVideo appends the
     * uploaded image path and sends the list as coverUrlList.
     */
    private List<String> coverList;

    private HuatiBottomSheetDialog     huatiBottomSheetDialog;
    private AttentionBottomSheetDialog attentionBottomSheetDialog;
    private AlertDialog      alertDialog2;
    /**
     * Directory for the re-edit download, taken from PictureUtil in setData.
     */
    private String           savePath;
    /**
     * Download percentage. The worker thread writes it and the DOWNLOADING case reads it on the
     * main thread.
     */
    private int              progress;
    private CircleBottomSheetDialog circleBottomSheetDialog;
    private static final int DOWNLOADING     = 1;
    private static final int DOWNLOADED      = 2;
    private static final int DOWNLOAD_FAILED = 3;
    /**
     * Created during activity construction, so it is bound to the main thread's looper; the
     * download worker posts here so that view changes happen on that thread. DOWNLOADED and
     * DOWNLOAD_FAILED both close the dialog. The UPLOAD_* cases expect an Integer percentage or a
     * String error code in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    //显示下载进度
                    mprogress.setProgress(progress);
                    break;
                case DOWNLOADED:
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                    //视频下载完成
                    if (!videoFiles.exists()) {
                        return;
                    }
                    mVideoPath = videoFiles.getPath();
                    break;
                case DOWNLOAD_FAILED:
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                    Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                    break;
                case UPLOAD_SUCCESS:
                    publishMyVideo();
                    break;
                case UPLOADING: {
                    // The cast requires an Integer in msg.obj; any other type throws here.
                    int progress = (Integer) msg.obj;
                    mProgressText.setText("正在上传 " + progress + "%");
                    break;
                }
                case UPLOAD_FAILED: {
                    String code = (String) msg.obj;
                    dismissLoading();
                    mProgressText.setText("上传失败:" + code);
                    // The failure text stays visible for two seconds before the progress row is
                    // hidden.
                    mProgressText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mProgressText.setVisibility(View.GONE);
                            lins_progress.setVisibility(View.GONE);
                        }
                    }, 2000);
                    break;
                }
            }
        }
    };
    /**
     * Circle chosen for the post, or null. Tapping the selected item again clears it.
     */
    private CircleBean             cirCBean;
    /**
     * Circles shown in the horizontal list: at most five hot circles, plus any circle addCircle
     * inserts in front when it is not already among them.
     */
    private List<CircleBean>       circleBeans;
    private PublishCircleAdapter   publishCircleAdapter;
    /**
     * Obtained from ComposeFactory and initialized in getPre; released and nulled in onDestroy.
     */
    private AliyunVodCompose       mComposeClient;
    /**
     * Auth returned for the cover upload. Its image id becomes the video title when no title was
     * set.
     */
    private ImageAuthInfo imageAuthInfo;
    /**
     * Auth returned for the video upload. Its video id is needed to renew expired tokens, and it
     * replaces materialCode.
     */
    private ImageAuthInfo videoAuthInfo;
    /**
     * Set once an upload call returns a non-negative result. From then on, onStart resumes the
     * upload and onStop pauses it.
     */
    private boolean mIsUpload;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.lins_progress)
    LinearLayout lins_progress;
    private static final int UPLOAD_SUCCESS = 101; // 上传成功
    private static final int UPLOADING      = 102; // 正在上传
    private static final int UPLOAD_FAILED  = 103; // 上传失败
    /**
     * Random object names and full paths built by createObjectPath just before the video auth
     * request. objectVideoPath becomes materialUrl, and objectImagePath is added to the cover
     * list.
     */
    private           String objectVideoName;
    private           String objectImageName;
    private           String objectVideoPath;
    private           String objectImagePath;
    /**
     * Both are read from the intent. materialCode is then overwritten by createObjectPath and
     * again by the video id from the video auth.
     */
    private           String contentCode;
    private           String materialCode;
    /**
     * File sizes in bytes, read in getPre for a new video only; they merge the two upload phases
     * into one percentage. They stay 0 in re-edit mode.
     */
    private long        videoSize;
    private long        imageSize;
    private boolean isOpen     = false;//开启位置信息的开关

    /**
     * One callback serves both the image and the video upload. The compose client's state at
     * callback time tells which phase is reporting.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            // The body touches views and the presenter, so it is moved onto the UI thread.
            PublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the cover upload just finished, the second phase starts: object names are
                    // created and video auth is requested, which continues in
                    // getVideoAuthInfoSucc. In any other state the video upload has finished, so
                    // uploadSucceess publishes.
                    if (mComposeClient != null && mComposeClient.getState()
                            == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        if (mVideoPath != null) {
                            createObjectPath();
                            // For a new video, title is null, so the video is named after the
                            // cover's image id. It falls back to the placeholder text when
                            // imageAuthInfo is null.
                            if (!StrUtils.isNotNull(title)) {
                                mPresenter.getVideoAuthInfo(imageAuthInfo == null ? "草稿" : StrUtils.setString(imageAuthInfo.getImageId()), objectVideoName, objectVideoPath, objectImagePath);
                            } else {
                                mPresenter.getVideoAuthInfo(title, objectVideoName, objectVideoPath, objectImagePath);
                            }
                        }
                    } else {
                        uploadSucceess();
                    }

                }
            });
        }

        @Override
        public void onUploadFailed(String code, String message) {
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            PublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the Handler's UPLOAD_FAILED case, no error code is shown; the row is
                    // hidden after two seconds.
                    dismissLoading();
                    mProgressText.setText("上传失败");
                    mProgressText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressText.setVisibility(View.GONE);
                            lins_progress.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            });
        }

        @Override
        public void onUploadProgress(final long uploadedSize, final long totalSize) {
            PublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The client is null once onDestroy has run, so late callbacks do nothing.
                    if (mComposeClient == null) {
                        return;
                    }
                    int progress = 0;
                    if (mComposeClient.getState()
                            == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        // 图片上传进度
                        progress = (int) (uploadedSize * 100 / (totalSize + videoSize));
                    } else {
                        if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                            // 视频上传进度
                            progress = (int) ((uploadedSize + imageSize)* 100 / (totalSize + imageSize));
                        }
                    }
                    mProgressText.setText("正在上传 " + progress + "%");
                }
            });
        }

        @Override
        public void onUploadTokenExpired() {
            // Nothing is renewed after the client has been released.
            if (mComposeClient == null) {
                return;
            }
            if (mComposeClient.getState()
                    == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) { // 上传图片过程过期
                // During the image phase, a new image auth is requested with the known video id.
                // getImageAuthInfoSucc then starts uploadImageWithVod again.
                if (videoAuthInfo != null && videoAuthInfo.getVideoId() != null) {
                    mPresenter.getImageAuthInfo(StrUtils.setString(title), StrUtils.getFileSuffix(mCoverImagePath), videoAuthInfo.getVideoId());
                }
            } else {
                if (mComposeClient.getState()
                        == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) { // 上传视频过程过期
                    if (videoAuthInfo != null && videoAuthInfo.getVideoId() != null) {
                        // getVideoAuthInfoSucc handles a refreshed auth with isRefreash true. It
                        // calls refreshWithUploadAuth on the running upload instead of starting a
                        // new one.
                        mPresenter.refreshVideoUpload(videoAuthInfo.getVideoId());
                    }
                }
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {
            // 上传重试
        }

        @Override
        public void onUploadRetryResume() {
            // 上传重试成功
        }
    };

    /**
     * Cover taps need a video path and both dimensions. Publish needs a non-empty title and a
     * label; save goes through saveVideo without those checks.
     */
    @OnClick({R.id.iv_poster, R.id.iv_publish_cancel, R.id.tv_publish_circle,
            R.id.tv_publish_save, R.id.tv_publish_publish, R.id.tv_publish_huati, R.id.tv_edit_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_poster:
            case R.id.tv_edit_poster:
                // A missing path or a zero width or height ignores the tap.
                if (mVideoPath == null || mVideoWidth == 0 || mVideoHeight == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, CoverEditActivity.class);
                intent.putExtra("vidseo_path", mVideoPath);
                intent.putExtra("width", mVideoWidth);
                intent.putExtra("height", mVideoHeight);
                intent.putExtra("type", mVideoSource);
                startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
                break;
            case R.id.iv_publish_cancel:
                showBack();
                break;
            case R.id.tv_publish_save:
                saveVideo();
                break;
            case R.id.tv_publish_publish://发布
                if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                    UIUtils.showToast("您还没有填写标题");
                    return;
                }
                if (huatiBean == null) {
                    UIUtils.showToast("您还没有选择标签");
                    return;
                }
                // Set before any asynchronous step, so the presenter callbacks report a publish
                // rather than a save.
                publishStatus = PUBLISH_STATE;
                showLoading("发布中……");
                mProgressText.setVisibility(View.VISIBLE);
                lins_progress.setVisibility(View.VISIBLE);
                // A local cover, one whose path has no "http", goes through putImage first and
                // continues in getImgSucc. A remote or null cover goes straight to getPublishSig.
                if (mCoverImagePath != null && !mCoverImagePath.contains("http")) {
                    mPresenter.putImage(mCoverImagePath);
                } else {
                    getPublishSig();
                }
                break;
            case R.id.tv_publish_huati:
                showHuatiDialog();
                break;
            case R.id.tv_publish_circle:
                showCircleDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Either PUBLISH_STATE or SAVE_STATE, and 0 until the first publish or save. It selects the
     * toast text in the failure callbacks, the branch taken in publishVideoSuccess, and the
     * auditStatus parameter.
     */
    private int publishStatus;
    private static final int PUBLISH_STATE = 1;
    private static final int SAVE_STATE = 3;

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // The spacer view takes the status bar height, so the content starts below the transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(this)));
        }
        getPre();
        initAdapter();
        setData();
    }

    /**
     * Defaults when extras are missing: type 4, width 360, height 640, duration 0. For a new video
     * the path must name a local file, because its length is read here to weight upload progress.
     */
    private void getPre() {
        mVideoSource = getIntent().getIntExtra("type", 4);
        mFronReeditPath = mVideoPath = getIntent().getStringExtra("path");
        mVideoWidth = getIntent().getIntExtra("width", 360);
        mVideoHeight = getIntent().getIntExtra("height", 640);
        contentCode = getIntent().getStringExtra("contentCode");
        materialCode = getIntent().getStringExtra("materialCode");
        mVideoDuration = getIntent().getLongExtra("duration", 0) / 1000;
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        // The client is created and initialized here, before any upload call can reach it.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        isReedit = getIntent().getBooleanExtra("isReedit", false);
        if (!isReedit) {
            videoSize = new File(mVideoPath).length();
            imageSize = mCoverImagePath != null ? new File(mCoverImagePath).length() : 0;
        }
    }

    /**
     * Horizontal circle list with 15 dp spacing. The listener compares beans by reference: tapping
     * the selected bean clears the selection to position -1, and tapping another bean selects it.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        publishCircleAdapter = new PublishCircleAdapter(this, true);
        myCircle.setAdapter(publishCircleAdapter);
        myCircle.setLayoutManager(linearLayoutManager);
        myCircle.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(this, 15)));
        publishCircleAdapter.setCircleLisner(new ICircleLisnter() {
            @Override
            public void getCircleBean(int position, CircleBean circleBean) {
                if (cirCBean == circleBean) {//点击同一个的时候取消选中
                    cirCBean = null;
                    publishCircleAdapter.setPosition(-1);
                } else {//更换圈子
                    cirCBean = circleBean;
                    publishCircleAdapter.setPosition(position);
                }
            }
        });
    }

    /**
     * In re-edit mode the title, description, first label and id come from the intent, and the
     * video download starts at once. The cover then loads from a URL through GlideUtils, or from a
     * local file with disk caching off so the file is read fresh.
     */
    private void setData() {
        if (isReedit) {
            title = getIntent().getStringExtra("title");
            titleEdit.setText(title);
            describe = getIntent().getStringExtra("describe");
            etPublishDes.setText(describe);
            String intent_str = getIntent().getStringExtra(OLD_LABEL_LIST);
            // Only the first parsed label is used. A null list, an empty list or a null first item
            // leaves no label.
            List<PublishLabelbean> publishLabelbeanList = (List<PublishLabelbean>) GsonUtils.parse(intent_str, new TypeToken<List<PublishLabelbean>>() {
            }.getType());
            if (publishLabelbeanList != null && publishLabelbeanList.size() > 0 && publishLabelbeanList.get(0) != null) {
                setLabel(publishLabelbeanList.get(0));
            }
            id = getIntent().getLongExtra("id", 0);
            savePath = PictureUtil.getPictureDir(this);
            showDownloadDialog();
        }
        JzvdStd.NORMAL_ORIENTATION = 1;
        if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) {
            if (mCoverImagePath.contains("http")) {
                GlideUtils.loadCover(mContext, mCoverImagePath, ivPoster, 0);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this)
                        .load(Uri.fromFile(new File(mCoverImagePath)))
                        .apply(options)
                        .into(ivPoster);
            }
        }
    }

    @Override
    public void loadHotCircleSuccess(List<CircleBean> list) {
        // A null or empty result leaves the circle list unchanged.
        if (list != null && list.size() > 0) {
            setCircleAdapter(list);
        }
    }

    @Override
    public void loadHotCircleFail() {

    }

    @Override
    protected void setListener() {
        // A tap checks location permission first. If it is granted, isOpen follows the switch; if
        // not, the switch is forced off. publishMyVideo reads isOpen before adding coordinates.
        addressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkPermissionLocation = PermissionUtils.checkPermissionLocation(PublishActivity.this, SEARCH_POI);
                //如果检查权限不够，那就清除关闭位置信息，不然开启位置信息检查
                if (checkPermissionLocation) {
                    isOpen = addressSwitch.isOpened();
                } else {
                    addressSwitch.setOpened(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //添加开关切换的事件
        addressSwitch.setOpened(false);
        isOpen = false;
        // Each toggle request is applied directly to the switch.
        addressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                switchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.toggleSwitch(false);
            }
        });
    }

    /**
     * Opens the POI search only when the permission check passes. It is called after returning
     * from the settings screen.
     */
    private void startLocation() {
        boolean has = PermissionUtils.checkPermissionLocation(PublishActivity.this, SEARCH_POI);
        if (has) {
            startLocation2();
        }
    }

    /**
     * Reads the location synchronously while the loading view shows, saves it through UserPersist,
     * then opens the POI search for a result with SEARCH_POI.
     */
    private void startLocation2() {
        showLoading();//显示加载
        Location locations = UNBDLocationUtil.getInstance().getLocations(this);
        Log.d("test","获取位置成功");
        UserPersist.saveTencentLocation(this, locations);
        dismissLoading();
        JumpUtils.turnToActForresult(this, PoiSearchActivity.class, SEARCH_POI);
    }

    @Override
    protected void initData() {
        // The hot circles arrive in loadHotCircleSuccess, which keeps at most five of them.
        mPresenter.hotCircle(1, 10);
    }

    /**
     * The compose client is released and nulled here. The upload callbacks check it for null
     * before using it.
     */
    @Override
    protected void onDestroy() {
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showBack();
    }

    /**
     * 刷新登录信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        mPresenter.getMyInfo();
    }

    @Override
    public void publishVideoSuccess() {
        dismissLoading();
        deleteVideoFile();
        if (publishStatus == SAVE_STATE) {
            //保存成功
            ActivitiesAdd.finishAllActivity();
            finish();
            return;
        }
        if (PublishManager.getLabel() == null) {
            SelectDialog.newInstance("发布成功\n请等待审核", "知道了", () -> {
                ActivitiesAdd.finishAllActivity();
                finish();
            }).show(getSupportFragmentManager(), "publish");
        } else {
            ActivitiesAdd.finishAllActivity();
            EventBus.getDefault().postSticky(new TopicPublishEvent(true));
            finish();
        }
    }

    @Override
    public void publishVideoFail() {
        dismissLoading();
        // A status of 0, neither publish nor save, shows no toast.
        if (publishStatus == PUBLISH_STATE) {
            UIUtils.showToast("发布失败请重试");
        } else if (publishStatus == SAVE_STATE) {
            UIUtils.showToast("保存失败请重试");
        }
    }

    @Override
    public void rePublishVideoSuccess() {
        // Posts the id, the status, and the title and description read from the intent in
        // MyVideoRefreshEvent, then closes the screen.
        dismissLoading();
        EventBus.getDefault().post(new MyVideoRefreshEvent(id, publishStatus, title, describe));
        finish();
    }

    @Override
    public void rePublishVideoFail() {
        dismissLoading();
        if (publishStatus == PUBLISH_STATE) {
            UIUtils.showToast("发布失败请重试");
        } else if (publishStatus == SAVE_STATE) {
            UIUtils.showToast("保存失败请重试");
        }
    }

    private void getPublishSig() {
        // Without user info, the loading view closes and the login screen opens. Nothing in this
        // class resumes the pending publish or save after login.
        if (MyInfoManager.getUserInfo() == null) {//未登录
            dismissLoading();
            goActivity(LoginActivity.class);
            return;
        }
        publishToALI();// 视频上传
    }

    @Override
    public void getImgSucc(List<String> list) {
        // The list is kept as returned, and publishMyVideo later appends objectImagePath to it.
        coverList = list;
        getPublishSig();
    }

    /**
     * Builds the request map: one material entry with size, duration and URL; the cover lists;
     * title, summary and fixed type codes; the label as an article or a category; an optional
     * circle; a draft status; and coordinates only when the switch is on. The presenter sends the
     * map.
     */
    private void publishMyVideo() {
        VideoInfoBean videoInfoBean = new VideoInfoBean();
        videoInfoBean.width = mVideoWidth;
        videoInfoBean.height = mVideoHeight;
        videoInfoBean.materialSize = mVideoDuration;
        videoInfoBean.materialType = "4";
        // A re-edit keeps its remote URL from mFronReeditPath. A new upload uses the object path
        // made by createObjectPath.
        if (mFronReeditPath != null && mFronReeditPath.contains("http")) {
            videoInfoBean.materialUrl = mFronReeditPath;
        } else {
            videoInfoBean.materialUrl = objectVideoPath;
        }
        videoInfoBean.materialCode = materialCode;
        List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
        videoInfoBeans.add(videoInfoBean);
        Map<String, Object> params = new HashMap<>();
        params.put("materialList", videoInfoBeans);
        // putImage results take precedence and go out as coverUrlList. Otherwise a remote cover
        // goes out as coverUrl, together with objectImagePath when that is set.
        if (coverList != null) {
            if (objectImagePath != null) {
                coverList.add(objectImagePath);
            }
            params.put("coverUrlList", coverList);
        } else {
            if (mCoverImagePath != null && mCoverImagePath.contains("http")) {
                List<String> objectImageUrls = new ArrayList<>();
                objectImageUrls.add(mCoverImagePath);
                if (objectImagePath != null) {
                    objectImageUrls.add(objectImagePath);
                }
                params.put("coverUrl", objectImageUrls);
            }
        }
        params.put("title", titleEdit.getText().toString().trim());
        params.put("summary", etPublishDes.getText().toString());
        params.put("contentType", "CT008");
        params.put("productCode", "PRD002");
        params.put("onePublish", "PRD002");
        params.put("releaseTime", System.currentTimeMillis());
        params.put("contentCode", contentCode);
        params.put("isPublish", false);
        List<CategoryListBean> lables = new ArrayList<>();
        List<TagTopicVideo> articleLables = new ArrayList<>();

        // A label held by PublishManager becomes an article entry with content type CT006. The
        // article list is put into params only inside the tag-008 branch below.
        if (PublishManager.getLabel() != null) {
            CategoryListBean label = PublishManager.getLabel();
            TagTopicVideo articleLable = new TagTopicVideo();
            articleLable.correlationCode = String.valueOf(label.getId());
            articleLable.contentType = "CT006";
            articleLable.title = String.valueOf(label.getName());
            articleLables.add(articleLable);
        }
        if (huatiBean != null) {
            // Tag type tag-008 is sent as an article link under articleList. Any other tag type is
            // sent as a category under categoryList, with the tag code as its id.
            if (huatiBean.getTagType() != null && StrUtils.setString(huatiBean.getTagType()).equals("tag-008")) {
                TagTopicVideo articleLable = new TagTopicVideo();
                articleLable.correlationCode = String.valueOf(huatiBean.getTagCode());
                articleLable.contentType = "CT006";
                articleLable.title = String.valueOf(huatiBean.getTagName());
                articleLables.add(articleLable);
                params.put("articleList", articleLables);
            } else {
                CategoryListBean lable = new CategoryListBean();
                lable.setId(huatiBean.getTagCode());
                lable.setName(huatiBean.getTagName());
                lables.add(lable);
                params.put("categoryList", lables);
            }
        }
        if (cirCBean != null) {
            List<BaseCircleBean> circle = new ArrayList<>();
            BaseCircleBean baseCircleBean = new BaseCircleBean();
            baseCircleBean.setCircleId(cirCBean.getId());
            baseCircleBean.setCircleName(cirCBean.getCircleName());
            circle.add(baseCircleBean);
            params.put("circle", circle);
        }
        // Drafts carry auditStatus AUDIT-03; a publish sends no audit status.
        if (publishStatus == SAVE_STATE) {
            //保存到草稿中
            params.put("auditStatus", "AUDIT-03");
        }
        // Coordinates are added only when a location is available and the user has opened the
        // switch.
        Location locations = UNBDLocationUtil.getInstance().getLocations(this);
        if (locations != null) {
            //只有位置信息开启才能返回
            if (isOpen) {
                params.put("longitude", locations.getLongitude());
                params.put("latitude", locations.getLatitude());
            }
        }
        if (mPresenter != null) {
            mPresenter.publishVideo(params);
        }
    }

    /**
     * Reads the file as GBK text and writes each line to the error log. A missing file logs once
     * and returns; both readers are closed in finally.
     */
    private void LogcatCrashInfo(String logcatPath) {
        String tag = "PublishActivity";
        File file = new File(logcatPath);
        if (!file.exists()) {
            Log.e(tag, "LogcatCrashInfo() 日志文件不存在");
            return;
        }
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(logcatPath);
            br = new BufferedReader(new InputStreamReader(fis, "GBK"));
            String line = "";
            while ((line = br.readLine()) != null) {
                Log.e(tag, line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-edit publishes at once with the existing URLs. A new video starts with the cover upload.
     * If StrUtils.isNotNull rejects the cover path, nothing further runs.
     */
    private void publishToALI() {
        if (isReedit) {
            publishMyVideo();
        } else {
            if (StrUtils.isNotNull(mCoverImagePath)) {
                mPresenter.getImageAuthInfo(StrUtils.setString(titleEdit.getText().toString()), StrUtils.getFileSuffix(mCoverImagePath), "");
            }
        }
    }

    @Override
    public void getImageAuthInfoSucc(ImageAuthInfo imageAuthInfo) {
        if (!TextUtils.isEmpty(mVideoPath)) {
            this.imageAuthInfo = imageAuthInfo;
            if (imageAuthInfo != null) {
                if (mComposeClient != null) {
                    String filePath = mCoverImagePath;
                    String endPoint = imageAuthInfo.getUploadAddress();
                    String accessKeyId = imageAuthInfo.getUploadAuth();
                    int ret = mComposeClient.uploadImageWithVod(filePath, endPoint, accessKeyId, mUploadCallback);
                    if (ret < 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishActivity.this, "上传参数错误");
                            }
                        });
                    } else {
                        mIsUpload = true;
                    }
                }
            }
        }
    }

    @Override
    public void getVideoAuthInfoSucc(ImageAuthInfo videoAuthInfo, Boolean isRefreash) {
        this.videoAuthInfo = videoAuthInfo;
        this.materialCode = videoAuthInfo != null ? videoAuthInfo.getVideoId() : materialCode;
        if (videoAuthInfo != null) {
            if (mComposeClient != null) {
                int ret;
                if (isRefreash) {
                    String accessKeyId = videoAuthInfo.getUploadAuth();
                    ret = mComposeClient.refreshWithUploadAuth(accessKeyId);
                } else {
                    String filePath = mVideoPath;
                    String endPoint = videoAuthInfo.getUploadAddress();
                    String accessKeyId = videoAuthInfo.getUploadAuth();
                    ret = mComposeClient.uploadVideoWithVod(filePath, endPoint, accessKeyId, mUploadCallback);
                }
                if (ret < 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(PublishActivity.this, "上传参数错误");
                        }
                    });
                } else {
                    mIsUpload = true;
                }
            }
        }
    }

    private void setLabel(PublishLabelbean publishLabelbean) {
        // Shows the tag name as "#name# "; the bean must not be null.
        huatiBean = publishLabelbean;
        String tagName = huatiBean.getTagName();
        tvPublishHuati.setText("#" + tagName + "# ");
    }

    public void showBack() {
        // Save runs the draft flow. Abandon deletes the local video (source type 4 only) and
        // closes every activity tracked by ActivitiesAdd.
        BackFragment backFragment = BackFragment.newInstance(new BackFragment.SelectorListener() {
            @Override
            public void selectorSave() {
                saveVideo();
            }

            @Override
            public void selectorAbandon() {
                deleteVideoFile();
                ActivitiesAdd.finishAllActivity();
                finish();
            }
        });
        backFragment.show(getSupportFragmentManager(), "publish_back");
    }

    public void saveVideo() {
        // Follows the same steps as publishing, but marked SAVE_STATE and without the title or
        // label checks. Only the progress row is made visible, not the progress text.
        publishStatus = SAVE_STATE;
        showLoading("保存中……");
        lins_progress.setVisibility(View.VISIBLE);
        if (mCoverImagePath != null && !mCoverImagePath.contains("http")) {
            mPresenter.putImage(mCoverImagePath);
        } else {
            getPublishSig();
        }

    }

    /**
     * Each call yields fresh random names. Each path is built from the OSS domain, a separator,
     * "video" or "image", the StrUtils date catalog, then the name. materialCode takes the video
     * name until the video auth replaces it.
     */
    private void createObjectPath() {
        String videoName = UUID.randomUUID().toString();
        String imageName = UUID.randomUUID().toString();
        materialCode = objectVideoName = videoName + ".mp4";
        objectImageName = imageName + ".jpg";
        objectVideoPath = LoginManager.getOSSDomainName() + File.separator + "video" + StrUtils.getDateCatalog() + objectVideoName;
        objectImagePath = LoginManager.getOSSDomainName() + File.separator + "image" + StrUtils.getDateCatalog() + objectImageName;
    }

    private void uploadSucceess() {
        // Shows the success icon and text for two seconds while publishMyVideo runs at once.
        mProgressText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.aliyun_svideo_icon_composite_success, 0, 0, 0);
        mProgressText.setText("上传成功");
        mProgressText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressText.setVisibility(View.GONE);
                lins_progress.setVisibility(View.GONE);
            }
        }, 2000);
        publishMyVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only an upload that was started; onStop pauses it whenever the screen is no
        // longer visible.
        if (mIsUpload) {
            mComposeClient.resumeUpload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIsUpload) {
            mComposeClient.pauseUpload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is used without a null check. A new cover from the
        // editor turns re-edit mode off, so the next publish uploads the cover and the video at
        // mVideoPath.
        if (resultCode == RESULT_OK) {
            if (requestCode == CROP_IMAGE_REQUEST_CODE) {
                String coverPath = data.getStringExtra("coverpath");
                if (!TextUtils.isEmpty(coverPath)) {
                    isReedit = false;
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this)
                            .load(Uri.fromFile(new File(coverPath)))
                            .apply(options)
                            .into(ivPoster);
                    mCoverImagePath = coverPath;
                }
            } else if (requestCode == SETTING_CODE) {//设置定位界面

                //如果是设置界面那么再判断一次定位权限
                startLocation();
            }
        }
    }

    /*弹出下载框*/
    public void showDownloadDialog() {
        // The dialog cannot be cancelled. It closes on the DOWNLOADED or DOWNLOAD_FAILED message;
        // a failed download also shows a toast.
        if (mContext == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载");
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        //更新进度条
        mprogress = (ProgressBar)v.findViewById(R.id.update_progress);
        builder.setView(v);
        alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        //启动子下载线程
        downloadVideo();
    }

    public void downloadVideo() {
        // A worker thread streams mVideoPath into a timestamp-named .mp4 under savePath in 1 KB
        // chunks and posts progress after each chunk. Example: a content length of 2,000,000 bytes
        // with 500,000 read gives 25. Any exception posts DOWNLOAD_FAILED; the streams and the
        // connection are closed in finally.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fs = null;
                try {
                    File file = new File(savePath);
                    //创建文件目录
                    if (!file.exists()) {
                        // mkdir creates only the last directory level.
                        file.mkdir();
                    }
                    String name = System.currentTimeMillis() + ".mp4";
                    videoFiles = new File(file, name);
                    URL url = new URL(mVideoPath);
                    conn = (HttpURLConnection)url.openConnection();
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();
                    //创建输入流
                    is = conn.getInputStream();
                    fs = new FileOutputStream(videoFiles);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(buffer)) > 0) {
                        fs.write(buffer, 0, len);
                        total += len;
                        progress = (int)(((float)total / length) * 100);
                        //进度消息
                        mHandler.sendEmptyMessage(DOWNLOADING);
                    }
                    //下载完成的消息
                    mHandler.sendEmptyMessage(DOWNLOADED);
                    //通知媒体库
                    Uri uri = FileProvider.getUriForFile(mContext, "ai.talbevan.haike.FileProvider", videoFiles);
                    // From Android Q onward the file is added to the media store through UriUtils;
                    // older versions use a media scan. The scan broadcast is sent on every
                    // version.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        UriUtils.saveImgToMediaStore(mContext, videoFiles.getAbsolutePath());
                    } else {
                        MediaScannerConnection.scanFile(mContext, new String[]{videoFiles.getAbsolutePath()}, new String[]{"video/mp4"}, null);
                    }
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    fs.close();
                    is.close();
                } catch (Exception e) {
                    //下载异常的消息
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeIO(fs, is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void deleteVideoFile() {
        // Only source type 4 removes the file; other sources keep it.
        if (mVideoSource == 4) {
            HttpUtils.deleteFile(mVideoPath);
        }
    }


    /**
     * The dialog is created once and reused, and its listener is set again on each show. The dim
     * overlay fades as the sheet slides. Only PublishLabelbean selections are taken.
     */
    private void showHuatiDialog() {
        if (huatiBottomSheetDialog == null) {
            huatiBottomSheetDialog = new HuatiBottomSheetDialog(this);
        }
        huatiBottomSheetDialog.show(getSupportFragmentManager());
        setOutSideHeight();
        huatiBottomSheetDialog.setOnSelectHuati(new BaseBottomSheetDialog.ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object huatiBean) {
                if (huatiBean instanceof PublishLabelbean) {
                    PublishActivity.this.huatiBean = (PublishLabelbean)huatiBean;
                    setLabel(PublishActivity.this.huatiBean);
                }
            }
        });
    }

    private void showAttDialog() {

        if (attentionBottomSheetDialog == null) {
            attentionBottomSheetDialog = new AttentionBottomSheetDialog(this);
        }
        attentionBottomSheetDialog.show(getSupportFragmentManager());
        setOutSideHeight();
        attentionBottomSheetDialog.setOnSelectHuati(new BaseBottomSheetDialog.ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object object) {
                String id, name, mediaType;
                if (object instanceof AttentionBean) {
                    AttentionBean attentionBean = (AttentionBean)object;
                    name = attentionBean.getName();
                    // Prefers pgcId when StrUtils.isNotNull accepts it, else the media id. An
                    // unknown type gives empty strings.
                    id = StrUtils.isNotNull(attentionBean.getPgcId()) ? attentionBean.getPgcId() : attentionBean.getMediaId();
                    mediaType = attentionBean.getMediaType();
                } else if (object instanceof SearchHaikeHaoBean) {
                    SearchHaikeHaoBean searchHaikeHaoBean = (SearchHaikeHaoBean)object;
                    name = searchHaikeHaoBean.getName();
                    id = searchHaikeHaoBean.getMediaId();
                    mediaType = searchHaikeHaoBean.getMediaType();
                } else {
                    name = "";
                    id = "";
                    mediaType = "";
                }
                new TagUser(id, StrUtils.setStrText(name), mediaType);
            }
        });
    }

    /**
     * A CircleBean chosen in the sheet goes through addCircle, which selects it and inserts it in
     * front when it is not already listed.
     */
    private void showCircleDialog() {

        if (circleBottomSheetDialog == null) {
            circleBottomSheetDialog = new CircleBottomSheetDialog(this);
        }
        circleBottomSheetDialog.show(getSupportFragmentManager());
        setOutSideHeight();
        circleBottomSheetDialog.setOnSelectHuati(new BaseBottomSheetDialog.ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object object) {
                if (object instanceof CircleBean) {
                    addCircle((CircleBean)object);
                }
            }
        });
    }

    /**
     * Makes the dim overlay visible and fully opaque when a sheet opens.
     */
    private void setOutSideHeight() {
        touch_outside.setVisibility(View.VISIBLE);
        touch_outside.setAlpha(1);
    }

    private void setOutSideApla(Float slideOffset) {
        // Alpha is 1 minus the offset within 0..1, so 0.25 gives 0.75. Above 1 gives 1, and below
        // 0 gives 0. NaN fails every comparison and also gives 0. A null offset throws on
        // unboxing.
        if (slideOffset >= 0 && slideOffset <= 1) {
            touch_outside.setAlpha(1 - slideOffset);
        } else if (slideOffset > 1) {
            touch_outside.setAlpha(1);
        } else if (slideOffset < 0) {
            touch_outside.setAlpha(0);
        } else {
            touch_outside.setAlpha(0);
        }
    }

    public void setCircleAdapter(List<CircleBean> beans) {
        // Keeps at most the first five circles. subList is a view, so later inserts by addCircle
        // also change the passed list. Example: 8 hot circles show 5, and a preset circle not
        // among them becomes a sixth at the front. The PublishManager preset is applied once and
        // then cleared.
        if (beans.size() >= 5) {//新的数据
            circleBeans = beans.subList(0, 5);
        } else {
            circleBeans = beans;
        }
        publishCircleAdapter.setCircleBeanList(circleBeans);
        addCircle(PublishManager.getCircle());
        PublishManager.setCircle(null);
    }

    private void addCircle(CircleBean circle) {
        // Ignored while the circle is null or the list is empty. Ids are compared as text through
        // StrUtils.setStrText. A match selects the item and scrolls to it; otherwise the circle is
        // inserted at index 0 and selected.
        if (circle != null && circleBeans != null && circleBeans.size() > 0) {
            cirCBean = circle;
            Boolean isHava = false;
            for (int i = 0; i < circleBeans.size(); i++) {
                String id1 = StrUtils.setStrText(circle.getId());
                String id2 = StrUtils.setStrText(circleBeans.get(i).getId());
                if (id1.equals(id2)) {//包含的圈子
                    isHava = true;
                    publishCircleAdapter.setPosition(i);
                    myCircle.scrollToPosition(i);
                    break;
                }

            }
            if (!isHava) {//添加圈子
                circleBeans.add(0, circle);
                publishCircleAdapter.setCircleBeanList(circleBeans);
                publishCircleAdapter.setPosition(0);
                myCircle.scrollToPosition(0);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_REQUEST_CODE is handled. An empty grantResults array leaves isAllGranted
        // true and opens the switch.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    addressSwitch.setOpened(true);//愿意给你打开定位
                    isOpen = addressSwitch.isOpened();
                } else {
                    ToastUtil.showToast(this, "获取权限失败");
                }
                break;
        }

    }
}
