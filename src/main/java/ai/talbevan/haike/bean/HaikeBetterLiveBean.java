package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The live section of the haike better page.
 */
public class HaikeBetterLiveBean implements Serializable {

    private String name;
    private List<LiveContentBean> content;

    public String getName() {
        return name;
    }

    public List<LiveContentBean> getContent() {
        return content;
    }
}
