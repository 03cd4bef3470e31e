/*
 * Keeps one process-wide list of BaseSearchBean items, merged by id and published with postValue
 * so observers see updates made from any thread. setItem and removeAll are synchronized and share
 * pendingList.
 */
package ai.talbevan.haike.net.livedata;

import ai.talbevan.haike.bean.BaseSearchBean;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemLiveData extends MutableLiveData<List<BaseSearchBean>> {

    private ItemLiveData() {}

    private static ItemLiveData instance;

    // List created by setItem while the stored value was null and not yet delivered.
    private List<BaseSearchBean> pendingList;

    public static ItemLiveData getInstance() {
        if (instance == null) {
            instance = new ItemLiveData();
        }
        return instance;
    }


    public synchronized void setItem(BaseSearchBean item) {
        // After the first setItem, getValue() stays null until the posted value lands, so
        // pendingList keeps a second quick call from starting a fresh list.
        List<BaseSearchBean> value = getValue();
        if (value == null) {
            value = pendingList;
        }
        if (value != null) {
            Boolean isRepeat = false;
            BaseSearchBean item2;
            Iterator<BaseSearchBean> iterator = value.iterator();
            while (iterator.hasNext()) {
                item2 = iterator.next();
                // An item with the same id replaces the first match in place; otherwise it is
                // appended.
                if (item.getId().equals(item2.getId())) {
                    value.set(value.indexOf(item2), item);
                    isRepeat = true;
                    break;
                }
            }
            if (!isRepeat) {
                value.add(item);
            }
        } else {
            value = new ArrayList<>();
            value.add(item);
            pendingList = value;
        }
        postValue(value);
    }

    public synchronized void removeAll() {
        pendingList = null;
        postValue(null);
    }

    public void resetLivedata() {
        instance = new ItemLiveData();
    }
}
