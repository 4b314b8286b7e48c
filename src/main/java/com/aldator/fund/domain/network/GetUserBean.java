/*
 * Extends ReceiveHeader with a single UserBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetUserBean extends ReceiveHeader{
    public UserBean data;
}
