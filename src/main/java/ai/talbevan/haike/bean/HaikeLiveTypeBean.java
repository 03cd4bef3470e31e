package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A live kinds section of the live page ("allkind", "webcastkind").
 */
public class HaikeLiveTypeBean implements Serializable {

    private List<LiveTypeBean> content;

    public List<LiveTypeBean> getContent() {
        return content;
    }
}
