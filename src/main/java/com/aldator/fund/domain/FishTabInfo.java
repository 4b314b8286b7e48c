/*
 * Describes one row of a multi-type list: getItemType reports the type fixed at construction, one
 * of INFORMATION, PRODUCT or XFUND, while the public payload fields and isShowTitle are set
 * separately by the caller.
 */
package com.aldator.fund.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.fund.domain.network.FishPlanBean;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.domain.network.XFundBean;

import java.io.Serializable;

public class FishTabInfo implements MultiItemEntity, Serializable {
    public static final int XFUND = 3;
    public static final int INFORMATION = 1;
    public static final int PRODUCT = 2;
    private int itemType;
    public boolean isShowTitle;
    public XFundBean xfund;
    public TargetArticleItemBean article;
    public FishPlanBean fishPlan;

    public FishTabInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
