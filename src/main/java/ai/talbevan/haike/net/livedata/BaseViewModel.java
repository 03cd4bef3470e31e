/*
 * Fetches the ItemViewModel held by the given ViewModelStore, creating it with the
 * application-wide AndroidViewModelFactory, so callers sharing a store share one instance.
 */
package ai.talbevan.haike.net.livedata;

import ai.talbevan.haike.AppManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * @description： 创建ItemViewModel
 */
public class BaseViewModel{
    public static ItemViewModel getViewModel(ViewModelStore viewModelStore) {
       return   new ViewModelProvider(viewModelStore,
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppManager.sApplicationContext)).get(ItemViewModel.class);
    }
}
