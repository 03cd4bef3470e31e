/*
 * Stand-in for SmartRefreshLayout 1.x: refresh and load-more in one listener.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
