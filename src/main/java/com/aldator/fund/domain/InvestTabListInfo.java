/*
 * Holds one row of the invest tab list for a multi-type adapter. getItemType returns the type
 * fixed in the constructor, and only the field that belongs to that type is expected to be set.
 */
package com.aldator.fund.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.fund.domain.network.InvestArticleItemBean;
import com.aldator.fund.domain.network.RecommendFofBean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the invest tab list: type 1 the tools row (tool_list), type 2 an article (investArticle).
 */
public class InvestTabListInfo implements MultiItemEntity, Serializable {
    private final int itemType;
    public List<RecommendFofBean> tool_list;
    public InvestArticleItemBean investArticle;

    public InvestTabListInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
