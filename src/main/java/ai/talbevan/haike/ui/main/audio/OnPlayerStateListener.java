/*
 * Callbacks for playback switching between paused and resumed.
 */
package ai.talbevan.haike.ui.main.audio;

/**
 * 播放状态（暂停/继续）监听器
 */
public interface OnPlayerStateListener {
    void onPlayerResume();
    void onPlayerPause();

}
