package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Answer of adding a content source: the source id given to the user.
 */
public class SourceEntity {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String source_id;
    }
}
