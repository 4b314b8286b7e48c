/*
 * Short fund identity: category, code, name, a URL and two flags for investment-setup and deal
 * display. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 
 * 基金简要信息
 * 
 */
public class FundInfoBean implements Serializable {
	public String cat;
	public String code;
	public String nickname;
	public String ym_url;
	public boolean has_aip; //bus跳转到定投设置页面展示界面有关的
	public boolean has_deal;//供会购买的气泡使用
}
