// Stand-in for the ZXing scanner UI library's camera fragment (the camera is a device, not
// rebuilt). The fragment shows a dark viewfinder; while it is started and not stopped, a scanned
// text given to deliverScanResult reaches its callback on the main thread, with the text drawn
// as a QR code bitmap by zxing core.
package com.google.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class CaptureFragment extends Fragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CaptureFragment scanning;

    private ScanCallback.AnalyzeCallback analyzeCallback;
    private boolean stopped;

    public void setAnalyzeCallback(ScanCallback.AnalyzeCallback callback) {
        analyzeCallback = callback;
    }

    public void stopScan() {
        stopped = true;
        synchronized (CaptureFragment.class) {
            if (scanning == this) {
                scanning = null;
            }
        }
    }

    /**
     * Hands a scanned text to the fragment that is scanning now, as the camera would. Returns
     * false when no fragment is scanning. An empty text is reported as a failed scan.
     */
    public static boolean deliverScanResult(final String text) {
        final CaptureFragment target;
        synchronized (CaptureFragment.class) {
            target = scanning;
        }
        if (target == null) {
            return false;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ScanCallback.AnalyzeCallback callback = target.analyzeCallback;
                if (target.stopped || callback == null) {
                    return;
                }
                if (text == null || text.isEmpty()) {
                    callback.onAnalyzeFailed();
                } else {
                    callback.onAnalyzeSuccess(encode(text), text);
                }
            }
        });
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout viewfinder = new FrameLayout(inflater.getContext());
        viewfinder.setBackgroundColor(Color.BLACK);
        return viewfinder;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!stopped) {
            synchronized (CaptureFragment.class) {
                scanning = this;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        synchronized (CaptureFragment.class) {
            if (scanning == this) {
                scanning = null;
            }
        }
    }

    private static Bitmap encode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
