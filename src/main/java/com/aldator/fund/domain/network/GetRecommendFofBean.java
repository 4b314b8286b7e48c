/*
 * Nests another GetRecommendFofBean as data, beside the RecommendFofBean lists ad_list and
 * tool_list.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetRecommendFofBean extends ReceiveHeader {

    public GetRecommendFofBean data;
    public List<RecommendFofBean> ad_list;
    public List<RecommendFofBean> tool_list;
}
