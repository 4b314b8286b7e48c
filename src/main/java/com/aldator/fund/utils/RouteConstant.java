/*
 * Holds a string key, ROUTEID, and a set of int route codes, each a distinct value from 0 to 17.
 * Each code is named for the page or action noted above it.
 */
package com.aldator.fund.utils;

/**
 * Only constants; nothing here reads or checks the values.
 */
public class RouteConstant {
    public static final String ROUTEID = "ROUTEID";
    /**
     * 默认页面
     */
    public static final int ROUTE_DEFAULT = 0;
    /**
     * 首页
     */
    public static final int ROUTE_MAIN = 1;
    /**
     * 返回上一级
     */
    public static final int ROUTE_BACK = 2;


    /**
     * Declared out of numeric order between ROUTE_BACK and ROUTE_MONEYFUNDDETAILS; any new code
     * must avoid 4 and every other value already used.
     */
    public static final int ROUTE_DOUBI = 4;

    /**
     * 理财目标详情
     */
    public static final int ROUTE_MONEYFUNDDETAILS = 3;
    /**
     * 微笑募资
     */
    public static final int ROUTE_SMILERECRUIT = 5;
    /**
     * 福利中心
     */
    public static final int ROUTE_WELFARE = 6;
    /**
     * 个人中心
     */
    public static final int ROUTE_PERSONALCENTER = 7;
    /**
     * 理财通基金详情
     */
    public static final int ROUTE_TRADEFUNDDETAILS = 8;

    /**
     * 组合详情
     */
    public static final int ROUTE_FOFDETAILS = 9;
    /**
     * 推荐基金
     */
    public static final int ROUTE_RECOMMENDFUNDS = 10;
    /**
     * 吸金计划
     */
    public static final int ROUTE_RANKAIPPROGRAM = 11;
    /**
     * 基金钱包
     */
    public static final int ROUTE_FUNDWALLET = 12;
    /**
     * 基金钱包充值页面
     */
    public static final int ROUTE_FUNDWALLETRECRUIT = 13;
    /**
     * 定投详情
     */
    public static final int ROUTE_TARGETDETAILS = 14;

    /**
     * 银行卡管理页
     */
    public static final int ROUTE_MANAGEBANK = 15;
    /**
     * 资料库主页
     */
    public static final int ROUTE_FUNDSPROVIDED = 16;
    /**
     * webview页面前台启动调用
     */
    public static final int ROUTE_PUSHWEB = 17;
}
