/*
 * Stand-in for SmartRefreshLayout 1.x: the handle a header gets in onInitialized to drive its
 * layout: change the state, move or animate the offset, open or close the second floor, and set
 * how long the floor animates and how far (px) it opens.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel startTwoLevel(boolean open);

    RefreshKernel finishTwoLevel();

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    ValueAnimator animSpinner(int endSpinner);

    RefreshKernel requestFloorDuration(int duration);

    RefreshKernel requestFloorOpenLayoutRate(float openHeight);
}
