package ai.talbevan.ttcloud.sdk.data.entity;

import java.io.Serializable;

/**
 * One image of a picture article as passed to the pager.
 */
public class ImagePagerEntity implements Serializable {
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
