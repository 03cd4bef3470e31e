// Stand-in for JiaoZi player 6.x (cn.jzvd.JZVideoPlayer): the old API's player under its old name,
// on top of the served 7.5 player (JzvdStd), which does the playing. The old static calls
// (releaseAllVideos, backPress, goOnPlayOnPause, goOnPlayOnResume) and the orientation settings are
// 7.5's, inherited.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayer extends JzvdStd {

    public static final int SCREEN_WINDOW_NORMAL = SCREEN_NORMAL;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The 6.x form: the first of objects, when given, is the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        String title = objects != null && objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "";
        setUp(url, title, screen);
    }
}
