// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTDrawFeedAd: a self-rendered full-screen (draw)
// video feed ad (see TTNativeAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;
    private Activity downloadActivity;

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    /** the activity a download ad's confirm dialog would open over */
    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = activity;
    }
}
