/*
 * Two callbacks: one fills in data, one passes the selected tab type.
 */
package com.aldator.oldpage.listener;

/**
 * 定期汇总顶部数据填充接口
 */
public interface FixedSetDataListener {
    void setData();
    void setPosition(int tabType);
}
