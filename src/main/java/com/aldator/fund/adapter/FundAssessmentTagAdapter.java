/*
 * Shows one small label per tag. It reuses the recycled view when that view is already a TextView
 * and creates a new one otherwise. Padding is worked out from the display density on every call.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The tags of an assessed fund, one small label each (for a horizontal list).
 */
public class FundAssessmentTagAdapter extends BaseAdapter {

    private Context context;
    private List<String> mTags;

    public FundAssessmentTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.mTags = tags;
    }

    @Override
    public int getCount() {
        return mTags == null ? 0 : mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        // Six dp on the sides and half of that, rounded down in pixels, on top and bottom: at
        // density 2 that is 12 and 6 pixels, and at density 1.5 it is 9 and 4.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(mTags.get(position));
        return view;
    }
}
