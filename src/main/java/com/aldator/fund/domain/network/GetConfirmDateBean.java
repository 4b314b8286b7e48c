/*
 * Extends ReceiveHeader with one ConfirmDateBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetConfirmDateBean extends ReceiveHeader {
   public ConfirmDateBean  data;
}
