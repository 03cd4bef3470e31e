/*
 * Represents one section of the live channel list. It maps its contentType string to an adapter
 * item type and carries optional payloads for wave, kind and recommended search content. Fields
 * without annotations are filled from JSON keys of the same name.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.StrUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LiveChannelBean implements Serializable, MultiItemEntity {
    public String contentType;
    private HaikeBetterWaveBean wave;
    private HaikeLiveTypeBean allkind;
    private HaikeLiveTypeBean webcastkind;
    private List<BaseSearchBean> liveBaseSearch;

    public HaikeBetterWaveBean getWave() {
        return wave;
    }

    public void setWave(HaikeBetterWaveBean wave) {
        this.wave = wave;
    }

    public HaikeLiveTypeBean getAllkind() {
        return allkind;
    }

    public void setAllkind(HaikeLiveTypeBean allkind) {
        this.allkind = allkind;
    }

    public HaikeLiveTypeBean getWebcastkind() {
        return webcastkind;
    }

    public void setWebcastkind(HaikeLiveTypeBean webcastkind) {
        this.webcastkind = webcastkind;
    }

    public List<BaseSearchBean> getLiveBaseSearch() {
        return liveBaseSearch;
    }

    public void setLiveBaseSearch(List<BaseSearchBean> liveBaseSearch) {
        this.liveBaseSearch = liveBaseSearch;
    }

    /**
     * Returns the item type used by the multi-type adapter to choose this section's layout.
     */
    @Override
    public int getItemType() {
        // contentType is passed through StrUtils.setString first, since a switch on a null String
        // would throw NullPointerException.
        switch (StrUtils.setString(contentType)) {
            case "LIVE_ALL_KIND":
                return 787;
            case "LIVE_WAVE":
                return 789;
            case "LIVE_RECOMMEND":
                return 790;
            // Any unmatched value maps to 788. Matching is case-sensitive: "LIVE_WAVE" gives 789,
            // but "live_wave" gives 788.
            default:
                return 788;
        }
    }
}
