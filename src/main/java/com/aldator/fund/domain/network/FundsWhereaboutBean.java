/*
 * Keeps redemption destinations in wallet and bank_card lists, and getAll returns them as one
 * FundsWhereabout list.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundsWhereaboutBean implements Serializable {

    public List<RedeemToWalletBean> wallet;
    public List<RedeemToBankBean> bank_card;

    /**
     * Wallet entries come first, then bank cards, and a null list is skipped, so an empty result
     * means neither list held entries.
     */
    public List<FundsWhereabout> getAll() {
        List<FundsWhereabout> fundsProviders = new ArrayList<>();
        if (wallet != null) fundsProviders.addAll(wallet);
        if (bank_card != null) fundsProviders.addAll(bank_card);
        return fundsProviders;
    }

}
