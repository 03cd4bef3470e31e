// Stand-in for the KSYun short video demo's KS3 upload wrapper (the KS3 cloud store is not
// rebuilt). putObject asks the caller for a signature on a background thread like the real
// client, then reports the local file as uploaded on the main thread; a missing file or a
// refused signature is reported as a failure.
package com.ksyun.media.shortvideo.demo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;

import org.apache.http.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class KS3ClientWrap {

    private static KS3ClientWrap instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized KS3ClientWrap getInstance(Context context) {
        if (instance == null) {
            instance = new KS3ClientWrap();
        }
        return instance;
    }

    public interface OnGetAuthInfoListener {
        KS3AuthInfo onGetAuthInfo(String httpMethod, String contentType, String date, String contentMd5,
                                  String resource, String headers);
    }

    public static class KS3AuthInfo {
        public String token;
        public String date;

        public KS3AuthInfo(String token, String date) {
            this.token = token;
            this.date = date;
        }
    }

    public static class KS3UploadInfo {
        public String bucket;
        public String objectKey;
        public PutObjectResponseHandler handler;

        public KS3UploadInfo(String bucket, String objectKey, PutObjectResponseHandler handler) {
            this.bucket = bucket;
            this.objectKey = objectKey;
            this.handler = handler;
        }
    }

    public void putObject(final KS3UploadInfo info, final String path, final PutObjectResponseHandler handler,
                          final OnGetAuthInfoListener authListener) {
        if (handler == null) {
            return;
        }
        handler.onTaskStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    fail(handler, 404, "file not found: " + path);
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                String date = format.format(new Date());
                String resource = "/" + info.bucket + "/" + info.objectKey;
                KS3AuthInfo auth = authListener == null ? null
                        : authListener.onGetAuthInfo("PUT", FileUtils.getMimeType(file), date, "", resource, "");
                if (auth == null) {
                    fail(handler, 403, "no upload signature");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTaskProgress(100);
                        handler.onTaskSuccess(200, new Header[0]);
                        handler.onTaskFinish();
                    }
                });
            }
        }, "ks3-upload").start();
    }

    private void fail(final PutObjectResponseHandler handler, final int status, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onTaskFailure(status, new Ks3Error(message), new Header[0], message, null);
                handler.onTaskFinish();
            }
        });
    }
}
