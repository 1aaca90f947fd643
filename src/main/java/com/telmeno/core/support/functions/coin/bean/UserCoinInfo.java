package com.telmeno.core.support.functions.coin.bean;

/**
 * A user's balance of a kind of coin (parsed by fastjson).
 */
public class UserCoinInfo {
    public String coinKey;
    public double coin;
}
