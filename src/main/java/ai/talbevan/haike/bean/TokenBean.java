package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Access token of the signed-in user, with the token to refresh it.
 */
public class TokenBean implements Serializable {

    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
