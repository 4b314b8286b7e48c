/*
 * Carries a list of TradeFundCateBean entries plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetTradeFundCateBean extends ReceiveHeader {
    public List<TradeFundCateBean> data;
}
