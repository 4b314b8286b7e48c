/*
 * Callback with no arguments that signals completion through onLogoutFinish.
 */
package com.aldator.fund.impl;

public interface LogoutListener {
    void onLogoutFinish();
}
