/*
 * Keeps wallet and bank_card lists apart and lets getAll merge them into one list of
 * FundsProvider.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundsProvidedBean implements Serializable {
    public String wallet_additional;
    public List<WalletAssetBean> wallet;
    public List<BankCardBean> bank_card;

    /**
     * Builds a new list with wallet entries first, then bank cards, and skips a null list, so the
     * result is never null.
     */
    public List<FundsProvider> getAll() {
        List<FundsProvider> fundsProviders = new ArrayList<>();
        if (wallet != null) fundsProviders.addAll(wallet);
        if (bank_card != null) fundsProviders.addAll(bank_card);
        return fundsProviders;
    }
}
