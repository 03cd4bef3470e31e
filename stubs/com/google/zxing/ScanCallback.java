// Stand-in for the ZXing scanner UI library: the callback a scan result is handed to.
package com.google.zxing;

import android.graphics.Bitmap;

public final class ScanCallback {

    private ScanCallback() {
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
