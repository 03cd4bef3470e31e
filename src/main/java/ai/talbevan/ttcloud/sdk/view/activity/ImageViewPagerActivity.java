/*
 * Builds its layout in code: a black FrameLayout holding a ViewPager and a bottom-centered
 * position label. The intent extra is copied into mImageUrls as strings before the adapter is set;
 * the inner adapter serves one PhotoView per address, loaded with Glide, and the page listener
 * keeps the label in step. Each page's view is also its key object, added to the pager on
 * instantiate and removed on destroy.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pictures of a feed item ("mImageUrls" extra, a list of addresses): swipe between
 * them, pinch to zoom, tap to close; "2/3" shows the position.
 */
public class ImageViewPagerActivity extends AppCompatActivity {

    /**
     * The adapter reads size and entries from this list; changing it after the adapter is set
     * would need notifyDataSetChanged.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private TextView mIndexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; anything that is not a List leaves the pager empty.
        Object extra = getIntent().getSerializableExtra("mImageUrls");
        if (extra instanceof List) {
            for (Object url : (List<?>) extra) {
                // Each element becomes text through String.valueOf, so non-String entries load by
                // their string form.
                mImageUrls.add(String.valueOf(url));
            }
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        // ViewPager needs an id to save and restore its state; generateViewId gives a unique one.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexView = new TextView(this);
        mIndexView.setTextColor(Color.WHITE);
        mIndexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp in pixels, e.g. 72 px at density 3.
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mIndexView, indexParams);
        setContentView(root);

        viewPager.setAdapter(new ImagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the initial page, so the label is set here; with no
        // images it stays empty.
        showIndex(0);
    }

    private void showIndex(int position) {
        // position is zero-based: position 1 of 3 shows "2/3".
        mIndexView.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison matches
            // it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap on the picture closes the screen; zoom gestures stay with PhotoView.
                    finish();
                }
            });
            // Loading through the activity ties the request to its lifecycle, so loads stop when
            // the activity is destroyed.
            Glide.with(ImageViewPagerActivity.this).load(mImageUrls.get(position)).into(photoView);
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // ViewPager keeps only pages near the current one; removing the view here frees the
            // others.
            container.removeView((View) object);
        }
    }
}
