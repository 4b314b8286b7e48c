/*
 * Shows the RecyclerView list of products on the redeem confirmation screen, with an optional
 * footer view after the data rows. Each data row lists the product's sub-funds with their redeem
 * shares and the bank or wallet the money goes to. There is no header, so adapter positions index
 * mDatas directly, and getItemViewType marks only the final position as the footer when one is
 * set. bindData also receives the position so that the last data row hides its bottom view.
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

public class PlanRedeemConfirmAdapter extends RecyclerView.Adapter<PlanRedeemConfirmAdapter.ViewHolder> {
    /**
     * The list object is never replaced: setData clears it and copies the given elements in, and a
     * null or empty argument leaves it empty before the refresh.
     */
    private final List<ProductRedeemableBean> mDatas = new ArrayList<>();
    private Context mContext;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public PlanRedeemConfirmAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ProductRedeemableBean> data) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the stored view; every other view type gets a freshly inflated
        // row, attached later by RecyclerView because attachToRoot is false.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.activity_plan_redeem_item, parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            // No header precedes the data, so position is the mDatas index; the footer position is
            // excluded by the type check, which keeps the index in range.
            holder.bindData(mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, so 2 data rows plus a footer give 3.
        if (mFooterView == null) {
            return mDatas.size();
        } else {
            return mDatas.size() + 1;
        }
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set, so getItemCount - 1 is the footer's own position; for 2 data
        // rows the insert is at 2.
        notifyItemInserted(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer and 2 data rows, position 2 is the footer and positions 0 and 1 are data.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_product_info;
        private ProductRedeemableBean data;
        private TextView fundNameTv;
        private TextView fundSharesTv;
        private TextView redeem_tv_bank_name;
        private ImageView redeem_iv_bank_img;
        private TextView redeem_tv_bank_number;
        private View bottomView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Footer holders skip the lookups and keep null fields, so bindData must only run for
            // data positions.
            if (itemView == mFooterView) {
                return;
            }
            ll_product_info = itemView.findViewById(R.id.ll_product_info);
            redeem_iv_bank_img = itemView.findViewById(R.id.redeem_iv_bank_img);
            redeem_tv_bank_name = itemView.findViewById(R.id.redeem_tv_bank_name);
            redeem_tv_bank_number = itemView.findViewById(R.id.redeem_tv_bank_number);
            bottomView = itemView.findViewById(R.id.redeem_view_bottom);
        }

        void bindData(ProductRedeemableBean data, int position) {
            this.data = data;
            // The holder may be recycled, so fund rows from its earlier binding are removed before
            // this product's funds are added.
            ll_product_info.removeAllViews();
            if (data.fund_list != null) {
                for (int i = 0; i < data.fund_list.size(); i++) {
                    ProductFundRedeemableBean fundRedeemableBean = data.fund_list.get(i);
                    View fundView = LayoutInflater.from(mContext).inflate(R.layout.item_fof_redeem, null, false);
                    fundNameTv = fundView.findViewById(R.id.sub_fund_name);
                    fundSharesTv = fundView.findViewById(R.id.sub_fund_shares);
                    fundNameTv.setText(fundRedeemableBean.nickname);
                    fundSharesTv.setText(StringUtils.getFormatShares(fundRedeemableBean.redeemable_shares, "赎回 <font color=\"#DA5162\">%.2f</font> 份"));
                    ll_product_info.addView(fundView);
                }
            }

            // With bank_info present, its name and remote image are shown; otherwise a fixed
            // wallet label and the local wallet icon are used.
            if (this.data.bank_info != null) {
                redeem_tv_bank_name.setText(this.data.bank_info.name);
                ImageLoader.getInstance().displayImage(this.data.bank_info.img, redeem_iv_bank_img);
            } else {
                redeem_tv_bank_name.setText("超级现金宝");
                redeem_iv_bank_img.setImageResource(R.drawable.icon_wallet_redeem);
            }

            // Numbers longer than four characters show only their last four, so "6222021234" shows
            // as 尾号1234; anything shorter, or null, clears the text so a recycled row shows
            // nothing.
            if (this.data.bank_card != null && this.data.bank_card.length() > 4) {
                String bankNumberPrefix = this.data.bank_card.substring(this.data.bank_card.length() - 4);
                redeem_tv_bank_number.setText("尾号" + bankNumberPrefix);
            } else {
                redeem_tv_bank_number.setText("");
            }

            // Only the last data row hides its bottom view. With 3 rows, positions 0 and 1 show it
            // and position 2 hides it; both branches set visibility because a recycled holder
            // keeps its previous state.
            if (mDatas.size()-1 == position){
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }

        }


    }
}
