/*
 * Extends ReceiveHeader with a list of NAVBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetNAVBean extends ReceiveHeader {
    public List<NAVBean> data;
}
