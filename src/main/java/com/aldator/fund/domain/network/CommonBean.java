/*
 * One entry with an icon, name, url and check_login flag, holding child entries of the same type
 * in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class CommonBean {
    public String icon_url;
    public String name;
    public String url;//暂时只用城市的url(请求城市列表),由于富聚平台没有url和h5没有网页,只能前端自己补充
    public boolean check_login;//boolean	用来标识是否需要验证登录(富聚平台专用，城市相关的都是false)。web_client不需要做任何处理
    public List<CommonBean> data;
}
