package ai.talbevan.ttcloud.sdk.domain;

import java.io.Serializable;

/**
 * One page of a picture article: image address, title and description.
 */
public class ImagePager implements Serializable {
    private String image;
    private String title;
    private String des;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
