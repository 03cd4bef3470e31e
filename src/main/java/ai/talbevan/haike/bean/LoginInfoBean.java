/*
 * Holds the data returned by a login in public fields: access and refresh tokens, user id and
 * union id, name, icon, first-login flag, status and source type; Java-serializable with a fixed
 * version id.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {
    private static final long serialVersionUID = -6615726844388873754L;

    public String access_token;
    public String refresh_token;
    public String icon;
    public boolean is_first_login;
    public String name;
    public String uid;
    public long user_status;
    public String source_type;
    /**
     * 媒体id
     */
    public String media_id;

    public String union_id;
}
