/*
 * String constants naming fund categories. They are final instance fields, not static, so each is
 * read through an object, for example new FundCateConstantBean().BOND gives "BOND".
 */
package com.aldator.fund.domain.network;

public class FundCateConstantBean {
    public final String BOND = "BOND";      // 债券
    public final String HYBRID = "HYBRID"; // 混合型
    public final String INDEX = "INDEX";   //指数型
    public final String MONEY = "MONEY";    // 货币型
    public final String OTHER = "OTHER";    // 其他
    public final String QDII = "QDII";      // QDII
    public final String STOCK = "STOCK";    // 股票型
}
