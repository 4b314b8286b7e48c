/*
 * Response with a success flag holding a card count and several page URLs; its data field nests
 * another instance of the same type.
 */
package com.aldator.fund.domain.network;

/**
 * ST卡
 */

public class STCardBean extends ReceiveHeader {
    public int st_card_num;
    public String open_pay_bank_url;
    public String buy_card_url;
    public String bf_fee_list_url;
    public String mine_list_url;
    public String guide_url;
    public String ym_mine_url;  //余财我的卡片

    public STCardBean data;
}
