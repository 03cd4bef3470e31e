package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A category/label of a content item ("category" list), also used as the publish label.
 */
public class CategoryListBean implements Serializable {

    private String id;
    private String name;
    private String title;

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

    public String getTitle() {
        return title;
    }
}
