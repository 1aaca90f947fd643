package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the ad layer's base on the device's storage.
 */
public final class PathConstants {

    /** the image loader's disk cache */
    public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "vipgift" + File.separator + "image";

    private PathConstants() {
    }
}
