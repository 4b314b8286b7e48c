/*
 * Holds max and min, both kept as strings, plus the list of NAVBean points.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GraphBean {
    public String max;
    public String min;
    public List<NAVBean> nav_list;
}
