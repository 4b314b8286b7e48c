package com.aldator.fund.domain.network;

/**
 * 基金创建 定投层级 全部基金
 */
public class GetMineFundListBean extends ReceiveHeader {
    /**
     * Payload type is MineFundListDateBean; the V2 response uses MineFundListDateBeanV2.
     */
    public MineFundListDateBean data;
}
