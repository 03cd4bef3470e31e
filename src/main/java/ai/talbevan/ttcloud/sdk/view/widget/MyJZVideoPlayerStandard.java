/*
 * jzvd standard player that tells an optional listener whether the poster image is shown. Each
 * time the base player sets control visibility, this override calls visible() when the poster is
 * VISIBLE and gone() for any other value. The listener is called again on every such update, not
 * only when the value changes.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {


  private VisibleListener mListener;

  public MyJZVideoPlayerStandard(Context context) {
    super(context);
  }

  public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  @Override
  public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg
          , int bottomPro, int retryLayout) {
    // The base class runs first, so the views already have their new visibility when the listener
    // is called.
    super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
    // Only the poster value matters here; INVISIBLE and GONE both lead to gone().
    if (posterImg == View.VISIBLE){
      if (mListener != null){
        mListener.visible();
      }
    }else {
      if (mListener != null){
        mListener.gone();
      }
    }
  }


  public void setVisibleListener (VisibleListener listener){
    this.mListener = listener;
  }


  public interface VisibleListener{
    void visible();
    void gone();
  }
}
