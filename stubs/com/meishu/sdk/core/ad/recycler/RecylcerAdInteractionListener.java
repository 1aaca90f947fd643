/*
 * Stand-in for the Meishu SDK's RecylcerAdInteractionListener (the SDK's own spelling): clicks on a bound feed ad.
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
