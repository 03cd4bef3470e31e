package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Answer of /user/getRedirectUrl: the address to open.
 */
public class RedirectEntity {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String redirect_url;
    }
}
