/*
 * Wraps the user's coin count as a primitive int.
 */
package com.aldator.fund.domain.network;

public class CoinBean {
    public int my_coin;// 所有金币,目前只有一个,0代表默认值或者连接超时
}
