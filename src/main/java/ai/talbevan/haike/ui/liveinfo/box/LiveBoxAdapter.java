/*
 * Renders live-room box rows: convert binds a LiveBoxBean's author avatar, author-type tag, name,
 * publish time and text to an item_live_box row, and shows the content image only when one is
 * present. Taps on the avatar and name go to the adapter's item-child click handling. A tap on the
 * content image opens a full-screen preview of that one image through showBigImg, using the
 * activity passed to the constructor.
 */
package ai.talbevan.haike.ui.liveinfo.box;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.bean.LiveBoxBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a single row type, TYPE_LIVE_BOX, to item_live_box; convert fills only that type.
 */
public class LiveBoxAdapter extends BaseMultiItemQuickAdapter<LiveBoxBean, BaseViewHolder> {

    /**
     * Host activity used to launch the image preview; image loading uses the base adapter's
     * mContext instead.
     */
    private AppCompatActivity activity;

    public LiveBoxAdapter(AppCompatActivity activity, List<LiveBoxBean> data) {
        super(data);
        this.activity = activity;
        addItemType(BaseDataBean.TYPE_LIVE_BOX, R.layout.item_live_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBoxBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_LIVE_BOX:
                GlideUtils.loadRound(mContext, item.authorAvatar, (ImageView)helper.getView(R.id.iv_live_box_avatar));
                // Registers the avatar as a child view, so taps reach the adapter's
                // OnItemChildClickListener if one is set.
                helper.addOnClickListener(R.id.iv_live_box_avatar);
                helper.setImageResource(R.id.iv_live_box_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_live_box_name, item.authorName);
                ((TextView)helper.getView(R.id.tv_live_box_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_live_box_name);
                helper.setText(R.id.tv_live_box_time, UIUtils.getPublishTime(item.publishTime));
                helper.setText(R.id.tv_live_box_describe, item.contentTxt);
                ((MyFontTextView)helper.getView(R.id.tv_live_box_describe)).setTypeface(AppManager.typeface35);
                // The boolean is the visible flag: the image view is shown when contentImg is
                // non-empty and set to GONE otherwise, so a recycled row doesn't keep an old
                // picture visible.
                helper.setGone(R.id.iv_live_box_img, !TextUtils.isEmpty(item.contentImg));
                // Returning here ends convert early for text-only rows; nothing follows the
                // switch, so only the image loading and click setup are skipped.
                if (TextUtils.isEmpty(item.contentImg)) return;
                GlideUtils.loadOneImg(mContext, item.contentImg, (ImageView)helper.getView(R.id.iv_live_box_img), 4) ;
                // One-item list wrapping the image URL as a LocalMedia path; the click listener
                // below captures it for the preview.
                List<LocalMedia> localMediaList = new ArrayList<LocalMedia>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item.contentImg);
                localMediaList.add(localMedia);
                helper.getView(R.id.iv_live_box_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        showBigImg(activity, localMediaList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
        }
    }
	
	/**
	 * Opens the external preview at index 0 of pathList, which in this adapter holds only the
	 * tapped row's image.
	 */
	private void showBigImg(AppCompatActivity activity, List<LocalMedia> pathList){
		PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .openExternalPreview(0, pathList);
    }
}
