/*
 * Response wrapper whose data holds a list of AbonusDealBean records.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class AbonusBean extends ReceiveHeader {
    public List<AbonusDealBean> data;
}
