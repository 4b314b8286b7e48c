package com.aldator.fund.impl;

/**
 * Used by dialogs that report one value and two positions.
 */
public interface FundAIPListener {
    /**
     * 设置dialog中每个value的值
     *
     * @param content
     */
    void setData(String content);

    /**
     * 返回当前点击位置
     * @param pos
     */
    void setPosition(int pos,int position);
}
