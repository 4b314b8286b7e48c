/*
 * Shows each fund of a plan in the platform two-line layout, reusing rows the list recycles. The
 * first line is nickname and code. The second line joins the share and the amount, and then the
 * row tries to take the fund's own colour. The list is held by reference and counts as empty when
 * null.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.domain.network.AIPManagementSubFundBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

/**
 * The funds of a ranking-style plan: name and code, then share and amount (in the fund's chart
 * colour when it parses).
 */
public class FundAIPProgramAdapter extends BaseAdapter {

    private Context context;
    private List<AIPManagementSubFundBean> mFunds;

    public FundAIPProgramAdapter(Context context, List<AIPManagementSubFundBean> funds) {
        this.context = context;
        this.mFunds = funds;
    }

    @Override
    public int getCount() {
        return mFunds == null ? 0 : mFunds.size();
    }

    @Override
    public Object getItem(int position) {
        return mFunds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        AIPManagementSubFundBean bean = mFunds.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.nickname + "(" + bean.fund_code + ")");
        TextView valueTv = view.findViewById(android.R.id.text2);
        // The share is a fraction: 0.3 with amount 1000 gives numberFormat(30) plus "%" and two
        // spaces, then numberFormat(1000) plus "元". A missing part is dropped, and when both are
        // missing the line is empty.
        valueTv.setText((bean.fund_percent != null ? NumberUtil.numberFormat(bean.fund_percent * 100) + "%  " : "")
                + (bean.amount != null ? NumberUtil.numberFormat(bean.amount) + "元" : ""));
        try {
            // Color.parseColor throws an unchecked exception on a string it cannot read, and the
            // catch below absorbs it.
            valueTv.setTextColor(Color.parseColor(bean.color));
        } catch (RuntimeException e) {
            // no or unreadable colour: keep the theme colour
        }
        return view;
    }
}
