/*
 * Turns a list of CommonBean entries into rows of item_account_setting_menu. The base quick
 * adapter inflates that layout for each row and calls convert, which fills tv_setting_name from
 * the entry.
 */
package com.aldator.fund.adapter;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.CommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the server's settings menu; each shows the item's name.
 */
public class AccountSettingAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public AccountSettingAdapter(List<CommonBean> data) {
        super(R.layout.item_account_setting_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.tv_setting_name, item.name);
    }
}
