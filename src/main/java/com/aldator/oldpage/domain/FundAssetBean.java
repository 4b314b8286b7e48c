/*
 * One fund account's assets: the default card and bank, a list of per-fund shares, a status and
 * the trade account. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 基金资产
 *
 */
public class FundAssetBean implements Serializable {

	public String bank_card;                    // 默认银行卡信息
	public SupportBankBean bank_info;           // 默认支持的卡
	public ArrayList<FundSharesBean> list;
	public String status;                       // 结果报告(失败，正在处理，成功);可兑现，冻结中，处理中，异常(直接评论区处理)
	public String trade_account;

}
