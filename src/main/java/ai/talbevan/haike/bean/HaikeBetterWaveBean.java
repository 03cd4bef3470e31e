package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The banner ("wave") section of the haike better and live pages.
 */
public class HaikeBetterWaveBean implements Serializable {

    private List<ViewPagerBean> content;

    public List<ViewPagerBean> getContent() {
        return content;
    }
}
