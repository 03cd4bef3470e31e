/*
 * Shows one image full screen with zoom, a loading spinner, and a tap that closes the host
 * activity. onCreate reads the url, type and flag that newInstance put in the arguments.
 * onCreateView then branches on the type. GIFs load through Glide into a plain ImageView that
 * PhotoViewAttacher makes zoomable; other images are downloaded to a file and shown in a
 * SubsamplingScaleImageView. In both branches a tap finishes the activity, optionally returning
 * the static position under result code 1000. The static position is written by the host's pager
 * listener and shared by all instances, and the remaining lifecycle overrides only forward to
 * analytics tracking.
 */
package ai.talbevan.haike.ui.scaleimage;

import ai.talbevan.haike.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 缩放图片
 */

public class ScaleImageDetailFragment extends Fragment {

    private PhotoViewAttacher mAttacher;
    private String mImageUrl;
    private SubsamplingScaleImageView mImageView;
    private ImageView imageView;
    private GestureDetector gestureDetector;
    /**
     * Static and shared: each newInstance call overwrites it, and the onDestroy of any instance
     * clears it.
     */
    private static Activity activity;
    /**
     * Written by the host activity with the pager's selected page, not this fragment's own index;
     * it is sent back as the "result" extra on tap.
     */
    public static int position;
    ProgressBar loading;
    private String type;
    private boolean isNoBackCurrentPosition;

    /**
     * The values go into the arguments bundle so the framework can rebuild the fragment from it
     * after recreation.
     */
    public static ScaleImageDetailFragment newInstance(Activity context, String imageUrl,String type,boolean isNoBackCurrentPosition) {
        final ScaleImageDetailFragment f = new ScaleImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("type", type);
        args.putBoolean("isNoBackCurrentPosition", isNoBackCurrentPosition);
        f.setArguments(args);
        activity = context;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave url and type null and the flag false.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        type = getArguments() != null ? getArguments().getString("type") : null;
        isNoBackCurrentPosition = getArguments() != null ? getArguments().getBoolean("isNoBackCurrentPosition") : false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scale_image_detail, container, false);
        mImageView= v.findViewById(R.id.imageView);
        imageView = v.findViewById(R.id.img);
        loading = v.findViewById(R.id.loading);
        // The type is matched as a substring, so both "a.gif" and "a.gif?x=1" take the GIF branch;
        // anything else takes the subsampling branch.
        if(type.contains(".gif")){
            mImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            // The spinner stays visible until either listener callback hides it; returning false
            // lets Glide still place the image or the error on the view.
            Glide.with(getActivity())
                    .load(mImageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
            // The attacher adds pinch and double-tap zoom to the plain ImageView and reports taps
            // on the photo.
            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    Activity activity = getActivity();
                    // When the flag is false, the activity returns result code 1000 with the
                    // shared position in the "result" extra, and overridePendingTransition(0, 0)
                    // turns off the exit animation.
                    if (isNoBackCurrentPosition) {
                        activity.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("result",position);
                        activity.setResult(1000, intent);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
        }else {
            loading.setVisibility(View.VISIBLE);
            // onSingleTapConfirmed fires only after the double-tap timeout passes with no second
            // tap, so a double-tap zoom does not close the screen.
            gestureDetector = new GestureDetector(getActivity(),new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Taps are ignored until the image is loaded and the fragment has an activity.
                    Activity activity = getActivity();
                    if (mImageView.isReady()&& activity != null) {
                        if (isNoBackCurrentPosition) {
                            activity.finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("result",position);
                            activity.setResult(1000, intent);
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }
            });

            // The gesture callbacks here return false, which leaves panning and zooming to the
            // view's own touch handling.
            mImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            // Allows zoom up to 10x; the minimum scale type set here is replaced once the
            // downloaded file is decoded.
            mImageView.setMaxScale(10);
            mImageView.setZoomEnabled(true);
            mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            mImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Downloads to a local file so the subsampling view can decode tiles from disk instead
            // of holding a full bitmap.
            Glide.with(this).load(mImageUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // The width and height come from decoding the downloaded file itself.
                            int width = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                            int height = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                            // 长图：从顶部开始按宽度铺满显示
                            if (height >= ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() && height / width >= 3) {
                                mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                // Opens at scale 1 anchored at source point (0, 0), and
                                // centre-crop as the minimum keeps the width filled.
                                mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                        new ImageViewState(1f, new PointF(0, 0), 0));
                            } else {
                                // Other images fit the view by default, and a double tap zooms on
                                // the centre without animating.
                                mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                                mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                mImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                            }
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static Activity reference so a destroyed activity is not kept through it.
        activity = null;
    }

    /**
     * This override and the ones below only forward lifecycle and visibility changes to the
     * analytics fragment tracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
