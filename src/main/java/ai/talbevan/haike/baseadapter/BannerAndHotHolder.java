/*
 * Binds one list row that shows a paged ad banner. setData takes the AdContentBean from a
 * BaseSearchBean, and setBanner fills images with each ad's horizontal image URL, records each URL
 * with its ad in titleMaps, and then starts the banner. The inner GlideImageLoader is what the
 * banner library uses to build and fill each page. It loads the URL through GlideUtils and looks
 * the same URL up in titleMaps to set the title, so titleMaps must be filled before start(). A
 * click on a page uses its position as an index into the ad list and opens that ad through the
 * inherited intoDetailPage.
 */
package ai.talbevan.haike.baseadapter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.circle.square.SquareNewsAdapter;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for view type 8 of BaseViewAdapter.
 */
public class BannerAndHotHolder extends BaseViewHolder {

    /**
     * Reused across binds: cleared and refilled in the same order as the ad list, so page i
     * matches ad i.
     */
    private List<String> images = new ArrayList<>();
    private Banner banner;

    // image url -> ad shown for it
    private Map<Object, AdBean> titleMaps = new HashMap<>();
    /**
     * Guards the one-time setup, so the image loader, sizing and style are applied only on the
     * first bind that has ads.
     */
    private boolean isStart;
    private Context context;
    private View viewBottomHeight;
    /**
     * Only its type is checked, to decide whether the bottom spacer is shown.
     */
    private BaseViewAdapter baseViewAdapter;

    public BannerAndHotHolder(View itemView, Context context, BaseViewAdapter baseViewAdapter) {
        super(itemView);
        this.context = context;
        this.baseViewAdapter = baseViewAdapter;
        banner = itemView.findViewById(R.id.banner);
        viewBottomHeight = itemView.findViewById(R.id.view_bottom_height);
    }

    /**
     * Null content returns at once and leaves the spacer as it was; a null or empty material list
     * hides the spacer and leaves the banner untouched.
     */
    private void setBanner(AdContentBean adContentBean) {
        if (adContentBean == null) {
            return;
        }
        final List<AdBean> contentMaterialList = adContentBean.getContentMaterialList();
        if (contentMaterialList != null && contentMaterialList.size() > 0) {
            images.clear();
            for (int i = 0; i < contentMaterialList.size(); i++) {
                images.add(contentMaterialList.get(i).getHorizontal());
                // Keyed by URL, so two ads with the same horizontal image share one entry, and the
                // later ad's title wins.
                titleMaps.put(images.get(i), contentMaterialList.get(i));
            }
            banner.setImages(images);
            // The listener captures this bind's list, and the position passed in is used directly
            // as its index, so a click at position 2 opens contentMaterialList.get(2).
            banner.setOnBannerListener(position -> {
                final AdBean adcontentBean = contentMaterialList.get(position);
                intoDetailPage(context, adcontentBean);
            });
            // one-time banner setup
            if (!isStart) {
                isStart = true;
                final BannerViewPager mViewPager = banner.getViewPager();
                // Sizes the pager through ScreenUtils with the factor given. This runs only once,
                // because the same pager is reused on later binds.
                ScreenUtils.setImageHeightWidth(context, mViewPager, (float) 3.51);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(1);
                banner.isAutoPlay(false);
                banner.setDelayTime(100);
                banner.setIndicatorGravity(6);
            }
            // start() comes after setImages and the loader setup, because the loader is what fills
            // each page.
            banner.start();
            banner.setcurrent(1);
            // The bottom spacer is shown only when this row sits in a SquareNewsAdapter.
            if (baseViewAdapter instanceof SquareNewsAdapter) {
                viewBottomHeight.setVisibility(View.VISIBLE);
            } else {
                viewBottomHeight.setVisibility(View.GONE);
            }
        } else {
            viewBottomHeight.setVisibility(View.GONE);
        }
    }

    // keeps at most the first five ads
    private List<AdBean> getRandomAd(List<AdBean> data) {
        // Trims the passed list in place from the tail. With 8 ads, the elements at indices 7, 6
        // and 5 are removed. A null list or one of five or fewer comes back unchanged.
        if (data != null && data.size() > 0 && data.size() > 5) {
            int size = data.size() - 5;
            for (int i = 0; i < size; i++) {
                data.remove(data.size() - 1);
            }
        }
        return data;
    }

    @Override
    public void setData(WrapContent item, int position) {
        if (item != null) {
            // The cast means only BaseSearchBean items may be bound to this holder; any other
            // WrapContent throws ClassCastException.
            BaseSearchBean bean = (BaseSearchBean) item;
            final AdContentBean adContentBean = bean.getAdContentBean();
            setBanner(adContentBean);
        } else {
            viewBottomHeight.setVisibility(View.GONE);
        }
    }

    /**
     * Partial updates are ignored; BaseViewAdapter sends non-empty payloads here.
     */
    @Override
    public void setData(List<Object> payloads) {

    }

    /**
     * Each page is an inflated item_banner_layout, and container is the view that createImageView
     * returns.
     */
    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {

        @Override
        public void displayImage(Context context, Object path, RelativeLayout container) {
            RoundAngleImageView bannerIv = container.findViewById(R.id.rai_banner);
            TextView titleTv = container.findViewById(R.id.title);
            RelativeLayout llTitle = container.findViewById(R.id.rl_title);
            ScreenUtils.setImageHeightWidth(context, llTitle, (float) 3.50);
            GlideUtils.load(context, (String) path, bannerIv);
            // Looks up the same URL that the banner received, which is how a page finds its ad's
            // title.
            final AdBean adcontentBean = titleMaps.get(path);
            if (adcontentBean != null && !TextUtils.isEmpty(adcontentBean.getTitle())) {
                titleTv.setText(adcontentBean.getTitle());
            } else {
                titleTv.setText("");
            }
            llTitle.setVisibility(View.GONE);
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            // Inflated with no parent, so no parent layout params are applied to the page root
            // here.
            return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null);
        }
    }
}
