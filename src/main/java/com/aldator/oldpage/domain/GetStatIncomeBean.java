/*
 * Carries a list of StatIncomeBean rows in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetStatIncomeBean extends ReceiveHeader {
    public List<StatIncomeBean> data;
}
