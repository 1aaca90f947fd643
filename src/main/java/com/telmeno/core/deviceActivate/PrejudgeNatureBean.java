package com.telmeno.core.deviceActivate;

/**
 * The ad layer's own prejudgement of a natural install, handed to the app's PrejudgeNatureListener.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
