/*
 * Points the adapter library's load-more footer at one app layout and at the ids of its three
 * state views, which the base class switches between.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部“加载更多”：加载中 / 加载失败，点击重试 / 没有更多了。
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // All three ids below must exist in this layout.
        return R.layout.view_my_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
