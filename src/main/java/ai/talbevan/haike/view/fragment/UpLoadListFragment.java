/*
 * Shows a pull-to-refresh, paged list of videos for the signed-in user's source, and launches the
 * record and import flows for new clips. Every onResume resets the page counter and asks the
 * presenter for page 0. The presenter answers through loadSuccess or loadFail, which stop the
 * refresh spinner and fill or extend the adapter. Pull-to-refresh does the same reset, while the
 * adapter's load-more callback requests the page held in mPageNum, which rises by one on each
 * success. Record and import clicks first require a login, then fill the shared static record
 * config; a picked file returns through onActivityResult and goes to multi-import, editing, or an
 * m3u8-to-MP4 remux.
 */
package ai.talbevan.haike.view.fragment;

import ai.talbevan.botbrainlogin.view.activity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ai.talbevan.haike.R;
import ai.talbevan.haike.view.UpLoadListView;
import ai.talbevan.haike.view.activity.MyVideoActivity;
import ai.talbevan.haike.view.presenter.UpLoadListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.view.activity.VideoActivity;
import ai.talbevan.ttcloud.sdk.view.adapter.NewsAdapter;
import ai.talbevan.ttcloud.sdk.view.base.BaseFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ksyun.media.shortvideo.demo.EditActivity;
import com.ksyun.media.shortvideo.demo.MediaImportActivity;
import com.ksyun.media.shortvideo.demo.MultiImportActivity;
import com.ksyun.media.shortvideo.demo.RecordActivity;
import com.ksyun.media.shortvideo.demo.ShortVideoConfig;
import com.ksyun.media.shortvideo.kit.KSYRemuxKit;
import com.ksyun.media.shortvideo.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's own videos page by page and offers entry points to record or import a
 * clip. Data comes from UpLoadListPresenter, which calls back loadSuccess or loadFail.
 */
public class UpLoadListFragment extends BaseFragment<UpLoadListPresenter> implements UpLoadListView, View.OnClickListener {
    /**
     * Log lines from this fragment appear under MyVideoActivity's simple name, not this class's.
     */
    private static final String TAG = MyVideoActivity.class.getSimpleName();
    private static final int PERMISSION_REQUEST_STORAGE = 1;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page-size threshold used only to decide whether more pages exist; the request itself does
     * not send it.
     */
    private static final int COUNT = 10;
    /**
     * Index of the next page to request: reset to 0 on resume and on refresh, and incremented
     * after every successful load. After the first page arrives it is 1, so the next load-more
     * sends st=1.
     */
    private int mPageNum = 0;
    private NewsAdapter mAdapter;
    /**
     * Keeps checkPermisson from showing the storage dialog more than once per fragment instance,
     * even though onResume calls it every time.
     */
    private boolean mStoragePermRequested = false;

    /**
     * Load-type codes passed to the presenter and echoed back unchanged, so the callback knows
     * whether to replace the list (FIRST_LOAD) or append to it (LOAD_MORE).
     */
    public static final int FIRST_LOAD = 0;
    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

    private static final String USER_AUTH_TOKEN = "YOUR_USER_AUTH_TOKEN";
    private static final String USER_AUTH_SECRET = "YOUR_USER_AUTH_SECRET";

    //导入视频请求
    private static final int REQUEST_CODE = 6384;
    private static final int REQUEST_OK = 1;

    // 支持的编码器选项配置
    private static final int[] ENCODE_PROFILE_TYPE = new int[]{3, 2, 1};

    //录制配置
    private static ShortVideoConfig mRecordConfig = new ShortVideoConfig();
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;


    @Override
    protected UpLoadListPresenter createPresenter() {
        return new UpLoadListPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void loadSuccess(List<Article> data, int type) {
        mRefreshLayout.finishRefresh(0);
        mPageNum++;
        // A null page counts as zero items, which ends paging instead of throwing.
        int count = data == null ? 0 : data.size();
        //加载成功，
        switch (type) {
            case FIRST_LOAD:
                mAdapter.firstLoad(data);
                break;
            case LOAD_MORE:
                mAdapter.loadMoreData(data);
                break;
        }

        // A page of 7 articles is below COUNT (10), so loadMoreEnd marks the list as finished and
        // load-more stops. A full page of 10 keeps load-more enabled, so if the data ends exactly
        // there, one more request returns zero items and ends it.
        if (count < COUNT) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadFail(int type) {
        // Ends the pull-to-refresh spinner, and a failed next page shows the footer that retries.
        mRefreshLayout.finishRefresh(0);
        if (type == LOAD_MORE) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the SDK key once, when the fragment's data is initialised, before the user can
        // record or import.
        mPresenter.checkAuth();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.ll_start).setOnClickListener(this);//开始
        view.findViewById(R.id.ib_back).setOnClickListener(this);//返回
        view.findViewById(R.id.ll_local_video).setOnClickListener(this);//本地视频

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page index so FIRST_LOAD replaces the list starting from page 0.
                mPageNum = 0;
                mPresenter.getMyVideo(FIRST_LOAD, mPageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NewsAdapter();

        // The adapter calls this when the list is scrolled to its end. It requests mPageNum, which
        // loadSuccess has already advanced past the last page received.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getMyVideo(LOAD_MORE, mPageNum);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter returns Object; only Article items open the player, and any
                // other item is ignored.
                Object object = adapter.getItem(position);
                if (object instanceof Article) {
                    Article article = (Article) object;
                    goToReaderActivity(article);
                }
            }
        });
    }

    /**
     * 跳转
     *
     * @param article
     */
    private void goToReaderActivity(Article article) {
        if (article == null) {
            return;
        }
        String url = String.valueOf(article.source_url);
        String viewUrl = article.view_url;

        Intent intent = new Intent();
        intent.setClass(mActivity, VideoActivity.class);
        intent.putExtra("extra_view_url", viewUrl);
        intent.putExtra("extra_video_url", url);
        intent.putExtra("extra_data", article);
        // Request code 100 is not handled in onActivityResult below, which only acts on
        // REQUEST_CODE, so this result just passes to super.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_start) { //开始录制
            // A user who is not logged in is sent to LoginActivity, and nothing else in this
            // branch runs.
            if (!TalbeVan.newInstance().isLogin()){//未登录状态直接跳转到登录页
                OpenActManager.get().goActivity(mActivity, LoginActivity.class);
                return;
            }
            // requestPermissions returns at once, so RecordActivity is started without waiting for
            // the user's answer.
            startCameraPreviewWithPermCheck();
            // Writes the static config that is shared by all instances before the SDK activity
            // starts.
            confirmConfig(); //确认参数，采用默认参数即可
            RecordActivity.startActivity(mActivity);
        } else if (id == R.id.ll_local_video) {//本地
            if (!TalbeVan.newInstance().isLogin()){//未登录状态直接跳转到登录页
                OpenActManager.get().goActivity(mActivity, LoginActivity.class);
                return;
            }
            confirmConfig(); //确认参数，采用默认参数即可
            onImportClick();
        } else if (id == R.id.ib_back) {
            mActivity.finish();
        }
    }

    /**
     * If either the camera or the microphone permission is missing, it asks for camera, microphone
     * and storage read access together. Below Android M nothing is requested, since permissions
     * there are granted at install.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ContextCompat.checkSelfPermission(mActivity,
                android.Manifest.permission.CAMERA);
        int audioPerm = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // The request is made through the activity, so Android delivers the answer to the
                // activity's onRequestPermissionsResult, not to this fragment's.
                ActivityCompat.requestPermissions(mActivity,
                        permissions,
                        PERMISSION_REQUEST_CAMERA_AUDIOREC);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    //点击导入视频
    private void onImportClick() {
        // The picker's result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(new Intent(mActivity, MediaImportActivity.class), REQUEST_CODE);
    }

    //录制参数
    private void confirmConfig() {
        // These assignments change the class-wide static config, so every instance sees the same
        // values. The encode profile is the first entry of ENCODE_PROFILE_TYPE.
        mRecordConfig.resolution = 3;
        mRecordConfig.encodeType = 1;
        mRecordConfig.encodeMethod = 2;
        mRecordConfig.encodeProfile = ENCODE_PROFILE_TYPE[0];
        mRecordConfig.isLandscape = true;
        mRecordConfig.isLandscape = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful import result that carries data is processed; every other result goes
        // straight to super.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("filePath");//视频选择的地址
            // Two or more picked paths go to multi-import; a single path is either edited directly
            // or remuxed first.
            if(pathList.size() > 1){
                MultiImportActivity.startActivity(mActivity,pathList);
            }else{
                String filePath = pathList.get(0);
                Log.i(TAG,"Uri = "+filePath.toString());

                try {
                    // A supported format opens the editor at once. An m3u8 playlist is first
                    // remuxed into an MP4 on external storage, and the editor opens only after the
                    // remux reports completion.
                    if (FileUtils.isSupportedFile(filePath)) {
                        EditActivity.startActivity(mActivity,filePath);
                    } else if (filePath.endsWith("m3u8")) {
                        //Remux m3u8 to MP4 file
                        KSYRemuxKit ksyRemuxKit = new KSYRemuxKit();
                        ksyRemuxKit.setOnInfoListener(
                                new KSYRemuxKit.OnInfoListener() {
                                    @Override
                                    public void onInfo(KSYRemuxKit kit, int what, String extra) {
                                        switch (what){
                                            case 101: // remux completed
                                                // The kit is released in both the completion and the
                                                // error listener, so it is freed whichever way the
                                                // remux ends.
                                                kit.release();
                                                EditActivity.startActivity(
                                                        mActivity,Environment.getExternalStorageDirectory() + "/newRemux.mp4");
                                                break;
                                        }
                                    }
                                });

                        ksyRemuxKit.setOnErrorListener(new KSYRemuxKit.OnErrorListener() {
                            @Override
                            public void onError(KSYRemuxKit kit, int what, long extra) {
                                kit.release();
                                Toast.makeText(mActivity, "Remux m3u8 failed",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The output path must match the one opened in the completion listener.
                        // Every m3u8 import writes over the same file.
                        ksyRemuxKit.start(filePath, Environment.getExternalStorageDirectory() + "/newRemux.mp4");
                    }else{
                        Toast.makeText(mActivity, "Do not support this file, please select other File ", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Errors from the file check or the remux setup are only logged; the user gets
                    // no message.
                    Log.e(TAG, "File select error:" + e);
                }
            }
        }
        // super receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the player, recorder or editor reloads page 0
        // and replaces the list.
        mPageNum = 0;
        mPresenter.getMyVideo(FIRST_LOAD, 0);//进入页面加载
        checkPermisson();
    }

    /**
     * 权限检查，Android 6.0+可能需要权限
     */
    private void checkPermisson() {
        int readPerm = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePerm = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Either missing permission triggers the check. Below Android M it is only logged, because
        // there is no runtime request there.
        if (readPerm != PackageManager.PERMISSION_GRANTED || writePerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.e(TAG, "hasPermission: API version < M");
            } else if (!mStoragePermRequested) {
                // The flag is set before the request, so later onResume calls, including the one
                // after the dialog closes, do not ask again.
                mStoragePermRequested = true;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(mActivity,
                        permissions,
                        PERMISSION_REQUEST_STORAGE);
            }
        }
    }

}
