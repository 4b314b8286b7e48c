/*
 * Extends ReceiveHeader with a list of MineAipBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetMineAipBean extends ReceiveHeader {
    public List<MineAipBean> data;
}
