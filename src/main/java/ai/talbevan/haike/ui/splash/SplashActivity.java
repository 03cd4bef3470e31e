/*
 * Shows a splash screen with a countdown skip button and an optional ad image, then routes to
 * MainActivity or to the screen named by a deep link. When PrefManager.getFirstProtocol() is true,
 * initData asks SplashPresenter for an ad and setAd starts the countdown once the reply arrives;
 * otherwise the countdown starts at once. Both paths post GO_MAIN to mHandler and tick count on
 * the single-thread service. GO_MAIN and the skip button both end in intoMain(), which reads the
 * launch Intent's data URI to pick the next screen. A tap on a matching ad sets intoMain false, so
 * a later GO_MAIN does nothing.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.SplashBean;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.bean.ThemeConfig;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.utils.AppUtils;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * Message what value that mHandler routes to intoMain().
     */
    private static final int GO_MAIN = 1000;

    private static final long SPLASH_DELAY_MILLIS = 3 * 1000;

    @BindView(R.id.bg_image_view)
    ImageView bgImageView;

    /**
     * Set to false by an ad tap that opens its own target; while false, intoMain() does nothing,
     * so a GO_MAIN already queued cannot also open the main screen.
     */
    private volatile boolean intoMain = true;

    @BindView(R.id.tv_jump)
    MyFontTextView jumpBtn;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper; any what
     * value other than GO_MAIN is ignored.
     */
    Handler mHandler = new Handler() {

        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    intoMain();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * First entry of the ad's material list, set by setAd; while it is null, taps on the
     * background do nothing.
     */
    private AdBean materialListBean;

    /**
     * Seconds left on the skip label. Starts at 4 and is replaced by the ad duration in seconds;
     * the countdown task decrements it on the executor thread.
     */
    private int count = 4;
    /**
     * One worker thread that runs the countdown every second until onDestroy shuts it down.
     */
    ScheduledExecutorService service = new ScheduledThreadPoolExecutor(1);

    @Override protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override protected int getRootView() {
        return R.layout.activity_splash;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_jump, R.id.bg_image_view})
    public void click(View view) {
        if (view.getId() == R.id.tv_jump) {
            // Drops the queued GO_MAIN so that skipping does not cause a second navigation later.
            mHandler.removeCallbacksAndMessages(null);
            intoMain();
        } else if (view.getId() == R.id.bg_image_view) {
            if (materialListBean != null) {
                // Content types other than the three below, or a matching type whose needed field
                // is empty, leave the tap with no effect and the countdown running.
                String contentType = materialListBean.getContentType();
                String fileCode = materialListBean.getFileCode();
                String accessUrl = materialListBean.getAccessUrl();
                if ("CT006".equals(contentType) && !TextUtils.isEmpty(fileCode)) {
                    intoMain = false;
                    //话题
                    Intent intent = new Intent(this, TopicInfoActivity.class);
                    // fileCode is parsed with Long.parseLong outside any try, so it must hold a
                    // plain decimal number.
                    intent.putExtra("topic_info", Long.parseLong(fileCode));
                    intent.putExtra("fromSplash", true);
                    startActivity(intent);
                    finish();
                } else if ("CT014".equals(contentType) && !TextUtils.isEmpty(accessUrl)) {
                    intoMain = false;
                    //投票
                    Intent intent = new Intent(this, VoteActivity.class);
                    intent.putExtra("vote_url", accessUrl);
                    startActivity(intent);
                    finish();
                } else if ("CT004".equals(contentType) && !TextUtils.isEmpty(accessUrl)) {
                    intoMain = false;
                    //跳转
                    try {
                        // Opens accessUrl in whatever app handles ACTION_VIEW; if none does, the
                        // exception is printed and the splash still finishes.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(accessUrl));
                        startActivity(intent);
                    } catch (Exception el) {
                        el.printStackTrace();
                    }
                    finish();
                }
            }
        }
    }

    @Override protected void initData() {
        PrefManager prefManager = new PrefManager(this);
        if (prefManager.getFirstProtocol()) {
            // Ratio of real screen width to height, sent with the ad request; for example 1080 by
            // 2340 gives about 0.46.
            float scale = 1f * ScreenUtils.getRealWidth(this) / ScreenUtils.getRealHeight(this);
            mPresenter.getAd(scale);
        } else {
            // Without the ad request the countdown starts here with count 4: GO_MAIN fires after
            // 3000 ms, while the task shows 3s, 2s and 1s and then the plain label at seconds 0,
            // 1, 2 and 3.
            mHandler.sendEmptyMessageDelayed(GO_MAIN, (count - 1) * 1000);
            service.scheduleWithFixedDelay(() -> {
                count--;
                if (count == 0) {
                    runOnUiThread(() -> jumpBtn.setText("跳过"));
                } else {
                    runOnUiThread(() -> jumpBtn.setText(count + "s跳过"));
                }
            }, 0, 1, TimeUnit.SECONDS);
        }

        // Theme colors are requested on both paths, alongside any ad request.
        mPresenter.themeColor();

        // Logs an app-open event to Firebase Analytics and to the Facebook app events logger each
        // time initData runs.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Event.APP_OPEN, FirebaseAnalytics.Event.APP_OPEN);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, params);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("app_open");
    }

    @Override protected void setListener() {
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back cannot leave the splash; other keys
        // get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void loadSuccess(SplashBean dataBean) {
    }

    @Override public void loadFail() {
    }

    /**
     * Called when the ad reply arrives, with null on error; with no ad or an empty material list,
     * count stays 4 and the countdown matches the no-ad path.
     */
    @Override public void setAd(AdContentBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getAdvertMaterialList() != null && dataBean.getAdvertMaterialList().size() > 0) {
                this.materialListBean = dataBean.getAdvertMaterialList().get(0);
                // The ad duration in milliseconds becomes whole seconds: 5000 gives count 5, so
                // GO_MAIN fires after 4000 ms and the label counts down from 4s.
                count = dataBean.getDuration() / 1000;
                // The vertical image is preferred; the horizontal one is used only when no
                // vertical URL is set.
                if (!TextUtils.isEmpty(materialListBean.getVertical())) {
                    GlideUtils.load(this, materialListBean.getVertical(), bgImageView);
                } else if (!TextUtils.isEmpty(materialListBean.getHorizontal())) {
                    GlideUtils.load(this, materialListBean.getHorizontal(), bgImageView);
                }
            }
        }
        mHandler.sendEmptyMessageDelayed(GO_MAIN, (count - 1) * 1000);
        service.scheduleWithFixedDelay(() -> {
            count--;
            if (count == 0) {
                runOnUiThread(() -> jumpBtn.setText("跳过"));
            } else {
                runOnUiThread(() -> jumpBtn.setText(count + "s跳过"));
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Stores the theme and sets the shared THEME_STYLE fields in AppManager and ScreenUtils: style
     * "2" gives 2, and any other style or a null theme gives 0.
     */
    @Override public void setThemeColor(ThemeColor dataBean) {
        ThemeConfig.getInstance().setTheme(dataBean);
        if (dataBean != null) {
            if ("2".equals(dataBean.getStyle())) {
                AppManager.THEME_STYLE = 2;
                ScreenUtils.THEME_STYLE = 2;
            } else {
                AppManager.THEME_STYLE = 0;
                ScreenUtils.THEME_STYLE = 0;
            }
        } else {
            AppManager.THEME_STYLE = 0;
            ScreenUtils.THEME_STYLE = 0;
        }
    }

    /**
     * Leaves the splash only while intoMain is true. With no data URI, or one without
     * categoryType, it opens MainActivity; otherwise categoryType picks the target. Any exception
     * during routing, such as a topicId that is not a number, falls back to MainActivity.
     */
    private void intoMain() {
        try {
            if (intoMain) {
                Uri uridata = getIntent().getData();
                LogShow.d("uridata=" + uridata);
                if (uridata != null) {
                    String categoryType = uridata.getQueryParameter("categoryType");
                    if (!StrUtils.isNotNull(categoryType)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        int flag = -1;
                        // Maps the category to a flag from 0 to 5; an unknown category keeps -1,
                        // and the intent then gets no target class.
                        switch (categoryType) {
                            case "userInfo":
                                flag = 0;
                                break;
                            case "topic":
                                flag = 1;
                                break;
                            case "liveInfo":
                                flag = 2;
                                break;
                            case "circle":
                                flag = 3;
                                break;
                            case "content":
                                flag = 4;
                                break;
                            case "video":
                                flag = 5;
                                break;
                        }
                        switch (flag) {
                            case 0:
                                intent.putExtra("media_id", uridata.getQueryParameter("mediaId"));
                                intent.putExtra("pgc_id", uridata.getQueryParameter("pgcId"));
                                intent.putExtra("media_type", uridata.getQueryParameter("mediaType"));
                                bundle.putString("mediaType", StrUtils.setString(uridata.getQueryParameter("mediaType")));
                                bundle.putString("mediaId", StrUtils.setString(uridata.getQueryParameter("mediaId")));
                                bundle.putString("pgcId", StrUtils.setString(uridata.getQueryParameter("pgcId")));
                                intent.setClass(this, PersonActivity.class);
                                break;
                            case 1:
                                String topicId = uridata.getQueryParameter("topicId");
                                if (topicId != null) {
                                    intent.putExtra("topic_info", Long.parseLong(StrUtils.setZeroString(topicId)));
                                }
                                bundle.putString("topicId", uridata.getQueryParameter("topicId"));
                                intent.setClass(this, TopicInfoActivity.class);
                                break;
                            case 2:
                                intent.putExtra("contentCode", uridata.getQueryParameter("mid"));
                                intent.putExtra("contentType", uridata.getQueryParameter("contentType"));
                                bundle.putString("mid", uridata.getQueryParameter("mid"));
                                bundle.putString("contentType", uridata.getQueryParameter("contentType"));
                                intent.setClass(this, LiveRoomActivity.class);
                                break;
                            case 3:
                                intent.putExtra(CircleDetailActivity.CIRCLE_ID, uridata.getQueryParameter("circleId"));
                                intent.setClass(this, CircleDetailActivity.class);
                                break;
                            case 4:
                                bundle.putString("imagetext_id", uridata.getQueryParameter("contentId"));
                                bundle.putString("contentType", "CT001");
                                // Content and video links are opened through TransitIntent right
                                // here, before the MainActivity check, which is why flags 4 and 5
                                // are excluded from the startActivity below.
                                TransitIntent.intentImageText(bundle);
                                break;
                            case 5:
                                bundle.putString("article_id", uridata.getQueryParameter("videoId"));
                                bundle.putString("contentType", "CT003");
                                TransitIntent.intentArticleInfo(bundle);
                                break;
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (AppUtils.isLaunchedActivity(this, MainActivity.class)) { //判断是否有这个界面
                            // With MainActivity already running, the target screen is opened
                            // directly over it.
                            if (flag != 4 && flag != 5) {
                                startActivity(intent);
                            }
                        } else {
                            // Otherwise MainActivity is started with the bundle of link parameters
                            // as extras, rather than this activity opening the target.
                            Intent intent1 = new Intent(this, MainActivity.class);
                            intent1.putExtras(bundle);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removing messages and stopping the executor keeps GO_MAIN and countdown label updates
        // from reaching a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        service.shutdownNow();
    }

}
