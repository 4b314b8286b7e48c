/*
 * A single flag telling whether anything new exists.
 */
package com.aldator.fund.domain.network;

public class NotifyMessageBean {
    public boolean has_new;
}
