/*
 * Data for one fund: code, name, category, dividend type, graph data, detail figures in info and
 * the net value history in nav_list.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FundDataBean {

    public String cat;
    public String code;
    public GraphBean graph;
    public FundDetailsBean info;
    public String nickname;
    public List<NAVBean> nav_list;
    public String dividend_type;
}
