/*
 * Wraps one BankCardBean as an event; getBean returns the reference passed to the constructor.
 */
package com.aldator.fund.domain.network;

public class AddBankCardEvent {
	private BankCardBean mBankCardBean;

	public AddBankCardEvent(BankCardBean bankCardBean) {
		this.mBankCardBean = bankCardBean;
	}

	public BankCardBean getBean() {
		return mBankCardBean;
	}
}
