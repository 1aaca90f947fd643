package com.telmeno.core.adcore.core;

/**
 * The device's advertising ids (OAID and CDID) as the ad layer reports them.
 */
public class MdidInfo {
    private String oaid;
    private String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
