/*
 * Audio player view built on the jzvd standard video player, with only the layout swapped for
 * tsd_include_audio; all playback and control behaviour comes from the base class.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import ai.talbevan.ttcloud.sdk.R;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class AudioPlayView extends JZVideoPlayerStandard {



  public AudioPlayView(Context context) {
    super(context);
  }

  public AudioPlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutId() {
    // The base player inflates the layout returned here, so views this layout lacks but the base
    // player looks up by id will break it.
    return R.layout.tsd_include_audio;
  }


}
