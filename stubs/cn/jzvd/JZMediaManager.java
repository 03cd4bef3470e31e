// Stand-in for JiaoZi player 6.x (cn.jzvd.JZMediaManager): the old API's access to the media engine
// of the player that is playing, here 7.5's current player (Jzvd.CURRENT_JZVD) and its
// mediaInterface. With no current player the calls do nothing and report 0 / null.
package cn.jzvd;

public class JZMediaManager {

    private static final JZMediaManager INSTANCE = new JZMediaManager();

    /**
     * The media engine of the current player, refreshed by instance().
     */
    public JZMediaInterface jzMediaInterface;

    public static JZMediaManager instance() {
        INSTANCE.jzMediaInterface = current();
        return INSTANCE;
    }

    private static JZMediaInterface current() {
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        return jzvd == null ? null : jzvd.mediaInterface;
    }

    public static Object getCurrentDataSource() {
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        return jzvd == null || jzvd.jzDataSource == null ? null : jzvd.jzDataSource.getCurrentUrl();
    }

    public static long getCurrentPosition() {
        JZMediaInterface media = current();
        return media == null ? 0 : media.getCurrentPosition();
    }

    public static void seekTo(long time) {
        JZMediaInterface media = current();
        if (media != null) {
            media.seekTo(time);
        }
    }

    public static void start() {
        JZMediaInterface media = current();
        if (media != null) {
            media.start();
        }
    }

    public static void pause() {
        JZMediaInterface media = current();
        if (media != null) {
            media.pause();
        }
    }
}
