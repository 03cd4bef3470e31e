/*
 * Plays an article's video on a detail screen derived from NewsDetailLKBaseActivity. initView
 * finds the player and text views, initData shows the location and starts playback from the
 * inherited mArticle, and initListener fills in the avatar, title and creator. Each of these calls
 * the base version first.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 类描述: LK视频播放界面
 */
public class LKVideoActivity extends NewsDetailLKBaseActivity {
    private JZVideoPlayerStandard mPlayerStandard;
    private ImageView iv_avatar;
    private TextView tv_title;
    private TextView tv_creator;
    private TextView tv_location;

    @Override
    protected int getViewContentViewId() {
        return R.layout.bbn_activity_lkvideo;
    }

    @Override
    public void initView() {
        super.initView();
        tv_location = (TextView) findViewById(R.id.tv_location);
        mPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.jz_video);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_creator = (TextView) findViewById(R.id.tv_creator);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LKVideoActivity.this.finish();
            }
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void initData() {
        super.initData();
        tv_location.setText(mArticle.location);
        String mobileUrl = mArticle.mobile_stream_url;
        // Prefers mobile_stream_url and falls back to stream_url when it is null or empty. The
        // first image is the cover, so the article needs at least one image or get(0) throws.
        playVideo((TextUtils.isEmpty(mobileUrl)?mArticle.stream_url:mobileUrl),mArticle.images.get(0));
    }

    public void playVideo(String url, String coverUrl) {
        // Sets the stream URL with screen mode 0 and an empty title.
        mPlayerStandard.setUp(url, 0, "");
        // Loads the cover into the player's thumbnail with a 50 ms cross-fade.
        Glide.with(ContextHolder.getContext())
                .load(coverUrl)
                .transition(new DrawableTransitionOptions().crossFade(50))
                .into(mPlayerStandard.thumbImageView);
        // Clicking the start button starts playback right after setup.
        mPlayerStandard.startButton.performClick();
        // These orientations are static fields, so they apply to every JZVideoPlayerStandard in
        // the process, not only this one.
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayerStandard.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The player's own back button is shown and finishes the activity, the same as ib_back.
        mPlayerStandard.backButton.setVisibility(View.VISIBLE);
        mPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LKVideoActivity.this.finish();
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();
        GlideUtils.loadRound(getCurrentActivity(), mArticle.source_icon, iv_avatar);
        tv_title.setText(mArticle.title);
        tv_creator.setText(mArticle.creator);
    }


}
