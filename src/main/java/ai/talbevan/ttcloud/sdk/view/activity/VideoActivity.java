/*
 * Plays one article's video and shows its header details, then ties the video player to the
 * activity's lifecycle and back key. initView looks up the player and text views. initListener
 * then calls setData, which reads mArticle and fills those views, so both must already be set when
 * it runs or it fails with a null reference. playVideo loads the stream and thumbnail, starts
 * playback and picks the fullscreen orientation. The onPause, onResume, onDestroy and
 * onBackPressed overrides pass each event on to the player's static methods.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.SendEventUtil;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.util.List;

@SuppressWarnings("unused")
public class VideoActivity extends NewsDetailBaseActivity implements View.OnClickListener {

    private TextView tv_video_title;
    private TextView header_tv_summary;
    private TextView tv_pub_time;
    private TextView header_item_source;
    private TextView tv_view_count;
    private ImageView iv_source_icon;
    private JZVideoPlayerStandard mPlayerStandard;

    @Override
    public void initListener() {
        super.initListener();
        setData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here; every value shown comes from mArticle.
        return null;
    }

    @Override
    protected int getViewContentViewId() {
        return R.layout.tsd_activity_video;
    }

    /**
     * Uses the first image as the video thumbnail. A null or empty image list leaves the thumbnail
     * URL as "", so Glide gets an empty string.
     */
    private void setData(){
        String streamUrl = mArticle.stream_url;
        List<String> images = mArticle.images;
        String url = "";
        if(images != null && images.size() >= 1) {
            url = images.get(0);
        }
        playVideo(streamUrl, url);

        showContent(mArticle);
    }

    @Override
    public void initView() {
        super.initView();
        mPlayerStandard = findViewById(R.id.jz_video);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_pub_time = findViewById(R.id.tv_pub_time);
        header_item_source = findViewById(R.id.item_source);
        tv_view_count = findViewById(R.id.tv_view_count);
        header_tv_summary = findViewById(R.id.tv_summary);
        iv_source_icon = findViewById(R.id.iv_source_icon);

        findViewById(R.id.ib_right).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void playVideo(String url, String thumbUrl){
        // Sets up the stream in normal windowed mode with an empty title, because the title is
        // shown in tv_video_title instead.
        mPlayerStandard.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        Glide.with(ContextHolder.getContext()).load(thumbUrl)
            .transition(new DrawableTransitionOptions().crossFade(50))
            .into(mPlayerStandard.thumbImageView);
        // This runs after setUp, so the start button already has the stream URL to play.
        mPlayerStandard.startButton.performClick();//auto play the video

        // These orientation fields are static, so they apply to every player in the process. They
        // are set again each time a video plays.
        JZVideoPlayerStandard.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//设置为竖屏
        // Only a strictly taller video goes portrait in fullscreen. For example, 720x1280 gives
        // portrait. Both 1280x720 and a square 720x720 give landscape.
        if(mArticle.videoWidth < mArticle.videoHeight)//竖向视频宽高
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//设置为竖屏全屏
        else
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//设置为横屏全屏

        //点击统计,点击视频查询
        SendEventUtil.sendClickVideo(mArticle);
    }

    @SuppressLint("SetTextI18n")
    public void showContent(Article header){
        // Turns the raw pub_time into a display string through TimeUtil before it is shown.
        String pubTime = TimeUtil.getNiceDateFeed(TimeUtil.getStrTime(header.pub_time));
        tv_video_title.setText(String.valueOf(header.title));
        tv_pub_time.setText(String.valueOf(pubTime));
        header_item_source.setText(String.valueOf(header.source_name));
        // An empty summary hides its view. Nothing here makes it visible again, and its text is
        // still set.
        if(TextUtils.isEmpty(header.summary)){
            header_tv_summary.setVisibility(View.GONE);
        }
        header_tv_summary.setText(String.valueOf(header.summary));

        // Appends the play-count suffix to the view count, for example 25 becomes "25次播放".
        tv_view_count.setText(header.view_count + "次播放");
        GlideUtils.loadRound(ContextHolder.getContext(), String.valueOf(header.source_icon),
            iv_source_icon);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_right) {
            share();
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the player used the back press itself, so the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player after the activity is torn down, so playback does not go on
        // without a screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video when the activity pauses. goOnPlayOnResume below continues it.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }
}
