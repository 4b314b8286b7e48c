/*
 * Feeds a RecyclerView with recommended funds, optionally framed by a header view at the top and a
 * footer view at the bottom, both supplied by the caller. The backing list mixes marker objects
 * for the header and footer with RecommendedFundInfo items. getItemViewType tells rows apart first
 * by runtime class and then by star rating: a fund with a positive star gets the starred layout,
 * and any other fund gets the plain layout. onCreateViewHolder inflates or wraps a view for each
 * type, and onBindViewHolder fills only the two kinds of fund row. Tapping either kind of fund row
 * opens that item's url and reports the click for analytics.
 */
package com.aldator.fund.main.preferred;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PreferredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so each must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_PREFERRED = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Raw list laid out as an optional HeaderData marker at index 0, then the fund items, then an
     * optional FooterData marker at the end. Adapter positions map one to one onto its indices.
     */
    private final List mDatas = new ArrayList<>();

    /**
     * Used as the inflater context, the source of color resources and the context passed when a
     * row is opened.
     */
    private BaseFragmentActivity mContext;

    /**
     * Empty marker that getItemViewType and setHeader recognize only through instanceof.
     */
    class HeaderData {

    }

    class FooterData {

    }

    /**
     * The same view instance is wrapped by every HeaderViewHolder created for it.
     */
    private View mHeaderView;

    private View mFooterView;

    public PreferredAdapter(BaseFragmentActivity context) {
        this.mContext = context;
    }

    public void setHeader(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // The marker is added only when index 0 is not already a HeaderData, so repeated calls
        // with a view do not stack markers. Passing null drops an existing marker.
        if (mHeaderView != null && (mDatas.size() == 0 || !(mDatas.get(0) instanceof HeaderData))) {
            mDatas.add(0, new HeaderData());
        } else if (mHeaderView == null && mDatas.size() > 0 && mDatas.get(0) instanceof HeaderData) {
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not add the FooterData placeholder. Only setData does that, so a footer set here
     * shows after the next setData call. A null view removes the placeholder at once.
     */
    public void setFooter(View mFooterView) {
        this.mFooterView = mFooterView;
        if (mFooterView == null && mDatas.size() > 0 && mDatas.get(mDatas.size() - 1) instanceof FooterData) {
            mDatas.remove(mDatas.size() - 1);
        }
        notifyDataSetChanged();
    }

    public void setData(List<RecommendedFundInfo> data) {
        // Rebuilds the whole list and re-adds the markers from the current view fields. A null or
        // empty data list leaves only the markers.
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        if (mFooterView != null) {
            mDatas.add(new FooterData());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these four codes, so the trailing null is not reached for
        // lists built by this adapter.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(mHeaderView);
            case TYPE_OTHER:
                View OtherView = LayoutInflater.from(mContext).inflate(R.layout.item_recommended_other, parent, false);
                return new OtherViewHolder(OtherView);
            case TYPE_PREFERRED:
                View PreferredView = LayoutInflater.from(mContext).inflate(R.layout.item_recommended_preferred, parent, false);
                return new PreferredViewHolder(PreferredView);
            case TYPE_FOOTER:
                return new FooterViewHolder(mFooterView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows come ready-made from the caller's views, so only fund rows are
        // bound here.
        Object data = mDatas.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_OTHER:
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                otherViewHolder.bindData((RecommendedFundInfo) data);
                break;
            case TYPE_PREFERRED:
                PreferredViewHolder preferredViewHolder = (PreferredViewHolder) holder;
                preferredViewHolder.bindData((RecommendedFundInfo) data);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object o = mDatas.get(position);
        if (o instanceof HeaderData) {
            return TYPE_HEADER;
        }
        if (o instanceof FooterData) {
            return TYPE_FOOTER;
        }
        // Any element that is not a marker is treated as a fund. For example, star 3 gives
        // TYPE_PREFERRED, while a null star or a star of 0 gives TYPE_OTHER.
        RecommendedFundInfo recommendedFundInfo = (RecommendedFundInfo) o;
        if (recommendedFundInfo.star != null && recommendedFundInfo.star > 0) {
            return TYPE_PREFERRED;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Header and footer holders only wrap the caller's view and are never bound.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mDescTv;
        TextView mTitleTv;
        TextView mDesc2Tv;
        TextView mRateTv;
        TextView mFlagTv;
        TextView mStartTv;
        ImageView mFlag;

        RecommendedFundInfo mData;

        /**
         * Child views are looked up once per holder, and the holder itself listens for clicks so
         * that a tap anywhere on the row opens the fund.
         */
        public OtherViewHolder(View itemView) {
            super(itemView);
            mDescTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_desc);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_title);
            mFlag = (ImageView) itemView.findViewById(R.id.tv_item_recommended_title_flag);
            mDesc2Tv = (TextView) itemView.findViewById(R.id.tv_item_recommended_desc2);
            mRateTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_yield_rate);
            mFlagTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_tv_flag);
            mStartTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_start);
            itemView.setOnClickListener(this);
        }

        /**
         * Holders are recycled, so every view that depends on the item is reset here. Otherwise
         * text or visibility left over from an earlier fund would remain.
         */
        void bindData(RecommendedFundInfo data) {
            mData = data;
            mTitleTv.setText(mData.title);
            mDescTv.setText(mData.description);
            // The flag is hidden first and shown only when is_fof is true. A null is_fof counts as
            // false.
            mFlag.setVisibility(View.GONE);
            if (mData.is_fof != null && mData.is_fof){
                mFlag.setVisibility(View.VISIBLE);
            }
            if (mData.yield_title != null) {
                mDesc2Tv.setText(mData.yield_title);
            } else {
                mDesc2Tv.setText("");
            }
            // The amount is rounded through NumberUtil and placed between a fixed label and a
            // currency suffix. The row is hidden when there is no start amount.
            if (mData.start_amount != null){
                mStartTv.setVisibility(View.VISIBLE);
                mStartTv.setText("起投金额：" + NumberUtil.numberRounding(mData.start_amount) + "元");
            } else {
                mStartTv.setVisibility(View.GONE);
                mStartTv.setText("");
            }
            // Only the first tag is shown. A missing list, an empty list, or a null or empty first
            // tag hides the label.
            if (mData.tags != null && mData.tags.size() > 0){
                String tag = mData.tags.get(0);
                if (tag != null && !tag.equals("")){
                    mFlagTv.setVisibility(View.VISIBLE);
                    mFlagTv.setText(tag);
                } else {
                    mFlagTv.setVisibility(View.GONE);
                }
            } else {
                mFlagTv.setVisibility(View.GONE);
            }

            // yield_rate is a fraction scaled here to a percentage, and null shows as zero. For
            // example, 0.0523 becomes 5.23 and is formatted as "+5.23%", while -0.012 becomes
            // "-1.20%". The + flag forces the sign.
            double rate = 0;
            if (mData.yield_rate == null) {
                rate = 0;
            } else {
                rate = mData.yield_rate * 100;
            }
            String format = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", rate);
            if (format != null) {
                if (format.length() > 1) {
                    // The range from length - 1 to length covers only the trailing percent sign,
                    // so that character is sized apart from the digits. For "+5.23%" the range
                    // runs from index 5 to 6.
                    SpannableString spannableStringForSize = StringUtils.getSpannableStringForSize(mContext, format, 22, 15, format.length() - 1, format.length());
                    mRateTv.setText(spannableStringForSize);
                }else {
                    mRateTv.setText(format);
                }
            }
            // Zero and positive rates, including a null yield_rate, take the first color, and only
            // negative rates take the second.
            if (rate >= 0) {
                mRateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mRateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Opens the url of the fund most recently bound to this holder, then records the click
            // for analytics.
            DispatchUtils.open(mContext, mData.url, false, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Row for funds with a positive star, showing a star count label and up to five star views.
     */
    class PreferredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Indexed by star % 5, so index 0 stands for five stars
        private final String[] EN2CH = new String[]{"五", "一", "二", "三", "四"};

        TextView mIconTv;
        TextView mDescTv;

        LinearLayout mPreferredStarContainerLl;
        TextView mPreferredStarTv;
        View mStar1;
        View mStar2;
        View mStar3;
        View mStar4;
        View mStar5;

        RecommendedFundInfo mData;

        public PreferredViewHolder(View itemView) {
            super(itemView);
            mIconTv = (TextView) itemView.findViewById(R.id.iv_item_recommended_icon);
            mDescTv = (TextView) itemView.findViewById(R.id.tv_item_recommended_desc);
            mPreferredStarContainerLl = (LinearLayout) itemView.findViewById(R.id.ll_preferred_star_container);
            mPreferredStarTv = (TextView) itemView.findViewById(R.id.tv_preferred_star);
            mStar1 = (View) itemView.findViewById(R.id.item_recommended_star1);
            mStar2 = (View) itemView.findViewById(R.id.item_recommended_star2);
            mStar3 = (View) itemView.findViewById(R.id.item_recommended_star3);
            mStar4 = (View) itemView.findViewById(R.id.item_recommended_star4);
            mStar5 = (View) itemView.findViewById(R.id.item_recommended_star5);
            itemView.setOnClickListener(this);
        }

        void bindData(RecommendedFundInfo data) {
            mData = data;
            mIconTv.setText(mData.title);
            mDescTv.setText(mData.description);

            // For example, star 3 picks index 3 and builds the label from "三".
            mPreferredStarTv.setText(String.format("%s星推荐", EN2CH[mData.star % 5]));
            // All five stars are hidden before the switch so that a recycled holder does not keep
            // more stars than the new item. For example, star 2 then shows only mStar2 and mStar1.
            mStar1.setVisibility(View.GONE);
            mStar2.setVisibility(View.GONE);
            mStar3.setVisibility(View.GONE);
            mStar4.setVisibility(View.GONE);
            mStar5.setVisibility(View.GONE);
            // Cases fall through so every lower star is shown as well
            switch (mData.star % 5) {
                case 0:
                    mStar5.setVisibility(View.VISIBLE);
                case 4:
                    mStar4.setVisibility(View.VISIBLE);
                case 3:
                    mStar3.setVisibility(View.VISIBLE);
                case 2:
                    mStar2.setVisibility(View.VISIBLE);
                case 1:
                    mStar1.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Opens the bound fund's url the same way as the plain row, then records the click.
            DispatchUtils.open(mContext, mData.url, false, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
