/*
 * Declares the getters that a redemption destination exposes, which FundsWhereaboutBean uses to
 * merge wallet and bank entries.
 */
package com.aldator.fund.domain.network;

/**
 * 可作为资金去向的资产
 */
public interface FundsWhereabout {

    int getKind();

    String getLimit();//N日内到账

    String getName();

    Double getRedeemableShares();// 可取金额

    String getTradeAccount();

    String getDetail();

    String getIcon();

}
