package ai.talbevan.haike.ui.country;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items of type T; subclasses build the row views. setItemList keeps
 * the given list itself, so a caller that changes that list and calls notifyDataSetChanged shows
 * the change.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> itemList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList != null ? itemList : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < itemList.size() ? itemList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
