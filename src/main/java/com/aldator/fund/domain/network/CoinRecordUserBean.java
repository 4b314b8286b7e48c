/*
 * Total user count plus the list of CoinRecordBean entries.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class CoinRecordUserBean {
    public int total_user;//	int	使用金币的用户数目
    public ArrayList<CoinRecordBean> user_list;
}
