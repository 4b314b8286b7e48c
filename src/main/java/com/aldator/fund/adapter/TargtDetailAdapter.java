/*
 * Shows fund entries in a RecyclerView, with an optional single header view at the first adapter
 * position and an optional single footer view at the last. setData copies the given list into the
 * adapter's own list and refreshes it. getItemCount and getItemViewType agree on where the header
 * and footer sit, so a data index is the adapter position minus one when a header exists. Each
 * data row shows name and code plus either a fixed label or a percentage, and tapping a row opens
 * a fund-detail URL through DispatchUtils.
 */
package com.aldator.fund.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.FofInvestFundsBean;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TargtDetailAdapter extends RecyclerView.Adapter<TargtDetailAdapter.VH> {

    /**
     * Adapter-owned list; setData copies into it instead of keeping the caller's list, so later
     * edits to that list show only after another setData call.
     */
    private final List<FofInvestFundsBean> mDatas = new ArrayList<>();

    private Context mContext;

    /**
     * Optional header and footer views; every header or footer holder wraps these exact instances,
     * and the VH constructor compares against them by identity.
     */
    private View mHeaderView;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public TargtDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list just empties the adapter.
     */
    public void setData(List<FofInvestFundsBean> datas){
        mDatas.clear();
        if(datas != null){
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the stored views instead of inflating; any other type
        // inflates a row, and passing false uses the parent only for layout params.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new VH(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new VH(mFooterView);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_target_fund,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With a header at position 0, data rows are shifted by one, e.g. adapter position 3 binds
        // mDatas.get(2); the footer follows the data, so no offset is needed for rows before it;
        // header and footer get no binding.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof VH) {
                holder.bindData(mDatas.get(mHeaderView == null ? position : position - 1));
            }
            return;

        } else if(getItemViewType(position) == TYPE_HEADER) {


        }

    }

    @Override
    public int getItemCount() {
        // One extra item for each view that is set, e.g. 5 funds with both header and footer give
        // 7.
        if (mHeaderView == null && mFooterView == null) {
            return mDatas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDatas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size() + 2;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reporting an insert at 0 makes RecyclerView shift the existing rows down by one.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so its last index is the footer's
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    class HeaderTitle{
        String name;
        HeaderTitle(String name){
            this.name = name;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before the footer check, so with both set and no data, position 0
        // is the header and position 1 the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    /**
     * One holder class serves all three types; for header and footer its text views stay null and
     * no click listener is attached.
     */
    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mNameTv;
        TextView mPercentTv;

        FofInvestFundsBean mData;

        public VH(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }

            mNameTv = (TextView) itemView.findViewById(R.id.item_tv_name);
            mPercentTv = (TextView) itemView.findViewById(R.id.item_tv_percent);

            // The whole row is clickable, and the handler uses whatever entry bindData stored
            // last.
            itemView.setOnClickListener(this);
        }

        void bindData(FofInvestFundsBean data){
            this.mData = data;

            // A null entry stops before any text or color is set.
            if(this.mData == null){
                return;
            }
            mNameTv.setText(mData.nickname + "  " + mData.fund_code);

            // The buy flag wins over the percentage; when the flag is false and fund_percent is
            // null, the percent view is not updated.
            if(mData.isBuyFund){//可申购基金
                mPercentTv.setText("申购基金");
                mPercentTv.setTextColor(Color.parseColor("#A8A8B7"));
            }else if(mData.fund_percent != null){
                // fund_percent is a fraction: 0.1234 becomes "12.34%", with %% giving the literal
                // percent sign and the fixed locale giving a dot as the decimal separator.
                mPercentTv.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f%%",mData.fund_percent.doubleValue() * 100));
                mPercentTv.setTextColor(Color.parseColor("#3D3D4F"));
            }

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String url = "";
            // Fund category "MONEY" picks the money-fund detail host and any other category the
            // general one; the URL is scheme, host, parameter name, "=" and the fund code.
            if(mData.fund_cate.equals("MONEY")){
                url = "jijindou://" + DispatchUtils.HOST_MONEY_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + mData.fund_code;
            }else{
                url = "jijindou://" + DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + mData.fund_code;
            }
            // Casts the context to Activity, so the adapter must be built with an Activity context
            // for clicks to work.
            DispatchUtils.open((Activity) mContext, url, false, false);
            // Reports the click to the Sensors analytics tracker after dispatching.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
