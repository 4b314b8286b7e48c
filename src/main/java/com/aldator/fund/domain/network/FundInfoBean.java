/*
 * Serializable short fund reference: code, name, category, and flags for whether it has deals and
 * aip.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundInfoBean implements Serializable {

    public boolean has_deal;
    public String cat;
    public String code;
    public boolean has_aip;
    public String nickname;
}
