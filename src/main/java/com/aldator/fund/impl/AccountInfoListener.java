package com.aldator.fund.impl;

/**
 * Used by dialogs whose values are filled in per position.
 */
public interface AccountInfoListener {
    /**
     * 设置dialog中每个value的值
     *
     * @param pos
     * @param content
     */
    void setData(String pos, String content);

    /**
     * 返回当前点击位置
     * @param pos
     */
    void setPosition(int pos);
}
