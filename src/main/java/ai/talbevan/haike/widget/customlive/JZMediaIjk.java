package ai.talbevan.haike.widget.customlive;

import cn.jzvd.JZMediaSystem;

/**
 * 直播间播放内核。The ijk engine is not part of the app: the platform MediaPlayer engine plays the
 * stream. setJZMediaIjk picks how the picture fills the player: a vertical stream fills it
 * (cropping), a horizontal one is fitted.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(cn.jzvd.Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * Chooses the picture scaling for the next stream of this player.
     */
    public static void setJZMediaIjk(cn.jzvd.Jzvd jzvd, boolean isVerticalVideo) {
        cn.jzvd.Jzvd.setVideoImageDisplayType(isVerticalVideo
                ? cn.jzvd.Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP
                : cn.jzvd.Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }
}
