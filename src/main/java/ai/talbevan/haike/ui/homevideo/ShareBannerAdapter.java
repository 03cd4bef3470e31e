/*
 * Feeds a banner with what is in effect an endless series of pages that cycle through the five
 * share icons added in the constructor. Each page is a ShareImageView that consumes drag moves and
 * reports that it can scroll horizontally.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.banner.BannerPagerAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareBannerAdapter extends BannerPagerAdapter {

    private Context context;
    public List list;

    public ShareBannerAdapter(Context context) {
        list = new ArrayList<>();
        list.add(R.drawable.icon_fenxiang_wb);
        list.add(R.drawable.icon_fenxiang_wx);
        list.add(R.drawable.icon_fenxiang_pyq);
        list.add(R.drawable.icon_fenxiang_qq);
        list.add(R.drawable.icon_fenxiang_kj);
        this.context = context;
    }

    @Override
    public View setView(int position) {
        ImageView imageView = new ShareImageView(context);
        // The fixed 5 matches the five icons above; position 7 gives index 2, the third icon.
        // Adding an icon also means changing this number.
        imageView.setImageResource((Integer) list.get(position % 5));
        return imageView;
    }

    @Override
    public int getCount() {
        // An effectively unlimited count, so a pager that moves forward by one page almost never
        // reaches the wrap to 0.
        return Integer.MAX_VALUE;
    }

    class ShareImageView extends ImageView {

        public ShareImageView(Context context) {
            super(context);
        }

        public ShareImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consuming ACTION_MOVE keeps drag moves on this image instead of passing them to the
            // parent.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }

            return super.onTouchEvent(event);
        }

        @Override
        public boolean canScrollHorizontally(int direction) {
            // Reporting scrollability in both directions tells any parent that checks
            // canScrollHorizontally that this child takes horizontal drags.
            return true;
        }
    }
}
