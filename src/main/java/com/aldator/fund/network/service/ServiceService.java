/*
 * Wraps the report, news, article, WeChat user-info and article-like endpoints as static calls.
 * Each call builds a parameter map (or passes null), picks a HttpsUtils entry point, and hands
 * over a FundJsonHttpResponseHandler built from the caller's DefaultHttpResponseHandler and the
 * bean class expected for the reply. The methods return nothing and keep no state, so results
 * reach the caller only through the supplied handler, and the calls can be made in any order.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.GetAnalysisConfigureBean;
import com.aldator.fund.domain.network.GetAnalysisIncrementBean;
import com.aldator.fund.domain.network.GetReportCountBean;
import com.aldator.fund.domain.network.GetReportListBean;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.GetReportNewsListBean;
import com.aldator.fund.domain.network.InvestArticleItemBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so no instance is needed and calls do not affect one
 * another.
 */
public class ServiceService {
    
    /**
     * 获取报告列表
    * @param limit
     * @param sinceId
    * @param responseHandler
    */
    public static void report_list(String limit, String sinceId, DefaultHttpResponseHandler<GetReportListBean> responseHandler) {
        // Both keys are put unconditionally, so a null or empty limit or sinceId still lands in
        // the map; how such values go out is left to get_service.
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("since_id", sinceId);
        HttpsUtils.get_service("/report/report_list", params,
                new FundJsonHttpResponseHandler(responseHandler, GetReportListBean.class));
    }
    
    /**
     * 实时查询是否有未读的专享报告
    * @param responseHandler
    */
    public static void report_check_messages(DefaultHttpResponseHandler<GetReportCountBean> responseHandler) {
        // Sends no parameters; this call and report_check_news share the GetReportCountBean reply
        // type and differ only in path.
        HttpsUtils.get_service("/report/check_messages", null,
                new FundJsonHttpResponseHandler(responseHandler, GetReportCountBean.class));
    }
    
    /**
     * 实时查询是否有未读的新闻（实时新闻）
    * @param responseHandler
    */
    public static void report_check_news(DefaultHttpResponseHandler<GetReportCountBean> responseHandler) {
        HttpsUtils.get_service("/report/check_news", null,
                new FundJsonHttpResponseHandler(responseHandler, GetReportCountBean.class));
    }
    
    /**
     * 获取实时新闻
    * @param product_code 传入产品
     * @param limit
     * @param sinceId
    * @param responseHandler
    */
    public static void report_news_list(String product_code, String limit, String sinceId, DefaultHttpResponseHandler<GetReportNewsBean> responseHandler) {
        // All three keys go in unfiltered, as in report_list, with product_code choosing the
        // product whose news is listed.
        Map<String, Object> params = new HashMap<>();
        params.put("product_code", product_code);
        params.put("limit", limit);
        params.put("since_id", sinceId);
        HttpsUtils.get_service("/report/news_list", params,
                new FundJsonHttpResponseHandler(responseHandler, GetReportNewsBean.class));
    }
    
    /**
     * 获取单个新闻
    * @param id
    * @param responseHandler
    */
    public static void get_news(String id, DefaultHttpResponseHandler<GetReportNewsListBean> responseHandler) {
        // The id is appended to the path rather than sent as a parameter; by Java string
        // concatenation a null id becomes the literal text null in the path.
        HttpsUtils.get_service("/report/news/"+id, null,
                new FundJsonHttpResponseHandler(responseHandler, GetReportNewsListBean.class));
    }
    
    /**
     * 获取基金公司报告发布时的更新项
    * @param responseHandler
    */
    public static void analysisIncrement(DefaultHttpResponseHandler<GetAnalysisIncrementBean> responseHandler) {
        HttpsUtils.get_service("/report/analysis/increment", null,
                new FundJsonHttpResponseHandler(responseHandler, GetAnalysisIncrementBean.class));
    }
    
    /**
     * 获取基金公司报告中的持仓基金经理与定投基金经理
    * @param responseHandler
    */
    public static void analysisConfigure(DefaultHttpResponseHandler<GetAnalysisConfigureBean> responseHandler) {
        HttpsUtils.get_service("/report/analysis/hold", null,
                new FundJsonHttpResponseHandler(responseHandler, GetAnalysisConfigureBean.class));
    }
    
    public static void getWxUserInfo(String code, DefaultHttpResponseHandler<ReceiveHeader> responseHandler) {
        // Forwards the caller's code unchanged as the only parameter and reads the reply as a
        // ReceiveHeader.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        HttpsUtils.get_service("/weixin/get_user_info", params,
                new FundJsonHttpResponseHandler(responseHandler, ReceiveHeader.class));
    }
    
    public static void getTargetArticles(String type, String page, String limit, DefaultHttpResponseHandler<TargetArticleItemBean> responseHandler) {
        // Each of page, limit and type is added only when it is non-null and non-empty, and the
        // equals("") checks and TextUtils.isEmpty agree on that rule. For example, page "", limit
        // "20" and type null yield a map holding only limit=20.
        Map<String, Object> params = new HashMap<>();
        if (page != null && !page.equals("")) {
            params.put("page", page);
        }
        if (limit != null && !limit.equals("")) {
            params.put("limit", limit);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // Calls get_service on a path with a trailing slash, whereas getHomeArticles goes through
        // get_service_v2.
        HttpsUtils.get_service("/st_article/", params,
                new FundJsonHttpResponseHandler(responseHandler, TargetArticleItemBean.class));
    }
    
    public static void getHomeArticles(String type, String page, String limit, DefaultHttpResponseHandler<InvestArticleItemBean> responseHandler) {
        // Filters the same three optional keys in the same way as getTargetArticles, but targets
        // /article through get_service_v2 and reads an InvestArticleItemBean.
        Map<String, Object> params = new HashMap<>();
        if (page != null && !page.equals("")) {
            params.put("page", page);
        }
        if (limit != null && !limit.equals("")) {
            params.put("limit", limit);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpsUtils.get_service_v2("/article", params,
                new FundJsonHttpResponseHandler(responseHandler, InvestArticleItemBean.class));
    }
    
    /**
     * 点赞用 POST，取消点赞用 DELETE
     */
    public static void articleLike(String articleId,boolean isLike ,DefaultHttpResponseHandler<InvestArticleItemBean> responseHandler) {
        // isLike picks both the verb and the HttpsUtils call. True posts to /article/like/{id} via
        // post_service; false calls delete with the full /api/service/v2/article/like/{id} path.
        // Neither branch sends parameters, and both read InvestArticleItemBean.
        if (isLike){
            HttpsUtils.post_service("/article/like/"+articleId, null,
                    new FundJsonHttpResponseHandler(responseHandler, InvestArticleItemBean.class));
        }else {
            HttpsUtils.delete("/api/service/v2/article/like/"+articleId, null,
                    new FundJsonHttpResponseHandler(responseHandler, InvestArticleItemBean.class));
        }
    }
}
