package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * What the app tells the ad layer about its user.
 */
public interface IUserService {

    /** When the user's install was attributed (ms since the epoch). */
    long getUserAttributionTime();

    /** The signed-in WeChat user, or null. */
    WxUserLoginResult getWxUserInfo();
}
