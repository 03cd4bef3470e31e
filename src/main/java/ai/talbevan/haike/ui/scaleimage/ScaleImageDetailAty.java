/*
 * Shows a swipeable full-screen gallery of the images passed in the launching intent, one fragment
 * per image, and saves the image at the current index to the photo album. initView reads the start
 * index, URL list and type list from the intent, sets up the dot indicator, attaches an
 * ImagePagerAdapter and a page listener, and then moves to the start page, or to the saved page
 * after recreation. The page listener updates lastPosition, which saving indexes with, and the
 * static ScaleImageDetailFragment.position, which a fragment returns when tapped. Saving checks
 * storage permission, downloads through GlideUtil and writes the file through PhotoUtils.
 */
package ai.talbevan.haike.ui.scaleimage;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.utils.GlideUtil;
import ai.talbevan.haike.utils.IRequestPermission;
import ai.talbevan.haike.utils.PermissionUtil;
import ai.talbevan.haike.utils.PhotoUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.widget.IndicatorManger;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissonDialog;
import com.bumptech.glide.load.ImageHeaderParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class ScaleImageDetailAty extends BaseActivity<BasePresenter<BaseView>> {
    private static final int PERMISSION_REQUEST_CODE = 1024;
    //申请所有权限
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;
    /**
     * The launching screen supplies these extras; EXTRA_IMAGE_TYPES needs one entry per URL,
     * because the adapter reads both lists at the same position.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_TYPES = "image_types";
    /**
     * Bundle key for the page written in onSaveInstanceState and read back in initView.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Start page: the intent index, replaced by the saved page when the activity is recreated.
     */
    private int pagerPosition;
    /**
     * Page last reported by onPageScrolled; saveCurrentImage uses it as the index into urls.
     */
    private int lastPosition;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indiator)
    IndicatorManger indiator;
    private int viewHeight;
    private int viewWidth;
    RelativeLayout.LayoutParams layoutParams;
    private int mPointWidth;
    private ArrayList<String> urls;
    private int currentPosition;
    /**
     * Handed to every fragment; when true, a tap finishes the activity without setting a result.
     */
    private boolean isNoBackCurrentPosition;
    public ArrayList<String> typeList;

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // Returns null, so there is no presenter; the screen only displays and saves.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_scale_image_detail;
    }

    /**
     * 保存activity当前位置
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both fields start at the intent index, which is 0 when the extra is absent.
        lastPosition = pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        isNoBackCurrentPosition =getIntent().getBooleanExtra("isNoBackCurrentPosition",false);
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_IMAGE_TYPES);
        // The indicator gets one dot per URL, with the start index highlighted.
        initDot(urls.size(), pagerPosition);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, types);
        pager.setAdapter(adapter);
        //更新下标
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int Position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page here, so a drag from page 2 toward
                // page 1 reports 1 at once, while a drag toward page 3 keeps reporting 2 until
                // page 3 fully settles.
                lastPosition = Position;
                indiator.setCurrentPosition(Position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The static field is shared by every fragment; a tapped fragment returns this
                // value rather than its own index.
                ScaleImageDetailFragment.position = position;
            }
        });
        // The saved page takes precedence over the intent index, but lastPosition keeps the intent
        // index until the first scroll callback.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        // Set before paging so the fragments see the start index even if no onPageSelected call
        // arrives for it.
        ScaleImageDetailFragment.position = pagerPosition;
        pager.setCurrentItem(pagerPosition);
    }

    private void initDot(int count, int position) {
        indiator.setIndicatorGravity(6);
        indiator.setIndicatorSize(count);
        indiator.start2();
        indiator.setCurrentPosition(position);

    }

    @OnClick({
            R.id.img_back,
            R.id.tv_save
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_save:
                saveBitmap();
                break;
            default:
                break;
        }
        // Analytics click tracking runs after the switch for every click, including ids that match
        // no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 保存图片到本地相册
     */
    private void saveBitmap() {
        //如果此时没有图片，则不保存
        if (urls == null || urls.size() == 0) return;
        // Without write-storage permission, an explanatory dialog is shown while permission is
        // requested; every outcome dismisses it, and only accept goes on to save.
        if (!PermissionUtil.INSTANCE.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissonDialog permissonDialog = PermissonDialog.getInstance(this, "storage_permission");
            permissonDialog.show();
            PermissionUtil.INSTANCE.reqPermission(new IRequestPermission() {
                @Override
                public void accept() {
                    permissonDialog.dismiss();
                    saveCurrentImage();
                }

                @Override
                public void refuse() {
                    permissonDialog.dismiss();
                }

                @Override
                public void noRemind() {
                    permissonDialog.dismiss();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            saveCurrentImage();
        }
    }

    /**
     * 下载当前显示的图片并保存到相册
     */
    private void saveCurrentImage() {
        // Glide fetches the URL at lastPosition and returns the local file together with its
        // detected image type, or calls the failure callback instead.
        GlideUtil.INSTANCE.getImageResource(ScaleImageDetailAty.this, urls.get(lastPosition), new Function2<File, ImageHeaderParser.ImageType, Unit>() {
            @Override
            public Unit invoke(File file, ImageHeaderParser.ImageType imageType) {
                // GIF keeps its own MIME type; any other detected type, PNG for example, is saved
                // as image/jpeg.
                String mimeType = imageType == ImageHeaderParser.ImageType.GIF ? "image/gif" : "image/jpeg";
                PhotoUtils.INSTANCE.saveImage(ScaleImageDetailAty.this, file, mimeType);
                ToastUtil.showShort("保存成功");
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ToastUtil.showShort("保存失败");
                return null;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    /**
     * 图片适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This is the activity's own urls list, so getCount and getItem see the same entries that
         * saveCurrentImage indexes.
         */
        ArrayList<String> fileList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, ArrayList<String> typeList) {
            super(fm);
            this.fileList = fileList;
            // The types are stored on the activity, and getItem reads them from there.
            ScaleImageDetailAty.this.typeList=typeList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            String type = typeList.get(position);
            // FragmentStatePagerAdapter can destroy pages and request them again, so a new
            // fragment may be built several times for the same position.
            final ScaleImageDetailFragment mFragment = ScaleImageDetailFragment.newInstance(ScaleImageDetailAty.this, url,type,isNoBackCurrentPosition);
            return mFragment;
        }
    }

}
