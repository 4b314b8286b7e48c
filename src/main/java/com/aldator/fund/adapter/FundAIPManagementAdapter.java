/*
 * A RecyclerView adapter that puts an optional header view at position 0 and the fund rows after
 * it. headerCount shifts every fund index by one while a header is set. Both setters call
 * notifyDataSetChanged, so counts stay in step with what is shown. The header is a single view
 * supplied by the screen and is never bound here.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.domain.network.AIPSubFundBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The funds of one fixed-investment plan under a header view (the plan summary) that the screen
 * fills itself. setData replaces the rows.
 */
public class FundAIPManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private View mHeaderView;
    /**
     * The adapter owns this list: setData copies into it, so the caller's list can change freely
     * afterwards.
     */
    private List<AIPSubFundBean> mFunds = new ArrayList<>();

    public FundAIPManagementAdapter(Context context) {
        this.context = context;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setData(List<AIPSubFundBean> funds) {
        // Passing null clears the rows.
        mFunds.clear();
        if (funds != null) {
            mFunds.addAll(funds);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 1 is fund 0; without one, position
        // 0 is fund 0.
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the screen's own view unchanged; fund rows use the platform
        // two-line layout.
        View view = viewType == TYPE_HEADER ? mHeaderView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header keeps whatever content the screen gave it.
            return;
        }
        // Subtracting headerCount turns the adapter position into an index in mFunds.
        AIPSubFundBean bean = mFunds.get(position - headerCount());
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(bean.name + "(" + bean.code + ")");
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                bean.total_money != null ? NumberUtil.numberFormat(bean.total_money) + "元" : "- -");
    }

    @Override
    public int getItemCount() {
        return headerCount() + mFunds.size();
    }
}
