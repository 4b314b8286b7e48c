/*
 * Wraps a list of RecommendFofBean entries in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class ToolsBean extends ReceiveHeader {
    public List<RecommendFofBean> data;
}
