/*
 * Pages through a list of images, each inside a zoomable GestureFrameLayout. onCreateViewHolder
 * inflates a page and connects its gesture controller to the ViewPager, so zooming and paging can
 * work together. It also lets an optional SettingsController adjust the gesture settings.
 * onBindViewHolder loads the page's image URL with Glide. The adapter keeps the list it was given,
 * so getCount follows that list's current size.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.interfaces.GestureView;
import com.bumptech.glide.Glide;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class LayoutsPagerAdapter extends RecyclePagerAdapter<LayoutsPagerAdapter.ViewHolder> {

    private final ViewPager mViewPager;
    private final SettingsController mController;
    private final List<ImagePager> mData;
    private Context mContext;

    /**
     * A callback the caller passes in to set up each new page's gesture view.
     */
    public interface SettingsController {
        void apply(GestureView gestureView);
    }

    public LayoutsPagerAdapter(Context context,
        ViewPager viewPager, List<ImagePager> data, SettingsController controller) {
        mContext = context;
        mViewPager = viewPager;
        mData = data;
        mController = controller;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup container) {
        final ViewHolder holder = new ViewHolder(container);
        // Links the page's gesture controller to the pager, so drags on a zoomed image and page
        // swipes do not fight each other.
        holder.layout_2.getController().enableScrollInViewPager(mViewPager);
        // The controller is optional. Without one, the default gesture settings are used.
        if (mController != null) {
            mController.apply(holder.layout_2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind loads the image at that position into the reused holder's ImageView.
        String url = mData.get(position).getImage();
        Glide.with(mContext).load(url).into(holder.image);
    }

    static class ViewHolder extends RecyclePagerAdapter.ViewHolder {

        final GestureFrameLayout layout_2;
        final ImageView image;
        final TextView title;

        ViewHolder(final ViewGroup container) {
            // Inflates the page with no parent; the pager adapter attaches it to the container
            // later.
            super(View.inflate(container.getContext(), R.layout.tsd_layout_pager_item, null));
            layout_2 = itemView.findViewById(R.id.frame_item_layout);
            image = layout_2.findViewById(R.id.frame_item_image);
            title = layout_2.findViewById(R.id.frame_item_title);
        }
    }
}
