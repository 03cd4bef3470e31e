package ai.talbevan.ttcloud.sdk.domain;

import java.io.Serializable;

/**
 * The signed-in user as cached under "user_info": id, request signature, account name, display
 * nickname and avatar address.
 */
public class User implements Serializable {
    public String uid;
    public String sign;
    public String name;
    public String nick;
    public String avatar_url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
