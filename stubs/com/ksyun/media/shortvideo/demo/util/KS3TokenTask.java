// Stand-in for the KSYun short video demo's KS3 token task (the app server that signs KS3
// requests is not rebuilt): it hands back a signature record for the request's date with an
// empty token.
package com.ksyun.media.shortvideo.demo.util;

import android.content.Context;

public class KS3TokenTask {

    public KS3TokenTask(Context context) {
    }

    public KS3ClientWrap.KS3AuthInfo requsetTokenToAppServer(String httpMethod, String contentType, String date,
                                                             String contentMd5, String resource, String headers) {
        return new KS3ClientWrap.KS3AuthInfo("", date);
    }
}
