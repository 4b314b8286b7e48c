/*
 * Shows each string in the tv_tag view of an item_product_tag row. The data is copied into a new
 * mutable list, so the caller's list is never changed.
 */
package com.aldator.fund.ui.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R

/** The tags of a product category, one short label each. */
class TagAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_product_tag, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tag, item)
    }
}
