/*
 * Shows a list of dated wallet yield amounts in a RecyclerView, with an optional caller-supplied
 * header view before the rows and an optional footer view after them. setData fills the shared
 * mDatas list. getItemCount and getItemViewType both read mHeaderView and mFooterView to map
 * adapter positions to header, footer or data rows. onBindViewHolder subtracts one for the header
 * before indexing mDatas. Header and footer views are used as given and never bound; only normal
 * rows are inflated from item_wallet_history_yield and filled with a date and a signed, colored
 * amount.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.WalletHistoryYieldBean;
import com.aldator.fund.impl.AIPManagementListener;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FundWalletHistoryYieldAdapter extends RecyclerView.Adapter<FundWalletHistoryYieldAdapter.ViewHolder> {

    /**
     * Backing rows in display order; when a header is set, each index is one less than its adapter
     * position.
     */
    private final List<WalletHistoryYieldBean> mDatas = new ArrayList<>();

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private Context mContext;
    private View mHeaderView;
    private View mFooterView;

    private AIPManagementListener mListener;

    public FundWalletHistoryYieldAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDateTv;
        private TextView mYieldTv;

        private WalletHistoryYieldBean data;

        public ViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders keep null text views, so bindData may only reach holders
            // built from the inflated row layout, which onBindViewHolder ensures by binding
            // TYPE_NORMAL positions only.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            mDateTv = (TextView) itemView.findViewById(R.id.item_why_tv_date);
            mYieldTv = (TextView) itemView.findViewById(R.id.item_why_tv_yield);
        }

        void bindData(WalletHistoryYieldBean data) {
            // data must be assigned first, because getFormatAmount tests data.amount rather than
            // its parameter to choose the sign and color.
            this.data = data;
            mDateTv.setText(DateUtil.getDateForISO8601(data.day));
            mYieldTv.setText(getFormatAmount(data.amount));
        }

        /**
         * Positive amounts get a leading plus and the #DA5162 font color, while zero and negatives
         * keep their own sign with #417505. Example: 3.456 gives +3.46 and -1.2 gives -1.20.
         * Locale.getDefault() can print a comma as the decimal separator.
         */
        private Spanned getFormatAmount(Double amount) {
            if (data.amount > 0) {
                return Html.fromHtml(String.format(Locale.getDefault(), "<font color=\"#DA5162\">+%.2f</font> ", amount));
            } else {
                return Html.fromHtml(String.format(Locale.getDefault(), "<font color=\"#417505\">%.2f</font> ", amount));
            }
        }

    }

    /**
     * A null or empty list is ignored. When rows already exist the new ones are appended after
     * them; otherwise the list is filled from scratch. Either way the whole list is redrawn.
     */
    public void setData(List<WalletHistoryYieldBean> datas) {
        if (CollectionsUtil.isEmpty(datas)) {
            return;
        }
        if (mDatas.size() > 0) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        } else {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public FundWalletHistoryYieldAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_history_yield, parent, false);

        ViewHolder holder = new ViewHolder(layout);

        return holder;
    }

    @Override
    public void onBindViewHolder(FundWalletHistoryYieldAdapter.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof FundWalletHistoryYieldAdapter.ViewHolder) {
                // With a header, position 1 reads mDatas index 0; without one, positions map
                // directly.
                holder.bindData(mDatas.get(mHeaderView != null ? position - 1 : position));
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        //进行判断是否有Header和Footer，来设置Item的个数
        if (mHeaderView == null && mFooterView == null) {
            return mDatas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDatas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDatas.size() + 1;
        } else {
            // Each present extra view adds one position, e.g. 3 data rows with both header and
            // footer gives a count of 5.
            return mDatas.size() + 2;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new item at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        // Assigned before counting, so getItemCount already includes the footer and the reported
        // position is its final slot.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);  //Footer占最后一个位置
    }

    @Override
    public int getItemViewType(int position) {
        //进行判断
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个位置，并且HeaderView不为空
            return TYPE_HEADER;
        }
        // With header and footer but no data the count is 2, so position 0 is the header and
        // position 1 the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            //当FooterView不为空并且它是最后一个Item
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

}
