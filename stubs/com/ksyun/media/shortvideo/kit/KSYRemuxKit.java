// Stand-in for the KSYun short video remux kit (the muxer is not rebuilt). start reads the m3u8
// play list (a local file or a URL) and joins its segments, in order, into the output file;
// onInfo reports 101 with the output path when done, onError reports a failure. Listeners are
// called on the main thread.
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class KSYRemuxKit {

    private static final int INFO_REMUX_END = 101;
    private static final int ERROR_REMUX_FAILED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    public interface OnInfoListener {
        void onInfo(KSYRemuxKit kit, int what, String extra);
    }

    public interface OnErrorListener {
        void onError(KSYRemuxKit kit, int what, long extra);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start(final String input, final String output) {
        released = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL playlist = input.contains("://") ? new URL(input) : new File(input).toURI().toURL();
                    List<URL> segments = new ArrayList<>();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(playlist.openStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            segments.add(new URL(playlist, line));
                        }
                    }
                    reader.close();
                    if (segments.isEmpty()) {
                        throw new IllegalStateException("no segments in " + input);
                    }
                    OutputStream out = new FileOutputStream(output);
                    byte[] buffer = new byte[16 * 1024];
                    try {
                        for (URL segment : segments) {
                            if (released) {
                                return;
                            }
                            InputStream in = segment.openStream();
                            int len;
                            while ((len = in.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                            in.close();
                        }
                    } finally {
                        out.close();
                    }
                    post(true, output);
                } catch (Exception e) {
                    post(false, null);
                }
            }
        }, "ksy-remux").start();
    }

    public void release() {
        released = true;
        onInfoListener = null;
        onErrorListener = null;
    }

    private void post(final boolean success, final String output) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (success) {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(KSYRemuxKit.this, INFO_REMUX_END, output);
                    }
                } else if (onErrorListener != null) {
                    onErrorListener.onError(KSYRemuxKit.this, ERROR_REMUX_FAILED, 0);
                }
            }
        });
    }
}
