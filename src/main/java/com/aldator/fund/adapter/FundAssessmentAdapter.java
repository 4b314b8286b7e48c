/*
 * Shows each extra note's title and content in the platform two-line layout, reusing rows the list
 * recycles. Every bind sets a new click listener on the row, replacing the one left from the item
 * the view showed before. A tap therefore always reports the bean now on screen. With a null
 * listener, taps do nothing.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.domain.network.FundAssessmentExtraInfoBean;
import com.aldator.fund.impl.FundAssessmentListener;

import java.util.List;

/**
 * The extra (fixed-investment) notes of a fund assessment: title and content; tapping a row
 * hands its item to the listener (which explains it).
 */
public class FundAssessmentAdapter extends BaseAdapter {

    private Context context;
    private List<FundAssessmentExtraInfoBean> mInfos;
    private FundAssessmentListener mListener;

    public FundAssessmentAdapter(Context context, List<FundAssessmentExtraInfoBean> infos, FundAssessmentListener listener) {
        this.context = context;
        this.mInfos = infos;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        // Declared final so the anonymous click listener below can capture it.
        final FundAssessmentExtraInfoBean bean = mInfos.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(bean.content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the row still shows but ignores taps.
                if (mListener != null) {
                    mListener.setExtentData(bean);
                }
            }
        });
        return view;
    }
}
