/*
 * Binds a list of HomeProductBean.Product entries to rows inflated from item_home_product_normal,
 * one row per entry.
 */
package com.aldator.fund.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.HomeProductBean

class HomeProductAdapter(data: ArrayList<HomeProductBean.Product>) : BaseQuickAdapter<HomeProductBean.Product, BaseViewHolder>(R.layout.item_home_product_normal, data) {

    override fun convert(holder: BaseViewHolder, item: HomeProductBean.Product) {
        // Each row shows the entry's status on its button and its product_name as the title.
        holder.setText(R.id.tv_button, item.status)
                .setText(R.id.tv_name, item.product_name)
    }
}
