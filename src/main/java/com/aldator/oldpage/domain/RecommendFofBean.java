/*
 * Named, described entry with a url and a list of RecommendedFundInfo items.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class RecommendFofBean {


    public String name;
    public String desc;
    public String url;
    public List<RecommendedFundInfo> fof_list;

}
