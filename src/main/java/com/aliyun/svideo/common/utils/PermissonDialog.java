/*
 * Shows one shared dialog at the top of the screen explaining why a permission is requested. Its
 * title and subtitle are picked from the type key given when the shared instance was built.
 * getInstance creates that instance only when none exists, onCreate inflates the layout and fills
 * the texts through setPermission, and show schedules the dialog's own dismissal. releaseInstance
 * dismisses the dialog and clears the shared reference, so a different type can only be shown
 * after the previous dialog has been released.
 */
package com.aliyun.svideo.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.svideo.common.R;

/**
 * 权限弹框提示
 */
public class PermissonDialog extends Dialog {
    /**
     * 系统存储权限
     */
    public static final String STORAGE_PERMISSION = "storage_permission";
    /**
     * 相机权限
     */
    public static final String CAMERA_PERMISSION = "camera_permission";
    /**
     * 录音权限
     */
    public static final String AUDIO_PERMISSION = "audio_permission";
    /**
     * 系统存储、录音、麦克风权限
     */
    public static final String STORAGE_AUDIO_PERMISSION = "storage_audio_permission";
    /**
     * 位置权限
     */
    public static final String LOCATION_PERMISSION = "location_permission";
    /**
     * 拍摄、录制、录音权限
     */
    public static final String PERMISSION_CAMERA_AUDIO = "camera_audio_permission";


    /**
     * Single dialog shared by all callers; it is non-null from the first getInstance until
     * releaseInstance runs.
     */
    private static PermissonDialog instance;
    private Context mContext;
    /**
     * Key matched against the constants above in setPermission; it is set only by the constructor.
     */
    private String permissonType = "";
    private TextView mTvTitle;
    private TextView mTvSubTitle;

    private PermissonDialog(Context context, String type) {
        super(context, R.style.TipDialog);
        this.mContext = context;
        this.permissonType = type;
    }

    /**
     * 获取dialog实例
     *
     * @param context
     * @return
     */
    public static PermissonDialog getInstance(Context context, String type) {
        // When an instance already exists, both arguments are ignored, so asking for
        // CAMERA_PERMISSION while a STORAGE_PERMISSION dialog is held returns the storage dialog.
        if (instance == null) {
            instance = new PermissonDialog(context, type);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permisson);
        //此处可以设置dialog显示的位置
        Window window = getWindow();
        // Full screen width, height wrapping the content, pinned to the top of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);

        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_subtitle);
        // Must run after both views are found, since setPermission writes into them.
        setPermission();
    }

    /**
     * 根据权限类型设置文案
     */
    private void setPermission() {
        // A type that matches no case leaves both views showing whatever text the layout gives
        // them.
        switch (permissonType) {
            //相机权限
            case CAMERA_PERMISSION:
                mTvTitle.setText("相机权限使用说明");
                mTvSubTitle.setText("用于拍照、录制视频、修改个人信息、意见反馈及扫一扫等场景使用");
                break;
            //录音权限
            case AUDIO_PERMISSION:
                mTvTitle.setText("录音及麦克风权限使用说明");
                mTvSubTitle.setText("用于拍摄、视频等发布内容的场景");
                break;
            //系统存储、录音、麦克风权限
            case STORAGE_AUDIO_PERMISSION:
                mTvTitle.setText("存储、录音及麦克风权限使用说明");
                mTvSubTitle.setText("示例资讯访问您的图片和视频，如不授权将无法发布内容及保存作品，用于拍摄、视频等发布内容的场景");
                break;
            //位置
            case LOCATION_PERMISSION:
                mTvTitle.setText("定位权限使用说明");
                mTvSubTitle.setText("用于向你提供更精准的内容服务、发表评论、发布照片/视频作品等功能场景");
                break;
            //系统存储权限
            case STORAGE_PERMISSION:
                mTvTitle.setText("存储权限使用说明");
                mTvSubTitle.setText("示例资讯访问您的图片和视频，如不授权将无法发布内容及保存作品");
                break;
            //拍摄、录制、录音权限
            case PERMISSION_CAMERA_AUDIO:
                mTvTitle.setText("拍摄、录制、录音权限使用说明");
                mTvSubTitle.setText("用于拍摄、视频等发布内容的场景");
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The no-argument Handler binds to the calling thread's looper, so the delayed check runs
        // on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Dismisses after 6000 ms and clears the shared instance if it is still this dialog,
                // so the next getInstance builds a fresh dialog with its own type.
                if (instance == PermissonDialog.this) {
                    PermissonDialog.releaseInstance();
                }
            }
        }, 6000);
    }

    /**
     * Dismisses and drops the shared dialog; with no instance held it does nothing.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

}
