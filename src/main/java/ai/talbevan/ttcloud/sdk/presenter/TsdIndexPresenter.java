/*
 * Drives a tab index screen: it picks one of three repository calls to load the tab configuration,
 * and it re-applies the night theme whenever a local broadcast arrives. The host calls start to
 * register the receiver and begin loading, and calls destroy to unregister it; both use the view's
 * context. Each load ends in either renderTabLayout with the config list or showRetry, so
 * loadConfig can be called again to retry.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.view.TsdIndexView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class TsdIndexPresenter implements TsdPresenter {
    private String fileName;
    private final TsdIndexView mIndexView;
    private TalbeVanRepository mRepository;
    private TsdReceiver mTsdReceiver;
    /**
     * Chooses between the two file-based config requests. It is false unless the four-argument
     * constructor is used.
     */
    private boolean mFlag;

    public TsdIndexPresenter(@NonNull String fileName, @NonNull TsdIndexView view,
                             @NonNull TalbeVanRepository repository) {
        this(fileName, false, view, repository);
    }

    public TsdIndexPresenter(
            @NonNull String fileName, boolean isNew, @NonNull TsdIndexView view,
            @NonNull TalbeVanRepository repository) {
        this.fileName = fileName;
        this.mFlag = isNew;
        this.mIndexView = view;
        mRepository = repository;
    }

    public void onCreate() {
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * The receiver is created and registered before loading starts, and destroy unregisters this
     * same instance, so start must run before destroy.
     */
    public void start() {
        mTsdReceiver = new TsdReceiver();
        LocalBroadcastManager.getInstance(mIndexView.context()).registerReceiver(mTsdReceiver,
                new IntentFilter("ttcloudEvent"));

        loadConfig();
    }

    public void loadConfig() {

        Map<String, String> parameters = HttpParamsManager.getParameters();
        // The file-based requests are used only for the THEME_TL theme with a non-empty file name.
        // For example, any other theme, or a null or empty fileName, falls through to
        // getConfigArticle.
        if (ContextHolder.getTheme() == TalbeVan.THEME_TL && !TextUtils.isEmpty(fileName)) {
            // A true flag sends the shared parameters together with the file name; false sends
            // only the file name.
            if (mFlag) {
                mRepository.getConfig(parameters, fileName, new TalbeVanDataSource.LoadConfigCallback() {
                    @Override
                    public void onConfigLoaded(List<Config> configs) {
                        mIndexView.renderTabLayout(configs);
                    }

                    @Override
                    public void onConfigNotAvailable() {
                        mIndexView.showRetry();
                    }
                });
            } else {
                mRepository.getConfigNew(fileName, new TalbeVanDataSource.LoadConfigCallback() {
                    @Override
                    public void onConfigLoaded(List<Config> configs) {
                        mIndexView.renderTabLayout(configs);
                    }

                    @Override
                    public void onConfigNotAvailable() {
                        mIndexView.showRetry();
                    }
                });
            }
        } else {
            mRepository.getConfigArticle(parameters, new TalbeVanDataSource.LoadConfigCallback() {
                @Override
                public void onConfigLoaded(List<Config> configs) {
                    mIndexView.renderTabLayout(configs);
                }

                @Override
                public void onConfigNotAvailable() {
                    mIndexView.showRetry();
                }
            });
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        LocalBroadcastManager.getInstance(mIndexView.context()).unregisterReceiver(mTsdReceiver);
    }

    class TsdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent that matches the filter triggers this. Its extras are ignored, and the
            // theme is read from TtCloudManager instead.
            int currentTheme = TtCloudManager.getCurrentTheme();
            mIndexView.initThemeNight(currentTheme);
        }
    }
}
