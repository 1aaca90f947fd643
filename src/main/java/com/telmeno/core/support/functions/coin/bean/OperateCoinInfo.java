package com.telmeno.core.support.functions.coin.bean;

/**
 * The outcome of adding or deducting coins (parsed by fastjson): what was asked and the user's balance after it.
 */
public class OperateCoinInfo {
    public String coinKey;
    public double coin;
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
