package com.telmeno.core.base.common.config;

import android.os.Environment;

import java.io.File;

/**
 * Settings of the ad layer's base.
 */
public final class Config {

    /** The file the log lines asked to go to a file are appended to. */
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "vipgift" + File.separator + "log.txt";

    private Config() {
    }
}
