/*
 * Extends ReceiveHeader with a list of AdvertisementInfo entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetAdTradeBean extends ReceiveHeader {
    public List<AdvertisementInfo> data;
}
