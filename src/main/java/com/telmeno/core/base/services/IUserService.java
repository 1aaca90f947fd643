package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * What the app tells the ad layer about its user.
 */
public interface IUserService {

    /** when the user's install was attributed to a channel, in ms; 0 when not known */
    long getUserAttributionTime();

    /** the signed-in user's WeChat login result, null when not signed in */
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();
}
