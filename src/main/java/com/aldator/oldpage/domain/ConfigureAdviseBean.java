/*
 * Three advice strings from the recommended configuration, held as given.
 */
package com.aldator.oldpage.domain;

/**
 * t推荐配置
 *
 */
public class ConfigureAdviseBean {

	public String advise;
	public String advise_aip;
	public String advise_cash;

}
