package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "select" section of the haike better page.
 */
public class HaikeBetterSelectBean implements Serializable {

    private String name;
    private List<BaseSearchBean> content;

    public String getName() {
        return name;
    }

    public List<BaseSearchBean> getContent() {
        return content;
    }
}
