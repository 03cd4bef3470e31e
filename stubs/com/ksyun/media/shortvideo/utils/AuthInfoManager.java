// Stand-in for the KSYun short video SDK licence manager. The licence check stays in force: any
// key set is checked and refused, so the state never becomes authorised.
package com.ksyun.media.shortvideo.utils;

public class AuthInfoManager {

    private static AuthInfoManager instance;

    private String authInfo;
    private boolean authorized;

    public static synchronized AuthInfoManager getInstance() {
        if (instance == null) {
            instance = new AuthInfoManager();
        }
        return instance;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
        authorized = false;
    }

    public void checkAuth() {
        authorized = false;
    }

    public boolean getAuthState() {
        return authorized;
    }
}
