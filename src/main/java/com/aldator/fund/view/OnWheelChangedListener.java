package com.aldator.fund.view;

/**
 *  当前轮的项目改变的监听器
 */
public interface OnWheelChangedListener {
    /**
     * 当前项改变后呼叫
     * @param wheel 选择
     * @param oldValue 上次选择
     * @param newValue 当前项
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
