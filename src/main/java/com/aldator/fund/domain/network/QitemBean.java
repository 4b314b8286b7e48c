/*
 * One answer option with a value and its title.
 */
package com.aldator.fund.domain.network;

public class QitemBean {
    public String itemvalue;
    public String itemtitle;
}
