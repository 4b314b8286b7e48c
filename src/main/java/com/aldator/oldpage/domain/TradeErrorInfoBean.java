/*
 * Adds errno and messages strings to the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class TradeErrorInfoBean extends ReceiveHeader{
    public String errno;
    public String messages;
}
