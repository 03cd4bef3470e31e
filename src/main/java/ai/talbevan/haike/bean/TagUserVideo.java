/*
 * Public media id, name and type, with no behaviour.
 */
package ai.talbevan.haike.bean;

public class TagUserVideo {
    public String mediaId;
    public String mediaName;
    public String mediaType;
}
