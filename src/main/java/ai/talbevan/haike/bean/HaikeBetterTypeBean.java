package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods categories section of the haike better page.
 */
public class HaikeBetterTypeBean implements Serializable {

    private List<CommodityTypeBean> content;

    public List<CommodityTypeBean> getContent() {
        return content;
    }
}
