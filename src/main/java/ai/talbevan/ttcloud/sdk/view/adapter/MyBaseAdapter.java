/*
 * A base for ListView adapters that keeps items in mDatas and has shared Glide options for loading
 * images. Its methods replace the list, add to the front, add to the end, or load it for the first
 * time with an optional header item, and each one then calls notifyDataSetChanged. getCount
 * reports the list size. Subclasses supply the remaining BaseAdapter methods.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import ai.talbevan.ttcloud.sdk.R;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<E> extends BaseAdapter{
    /**
     * Default image options for subclasses: center crop, the same placeholder image shown while
     * loading and on error, automatic disk caching, memory cache on, and high priority.
     */
    RequestOptions options_common = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.tsd_all_place)
            .error(R.drawable.tsd_all_place)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
            .priority(Priority.HIGH);
    public List<E> mDatas = new ArrayList<>();

    /**
     * 刷新栏目列表数据
     * @param data
     */
    public void refreshData(List<E> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 刷新栏目列表数据
     * @param data
     */
    public void refreshDataNotClear(List<E> data) {
        // Puts the new items in front in their own order. For example, [a, b] added to [c] gives
        // [a, b, c].
        mDatas.addAll(0, data);
        notifyDataSetChanged();
    }

    public void refreshDataNotClear(List<E> data, E headerData) {
    }

    /**
     * 首次加载数据
     * @param data
     * @param headerData
     */
    public void firstLoad(List<E> data, E headerData) {
        mDatas.clear();
        // The header is put into the caller's own list at index 0 before copying. For example,
        // data [x, y] with header h becomes [h, x, y], both in mDatas and in the list passed in.
        if(headerData != null) {
            data.add(0, headerData);
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 首次加载数据
     * @param data
     */
    public void firstLoad(List<E> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 加载更多栏目列表数据
     * @param data
     */
    public void loadMoreData(List<E> data) {
        // Adds items at the end without any duplicate check.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
