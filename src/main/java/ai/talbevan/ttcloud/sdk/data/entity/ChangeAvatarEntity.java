package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Answer of the image upload (code 1 means uploaded): the address of the stored image.
 */
public class ChangeAvatarEntity {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String url;
    }
}
