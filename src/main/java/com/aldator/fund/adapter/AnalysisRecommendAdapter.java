/*
 * Shows a list of recommended funds, one row per RecommendedFundInfo, each with title,
 * description, optional flag icon, start amount and a signed, coloured yield percentage. setData
 * replaces the list and refreshes every row; RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which passes each item to OtherViewHolder.bindData. Tapping a row hands that
 * row's url to DispatchUtils.open and then reports the click to the Sensors Data SDK.
 */
package com.aldator.fund.adapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.RecommendedFundInfo;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnalysisRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list that only ever receives RecommendedFundInfo from setData, which is why
     * onBindViewHolder has to cast each element.
     */
    private final List mDatas = new ArrayList();
    private BaseFragmentActivity mContext;

    public AnalysisRecommendAdapter(BaseFragmentActivity context) {
        mContext = context;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's reference;
     * input that CollectionsUtil reports as empty leaves the adapter with zero rows.
     */
    public void setData(List<RecommendedFundInfo> data) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommended_position, parent, false);
        return new OtherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendedFundInfo info = (RecommendedFundInfo) mDatas.get(position);
        OtherViewHolder vh = (OtherViewHolder) holder;
        vh.bindData(info);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitleTv;
        ImageView mFlag;
        TextView mDescTv;
        TextView mDesc2Tv;
        TextView mRateTv;
        TextView mStartTv;
        RecommendedFundInfo mData;

        public OtherViewHolder(View itemView) {
            super(itemView);
            mDescTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_desc);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_title);
            mFlag = (ImageView) itemView.findViewById(R.id.tv_item_recommended_title_flag);
            mDesc2Tv = (TextView) itemView.findViewById(R.id.tv_item_recommended_desc2);
            mRateTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_yield_rate);
            mStartTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_start);
            itemView.setOnClickListener(this);
        }

        /**
         * Every view is set on each call, including the hidden or empty cases, so a recycled
         * holder never keeps values from the item it showed before.
         */
        void bindData(RecommendedFundInfo mData) {
            this.mData = mData;
            mTitleTv.setText(this.mData.title);
            mDescTv.setText(this.mData.description);
            mFlag.setVisibility(View.GONE);
            // is_fof is a boxed Boolean, so it is checked for null before unboxing; a null value
            // leaves the flag hidden.
            if (this.mData.is_fof != null && this.mData.is_fof) {
                mFlag.setVisibility(View.VISIBLE);
            }
            if (this.mData.yield_title != null) {
                mDesc2Tv.setText(this.mData.yield_title);
            } else {
                mDesc2Tv.setText("");
            }

            // With no start amount the view is both hidden and cleared, so no earlier item's text
            // can show up again.
            if (this.mData.start_amount != null) {
                mStartTv.setVisibility(View.VISIBLE);
                mStartTv.setText("起投金额：" + NumberUtil.numberRounding(this.mData.start_amount) + "元");
            } else {
                mStartTv.setVisibility(View.GONE);
                mStartTv.setText("");
            }
            // The rate is a fraction scaled to percent: 0.0123 becomes 1.23, -0.005 becomes -0.5,
            // and a missing rate counts as 0.
            double yieldRate = this.mData.yield_rate == null ? 0 : (this.mData.yield_rate * 100);
            // The '+' flag always prints a sign, so 1.23 gives "+1.23%", -0.5 gives "-0.50%" and 0
            // gives "+0.00%"; the fixed locale keeps the decimal separator independent of the
            // device setting.
            String yieldRateStr = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", yieldRate);
            if (yieldRateStr != null) {
                if (yieldRateStr.length() > 1) {
                    // The range from length-1 to length covers only the trailing percent sign; for
                    // "+1.23%" that is index 5 to 6.
                    SpannableString spannableString = StringUtils.getSpannableStringForSize(mContext, yieldRateStr, 22, 15, yieldRateStr.length() - 1, yieldRateStr.length());
                    mRateTv.setText(spannableString);
                } else {
                    mRateTv.setText(yieldRateStr);
                }
            }
            // Zero, including a missing rate, takes the color_da5162 branch; only negative values
            // get color_417505.
            if (yieldRate >= 0) {
                mRateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mRateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // mData is the item from the most recent bindData, so the URL opened always belongs to
            // the row as currently shown.
            DispatchUtils.open(mContext, mData.url, false, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
