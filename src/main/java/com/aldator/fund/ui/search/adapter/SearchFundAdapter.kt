/*
 * Binds search results into item_search_fund rows, each showing the fund's nickname followed by
 * its code in full-width parentheses. For example, nickname Alpha and code 001 give Alpha（001）.
 */
package com.aldator.fund.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.HotFundBean

class SearchFundAdapter(data: ArrayList<HotFundBean>) :
    BaseQuickAdapter<HotFundBean, BaseViewHolder>(R.layout.item_search_fund, data) {
    override fun convert(holder: BaseViewHolder, item: HotFundBean) {
        holder.setText(R.id.tv_name, item.nickname + "（${item.code}）")
    }
}
