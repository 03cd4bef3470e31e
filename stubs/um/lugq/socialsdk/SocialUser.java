// Stand-in for the Umeng wrapper um.lugq.socialsdk (SocialUser): the signed-in platform user, read
// from the platform's user map (uid, openid, accessToken, name, iconurl, gender, avatar_hd).
package um.lugq.socialsdk;

import java.util.Map;

public class SocialUser {

    private String uid;
    private String openid;
    private String accessToken;
    private String name;
    private String iconurl;
    private String gender;
    private String avatar_hd;

    static SocialUser fromMap(Map<String, String> map) {
        SocialUser user = new SocialUser();
        user.uid = map.get("uid");
        user.openid = map.get("openid");
        user.accessToken = map.get("accessToken");
        user.name = map.get("name");
        user.iconurl = map.get("iconurl");
        user.gender = map.get("gender");
        user.avatar_hd = map.get("avatar_hd");
        return user;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar_hd() {
        return avatar_hd;
    }
}
