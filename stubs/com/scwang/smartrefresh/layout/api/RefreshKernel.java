/*
 * Stand-in for SmartRefreshLayout 1.1.x: RefreshKernel, the layout's moves that a header may ask for.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel startTwoLevel(boolean open);

    RefreshKernel finishTwoLevel();

    RefreshKernel requestFloorDuration(int duration);

    RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request);
}
