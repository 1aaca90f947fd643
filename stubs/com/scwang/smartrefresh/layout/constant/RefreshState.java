/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by a
 * registry: the states of a refresh layout that the app's headers and listeners switch on.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    PullDownToRefresh(true),
    PullUpToLoad(true),
    PullDownCanceled(false),
    ReleaseToRefresh(true),
    ReleaseToTwoLevel(true),
    TwoLevelReleased(false),
    RefreshReleased(false),
    Refreshing(false),
    Loading(false),
    TwoLevel(false),
    RefreshFinish(false),
    LoadFinish(false),
    TwoLevelFinish(false);

    /** the user's finger is on the layout */
    public final boolean isDragging;

    RefreshState(boolean dragging) {
        this.isDragging = dragging;
    }
}
