/*
 * Lets the user pick a cover frame for a local video and passes it on to PublishActivity. initView
 * reads the video extras and sets up the horizontal list, and initData samples frames through
 * chained background tasks. When sampling ends, the frames fill the strip and the first one fills
 * the large preview. Tapping a strip item changes the large preview. The crop button writes the
 * chosen frame, and the third sampled frame when there is one, as JPEG files, then opens
 * PublishActivity with their paths and closes this screen.
 */
package ai.talbevan.haike.ui.publish.cover;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.CoverBean;
import ai.talbevan.haike.ui.publish.video.PublishActivity;
import ai.talbevan.haike.utils.PictureUtil;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoverSelectorActivity extends BaseActivity {

    public static final int CROP_IMAGE_REQUEST_CODE = 2111;
    @BindView(R.id.rv_cover_horizontal)
    RecyclerView recyclerView;
    @BindView(R.id.iv_cover_big)
    ImageView ivCoverBig;

    private String filePath;
    private Uri imageUri;
    private CoverHorizontalAdapter mAdapter;

    /**
     * selectorCoverBean is the frame shown large and written as the cover; selectorCoverBean3 is
     * the third sampled frame, set only when the list holds more than three frames, and taps never
     * change it.
     */
    private CoverBean selectorCoverBean, selectorCoverBean3;
    /**
     * Collects frames while the sampling chain runs; it is handed to the adapter only once the
     * chain ends.
     */
    private List<CoverBean> coverBeanList;


    private int mVideoSource;
    private String mVideoPath;
    private long mVideoDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Gap between sampled frames, a tenth of the duration; it is 0 when the duration is under 10,
     * which stops sampling after the first frame.
     */
    private long intervalTime;
    /**
     * Set in createThumbFile to the third frame's file and passed on as the uncrop_coverpath
     * extra; it stays null when there is no third frame.
     */
    private File unCropFile; // 原始封面地址

    @OnClick({R.id.tv_cover_cancel, R.id.tv_cover_crop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cover_cancel:
                finish();
                break;
            case R.id.tv_cover_crop:
                // Nothing happens until a frame is selected, which needs at least one sampled
                // frame. unCropFile is cleared first so that a file from an earlier press is not
                // passed on when there is no third frame now.
                if (selectorCoverBean != null) {
                    unCropFile = null;
                    createThumbFile(selectorCoverBean3 != null ? selectorCoverBean3.bitmap : null, selectorCoverBean.bitmap);
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_cover_selector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        filePath = AppManager.getContext().getExternalFilesDir("").getPath() + getPackageName();
        // Built once per screen with a timestamped name; it is only read in onActivityResult.
        imageUri = Uri.parse("file://" + filePath + "/temp" + System.currentTimeMillis() + ".jpeg");

        // Defaults when the caller omits an extra: type 4, duration 0, size 360 by 640.
        mVideoSource = getIntent().getIntExtra("type", 4);
        mVideoPath = getIntent().getStringExtra("path");
        mVideoDuration = getIntent().getLongExtra("duration", 0);
        mVideoWidth = getIntent().getIntExtra("width", 360);
        mVideoHeight = getIntent().getIntExtra("height", 640);

        coverBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive in one batch when sampling finishes.
        mAdapter = new CoverHorizontalAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the large preview and the cover choice change; selectorCoverBean3 stays the
                // third sampled frame.
                selectorCoverBean = mAdapter.getData().get(position);
                ivCoverBig.setImageBitmap(selectorCoverBean.bitmap);
            }
        });
    }

    @Override
    protected void initData() {
        // Reads mVideoDuration from initView, so this must run after it.
        intervalTime = mVideoDuration / 10;
        getCover(0);
    }

    /**
     * Fetches one frame at the given time on a background thread, then starts the next fetch from
     * onPostExecute, so frames are requested strictly one after another. With duration 10000 the
     * interval is 1000: frames are requested at 0, 1000 and so on up to 10000, then once more at
     * 11000, where the check fails and the chain ends. That gives up to 12 frames, fewer when a
     * fetch returns null.
     */
    public void getCover(long time) {
        new AsyncTask<Void, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // A missing file yields null at every step, so the chain still runs to its end and
                // shows an empty strip.
                if (!new File(mVideoPath).exists()) {
                    return null;
                }

                return PictureUtil.getNetVideoBitmap(mVideoPath, time);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    CoverBean bean = new CoverBean();
                    bean.videoPath = mVideoPath;
                    bean.bitmap = bitmap;
                    coverBeanList.add(bean);
                }
                // Stops only after time has passed the duration, so the fetch just past the end is
                // still made.
                if (time <= mVideoDuration && intervalTime > 0) {
                    getCover(time + intervalTime);
                } else {
                    mAdapter.addData(coverBeanList);
                    mAdapter.notifyDataSetChanged();
                    if (!mAdapter.getData().isEmpty()) {
                        selectorCoverBean = mAdapter.getData().get(0);
                        // The third frame is kept only when there are more than three items, so
                        // with exactly three it stays null.
                        if (mAdapter.getData().size() > 3) {
                            selectorCoverBean3 = mAdapter.getData().get(2);
                        }
                        ivCoverBig.setImageBitmap(selectorCoverBean.bitmap);
                    }
                    // Closes the loading shown in initView, whether or not any frame was found.
                    dismissLoading();
                }
            }
        }.execute();
    }

    /**
     * Writes srcBitmap as thumbnail.jpeg and, when srcThumbBitmap is not null, that one as
     * thumbnail3.jpeg, both at JPEG quality 100, into a folder under the public Pictures
     * directory. The first file's Uri is then handed to cropImage on the main thread.
     */
    private void createThumbFile(Bitmap srcThumbBitmap, Bitmap srcBitmap) {
        new AsyncTask<Void, String, Uri>() {
            @Override
            protected Uri doInBackground(Void... voids) {
                if (srcBitmap == null) {
                    return null;
                }

                String originUrl = mVideoPath;
                if (originUrl.lastIndexOf(".") != -1) {
                    originUrl = originUrl.substring(0, originUrl.lastIndexOf("."));
                }

                // 创建文件夹
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "txrtmp" + File.separator + mVideoPath;
                Uri uri = null;
                // mkdirs also creates any missing parent folders of the path built from the video
                // path.
                File fileFolder = new File(filePath);
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs();
                }
                File fileThumb = new File(fileFolder, "thumbnail.jpeg");
                // Write errors are only printed; the exists check below, not the write's success,
                // decides whether a Uri is returned.
                try {
                    FileOutputStream out = new FileOutputStream(fileThumb);
                    srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A null uri makes onPostExecute do nothing, so the screen stays open.
                if (fileThumb.exists()) {
                    uri = Uri.fromFile(fileThumb);
                }

                // 第三张封面可能不存在
                if (srcThumbBitmap != null) {
                    File fileSrcThumb = new File(fileFolder, "thumbnail3.jpeg");
                    try {
                        FileOutputStream out = new FileOutputStream(fileSrcThumb);
                        srcThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (fileSrcThumb.exists()) {
                        // Set on the background thread; cropImage reads it after onPostExecute has
                        // run.
                        unCropFile = fileSrcThumb;
                    }
                }

                return uri;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                if (uri != null) {
                    cropImage(uri);
                }
            }
        }.execute();
    }


    /**
     * Opens PublishActivity directly with the cover's file path under "coverpath" (PublishActivity
     * reads a String), then closes this screen.
     */
    private void cropImage(Uri uri) {
        // 跳转 视频发布页面
        Intent mIntent = new Intent(this, PublishActivity.class);
        mIntent.putExtra("type", mVideoSource);
        mIntent.putExtra("path", mVideoPath);
        mIntent.putExtra("duration", mVideoDuration);
        mIntent.putExtra("width", mVideoWidth);
        mIntent.putExtra("height", mVideoHeight);
        mIntent.putExtra("coverpath", uri.getPath());
        // Carries the File object itself, which may be null, rather than a path string.
        mIntent.putExtra("uncrop_coverpath", unCropFile);
        startActivity(mIntent);
        finish();
    }

    /**
     * Sends the same extras as cropImage, but with a path given by the caller; it is only called
     * from onActivityResult.
     */
    private void startPreviewActivity(String path) {
        // 跳转 视频发布页面
        Intent mIntent = new Intent(this, PublishActivity.class);
        mIntent.putExtra("type", mVideoSource);
        mIntent.putExtra("path", mVideoPath);
        mIntent.putExtra("duration", mVideoDuration);
        mIntent.putExtra("width", mVideoWidth);
        mIntent.putExtra("height", mVideoHeight);
        mIntent.putExtra("coverpath", path);
        mIntent.putExtra("uncrop_coverpath", unCropFile);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with CROP_IMAGE_REQUEST_CODE continues, using imageUri's path
        // as the cover.
        if (requestCode == CROP_IMAGE_REQUEST_CODE && RESULT_OK == resultCode) {
            startPreviewActivity(imageUri.getPath());
        }
    }

}
