/*
 * Carries one FundPostionBeanV2 position in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundPostionBeanV2 extends ReceiveHeader {
    public FundPostionBeanV2 data;
}
