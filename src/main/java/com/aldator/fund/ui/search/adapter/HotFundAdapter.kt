/*
 * Binds each hot fund item into an item_hot_fund row by putting its name into tv_name; nothing
 * else from the item is shown.
 */
package com.aldator.fund.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.HotFundBean

class HotFundAdapter(data: ArrayList<HotFundBean>) :
    BaseQuickAdapter<HotFundBean, BaseViewHolder>(R.layout.item_hot_fund, data) {
    override fun convert(holder: BaseViewHolder, item: HotFundBean) {
        holder.setText(R.id.tv_name, item.name)
    }
}
