// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): the share API entry. The stand-in's
// sign-in and share never go through another app, so no activity result is ever waiting for it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
