/*
 * Holds two strings under the names FRONT and BACK.
 */
package com.aldator.fund.domain.network;

public class ShareTypeBean {
    public String FRONT;
    public String BACK;
}
