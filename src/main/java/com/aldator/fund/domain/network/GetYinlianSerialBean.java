/*
 * Extends ReceiveHeader with a single YinlianSerialBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetYinlianSerialBean extends ReceiveHeader{
    public YinlianSerialBean data;
}
