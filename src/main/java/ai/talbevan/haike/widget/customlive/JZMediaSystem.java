package ai.talbevan.haike.widget.customlive;

import cn.jzvd.Jzvd;

/**
 * 系统 MediaPlayer 播放内核（点播视频）：the player library's MediaPlayer engine.
 */
public class JZMediaSystem extends cn.jzvd.JZMediaSystem {

    public JZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }
}
