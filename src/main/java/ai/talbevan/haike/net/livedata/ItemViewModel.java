/*
 * Wraps the ItemLiveData singleton current at construction, so view models from different stores
 * share one item list; addItem and removeAll delegate to it.
 */
package ai.talbevan.haike.net.livedata;

import ai.talbevan.haike.bean.BaseSearchBean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * 负责不同页面之间的视频关注、点赞状态同步
 */
public class ItemViewModel extends ViewModel {

    private ItemLiveData itemLiveData;

    public ItemViewModel() {
        itemLiveData = ItemLiveData.getInstance();
    }

    public void init() {
        itemLiveData.resetLivedata();
    }

    public MutableLiveData<List<BaseSearchBean>> getListLiveData() {
        return itemLiveData;
    }

    public void addItem(BaseSearchBean item) {
        itemLiveData.setItem(item);
    }

    public void removeAll() {
        itemLiveData.removeAll();
    }
}
