/*
 * Response with a success flag whose data lists RecommendFofBean groups.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class ToolsBean extends ReceiveHeader {
    public List<RecommendFofBean> data;
}
