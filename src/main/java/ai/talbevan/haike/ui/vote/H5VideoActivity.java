/*
 * Plays one video passed in by the web page, using a JzvdStd player. initView reads the "videoUrl"
 * and "imageUrl" extras, loads the poster with Glide when an image URL is present, and then sets
 * up the player with the video URL. The player's static playback state is paused in onPause and
 * released in onDestroy, so leaving the screen stops playback.
 */
package ai.talbevan.haike.ui.vote;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.NullPresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.base.view.NullView;
import ai.talbevan.haike.utils.StatusBarUtil;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

/**
 * h5 page play video
 */
public class H5VideoActivity extends BaseActivity<NullPresenter> implements NullView {


    JzvdStd jzvdStd;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_h5_video;
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // When VoteActivity.playH5Video starts this screen, videoUrl has already been checked to
        // be non-empty, but imageUrl may be null or empty.
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        jzvdStd = findViewById(R.id.jzvdstd);

        // A null or empty imageUrl skips the Glide load, so the player keeps its own default
        // poster.
        if(!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl).into(jzvdStd.posterImageView);

        }
        jzvdStd.setUp(videoUrl, "", 0);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        JzvdStd.releaseAllVideos();
        super.onDestroy();
    }

}
