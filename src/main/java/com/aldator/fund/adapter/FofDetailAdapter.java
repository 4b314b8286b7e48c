/*
 * Shows one portfolio holding per row in the platform two-line layout, reusing rows the list
 * recycles. The first line is nickname and code. The second line joins the fund type with the
 * holding's share, and then the row tries to take the fund's own colour. The list is held by
 * reference, so a caller that changes it must notify the adapter.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.domain.network.FofInvestFundsBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

/**
 * The funds a portfolio holds: name and code, then type and share of the portfolio (coloured
 * with the fund's chart colour when it parses).
 */
public class FofDetailAdapter extends BaseAdapter {

    private Context context;
    private List<FofInvestFundsBean> mFunds;

    public FofDetailAdapter(Context context, List<FofInvestFundsBean> funds) {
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
        FofInvestFundsBean bean = mFunds.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.nickname + "(" + bean.fund_code + ")");
        TextView percentTv = view.findViewById(android.R.id.text2);
        // fund_percent is a fraction, so 0.125 becomes numberFormat(12.5) followed by "%". A null
        // share shows "- -".
        String percent = bean.fund_percent != null ? NumberUtil.numberFormat(bean.fund_percent * 100) + "%" : "- -";
        // The type and its two-space gap are added only when form_type is present.
        percentTv.setText((bean.form_type != null ? bean.form_type + "  " : "") + percent);
        try {
            // Color.parseColor throws an unchecked exception on a string it cannot read, and the
            // catch below absorbs it.
            percentTv.setTextColor(Color.parseColor(bean.color));
        } catch (RuntimeException e) {
            // no or unreadable colour: keep the theme colour
        }
        return view;
    }
}
