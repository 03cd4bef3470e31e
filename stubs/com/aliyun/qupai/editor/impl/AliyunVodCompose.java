// Stand-in for the Aliyun short video VOD uploader. When the upload address is an http(s) URL
// the file is sent there with a plain PUT through OkHttp, the upload auth in the "uploadAuth"
// query parameter, reporting progress as it goes; otherwise the local file is reported as
// uploaded. A 401/403 answer reports the auth as expired; refreshWithUploadAuth then sends the
// running upload again with the new auth. Callbacks come from the upload thread, as with the real
// SDK. pauseUpload holds the transfer until resumeUpload.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.aliyun.qupai.editor.AliyunIVodCompose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * The real SDK sends the file to Alibaba Cloud OSS through its own upload client. This stub only
 * PUTs the whole file in one request or, for a non-http endpoint, reports success with nothing
 * sent. It also never calls onUploadRetry or onUploadRetryResume, which the real SDK uses for its
 * retries.
 */
public class AliyunVodCompose implements AliyunIVodCompose {

    private final Object lock = new Object();
    private OkHttpClient client;
    private volatile AliyunComposeState state = AliyunComposeState.STATE_IDLE;
    private volatile boolean paused;
    private volatile boolean released;
    private Call call;
    private String filePath;
    private String endPoint;
    private AliyunIVodUploadCallBack callBack;

    public void init(Context context) {
        client = new OkHttpClient();
        released = false;
    }

    public void release() {
        released = true;
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
            if (call != null) {
                call.cancel();
                call = null;
            }
        }
    }

    public AliyunComposeState getState() {
        return state;
    }

    public int uploadImageWithVod(String filePath, String endPoint, String uploadAuth,
                                  AliyunIVodUploadCallBack callBack) {
        return upload(AliyunComposeState.STATE_IMAGE_UPLOADING, filePath, endPoint, uploadAuth, callBack);
    }

    public int uploadVideoWithVod(String filePath, String endPoint, String uploadAuth,
                                  AliyunIVodUploadCallBack callBack) {
        return upload(AliyunComposeState.STATE_VIDEO_UPLOADING, filePath, endPoint, uploadAuth, callBack);
    }

    public int refreshWithUploadAuth(String uploadAuth) {
        if (released || uploadAuth == null || filePath == null) {
            return -1;
        }
        return upload(state, filePath, endPoint, uploadAuth, callBack);
    }

    public void pauseUpload() {
        paused = true;
    }

    public void resumeUpload() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    private int upload(AliyunComposeState phase, String filePath, final String endPoint,
                       String uploadAuth, final AliyunIVodUploadCallBack callBack) {
        if (released || client == null || callBack == null || filePath == null) {
            return -1;
        }
        final File file = new File(filePath);
        if (!file.isFile()) {
            return -1;
        }
        state = phase;
        this.filePath = filePath;
        this.endPoint = endPoint;
        this.callBack = callBack;
        final String auth = uploadAuth == null ? "" : uploadAuth;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (endPoint != null && (endPoint.startsWith("http://") || endPoint.startsWith("https://"))) {
                    put(file, HttpUrl.parse(endPoint).newBuilder().addQueryParameter("uploadAuth", auth).build().toString(), callBack);
                } else {
                    waitWhilePaused();
                    if (released) {
                        return;
                    }
                    callBack.onUploadProgress(file.length(), file.length());
                    callBack.onUploadSucceed();
                }
            }
        }, "vod-upload").start();
        return 0;
    }

    private void put(final File file, String url, final AliyunIVodUploadCallBack callBack) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(mimeOf(file));
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                byte[] buffer = new byte[16 * 1024];
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        waitWhilePaused();
                        if (released) {
                            throw new IOException("released");
                        }
                        sink.write(buffer, 0, len);
                        done += len;
                        callBack.onUploadProgress(done, total);
                    }
                } finally {
                    in.close();
                }
            }
        };
        Request request = new Request.Builder().url(url).put(body).build();
        Call current;
        synchronized (lock) {
            current = client.newCall(request);
            call = current;
        }
        try {
            Response response = current.execute();
            int code = response.code();
            String message = response.message();
            response.close();
            if (released) {
                return;
            }
            if (response.isSuccessful()) {
                callBack.onUploadSucceed();
            } else if (code == 401 || code == 403) {
                callBack.onUploadTokenExpired();
            } else {
                callBack.onUploadFailed(String.valueOf(code), message);
            }
        } catch (IOException e) {
            if (!released) {
                callBack.onUploadFailed("-1", String.valueOf(e.getMessage()));
            }
        } finally {
            synchronized (lock) {
                if (call == current) {
                    call = null;
                }
            }
        }
    }

    private void waitWhilePaused() {
        synchronized (lock) {
            while (paused && !released) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static String mimeOf(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime == null ? "application/octet-stream" : mime;
    }
}
