package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a Toast's own Handler: passes each message on and swallows what the window throws
 * when it can no longer be shown.
 */
public class SafeToastHandler extends Handler {
    private final Handler origin;

    public SafeToastHandler(Handler origin) {
        super(origin.getLooper());
        this.origin = origin;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        origin.handleMessage(msg);
    }
}
