/*
 * Fetches fund diagnosis data through HttpsUtils.get_service: hot funds, a support check, and
 * performance, manager, company, measure, info and graph views for one fund. Each fund-specific
 * call appends fund_code to its path and sends no query map. The exception is fund_graph, which
 * may add a during filter. Replies reach the caller's handler as the listed bean class, and
 * nothing here requires the calls to run in any particular order.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetAssessmentGraphBean;
import com.aldator.fund.domain.network.GetFundAssessmentInfoBean;
import com.aldator.fund.domain.network.GetFundAssessmentSupportBean;
import com.aldator.fund.domain.network.GetFundCompanyBean;
import com.aldator.fund.domain.network.GetFundManagerBean;
import com.aldator.fund.domain.network.GetFundMeasureBean;
import com.aldator.fund.domain.network.GetFundPerformanceBean;
import com.aldator.fund.domain.network.GetHotFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundAssessmentService {

    /**
     * 热门资产诊断基金
     */
    public static void getHotFund(DefaultHttpResponseHandler<GetHotFundBean> handler) {
        // Sends no parameters and no path suffix; the map argument is null.
        HttpsUtils.get_service("/diagnosis/hot_fund",null,new FundJsonHttpResponseHandler(handler,GetHotFundBean.class));
    }

    /**
     * 检查基金是否支持资产诊断
     */
    public static void check_support(String fund_code,DefaultHttpResponseHandler<GetFundAssessmentSupportBean> handler) {
        // fund_code is joined onto the path, so a null code yields a path ending in null.
        HttpsUtils.get_service("/diagnosis/check_support/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundAssessmentSupportBean.class));
    }

    /**
     * 资产诊断基金业绩
     */
    public static void fund_performance(String fund_code, DefaultHttpResponseHandler<GetFundPerformanceBean> handler) {
        // The performance, manager, company, measure and info calls share this shape: a fixed
        // prefix, a fund_code suffix and null parameters.
        HttpsUtils.get_service("/diagnosis/performance/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundPerformanceBean.class));
    }

    /**
     * 资产诊断基金经理
     */
    public static void fund_manager(String fund_code, DefaultHttpResponseHandler<GetFundManagerBean> handler) {
        HttpsUtils.get_service("/diagnosis/manager/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundManagerBean.class));
    }

    /**
     * 资产诊断基金公司
     */
    public static void fund_company(String fund_code, DefaultHttpResponseHandler<GetFundCompanyBean> handler) {
        HttpsUtils.get_service("/diagnosis/company/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundCompanyBean.class));
    }

    /**
     * 资产诊断基金度量
     */
    public static void fund_measure(String fund_code, DefaultHttpResponseHandler<GetFundMeasureBean> handler) {
        HttpsUtils.get_service("/diagnosis/measure/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundMeasureBean.class));
    }

    /**
     * 资产诊断的基金信息
     */
    public static void fund_info(String fund_code, DefaultHttpResponseHandler<GetFundAssessmentInfoBean> handler) {
        HttpsUtils.get_service("/diagnosis/fund/"+fund_code,null,new FundJsonHttpResponseHandler(handler,GetFundAssessmentInfoBean.class));
    }

    /**
     * 基金评估图表
     */
    public static void fund_graph(String fund_code, String during, DefaultHttpResponseHandler<GetAssessmentGraphBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // during is added only when non-empty, so fund_graph(code, "", h) and fund_graph(code,
        // null, h) send an empty map rather than null, unlike the other calls here.
        if (during != null && !during.equals("")) {
            params.put("during", during);
        }
        HttpsUtils.get_service("/diagnosis/graph/" + fund_code, params, new FundJsonHttpResponseHandler(handler, GetAssessmentGraphBean.class));
    }
}
