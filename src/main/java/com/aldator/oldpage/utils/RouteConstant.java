/*
 * Integer codes 0 through 17 name navigation destinations, plus the string key ROUTEID. The codes
 * are distinct and consecutive, so a receiver can tell destinations apart by value alone. A new
 * destination would take 18, and reusing a number would merge two destinations.
 */
package com.aldator.oldpage.utils;

/**
 * 路由跳转的参数
 *
 */
public class RouteConstant {
	public static final int ROUTE_DEFAULT = 0;
	public static final int ROUTE_MAIN = 1;
	public static final int ROUTE_BACK = 2;
	public static final int ROUTE_MONEYFUNDDETAILS = 3;
	public static final int ROUTE_DOUBI = 4;
	public static final int ROUTE_SMILERECRUIT = 5;
	public static final int ROUTE_WELFARE = 6;
	public static final int ROUTE_PERSONALCENTER = 7;
	public static final int ROUTE_TRADEFUNDDETAILS = 8;
	public static final int ROUTE_FOFDETAILS = 9;
	public static final int ROUTE_RECOMMENDFUNDS = 10;
	public static final int ROUTE_RANKAIPPROGRAM = 11;
	public static final int ROUTE_FUNDWALLET = 12;
	public static final int ROUTE_FUNDWALLETRECRUIT = 13;
	public static final int ROUTE_TARGETDETAILS = 14;
	public static final int ROUTE_MANAGEBANK = 15;
	public static final int ROUTE_FUNDSPROVIDED = 16;
	public static final int ROUTE_PUSHWEB = 17;
	
	public static final String ROUTEID = "ROUTEID";

}
