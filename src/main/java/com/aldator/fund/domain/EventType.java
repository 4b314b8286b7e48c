/*
 * Enumerates named event kinds, such as login results and title visibility changes, that carry no
 * payload.
 */
package com.aldator.fund.domain;

public enum EventType {
    main_title_gone,
    main_title_visible,
    loading_dispear,
    login_success,
    login_fail,
    login_dispear,
    refresh_reviewing
}
