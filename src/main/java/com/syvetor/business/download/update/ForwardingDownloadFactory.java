/*
 * Produces download callbacks that pass every event straight to the one callback supplied at
 * construction, ignoring the update info and activity given to createCallback. Each call returns a
 * new wrapper, but all wrappers share the same delegate, so that delegate receives events from
 * every download created through this factory.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadFactory;
import unnamed.UpdateInfo;

public class ForwardingDownloadFactory extends DownloadFactory {
    private DownloadCallback delegate;

    public ForwardingDownloadFactory(DownloadCallback downloadCallback) {
        delegate = downloadCallback;
    }

    @Override
    public DownloadCallback createCallback(UpdateInfo updateInfo, Activity activity) {
        return new DownloadCallback() {
            @Override
            public void showNotification() {
                delegate.showNotification();
            }

            @Override
            public void onComplete(File file) {
                delegate.onComplete(file);
            }

            @Override
            public void onProgress(long downloaded, long total) {
                delegate.onProgress(downloaded, total);
            }

            @Override
            public void onError(Throwable throwable) {
                delegate.onError(throwable);
            }
        };
    }
}
