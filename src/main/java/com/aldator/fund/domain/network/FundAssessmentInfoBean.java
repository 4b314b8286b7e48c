/*
 * Assessment of one fund: code, name, category fields, advice, tags and a list of extra items.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;
import java.util.List;

public class FundAssessmentInfoBean {

    public String cat_name;
    public String advise;
    public String code;
    public String name;
    public String cat;
    public List<String> tags;
    public ArrayList<FundAssessmentExtraInfoBean> extra_info;
}
