/*
 * Error reply with a success flag, carrying an errno string and a messages string.
 */
package com.aldator.fund.domain.network;

public class TradeErrorInfoBean extends ReceiveHeader {
    public String errno;
    public String messages;
}
