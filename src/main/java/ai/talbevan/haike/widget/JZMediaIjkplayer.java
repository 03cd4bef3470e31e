package ai.talbevan.haike.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 直播详情（旧版）本地 / 非 http 地址的播放内核。The ijk engine is not part of the app; the
 * platform MediaPlayer engine of the player library plays the source.
 */
public class JZMediaIjkplayer extends JZMediaSystem {

    public JZMediaIjkplayer() {
        super(null);
    }

    public JZMediaIjkplayer(Jzvd jzvd) {
        super(jzvd);
    }
}
