/*
 * Serializable measure set: a description plus one FundMeasureListBean per entry in measure.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class FundMeasureBean implements Serializable{

    public String description;
    public ArrayList<FundMeasureListBean> measure;
}
