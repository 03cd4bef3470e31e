/*
 * Stand-in for SmartRefreshLayout 1.x: refresh, load-more, state changes and header movement in
 * one listener. onHeaderPulling is the 1.0 form of onHeaderMoving, called while a finger drags.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
            int headerHeight, int maxDragHeight);

    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight,
            int extendHeight);
}
