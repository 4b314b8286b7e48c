/*
 * Event kinds posted on the event bus for title visibility, loading, login results and review
 * refresh.
 */
package com.aldator.oldpage.domain;

/**
 * EventBus Type
 */
public enum  EventType {
	main_title_gone,
	main_title_visible,
	loading_dispear,
	login_success,
	login_fail,
	login_dispear,
	refresh_reviewing

}
