/*
 * Feeds a RecyclerView with one flat, mixed list of redemption destinations. setData replaces the
 * shared list with the wallet entries followed by the bank entries, then redraws everything.
 * getItemViewType picks a row kind from each element's runtime class. onCreateViewHolder inflates
 * the layout for that kind, and onBindViewHolder casts the element back to the same class before
 * binding it. Tapping a destination row passes its bound FundsWhereabout to the listener set
 * through setOnClickFundListener.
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
import com.aldator.fund.domain.network.FundsWhereabout;
import com.aldator.fund.domain.network.RedeemToBankBean;
import com.aldator.fund.domain.network.RedeemToWalletBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class FundsWhereaboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These row kinds are what getItemViewType returns and what both switch statements test, so
     * the three values must stay distinct.
     */
    private static final int TYPE_FUNDSPROVIDER = 2;    //赎回资金去向 item
    private static final int TYPE_LIST_TITLE = 1;        //赎回资金去向 item标题
    private static final int TYPE_LIST_HEADER = 0;      //赎回资金去向 header

    private OnClickFundListener mListener;
    /**
     * The list is raw because it holds elements of different classes. Each element's class decides
     * its row kind, so anything added here needs to match one of the instanceof checks in
     * getItemViewType.
     */
    private final List mDatas = new ArrayList();
    private Context mContext;

    public FundsWhereaboutAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setOnClickFundListener(OnClickFundListener listenner) {
        mListener = listenner;
    }


    public interface OnClickFundListener {
        void onClickFund(FundsWhereabout data);
    }

    /**
     * The list is cleared first, so each call replaces the content instead of appending. A null or
     * empty argument is skipped, so setData(null, null) leaves zero rows.
     */
    public void setData(List<RedeemToWalletBean> datas, List<RedeemToBankBean> funds) {
        mDatas.clear();
        if(datas != null && datas.size() > 0) mDatas.addAll(datas);
        if(funds != null && funds.size() > 0) mDatas.addAll(funds);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the title and destination kinds get a view in this switch.
        RecyclerView.ViewHolder holder=null;

        switch (viewType) {
            case TYPE_LIST_HEADER:
                break;
            case TYPE_LIST_TITLE:
                View titleView = LayoutInflater.from(mContext).inflate(R.layout.item_funds_provider_title, parent, false);
                holder = new TitleViewHolder(titleView);
                break;
            case TYPE_FUNDSPROVIDER:
                View fundsView = LayoutInflater.from(mContext).inflate(R.layout.item_funds_provided, parent, false);
                holder = new FundsWhereaboutViewHolder(fundsView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_LIST_HEADER:
                break;
            case TYPE_LIST_TITLE:
                // This cast relies on getItemViewType having already matched HeaderTitle for this
                // same position.
                HeaderTitle headerTitle = (HeaderTitle) mDatas.get(position);
                ((TitleViewHolder)holder).bindData(headerTitle);
                break;
            case TYPE_FUNDSPROVIDER:
                // This cast relies on getItemViewType having already matched FundsWhereabout for
                // this position.
                FundsWhereabout data = (FundsWhereabout) mDatas.get(position);
                ((FundsWhereaboutViewHolder)holder).bindData(data);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mDatas.get(position);
        if (object instanceof HeaderData) return TYPE_LIST_HEADER;
        if (object instanceof HeaderTitle) return TYPE_LIST_TITLE;
        if (object instanceof FundsWhereabout) return TYPE_FUNDSPROVIDER;
        // An element of any other class gets -1, which no case in either switch handles.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class FundsWhereaboutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView mBankImgIv;
        private TextView  mDiscountTv;
        private TextView  mNameTv;
        private TextView  mLimitTv;
        private TextView  mNumberTv;
        private TextView  mBalanceTv;

        /**
         * This holds the element most recently bound to this holder, and onClick reports it. After
         * a recycled holder is rebound, a tap therefore reports the new element.
         */
        FundsWhereabout mData;

        public FundsWhereaboutViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mBankImgIv  = (ImageView)itemView.findViewById(R.id.item_funds_provided_iv_img);
            mDiscountTv = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_discount);
            mNameTv     = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_name);
            mLimitTv    = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_limit);
            mNumberTv   = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_number);
            mBalanceTv  = (TextView) itemView.findViewById(R.id.item_funds_provided_tv_balance);
        }

        void bindData(FundsWhereabout data) {
            mData = data;
            // Visibility is set on every bind, so a reused view takes its state only from this
            // call.
            mLimitTv.setVisibility(View.GONE);
            mBalanceTv.setVisibility(View.VISIBLE);
            // The redeemable shares become a double for formatting. For example, 1234.5 is shown
            // as the prefix, then NumberUtil's rendering of 1234.5, then the 份 suffix.
            double balance = data.getRedeemableShares().doubleValue();
            mBalanceTv.setText("可赎份额：" + NumberUtil.numberFormat(balance) + "份");
            mNameTv.setText(data.getName());
            mNumberTv.setText(data.getDetail());

            mDiscountTv.setVisibility(View.GONE);

            // Universal Image Loader loads the icon address into the image view.
            ImageLoader.getInstance().displayImage(data.getIcon(), mBankImgIv);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Without a listener the tap is not forwarded, but it is still sent to the Sensors
            // Data click tracker below.
            if(mListener != null) {
                mListener.onClickFund(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder  {
        TextView  mTitleTv;
        HeaderTitle mData;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView)itemView.findViewById(R.id.item_funds_provided_tv_title);
        }

        /**
         * Only the element is kept here; mTitleTv is not written by this method.
         */
        void bindData(HeaderTitle data) {
            mData = data;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderData{
    }

    class HeaderTitle {
        String name;

        HeaderTitle(String name) {
            this.name = name;
        }
    }
}
