/*
 * Carries an ArrayList of FundAssetBean accounts in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.ArrayList;

public class GetFundAssetBean extends ReceiveHeader {

	public ArrayList<FundAssetBean> data;

}
