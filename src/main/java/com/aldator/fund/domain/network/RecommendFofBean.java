/*
 * Groups a named, described entry with a link and its list of recommended fund infos.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class RecommendFofBean {

    public String name;
    public String desc;
    public String url;
    public List<RecommendedFundInfo> fof_list;

}
