/*
 * Lets the user write a text post with up to nine images under a topic passed in by intent, then
 * publishes it. Picks come back from the picture selector into two parallel lists: selectList
 * holds the selector's media, and selectImgList holds the same items as ImgBean and feeds the
 * adapter. Delete and preview use one position for both lists, so the lists must keep the same
 * order. Sending disables the button, uploads the images one by one through the presenter, then
 * posts the text, the topic and the uploaded URLs, and the view callbacks end the loading state or
 * re-enable sending.
 */
package ai.talbevan.haike.ui.publish.imgtxt;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.ImgBean;
import ai.talbevan.haike.bean.TagTopicPublish;
import ai.talbevan.haike.ui.common.SelectDialog;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.FullyGridLayoutManager;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.pictureSelector.GlideEngine;
import ai.talbevan.haike.widget.pictureSelector.ImageFileCompressEngine;
import ai.talbevan.haike.widget.pictureSelector.MyExternalPreviewEventListener;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishImgTxtActivity extends BaseActivity<PublishImgTxtPresenter> implements PublishImgTxtView {
    @BindView(R.id.tv_publish_img_txt_send)
    MyFontTextView sendBtn;
    @BindView(R.id.et_publish_img_txt)
    EditText editView;
    @BindView(R.id.rv_publish_img_txt)
    RecyclerView mRecyclerView;
    private ImgTxtAdapter mAdapter;

    /**
     * Intent extra keys read in initData; the topic id and title go into the topicList of the
     * publish request.
     */
    public static final String TOPIC_INFO = "topic_info";
    public static final String TOPIC_TITLE = "topic_title";
    private String topicId;
    private String topicTitle;

    @Override
    protected PublishImgTxtPresenter createPresenter() {
        return new PublishImgTxtPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_publish_img_txt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        selectorStyle = new PictureSelectorStyle();
        editView.setTypeface(AppManager.typeface35);
        selectList = new ArrayList<>();
        selectImgList = new ArrayList<>();

        // Three columns with a 4 dp gap converted to pixels from the system display density, for
        // example 12 px at density 3.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) (4 * Resources.getSystem().getDisplayMetrics().density), false));
        // Starts with no data; initData later fills it with the placeholder cell.
        mAdapter = new ImgTxtAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty path marks the placeholder cell, which opens the picker. Any other cell
                // opens the preview at the same position, which is a valid selectList index
                // because the placeholder is always last.
                if (TextUtils.isEmpty(mAdapter.getData().get(position).getPath())){
                    addImg();
                }else {
                    showBigImg(position);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_img_txt_delete) {
                    // Both lists are trimmed at the same index to keep them parallel. The adapter
                    // is then rebuilt, which re-adds the placeholder once the count is below nine.
                    selectList.remove(position);
                    selectImgList.remove(position);
                    mAdapter.refresh(selectImgList);
                }
            }
        });
    }

    @OnClick({R.id.tv_publish_img_txt_back, R.id.tv_publish_img_txt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_img_txt_back:
                UIUtils.hideKeyboard(editView);
                // With no text and no images there is nothing to lose, so the screen closes at
                // once; otherwise only the dialog's right button closes it.
                if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
                    finish();
                } else {
                    SelectDialog.newInstance("确定放弃发布内容么？",
                            "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
                                @Override
                                public void rightClick() {
                                    finish();
                                }
                            }).show(getSupportFragmentManager(), "publish_txt_img");
                }
                break;
            case R.id.tv_publish_img_txt_send:
                // Taps for which isFastClick returns true are ignored, so one quick double tap
                // cannot start two sends.
                if (!UIUtils.isFastClick()) {
                    UIUtils.hideKeyboard(editView);
                    if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
                        UIUtils.showToast("内容不能为空");
                    } else {
                        showLoading("发表中...");
                        // Blocks further sends until a fail callback re-enables the button; the
                        // success path leaves it disabled because the screen then closes.
                        sendBtn.setClickable(false);
                        // A text-only post skips uploading. Otherwise uploading starts at index 0,
                        // and the presenter calls updateFileSuccess after the last image, which
                        // then publishes.
                        if (UIUtils.listIsEmpty(selectList)){
                            publishImgTxt();
                        }else {
                            mPresenter.updateImageFile(selectImgList, 0);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, so these stay null when the caller
        // passes no topic.
        topicId = getIntent().getStringExtra(TOPIC_INFO);
        topicTitle = getIntent().getStringExtra(TOPIC_TITLE);

        // Shows only the placeholder cell so the user can start picking.
        mAdapter.refresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(Object object) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * selectList is handed back to the selector so earlier picks stay selected; selectImgList
     * carries the same items as ImgBean for display and upload.
     */
    private PictureSelectorStyle selectorStyle;
    private List<LocalMedia> selectList;
    private List<ImgBean> selectImgList;
    /**
     * Request code shared by the permission check in addImg and by onRequestPermissionsResult,
     * which calls addImg again once every permission is granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    private void addImg() {
        //标题栏样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_arrows_down);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        titleBarStyle.setDisplayTitleBarLine(true);
        // 底部导航栏样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.c_1E87FF));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        // 已选图片列表界面样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.c_1E87FF));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        selectMainStyle.setSelectText(R.string.ps_done_front_num);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));

        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);

        // When the check returns false the picker is not opened here, and the retry comes from
        // onRequestPermissionsResult.
        if (PermissionUtils.checkPermissionCamera(this, PERMISSION_REQUEST_CODE)) {
            // The result returns to onActivityResult under request code 188. The limit of nine
            // matches the adapter's cap, and passing selectList keeps earlier picks selected,
            // because the returned list replaces both lists as a whole.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                    .setSelectorUIStyle(selectorStyle)
                    .setImageSpanCount(4)// 每行显示个数
                    .setMaxSelectNum(9)// 最大图片选择数量
                    .setCompressEngine(new ImageFileCompressEngine()) // 设置压缩引擎
                    .setSelectedData(selectList) // 设置已选中的媒体资源
                    .forResult(188);
        }
    }

    /**
     * 大图查看
     *
     * @param position
     */
    private void showBigImg(int position) {
        // Opens a full-screen preview of selectList, starting at the tapped position.
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                .startActivityPreview(position, true, (ArrayList<LocalMedia>) selectList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The old list is emptied before selectList is replaced with the returned one,
                    // and selectImgList is rebuilt in the same order.
                    selectList.clear();
                    selectImgList.clear();
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        // Each media object goes through a JSON round trip, so the ImgBean
                        // receives the fields whose names match, such as the path and compressed
                        // path that the adapter and the upload read.
                        ImgBean bean = GsonUtils.parse(GsonUtils.parseString(media), ImgBean.class);
                        selectImgList.add(bean);
                    }
                    mAdapter.refresh(selectImgList);
                    break;
            }
        }
    }

    /**
     * Builds the publish request from the intent's topic, the netUrl of each image in selection
     * order, and the current text; a text-only post sends an empty fileList.
     */
    private void publishImgTxt() {
        List<TagTopicPublish> topics = new ArrayList<>();
        TagTopicPublish topic = new TagTopicPublish();
        topic.topicId = String.valueOf(topicId);
        topic.topicName = topicTitle;
        topics.add(topic);
        List<String> fileUrl = new ArrayList<>();
        if (selectImgList != null && selectImgList.size() > 0) {
            for (ImgBean bean : selectImgList) {
                // netUrl is filled in by the presenter after each upload; an image whose upload
                // returned no URL keeps its earlier value.
                fileUrl.add(bean.netUrl);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("topicList", topics);
        params.put("fileList", fileUrl);
        params.put("productCode", "PRD002");
        params.put("content", editView.getText().toString());
        params.put("freshType", "0");
        mPresenter.publishImgTxt(params);
    }

    @Override
    public void updateFileSuccess(List<ImgBean> urls) {
        // Called by the presenter after the last upload. The URLs are already stored on the items
        // of selectImgList, so the argument is not read.
        publishImgTxt();
    }

    @Override
    public void updateFileFail() {
        // Ends the send after a failed upload and lets the user retry with the same selection.
        dismissLoading();
        sendBtn.setClickable(true);
        UIUtils.showToast("发表失败，请重试");
    }

    @Override
    public void publishVideoSuccess() {
        dismissLoading();
        // Loading ends, and the dialog's only button closes the screen.
        SelectDialog.newInstance("发布成功\n请等待审核",
                "知道了", () -> finish()).show(getSupportFragmentManager(), "publish");
    }

    @Override
    public void publishVideoFail() {
        dismissLoading();
        // Same recovery as a failed upload: the button is enabled again for a retry.
        sendBtn.setClickable(true);
        UIUtils.showToast("发表失败，请重试");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean isAllowed = true;
                // Any denied permission cancels the retry; only a full grant opens the picker.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllowed = false;
                        break;
                    }
                }
                if (isAllowed) {
                    addImg();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideKeyboard(editView);
        // Same rule as the back button in onViewClicked: with nothing entered, the screen closes
        // without asking.
        if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
            finish();
        } else {
            SelectDialog.newInstance("确认放弃发布内容么？",
                    "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
                        @Override
                        public void rightClick() {
                            finish();
                        }
                    }).show(getSupportFragmentManager(), "publish_txt_img");
        }
    }
}
