/*
 * Builds a RecyclerView list of payment sources from one mixed-type list: wallet entries first,
 * then a section title, then bank cards, then a trailing add-card footer. getItemViewType picks
 * each row's type from the class of its element. onCreateViewHolder and onBindViewHolder switch on
 * that type to inflate and bind the matching holder. Clicks on provider rows and on the footer go
 * out through OnClickFundListener, and the isMoney flag given to setData hides discount labels.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.FundsProvider;
import com.aldator.fund.domain.network.WalletAssetBean;

import java.util.ArrayList;
import java.util.List;

public class FundsProvidedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnClickFundListener mListener;
    /**
     * Raw list mixing beans, HeaderTitle and FooterData. Element classes are the only record of
     * row types, so getItemViewType and the casts in onBindViewHolder depend on them.
     */
    private final List mDatas = new ArrayList();
    private static final int TYPE_LIST_HEADER = 0;
    private static final int TYPE_LIST_TITLE = 1;
    private static final int TYPE_FUNDSPROVIDER = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * When true, provider rows never show a discount.
     */
    private boolean isMoney = false;

    private Context mContext;

    public FundsProvidedAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setOnClickFundListener(OnClickFundListener listener) {
        mListener = listener;
    }

    public void setData(List<WalletAssetBean> fundsprovider, List<BankCardBean> banklist, String title,boolean ismoney) {
        // Rebuilt from scratch on each call. Example: 2 wallets and 3 cards give wallet, wallet,
        // title, card, card, card, footer, 7 items; with both lists empty only the footer remains.
        mDatas.clear();
        isMoney = ismoney;
        if (fundsprovider != null && fundsprovider.size() > 0) {
            mDatas.addAll(fundsprovider);
            // The title is added only after a non-empty wallet list, so it sits between the wallet
            // rows and the bank rows.
            mDatas.add(new HeaderTitle(title));
        }
        if (banklist != null && banklist.size() > 0) {
            mDatas.addAll(banklist);
        }
        // The footer is always the last element, whatever the inputs.
        mDatas.add(new FooterData());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LIST_TITLE:
                View layout1 = LayoutInflater.from(mContext).inflate(R.layout.item_funds_provider_title, parent, false);
                holder = new TitleViewHolder(layout1);
                break;
            case TYPE_FUNDSPROVIDER:
                View layout2 = LayoutInflater.from(mContext).inflate(R.layout.item_funds_provided, parent, false);
                holder = new FundsProviderViewHolder(layout2);
                break;
            case TYPE_FOOTER:
                View layout3 = LayoutInflater.from(mContext).inflate(R.layout.layout_add_bank_card, parent, false);
                holder = new FooterViewHolder(layout3);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder that onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case TYPE_LIST_TITLE:
                HeaderTitle mTitle = (HeaderTitle) mDatas.get(position);
                ((TitleViewHolder) holder).bindData(mTitle);
                break;
            case TYPE_FUNDSPROVIDER:
                FundsProvider fundsProvider = (FundsProvider) mDatas.get(position);
                ((FundsProviderViewHolder) holder).bindData(fundsProvider);
                break;
            case TYPE_FOOTER:
                FooterData data = (FooterData) mDatas.get(position);
                ((FooterViewHolder) holder).bindData(data);
                break;
            default:
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        Object object = mDatas.get(position);
        // The order of these checks decides the type; an element matching none of them yields -1.
        if (object instanceof HeaderData) {
            return TYPE_LIST_HEADER;
        } else if (object instanceof HeaderTitle) {
            return TYPE_LIST_TITLE;
        } else if (object instanceof FundsProvider) {
            // Wallet and bank entries become provider rows only if their objects are FundsProvider
            // instances.
            return TYPE_FUNDSPROVIDER;
        } else if (object instanceof FooterData) {
            return TYPE_FOOTER;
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

    class HeaderData {

    }

    class HeaderTitle {
        String name;

        HeaderTitle(String name) {
            this.name = name;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        HeaderTitle mData;
        TextView mTitleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_title);
        }

        void bindData(HeaderTitle data) {
            mData = data;
            if (mData != null) {
                mTitleTv.setText(mData.name);
            }
        }
    }

    class FundsProviderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mBankImgIv;
        private TextView mDiscountTv;
        private TextView mNameTv;
        private TextView mNumberTv;
        private TextView mLimitTv;
        private TextView mBalanceTv;

        FundsProvider mData;

        public FundsProviderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mBankImgIv = (ImageView) itemView.findViewById(R.id.item_funds_provided_iv_img);
            mDiscountTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_discount);
            mNameTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_name);
            mLimitTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_limit);
            mNumberTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_number);
            mBalanceTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_balance);
        }

        void bindData(FundsProvider data) {
            mData = data;
            // Kind 0 shows getLimit() as available balance with the prefix "可用余额：", and kind 1
            // shows it in the limit view. Other kinds leave both views' visibility as an earlier
            // bind set it.
            if(mData.getKind() == 0){
                mLimitTv.setVisibility(View.GONE);
                mBalanceTv.setVisibility(View.VISIBLE);
                mBalanceTv.setText("可用余额："+data.getLimit());
            }else if(mData.getKind() == 1){
                mLimitTv.setVisibility(View.VISIBLE);
                mBalanceTv.setVisibility(View.GONE);
                mLimitTv.setText(mData.getLimit());
            }
            mNameTv.setText(mData.getName());
            mNumberTv.setText(mData.getDetail());
            // Example: a discount of 8 with isMoney false shows "8折"; a zero or negative discount,
            // or isMoney true, hides the label.
            if (mData.getDiscount() >0 && !isMoney) {
                mDiscountTv.setVisibility(View.VISIBLE);
                mDiscountTv.setText(mData.getDiscount()+"折");
            }else {
                mDiscountTv.setVisibility(View.GONE);
            }
            // Universal Image Loader fetches getIcon() asynchronously into the image view,
            // replacing what a recycled holder showed.
            ImageLoader.getInstance().displayImage(mData.getIcon(), mBankImgIv);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the provider bound to this holder at click time.
                mListener.onClickFund(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class FooterData {

    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FooterData mData;

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        void bindData(FooterData data) {
            mData = data;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The footer carries no data, so this callback takes no arguments.
                mListener.onClickAdd();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Callbacks for choosing a provider row and for tapping the add-card footer.
     */
    public interface OnClickFundListener {
        void onClickFund(FundsProvider fundsProvider);
        void onClickAdd();
    }
}
