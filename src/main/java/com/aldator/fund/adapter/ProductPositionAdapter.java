/*
 * Drives one RecyclerView screen that mixes a header view, a fund list for a plan, and tabbed
 * sections of held positions, report news, a net-value history and a comparison chart. All rows
 * live in one ordered list of mixed objects, and getItemViewType picks the row type from each
 * object's class with instanceof checks. Callers fill the list with the set methods, in the order
 * the rows should appear: setTopData first, because it clears everything, then any of the
 * appending setters. Each view holder shares the adapter's state (listener, unread ids, report
 * bean, chart period, box visibility) and sends every click to one OnClickFundListener.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.domain.network.NAVBean;
import com.aldator.fund.domain.network.PositionFactorBean;
import com.aldator.fund.domain.network.PositionFundsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.FundLineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Most setters only append, so row order is the order of setter calls after the last setTopData.
 * Any object whose class is not matched in getItemViewType is drawn as an empty-state row.
 */
public class ProductPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private View mHeaderView;
    private View mFooterView;
    private List<PositionFundsBean> mPositionFundsBeans;
    /**
     * These twelve view-type codes link getItemViewType, onCreateViewHolder and onBindViewHolder.
     * Each code must map to exactly one holder class in onCreateViewHolder, or that method returns
     * null.
     */
    private static final int TYPE_LIST_HEADER = 0;
    private static final int TYPE_LIST_TITLE = 1;
    private static final int TYPE_FUND_TITLE = 2;
    private static final int TYPE_FUND = 3;
    private static final int TYPE_POSITION = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_NEWS = 6;
    private static final int TYPE_FOOTER = 7;
    private static final int TYPE_NAV_LIST = 8;
    private static final int TYPE_NAV_MORE = 9;
    private static final int TYPE_NAV_TITLE = 10;
    private static final int TYPE_CHART_ITEM = 11;
    /**
     * Holds every row as a plain Object: marker objects (HeaderData, TabData, FooterData,
     * FundNavTitle, FundNavMore, EmptyData), wrapper objects and network beans. The class of each
     * entry alone decides how it is drawn.
     */
    private final List mDatas = new ArrayList();
    private boolean isNew;
    /**
     * Read by TitleViewHolder on each bind, so a change takes effect only at the next rebind.
     */
    private boolean isBoxVisible = true;
    /**
     * Ids of unread news items, checked by the news holders to pick title and body colours.
     */
    public List<Integer> unReadList = new ArrayList<>();
    /**
     * Index of the selected chart period, 0 to 4 (1 month through 3 years), set by setChartData
     * and highlighted by ChartViewHolder.switchTime.
     */
    private int dimension = 0;
    /**
     * Colour for zero or positive factor values; colorLoss is for negative ones. Both are resolved
     * once in the constructor.
     */
    int colorRise;
    int colorLoss;

    /**
     * Single report shown inside the tab title row; when it is null that row hides its content
     * block and shows a divider line.
     */
    ReportNewsListBean reportNewsBean;

    private OnClickFundListener mListener;

    public ProductPositionAdapter(@NonNull Context context){
        mContext = context;
        colorRise = ResourcesCompat.getColor(context.getResources(), R.color.color_da5162, null);
        colorLoss = ResourcesCompat.getColor(context.getResources(), R.color.color_417505, null);
    }

    public void setOnClickFundListener(OnClickFundListener listener){
        mListener = listener;
    }

    /**
     * Replaces the unread ids with those stored for this fund code. It does not notify, so rows
     * already on screen keep their old colours until the next bind.
     */
    public void setUnReadList(String fundCode) {
        unReadList.clear();
        List<Integer> newUnReadList = DBService.getAllUnReadNewsId(fundCode);
        unReadList.addAll(newUnReadList);
    }
    /**
     * Keeps the rule that a HeaderData sits at index 0 only while a header view is set. Setting a
     * view on a list that has no header inserts one, setting null removes it, and a repeated call
     * with a non-null view adds nothing.
     */
    public void setHeader(View headerView) {

        mHeaderView = headerView;
        if(mHeaderView != null && (mDatas.size() == 0 || !(mDatas.get(0) instanceof HeaderData))){
            mDatas.add(0, new HeaderData());
        }else if(mHeaderView == null && mDatas.size() > 0 && (mDatas.get(0) instanceof HeaderData)){
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a FooterData at the current end of the list, so rows added afterwards come after the
     * footer.
     */
    public void setFooter(View footerView){
        mFooterView = footerView;
        mDatas.add(new FooterData());
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from scratch: an optional header marker, then a plan-title row, then one
     * FundProductBean per fund. It does not call notifyDataSetChanged, so the new rows appear only
     * when a later setter or notify call runs. A null or empty list leaves only the header marker
     * and keeps the previous mPositionFundsBeans.
     */
    public void setTopData(List<PositionFundsBean> positionFundsBeans, String planId) {
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }

        if (positionFundsBeans != null && positionFundsBeans.size() > 0) {
            this.mPositionFundsBeans = positionFundsBeans;
            mDatas.add(new FundHeaderTitle(planId));
            for (int i = 0; i < positionFundsBeans.size(); i++) {
                mDatas.add(new FundProductBean(positionFundsBeans.get(i)));
            }
        }
    }

    /**
     * Starts the news section with a TabData row (the tab bar with the highlighted report), then
     * appends the news beans themselves. An empty list still adds the tab row.
     */
    public void setNewsData(List<ReportNewsListBean> newsList){
        mDatas.add(new TabData());
        if (!CollectionsUtil.isEmpty(newsList)) {
            mDatas.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of news with no new tab row, for loading more items in a section that
     * setNewsData already opened.
     */
    public void setNewsMoreData(List<ReportNewsListBean> newsList){
        if (!CollectionsUtil.isEmpty(newsList)) {
            mDatas.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Starts the holdings section with its own TabData row, then wraps each bean as a
     * FundPositionBean. That wrapper makes the bean draw as a position row and not as a
     * fund-product row.
     */
    public void setFundData(List<PositionFundsBean> positionFundsBeans){
        mDatas.add(new TabData());
        if(positionFundsBeans != null && positionFundsBeans.size() > 0){
            for (int i = 0; i < positionFundsBeans.size(); i++) {
                mDatas.add(new FundPositionBean(positionFundsBeans.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds an EmptyData row; the flag chooses between the position icon and the message icon in
     * OtherViewHolder.
     */
    public void setEmpty(boolean isPosition, String des) {
        mDatas.add(new EmptyData(des, isPosition));
        notifyDataSetChanged();
    }

    public void setNew(boolean isNew){
        this.isNew = isNew;
    }

    public void setTabBox(boolean isVisibile) {
        isBoxVisible = isVisibile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_LIST_HEADER:
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_LIST_TITLE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_product_position_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case TYPE_FUND_TITLE:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_fund_top, parent, false);
                holder = new FundTitleViewHolder(view1);
                break;
            case TYPE_FUND:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.smile_plan_fund_item, parent, false);
                holder = new FundViewHolder(view2);
                break;
            case TYPE_POSITION:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.smile_position_fund_item, parent, false);
                holder = new FundPositionViewHolder(view3);
                break;
            case TYPE_EMPTY:
                View view4 = LayoutInflater.from(mContext).inflate(R.layout.layout_position_empty, parent, false);
                holder = new OtherViewHolder(view4);
                break;
            case TYPE_NEWS:
                View view5 = LayoutInflater.from(mContext).inflate(R.layout.layout_report_item, parent, false);
                holder = new NewsViewHolder(view5);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(mFooterView);
                break;
            case TYPE_NAV_LIST:
                View outView = LayoutInflater.from(mContext).inflate(R.layout.fund_details_history_item, parent, false);
                holder = new FundNavViewHolder(outView);
                break;
            case TYPE_NAV_MORE:
                View outView1 = LayoutInflater.from(mContext).inflate(R.layout.item_position_fund_nav_more, parent, false);
                holder = new FundNavMoreViewHolder(outView1);
                break;
            case TYPE_NAV_TITLE:
                View outView2 = LayoutInflater.from(mContext).inflate(R.layout.item_position_fund_nav_title, parent, false);
                holder = new FundNavTitleViewHolder(outView2);
                break;
            case TYPE_CHART_ITEM:
                View outView3 = LayoutInflater.from(mContext).inflate(R.layout.item_position_fund_chart, parent, false);
                holder = new ChartViewHolder(outView3);
                break;
            default:
                holder = null;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LIST_TITLE:
                TabData tabData = (TabData) mDatas.get(position);
                ((TitleViewHolder)holder).bindData(tabData);
                break;
            case TYPE_EMPTY:
                ((OtherViewHolder)holder).bindData((EmptyData) mDatas.get(position));
                break;
            case TYPE_FUND:
                // With a header present, the rows are header 0, plan title 1 and funds from 2. For
                // three funds, the fund at position 2 is first (its top divider is hidden) and the
                // fund at 2+3-1 = 4 is last (rounded bottom and spacer). Without a header every
                // fund binds as a middle row.
                FundProductBean fundProductBean = (FundProductBean) mDatas.get(position);
                FundViewHolder fundViewHolder = (FundViewHolder)holder;
                if(mHeaderView != null && mPositionFundsBeans != null){
                    if(position == 2){
                        fundViewHolder.bindData(fundProductBean, true, false);
                    }else if(position == 2+mPositionFundsBeans.size()-1){
                        fundViewHolder.bindData(fundProductBean, false, true);
                    }else{
                        fundViewHolder.bindData(fundProductBean, false, false);
                    }
                }else{
                    fundViewHolder.bindData(fundProductBean, false, false);
                }
                break;
            case TYPE_POSITION:
                FundPositionBean fundPositionBean = (FundPositionBean) mDatas.get(position);
                ((FundPositionViewHolder)holder).bindData(fundPositionBean);
                break;
            case TYPE_FUND_TITLE:
                FundHeaderTitle fundHeaderTitle = (FundHeaderTitle) mDatas.get(position);
                ((FundTitleViewHolder)holder).bindData(fundHeaderTitle);
                break;
            case TYPE_NEWS:
                ((NewsViewHolder)holder).bindData((ReportNewsListBean) mDatas.get(position));
                break;
            case TYPE_NAV_LIST:
                ((FundNavViewHolder)holder).bindData((NAVBean) mDatas.get(position));
                break;
            case TYPE_NAV_MORE:
                ((FundNavMoreViewHolder)holder).bindData();
                 break;
            case TYPE_NAV_TITLE:
                ((FundNavTitleViewHolder)holder).bindData();
                break;
            case TYPE_CHART_ITEM:
                ((ChartViewHolder)holder).bindData((FundDetailsGraphBean) mDatas.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries matching none of the checks below fall through to TYPE_EMPTY; EmptyData relies
        // on this, as it has no check of its own.
        Object obj = mDatas.get(position);
        if (obj instanceof HeaderData) {
            return TYPE_LIST_HEADER;
        } else if (obj instanceof TabData) {
            return TYPE_LIST_TITLE;
        } else if (obj instanceof FundPositionBean) {
            return TYPE_POSITION;
        } else if (obj instanceof FundProductBean) {
            return TYPE_FUND;
        } else if (obj instanceof FundHeaderTitle) {
            return TYPE_FUND_TITLE;
        } else if (obj instanceof ReportNewsListBean) {
            return TYPE_NEWS;
        } else if (obj instanceof FooterData) {
            return TYPE_FOOTER;
        } else if (obj instanceof FundNavTitle) {
            return TYPE_NAV_TITLE;
        } else if (obj instanceof FundNavMore) {
            return TYPE_NAV_MORE;
        } else if(obj instanceof NAVBean){
            return TYPE_NAV_LIST;
        } else if(obj instanceof FundDetailsGraphBean){
            return TYPE_CHART_ITEM;
        }

        return TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Sets the report shown in the tab title row and rebinds all rows so that row picks it up.
     */
    public void setReportNewsBean(ReportNewsListBean reportNewsBean) {
        this.reportNewsBean = reportNewsBean;
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Empty-state row: shows the caller's message and one of two icons.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder{
        TextView mDescTv;
        ImageView mFlag;

        public OtherViewHolder(View itemView) {
            super(itemView);
            mDescTv = itemView.findViewById(R.id.position_empty_message);
            mFlag = itemView.findViewById(R.id.position_empty_icon);
        }

        void bindData(EmptyData emptyData){
            mDescTv.setText(emptyData.des);
            if(emptyData.isPosition){
                mFlag.setImageResource(R.drawable.empty_icon_position);
            }else{
                mFlag.setImageResource(R.drawable.empty_icon_message);
            }
        }
    }

    /**
     * Tab title row: shows the current report summary when one is set, and sends tab-title clicks
     * and report clicks to the listener.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_report_title;
        TextView tv_report_desc;
        TextView tv_report_time;
        View v_line;
        LinearLayout ll_report_container_title;
        LinearLayout ll_report_container;
        LinearLayout ll_report_container_content;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_report_title = itemView.findViewById(R.id.tv_report_title);
            tv_report_desc = itemView.findViewById(R.id.tv_report_desc);
            tv_report_time = itemView.findViewById(R.id.tv_report_time);
            v_line = itemView.findViewById(R.id.v_line);
            ll_report_container_title = itemView.findViewById(R.id.ll_report_container_title);
            ll_report_container = itemView.findViewById(R.id.ll_report_container);
            ll_report_container_title.setOnClickListener(this);
            ll_report_container_content = itemView.findViewById(R.id.ll_report_container_content);
            ll_report_container_content.setOnClickListener(this);
        }

        void bindData(TabData data) {
            // Title, abstract and time come from the adapter-wide reportNewsBean, not from the
            // TabData passed in. The time is an ISO 8601 string reformatted to the pattern shown.
            if (reportNewsBean != null) {
                ll_report_container_content.setVisibility(View.VISIBLE);
                tv_report_desc.setText(reportNewsBean.abstracts);
                tv_report_title.setText(reportNewsBean.title);
                tv_report_time.setText(DateUtil.getYMDForISO8601(reportNewsBean.create_time, "yyyy-MM-dd HH:mm:ss"));
                // An unread report gets one title colour and a read report gets another, matching
                // the unread check in NewsViewHolder.
                if (unReadList.contains(reportNewsBean.news_id)) {
                    tv_report_title.setTextColor(Color.parseColor("#3D3D4F"));
                } else {
                    tv_report_title.setTextColor(Color.parseColor("#A8A8B7"));
                }
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
                ll_report_container_content.setVisibility(View.GONE);
            }
            // Both the tab title and its container follow isBoxVisible, so hiding the box removes
            // the whole tab bar from this row.
            ll_report_container_title.setVisibility(isBoxVisible ? View.VISIBLE : View.GONE);
            ll_report_container.setVisibility(isBoxVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The title area opens the tab and the content area opens the current report. The
            // click is logged for analytics in either case.
            switch (v.getId()) {
                case R.id.ll_report_container_title:
                    if (mListener != null) {
                        mListener.onClickTab();
                    }
                    break;
                case R.id.ll_report_container_content:
                    if (mListener != null) {
                        mListener.onClickNews(reportNewsBean);
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 持仓信息界面
     */
    class FundPositionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView fund_trade_tv_name;
        private TextView fund_trade_tv_market_value;
        private TextView record_p_item_tv_nav_title;
        private TextView fund_trade_tv_shares;
        private TextView fund_trade_tv_count;
        private TextView record_p_item_tv_shares_title;
        private LinearLayout fund_trade_ll_count;
        private TextView mDividendTv;
        PositionFundsBean mData;

        public FundPositionViewHolder(View itemView) {
            super(itemView);
            fund_trade_tv_name = itemView.findViewById(R.id.fund_trade_tv_name);
            fund_trade_tv_market_value = itemView.findViewById(R.id.fund_trade_tv_market_value);
            record_p_item_tv_nav_title = itemView.findViewById(R.id.record_p_item_tv_nav_title);
            fund_trade_tv_shares = itemView.findViewById(R.id.fund_trade_tv_shares);
            fund_trade_tv_count = itemView.findViewById(R.id.fund_trade_tv_count);
            record_p_item_tv_shares_title = itemView.findViewById(R.id.record_p_item_tv_shares_title);
            fund_trade_ll_count = itemView.findViewById(R.id.fund_trade_ll_count);
            mDividendTv = itemView.findViewById(R.id.tv_dividend_tag);
            itemView.setOnClickListener(this);
        }

        /**
         * Binds a held position: its name, the first two factors as label/value pairs, any
         * in-transit count and a dividend tag.
         */
        void bindData(FundPositionBean bean ){
            this.mData = bean.mPositionFundsBean;
            if (this.mData != null) {
                fund_trade_tv_name.setText(this.mData.name);
            }

            List<PositionFactorBean> factorBeans = this.mData.factors;
            // Needs at least two factors. With fewer, the factor texts are not touched, so a
            // recycled row keeps the values from its previous bind.
            if (factorBeans != null && factorBeans.size() > 1) {
                PositionFactorBean factorBean = factorBeans.get(0);
                if (factorBean != null) {
                    record_p_item_tv_nav_title.setText(factorBean.name);
                    fund_trade_tv_market_value.setText(factorBean.text);

                }

                PositionFactorBean factorBean1 = factorBeans.get(1);
                if (factorBean1 != null) {
                    record_p_item_tv_shares_title.setText(factorBean1.name);
                    fund_trade_tv_shares.setText(factorBean1.text);
                    // The second factor's value sets its colour: 0 or more uses colorRise, and a
                    // value such as -1.5 uses colorLoss.
                    fund_trade_tv_shares.setTextColor(factorBean1.value >= 0 ? colorRise : colorLoss);
                }
            }

            String count = this.mData.count_in_transit;
            // The in-transit row shows only for a non-empty count string; null and "" both hide
            // it.
            if (count != null && count.length() > 0) {
                fund_trade_ll_count.setVisibility(View.VISIBLE);
                fund_trade_tv_count.setText(count);
            } else {
                fund_trade_ll_count.setVisibility(View.GONE);
            }

            String divideneTag = this.mData.dividend_tag;
            // Only the three known tag codes show a label with its matching background; null or
            // any other code hides the tag. The tag's click listener is set only here, so taps on
            // it are handled only after a bind with a non-null tag.
            if (divideneTag != null){
                mDividendTv.setVisibility(View.VISIBLE);
                mDividendTv.setOnClickListener(this);
                if (divideneTag.equals("PREDIV")) {
                    mDividendTv.setText("即将分红");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_soon_bg);
                } else if (divideneTag.equals("DIVING")) {
                    mDividendTv.setText("分红中");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_bg);
                } else if (divideneTag.equals("DIVISSUE")) {
                    mDividendTv.setText("分红发放");
                    mDividendTv.setBackgroundResource(R.drawable.dividend_payment_bg);
                } else {
                    //不显示分红标签
                    mDividendTv.setVisibility(View.GONE);
                }
            } else {
                //不显示分红标签
                mDividendTv.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //判断是否点击分红提示
            if (v.getId() == R.id.tv_dividend_tag) {
                if (mListener != null) {
                    mListener.onClickDividend(mData.dividend_tag);
                }
            } else {
                if (mListener != null) {
                    mListener.onClickPosition(mData);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 基金产品信息界面
     */
    class FundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        PositionFundsBean mData;
        private TextView mNameTv;
        private TextView mFactor1;
        private TextView mFactor2;
        private TextView mProfitTv;
        private TextView mAmountTv;
        private LinearLayout mFundLl;
        private View bottomSpace;
        private View topDivider;

        public FundViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNameTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_name);
            mFactor1 = (TextView) itemView.findViewById(R.id.smile_fund_tv_factor_01);
            mFactor2 = (TextView) itemView.findViewById(R.id.smile_fund_tv_factor_02);
            mProfitTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_profit);
            mAmountTv = (TextView) itemView.findViewById(R.id.smile_fund_tv_amount);
            mFundLl = (LinearLayout) itemView.findViewById(R.id.smile_fund_ll_click);
            bottomSpace = (View) itemView.findViewById(R.id.smile_fund_bottom_space);
            topDivider = (View) itemView.findViewById(R.id.smile_fund_top_divider);
        }

        /**
         * Binds a fund in the plan: "name(code)", the first two factors and the row's edge
         * styling. Only the first factor is coloured by sign, with zero counted as a rise.
         */
        void bindData(FundProductBean bean, boolean isFirst, boolean isLast){
            this.mData = bean.mPositionFundsBean;
            mNameTv.setText(mData.name + "(" + mData.code + ")");
            List<PositionFactorBean> factorBeans = mData.factors;
            if(factorBeans != null && factorBeans.size() > 1){
                PositionFactorBean factorBean = factorBeans.get(0);
                if(factorBean != null){
                    mFactor1.setText(factorBean.name);
                    mProfitTv.setText(factorBean.text);
                    mProfitTv.setTextColor(factorBean.value >= 0 ? colorRise : colorLoss);
                }

                PositionFactorBean factorBean1 = factorBeans.get(1);
                if(factorBean1 != null){
                    mFactor2.setText(factorBean1.name);
                    mAmountTv.setText(factorBean1.text);
                }
            }

            // The first fund hides its top divider so it does not draw a line under the plan
            // title.
            if(isFirst){
                topDivider.setVisibility(View.GONE);
            }else{
                topDivider.setVisibility(View.VISIBLE);
            }

            // Only the last fund gets the bottom background drawable and the spacer. Other rows
            // set a plain background colour, which also resets a recycled row that was last
            // before.
            if(isLast){
                mFundLl.setBackgroundResource(R.drawable.smile_plan_fund_bottom_bg);
                bottomSpace.setVisibility(View.VISIBLE);
            } else{
                mFundLl.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                bottomSpace.setVisibility(View.GONE);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(mListener != null){
                mListener.onClickFund(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class FundTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mPlanIdTv;
        FundHeaderTitle mData;

        public FundTitleViewHolder(View itemView) {
            super(itemView);
            mPlanIdTv = (TextView) itemView.findViewById(R.id.plan_fund_tv_plan_id);
        }

        /**
         * Shows the plan id passed to setTopData.
         */
        void bindData(FundHeaderTitle headerTitle){
            mData = headerTitle;
            mPlanIdTv.setText(mData.planId);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView report_tv_title;
        TextView report_tv_time;
        TextView report_tv_body;
        ReportNewsListBean mData;

        public NewsViewHolder(View itemView) {
            super(itemView);
            report_tv_title = (TextView) itemView.findViewById(R.id.report_tv_title);
            report_tv_time = (TextView) itemView.findViewById(R.id.report_tv_time);
            report_tv_body = (TextView) itemView.findViewById(R.id.report_tv_body);
            itemView.setOnClickListener(this);
        }

        /**
         * Binds a news item, with its time reformatted from ISO 8601. The title and body colours
         * show whether its id is in unReadList.
         */
        void bindData(ReportNewsListBean newsListBean) {
            mData = newsListBean;
            report_tv_body.setText(newsListBean.abstracts);
            report_tv_title.setText(newsListBean.title);
            report_tv_time.setText(DateUtil.getYMDForISO8601(newsListBean.create_time, "yyyy-MM-dd HH:mm:ss"));
            int colorBlack = mContext.getResources().getColor(R.color.color_4a4a4a);
            int colorGrey = mContext.getResources().getColor(R.color.color_9b9b9b);
            if (unReadList.contains(mData.news_id)) {
                report_tv_title.setTextColor(colorBlack);
                report_tv_body.setTextColor(colorBlack);
            } else {
                report_tv_title.setTextColor(colorGrey);
                report_tv_body.setTextColor(colorGrey);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Sends the bean from the latest bind, so a recycled holder always reports the item it
            // currently shows.
            if(mListener != null){
                mListener.onClickNews(mData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class FundHeaderTitle{
        String planId;
        FundHeaderTitle(String planId){
            this.planId = planId;
        }
    }

    /**
     * Wraps a fund bean so it draws as a plan fund row (TYPE_FUND). FundPositionBean wraps the
     * same bean type to draw it as a holding row.
     */
    class FundProductBean{
        PositionFundsBean mPositionFundsBean;
        FundProductBean(PositionFundsBean positionFundsBean){
            this.mPositionFundsBean = positionFundsBean;
        }
    }

    class FundPositionBean{
        PositionFundsBean mPositionFundsBean;
        FundPositionBean(PositionFundsBean positionFundsBean){
            this.mPositionFundsBean = positionFundsBean;
        }
    }

    /**
     * Marker with no data; its class alone selects the header row. TabData and FooterData work the
     * same way.
     */
    class HeaderData{

    }

    class TabData{

    }

    class FooterData{

    }

    class EmptyData{
        String des;
        boolean isPosition;
        EmptyData(String des, boolean isPosition){
            this.des = des;
            this.isPosition = isPosition;
        }
    }

    /**
     * The single receiver for every click in this adapter. onClickGraph receives the period index
     * 0 to 4 in the same order as dimension.
     */
    public interface OnClickFundListener{
        void onClickFund(PositionFundsBean data);
        void onClickPosition(PositionFundsBean data);
        void onClickNews(ReportNewsListBean data);
        void onClickTab();
        void onClickNavMore();
        void onClickDividend(String type);
        void onClickGraph(int dimension);
    }

    /**
     * Appends a title row, the net-value entries and a "more" row as one block. A null or empty
     * list adds nothing and does not notify.
     */
    public void setFundNavData(List<NAVBean> navList) {
        if ((null != navList) && (navList.size() > 0)) {
            mDatas.add(new FundNavTitle());
            mDatas.addAll(navList);
            mDatas.add(new FundNavMore());
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the period index even when the bean is null, then notifies. Only a non-null bean adds
     * a chart row.
     */
    public void setChartData(FundDetailsGraphBean bean, int dimension) {
        this.dimension = dimension;
        if (bean != null) {
            mDatas.add(bean);
        }
         notifyDataSetChanged();
    }

    class FundNavTitle {

    }

    class FundNavMore {

    }

    class FundNavViewHolder extends RecyclerView.ViewHolder {
        TextView percent;// 涨跌幅
        TextView date;// 日期
        TextView nav;// 净值
        ImageView icon;// 图标

        public FundNavViewHolder(View inView) {
            super(inView);

            percent = inView.findViewById(R.id.fund_history_item_percent);
            date = inView.findViewById(R.id.fund_history_item_date);
            nav = inView.findViewById(R.id.fund_history_item_net);
            icon = inView.findViewById(R.id.fund_history_item_icon);
        }

        /**
         * Shows the day, the net value to four decimals, one icon for dividend, split or ex day
         * (checked in that order) and the growth rate.
         */
        void bindData(NAVBean navBean){
            String dateNew = DateUtil.getDateForISO8601(navBean.day);
            date.setText(dateNew);

            String navNew = NumberUtil.strNumberFormat(navBean.NAV, 4);
            nav.setText(navNew);

            if (navBean.is_dividend_day) {
                icon.setImageResource(R.drawable.abonus_icon_abonus);
            } else if (navBean.is_split_day) {
                icon.setImageResource(R.drawable.abonus_icon_split);
            } else if(navBean.is_ex_day){
                icon.setImageResource(R.drawable.abonus_icon_ex);
            } else {
                 // Clears any icon left from a recycled row for days with no event.
                 icon.setImageBitmap(null);
            }

            // This first text is always replaced in one of the two branches below. When
            // profitOrloss is true the rate shows without a sign in the loss colour; otherwise it
            // gets a "+" prefix and the rise colour.
            percent.setText(NumberUtil.percentFormat((navBean.growth_rate), 2));
            if (NumberUtil.profitOrloss(navBean.growth_rate)) {// 负数
                percent.setText(NumberUtil.percentFormat((navBean.growth_rate), 2));
                percent.setTextColor(mContext.getResources().getColor(R.color.color_417505));// 绿色

            } else {
                percent.setText("+" + NumberUtil.percentFormat((navBean.growth_rate), 2));
                percent.setTextColor(mContext.getResources().getColor(R.color.color_da5162));// 红色
            }
        }
    }

    class FundNavMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mNavItemLl;// 加载更多

        public FundNavMoreViewHolder(View inView) {
            super(inView);
            mNavItemLl = inView.findViewById(R.id.trade_fund_details_ll_nav);
        }

        /**
         * Attaches the click listener on each bind; taps call onClickNavMore so the caller can
         * load more history.
         */
        void bindData(){
            mNavItemLl.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onClickNavMore();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Static title above the net-value history; nothing is bound.
     */
    class FundNavTitleViewHolder extends RecyclerView.ViewHolder {

        public FundNavTitleViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(){
        }
    }

    /**
     * Draws the two-line comparison chart with its legend values and the five period buttons.
     */
    class ChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mMonth1Tv;
        private TextView mMonth3Tv;
        private TextView mMonth6Tv;
        private TextView mYear1Tv;
        private TextView mYear3Tv;
        private TextView mWalletNameTv;
        private TextView mWalletValueTv;
        private TextView mAlipayNameTv;
        private TextView mAlipayValueTv;

        private RelativeLayout mChartItem;
        private FundLineChartView mFundLineChartView;

        public ChartViewHolder(View view) {
            super(view);
            mMonth1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_month);
            mMonth3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_month);
            mMonth6Tv = (TextView) view.findViewById(R.id.fund_graph_tv_6_month);
            mYear1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_year);
            mYear3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_year);
            mChartItem = (RelativeLayout) view.findViewById(R.id.fund_details_rl_chart);
            mFundLineChartView = (FundLineChartView) view.findViewById(R.id.fundlinechartview);
            mWalletValueTv = (TextView) view.findViewById(R.id.wallet_tv_value);
            mWalletNameTv = (TextView) view.findViewById(R.id.wallet_tv_name);
            mAlipayValueTv = (TextView) view.findViewById(R.id.alipay_tv_value);
            mAlipayNameTv = (TextView) view.findViewById(R.id.alipay_tv_name);
        }

        void bindData(final FundDetailsGraphBean mGraphBean) {
            if (null != mGraphBean) {
                // Highlights the button for the current adapter-wide period before any data is
                // drawn.
                switchTime(dimension);
                List<Double> legend = mGraphBean.legend;
                // Legend ratios are scaled to percent before formatting. For example, 0.0523
                // becomes 5.23, then it is formatted to two places and "%" is appended. With fewer
                // than two entries the legend texts are left as they were.
                if ((null != legend) && (legend.size() > 1)) {
                    Double walletRadio = legend.get(0) * 100;
                    Double alipayRadio = legend.get(1) * 100;
                    String valueTextWallet = walletRadio != null ? (NumberUtil.strNumberFormat(walletRadio, 2) + "%") : "- -";
                    String valueTextAlipay = alipayRadio != null ? (NumberUtil.strNumberFormat(alipayRadio, 2) + "%") : "- -";
                    mWalletValueTv.setText(valueTextWallet);
                    mAlipayValueTv.setText(valueTextAlipay);
                }

                GraphXaxisBean xaxis = mGraphBean.x_axis;
                final List<GraphYaxisBean> yaxis = mGraphBean.y_axis;// 画图数据

                // Each x-axis dot is an ISO 8601 date reformatted as year.month.day, keeping dot
                // order.
                final List<String> xValue = new ArrayList<>();
                if (xaxis != null) {
                    String[] dots = xaxis.dots;
                    if ((null != dots) && (dots.length > 0)) {
                        for (int i = 0; i < dots.length; i++) {
                            String timeStr = DateUtil.getYMDForISO8601(dots[i], "yyyy.MM.dd");
                            xValue.add(timeStr);
                        }
                    }
                }

                final List<Float> dataList1 = new ArrayList<>();
                final List<Float> dataList2 = new ArrayList<>();
                // min and max start at 0 and are first overwritten only by series 0 when it has
                // both bounds. For series bounds (-0.02, 0.05) and (-0.03, 0.04) the result is min
                // -0.03 and max 0.05. If series 0 lacks a bound, 0 stays inside the range.
                float max = 0;
                float min = 0;

                for (int i = 0; i < yaxis.size(); i++) {
                    GraphYaxisBean graphYaxisBean = yaxis.get(i);
                    Float minData = graphYaxisBean.min; // 纵轴最小值
                    Float maxData = graphYaxisBean.max;// 纵轴最大值

                    if ((graphYaxisBean.min != null) && (graphYaxisBean.max != null)) {
                        if (i == 0) {
                            min = minData;
                            max = maxData;
                        }
                        // 取出所有折线的最大最小值
                        if (min > minData) {
                            min = minData;
                        }
                        if (max < maxData) {
                            max = maxData;
                        }
                    }

                    GraphYaxisBean graphYaxisBean1 = yaxis.get(i);
                    if (graphYaxisBean1 != null) {
                        Float[] dots = graphYaxisBean1.dots;

                        // Only the first two series are kept. A null dot is stored as null, so
                        // each list keeps one entry per dot, index for index. Other values are
                        // scaled to percent: 0.012 becomes 1.2.
                        for (int j = 0; j < dots.length; j++) {
                            // 纵坐标
                            Float floatY = dots[j];
                            if (floatY == null) {
                                if (i == 0) {
                                    dataList1.add(floatY);
                                } else if (i == 1) {
                                    dataList2.add(floatY);
                                }
                            } else {
                                if (i == 0) {
                                    dataList1.add(floatY * 100);
                                } else if (i == 1) {
                                    dataList2.add(floatY * 100);
                                }
                            }
                        }

                        // Series 0 names the wallet legend and series 1 names the other legend;
                        // later series are ignored.
                        if (i == 0) {
                            mWalletNameTv.setText(graphYaxisBean1.name);
                        } else if (i == 1) {
                            mAlipayNameTv.setText(yaxis.get(1).name);
                        }
                    }
                }

                // Bounds are scaled by 100 like the data, so the example above gives an axis from
                // -3 to 5 with four labels.
                mFundLineChartView.setMax(max * 100);// 最大最小
                mFundLineChartView.setMin(min * 100);
                mFundLineChartView.setLabelCount(4);// 纵坐标个数
                mFundLineChartView.setSellDays(mGraphBean.sell_days);
                mFundLineChartView.setBuyDays(mGraphBean.buy_days);
                // Buy and sell days are passed before setData, so they are in place when the chart
                // receives its lines.
                mFundLineChartView.setData(xValue, dataList1, dataList2);

                // The period listeners are attached only when a non-null bean was bound.
                mMonth1Tv.setOnClickListener(this);
                mMonth3Tv.setOnClickListener(this);
                mMonth6Tv.setOnClickListener(this);
                mYear1Tv.setOnClickListener(this);
                mYear3Tv.setOnClickListener(this);
            }
        }

        /**
         * Resets all five buttons, then highlights the one at index type. A value outside 0 to 4
         * leaves every button unhighlighted.
         */
        void switchTime(int type) {
            setDefault();
            int textPressColor = mContext.getResources().getColor(R.color.color_da5162);
            switch (type) {
                case 0:
                    mMonth1Tv.setTextColor(textPressColor);
                    mMonth1Tv.setBackgroundResource(R.drawable.chart_during_press);
                    break;
                case 1:
                    mMonth3Tv.setTextColor(textPressColor);
                    mMonth3Tv.setBackgroundResource(R.drawable.chart_during_press);
                    break;
                case 2:
                    mMonth6Tv.setTextColor(textPressColor);
                    mMonth6Tv.setBackgroundResource(R.drawable.chart_during_press);
                    break;
                case 3:
                    mYear1Tv.setTextColor(textPressColor);
                    mYear1Tv.setBackgroundResource(R.drawable.chart_during_press);
                    break;
                case 4:
                    mYear3Tv.setTextColor(textPressColor);
                    mYear3Tv.setBackgroundResource(R.drawable.chart_during_press);
                    break;
            }
        }

        private void setDefault() {
            int textNomal = mContext.getResources().getColor(R.color.color_4a4a4a);
            mMonth1Tv.setTextColor(textNomal);
            mMonth3Tv.setTextColor(textNomal);
            mMonth6Tv.setTextColor(textNomal);
            mYear1Tv.setTextColor(textNomal);
            mYear3Tv.setTextColor(textNomal);
            mMonth1Tv.setBackgroundResource(R.drawable.chart_during_normal);
            mYear1Tv.setBackgroundResource(R.drawable.chart_during_normal);
            mMonth3Tv.setBackgroundResource(R.drawable.chart_during_normal);
            mMonth6Tv.setBackgroundResource(R.drawable.chart_during_normal);
            mYear3Tv.setBackgroundResource(R.drawable.chart_during_normal);

        }

        /**
         * Maps each button back to the period index used by switchTime: 1 month is 0 and 3 years
         * is 4. The click is logged for analytics even when no listener is set.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mListener != null) {
                switch (v.getId()) {
                case R.id.fund_graph_tv_1_month:
                    mListener.onClickGraph(0);
                    break;
                case R.id.fund_graph_tv_3_month:
                    mListener.onClickGraph(1);
                    break;
                case R.id.fund_graph_tv_6_month:
                    mListener.onClickGraph(2);
                    break;
                case R.id.fund_graph_tv_1_year:
                    mListener.onClickGraph(3);
                    break;
                case R.id.fund_graph_tv_3_year:
                    mListener.onClickGraph(4);
                    break;
                default:
                    break;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
