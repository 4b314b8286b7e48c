/*
 * Wraps a UserBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetUserBean extends ReceiveHeader{
    public UserBean data;
}
