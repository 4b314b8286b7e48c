/*
 * Binds a mixed list of category header rows and product rows into a RecyclerView. The layout is
 * chosen from each item's view type: 1 uses item_product_header2 and 2 uses item_product2. The
 * base adapter calls convert for each bound row, and convert reads either the item's category or
 * its product depending on that type, so every item must carry the object that matches its type.
 * Product rows can open their text link through DispatchUtils.
 */
package com.aldator.fund.ui.product.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.MultiProductBean
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.weight.MultiColorTextView

class ProductAdapter(data: ArrayList<MultiProductBean>) :
    BaseMultiItemQuickAdapter<MultiProductBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_product_header2)
        addItemType(2, R.layout.item_product2)
    }

    override fun convert(holder: BaseViewHolder, data: MultiProductBean) {
        when (holder.itemViewType) {
            1 -> {
                // The non-null assertion throws if a type-1 item has no category.
                val category = data.category!!
                holder.setText(R.id.tv_category, category.full_name)
            }
            2 -> {
                val product: ProductBean.Category.Product = data.product!!
                val tags = product.tags
                val tag =
                    if ((tags?.size ?: 0) > 0) {
                        tags?.get(0)
                    } else {
                        ""
                    }
                holder.setText(R.id.tv_name, product.product_name)
                    .setText(R.id.tv_rt, product.yield_type)
                    .setText(R.id.tv_desc, product.description)
                    .setText(R.id.tv_tag1, tag)
                    .setGone(R.id.tv_tag1, TextUtils.isEmpty(tag))
                    .setText(R.id.tv_text_link, product.text_link?.text)
                    .setGone(R.id.tv_text_link, product.text_link == null)
                holder.getView<View>(R.id.tv_text_link).setOnClickListener {
                    // The adapter's context must be an Activity here, or the cast throws when the
                    // link is tapped; the link view is hidden when text_link is null.
                    DispatchUtils.open(context as Activity, product.text_link?.url, false, false)
                }
                holder.getView<MultiColorTextView>(R.id.tv_yield)
                    .setText(
                        product.yield_text
                    )
            }
        }
    }
}
