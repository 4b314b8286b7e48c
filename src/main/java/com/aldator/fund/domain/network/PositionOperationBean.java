package com.aldator.fund.domain.network;

/**
 * category is a primitive int: an unset value reads 0, which is none of the codes 1-5.
 */
public class PositionOperationBean {
    public String key;
    public String name;
    public String url;
    /**
     * 1 代表 浅红 点金计划
     * 2 代表 正常 基金
     * 3 代表 灰色 点金盈
     * 4 代表 下方切换按钮 可切换点金和马上买
     * 5 产品更换基金处理 点金马上买部署流程 的切换方式(目前直接作为一个按钮2的情况)
     */
    public int category;
}
