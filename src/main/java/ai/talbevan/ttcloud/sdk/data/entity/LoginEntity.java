package ai.talbevan.ttcloud.sdk.data.entity;

import java.io.Serializable;

/**
 * Answer of /user/login: code 0 on success, with the signature and the user's profile.
 */
public class LoginEntity implements Serializable {
    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public String sign;
        public UserInfo user_info;
    }

    public static class UserInfo implements Serializable {
        public String uid;
        public String user_name;
        public String real_name;
        public String icon;
    }
}
