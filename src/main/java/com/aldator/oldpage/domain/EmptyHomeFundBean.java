/*
 * Holds only user_count; the sample's yield_average has no field here.
 */
package com.aldator.oldpage.domain;

public class EmptyHomeFundBean {
    public String user_count;
    /**
     * "data": {
     "yield_average": "6.9",
     "user_count": "4956"
     }
     */
}
