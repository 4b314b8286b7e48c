/*
 * BaseQuickAdapter subclass that inflates one row per string, using item_bottom_sheet by default,
 * and writes the string into tv_item_text.
 */
package com.aldator.fund.weight.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R

class BottomSheetItemAdapter(data: ArrayList<String>, layoutResId: Int = R.layout.item_bottom_sheet) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_item_text, item)
    }
}
