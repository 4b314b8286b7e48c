/*
 * Carries a third-party payment result as an integer status, isPay.
 */
package com.aldator.oldpage.base;

public class ThirdPayEvent {

    public int isPay;

    public ThirdPayEvent(int isPay) {
        this.isPay = isPay;
    }
}
