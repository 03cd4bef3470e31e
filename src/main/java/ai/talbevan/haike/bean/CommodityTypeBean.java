/*
 * Holds a goods category as a mutable entry with a getter and setter for each of its id, name and
 * icon. No value is checked, so any of them may be null.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A goods category of the "haike better" page.
 */
public class CommodityTypeBean implements Serializable {

    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
