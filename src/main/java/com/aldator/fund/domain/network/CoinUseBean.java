/*
 * Response wrapper whose data holds a CoinUseResult.
 */
package com.aldator.fund.domain.network;

public class CoinUseBean extends ReceiveHeader {
    public CoinUseResult data;
}
