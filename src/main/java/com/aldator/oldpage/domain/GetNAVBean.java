/*
 * Carries a list of NAVBean entries in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetNAVBean extends ReceiveHeader {
    public List<NAVBean> data;
}
