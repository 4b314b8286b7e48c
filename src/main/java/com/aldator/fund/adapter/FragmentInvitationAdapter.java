/*
 * Shows one invited friend per row in the platform two-line layout, reusing rows the list
 * recycles. The list is held by reference and counts as empty when null. Both lines fall back to
 * an empty string when their field is null, so a recycled row never keeps the previous record's
 * text.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.domain.network.CoinRecordBean;

import java.util.List;

/**
 * Rows of invited friends (user name and mobile) on the invitation record tabs.
 */
public class FragmentInvitationAdapter extends BaseAdapter {

    private Context context;
    private List<CoinRecordBean> mRecords;

    public FragmentInvitationAdapter(Context context, List<CoinRecordBean> records) {
        this.context = context;
        this.mRecords = records;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called while it is null.
        return mRecords == null ? 0 : mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already have both text views, and both lines are written again below.
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        CoinRecordBean bean = mRecords.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.user_name != null ? bean.user_name : "");
        ((TextView) view.findViewById(android.R.id.text2)).setText(bean.mobile != null ? bean.mobile : "");
        return view;
    }
}
