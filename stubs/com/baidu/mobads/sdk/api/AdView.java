/*
 * Stand-in for the Baidu mobads SDK's banner AdView: the app only holds it as a view (BaiduBannerLoader no longer loads it).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
