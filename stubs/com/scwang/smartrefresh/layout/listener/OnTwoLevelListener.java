/*
 * Stand-in for SmartRefreshLayout 1.x: asked whether the second floor of a TwoLevelHeader may
 * open; false closes it again.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
