/*
 * Response with a success flag that describes a product in full: rates, status, URLs, tags, fund
 * lists, cards and many flags. It nests itself twice, through data and new_st, so the one class
 * describes several levels of a response.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class TargetFundBean extends ReceiveHeader {

    public List<CommonBean> menu;
    /**
     * Rates are boxed Doubles and may be null, while counts such as targeted_num are primitive
     * ints and read 0 when unset.
     */
    public Double achieving_rate;
    public Double real_rate;
    public String select_url;
    public String status;
    public int targeted_num;
    public String product_name;
    public String product_code;
    public String risk_ability;
    public boolean has_invite_received;
    public int card_num;
    public String buy_h5_url;
    public FofInvestFundsBean buy_fund;
    public TargetFundBean new_st;
    public String history_url;
    public boolean is_open_notify;
    public String notify_title;
    public boolean has_invested;
    public boolean has_current_invested;
    public List<TargetTagsMark> tags;
    public Double target_rate;
    public String slogan;
    public String purchase_status;
    public int run_days;
    public String start_time;
    public String end_time;
    public Double start_amount;
    public List<FofInvestFundsBean> building_funds;
    public String bear_img;
    public String bull_img;
    public String bull_bear_img;
    public String hold_url;
    public boolean satified_min_amount;
    /**
     * 购买卡片提示信息
     */
    public String small_tip;
    public CardTip card_tip;
    public List<TargetSimpleBean> top3;
    public String profit_time;
    public String profit_intro;

    public String service_fee_url;
    public boolean has_free_received;
    public String faq_url;
    public String fee_url;
    public int activity_id;
    public String intro_url;
    public String buy_card_url;
    public boolean is_ym;
    public String strategy_url;
    public String during_time_info;
    public List<TargetPlayBean> recent_15_days_targeted;
    public String build_time;

    /**
     * Same type as the outer class, so a nested level reuses every field above.
     */
    public TargetFundBean data;
    public String intro_img_click_url;
    public String intro_img_url;

    /**
     * Nested holder for a tip's text and link, used by the card_tip field.
     */
    public static class CardTip {
        public String text;
        public String url;
    }
}
