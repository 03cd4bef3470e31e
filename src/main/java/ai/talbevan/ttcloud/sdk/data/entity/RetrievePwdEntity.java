package ai.talbevan.ttcloud.sdk.data.entity;

/**
 * Answer of /user/retrievePwd: code 0 on success, with a signature for the password change and
 * the account's uid.
 */
public class RetrievePwdEntity {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String sign;
        public UserInfo user_info;
    }

    public static class UserInfo {
        public String uid;
    }
}
