/*
 * Binds one home-feed card to a BaseSearchBean. setData configures the player, aspect ratio,
 * poster, author, relative time, counters, follow button and tag chips, and stores the bean,
 * position and listener in fields that the click handlers read later. Taps go through a debounced
 * onViewClick into like, comment, share, follow, mute or navigation, and CT017 items send like,
 * comment and share to the live room instead. Server replies update the shared bean in place,
 * refresh the visible views and notify HomeView through itemChanged or removeItemVideo, so setData
 * must run before any handler.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.homevideo.CommentDialogFragment;
import ai.talbevan.haike.ui.label.LabelArticleActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.AttentionJzvdstd;
import ai.talbevan.haike.widget.CircleImageView;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the player's OnVideoPlayerListener so that the player can show and hide the mute
 * button through show() and dismiss().
 */
public  class DynamicViewHolder extends RecyclerView.ViewHolder implements AttentionJzvdstd.OnVideoPlayerListener {
    /**
     * Bound to the root layout. Inside this class the name hides the itemView field inherited from
     * RecyclerView.ViewHolder.
     */
    @BindView(R.id.cons_root)
    View itemView;
    @BindView(R.id.video)
    AttentionJzvdstd video;
    @BindView(R.id.live_loading)
    LottieAnimationView liveLoading;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.scroll_tag)
    HorizontalScrollView scrollTag;
    /**
     * The Lottie progress doubles as the liked state: 1 shows the end frame and 0 the start frame.
     * Only a successful like plays the animation.
     */
    @BindView(R.id.iv_like)
    LottieAnimationView ivLike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.live_state__bg)
    LinearLayout liveStateBg;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.civ_portrait)
    CircleImageView photo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * Reused list of actions for the share sheet. videoShare clears and refills it on every call.
     */
    private List<String> mShareList = new ArrayList<>();

    private HomeVideoListAdapter.VideoItemClickListener listener;

    /**
     * Height-to-width ratio last written into the player's layout params. It starts at 0, which no
     * computed ratio equals, so the first bind always sets the params and later binds only touch
     * them when the ratio changes.
     */
    private float videoRatio;
    /**
     * True while a like request is in flight. The double-tap handler checks it so that a second
     * like request is not sent before the first one answers.
     */
    private boolean videoLikeLock;
    /**
     * Item currently bound. It is null until the first setData, and onViewClick returns early
     * while it is null.
     */
    private BaseSearchBean HomeVideoBean = null;
    private Context context;
    private FragmentManager manager;
    /**
     * Adapter position of the bound item. It is passed to the item-click listener and to HomeView
     * when the item changes or is removed.
     */
    private int videoPosition;
    private boolean firstAutoPlay;
    private HomeView homeView;
    private boolean sendVideoPlayStatistics =  false;
    private boolean init = true;

    /**
     * Lets outside code reset or seed the play counter before the next start event reads it.
     */
    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    /**
     * Completion counter. The status listener increments it on each completed playback and passes
     * it to the start-play statistic and to the adapter's startPlay callback.
     */
    private int playTimes = 0;

    /**
     * ButterKnife must bind before the listener is registered, because the video field is null
     * until bind runs.
     */
    DynamicViewHolder(View itemView, Context context, FragmentManager manager, boolean firstAutoPlay, HomeView homeView) {
        super(itemView);
        this.context = context;
        this.manager = manager;
        this.firstAutoPlay = firstAutoPlay;
        this.homeView = homeView;
        ButterKnife.bind(this, itemView);
        video.setOnVideoPlayerListener(this);
    }

    /**
     * Runs on every bind of a recycled holder, so each view state (mute button, title, follow
     * button, tag chips, ratio) is set explicitly for the new item rather than inherited from the
     * previous one.
     */
    void setData(final BaseSearchBean homeVideoBean, int videoPosition, HomeVideoListAdapter.VideoItemClickListener listener, HomeVideoListAdapter.PlayListner playListner) {
        this.HomeVideoBean = homeVideoBean;
        this.videoPosition = videoPosition;
        this.listener = listener;
        // The mute button starts hidden for each new item and appears only when the player calls
        // show().
        if (ivVoice.getVisibility() != View.GONE)
            ivVoice.setVisibility(View.GONE);
        // Read once here. Only the follow-button visibility below uses it.
        UserBean loginInfo = MyInfoManager.getUserInfo();
        if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
            setLiveVisible(true,homeVideoBean);
            // setUp uses the first live channel when one exists. With an empty list the player is
            // set up with an empty source.
            if (homeVideoBean.getLiveChannel() != null && homeVideoBean.getLiveChannel().size() > 0){
                video.setUp(String.valueOf(homeVideoBean.getLiveChannel().get(0).getUrl()), "",0);
            } else {
                video.setUp("", "",0);
            }
            // CT017 cards get no start button. A tap on the poster or a single tap on the player
            // opens the live room instead.
            video.startButton.setVisibility(View.GONE);
        } else {
            // Every other item plays the URL of its first video entry, or an empty source when the
            // list is null or empty.
            if (homeVideoBean.getVideo() != null && homeVideoBean.getVideo().size() > 0){
                video.setUp(String.valueOf(homeVideoBean.getVideo().get(0).getUrl()), "",0);
            } else {
                video.setUp("", "",0);
            }
            video.startButton.setVisibility(View.VISIBLE);
            setLiveVisible(false,homeVideoBean);
        }

        // Only CT017 items react to a poster tap. For every other item this listener does nothing.
        video.posterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                    intentLiveRoom(homeVideoBean);
                }
            }
        });

        // The ratio and the player listeners are set only when there is something to play: a CT017
        // item, or an item with at least one video entry.
        if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")
                || homeVideoBean.getVideo() != null && homeVideoBean.getVideo().size() > 0) {
            if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                // 9F / 16 equals 0.5625F, the value used by the 16:9 fallbacks below, so moving
                // between a CT017 card and a 16:9 fallback card does not reset the params.
                if (videoRatio != 9F / 16) {
                    ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) video.getLayoutParams());
                    params.dimensionRatio = "h,16:9";
                    video.setLayoutParams(params);
                    videoRatio = 9F / 16;
                }
            } else {
                final BaseSearchBean.VideoBean videoBean = homeVideoBean.getVideo().get(0);
                String vHeight = videoBean.getHeight();
                String vWidth = videoBean.getWidth();

                // Width and height must be decimal integer strings here, since Integer.parseInt
                // throws on anything else. For example, width "1280" and height "720" give 720 <
                // 1280, a ratio of 0.5625 and dimensionRatio "h,1280:720". A portrait 1080 by 1920
                // video fails the test and is shown 1:1.
                if (!TextUtils.isEmpty(vHeight) && !TextUtils.isEmpty(vWidth)) {
                    if (!"0".equals(vHeight) && !"0".equals(vWidth)) {
                        if (Integer.parseInt(vHeight) < Integer.parseInt(vWidth)) {
                            float ratio = (float) Integer.parseInt(vHeight) / Integer.parseInt(vWidth);
                            if (videoRatio != ratio) {
                                ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) video.getLayoutParams());
                                String dimensionRatio = String.format("h,%d:%d", Integer.parseInt(vWidth), Integer.parseInt(vHeight));
                                params.dimensionRatio = dimensionRatio;
                                video.setLayoutParams(params);
                                videoRatio = ratio;
                            }
                        } else {
                            if (videoRatio != 1F) {
                                ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) video.getLayoutParams());
                                params.dimensionRatio = "h,1:1";
                                video.setLayoutParams(params);
                                videoRatio = 1F;
                            }
                        }
                    } else {
                        // A width or height of "0" falls back to 16:9.
                        if (videoRatio != 0.5625F) {
                            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) video.getLayoutParams());
                            params.dimensionRatio = "h,16:9";
                            video.setLayoutParams(params);
                            videoRatio = 0.5625F;
                        }
                    }
                } else {
                    // A missing or empty width or height also falls back to 16:9.
                    if (videoRatio != 0.5625F) {
                        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) video.getLayoutParams());
                        params.dimensionRatio = "h,16:9";
                        video.setLayoutParams(params);
                        videoRatio = 0.5625F;
                    }
                }
            }
                // -1: playback started, -2: playback completed
                video.setStatusVideoListener(status ->{
                    // On a start event, the play statistic and the startPlay callback both receive
                    // the current completion count, and the loading animation is hidden.
                    if (status == -1L) {
                        SCStatistics.videoPlayTrack(homeVideoBean, playTimes);
                        if(playListner != null){
                            playListner.startPlay(video, homeVideoBean, playTimes);
                        }
                        if (liveLoading != null) liveLoading.setVisibility(View.GONE);
                    }else if(status == -2L){
                        // The pre-increment passes the new count, and videoEnd writes it back into
                        // the field. With playTimes 0, completion calls videoEnd(..., 1), the
                        // field becomes 1, and the next start event reports 1.
                        videoEnd(homeVideoBean, video, ++playTimes);
                    }
                });
                video.setDoubleClickListener(new AttentionJzvdstd.DoubleClickListener() {
                    @Override
                    public void doubleClick() {
                        // Ignores double taps while a like request is pending.
                        if (videoLikeLock) return;
                        if (homeVideoBean.getUp()) return;//如果已经点赞，双击位置不再进行点赞操作
                        videoLike("double");
                    }

                    @Override
                    public void singleClick() {
                        // A single tap routes the same way as a tap on the root layout or title in
                        // onViewClick.
                        if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
                            intentLiveRoom(homeVideoBean);
                        } else {
                            if (listener != null)
                                listener.onVideoItemClick(videoPosition);
                        }

                    }
                });

        }

        // Both branches load the first cover into the poster when one exists and hide the loading
        // animation.
        if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
            if (homeVideoBean.getCover() != null && homeVideoBean.getCover().size() > 0) {
                Glide.with(context).load(homeVideoBean.getCover().get(0)).into(video.posterImageView);
            }
            if (liveLoading != null)
                liveLoading.setVisibility(View.GONE);
        } else {
            if (homeVideoBean.getCover() != null && homeVideoBean.getCover().size() > 0) {
                Glide.with(context).load(homeVideoBean.getCover().get(0)).into(video.posterImageView);
            }
            if (liveLoading != null)
                liveLoading.setVisibility(View.GONE);

        }
        StrUtils.setMediaAndVIP(context,homeVideoBean,tvName,photo);
        // CT017 items time from their begin timestamp, and every other item from its release time.
        String sourceTime;
        if (StrUtils.setString(homeVideoBean.getContentType()).equals("CT017")) {
            sourceTime = StrUtils.setString(homeVideoBean.getBeginTimeStamp());
        } else {
            sourceTime = StrUtils.setString(homeVideoBean.getReleaseTime());
        }

        // Stays true when the source is epoch milliseconds that need formatting. It becomes false
        // when the source is already a date string, which is then shown as is.
        boolean showFormatted = true;
        SimpleDateFormat formatter = null;
        long timeStamp ;
        try {
            // A colon marks text in the form "yyyy-MM-dd HH:mm:ss". Anything else is read as epoch
            // milliseconds with Long.parseLong, and the catch below only covers the ParseException
            // from the text branch.
            if (sourceTime.contains(":")) {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    /*调用SimpleDateFormat的方法parse()，把String类型转为Date类型*/
                Date date = formatter.parse(sourceTime);
                timeStamp = date.getTime();
                showFormatted = false;
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                timeStamp = Long.parseLong(StrUtils.setZeroString(sourceTime));
            }
            // Elapsed milliseconds. For a time 90 minutes ago, resultTime is 5,400,000, which is
            // more than 3,600,000, so hour = 1 and the text is "1小时前". For 30 minutes ago the text
            // is "30分钟前". A time in the future gives a negative value and falls to the minute
            // branch.
            long resultTime = System.currentTimeMillis() - timeStamp;
            // 24 * 3600 * 1000 = 86,400,000 fits in an int. Items older than a day show a full
            // date instead of a relative time.
            if (resultTime > 24 * 3600 * 1000) {
                if (showFormatted) {
                    tvTime.setText(formatter.format(timeStamp));
                } else {
                    tvTime.setText(sourceTime);
                }
            } else if (resultTime > 3600 * 1000) {
                long hour = resultTime / (3600 * 1000);
                tvTime.setText(hour + "小时前");
            } else {
                long minute = resultTime / (60 * 1000);
                tvTime.setText(minute + "分钟前");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that cannot be parsed is shown unchanged.
            tvTime.setText(sourceTime);
        }

        tvComment.setText(homeVideoBean.getCommentCount());

        tvLikeCount.setText(homeVideoBean.getUpCount());
        // Sets the liked frame directly without animation, so rebinding a liked item does not
        // replay the like effect.
        if (homeVideoBean.getUp()) {
            ivLike.setProgress(1);
        } else {
            ivLike.setProgress(0);
        }

        // Logged-out users always see the follow button, and tapping it opens the login screen.
        // For logged-in users, follow types "1" and "2" hide it.
        if (loginInfo == null ) {
            if(tvAttention.getVisibility() != View.VISIBLE)
                tvAttention.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(homeVideoBean.getFollowType()) || "2".equals(homeVideoBean.getFollowType())) {
                if(tvAttention.getVisibility() != View.GONE)
                    tvAttention.setVisibility(View.GONE);
            } else {
                if(tvAttention.getVisibility() != View.VISIBLE)
                    tvAttention.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the checks above, so StrUtils.isOriginUnInderfy returning true hides the
        // button regardless of login or follow state.
        if (StrUtils.isOriginUnInderfy(homeVideoBean))
            tvAttention.setVisibility(View.GONE);
        List<CategoryListBean> tagList = homeVideoBean.getCategory();

        // A recycled holder still holds the previous item's chips, so they are removed before new
        // ones are added.
        if (llTag.getChildCount() > 0)
            llTag.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
            if(scrollTag.getVisibility() != View.VISIBLE)
                scrollTag.setVisibility(View.VISIBLE);
            // Each tag inflates its own chip. A tap opens the label page and reports the click to
            // the Sensors Data auto-track helper.
            for (CategoryListBean tag : tagList) {


                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_video_keyword, llTag, false);
                String source = StrUtils.setString(tag.getTitle());
                if(source.contains("#")){
                    String target = source.replaceAll("#","");
                    target = "";
                }
                textView.setText(StrUtils.setString(tag.getTitle()));
                textView.setOnClickListener(view -> {
                    intoLabel(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

                llTag.addView(textView);
            }
        } else {
            if(scrollTag.getVisibility() != View.GONE)
                scrollTag.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the live room keyed by the item id as contentCode, along with its content type.
     */
    private void intentLiveRoom(BaseSearchBean searchBean) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("contentCode", searchBean.getId());
        intent.putExtra("contentType", searchBean.getContentType());
        context.startActivity(intent);
    }

    /**
     * For live cards it shows the live badge, renders the title with setSpannableJson and switches
     * the player into live mode. Otherwise it hides the badge, renders the title with the item's
     * showType and switches live mode off.
     */
    private void setLiveVisible(boolean isShow, BaseSearchBean baseSearchBean) {
        if (isShow) {
            liveStateBg.setVisibility(View.VISIBLE);
            String jsonContent = baseSearchBean.getTitle();
            UIUtils.setSpannableJson(context, tvTitle, jsonContent);
            video.setIsLive( true);
        } else {
            liveStateBg.setVisibility(View.GONE);
            String showType = baseSearchBean.getShowType();
            if (!TextUtils.isEmpty(baseSearchBean.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                String title = baseSearchBean.getTitle();
                UIUtils.setSpannableString(context, tvTitle, title, showType);
            } else {
                // An empty title is still rendered for showType "ST002". For any other showType
                // the title becomes INVISIBLE, which keeps its layout space, unlike GONE.
                if ("ST002".equals(showType)) {
                    UIUtils.setSpannableString(context, tvTitle, "", showType);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
            }
            video.setIsLive( false);
        }
    }

    /**
     * Exposes the bound player so that outside code can control playback for this card.
     */
    public AttentionJzvdstd getVideoView() {
        return video;
    }

    /**
     * The label page receives the whole tag serialised to a JSON string under "label_info".
     */
    private void intoLabel(CategoryListBean tag) {
        Intent intent = new Intent(context, LabelArticleActivity.class);
        intent.putExtra("label_info", GsonUtils.parseString(tag));
        context.startActivity(intent);
    }




    /**
     * Reports the end of playback and resets the completion counter to 0.
     */
    public void videoEnd(BaseSearchBean homeVideoBean, Jzvd jzvd) {
        videoEnd(homeVideoBean, jzvd, 0);
    }

    /**
     * The end statistic is sent only when this player's source contains the URL of the currently
     * active Jzvd, so completion of a different player is not reported. playTimes is stored in
     * every case.
     */
    public void videoEnd(final BaseSearchBean homeVideoBean, Jzvd jz, int playTimes) {
        if (homeVideoBean != null && jz != null
                && jz.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            // The played length comes from the player's current-time text, converted by
            // UIUtils.getPlayLength. It is reported together with a fixed 0.
            final String DATA_BTN_INFO = jz.currentTimeTextView.getText().toString();
            long playTime = UIUtils.getPlayLength(DATA_BTN_INFO);
            SCStatistics.videoEndTrack(homeVideoBean, playTime, 0);
        }
        this.playTimes = playTimes;

    }

    @OnClick({R.id.iv_share,R.id.iv_comment, R.id.civ_portrait, R.id.tv_attention, R.id.iv_like, R.id.cons_root, R.id.tv_title, R.id.tv_name,R.id.tv_comment,R.id.iv_voice})
    void onViewClick(View view) {
        // The debounce runs before the null check, so even a rejected tap updates the click
        // timestamp.
        if(isFastClick())return;
        if (HomeVideoBean == null) return;
        // Read here for the author check in videoShare.
        UserBean loginInfo = MyInfoManager.getUserInfo();
        switch (view.getId()) {
            case R.id.civ_portrait:
            case R.id.tv_name:
                JumpUtils.intoPersonPage(context, HomeVideoBean, HomeVideoBean.getMediaId(), HomeVideoBean.getPgcId(), HomeVideoBean.getMediaType());
                break;
            case R.id.tv_title:
            case R.id.cons_root:
                // CT017 items open the live room. Other items go to the adapter listener with this
                // card's position.
                if (StrUtils.setString(HomeVideoBean.getContentType()).equals("CT017")) {
                    intentLiveRoom(HomeVideoBean);
                } else {
                    if (listener != null)
                        listener.onVideoItemClick(videoPosition);
                }
                break;
            case R.id.iv_comment:
            case R.id.tv_comment:
                videoComment();
                break;
            case R.id.iv_like:
            case R.id.tv_like:
                videoLike("icon");
                break;
            case R.id.iv_share:
                videoShare(loginInfo);
                break;
            case R.id.tv_attention:
                // Following requires a logged-in user. Otherwise the login screen opens and no
                // request is sent.
                if(MyInfoManager.getUserInfo() != null){
                    videoMediaAttention();
                }else{
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_voice:
                // AppManager.mute is a global flag shared by every card. Unmuting restores the
                // player volume and also sets the device music stream to a third of its maximum
                // with no system UI (flag 0). For example, a maximum of 15 sets 5.
                if(AppManager.mute){
                    ivVoice.setImageResource(R.mipmap.icon_voice_open);
                    AppManager.mute = false;
                    video.mediaInterface.setVolume(1f,1f);
                    AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/3, 0);
                }else{
                    // Muting only silences this player. The device stream volume is left as it is.
                    ivVoice.setImageResource(R.mipmap.icon_voice_close);
                    AppManager.mute = true;
                    video.mediaInterface.setVolume(0f,0f);
                }
                break;
        }
    }

    private void videoShare(UserBean loginInfo) {
        // CT017 items open the live room instead of the share sheet.
        if(HomeVideoBean != null && StrUtils.setString(HomeVideoBean.getContentType()).equals("CT017")){
            intentLiveRoom(HomeVideoBean);
            return;
        }
        mShareList.clear();
        mShareList.add("comment");
        mShareList.add("like");
        mShareList.add("collect");
        // A logged-in author gets "delete". Everyone else gets "report" and "unInterest". The
        // first three actions are always present.
        if (loginInfo != null && UIUtils.isAuthor(HomeVideoBean.getMediaType(), HomeVideoBean.getMediaId(), HomeVideoBean.getPgcId())) {
            mShareList.add("delete");
        } else {
            mShareList.add("report");
            mShareList.add("unInterest");
        }

        ShareBean shareBean;
        // The cover is the first cover entry when there is one, or a fixed default image
        // otherwise. The share link is RequestDataManager.API_SHARE_VIDEO followed by the item id.
        shareBean = new ShareBean(true, DataFilteringUtils.str2int(HomeVideoBean.getContentType()), HomeVideoBean.getId(), HomeVideoBean.getTitle(),
                (HomeVideoBean.getCover() != null && HomeVideoBean.getCover().size() > 0) ? HomeVideoBean.getCover().get(0) : "http://cdn.example/video/images/logo.png",
                HomeVideoBean.getSummary(), RequestDataManager.API_SHARE_VIDEO + HomeVideoBean.getId(),
                "HKBBTVSSK",
                HomeVideoBean.getContentType(),
                HomeVideoBean.getMediaId(), HomeVideoBean.getPgcId(), HomeVideoBean.getMediaType());

        // Actions picked in the sheet are routed back into this holder's like, comment, collect,
        // delete and unInterest handlers.
        MoreShareFragment.newInstance(shareBean).setOnlyShare(false).setBaseSearchBean(HomeVideoBean).setShareClickListener(shareType -> {
            if ("like".equals(shareType)) {
                videoLike("icon");
            } else if ("comment".equals(shareType)) {
                videoComment();
            } else if ("collect".equals(shareType)) {
                articleCollect();
            } else if ("delete".equals(shareType)) {
                // On success the card is removed from the feed through delete(). On failure the
                // server message is shown when there is one.
                RequestDataManager.deleteMineVideo(HomeVideoBean, null, new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        delete();
                    }

                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().msg != null) {
                            ToastUtil.showShort(response.body().msg);
                        }
                    }
                });
            } else if ("unInterest".equals(shareType)) {
                unInterest();
            }
        }).setShareList(mShareList).isLike(HomeVideoBean.getUp()).isCollect(HomeVideoBean.getCollect()).
                show(manager, "video_share");
    }

    /**
     * Marks the item as not interesting. On success the card is removed the same way as after a
     * delete.
     */
    private void unInterest() {
        RequestDataManager.unInsterest(HomeVideoBean.getId(), new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                delete();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // Shows the server message, or an empty toast when the response has no body.
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
            }
        });
    }


    /**
     * Removal is left to HomeView. Without one, this does nothing.
     */
    final void delete() {
        if (homeView != null)
            homeView.removeItemVideo(videoPosition);
    }


    /**
     * Sends the current follow type, and the server replies with the new one. The button
     * visibility and the toast come from that reply: "1" or "2" hides the button and reports
     * success, anything else shows it and reports the unfollow. Errors leave the UI unchanged.
     */
    private void videoMediaAttention() {
        RequestDataManager.followAuthor(HomeVideoBean.getMediaId(), HomeVideoBean.getPgcId(), HomeVideoBean.getFollowType(), HomeVideoBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                HomeVideoBean.setFollowType(response.body().data.getAttentionType());
                if ("1".equals(HomeVideoBean.getFollowType()) || "2".equals(HomeVideoBean.getFollowType())) {
                    if(tvAttention.getVisibility() != View.GONE)
                        tvAttention.setVisibility(View.GONE);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    if(tvAttention.getVisibility() != View.VISIBLE)
                        tvAttention.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                }
                if (homeView != null) {
                    homeView.itemChanged(videoPosition, 1);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {

            }
        });
    }

    private void videoComment() {
        // CT017 items open the live room. Other items need a logged-in user before the comment
        // dialog opens.
        if(HomeVideoBean != null && StrUtils.setString(HomeVideoBean.getContentType()).equals("CT017")){
            intentLiveRoom(HomeVideoBean);
            return;
        }
        UserBean loginInfo = MyInfoManager.getUserInfo();
        if (loginInfo == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        CommentDialogFragment fragment = CommentDialogFragment.newInstance(
                context, HomeVideoBean);
        // When the dialog reports a change, the count is re-read from the same bean instance that
        // was passed to the dialog.
        fragment.setCommentListener(()->{
            tvComment.setText(HomeVideoBean.getCommentCount());
        });
        fragment.show(manager, "msg_comment");
    }

    /**
     * likeType ("double" or "icon") is passed to the like request. A success toggles the liked
     * flag instead of setting it, so the same call both likes and unlikes.
     */
    private void videoLike( String likeType) {
        if (HomeVideoBean != null && StrUtils.setString(HomeVideoBean.getContentType()).equals("CT017")) {
            intentLiveRoom(HomeVideoBean);
            return;
        }
        UserBean userBean = MyInfoManager.getUserInfo();
        if (userBean == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // The lock is set before the request and cleared in both outcomes, so a failed request
        // does not leave double-tap disabled.
        videoLikeLock = true;
        RequestDataManager.articleLike(HomeVideoBean, likeType, this, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                videoLikeLock = false;
                HomeVideoBean.setUp(!HomeVideoBean.getUp());
                if (HomeVideoBean.getUp()) {
                    ivLike.playAnimation();
                    // The count goes through DataFilteringUtils.str2int and is stored back as a
                    // string. For example, "12" becomes "13" on like and "12" again on unlike.
                    HomeVideoBean.setUpCount(DataFilteringUtils.str2int(HomeVideoBean.getUpCount()) + 1 + "");
                    tvLikeCount.setText(HomeVideoBean.getUpCount());
                    Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    ivLike.setProgress(0F);
                    HomeVideoBean.setUpCount(DataFilteringUtils.str2int(HomeVideoBean.getUpCount()) - 1 + "");
                    tvLikeCount.setText(HomeVideoBean.getUpCount());
                    Toast.makeText(context, "已取消点赞", Toast.LENGTH_SHORT).show();
                }

                // HomeView gets the same position and payload as after a follow or collect change.
                if (homeView != null) {
                    homeView.itemChanged(videoPosition, 1);
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                videoLikeLock = false;
                if(response.body() != null)
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
            }
        });
    }


    public void articleCollect() {
        // Captures the current state: 1 when collected, 0 when not. XOR with 1 sends the target
        // state, so a collected item sends 0 and an uncollected one sends 1. The statistic is
        // tracked before the request, whatever its outcome.
        final int collectType = HomeVideoBean.getCollect() ? 1 : 0;
        SCStatistics.favoriteTrack(HomeVideoBean);
        RequestDataManager.articleCollect(HomeVideoBean.getId(), HomeVideoBean.getContentType(), collectType ^ 1
                , HomeVideoBean.getMediaId(), HomeVideoBean.getMediaType(), HomeVideoBean.getPgcId(), new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {

                        // The new state comes from the captured collectType, not from the bean's
                        // current value.
                        if (collectType == 0) {
                            HomeVideoBean.setCollect(true);
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            HomeVideoBean.setCollect(false);
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                        if(homeView != null){
                            homeView.itemChanged(videoPosition, 1);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().msg != null) {
                            ToastUtil.showShort(response.body().msg);
                        }
                    }
                });
    }

    /*** 显示静音按钮*/
    @Override
    public void show() {
        // The icon is chosen from the global mute flag each time the button becomes visible, so it
        // stays correct after another card toggled mute. A button that is already visible is left
        // alone.
        if(ivVoice.getVisibility() != View.VISIBLE){
            if(AppManager.mute){
                ivVoice.setImageResource(R.mipmap.icon_voice_close);
            }else{
                ivVoice.setImageResource(R.mipmap.icon_voice_open);
            }

            ivVoice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Hides the mute button when the player asks for it. A button that is already gone is left
        // alone.
        if(ivVoice.getVisibility() != View.GONE )
            ivVoice.setVisibility(View.GONE);
    }
    /**
     * Starts at 0, so the first tap always passes the debounce.
     */
    private long lastClickTime;
    private final int MIN_DELAY_TIME= 1000;
    /**
     * Every call records its own time, even a rejected one, so only a gap of at least 1000 ms
     * since the previous tap lets a tap through. With taps at 5000, 5600, 6200 and 7300 ms, the
     * first passes, the next two are rejected (600 ms gaps), and the last passes (1100 ms).
     */
    private   boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
