/*
 * Wraps one row of the FOF tab list for a multi-type quick adapter, which reads getItemType to
 * pick the row layout. Only the fields that belong to the row's type are filled, and the rest stay
 * null.
 */
package com.aldator.fund.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.RecommendFofBean;
import com.aldator.fund.domain.network.RecommendedFundInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the FOF tab list. The type given to the constructor is the adapter's view type:
 * 1 banner (banner_list), 2 tools (tool_list), 3 fund (recommendFofBean, hasNext), 4 group title (titleBen).
 */
public class FOFTabListInfo implements MultiItemEntity, Serializable {
    /**
     * Fixed at construction, so a row never changes its layout.
     */
    private final int itemType;
    public List<CommenAdBean> banner_list;
    public List<RecommendFofBean> tool_list;
    public RecommendedFundInfo recommendFofBean;
    public RecommendFofBean titleBen;
    /** False for the last fund of a group. */
    public boolean hasNext = true;

    public FOFTabListInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
