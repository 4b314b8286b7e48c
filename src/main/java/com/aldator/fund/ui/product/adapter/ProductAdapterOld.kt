/*
 * Binds the same header-and-product list shape as ProductAdapter, but uses the item_product_header
 * and item_product layouts for view types 1 and 2. Header rows show the category's full name, its
 * introduction and a horizontal strip of tags. Product rows show the name, yield type, trade
 * state, up to two tags and yield texts, like ProductAdapter2 but with a different rule for hiding
 * the state label.
 */
package com.aldator.fund.ui.product.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.MultiProductBean
import com.aldator.fund.ext.init
import com.aldator.fund.weight.MultiColorTextView

class ProductAdapterOld(data: ArrayList<MultiProductBean>) :
    BaseMultiItemQuickAdapter<MultiProductBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_product_header)
        addItemType(2, R.layout.item_product)
    }

    override fun convert(holder: BaseViewHolder, data: MultiProductBean) {
        when (holder.itemViewType) {
            1 -> {
                val category = data.category!!
                holder.setText(R.id.tv_category, category.full_name)
                holder.setText(R.id.tv_desc, category.introduction)
                // Each header bind creates a new horizontal LinearLayoutManager and TagAdapter for
                // the category's tags, and the cast requires tags to be an ArrayList at runtime.
                holder.getView<RecyclerView>(R.id.rv_tags)
                    .init(LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    ),
                        TagAdapter(category.tags as ArrayList<String>))
            }
            2 -> {
                val product = data.product!!
                // tags must be non-null. With one tag only tv_tag1 is shown, and with two or more
                // both tag views are shown.
                val isHas = product.tags.isNotEmpty()
                    holder.setText(R.id.tv_name, product.product_name)
                        .setText(R.id.tv_duration, product.yield_type)
                        .setText(R.id.tv_state, if (product.trade_status == 1) product.trade_button else product.none_trade_button)
                        .setText(R.id.tv_tag1, if (isHas) product.tags[0] else null)
                        .setText(R.id.tv_tag2, if (isHas) {
                            if (product.tags.size > 1) {
                                product.tags[1]
                            } else {
                                null
                            }
                        } else {
                            null
                        })
                        .setGone(R.id.tv_tag1, !isHas)
                        .setGone(R.id.tv_tag2, !isHas || product.tags.size <= 1)
                        .setGone(R.id.tv_state, product.none_trade_button.isNullOrEmpty() && product.trade_button.isNullOrEmpty())
                        .setGone(R.id.tv_daily_yield, !product.show_daily_yiled)
                    holder.getView<MultiColorTextView>(R.id.tv_yield)
                        .setText(product.yield_text)
                    holder.getView<MultiColorTextView>(R.id.tv_daily_yield)
                        .setText(product.daily_yield)
            }
        }
    }
}
