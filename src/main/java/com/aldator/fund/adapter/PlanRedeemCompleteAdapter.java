/*
 * Shows a RecyclerView list of redeemed products, with an optional header view and footer view
 * around the data rows. Each data row lists the product's sub-funds with their redeem shares, then
 * the bank or wallet the money goes to. setData copies the given list into mDatas. getItemCount
 * and getItemViewType then map adapter positions onto header, footer or data rows, and
 * onBindViewHolder removes the header offset before it reads mDatas. Header and footer holders
 * wrap the supplied views and are never bound; only data-row holders look up child views and are
 * filled by ViewHolder.bindData.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.ProductFundRedeemableBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanRedeemCompleteAdapter extends RecyclerView.Adapter<PlanRedeemCompleteAdapter.ViewHolder> {
    /**
     * The list object is never replaced: setData clears it and copies elements in, so later
     * changes to the caller's list do not reach the adapter until setData runs again.
     */
    private final List<ProductRedeemableBean> mDatas = new ArrayList<>();
    private Context mContext;
    private View mHeaderView;
    private View mFooterView;

    /**
     * getItemViewType returns these values and onCreateViewHolder tests them, so header and footer
     * holders come from the stored views instead of an inflated row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public PlanRedeemCompleteAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list leaves zero data rows; the header and footer, if set, are still counted
     * by getItemCount.
     */
    public void setData(List<ProductRedeemableBean> data) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.activity_plan_redeem_item_complete, parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Header and footer positions are not bound here; they show whatever the caller put into
        // those views.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                // Subtracts 1 for the header at position 0 when one is set: with a header and 3
                // rows, positions 1 to 3 read indices 0 to 2.
                holder.bindData(mDatas.get(mHeaderView == null ? position : position - 1));
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for each extra view that is set; for example 3 data rows with
        // both a header and a footer give 5.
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
        // Announces one new row at position 0, which matches the extra row getItemCount now counts
        // for the non-null header.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already assigned, so getItemCount includes the footer and its last index
        // is the footer's position; with 3 data rows and no header the count is 4 and the insert
        // is at 3.
        notifyItemInserted(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // The header test runs first. With a header, a footer and 3 rows, position 0 is the
        // header, 4 is the footer and 1 to 3 are data; with a header, a footer and no data, 0 is
        // the header and 1 is the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    /**
     * Holds the views of one row. Its fields stay null for header and footer holders, so bindData
     * may only run on data-row holders, which onBindViewHolder ensures by checking the view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_product_info;
        private ProductRedeemableBean data;
        private TextView fundNameTv;
        private TextView fundSharesTv;
        private TextView redeem_tv_bank_name;
        private ImageView redeem_iv_bank_img;
        private TextView redeem_tv_bank_number;

        public ViewHolder(View itemView) {
            super(itemView);
            // An identity comparison with the current header and footer views decides whether the
            // row lookups are skipped.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            ll_product_info = itemView.findViewById(R.id.ll_product_info);
            redeem_iv_bank_img = itemView.findViewById(R.id.redeem_iv_bank_img);
            redeem_tv_bank_name = itemView.findViewById(R.id.redeem_tv_bank_name);
            redeem_tv_bank_number = itemView.findViewById(R.id.redeem_tv_bank_number);
        }

        void bindData(ProductRedeemableBean data) {
            this.data = data;
            // Holders are recycled, so the fund rows added by an earlier binding are removed
            // before this product's funds are added.
            ll_product_info.removeAllViews();
            if (data.fund_list != null) {
                for (int i = 0; i < data.fund_list.size(); i++) {
                    ProductFundRedeemableBean fundRedeemableBean = data.fund_list.get(i);
                    // Each fund gets a fresh child view inflated with no parent and appended to
                    // ll_product_info, one per entry in fund_list in list order.
                    View fundView = LayoutInflater.from(mContext).inflate(R.layout.item_fof_redeem, null, false);
                    fundNameTv = fundView.findViewById(R.id.sub_fund_name);
                    fundSharesTv = fundView.findViewById(R.id.sub_fund_shares);
                    fundNameTv.setText(fundRedeemableBean.nickname);
                    // The template passed to StringUtils.getFormatShares carries a %.2f
                    // placeholder wrapped in a coloured font tag, and the fund's redeemable_shares
                    // goes with it.
                    fundSharesTv.setText(StringUtils.getFormatShares(fundRedeemableBean.redeemable_shares, "赎回 <font color=\"#DA5162\">%.2f</font> 份"));
                    ll_product_info.addView(fundView);
                }
            }

            // With bank_info present, its name and remote image are shown; without it, a fixed
            // wallet label and the local wallet icon are used instead.
            if (this.data.bank_info != null) {
                redeem_tv_bank_name.setText(this.data.bank_info.name);
                ImageLoader.getInstance().displayImage(this.data.bank_info.img, redeem_iv_bank_img);
            } else {
                redeem_tv_bank_name.setText("超级现金宝");
                redeem_iv_bank_img.setImageResource(R.drawable.icon_wallet_redeem);
                redeem_tv_bank_number.setText("");
            }

            // Only numbers longer than four characters are masked. For example "6222021234" yields
            // "1234" and shows as 尾号1234; four or fewer characters, or null, clear the text so a
            // recycled row shows nothing.
            if (this.data.bank_card != null && this.data.bank_card.length() > 4) {
                String bankNumberPrefix = this.data.bank_card.substring(this.data.bank_card.length() - 4);
                redeem_tv_bank_number.setText("尾号" + bankNumberPrefix);
            } else {
                redeem_tv_bank_number.setText("");
            }

        }

    }
}
