/*
 * Stand-in for SmartRefreshLayout 1.x: a footer shown below the content while pulling up. It
 * returns true from setNoMoreData when it can show the "no more data" look.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
