// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.comm.pi.AdData: the price of the ad bound to a template view.
package com.qq.e.comm.pi;

public interface AdData {
    /** in cents; -1 when the ad has no price (its position takes no bidding) */
    int getECPM();

    String getECPMLevel();
}
