/*
 * Extends ReceiveHeader with one MineFundListDateBeanV2 payload held in data.
 */
package com.aldator.fund.domain.network;

/**
 * 基金创建 定投层级 全部基金
 */
public class GetMineFundListBeanV2 extends ReceiveHeader{
    public MineFundListDateBeanV2 data;
}
