/*
 * Carries a single boolean telling whether the wallet page should refresh.
 */
package ai.talbevan.haike.event;

/**
 * <pre>
 *
 * 用于刷新我的钱包页面的event
 *
 * *</pre>
 */

public class RefreshWalletEvent {

    public boolean isRefresh;

    public RefreshWalletEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
