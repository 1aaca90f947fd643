package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * The user signed in through WeChat, with where the backend saw them.
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String currentCity;
    private String currentIp;
}
