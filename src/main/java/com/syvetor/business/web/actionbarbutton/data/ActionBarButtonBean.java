/*
 * A title-bar button's settings, filled through setters: its type, image source, text, red-point
 * flag and the JavaScript run on a tap.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 标题栏按钮: type 0 图标, 1 文字, 2 图标加文字; 点击执行 javascript
 */
public class ActionBarButtonBean {
    private int type;
    private String src;
    private String text;
    private boolean redpoint;
    private String javascript;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasRedPoint() {
        return redpoint;
    }

    public void setRedpoint(boolean redpoint) {
        this.redpoint = redpoint;
    }

    /**
     * ActionBarButtonWindow calls this on a tap, so ActionBarButtonList.hasRedpoint stops counting
     * this button.
     */
    public void clearRedPoint() {
        this.redpoint = false;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }
}
