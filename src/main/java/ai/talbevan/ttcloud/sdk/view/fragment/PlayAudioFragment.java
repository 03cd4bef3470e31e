/*
 * Plays an audio stream inside a JZVideoPlayerStandard while showing its own cover image, time
 * labels, seek bar, play and pause buttons and 15-second skip buttons. newInstance stores the
 * stream URL and cover URL, onCreate reads them, and onActivityCreated binds the views and then
 * calls playVideo. playVideo sets the player up, starts it by clicking its start button and
 * mirrors the player's time texts and progress into this fragment's widgets. Skips and play or
 * pause go to JZMediaManager directly, and onDestroy releases all JZVideoPlayer videos.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 音频播放的fragment
 */
public class PlayAudioFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys: the first holds the stream URL, the second the cover image URL.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mPlayUrl;
    private String mConver;


    /**
     * Glide options shared by both image loads: centre crop, tsd_audio_place while loading and on
     * error, automatic disk caching, memory cache in use and high priority.
     */
    protected RequestOptions op = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.tsd_audio_place)
            .error(R.drawable.tsd_audio_place)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
            .priority(Priority.HIGH);
    private JZVideoPlayerStandard mPlayerStandard;
    private SeekBar progressBar;
    private ImageButton ib_pause;
    private ImageButton ib_play;
    private ImageButton ib_back_15;
    private ImageButton ib_quick_15;

    /**
     * tv_01 and tv_02 mirror the player's current and total time texts; iv_conver shows the cover.
     */
    private TextView tv_01;
    private TextView tv_02;
    private ImageView iv_conver;


    @Override
    public void onPause() {
        super.onPause();

    }


    public PlayAudioFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PlayAudioFragment.
     */
    public static PlayAudioFragment newInstance(String param1, String param2) {
        PlayAudioFragment fragment = new PlayAudioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlayUrl = getArguments().getString(ARG_PARAM1);
            mConver = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.tsd_view_audio, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView is non-null; playback starts as soon as the views
        // are bound.
        initView(getView());
        playVideo(mPlayUrl, mConver);
    }


    private void initView(View inflate) {
        mPlayerStandard = inflate.findViewById(R.id.jz_video);
        tv_01 = inflate.findViewById(R.id.tv_01);
        tv_02 = inflate.findViewById(R.id.tv_02);
        progressBar = inflate.findViewById(R.id.seekbar);

        ib_quick_15 = inflate.findViewById(R.id.ib_quick_15);//快进15
        ib_back_15 = inflate.findViewById(R.id.ib_back_15);//快退15
        ib_pause = inflate.findViewById(R.id.ib_pause);//暂停
        ib_play = inflate.findViewById(R.id.ib_play);//播放


        iv_conver = inflate.findViewById(R.id.iv_conver);


        ib_play.setOnClickListener(this);
        ib_pause.setOnClickListener(this);
        // Adds 15000 ms to the current position, so at 40000 ms it seeks to 55000 ms; any
        // exception from JZMediaManager is swallowed and the tap does nothing.
        ib_quick_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long currentPosition = JZMediaManager.getCurrentPosition();
                    long l = currentPosition + 1000 * 15L;
                    JZMediaManager.seekTo(l);
                } catch (Exception ignored) {
                }

            }
        });
        // Subtracts 15000 ms, so at 60000 ms it seeks to 45000 ms; exceptions are swallowed as for
        // the forward skip.
        ib_back_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long currentPosition = JZMediaManager.getCurrentPosition();
                    long l = currentPosition - 1000 * 15L;
                    JZMediaManager.seekTo(l);
                } catch (Exception ignored) {
                }

            }
        });
    }

    public void playVideo(String m3u8, String conver) {
        // The cover in iv_conver is loaded from the mConver field, while the player thumbnail uses
        // the conver parameter; onActivityCreated passes the same value to both.
        Glide.with(ContextHolder.getContext())
                .setDefaultRequestOptions(op)
                .load(mConver)
                .transition(new DrawableTransitionOptions().crossFade(50))
                .into(iv_conver);


        // Sets up the stream in normal window mode with an empty title.
        mPlayerStandard.setUp(m3u8
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        Glide.with(ContextHolder.getContext())
                .setDefaultRequestOptions(op)
                .load(conver)
                .transition(new DrawableTransitionOptions().crossFade(50))
                .into(mPlayerStandard.thumbImageView);

        mPlayerStandard.startButton.performClick();//自动开始播放
        // Copies each change of the player's current-time text into tv_01.
        mPlayerStandard.currentTimeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_01.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Copies each change of the player's total-time text into tv_02.
        mPlayerStandard.totalTimeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_02.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Takes over the player's own seek bar listener and copies every progress change, from the
        // user or from playback, to this fragment's seek bar; the maximum is only copied while the
        // local bar's maximum is below zero.
        mPlayerStandard.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "onProgressChanged" + progress + "是否用用户:" + fromUser);
                int max = seekBar.getMax();//最大值
                if (progressBar.getMax() < 0) {
                    progressBar.setMax(max);//保持最大值一致
                }
                progressBar.setProgress(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a drag ends, the final position is copied to the local seek bar as well.
                Log.i(TAG, "111拖动了停止了" + seekBar.getProgress());
                int progress = seekBar.getProgress();
                progressBar.setProgress(progress);

            }
        });

    }



    @Override
    public void onClick(View v) {
        // Pause swaps the buttons, moves the player UI to its paused state and pauses
        // JZMediaManager; play swaps them back and only calls JZMediaManager.start.
        int id = v.getId();
        if (id == R.id.ib_pause) {
            ib_pause.setVisibility(View.GONE);
            ib_play.setVisibility(View.VISIBLE);
            mPlayerStandard.onStatePause();
            JZMediaManager.pause();
        } else if (id == R.id.ib_play) {
            ib_play.setVisibility(View.GONE);
            ib_pause.setVisibility(View.VISIBLE);

            JZMediaManager.start();
        }
    }

    private static final String TAG = "PlayAudioFragment";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing all videos stops the audio once this fragment is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }
}
