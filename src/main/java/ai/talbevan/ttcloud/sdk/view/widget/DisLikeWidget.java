/*
 * Small popup with a single "dislike" area, placed to the left of an anchor view and level with
 * its top. It is shown as soon as it is constructed, so callers attach the listener right after
 * creating it. A tap dismisses the popup first and then tells the listener.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.DensityUtil;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 不喜欢处理
 */
public class DisLikeWidget extends PopupWindow {

  private OnClickListener mClickListener;

  public DisLikeWidget(Activity context, View anchorView) {
    super(context);
    initPopupWindow(anchorView);
  }

  private void initPopupWindow(View anchorView) {
    // Sizes come from dp values converted to pixels, so the popup stays the same physical size on
    // every screen density.
    View contentView = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.tsd_disklike, null);
    int width = DensityUtil.dip2px(ContextHolder.getContext(),108.3f);
    int height = DensityUtil.dip2px(ContextHolder.getContext(),26f);
    setContentView(contentView);
    setWidth(width);
    setHeight(height);
    // Not focusable and touchable outside, so touches outside go through to the list underneath
    // and close the popup instead of being swallowed.
    setFocusable(false);
    setOutsideTouchable(true);
    setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.color.tsd_color_00000000));
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup is dismissed even when no listener is set; the listener is read at tap time,
        // so setting it after construction still works.
        dismiss();
        if (mClickListener != null) {
          mClickListener.onClickDisLike();
        }
      }
    });

    int[] location = new int[2];
    anchorView.getLocationInWindow(location);
    // Lines the popup's right edge up with the anchor's right edge: an anchor at x=500 that is 40
    // px wide, with a 300 px popup, gives x=500-300+40=240, so the popup spans 240 to 540; y
    // matches the anchor's top.
    showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - getWidth() + anchorView.getWidth(), location[1]);

  }


  public void setOnClickDisLikeListener(OnClickListener listener) {
    this.mClickListener = listener;
  }


  public interface OnClickListener {
    void onClickDisLike();
  }
}
