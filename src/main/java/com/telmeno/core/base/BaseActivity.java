package com.telmeno.core.base;

import android.app.Activity;

/**
 * Base of the ad layer's own screens (download confirmation and the like).
 */
public class BaseActivity extends Activity {
}
