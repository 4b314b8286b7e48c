/*
 * Carries a list of WelfareBean entries in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetWelfareBean extends ReceiveHeader {
    public List<WelfareBean> data;
}
