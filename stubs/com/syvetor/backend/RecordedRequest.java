/*
 * Part of the stand-in for the app's backend (BackendServer): one request as it arrived.
 */
package com.syvetor.backend;

public class RecordedRequest {
    public final String method;
    public final String path;
    public final String body;

    RecordedRequest(String method, String path, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    @Override
    public String toString() {
        return method + " /" + path + " " + body;
    }
}
