/*
 * Immutable bundle of SDK settings made by its Builder and handed to TtCloudManager.init, which
 * copies the log and debug flags, the style and the listener references out of it. The constructor
 * copies every Builder field once, so changing the Builder after build does not affect an existing
 * client. Listeners and the interceptor are null when never set, and the style defaults to 0.
 */
package ai.talbevan.ttcloud.api;

public class TtcClient {

    private final boolean LOG;
    private final boolean DEBUG;
    private final int mSdkStyle;
    private final ReadNewsActivityListener readNewsActivityListener;
    private final SearchNewsActivityListener searchNewsActivityListener;
    private final OnMultiPurposeListener multiPurposeListener;
    private final TalbeVanDataSourceInterceptor interceptor;

    private TtcClient(Builder builder) {
        this.LOG = builder.LOG;
        this.DEBUG = builder.DEBUG;
        this.mSdkStyle = builder.mSdkStyle;
        this.readNewsActivityListener = builder.readNewsActivityListener;
        this.searchNewsActivityListener = builder.searchNewsActivityListener;
        this.interceptor = builder.interceptor;
        this.multiPurposeListener = builder.multiPurposeListener;
    }

    /**
     * Package-private, as are isDebug and the two activity-listener getters, so only classes in
     * this package such as TtCloudManager can read them.
     */
    boolean isShowLog() {
        return LOG;
    }

    boolean isDebug() {
        return DEBUG;
    }

    public int getSdkStyle() {
        return mSdkStyle;
    }

    ReadNewsActivityListener getReadNewsActivityListener() {
        return readNewsActivityListener;
    }

    public TalbeVanDataSourceInterceptor getInterceptor() {
        return interceptor;
    }

    SearchNewsActivityListener getSearNewsActivityListener() {
        return searchNewsActivityListener;
    }

    public OnMultiPurposeListener getMultiPurposeListener() {
        return multiPurposeListener;
    }

    public static class Builder {
        private boolean LOG;
        private boolean DEBUG;
        private int mSdkStyle;
        private ReadNewsActivityListener readNewsActivityListener;
        private SearchNewsActivityListener searchNewsActivityListener;
        private TalbeVanDataSourceInterceptor interceptor;
        private OnMultiPurposeListener multiPurposeListener;

        /**
         * Only switches debug on; there is no Builder method to turn it off again, so a fresh
         * Builder is needed for a non-debug client.
         */
        public Builder setDebug() {
            DEBUG = true;
            return this;
        }


        public Builder setOnMultiPurposeListener(OnMultiPurposeListener multiPurposeListener) {
            this.multiPurposeListener = multiPurposeListener;
            return this;
        }

        /**
         * Returns the interceptor as currently set on the Builder, null before either setter is
         * called.
         */
        public TalbeVanDataSourceInterceptor getInterceptor() {
            return interceptor;
        }

        /**
         * Returns void, so it cannot be chained. It writes the same field as
         * setTalbeVanDataSourceInterceptor, so the last call wins.
         */
        public void setInterceptor(TalbeVanDataSourceInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        /**
         * Unlike setDebug this takes a flag, so logging can be switched either way; it defaults to
         * false.
         */
        public Builder setLogEnable(boolean LOG) {
            this.LOG = LOG;
            return this;
        }

        public Builder setReadNewsActivityListener(ReadNewsActivityListener readNewsActivityListener) {
            this.readNewsActivityListener = readNewsActivityListener;
            return this;
        }

        public Builder setSearNewsActivityListener(SearchNewsActivityListener searNewsActivityListener) {
            this.searchNewsActivityListener = searNewsActivityListener;
            return this;
        }

        public Builder setTalbeVanDataSourceInterceptor(TalbeVanDataSourceInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setGlobalStyle(int sdkStyle) {
            mSdkStyle = sdkStyle;
            return this;
        }

        /**
         * Each call returns a new client from the Builder's current values, so one Builder can
         * produce several clients.
         */
        public TtcClient build() {
            return new TtcClient(this);
        }
    }
}
