package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * The "hot" section of the haike better page; its videos are loaded separately.
 */
public class HaikeBetterHotBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
