/*
 * Serializable detail view of a fund of funds: descriptive text, links, yield and risk fields,
 * allocation pie data, the invested funds and aip settings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class FofDetailsBean implements Serializable{

    public String img_url;
    public String name;
    public String yield_type;
    public String aip_status;
    public String buy_h5_url;
    public String aip_url;
    public String description;
    public List<PieChartBean> pie_chart;
    public String explain;
    public String fee_url;
    public String yield_rate;
    /**
     * A primitive float, so an unset value reads as 0, while aip_start_amount and max_loss are
     * Doubles that can be null.
     */
    public float start_amount;
    public List<FofInvestFundsBean> invest_fund;
    public List<String> tags;
    public float follow_num;
    public Double aip_start_amount;
    public String status;
    public String fof_code;
    public Double max_loss;
    public boolean is_on_aip;
    public String risk_ability;
}
