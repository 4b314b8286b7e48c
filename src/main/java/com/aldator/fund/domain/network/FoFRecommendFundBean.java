/*
 * Recommendation group: the funds in list, plus reason, star rating, category name and target
 * audience.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FoFRecommendFundBean {

    public List<FundRecommendBean> list;
    public String reason;
    public int star;
    public String cat_name;
    public String fit_people;
}
