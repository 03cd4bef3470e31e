/*
 * Makes a JzvdStd player the whole view, sized to a 16:9 box across the screen width and set up
 * with the url argument. A cover image is loaded into the player's poster by Glide. The lifecycle
 * hooks pass pause, resume and release to the player library's static calls. Arguments come from
 * newInstance.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import com.bumptech.glide.Glide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Video player of the detail page: plays the given address, with the cover image shown until
 * playback starts. Playback pauses and resumes with the page and stops when it closes.
 */
public class VideoFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreateView.
     */
    private static final String ARG_URL = "arg_url";
    private static final String ARG_IMAGE = "arg_image";

    private JzvdStd mPlayer;

    public static VideoFragment newInstance(String url, String image) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPlayer = new JzvdStd(inflater.getContext());
        int width = getResources().getDisplayMetrics().widthPixels;
        // Height is the width times 9/16 in integer math: a width of 1080 gives 9720 / 16 = 607.
        mPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(ARG_URL);
        String image = args == null ? null : args.getString(ARG_IMAGE);
        // String.valueOf turns a missing url into the text "null" rather than passing null to
        // setUp.
        mPlayer.setUp(String.valueOf(url), "");
        mPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without an image argument, the poster keeps the player's default.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(mPlayer.posterImageView);
        }
        return mPlayer;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static call that acts on the library's current player rather than on mPlayer by
        // reference.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the players when the view goes away, so playback does not outlive the page.
        Jzvd.releaseAllVideos();
    }
}
