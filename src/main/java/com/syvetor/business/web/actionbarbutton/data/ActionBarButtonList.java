/*
 * A title bar's buttons and whether they go into a more pop-up. The list starts empty rather than
 * null.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮配置 (json): 按钮逐个展示, 或 more 时收进 "更多" 弹窗
 */
public class ActionBarButtonList {
    private boolean more;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    /** 是否还有未读红点 */
    public boolean hasRedpoint() {
        // True at the first button that still has its red point; an empty list gives false.
        for (ActionBarButtonBean bean : buttons) {
            if (bean.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
