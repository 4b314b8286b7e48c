/*
 * Extends ReceiveHeader with an ArrayList of FundAssetBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

/**
 * 基金列表
 */
public class GetFundAssetBean extends ReceiveHeader {

    public ArrayList<FundAssetBean> data;
}
