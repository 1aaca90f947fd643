// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.widget.NativeAdContainer: the container a self-rendered
// ad's views must sit in to be bound.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
