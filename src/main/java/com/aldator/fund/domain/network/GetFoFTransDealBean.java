/*
 * Extends ReceiveHeader with a list of FoFTransDealBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFoFTransDealBean extends ReceiveHeader {
    public List<FoFTransDealBean> data;
}
