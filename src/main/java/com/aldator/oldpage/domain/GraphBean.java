/*
 * Groups string max and min values with a list of NAVBean entries.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GraphBean {
    public String max;
    public String min;
    public List<NAVBean> nav_list;
}
