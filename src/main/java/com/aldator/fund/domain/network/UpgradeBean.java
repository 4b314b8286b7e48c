/*
 * Upgrade notice: download link, change log text and version string.
 */
package com.aldator.fund.domain.network;

public class UpgradeBean {
    public String url;
    public String update_log;
    public String version;
}
