package ai.talbevan.ttcloud.sdk.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ids of the articles this device liked, cached under "pre_like_status".
 */
public class LikeStatusEntity implements Serializable {
    private List<String> likes;

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }
}
