/*
 * Fills each row of the account settings menu from a CommonBean list, showing only the item's
 * name.
 */
package com.aldator.fund.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.CommonBean

class AccountSettingAdapter(data: ArrayList<CommonBean>) :
    BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_account_setting_menu, data) {

    override fun convert(helper: BaseViewHolder, item: CommonBean) {
        helper.setText(R.id.tv_setting_name, item.name)

    }

}
