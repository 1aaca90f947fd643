package com.telmeno.core.deviceActivate;

/**
 * The device activation's pre-judgement of the install: natural (no attribution) or not.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
