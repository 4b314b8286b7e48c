/*
 * Holds a style, a subject and a url for one activity entry.
 */
package com.aldator.fund.domain.network;

public class ActivityBean {
	public String style;
	public String subject;
	public String url;
}
