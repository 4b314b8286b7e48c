/*
 * Binds a flat list of products into item_product rows, with no header rows. Each row shows the
 * name, yield type, up to two tags, a trade state label and two yield texts, and setGone hides the
 * views whose data is missing.
 */
package com.aldator.fund.ui.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.weight.MultiColorTextView

class ProductAdapter2(data: ArrayList<ProductBean.Category.Product>) :
    BaseQuickAdapter<ProductBean.Category.Product, BaseViewHolder>(R.layout.item_product, data) {

    override fun convert(holder: BaseViewHolder, item: ProductBean.Category.Product) {
        // tags is read without a null check, so it must be non-null. For example, ["a"] shows only
        // tv_tag1, while two or more tags show both.
        val isHas = item.tags.isNotEmpty()
        holder.setText(R.id.tv_name, item.product_name)
            .setText(R.id.tv_duration, item.yield_type)
            .setText(R.id.tv_state, if (item.trade_status == 1) item.trade_button else item.none_trade_button)
            .setText(R.id.tv_tag1, if (isHas) item.tags[0] else null)
            .setText(
                R.id.tv_tag2,
                if (isHas && item.tags.size > 1) {
                    item.tags[1]
                } else {
                    null
                }
            )
            .setGone(R.id.tv_tag1, !isHas)
            .setGone(R.id.tv_tag2, !isHas || item.tags.size <= 1)
            .setGone(R.id.tv_state, (if (item.trade_status == 1) item.trade_button else item.none_trade_button).isNullOrEmpty())
            .setGone(R.id.tv_daily_yield, !item.show_daily_yiled)
        holder.getView<MultiColorTextView>(R.id.tv_yield)
            .setText(item.yield_float)
        holder.getView<MultiColorTextView>(R.id.tv_daily_yield)
            .setText(item.daily_yield)
    }
}
