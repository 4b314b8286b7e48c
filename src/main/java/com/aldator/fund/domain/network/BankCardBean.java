/*
 * Exposes a bank card record through the FundsProvider methods. Most getters read bank_info and
 * fall back to a fixed value when it is null, getDetail builds its text from the card number, and
 * getKind returns 1.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class BankCardBean implements Serializable, FundsProvider {
	public String bank_card;
	public String trade_account;
	public String change_url;
	public SupportBankBean bank_info;

	@Override
	public String getIcon() {
		return bank_info != null? bank_info.img: null;
	}

	@Override
	public String getName() {
		return bank_info != null? bank_info.name: "";
	}

	@Override
	public String getDetail() {
		// Only numbers longer than four characters get a suffix, e.g. 12345678 gives (尾号5678); a
		// number of four characters or fewer gives an empty string.
		if(bank_card.length() > 4) {
			String tailNum = bank_card.substring(bank_card.length() - 4);
			String detail = "(尾号" + tailNum + ")";
			return detail;
		}
		return "";
	}

	@Override
	public int getDiscount() {
		return bank_info != null? bank_info.discount: 4;
	}

	@Override
	public String getLimit() {
		String limit = "";
		if(bank_info != null) {
			// Both limits are inserted as given into text that states them in units of ten
			// thousand; a null bank_info leaves the empty string.
			limit = " 单笔支付限额"
			    + bank_info.single_limit
			    + "万，日限额"
			    + bank_info.day_limit
			    + "万";
		}
		return limit;
	}

	@Override
	public String getTradeAccount() {
		return trade_account;
	}

    @Override
    public String getSingleLimit() {
        return bank_info != null ? bank_info.single_limit : "1";
    }

    @Override
    public int getKind() {
        return 1;
    }

}
