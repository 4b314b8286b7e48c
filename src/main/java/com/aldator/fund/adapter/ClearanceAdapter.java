/*
 * Lists cleared-out funds, showing each ClearanceFundBean's name, cost, yield amount and yield
 * rate, with sign-dependent colours. setData replaces the rows, and onBindViewHolder passes each
 * bean to ViewHolder.bindData. A tap forwards the row's bean to the single listener set through
 * addListener, if one is set, and then reports the click to the Sensors Data SDK.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.ClearanceFundBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ClearanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setData refills it in place rather than swapping the reference.
     */
    private List<ClearanceFundBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;

    public ClearanceAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Expects a non-null list, because it is passed straight to addAll; an empty list clears every
     * row.
     */
    public void setData(List<ClearanceFundBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    public void addListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clearance_fund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClearanceFundBean bean = mDatas.get(position);
        ((ViewHolder) holder).bindData(bean);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mRateTv;
        TextView mAmountTv;
        TextView mNameTv;
        TextView tvAmount;
        ClearanceFundBean mData;

        public ViewHolder(View itemView) {
            super(itemView);
            mRateTv = (TextView) itemView.findViewById(R.id.yield_rate);
            mAmountTv = (TextView) itemView.findViewById(R.id.yield_money);
            mNameTv = (TextView) itemView.findViewById(R.id.item_clearance_tv_name);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            itemView.setOnClickListener(this);
        }

        void bindData(ClearanceFundBean mData) {
            this.mData = mData;
            // Both colours are resolved on every bind; color_da5162 is used for values of zero or
            // more and color_417505 for negative ones.
            int mPlusResId = mContext.getResources().getColor(R.color.color_da5162);
            int mMinusResId = mContext.getResources().getColor(R.color.color_417505);
            Double yieldValue = this.mData.yield_money;
            Double yieldRate = this.mData.yield_rate;

            // Amount and rate are handled together: if either one is null, neither view's text or
            // colour is touched.
            if (yieldValue != null && yieldRate != null) {
                /***设置持有收益率和收益金额颜色**/
                if (yieldValue >= 0) {
                    mAmountTv.setTextColor(mPlusResId);
                    mAmountTv.setText("+" + NumberUtil.numberFormat(yieldValue));
                } else {
                    mAmountTv.setTextColor(mMinusResId);
                    mAmountTv.setText(NumberUtil.numberFormat(yieldValue));
                }

                // The rate follows the same sign rule as the amount but is formatted as a
                // percentage with 2 decimal places.
                if (yieldRate >= 0) {
                    mRateTv.setTextColor(mPlusResId);
                    mRateTv.setText("+" + NumberUtil.percentFormat(yieldRate, 2));
                } else {
                    mRateTv.setTextColor(mMinusResId);
                    mRateTv.setText(NumberUtil.percentFormat(yieldRate, 2));
                }
            }
            // Cost and name are set outside the null check, so they update even when the yield
            // values are missing.
            tvAmount.setText(NumberUtil.numberFormat(this.mData.cost));
            mNameTv.setText(this.mData.name);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a listener a tap does nothing except the analytics call below.
            if (listener != null) {
                listener.onItemClick(this.mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Callback for row taps; it receives the bean bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(ClearanceFundBean data);
    }
}
