/*
 * Groups five section beans (hot, live, select, type and wave) as plain fields whose accessors
 * read and write them unchanged. Any section missing from the parsed data stays null, so check
 * each getter's result before use. The sections don't depend on one another here.
 */
package ai.talbevan.haike.bean;

/**
 * 类说明：海客优选 数据模型
 */

public class HaikeBetterBean {

    private HaikeBetterHotBean hot;
    private HaikeBetterLiveBean live;
    private HaikeBetterSelectBean select;
    private HaikeBetterTypeBean type;
    private HaikeBetterWaveBean wave;

    public HaikeBetterHotBean getHot() {
        return hot;
    }

    public void setHot(HaikeBetterHotBean hot) {
        this.hot = hot;
    }

    public HaikeBetterLiveBean getLive() {
        return live;
    }

    public void setLive(HaikeBetterLiveBean live) {
        this.live = live;
    }

    public HaikeBetterSelectBean getSelect() {
        return select;
    }

    public void setSelect(HaikeBetterSelectBean select) {
        this.select = select;
    }

    public HaikeBetterTypeBean getType() {
        return type;
    }

    public void setType(HaikeBetterTypeBean type) {
        this.type = type;
    }

    public HaikeBetterWaveBean getWave() {
        return wave;
    }

    public void setWave(HaikeBetterWaveBean wave) {
        this.wave = wave;
    }
}
