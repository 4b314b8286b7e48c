/*
 * Carries an ExchangeAccountCheckResult in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class CheckExchangeAccountBean extends ReceiveHeader{
    public ExchangeAccountCheckResult data;

}
