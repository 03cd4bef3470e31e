// Stand-in for com.lzy.okgo.https.FirstIpManager (no published release has it): records that the
// user accepted the privacy protocol. It writes the flag PrefManager.getFirstProtocol() reads
// (preferences "intro_slider", key "first_protocol"); until then the app keeps user data, tracking
// and the HTTPDNS host rewriting off.
package com.lzy.okgo.https;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstIpManager {

    private static final String PREF_NAME = "intro_slider";
    private static final String FIRST_PROTOCOL = "first_protocol";

    private final SharedPreferences pref;

    public FirstIpManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveFirstProtocol() {
        pref.edit().putBoolean(FIRST_PROTOCOL, true).commit();
    }
}
