// Stand-in for AgentWeb's ChromeClientCallbackManager: holds the page-title callback that
// AgentWeb's WebChromeClient calls when the page reports its title.
package com.just.agentweb;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    private ReceivedTitleCallback mReceivedTitleCallback;

    ReceivedTitleCallback getReceivedTitleCallback() {
        return mReceivedTitleCallback;
    }

    void setReceivedTitleCallback(ReceivedTitleCallback callback) {
        mReceivedTitleCallback = callback;
    }

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
