package com.aldator.fund.view;

/**
 *  滚动轮的监听器。
 */
public interface OnWheelScrollListener {
    /**
     * 当滚动轮开始时，呼叫此方法。
     * @param wheel 滚动的车轮视图
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚动轮完成后，此方法被调用。
     * @param wheel 滚动轮视图
     */
    void onScrollingFinished(WheelView wheel);
}
