/*
 * Part of the stand-in for the app's backend (BackendServer): the crash reports that CrashReportDialog sends
 * (a form post).
 */
package com.syvetor.backend;

public class CrashReportHandler extends BackendHandler {

    @Override
    public String path() {
        return "api/stat/crash";
    }

    @Override
    protected String contentType() {
        return "text/plain; charset=utf-8";
    }

    @Override
    protected String answer(String method, String body) {
        return "ok";
    }
}
