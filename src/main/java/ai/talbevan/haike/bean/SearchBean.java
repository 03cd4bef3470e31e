/*
 * Wraps one search term copied into three public fields.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {

    private static final long serialVersionUID = 422031041329359218L;

    /**
     * Copies searchName into title, topic and media, so all three start equal, null included.
     */
    public SearchBean(String searchName) {
        this.title = searchName;
        this.topic = searchName;
        this.media = searchName;
    }

    public String topic;
    public String title;
    public String media;
}
