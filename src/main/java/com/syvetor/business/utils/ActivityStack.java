package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The app's open pages.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** the page on top, null when none is open */
    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
