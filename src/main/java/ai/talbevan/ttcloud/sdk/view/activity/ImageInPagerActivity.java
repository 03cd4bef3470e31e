/*
 * Shows an article's images in a swipeable pager. onCreate reads the Article from the launching
 * Intent, keeping its iid for the ImageInPagerPresenter and its creator for the caption, then
 * builds the presenter over the shared repository. showImage installs a LayoutsPagerAdapter for
 * whatever list it is given. Tapping rl_content1 asks the presenter to open the comment screen,
 * the back button finishes the activity, and the other view callbacks do nothing.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.api.ReadNewsView;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.entity.ImagePagerEntity;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;
import ai.talbevan.ttcloud.sdk.presenter.ImageInPagerPresenter;
import ai.talbevan.ttcloud.sdk.swipeBack.SwipeBackActivity;
import ai.talbevan.ttcloud.sdk.view.ImageInPagerView;
import ai.talbevan.ttcloud.sdk.view.adapter.LayoutsPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 九宫格的轮播图片
 */
public class ImageInPagerActivity extends SwipeBackActivity implements ReadNewsView,ImageInPagerView,View.OnClickListener {

    private ViewPager viewPager;
    private ImageInPagerPresenter mPresenter;
    private String mIid;
    private TextView tv_creator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night theme is set before the layout is inflated.
        setTheme(R.style.tsd_theme_night);
        setContentView(R.layout.tsd_activity_image_in_pager);
        // initView must run before getData, because getData calls showData, which writes into the
        // tv_creator found here.
        initView();
        getData();
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_black), 0);
        viewPager = (ViewPager) findViewById(R.id.frame_pager);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageInPagerActivity.this.finish();
            }
        });
        // The presenter is built last so that it receives the mIid that getData read; if the extra
        // was missing or null, mIid is still null at this point.
        mPresenter = new ImageInPagerPresenter(mIid,this, TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));
    }

    @Override
    public void showImage(List<ImagePager> image) {
        //viewPager适配器
        LayoutsPagerAdapter adapter = new LayoutsPagerAdapter(this, viewPager, image, null);
        // viewPager is found in onCreate, so showImage must not run before onCreate has reached
        // that step.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLikeImageRes(int like, int liked) {

    }

    @Override
    public void hideLikeView() {

    }

    @Override
    public void setShareImageRes(int resId) {

    }

    @Override
    public void hideRightView() {

    }

    @Override
    public void hideCollectView() {

    }

    @Override
    public void hideShareView() {

    }

    @Override
    public void hideCommentFunction() {

    }

    @Override
    public void hideMoreView() {

    }

    @Override
    public void hideComment() {

    }

    @Override
    public void Retry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void setToolBarBackgroundResource(int resId) {

    }

    @Override
    public void setToolBarNavigationIcon(int resId) {

    }

    @Override
    public void setToolBarInflateMenu(int resId) {

    }

    @Override
    public void setToolBarBackgroundColor(int color) {

    }

    @Override
    public void setToolBarTitleColor(int color) {

    }

    private void initView(){
        // Hides the ll_right area on this screen.
        findViewById(R.id.ll_right).setVisibility(View.GONE);
        tv_creator = (TextView) findViewById(R.id.tv_creator);
        findViewById(R.id.rl_content1).setOnClickListener(this);
    }

    /**
     * 显示数据到界面上
     * @param article
     */
    private void showData(Article article){
        // A null article leaves the caption as the layout defines it.
        if (article != null) {
            tv_creator.setText(article.creator);
        }
    }
    /**
     * 获取到界面显示需要的数据
     */
    private ArrayList<ImagePagerEntity> getData() {
        // Builds one ImagePagerEntity per image URL, in order, so an article with three images
        // yields three entries. An Intent without the extra, or one with a null article, returns
        // an empty list and leaves mIid unset.
        ArrayList<ImagePagerEntity> datas = new ArrayList<>();
        Intent intent = getIntent();
        if (!intent.hasExtra("extra_data")) {
            return datas;
        }
        Article article = (Article) intent.getSerializableExtra("extra_data");
        if (article == null) {
            return datas;
        }
        List<String> images = article.images;
        // mIid is taken even when the image list is null or empty, so the presenter still gets the
        // article id.
        mIid = article.iid;
        if (null != images && images.size() > 0) {
            for (String image : images) {
                ImagePagerEntity entity = new ImagePagerEntity();
                entity.setImage(image);
                datas.add(entity);
            }
        }
        // The caption is filled even when the article has no images.
        showData(article);
        return datas;
    }

    @Override
    public void onClick(View view) {
        // Only rl_content1 leads to navigation; other views return early.
        if (view.getId() != R.id.rl_content1) {
            return;
        }
        mPresenter.goToFirstCommentActivity();
    }
}
