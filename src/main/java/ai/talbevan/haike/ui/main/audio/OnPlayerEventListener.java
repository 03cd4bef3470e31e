package ai.talbevan.haike.ui.main.audio;

import ai.talbevan.haike.bean.BaseSearchBean;

/**
 * 音乐播放器事件监听器，会把事件反馈给UI
 */
public interface OnPlayerEventListener {

    /**
     * 更换歌曲
     */
    void onChange(BaseSearchBean music);

    /**
     * 继续播放/播放
     */
    void onPlayerResume();

    /**
     * 暂停
     */
    void onPlayerPause();

}
