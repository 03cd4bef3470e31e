package ai.talbevan.haike.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 直播详情（旧版）网络地址的播放内核。The Exo engine is not part of the app; the platform
 * MediaPlayer engine of the player library plays the stream.
 */
public class JZExoPlayer extends JZMediaSystem {

    public JZExoPlayer() {
        super(null);
    }

    public JZExoPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
