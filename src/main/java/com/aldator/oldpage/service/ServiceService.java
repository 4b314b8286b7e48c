/*
 * Builds report, message-count, analysis and WeChat login requests against the service backend.
 * Each static method puts its arguments into a map, or a news id into the path. It passes that to
 * HttpsUtils.get_service together with a FundJsonHttpResponseHandler pairing the caller's handler
 * with the expected bean class. No state is shared and no call order is needed; every request here
 * is a GET through that one helper.
 */
package com.aldator.oldpage.service;

import com.aldator.oldpage.domain.GetAnalysisConfigureBean;
import com.aldator.oldpage.domain.GetAnalysisIncrementBean;
import com.aldator.oldpage.domain.GetReportCountBean;
import com.aldator.oldpage.domain.GetReportListBean;
import com.aldator.oldpage.domain.GetReportNewsBean;
import com.aldator.oldpage.domain.GetReportNewsListBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceService {

	
	/**
	 * 首页/投顾报告/收益卖点
	 * @param n 条数
	 * @param since_id 时间戳page(可选)
	 * @param handler
	 */
    public static void report_list(String n, String since_id, DefaultHttpResponseHandler<GetReportListBean> handler)
    {
        Map map = new HashMap<String, Object>();
        // Unlike the optional-key checks in FundTradeService, both values are put unconditionally.
        // A null or empty since_id is therefore stored as is rather than left out.
        map.put("limit", n);
        map.put("since_id", since_id);
        HttpsUtils.get_service("/report/report_list", map, new FundJsonHttpResponseHandler(handler, GetReportListBean.class));
    }

    /**
     * 首页咨询中心气泡值
     * @param handler
     */
    public static void report_check_messages(DefaultHttpResponseHandler<GetReportCountBean> handler)
    {
    	HttpsUtils.get_service("/report/check_messages", null, new FundJsonHttpResponseHandler(handler, GetReportCountBean.class));
    }

    /**
     * 首页投顾报告气泡值
     * @param handler
     */
    public static void report_check_news(DefaultHttpResponseHandler<GetReportCountBean> handler)
    {
    	// This call and report_check_messages differ only in path; both results are read into
    	// GetReportCountBean.
    	HttpsUtils.get_service("/report/check_news", null, new FundJsonHttpResponseHandler(handler, GetReportCountBean.class));
    }
 
    /**
     * 投顾报告/报告列表/收益卖点列表
     * @param code 报告类型(可选)
     * @param n 条数(可选)
     * @param since_id 游标(时间戳)(可选)
     * @param handler
     */
    public static void report_news_list(String code, String n, String since_id, DefaultHttpResponseHandler<GetReportNewsBean> handler){
        Map map = new HashMap<String, Object>();
        // The report type argument named code is sent under product_code. All three keys are
        // always put, even when the optional values are null.
        map.put("product_code", code);
        map.put("limit", n);
        map.put("since_id", since_id);
        HttpsUtils.get_service("/report/news_list", map, new FundJsonHttpResponseHandler(handler, GetReportNewsBean.class));
    }

    /**
     * 投顾报告/收益卖点/详情
     * @param news_id 新闻id
     * @param handler
     */
    public static void get_news(String news_id, DefaultHttpResponseHandler<GetReportNewsListBean> handler)
    {
        // news_id is appended to the path as given, so it must be non-empty for the request to
        // name one item.
        HttpsUtils.get_service("/report/news/"+news_id, null, new FundJsonHttpResponseHandler(handler, GetReportNewsListBean.class));
    }

    /**
     * 获取分析的内部基金配置
     * @param handler
     */
    public static void analysisConfigure(DefaultHttpResponseHandler<GetAnalysisConfigureBean> handler)
    {
        HttpsUtils.get_service("/report/analysis/hold",null, new FundJsonHttpResponseHandler(handler,GetAnalysisConfigureBean.class));
    }

    /**
     * 获取一号基金分析内部数据
     * @param handler
     */
    public static void analysisIncrement(DefaultHttpResponseHandler<GetAnalysisIncrementBean> handler)
    {
        // Like analysisConfigure, this takes no parameters and passes null as the map; the two
        // differ only in path and bean class.
        HttpsUtils.get_service("/report/analysis/increment",null, new FundJsonHttpResponseHandler(handler,GetAnalysisIncrementBean.class));
    }

    /**
     *  微信登录获取openid和unionid
     * @param code
     * @param handler
     */
    public static void getWxUserInfo(String code, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map map = new HashMap<String, Object>();
        // The login code is always put, with no empty check, and the reply is read only as
        // ReceiveHeader.
        map.put("code", code);
        HttpsUtils.get_service("/weixin/get_user_info", map,
                new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }
}
