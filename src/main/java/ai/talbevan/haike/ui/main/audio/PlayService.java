/*
 * Runs a background audio player around a single Android MediaPlayer, which clients reach through
 * PlayBinder to play, pause, resume, seek and stop. play() resets the player, loads the URL taken
 * from a bean and starts playback once it is prepared, while the isPlaying and isComplete flags
 * track state the player does not report itself. Audio focus loss and ringing or answered calls
 * pause playback, and the end of a call resumes it only if the call caused the pause. The current
 * bean, playing position and content id are static, so every instance shares them. After a track
 * completes, playPause() moves to the next entry of the saved audio list and plays it.
 */
package ai.talbevan.haike.ui.main.audio;

import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.PrefManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.VideoUtil;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayService extends Service implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener, IMediaPlayer.OnBufferingUpdateListener {

    /**
     * Static, so the value outlives one service instance; play() returns it on every path.
     */
    private static int mPlayingPosition;
    private static boolean isOnline = true;
    /**
     * Set when the user pauses through playPause() or the stop command, and cleared again on
     * resume.
     */
    private boolean isPressPause;
    private boolean isPlaying;
    /**
     * Set when the player reaches the end of a track, so playPause() loads the next entry instead
     * of toggling; start() clears it.
     */
    private boolean isComplete;
    /**
     * Remembers that a phone call caused the pause, so call end resumes only that pause and not
     * one made by the user.
     */
    private boolean isPhone;
    private static String mContentId;

    private Handler mHandler = new Handler();
    private PhoneListener phoneListener;
    private OnPlayerEventListener mListener;
    ShowControlsListener showControlsListener;
    PlayListener playListener;
    private OnPlayerStateListener mStateListener;
    private PlayStateListener stateListener;
    /**
     * The item being played, set from outside through updateAppAudioBean() and replaced by
     * isSelctBean().
     */
    private static BaseSearchBean baseSearchBean;
    private OnCompletionNextListener listener;
    private OnPlayerPauseListener playerPauseListener;
    private AudioManager mAudioManager;
    private TelephonyManager tm;
    MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);//获取电话通讯管理
        phoneListener = new PhoneListener();//新建监听对象
        try {
            // Any exception while registering is logged, so the service still starts, only without
            // call handling.
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);//监听来电状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // On completion both flags are updated before the callbacks run, so listeners querying
        // isPlaying() already see it stopped; the pause listener alone learns it was the end of
        // the track.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                isComplete = true;
                if (mListener != null) {
                    mListener.onPlayerPause();
                }
                if (mStateListener != null) {
                    mStateListener.onPlayerPause();
                }
                if (playerPauseListener != null) {
                    playerPauseListener.onPlayFinishPause();
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Only an intent with an action returns START_STICKY so the system recreates the service;
        // a null intent or one without an action gives START_NOT_STICKY. Of the three actions,
        // only play/pause does anything.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "com.lcworld.haiwainet.ACTION_MEDIA_PLAY_PAUSE":
                    playPause();
                    break;
                case "com.lcworld.haiwainet.ACTION_MEDIA_NEXT":
                    break;
                case "com.lcworld.haiwainet.ACTION_MEDIA_PREVIOUS":

                    break;
                default:
                    break;

            }
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    /**
     * Returned by onBind(); a client calls getService() to reach this instance directly and call
     * its methods.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }


    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        mStateListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayerPauseListener listener) {
        playerPauseListener = listener;
    }

    /**
     * 播放
     */
    public int play(BaseSearchBean bean) {
        try {
            if (mMediaPlayer == null) {
                initPlayer();
            }
            // reset() returns the player to idle so a new data source can be set whatever state
            // the last track left it in.
            mMediaPlayer.reset();
            // With a usable URL the method returns before any sound starts; otherwise it calls
            // start() at once, and any exception the player throws is caught and logged.
            if (bean != null && VideoUtil.getPendantAudioUrl(bean) != null) {
                mMediaPlayer.setDataSource(VideoUtil.getPendantAudioUrl(bean));//1.setDataSource
                // prepareAsync() returns at once; playback starts when the source is ready.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        start();
                        // Focus is requested only once the source is prepared; later focus changes
                        // arrive in onAudioFocusChange().
                        mAudioManager.requestAudioFocus(PlayService.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                });
                mMediaPlayer.prepareAsync();//2.prepare
                if (mListener != null) {
                    // The listener hears of the new bean at once, before preparation finishes.
                    mListener.onChange(bean);
                }
                return mPlayingPosition;

            }
            start();
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPlayingPosition;
    }

    public void seekToInAdvance(long position) {
        if (mMediaPlayer == null) {
            return;
        }
        // The position is in milliseconds and cast to int, the type MediaPlayer.seekTo() takes.
        mMediaPlayer.seekTo((int) position);
    }

    public long getCurrentPositionWhenPlaying() {
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * With isComplete set, the next list entry is picked and played, for example the third of
     * three after the second ends. Otherwise a playing track is paused and the state listener told
     * false, and a paused one is resumed and told true.
     */
    public void playPause() {
        if (isComplete) {
            isSelctBean();
            play(baseSearchBean);
            isComplete = false;
            return;
        }
        if (isPlaying()) {
            pause();
            isPressPause = true;
            setPlayState(false, false);
        } else if (isPause()) {
            resume();
            isPressPause = false;
            setPlayState(true, false);
        }
    }

    /**
     * Forwards both values unchanged to the PlayStateListener, if one is set.
     */
    public void setPlayState(boolean state, boolean isCancel) {
        if (stateListener != null) {
            stateListener.playState(state, isCancel);
        }
    }

    /**
     * The flags are set before the player starts, so isPlaying() agrees as soon as the player
     * reports playing.
     */
    public void start() {
        isPlaying = true;
        isComplete = false;
        if (mMediaPlayer == null) {
            initPlayer();
        }
        mMediaPlayer.start();
    }

    /**
     * Creates a plain player when none exists, without the completion listener that initPlayer()
     * adds.
     */
    public MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    public void pause() {
        // Pauses only when both the flag and the player say playing.
        if (!isPlaying()) {
            return;
        }
        setPause();
    }

    public void resume() {
        // The flag is set first, so isPlaying() turns on the player's own state: if it is already
        // playing nothing more happens, otherwise focus is requested, playback starts and both
        // listeners are told.
        isPlaying = true;
        if (isPlaying()) {
            return;
        }
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        start();
        if (mListener != null) {
            mListener.onPlayerResume();
        }
        if (mStateListener != null) {
            mStateListener.onPlayerResume();
        }
    }

    /**
     * Ids are compared after passing through StrUtils.setStrText(). The match at the last index
     * wraps to index 0, so with three saved items and the current one at index 2 the first is
     * chosen. The new choice and the list are saved back. With no first video entry or no matching
     * id, the bean stays as it is.
     */
    public void isSelctBean() {
        if (baseSearchBean != null && baseSearchBean.getVideo() != null && baseSearchBean.getVideo().size() > 0 && baseSearchBean.getVideo().get(0) != null) {
            List<BaseSearchBean> audioInfos = PrefManager.getInstance(this).getAudioList();
            for (int i = 0; i < audioInfos.size(); i++) {
                if (StrUtils.setStrText(audioInfos.get(i).getId()).equals(StrUtils.setStrText(baseSearchBean.getId()))) {
                    if (i == audioInfos.size() - 1) {
                        baseSearchBean = audioInfos.get(0);
                    } else {
                        baseSearchBean = audioInfos.get(++i);
                    }
                    PrefManager.getInstance(this).setAudio(baseSearchBean, audioInfos);
                    return;
                }
            }
        }
    }

    public boolean isPlaying() {
        // True only when the player exists, is playing and the service flag agrees.
        return mMediaPlayer != null && mMediaPlayer.isPlaying() && isPlaying;
    }

    public boolean isPause() {
        // Also true before the first play and after completion, whenever a player exists and is
        // not playing.
        return mMediaPlayer != null && !mMediaPlayer.isPlaying();
    }

    public String getAudioId() {
        // Returns an empty string when there is no bean or no audio bean.
        if (baseSearchBean != null && baseSearchBean.getAppAudioBean() != null) {
            return baseSearchBean.getAppAudioBean().getAudioId();
        } else {
            return "";
        }
    }

    public String getPlayingTitle() {
        return VideoUtil.getAudioName(baseSearchBean);
    }


    /**
     * The service drives an android MediaPlayer, whose listeners are set in initPlayer() and
     * play(), so these IMediaPlayer callbacks take no part in that path.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
    }

    public static String getContentId() {
        return mContentId;
    }

    /**
     * Static and only stored here, for other classes to read through getContentId().
     */
    public static void setContentId(String contentId) {
        mContentId = contentId;
    }


    /**
     * Ringing and answered calls pause only while the player is actually playing, and then set
     * isPhone. Idle resumes only when isPhone is set. getMediaPlayer() is used so that a released
     * player is replaced with a new one rather than read as null.
     */
    private class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            try {

            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (getMediaPlayer().isPlaying()) {
                        pause();
                        isPhone = true;
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (getMediaPlayer().isPlaying()) {
                        pause();
                        isPhone = true;
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isPhone) {
                        resume();
                        isPhone = false;
                    }
                    break;
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return true;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // All three kinds of loss pause, including the one that allows ducking, and the
        // PlayListener hears false before the pause. Focus gain is not handled, so playback does
        // not restart when focus returns.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    if (playListener != null) {
                        playListener.playState(false);
                    }
                    pause();
                }
                break;
        }
    }

    /**
     * Called from pause() only after isPlaying() has confirmed a player exists.
     */
    public void setPause() {
        isPlaying = false;
        mMediaPlayer.pause();
        if (mListener != null) {
            mListener.onPlayerPause();
        }
        if (mStateListener != null) {
            mStateListener.onPlayerPause();
        }
    }

    /**
     * Clears the event and state listeners so the service stops calling unbound clients; the other
     * listeners stay set. Returning true asks the system to call onRebind() on later binds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mListener = null;
        mStateListener = null;
        return true;
    }


    /**
     * Pauses first so listeners hear the pause, then gives up focus. Nulling the player makes a
     * later play() or start() build a fresh one through initPlayer().
     */
    public void stop() {
        pause();
        mAudioManager.abandonAudioFocus(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopSelf();
    }

    private void handleCommandIntent(Intent intent) {
        final String action = intent.getAction();
        // The toggle runs playPause(), while the stop action only pauses and keeps the player.
        // Both broadcast the play-state intent so the UI can refresh.
        switch (action) {

            case "com.lcworld.haiwainet.togglepause":
                playPause();
                sendToUpdateUI();
                break;
            case "com.lcworld.haiwainet.stop":
                pause();
                isPressPause = true;
                sendToUpdateUI();
                break;
        }
    }

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            handleCommandIntent(intent);
        }
    };

    public void onDestroy() {
        // Call listening is stopped before the player is released, so no call callback reaches it.
        tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
        // After teardown the service starts itself again, with startForegroundService() on Android
        // 8.0 and later.
        Intent intent = new Intent(this, PlayService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public static void updateAppAudioBean(BaseSearchBean bean) {
        // A null bean is ignored, so the current bean is kept.
        if (bean == null) {
            return;
        }
        baseSearchBean = bean;
    }

    public void sendToUpdateUI() {
        Intent localIntent = new Intent("music_play_state");
        sendBroadcast(localIntent);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int i) {

    }

    public interface OnCompletionNextListener {
        void onCompletionNext(int position);
    }

    public void setOnCompletionNextListener(OnCompletionNextListener listener) {
        this.listener = listener;
    }

    public interface OnPlayerPauseListener {
        void onPlayFinishPause();
    }

    public interface PlayStateListener {
        void playState(boolean isPlay,boolean isCancel);
    }

    public interface PlayListener {
        void playState(boolean isPlay);
    }

    public interface ShowControlsListener {
        void showControls(boolean isShow);
    }

    public void setPlayStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setShowControlsListener(ShowControlsListener showControlsListener) {
        this.showControlsListener = showControlsListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }


}
