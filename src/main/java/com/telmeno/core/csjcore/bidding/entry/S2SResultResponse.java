package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/**
 * The backend's answer to a server-to-server bid: the ad markup and price of the won bid, the notice URLs, or
 * the status of no bid.
 */
public class S2SResultResponse {
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
