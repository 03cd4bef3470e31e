/*
 * Lets the user pick a cover frame for a video. initData checks the video file, then
 * LoadFramesTask samples up to FRAME_COUNT frames off the main thread, fills the horizontal list
 * and selects the first frame. Taps on the list change selectedCover and the large preview.
 * Tapping crop starts SaveCoverTask, which writes the selected bitmap as a JPEG and finishes with
 * RESULT_OK and its path; cancel finishes with RESULT_CANCELED. Both tasks are inner classes that
 * read the activity's fields, so mVideoPath must be set, as initView does, before LoadFramesTask
 * runs.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.NullPresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.NullView;
import ai.talbevan.haike.bean.CoverBean;
import ai.talbevan.haike.ui.publish.cover.CoverHorizontalAdapter;
import ai.talbevan.haike.utils.PictureUtil;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the cover of a video being published: frames taken evenly over the video are offered in a
 * row, the chosen one is shown large, and "done" writes it as a JPEG and returns its path to the
 * caller as the result extra "coverpath". The video file comes in the extra "vidseo_path"; the
 * frames are read from the file itself, so the size and source extras are not needed.
 */
public class CoverEditActivity extends BaseActivity<NullPresenter> implements NullView {

    /**
     * Frames offered.
     */
    private static final int FRAME_COUNT = 10;

    private ImageView ivCoverBig;
    private RecyclerView recyclerView;
    private CoverHorizontalAdapter mAdapter;

    /**
     * Taken from the launching intent; if it is null or points to a missing file, initData closes
     * the screen.
     */
    private String mVideoPath;
    /**
     * Null until frames have loaded; the crop button does nothing while it is null.
     */
    private CoverBean selectedCover;

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_cover_selector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller must use this extra key exactly as spelled here.
        mVideoPath = getIntent().getStringExtra("vidseo_path");
        ivCoverBig = findViewById(R.id.iv_cover_big);
        recyclerView = findViewById(R.id.rv_cover_horizontal);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; frames are added in LoadFramesTask.onPostExecute.
        mAdapter = new CoverHorizontalAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is read from the adapter's data, and its bitmap is shown in the
            // large preview as is.
            selectedCover = mAdapter.getData().get(position);
            ivCoverBig.setImageBitmap(selectedCover.bitmap);
        });
        findViewById(R.id.tv_cover_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
            // The analytics call still runs after finish(), because finish() only schedules the
            // close.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_cover_crop).setOnClickListener(v -> {
            // Nothing to save until a frame is there.
            if (selectedCover != null) {
                // Saving runs off the main thread; the activity finishes only when the task hands
                // back a path.
                new SaveCoverTask(selectedCover.bitmap).execute();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData() {
        // A missing file stops here with a toast, before any background work starts.
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            ToastUtil.showShort("视频不存在");
            finish();
            return;
        }
        // The loading indicator stays up until LoadFramesTask.onPostExecute dismisses it.
        showLoading();
        new LoadFramesTask().execute();
    }

    /**
     * Takes FRAME_COUNT frames at even steps from the start to the end of the video.
     */
    private class LoadFramesTask extends AsyncTask<Void, Void, List<CoverBean>> {
        @Override
        protected List<CoverBean> doInBackground(Void... voids) {
            // duration stays 0 if the retriever cannot read the file or finds no duration
            // metadata, which leads to a single frame at time 0.
            long duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mVideoPath);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Long.parseLong throws NumberFormatException, a RuntimeException, so a malformed
                // value is caught below and leaves duration at 0.
                duration = value == null ? 0 : Long.parseLong(value);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in finally, so its native resources are freed even
                    // when reading fails.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            List<CoverBean> covers = new ArrayList<>();
            // step is the gap between samples. For example, a 25000 ms video gives step 2500 and
            // sample times 0, 2500, … 22500, so the last sample falls one step short of the end. A
            // duration under 10 gives step 0.
            long step = duration / FRAME_COUNT;
            for (int i = 0; i < FRAME_COUNT; i++) {
                // A frame that cannot be read is skipped, so the list may hold fewer than
                // FRAME_COUNT covers.
                Bitmap bitmap = PictureUtil.getNetVideoBitmap(mVideoPath, i * step);
                if (bitmap != null) {
                    CoverBean bean = new CoverBean();
                    bean.videoPath = mVideoPath;
                    bean.bitmap = bitmap;
                    covers.add(bean);
                }
                // A video without a length gives one frame only.
                if (step == 0) {
                    break;
                }
            }
            return covers;
        }

        @Override
        protected void onPostExecute(List<CoverBean> covers) {
            // The indicator is dismissed even when the screen is already closing.
            dismissLoading();
            // The activity may have been closed while frames were loading; in that case its views
            // are left untouched.
            if (isFinishing()) {
                return;
            }
            // With no frames the screen stays open without a selection, so the crop button does
            // nothing.
            if (covers.isEmpty()) {
                ToastUtil.showShort("无法读取视频画面");
                return;
            }
            // addData appends to the adapter's list, which is empty until this point.
            mAdapter.addData(covers);
            // The first frame is chosen until another is tapped.
            selectedCover = covers.get(0);
            ivCoverBig.setImageBitmap(selectedCover.bitmap);
        }
    }

    /**
     * Writes the chosen frame next to the app's other pictures and hands its path back.
     */
    private class SaveCoverTask extends AsyncTask<Void, Void, String> {

        /**
         * The bitmap is captured when the task is created, so changing the selection after tapping
         * crop does not affect this save.
         */
        private final Bitmap bitmap;

        SaveCoverTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (bitmap == null) {
                return null;
            }
            // If the directory cannot be created, opening the stream below fails and the task
            // returns null.
            File dir = PictureUtil.getAppRootDirPath(CoverEditActivity.this);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name carries the current time, e.g. cover_<millis>.jpeg, so each save creates a
            // new file instead of replacing an earlier cover.
            File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpeg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting, which keeps the most detail at the cost
                // of file size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (out != null) {
                    try {
                        // The stream is closed in finally, whether or not writing succeeded.
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The absolute path is returned only if the file exists, so null covers every failure
            // path.
            return file.exists() ? file.getAbsolutePath() : null;
        }

        @Override
        protected void onPostExecute(String path) {
            // On failure the screen stays open, so the user can tap crop again.
            if (path == null) {
                ToastUtil.showShort("封面保存失败");
                return;
            }
            Intent data = new Intent();
            // The caller reads the saved file's path from the "coverpath" extra of the result.
            data.putExtra("coverpath", path);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
