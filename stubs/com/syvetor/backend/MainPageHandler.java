/*
 * Part of the stand-in for the app's backend (BackendServer): the main web page. It asks the app how it was
 * launched (getLaunchStatus) and reports that it is ready (cocosMainPageReady) through the JavaScript bridge.
 */
package com.syvetor.backend;

public class MainPageHandler extends BackendHandler {
    public static final String TITLE = "Vipgift";

    @Override
    public String path() {
        return "page/main";
    }

    @Override
    protected String contentType() {
        return "text/html; charset=utf-8";
    }

    @Override
    protected String answer(String method, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + TITLE + "</title></head><body>"
                + "<h1>" + TITLE + "</h1><p id=\"status\">Welcome</p><script>"
                + "window._cb_launch=function(s){document.getElementById('status').textContent=s;};"
                + "if(window._dsbridge){"
                + "_dsbridge.call('getLaunchStatus',JSON.stringify({_dscbstub:'_cb_launch'}));"
                + "_dsbridge.call('cocosMainPageReady','{}');}"
                + "</script></body></html>";
    }
}
