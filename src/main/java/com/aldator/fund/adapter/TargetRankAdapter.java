/*
 * Drives a RecyclerView of target ranking rows with an optional header and footer view. setData
 * flattens everything into one list: a HeaderData marker, the TargetRankItemBean rows, then a
 * FooterData marker. A position therefore indexes mDatas directly, and getItemViewType picks the
 * row kind from the element's class. Header and footer holders wrap the single views passed to the
 * setters, so those setters must run before setData for the markers to appear.
 */
package com.aldator.fund.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.TargetRankItemBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class TargetRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * An element of no known class yields -1, for which onCreateViewHolder creates no holder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_RANK = 2;

    private BaseFragmentActivity mContext;
    /**
     * Holds marker objects and beans together, hence the raw type; it is rebuilt only in setData.
     */
    private final List mDatas = new ArrayList<>();

    private View mHeaderView; // 头部View 可能为null
    private View mFooterView; // 底部View 可能为null


    public TargetRankAdapter(BaseFragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Wraps the one header view; setData adds at most one header marker, so it appears
                // once.
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_RANK:
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_target_rank_item, parent, false);
                holder = new RankViewHolder(view);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(mFooterView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer are fixed views, so only rank rows need binding; beans already sit
        // after the header marker, so position is used as is.
        if(viewType == TYPE_RANK) {
            TargetRankItemBean data = (TargetRankItemBean) mDatas.get(position);
            ((RankViewHolder)holder).bindData(data);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the markers, e.g. a header, 10 ranks and a footer give 12.
        return mDatas.size();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object data = mDatas.get(position);
        if(data instanceof TargetRankItemBean){
            return TYPE_RANK;
        } else if(data instanceof HeaderData) {
            return TYPE_HEADER;
        } else if(data instanceof FooterData){
            return TYPE_FOOTER;
        } else {
            return -1;
        }
    }

    public void setData(List<TargetRankItemBean> datas) {
        // Markers are added only for views set at this moment; setting a header later inserts
        // nothing until setData runs again.
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(new HeaderData());
        }
        if (!CollectionsUtil.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        if (mFooterView != null) {
            mDatas.add(new FooterData());
        }
        // The whole list is redrawn since every row's position may shift.
        notifyDataSetChanged();
    }

    class HeaderData {}
    class FooterData {}

    public class RankViewHolder extends RecyclerView.ViewHolder {

        private TextView mCostTv;
        private TextView mYieldTv;
        private TextView mRankNumTv;
        private TextView mMobileTv;
        private ImageView mRankIv;
        private TargetRankItemBean mData;

        public RankViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;

            mCostTv = (TextView)itemView.findViewById(R.id.target_rank_tv_cost);
            mYieldTv = (TextView)itemView.findViewById(R.id.target_rank_tv_yield);
            mMobileTv = (TextView)itemView.findViewById(R.id.target_rank_tv_mobile);
            mRankIv = (ImageView)itemView.findViewById(R.id.target_rank_iv_rank);
            mRankNumTv = (TextView)itemView.findViewById(R.id.target_rank_tv_rank_num);
        }

        void bindData(TargetRankItemBean data) {

            mData = data;

            // Values longer than 7 characters keep the first three characters and everything from
            // index 7, with **** between, e.g. "abcdefghijk" becomes "abc****hijk". Shorter or
            // null values leave the text untouched.
            String name = data.mobile;
            String mobileN = "";
            if (name != null) {
                int nameLen = name.length();
                if (nameLen > 7) {
                    // mask the middle digits of the mobile number
                    mobileN = name.substring(0, 3) + "****"+ name.substring(7, nameLen);
                    mMobileTv.setText(mobileN);
                }
            }

            int rank = data.rank;
            // Ranks below 4 show an icon instead of the number, and ranks 1 to 3 each have their
            // own drawable.
            if (rank < 4) {
                mRankNumTv.setVisibility(View.GONE);
                mRankIv.setVisibility(View.VISIBLE);
                if (rank == 1) {
                    mRankIv.setImageResource(R.drawable.icon_rank_1);
                } else if (rank == 2) {
                    mRankIv.setImageResource(R.drawable.icon_rank_2);
                } else if (rank == 3) {
                    mRankIv.setImageResource(R.drawable.icon_rank_3);
                }
            } else {
                mRankNumTv.setVisibility(View.VISIBLE);
                mRankIv.setVisibility(View.GONE);
            }
            // The number text is set for every rank, including those currently shown as an icon.
            mRankNumTv.setText(rank +"");

            // invest_amount must be non-null; a missing or zero yield_money shows the 暂无
            // placeholder instead of 0.
            mCostTv.setText("投资：" + NumberUtil.numberFormat(data.invest_amount.doubleValue()));
            if (data.yield_money == null || data.yield_money.doubleValue() == 0.0) {
                mYieldTv.setText("赎回收益：暂无");
            } else {
                mYieldTv.setText("赎回收益：" + NumberUtil.numberFormat(data.yield_money.doubleValue()));
            }
        }
    }

}
