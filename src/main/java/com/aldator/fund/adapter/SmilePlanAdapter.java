/*
 * Feeds a RecyclerView a flat, mixed list in which mDatas holds marker objects and fund beans side
 * by side, and the class of each element picks its row type. getItemViewType maps an element to a
 * type, onCreateViewHolder builds or inflates the matching holder, and onBindViewHolder casts the
 * same element back and binds it. setData rebuilds the list from the current header and footer
 * views, so those should be set before data arrives if the markers are to be kept. Clicks on fund
 * rows reach the registered OnClickFundListener with the bound bean.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.PlanProductFundBean;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SmilePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes returned by getItemViewType; an element of any other class yields -1, which
     * onCreateViewHolder does not handle.
     */
    private static final int TYPE_LIST_HEADER = 0;
    private static final int TYPE_LIST_TITLE = 1;
    private static final int TYPE_FUND_TITLE = 2;
    private static final int TYPE_FUND = 3;
    private static final int TYPE_LIST_FOOTER = 4;

    private View mHeaderView;
    private View mFooterView;
    private Context mContext;
    /**
     * Raw list of markers and PlanProductFundBean items; its order is the adapter order, so index
     * equals adapter position.
     */
    private final List mDatas = new ArrayList();
    private OnClickFundListener mListener;
    /**
     * The last non-empty list given to setData, kept so onBindViewHolder can work out which fund
     * row is last.
     */
    private List<PlanProductFundBean> mPlanProductFundBeans;

    /**
     * Row model for TYPE_LIST_TITLE; its name is shown by TitleViewHolder.
     */
    class HeaderTitle {
        String name;

        HeaderTitle(String name) {
            this.name = name;
        }
    }

    /**
     * Data-less marker that stands for mHeaderView at index 0.
     */
    class HeaderData {

    }

    /**
     * Data-less marker that stands for the footer row at the end of the list.
     */
    class FooterData {

    }

    /**
     * Row model for the title shown above the funds, carrying the plan id text.
     */
    class FundHeaderTitle {
        String planId;

        FundHeaderTitle(String planId) {
            this.planId = planId;
        }
    }

    public interface OnClickFundListener {
        void onClickFund(PlanProductFundBean fundBean);
    }

    public SmilePlanAdapter(@NonNull Context context) {
        this.mContext = context;
    }

    public void setOnClickFundListener(OnClickFundListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps exactly one HeaderData at index 0 while a view is set: a second non-null call adds no
     * marker, and passing null removes an existing one.
     */
    public void setHeader(View headerView) {
        mHeaderView = headerView;
        if (mHeaderView != null && (mDatas.size() == 0 || !(mDatas.get(0) instanceof HeaderData))) {
            mDatas.add(0, new HeaderData());
        } else if (mHeaderView == null && mDatas.size() > 0 && mDatas.get(0) instanceof HeaderData) {
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Each non-null call appends another FooterData and notifies an insert at the new last index;
     * passing null leaves any existing marker in place.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mFooterView != null) {
            mDatas.add(new FooterData());
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Rebuilds the whole list. A null or empty list leaves only the header and footer markers (if
     * any) and no title row. mPlanProductFundBeans is replaced only by a non-empty list.
     */
    public void setData(List<PlanProductFundBean> fundBeans, String planId) {
        this.mDatas.clear();
        if (mHeaderView != null) {
            // The list was just cleared, so index 0 here is also the end of the list.
            mDatas.add(0, new HeaderData());
        }
        if (fundBeans != null && fundBeans.size() > 0) {
            this.mPlanProductFundBeans = fundBeans;
            // The title row always directly precedes the funds, which the position arithmetic in
            // onBindViewHolder depends on.
            mDatas.add(new FundHeaderTitle(planId));
            mDatas.addAll(fundBeans);
        }
        if (mFooterView != null) {
            mDatas.add(new FooterData());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type with no case here, such as -1, leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case TYPE_LIST_HEADER:
                // The header row reuses the caller's view itself rather than inflating a layout,
                // so the same view instance backs that row.
                itemView = mHeaderView;
                holder = new HeaderViewHolder(itemView);
                break;
            case TYPE_LIST_TITLE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_position_title, parent, false);
                holder = new TitleViewHolder(itemView);
                break;
            case TYPE_FUND_TITLE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_fund_top, parent, false);
                holder = new FundTitleViewHolder(itemView);
                break;
            case TYPE_FUND:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.smile_plan_fund_item, parent, false);
                holder = new FundViewHolder(itemView);
                break;
            case TYPE_LIST_FOOTER:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.footer_smile_plan, parent, false);
                holder = new FooterViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows have no case here because their content is fixed.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LIST_TITLE:
                HeaderTitle title = (HeaderTitle) mDatas.get(position);
                ((TitleViewHolder) holder).bindData(title);
                break;
            case TYPE_FUND_TITLE:
                FundHeaderTitle fundHeaderTitle = (FundHeaderTitle) mDatas.get(position);
                ((FundTitleViewHolder) holder).bindData(fundHeaderTitle);
                break;
            case TYPE_FUND:
                PlanProductFundBean planProductFundBean = (PlanProductFundBean) mDatas.get(position);
                FundViewHolder fundViewHolder = (FundViewHolder) holder;
                // With a header, HeaderData sits at 0 and FundHeaderTitle at 1, so funds start at
                // 2; with 3 funds they occupy 2, 3 and 4, and 2 + 3 - 1 = 4 marks the last.
                // Without a header every fund binds as a middle row.
                if (mHeaderView != null && mPlanProductFundBeans != null) {
                    if (position == 2) {//第一个
                        fundViewHolder.bindData(planProductFundBean, true, false);
                    } else if (position == 2 + mPlanProductFundBeans.size() - 1) {//最后一个
                        fundViewHolder.bindData(planProductFundBean, false, true);
                    } else {
                        fundViewHolder.bindData(planProductFundBean, false, false);
                    }
                } else {
                    fundViewHolder.bindData(planProductFundBean, false, false);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each instanceof check matches one marker or bean class, so an element's class alone
        // decides its row type.
        Object obj = mDatas.get(position);
        if (obj instanceof HeaderData) {
            return TYPE_LIST_HEADER;
        } else if (obj instanceof HeaderTitle) {
            return TYPE_LIST_TITLE;
        } else if (obj instanceof FooterData) {
            return TYPE_LIST_FOOTER;
        } else if (obj instanceof PlanProductFundBean) {
            return TYPE_FUND;
        } else if (obj instanceof FundHeaderTitle) {
            return TYPE_FUND_TITLE;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        HeaderTitle mData;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.position_title);
        }

        void bindData(HeaderTitle data) {
            this.mData = data;
            mTitleTv.setText(this.mData.name);
        }
    }

    /**
     * Holder for the plan title row, which shows the plan id from FundHeaderTitle.
     */
    class FundTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mPlanIdTv;
        FundHeaderTitle mData;

        public FundTitleViewHolder(View itemView) {
            super(itemView);
            mPlanIdTv = (TextView) itemView.findViewById(R.id.plan_fund_tv_plan_id);
        }

        void bindData(FundHeaderTitle data) {
            this.mData = data;
            mPlanIdTv.setText(mData.planId);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only reports the click to the Sensors analytics helper; it does no adapter work.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }


    class FundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNameTv, mProfitTv, mAmountTv;
        private LinearLayout mFundLl;
        PlanProductFundBean mData;
        private View bottomSpace, topDivider;

        public FundViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and onClick reports whichever bean was bound last.
            itemView.setOnClickListener(this);
            mNameTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_name);
            mProfitTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_profit);
            mAmountTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_amount);
            mFundLl = (LinearLayout) itemView.findViewById(R.id.smile_fund_ll_click);
            bottomSpace = itemView.findViewById(R.id.smile_fund_bottom_space);
            topDivider = itemView.findViewById(R.id.smile_fund_top_divider);
        }

        void bindData(PlanProductFundBean data, boolean isFirst, boolean isLast) {
            this.mData = data;
            // Shows the fund as its nickname followed by its code in parentheses.
            mNameTv.setText(mData.nickname + "(" + mData.code + ")");
            // The amount is passed through NumberUtil.numberFormat before the currency suffix is
            // added.
            mAmountTv.setText(NumberUtil.numberFormat(mData.amount) + "元");

            // Passes the one-year yield and the profit view to the shared StringUtils helper,
            // which is responsible for the text in that view.
            StringUtils.setIncrementStr(mContext, mData.yield_1_year, mProfitTv, true);

            // The first fund hides its top divider, so no line is drawn right under the title row.
            if (isFirst) {//第一个
                topDivider.setVisibility(View.GONE);
            } else {
                topDivider.setVisibility(View.VISIBLE);
            }

            if (isLast) {//最后一个
                // The last fund uses the bottom background drawable and shows the extra bottom
                // space; other rows get a plain color background and no space.
                mFundLl.setBackgroundResource(R.drawable.smile_plan_fund_bottom_bg);
                bottomSpace.setVisibility(View.VISIBLE);
            } else {
                mFundLl.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                bottomSpace.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The listener is optional; without one, the click is only tracked.
            if (mListener != null) {
                mListener.onClickFund(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
