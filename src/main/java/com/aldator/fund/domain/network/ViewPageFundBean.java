/*
 * One fund shown in a plan detail page: nickname, category, code, share change and increment.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * 计划详情中的viewPage数据
 */

public class ViewPageFundBean implements Serializable {
    public String nickname;
    public String cat;
    public String code;
    public String shares;//份额变动
    public IncrementBean increment;
}
