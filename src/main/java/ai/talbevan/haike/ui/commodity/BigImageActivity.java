/*
 * Shows a full-screen gallery of zoomable images that can be swiped. The image URLs come from the
 * "images" intent extra, and the gallery opens at the "currentIndex" extra. Every image view is
 * built and starts loading up front, and the pager adapter then attaches and detaches those same
 * instances as pages come and go. A separate overlay view closes the screen when tapped, and it is
 * visible only when there is at most one image.
 */
package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.StatusBarUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.rong.imkit.plugin.image.HackyViewPager;
import io.rong.photoview.PhotoView;

import java.util.ArrayList;

public class BigImageActivity extends AppCompatActivity {


    private BigImageActivity mContext;

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.rl_ly)
    View rlView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
        mContext=this;
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        Intent intent = getIntent();
        // A missing extra opens the first page; ViewPager clamps an index that is out of range.
        int    currentIndex= intent.getIntExtra("currentIndex", 0);
        ArrayList<String> imageUrl = getIntent().getStringArrayListExtra("images");
        // With two or more images the overlay is hidden. With one image or none it stays visible,
        // and its click handler below closes the screen.
        if (imageUrl!=null&& imageUrl.size()>1){
            rlView.setVisibility(View.GONE);
        } else {
            rlView.setVisibility(View.VISIBLE);
        }

        // A null or empty list leaves the pager without an adapter, so no image is shown.
        if(null!=imageUrl&& imageUrl.size()>0){
            // The views are created once and reused by the adapter, so each image starts loading
            // only here and is not loaded again when its page is swiped away and back.
            final PhotoView[] imageViews = new PhotoView[ imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                PhotoView image = new PhotoView(this);
                image.setBackgroundColor(Color.BLACK);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(this).load(imageUrl.get(i)).into(image);
                imageViews[i]=image;
            }
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return imageViews.length;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // The view is removed from the pager but stays in the array, so
                    // instantiateItem can add the same instance again later.
                    container.removeView(imageViews[position]);
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    container.addView(imageViews[position]);
                    return imageViews[position];
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    // Each page's key object is the view itself, so an identity comparison is
                    // enough.
                    return view==o;
                }
            });
            viewPager.setCurrentItem(currentIndex);
        }

        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
