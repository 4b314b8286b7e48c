/*
 * Carries the list of CommenAdBean adverts in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 广告
 *
 */
public class CommenAdInfo extends ReceiveHeader{
    public List<CommenAdBean> data;
}
