package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * The signed-in WeChat user as the ad layer knows it: id and where the user was at sign-in.
 */
@Data
public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;
}
