/*
 * Builds one mixed RecyclerView list for a plan screen from a single untyped list, mDatas, where
 * each element's class decides its row type. setTopData rebuilds the top block without notifying:
 * an optional header marker, a plan-id title with the plan's fund rows, then a tab row.
 * setNewsData, setFundData or setEmpty then append report, holding or empty-state rows and refresh
 * the view, so they must come after setTopData. getItemViewType maps each element to a type with
 * instanceof checks, onCreateViewHolder inflates the matching layout and onBindViewHolder casts
 * the element back to fill it. Clicks in the holders go out through the one OnClickFundListener
 * and are then reported to the Sensors Data tracker.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.PlanProductFundBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.PositionTab;

import java.util.ArrayList;
import java.util.List;

public class SmilePlanPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type ids only need to be distinct, because getItemViewType returns them and list order does
     * not matter. TYPE_EMPTY is also the fallback for an element of any unrecognised class.
     */
    private static final int TYPE_EMPTY = 5; // 空页面
    private static final int TYPE_LIST_HEADER = 0; // 头部
    private static final int TYPE_LIST_TITLE = 1; // 资产/报告
    private static final int TYPE_FUND_TITLE = 2; // 基金顶部
    private static final int TYPE_FUND = 3; // 基金内容
    private static final int TYPE_POSITION = 4; // 持仓内容
    private static final int TYPE_NEWS = 6; //研报
    /**
     * Raw list shared by all row kinds: HeaderData, FundHeaderTitle, PlanProductFundBean, TabData,
     * FundMineV2, ReportNewsListBean and EmptyData instances sit side by side, and getItemCount is
     * its size.
     */
    private final List mDatas = new ArrayList();
    private OnClickFundListener mListener;
    /**
     * Kept so onBindViewHolder can find the last plan fund row. It is only replaced when
     * setTopData gets a non-empty list, so an empty list leaves the previous value in place.
     */
    private List<PlanProductFundBean> mPlanProductFundBeans;
    private Context mContext;
    /**
     * Read by the tab row when it binds. setNew does not notify, so a new value shows only after
     * the tab row is bound again.
     */
    private boolean isNew;
    /**
     * Ids of unread reports for the current product. News rows whose news_id is in this list get
     * the darker text colour.
     */
    public List<Integer> unReadList = new ArrayList<>();
    private View mHeaderView;

    public void setOnClickFundListener(OnClickFundListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for every clickable row. Each call site checks for null, so without a listener
     * clicks are still tracked but nothing is dispatched. onClickTab gets 0 for the left tab and 1
     * for the right.
     */
    public interface OnClickFundListener {
        void onClickFund(PlanProductFundBean bean);
        void onClickPosition(FundMineV2 bean);
        void onClickTab(int position);
        void onClickNews(ReportNewsListBean bean);
        void onClickDividend(String tag);
    }

    /**
     * Replaces the unread ids with the ones DBService returns for productId rather than merging
     * them. It does not notify, so visible news rows keep their colours until they are bound
     * again.
     */
    public void setUnReadList(String productId){
       unReadList.clear();
        // This local name hides the field, which is why the field is reached through this on the
        // next line.
        List<Integer> unReadList = DBService.getAllUnReadNewsId(productId);
        this.unReadList.addAll(unReadList);
    }

    public SmilePlanPositionAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Keeps at most one HeaderData marker at index 0: a non-null view adds it only if it is
     * missing, and null removes an existing one. The same View instance later becomes the header
     * row's item view.
     */
    public void setHeader(View view) {
        mHeaderView = view;
        if (view != null && (mDatas.size() == 0 || !(mDatas.get(0) instanceof HeaderData))) {
            mDatas.add(0, new HeaderData());
        } else if (view == null && mDatas.size() > 0 && mDatas.get(0) instanceof HeaderData) {
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }
    /**
     * Resets the list to the top block: a header marker if a header view is set, then the plan-id
     * title and funds when fundMineList is non-empty, and always the tab row. There is no notify
     * here; the append method called next does it. Example: with a header and 3 funds, the header
     * is at 0, the title at 1, the funds at 2 to 4 and the tabs at 5.
     */
    public void setTopData(List<PlanProductFundBean> fundMineList, String planId) {
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }
        if (fundMineList != null && fundMineList.size() > 0) {
            mPlanProductFundBeans = fundMineList;
            mDatas.add(new FundHeaderTitle(planId));
            mDatas.addAll(fundMineList);
        }
        mDatas.add(new TabData());

    }

    /**
     * Appends report rows after the rows already present. Null or empty data adds nothing but
     * still refreshes the view.
     */
    public void setNewsData(List<ReportNewsListBean> data) {
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like setNewsData: the next batch goes after the rows already loaded.
     */
    public void setNewsMoreData(List<ReportNewsListBean> data) {
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends holding rows below the tabs. These FundMineV2 elements are drawn with the position
     * layout.
     */
    public void setFundData(List<FundMineV2> data) {
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one empty-state row per call, so repeated calls stack several. A true flag selects the
     * position icon and false the message icon.
     */
    public void setEmpty(boolean flag, String des) {
        mDatas.add(new EmptyData(des, flag));
        notifyDataSetChanged();
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Header rows reuse mHeaderView itself instead of inflating a layout. Every other type
     * inflates its own layout, using parent for layout params without attaching to it. A type not
     * listed returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LIST_HEADER:
                viewHolder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_LIST_TITLE:
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_smile_plan_position, parent, false);
                viewHolder = new TitleViewHolder(tabView);
                break;
            case TYPE_FUND_TITLE:
                View fundTitleView = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_fund_top, parent, false);
                viewHolder = new FundTitleViewHolder(fundTitleView);
                break;
            case TYPE_FUND:
                View fundItemView = LayoutInflater.from(mContext).inflate(R.layout.smile_plan_fund_item, parent, false);
                viewHolder = new FundViewHolder(fundItemView);
                break;
            case TYPE_POSITION:
                View positionView = LayoutInflater.from(mContext).inflate(R.layout.smile_position_fund_item, parent, false);
                viewHolder = new FundPositionViewHolder(positionView);
                break;
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_position_empty, parent, false);
                viewHolder = new OtherViewHolder(emptyView);
                break;

            case TYPE_NEWS:
                View newsView = LayoutInflater.from(mContext).inflate(R.layout.layout_report_item, parent, false);
                viewHolder = new NewsViewHolder(newsView);
                break;
        }

        return viewHolder;
    }

    /**
     * There is no header case here because the caller supplies the header view whole. Each case
     * casts the element back to the class that getItemViewType matched for it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_LIST_TITLE:
                TabData tabData = (TabData) mDatas.get(position);
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bindData(tabData);
                break;
            case TYPE_FUND_TITLE:
                FundHeaderTitle fundHeaderTitle = (FundHeaderTitle) mDatas.get(position);
                FundTitleViewHolder fundTitleViewHolder = (FundTitleViewHolder) holder;
                fundTitleViewHolder.bindData(fundHeaderTitle);
                break;
            case TYPE_FUND:
                PlanProductFundBean bean = (PlanProductFundBean) mDatas.get(position);
                FundViewHolder fundViewHolder = (FundViewHolder) holder;
                // Fund rows get first and last styling only when a header is present, because the
                // indexes assume the header at 0 and the plan-id title at 1, which puts the first
                // fund at 2. With 3 funds the last is at 2 + 3 - 1 = 4. Without a header, every
                // fund row gets the middle styling.
                if (mHeaderView != null && mPlanProductFundBeans != null) {
                    if (position == 2) {
                        fundViewHolder.bindData(bean, true, false);
                    } else if (position == 2 + mPlanProductFundBeans.size() - 1) {
                        fundViewHolder.bindData(bean, false, true);
                    } else {
                        fundViewHolder.bindData(bean, false, false);
                    }
                } else {
                    fundViewHolder.bindData(bean, false, false);
                }
                break;
            case TYPE_POSITION:
                FundMineV2 positionBean = (FundMineV2) mDatas.get(position);
                FundPositionViewHolder fundPositionViewHolder = (FundPositionViewHolder) holder;
                fundPositionViewHolder.bindData(positionBean);
                break;
            case TYPE_EMPTY:
                EmptyData emptyData = (EmptyData) mDatas.get(position);
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                otherViewHolder.bindData(emptyData);
                break;

            case TYPE_NEWS:
                ReportNewsListBean newsBean = (ReportNewsListBean) mDatas.get(position);
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                newsViewHolder.bindData(newsBean);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins. Anything not matched, EmptyData included, becomes
        // TYPE_EMPTY.
        Object object = mDatas.get(position);
        if (object instanceof HeaderData) {
            return TYPE_LIST_HEADER;
        } else if (object instanceof TabData) {
            return TYPE_LIST_TITLE;
        } else if (object instanceof FundMineV2) {
            return TYPE_POSITION;
        } else if (object instanceof PlanProductFundBean) {
            return TYPE_FUND;
        } else if (object instanceof FundHeaderTitle) {
            return TYPE_FUND_TITLE;
        } else if (object instanceof ReportNewsListBean) {
            return TYPE_NEWS;
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 头部
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marker holding no data; its presence at index 0 stands for the header row.
     */
    class HeaderData {
    }

    // 标题Tab
    class TitleViewHolder extends RecyclerView.ViewHolder {

        PositionTab mPositionTab;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mPositionTab = itemView.findViewById(R.id.positiontab);
        }

        /**
         * The listeners are set again on every bind. The left tab reports 0 and the right tab
         * reports 1.
         */
        void bindData(TabData data) {
            mPositionTab.setOnLeftListener(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onClickTab(0);
                    }
                }
            });
            mPositionTab.setOnRightListener(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onClickTab(1);
                    }
                }
            });
            mPositionTab.setNews(isNew);
        }
    }

    /**
     * Marker for the tab row that sits between the plan funds and the rows appended below it.
     */
    class TabData {
    }

    // 资产标题
    class FundHeaderTitle {
        String planId;

        FundHeaderTitle(String planId) {
            this.planId = planId;
        }
    }

    // 资产
    class FundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PlanProductFundBean mData;

        private TextView mNameTv;
        private TextView mProfitTv;
        private TextView mAmountTv;
        private LinearLayout mFundLl;
        private View bottomSpace;
        private View topDivider;

        public FundViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNameTv = itemView.findViewById(R.id.smile_fund_tv_name);
            mProfitTv = itemView.findViewById(R.id.smile_fund_tv_profit);
            mAmountTv = itemView.findViewById(R.id.smile_fund_tv_amount);
            mFundLl = itemView.findViewById(R.id.smile_fund_ll_click);
            bottomSpace = itemView.findViewById(R.id.smile_fund_bottom_space);
            topDivider = itemView.findViewById(R.id.smile_fund_top_divider);
        }

        /**
         * isFirst hides the top divider. isBottom switches to the bottom background and shows the
         * bottom space; otherwise the row gets a plain white background and the space is hidden,
         * so a recycled row never keeps the last-row look.
         */
        void bindData(PlanProductFundBean bean, boolean isFirst, boolean isBottom) {
            mData = bean;
            mNameTv.setText(bean.nickname);
            // The amount is formatted by NumberUtil and followed by the yuan character.
            mAmountTv.setText(NumberUtil.numberFormat(bean.amount) + "元");
            StringUtils.setIncrementStr(mContext, bean.yield_1_year, mProfitTv, true);

            if (isFirst) {
                topDivider.setVisibility(View.GONE);
            } else {
                topDivider.setVisibility(View.VISIBLE);
            }
            if (isBottom) {
                mFundLl.setBackgroundResource(R.drawable.smile_plan_fund_bottom_bg);
                bottomSpace.setVisibility(View.VISIBLE);
            } else {
                mFundLl.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                bottomSpace.setVisibility(View.GONE);
            }
        }

        /**
         * The listener is called first, then the click is reported to the tracker. mData is
         * whichever bean was bound last.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClickFund(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

    // 资产标题
    class FundTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FundHeaderTitle mData;
        TextView mPlanIdTv;

        public FundTitleViewHolder(View itemView) {
            super(itemView);
            mPlanIdTv = itemView.findViewById(R.id.plan_fund_tv_plan_id);
        }

        void bindData(FundHeaderTitle data) {
            mData = data;
            mPlanIdTv.setText(mData.planId);
        }

        /**
         * Only reports the click to the tracker; no listener callback is made for the title row.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    // 持仓基金
    class FundPositionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FundMineV2 mData;
        private TextView fund_trade_tv_name;
        private TextView fund_trade_tv_market_value;
        private TextView fund_trade_tv_shares;
        private TextView fund_trade_tv_count;
        private LinearLayout fund_trade_ll_count;
        private TextView mDividendTv;
        private TextView record_p_item_tv_shares_title;

        public FundPositionViewHolder(View itemView) {
            super(itemView);
            fund_trade_tv_name = itemView.findViewById(R.id.fund_trade_tv_name);
            fund_trade_tv_market_value = itemView.findViewById(R.id.fund_trade_tv_market_value);
            fund_trade_tv_shares = itemView.findViewById(R.id.fund_trade_tv_shares);
            fund_trade_tv_count = itemView.findViewById(R.id.fund_trade_tv_count);
            record_p_item_tv_shares_title = itemView.findViewById(R.id.record_p_item_tv_shares_title);
            fund_trade_ll_count = itemView.findViewById(R.id.fund_trade_ll_count);
            mDividendTv = itemView.findViewById(R.id.tv_dividend_tag);
            itemView.setOnClickListener(this);
        }

        /**
         * Each branch below sets both states of its view (text or cleared, visible or gone),
         * because holders are recycled between different holdings.
         */
        void bindData(FundMineV2 task) {
            mData = task;
            if (mData != null) {
                fund_trade_tv_name.setText(mData.nickname + "(" + mData.code + ")");
            }
            String totalProfit = NumberUtil.numberFormat(mData.total_money);
            fund_trade_tv_market_value.setText(totalProfit); // 总资产

            // Without increment data, both the day's profit and its date label are cleared.
            // Otherwise the label shows the last_nav_time date as month and day, followed by the
            // profit word.
            if(mData.increment != null){
                StringUtils.setIncrementDouble(mContext, mData.increment.single_day, fund_trade_tv_shares, false);
                record_p_item_tv_shares_title.setText(DateUtil.getYMDForISO8601(mData.last_nav_time, "MM月dd日") + " 收益");
            } else {
                fund_trade_tv_shares.setText("");
                record_p_item_tv_shares_title.setText("");
            }
            // Any non-zero count of in-transit trades shows the pending bar; for example, 2 gives
            // "2笔交易确认中".
            if (mData.count_in_transit != 0) {
                fund_trade_ll_count.setVisibility(View.VISIBLE);
                fund_trade_tv_count.setText(mData.count_in_transit + "笔交易确认中");
            } else {
                fund_trade_ll_count.setVisibility(View.GONE);
            }
            // 分红信息
            if(mData.dividend_tag != null) {
                // Only the three known tag codes show the badge, each with its own text and
                // background; null or any other code hides it. The badge's click listener is
                // attached only on this path.
                mDividendTv.setVisibility(View.VISIBLE);
                mDividendTv.setOnClickListener(this);
                if(mData.dividend_tag.equals("PREDIV")) { //即将分红
                    mDividendTv.setText("即将分红");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_soon_bg);
                } else if(mData.dividend_tag.equals("DIVING")) {  //分红中
                    mDividendTv.setText("分红中");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_bg);
                } else if(mData.dividend_tag.equals("DIVISSUE")) { //分红发放
                    mDividendTv.setText("分红发放");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_payment_bg);
                } else {
                    mDividendTv.setVisibility(View.GONE);
                }
            } else {
                mDividendTv.setVisibility(View.GONE);
            }

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Dispatches by the clicked view. The dividend badge reports its tag code, and any
            // other id, meaning the row itself, reports the whole holding.
            switch (view.getId()) {
                case R.id.tv_dividend_tag: {
                    if(mListener != null){
                        mListener.onClickDividend(mData.dividend_tag);
                    }
                }
                break;
                default: {
                    if(mListener != null){
                        mListener.onClickPosition(mData);
                    }
                }
                break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

    // 其他
    class OtherViewHolder extends RecyclerView.ViewHolder {

        TextView mDescTv;
        ImageView mFlag;

        public OtherViewHolder(View itemView) {
            super(itemView);
            mDescTv = itemView.findViewById(R.id.position_empty_message);
            mFlag = itemView.findViewById(R.id.position_empty_icon);
        }

        /**
         * des is shown as given. position true shows the position empty icon and false the message
         * icon.
         */
        void bindData(EmptyData data) {
            mDescTv.setText(data.des);
            if (data.position) {
                mFlag.setImageResource(R.drawable.empty_icon_position);
            } else {
                mFlag.setImageResource(R.drawable.empty_icon_message);
            }
        }
    }

    /**
     * Empty-state row data created by setEmpty; position holds setEmpty's flag.
     */
    class EmptyData {
        String des;
        boolean position;

        EmptyData(String des, boolean position) {
            this.des = des;
            this.position = position;
        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView report_tv_title;
        TextView report_tv_time;
        TextView report_tv_body;
        ReportNewsListBean mData;

        public NewsViewHolder(View itemView) {
            super(itemView);
            report_tv_title = itemView.findViewById(R.id.report_tv_title);
            report_tv_time = itemView.findViewById(R.id.report_tv_time);
            report_tv_body = itemView.findViewById(R.id.report_tv_body);
            itemView.setOnClickListener(this);
        }

        void bindData(ReportNewsListBean task) {
            mData = task;

            report_tv_body.setText(task.abstracts);
            report_tv_title.setText(task.title);
            // create_time is read as ISO 8601 and shown down to the second.
            report_tv_time.setText(DateUtil.getYMDForISO8601(task.create_time, "yyyy-MM-dd HH:mm:ss"));
            // Colours are looked up on each bind. Ids in unReadList get the first colour and all
            // others the second, and both title and body are always set so a recycled row never
            // keeps a stale colour.
            int color_light = mContext.getResources().getColor(R.color.color_4a4a4a);
            int color_death = mContext.getResources().getColor(R.color.color_9b9b9b);

            if(unReadList.contains(task.news_id)){
               report_tv_title.setTextColor(color_light);
                report_tv_body.setTextColor(color_light);
            }else{
                report_tv_title.setTextColor(color_death);
                report_tv_body.setTextColor(color_death);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
           // Reports the report bean last bound to this holder, then tracks the click.
           if(mListener != null){
               mListener.onClickNews(mData);
           }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
