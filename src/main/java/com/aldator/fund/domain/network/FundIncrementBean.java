package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * class FundIncrementBean
 * describe 基金收益数据（单日总额，单日收益率，总收益，总收益率，昨日总额，）
 */
public class FundIncrementBean implements Serializable {

    /**
     * All values are boxed Doubles, so each may be null; check before unboxing to double.
     */
    public Double yesterday_percent;        //昨日收益率
    public Double yesterday;                //昨日总额
    public Double total_percent;            //总收益率
    public Double total;                    //总收益
    public Double single_day_percent;       //单日收益率
    public Double single_day;               //单日总额
    public Double accumulated;              //累计收益
    public Double accumulated_percent;      //累计收益率
}
