/*
 * Shows each search result in the platform two-line layout, reusing rows the list recycles. The
 * first line is the nickname, and the second is the code followed by the category name when there
 * is one. The list is held by reference and counts as empty when null.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.domain.network.FundTradeBean;

import java.util.List;

/**
 * Results of the tradable-fund search: name, then code and type.
 */
public class SearchTradeFundAdapter extends BaseAdapter {

    private Context context;
    private List<FundTradeBean> mFunds;

    public SearchTradeFundAdapter(Context context, List<FundTradeBean> funds) {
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
        // A null cat_name leaves only the code on the second line, without the two-space gap.
        FundTradeBean bean = mFunds.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.nickname);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                bean.code + (bean.cat_name != null ? "  " + bean.cat_name : ""));
        return view;
    }
}
