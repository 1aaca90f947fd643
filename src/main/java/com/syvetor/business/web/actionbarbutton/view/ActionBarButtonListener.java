package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮点击
 */
public interface ActionBarButtonListener {
    /**
     * Gets the tapped button's index in the shown list.
     */
    void onItemClick(int index);
}
