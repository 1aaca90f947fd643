package com.telmeno.core.support.functions.coin.bean;

/**
 * A kind of coin the backend keeps (parsed by fastjson).
 */
public class CoinConfig {
    public int id;
    public String coinKey;
    public String name;
}
