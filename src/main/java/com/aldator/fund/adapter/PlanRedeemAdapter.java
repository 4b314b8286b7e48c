/*
 * Lists redeemable products for a redemption screen in a RecyclerView, with an optional footer
 * view after the data rows. setData stores the rows together with an all-redeemable flag.
 * getItemCount and getItemViewType treat the last position as the footer when one is set, and only
 * normal rows are bound. Each bound row rebuilds one sub-row per fund in the product, and the flag
 * decides whether the section showing the bank name, logo and card tail is displayed.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spanned;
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

public class PlanRedeemAdapter extends RecyclerView.Adapter<PlanRedeemAdapter.ViewHolder> {
    private Context mContext;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    private View mFooterView;

    private final List<ProductRedeemableBean> mDatas = new ArrayList<>();
    /**
     * Read by every row at bind time, so it applies to all rows together rather than to each
     * product.
     */
    private boolean isAllRedeemable=false;
    public PlanRedeemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The flag is stored before notifying so bound rows read the new value. An empty list clears
     * the rows and notifies as well.
     */
    public void setData(List<ProductRedeemableBean> dataList,boolean isAllRedeemable) {
        mDatas.clear();
        this.isAllRedeemable = isAllRedeemable;
        if (!CollectionsUtil.isEmpty(dataList)) {
            mDatas.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the same view each time; without a footer set, every view type
        // inflates a normal row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_plan_redeem_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            holder.bindData(mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // With a footer the count is one more than the rows, e.g. 3 products give 4 items, the
        // last being the footer.
        return mFooterView == null ?
                mDatas.size() :
                mDatas.size()+ 1;
    }

    /*footer的一些操作*/
    public void setFooterView(View footerView) {
        // The count already includes the footer when the insertion is reported, so the index is
        // the footer's slot, e.g. 3 for 3 rows.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer, it is always the last position; every other position, and every position
        // when there is no footer, is a normal row.
        return mFooterView == null ?
                TYPE_NORMAL :
                position == getItemCount() - 1 ?
                        TYPE_FOOTER :
                        TYPE_NORMAL;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fundNameTv, fundSharesTv, redeemTvBankName, redeemTvBankNumber;
        private View dividerView;
        private LinearLayout redeemFundsWhereaboutsLl, llProductInfo;
        private ProductRedeemableBean data;
        private ImageView redeemIvBankImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // The footer holder skips the view lookups and leaves its fields null; it is never
            // bound because its position reports TYPE_FOOTER.
            if (itemView == mFooterView) {
                return;
            }

            llProductInfo = itemView.findViewById(R.id.ll_product_info);
            dividerView = itemView.findViewById(R.id.redeem_funds_whereabouts_divider);
            redeemFundsWhereaboutsLl = itemView.findViewById(R.id.redeem_funds_whereabouts_ll);
            redeemIvBankImg = itemView.findViewById(R.id.redeem_iv_bank_img);
            redeemTvBankName = itemView.findViewById(R.id.redeem_tv_bank_name);
            redeemTvBankNumber = itemView.findViewById(R.id.redeem_tv_bank_number);
        }

        void bindData(ProductRedeemableBean productRedeemableBean) {
            this.data = productRedeemableBean;

            // Clearing old sub-rows first keeps a recycled row from piling up sub-rows left from
            // earlier products.
            llProductInfo.removeAllViews();
            if (data.fund_list != null) {
                for (int i = 0; i < data.fund_list.size(); i++) {
                    ProductFundRedeemableBean productRedeemableBean1 = data.fund_list.get(i);
                    // A fresh sub-row is inflated for each fund; the holder's name and shares
                    // fields are reassigned on each pass and end up pointing at the last sub-row.
                    View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_fof_redeem, null, false);
                    fundNameTv = itemLayout.findViewById(R.id.sub_fund_name);
                    fundSharesTv = itemLayout.findViewById(R.id.sub_fund_shares);
                    fundNameTv.setText(productRedeemableBean1.nickname);
                    // The shares go into an HTML fragment with two decimals inside a coloured font
                    // tag, which StringUtils turns into styled text.
                    Spanned redeem_shares = StringUtils.getFormatShares(productRedeemableBean1.redeemable_shares, "可赎回 <font color=\"#DA5162\">%.2f</font> 份");
                    fundSharesTv.setText(redeem_shares);
                    llProductInfo.addView(itemLayout);
                }
            }

            // When everything is redeemable, the divider and the destination section are hidden
            // and their contents are left untouched.
            if(isAllRedeemable){
                dividerView.setVisibility(View.GONE);
                redeemFundsWhereaboutsLl.setVisibility(View.GONE);
            }else{
                dividerView.setVisibility(View.VISIBLE);
                redeemFundsWhereaboutsLl.setVisibility(View.VISIBLE);
                if (data.bank_info != null) {
                    // bankName
                    redeemTvBankName.setText(data.bank_info.name);
                    // bankImage
                    ImageLoader.getInstance().displayImage(data.bank_info.img, redeemIvBankImg);
                } else {
                    // Without bank info the name is cleared and a null image uri is passed, so the
                    // logo does not keep an earlier bank's image.
                    redeemTvBankName.setText("");
                    ImageLoader.getInstance().displayImage(null, redeemIvBankImg);
                }

                // A card number of four characters or fewer clears the number text.
                if (data.bank_card != null && data.bank_card.length() > 4) {
                    String cardNum = data.bank_card.substring(data.bank_card.length() - 4, data.bank_card.length());
                    redeemTvBankNumber.setText("尾号" + cardNum);
                } else {
                    redeemTvBankNumber.setText("");
                }
            }
        }
    }
}
