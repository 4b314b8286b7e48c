/*
 * Holdings breakdown: bond, bank and other ratios, a total, an industry pie and the stock list,
 * with is_blank as a separate flag.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FundDetalisStockBean {

    public boolean is_blank;
    public Double total;
    public Double bond_ratio;
    public Double other_ratio;
    public Double bank_ratio;
    public List<PieGraphBean> industry_pie;
    public List<FundDetalisStockListBean> stocks;
}
