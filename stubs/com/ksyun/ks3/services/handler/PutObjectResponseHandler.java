// Stand-in for the KSYun KS3 SDK: the callbacks of one object upload.
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import org.apache.http.Header;

public abstract class PutObjectResponseHandler {

    public abstract void onTaskStart();

    public abstract void onTaskProgress(double progress);

    public abstract void onTaskFailure(int statusCode, Ks3Error error, Header[] headers, String response,
                                       Throwable throwable);

    public abstract void onTaskSuccess(int statusCode, Header[] headers);

    public abstract void onTaskFinish();

    public abstract void onTaskCancel();
}
