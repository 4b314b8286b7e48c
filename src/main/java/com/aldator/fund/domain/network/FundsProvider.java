package com.aldator.fund.domain.network;

/**
 * 可作为资金提供方的资产
 */
public interface FundsProvider {

    /**
     * Implemented by the wallet and bank card entries that FundsProvidedBean.getAll puts into a
     * single list.
     */
    int getKind();

    String getLimit();

    String getDetail();//到账时间或声明

    String getName(); //名称

    String getIcon();//图标地址

    String getTradeAccount();//交易账户

    String getSingleLimit();//单次限额

    /**
     * Plain int, so an implementation cannot report an absent discount as null.
     */
    int getDiscount();
}
