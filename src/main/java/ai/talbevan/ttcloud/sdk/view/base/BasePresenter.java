package ai.talbevan.ttcloud.sdk.view.base;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;

/**
 * Base of the screen presenters: keeps the view and the shared repository.
 */
public class BasePresenter<V> {

    protected V mView;
    protected TalbeVanRepository mRepository;

    public BasePresenter(V view) {
        mView = view;
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(),
                TalbeVanLocalDataSource.getInstance());
    }
}
