/*
 * Carries a page's title bar settings; only the title is held.
 */
package com.syvetor.business.activity;

/**
 * 标题栏配置
 */
public class TitleBarOptions {
    public String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
