/*
 * Builds a flat, mixed list of holdings for a RecyclerView: an optional header view, section
 * titles, combination-fund rows, single-fund rows and an empty placeholder. setData and setHeader
 * fill mDatas in a fixed order. getItemViewType maps each element's class to a view type,
 * onCreateViewHolder inflates a holder for that type, and onBindViewHolder casts the element and
 * hands it to the holder's bindData. Row and title clicks go to an optional OnClickFundListener
 * and are then reported to SensorsData. The title holder reads the adapter's isClearance, isEmpty
 * and mDatas size to decide whether to show its clickable "more" area.
 */
package com.aldator.fund.main.mine;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.GroupMineBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values getItemViewType returns and onCreateViewHolder switches on; each stands for one
     * element class held in mDatas.
     */
    private static final int TYPE_LIST_HEADER = 0; // 头部
    private static final int TYPE_LIST_TITLE = 1;
    private static final int TYPE_GROUP_POSITION = 2;
    private static final int TYPE_FUND_POSITION = 3;
    private static final int TYPE_EMPTY = 4;

    /**
     * Used to inflate row layouts and to resolve text colours inside the inner holders.
     */
    private Context mContext;
    /**
     * Holds HeaderData, HeaderTitle, GroupMineBean, FundMineV2 and EmptyData objects side by side,
     * so an adapter position is simply an index here; the raw type is why binding casts by view
     * type.
     */
    private final List mDatas = new ArrayList();
    private View mHeaderView;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnClickFundListener mListener;
    /**
     * Set true by setData when the group list or the fund list has at least one item, so true here
     * means holdings exist and no EmptyData row was added.
     */
    private boolean isEmpty;
    /**
     * Kept so TitleViewHolder can tell whether the last section title belongs to the
     * cleared-positions section.
     */
    private boolean isClearance;

    public MyPositionAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setOnClickFundListener(OnClickFundListener listener) {
        mListener = listener;
    }

    /**
     * Keeps one rule: a HeaderData sits at index 0 exactly when a header view is set. The
     * instanceof check stops a second call with a view from adding a duplicate, and passing null
     * removes the marker only if one is there.
     */
    public void setHeader(View view) {
        mHeaderView = view;
        if (mHeaderView != null && (mDatas.size() == 0 || !(mDatas.get(0) instanceof HeaderData))) {
            mDatas.add(0, new HeaderData());
        } else if (mHeaderView == null && mDatas.size() > 0 && mDatas.get(0) instanceof HeaderData) {
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list in this order: header marker, group title and groups, fund title and
     * funds, cleared title, then EmptyData if neither list had items. Example: header set, 2
     * groups, no funds, isClearance true gives [HeaderData, title, group, group, "已清仓"], size 5.
     * Both lists empty with isClearance true and no header gives ["已清仓", EmptyData].
     */
    public void setData(List<GroupMineBean> groupList, List<FundMineV2> fundList, boolean isClearance) {
        mDatas.clear();
        isEmpty = false;
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }
        if (groupList != null && groupList.size() > 0) {
            mDatas.add(new HeaderTitle("组合基金持仓"));
            mDatas.addAll(groupList);
            isEmpty = true;
        }
        if (fundList != null && fundList.size() > 0) {
            mDatas.add(new HeaderTitle("基金持仓"));
            mDatas.addAll(fundList);
            isEmpty = true;
        }
        if (isClearance) {
            mDatas.add(new HeaderTitle("已清仓"));
        }
        if (!isEmpty) {
            mDatas.add(new EmptyData());
        }
        // The parameter shadows the field, so this. is needed; it is stored before
        // notifyDataSetChanged so title binding sees the new value.
        this.isClearance = isClearance;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the cases.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LIST_HEADER: // 头部
                // The header reuses the single view given to setHeader rather than inflating one,
                // so only one header row can be shown at a time.
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_FUND_POSITION: // 基金
                // Fund and group rows share the item_my_position layout; only the holder class and
                // its binding differ.
                View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_my_position, parent, false);
                holder = new FundPositionViewHolder(view);
                break;
            case TYPE_GROUP_POSITION: // 组合基金
                View view1 = LayoutInflater.from(this.mContext).inflate(R.layout.item_my_position, parent, false);
                holder = new FOFPositionViewHolder(view1);
                break;
            case TYPE_LIST_TITLE:
                View view3 = LayoutInflater.from(this.mContext).inflate(R.layout.item_position_title, parent, false);
                holder = new TitleViewHolder(view3);
                break;
            case TYPE_EMPTY:
                View view4 = LayoutInflater.from(this.mContext).inflate(R.layout.layout_position_empty, parent, false);
                holder = new OtherViewHolder(view4);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type lookup used at creation, so each cast below matches the
        // element class and holder class for that position.
        switch (getItemViewType(position)) {
            case TYPE_LIST_HEADER: // 头部

                // Nothing is bound here; the header view's content is set by whoever built it.
                break;
            case TYPE_FUND_POSITION: // 基金
                FundMineV2 fundMineV2 = (FundMineV2) mDatas.get(position);
                ((FundPositionViewHolder) holder).bindData(fundMineV2);
                break;
            case TYPE_GROUP_POSITION: // 组合基金
                GroupMineBean groupMineBean = (GroupMineBean) mDatas.get(position);
                ((FOFPositionViewHolder) holder).bindData(groupMineBean);
                break;
            case TYPE_LIST_TITLE:
                HeaderTitle title = (HeaderTitle) mDatas.get(position);
                ((TitleViewHolder) holder).bindData(title, position);
                break;
            case TYPE_EMPTY:
                ((OtherViewHolder) holder).bindData();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks element classes in turn; an object of any other class yields -1.
        Object object = mDatas.get(position);
        if (object instanceof HeaderData) {
            return TYPE_LIST_HEADER;
        } else if (object instanceof HeaderTitle) {
            return TYPE_LIST_TITLE;
        } else if (object instanceof FundMineV2) {
            return TYPE_FUND_POSITION;
        } else if (object instanceof GroupMineBean) {
            return TYPE_GROUP_POSITION;
        } else if (object instanceof EmptyData) {
            return TYPE_EMPTY;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts the header marker, titles and placeholder rows as well as holdings.
        return mDatas.size();
    }

    // 顶部固定位置
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 词条
    class HeaderTitle {
        /**
         * Section text shown by TitleViewHolder; setData supplies fixed strings.
         */
        String name;

        HeaderTitle(String n) {
            name = n;
        }
    }

    // 头部占位
    class HeaderData {

    }

    // 无数据占位
    class EmptyData {

    }

    // 基金持仓
    class FundPositionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The auto-invest and new flags are found here but hidden on every bind for single funds.
         */
        private ImageView mAutoInvestFlagIv, mHasNewIv;
        private TextView mFundTradeNameTv, mYesterdayTv, mYesterdayRatioTv, mItemPositionIncomeRatioTv,
                mItemPositionIncomeTv, mItemOneDayIncomeTv, mDividendTv, mFundTradeCountTv;
        private LinearLayout mFundTradeCountLl;
        private ImageView mSpecialDayIv;
        /**
         * The fund last bound; onClick reads it, and it changes each time a recycled holder is
         * rebound.
         */
        FundMineV2 mData;

        public FundPositionViewHolder(View itemView) {
            super(itemView);
            mYesterdayTv = itemView.findViewById(R.id.tv_yesterday);
            mYesterdayRatioTv = itemView.findViewById(R.id.tv_yesterday_ratio);
            mYesterdayRatioTv = itemView.findViewById(R.id.tv_yesterday_ratio);
            mFundTradeNameTv = itemView.findViewById(R.id.home_item_fund_name);
            mItemPositionIncomeRatioTv = itemView.findViewById(R.id.tv_item_position_income_ratio);
            mItemOneDayIncomeTv = itemView.findViewById(R.id.tv_item_one_day_income);
            mItemPositionIncomeTv = itemView.findViewById(R.id.tv_item_position_income);
            mDividendTv = itemView.findViewById(R.id.tv_dividend_tag);
            mAutoInvestFlagIv = itemView.findViewById(R.id.iv_auto_invest_flag);
            mHasNewIv = itemView.findViewById(R.id.iv_has_new_flag);
            mSpecialDayIv = itemView.findViewById(R.id.tv_special_day);
            mFundTradeCountTv = itemView.findViewById(R.id.fund_trade_tv_count);
            mFundTradeCountLl = itemView.findViewById(R.id.fund_trade_ll_count);
            itemView.setOnClickListener(this);
        }

        /**
         * Every view's visibility and content is set in both branches because holders are recycled
         * and would otherwise keep the previous row's state.
         */
        void bindData(FundMineV2 fundMineV2) {
            mData = fundMineV2;
            mFundTradeNameTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s(%s)", mData.nickname, mData.code));
            mAutoInvestFlagIv.setVisibility(View.GONE);
            mHasNewIv.setVisibility(View.GONE);
            mYesterdayTv.setText(DateUtil.getMMddForISO8601(mData.last_nav_time));
            // The ratio is scaled by 100 and printed with a forced sign and two decimals, e.g.
            // 0.01234 gives "+1.23%" and -0.005 gives "-0.50%".
            mYesterdayRatioTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", mData.increment.single_day_percent.doubleValue() * 100));
            Double oneDayIncome = new Double(mData.increment.single_day.doubleValue());
            mItemOneDayIncomeTv.setText(NumberUtil.numberFormatWithSign(oneDayIncome));
            // Zero counts as a gain here, so a 0.00 income gets color_da5162 and only a negative
            // value gets color_417505.
            if (oneDayIncome >= 0.0d) {
                mItemOneDayIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mItemOneDayIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }

            // Same sign-and-percent formatting as the one-day ratio, applied to the total return
            // ratio.
            mItemPositionIncomeRatioTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", mData.increment.total_percent.doubleValue() * 100));
            Double totalIncome = mData.increment.total;
            mItemPositionIncomeTv.setText(NumberUtil.numberFormatWithSign(totalIncome));
            // Same colour rule as the one-day income: zero or more uses color_da5162, below zero
            // uses color_417505.
            if (totalIncome >= 0.0d) {
                mItemPositionIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mItemPositionIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }
            // The split icon is set on split days and cleared otherwise, so a recycled row does
            // not keep it.
            if (mData.is_split_day) {
                mSpecialDayIv.setImageResource(R.drawable.abonus_icon_split);
            } else {
                mSpecialDayIv.setImageBitmap(null);
            }
            // Only the tags PREDIV, DIVING and DIVISSUE show the tag with its own text and
            // background; null or any other value hides it. The tag gets this holder as its click
            // listener so onClick can tell a tag tap from a row tap by view id.
            if (fundMineV2.dividend_tag != null) {
                mDividendTv.setVisibility(View.VISIBLE);
                mDividendTv.setOnClickListener(this);
                if (fundMineV2.dividend_tag.equals("PREDIV")) {
                    mDividendTv.setText("即将分红");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_soon_bg);
                } else if (fundMineV2.dividend_tag.equals("DIVING")) {
                    mDividendTv.setText("分红中");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_bg);
                } else if (fundMineV2.dividend_tag.equals("DIVISSUE")) {
                    mDividendTv.setText("分红发放");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_payment_bg);
                } else {
                    mDividendTv.setVisibility(View.GONE);
                }
            } else {
                mDividendTv.setVisibility(View.GONE);
            }
            // A non-zero count shows the in-transit bar with the count in front of the text, e.g.
            // 2 gives "2笔交易确认中".
            if (mData.count_in_transit != 0) {
                mFundTradeCountLl.setVisibility(View.VISIBLE);
                mFundTradeCountTv.setText(mData.count_in_transit + "笔交易确认中");
            } else {
                mFundTradeCountLl.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A tap on the dividend tag passes the raw tag string; any other tap on the row passes
            // the whole fund.
            if (v.getId() == R.id.tv_dividend_tag) {
                if (mListener != null) {
                    mListener.onClickDividend(mData.dividend_tag);
                }
            } else {
                if (mListener != null) {
                    mListener.onClickFund(mData);
                }
            }
            // The click is reported for tracking whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    // FOF持仓
    class FOFPositionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mAutoInvestFlagIv, mHasNewIv;
        private TextView mFundTradeNameTv, mYesterdayTv, mYesterdayRatioTv, mItemPositionIncomeRatioTv,
                mItemPositionIncomeTv, mItemOneDayIncomeTv, mDividendTv, mFundTradeCountTv;
        private LinearLayout mFundTradeCountLl;
        private ImageView mSpecialDayIv;
        GroupMineBean mData;

        public FOFPositionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mYesterdayTv = itemView.findViewById(R.id.tv_yesterday);
            mYesterdayRatioTv = itemView.findViewById(R.id.tv_yesterday_ratio);
            mYesterdayRatioTv = itemView.findViewById(R.id.tv_yesterday_ratio);
            mFundTradeNameTv = itemView.findViewById(R.id.home_item_fund_name);
            mItemPositionIncomeRatioTv = itemView.findViewById(R.id.tv_item_position_income_ratio);
            mItemOneDayIncomeTv = itemView.findViewById(R.id.tv_item_one_day_income);
            mItemPositionIncomeTv = itemView.findViewById(R.id.tv_item_position_income);
            mDividendTv = itemView.findViewById(R.id.tv_dividend_tag);
            mAutoInvestFlagIv = itemView.findViewById(R.id.iv_auto_invest_flag);
            mSpecialDayIv = itemView.findViewById(R.id.tv_special_day);
            mHasNewIv = itemView.findViewById(R.id.iv_has_new_flag);
            mFundTradeCountTv = itemView.findViewById(R.id.fund_trade_tv_count);
            mFundTradeCountLl = itemView.findViewById(R.id.fund_trade_ll_count);
        }

        /**
         * Binds a combination-fund row into the shared layout; the dividend tag and split icon are
         * always hidden or cleared here, while the other views follow the same rules as fund rows.
         */
        void bindData(GroupMineBean groupMineBean) {
            mData = groupMineBean;
            mFundTradeNameTv.setText(mData.product_name);
            mDividendTv.setVisibility(View.GONE);
            // is_on_aip is checked for null before unboxing, so a missing value hides the
            // auto-invest flag.
            if (groupMineBean.is_on_aip != null && groupMineBean.is_on_aip) {
                mAutoInvestFlagIv.setVisibility(View.VISIBLE);
                mAutoInvestFlagIv.setImageResource(R.drawable.icon_aip_flag);
            } else {
                mAutoInvestFlagIv.setVisibility(View.GONE);
            }
            if (groupMineBean != null && groupMineBean.has_new) {
                mHasNewIv.setVisibility(View.VISIBLE);
            } else {
                mHasNewIv.setVisibility(View.GONE);
            }
            mYesterdayTv.setText(DateUtil.getMMddForISO8601(mData.last_nav_time));
            // Same percent formatting and colour rules as FundPositionViewHolder, e.g. -0.0125
            // gives "-1.25%".
            mYesterdayRatioTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", mData.increment.single_day_percent.doubleValue() * 100));
            Double oneDayIncome = new Double(mData.increment.single_day.doubleValue());
            mItemOneDayIncomeTv.setText(NumberUtil.numberFormatWithSign(oneDayIncome));
            if (oneDayIncome >= 0.0d) {
                mItemOneDayIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mItemOneDayIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }
            mItemPositionIncomeRatioTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", mData.increment.total_percent.doubleValue() * 100));
            Double totalIncome = mData.increment.total;
            mItemPositionIncomeTv.setText(NumberUtil.numberFormatWithSign(totalIncome));
            if (totalIncome >= 0.0d) {
                mItemPositionIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mItemPositionIncomeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }
            // Cleared on every bind so a recycled holder never shows a split icon for a group.
            mSpecialDayIv.setImageBitmap(null);
            if (mData.count_in_transit != 0) {
                mFundTradeCountLl.setVisibility(View.VISIBLE);
                mFundTradeCountTv.setText(mData.count_in_transit + "笔交易确认中");
            } else {
                mFundTradeCountLl.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Any tap on a group row goes to onClickGroup; group rows have no dividend tap.
            if (mListener != null) {
                mListener.onClickGroup(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    // title
    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitleTv;
        HeaderTitle mData;
        ImageView mIvMore;
        RelativeLayout mClickRl;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.position_title);
            mIvMore = itemView.findViewById(R.id.position_title_more);
            mClickRl = itemView.findViewById(R.id.position_rl_click);
        }

        /**
         * Shows the "more" area only on the cleared title. With holdings, that title is the last
         * element (size - 1). Without holdings, EmptyData follows it, so it is at size - 2.
         * Example: [HeaderData, "已清仓", EmptyData] has size 3 and the title at 1 equals size - 2.
         * Other titles never match, since isClearance adds the cleared title last.
         */
        void bindData(HeaderTitle headerTitle, int position) {
            mData = headerTitle;
            mTitleTv.setText(mData.name);
            if (isClearance && (position == mDatas.size() - 1 || (!isEmpty && position == mDatas.size() - 2))) {
                mIvMore.setVisibility(View.VISIBLE);
                mClickRl.setVisibility(View.VISIBLE);
                // The listener is only attached in the visible branch; when hidden the area is
                // GONE and cannot be tapped.
                mClickRl.setOnClickListener(this);
            } else {
                mIvMore.setVisibility(View.GONE);
                mClickRl.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only the position_rl_click area triggers onClickTitle; the click is tracked either
            // way.
            if (v.getId() == R.id.position_rl_click) {
                if (mListener != null) {
                    mListener.onClickTitle();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Holder for the EmptyData row added when neither holdings list has items; bindData always
     * sets the same message and icon.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        ImageView mFlag;
        TextView mDescTv;

        public OtherViewHolder(View itemView) {
            super(itemView);
            mDescTv = itemView.findViewById(R.id.position_empty_message);
            mFlag = itemView.findViewById(R.id.position_empty_icon);
        }

        void bindData() {
            mDescTv.setText("暂无持仓记录");
            mFlag.setImageResource(R.drawable.empty_icon_position);
        }
    }

    /**
     * Callbacks for row taps: onClickFund and onClickGroup get the bound item, onClickDividend
     * gets the raw dividend tag (PREDIV, DIVING or DIVISSUE), and onClickTitle fires from the
     * cleared section's "more" area.
     */
    public interface OnClickFundListener {
        void onClickFund(FundMineV2 fundMineV2);
        void onClickGroup(GroupMineBean groupMineBean);
        void onClickTitle();
        void onClickDividend(String tag);
    }
}
