package ai.talbevan.haike.utils;

import ai.talbevan.haike.widget.UnNetOrDataView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 空页面工具：无网络(1)、暂无数据(2)、暂无搜索结果(3)。
 */
public class EmptyUtil {

    /**
     * Puts an empty page of the given type into the adapter, sized to the list.
     *
     * @return the empty view, so the caller can react to a tap on it (e.g. reload)
     */
    public static View setEmpty(Context context, int type, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        Context ctx = context != null ? context : recyclerView.getContext();
        UnNetOrDataView emptyView = new UnNetOrDataView(ctx);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setEmptyType(type);
        adapter.setEmptyView(emptyView);
        return emptyView;
    }

    /**
     * Shows the empty view with the given type when the list is null or empty, hides it otherwise.
     */
    public static void setEmpty(int type, UnNetOrDataView view, List<?> list) {
        if (view == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            view.setEmptyType(type);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A timed out / failed request (true) shows the no-network page, otherwise the no-data page;
     * shown only when the list is empty.
     */
    public static void setEmpty(boolean isTimeOut, UnNetOrDataView view, List<?> list) {
        setEmpty(isTimeOut ? 1 : 2, view, list);
    }

    /**
     * Shows the empty view with the given type.
     */
    public static void setEmpty(int type, UnNetOrDataView view) {
        if (view == null) {
            return;
        }
        view.setEmptyType(type);
        view.setVisibility(View.VISIBLE);
    }
}
