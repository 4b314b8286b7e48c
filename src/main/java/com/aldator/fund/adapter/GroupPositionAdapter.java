/*
 * Backs one RecyclerView that shows either held funds, news reports, or a single empty-state row,
 * each optionally preceded by a caller-supplied header view. setEmpty, setFundData and setNewsData
 * clear the shared mDatas list, then put a HeaderData marker at index 0 when setHeader has been
 * called. setNewsMoreData appends another page without clearing. getItemViewType derives each row
 * kind from the element's class, and anything unrecognised, including the empty marker, becomes
 * the empty-state row. Clicks on funds, dividend tags and news go to the single listener set by
 * addListener. News colours depend on unReadList, which setUnReadList fills from the database.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FUND = 1;
    private static final int TYPE_OTHER = 2;
    private static final int TYPE_NEWS = 3;

    /**
     * NewsViewHolder checks this list for each news id to pick a text colour. Changing it does not
     * notify the adapter, so the colours update only when rows are bound again.
     */
    public List<Integer> unReadList = new ArrayList<>();
    private OnClickFundListener listener;
    private final List mDatas = new ArrayList();
    private Context mContext;

    /**
     * This view is supplied by the caller and used directly as the header row's itemView rather
     * than inflated. The same View instance therefore serves as the header every time.
     */
    private View mHeaderView;


    public GroupPositionAdapter(Context context) {
        mContext = context;
    }

    public void addListener(OnClickFundListener listener){
        this.listener = listener;
    }

    /**
     * Both values are stored for the empty-state row to read when it binds. The list becomes at
     * most two rows: the header marker when a header exists, then one EmptyData.
     */
    public void setEmpty(boolean isPosition, String emptyMessage){
        this.isPosition = isPosition;
        this.emptyMessage = emptyMessage;
        this.mDatas.clear();
        if(mHeaderView != null){
            mDatas.add(0,new HeaderData());
        }
        this.mDatas.add(new EmptyData());
        this.notifyDataSetChanged();
    }

    /**
     * These two fields are written only by setEmpty and read only by OtherViewHolder.bindData.
     */
    private String emptyMessage;
    private boolean isPosition;

    /**
     * This marker matches none of the class checks in getItemViewType, so it renders as
     * TYPE_OTHER.
     */
    class EmptyData{}

    /**
     * This does not redraw; the header marker appears only in lists rebuilt after this call, since
     * the setters check mHeaderView at that time.
     */
    public void setHeader(View view){
        this.mHeaderView = view;
    }

    /**
     * A null or empty list, as CollectionsUtil judges it, leaves only the header marker, if any.
     * No empty row is added here; only setEmpty adds one.
     */
    public void setFundData(List<FundMineV2> data){
        this.mDatas.clear();
        if(mHeaderView != null){
            mDatas.add(0,new HeaderData());
        }
        if(!CollectionsUtil.isEmpty(data)) {
            this.mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Works like setFundData, but the elements become news rows because of their class.
     */
    public void setNewsData(List<ReportNewsListBean> data){
        this.mDatas.clear();
        if(mHeaderView != null){
            mDatas.add(0,new HeaderData());
        }
        if(!CollectionsUtil.isEmpty(data)) {
            this.mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * This appends to whatever is already in the list and does not filter duplicates. The whole
     * list is redrawn even when nothing was added.
     */
    public void setNewsMoreData(List<ReportNewsListBean> data){
        if(!CollectionsUtil.isEmpty(data)){
            this.mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * The database result is copied into the existing unReadList instance, replacing its old ids.
     * No redraw is triggered here.
     */
    public void setUnReadList(String fundCode) {
        unReadList.clear();
        List<Integer> allUnReadNewsId = DBService.getAllUnReadNewsId(fundCode);
        unReadList.addAll(allUnReadNewsId);
    }

    public interface OnClickFundListener {
        void onClickFund(FundMineV2 data);
        void onClickDividend(String dividendTag);
        void onClickNews(ReportNewsListBean data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;

        // The header case wraps mHeaderView itself, so onCreateViewHolder relies on mHeaderView
        // being set whenever a HeaderData marker is in the list.
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_FUND:
                View fundView = LayoutInflater.from(mContext).inflate(R.layout.smile_position_fund_item, parent, false);
                holder = new FundViewHolder(fundView);
                break;
            case TYPE_OTHER:
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_position_empty, parent, false);
                holder = new OtherViewHolder(emptyView);
                break;
            case TYPE_NEWS:
                View newsView = LayoutInflater.from(mContext).inflate(R.layout.layout_report_item, parent, false);
                holder = new NewsViewHolder(newsView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The element is read once here and cast per kind below. Each cast matches the class check
        // that getItemViewType made for the same position.
        Object mData = mDatas.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_HEADER:
                ((HeaderViewHolder)holder).bindData();
                break;
            case TYPE_FUND:
                ((FundViewHolder)holder).bindData((FundMineV2)mData);
                break;
            case TYPE_OTHER:
                ((OtherViewHolder)holder).bindData();
                break;
            case TYPE_NEWS:
                ((NewsViewHolder)holder).bindData((ReportNewsListBean)mData);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = this.mDatas.get(position);
        if(object instanceof HeaderData) return TYPE_HEADER;
        if(object instanceof FundMineV2) return TYPE_FUND;
        if(object instanceof ReportNewsListBean) return TYPE_NEWS;
        // This fallback covers EmptyData and any other class.
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }

        void bindData() {
        }
    }

    /**
     * The whole-row area and the dividend tag both use this holder as their click listener, and
     * onClick tells them apart by view id.
     */
    class FundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  fund_trade_tv_name;         // 基金名称
        TextView  fund_trade_tv_market_value; // 市值
        TextView  fund_trade_tv_shares;       // 日收益
        LinearLayout fund_trade_ll_count;     // 确认中layout
        TextView  fund_trade_tv_count;        // 交易确认中
        TextView  record_p_item_tv_shares_title; // 日收益标题
        LinearLayout fund_trade_ll_click;
        TextView  tv_dividend_tag;
        FundMineV2 mData;

        public FundViewHolder(View view) {
            super(view);
            fund_trade_tv_name     = (TextView)view.findViewById(R.id.fund_trade_tv_name);       // 基金名称
            fund_trade_tv_market_value = (TextView)view.findViewById(R.id.fund_trade_tv_market_value); // 市值
            fund_trade_tv_shares   = (TextView)view.findViewById(R.id.fund_trade_tv_shares);     // 日收益
            fund_trade_tv_count    = (TextView)view.findViewById(R.id.fund_trade_tv_count);      // 确认中
            record_p_item_tv_shares_title = (TextView)view.findViewById(R.id.record_p_item_tv_shares_title); // 日收益标题
            tv_dividend_tag  = ((TextView)view.findViewById(R.id.tv_dividend_tag));
            fund_trade_ll_count    = (LinearLayout)view.findViewById(R.id.fund_trade_ll_count); // 确认中layout
            fund_trade_ll_click    = (LinearLayout)view.findViewById(R.id.fund_trade_ll_click);
            tv_dividend_tag.setOnClickListener(this);
            fund_trade_ll_click.setOnClickListener(this);
        }

        void bindData(FundMineV2 data) {
            mData = data;
            if(data != null) {
                // The name reads nickname(code); for example, nickname X with code 000001 shows
                // X(000001).
                String showName = data.nickname + "(" + data.code + ")";
                fund_trade_tv_name.setText(showName);
            }
            String fundMoney = NumberUtil.numberFormat(data.total_money);

            fund_trade_tv_market_value.setText(fundMoney);

            // Without increment data, both the daily value and its title are blanked, so a reused
            // row keeps no text from an earlier fund.
            if(data.increment != null) {
                StringUtils.setIncrementDouble(mContext, data.increment.single_day, fund_trade_tv_shares, false);
                // The title is last_nav_time reformatted by DateUtil with the month-day pattern,
                // followed by a space and the suffix.
                record_p_item_tv_shares_title.setText(DateUtil.getYMDForISO8601(data.last_nav_time, "MM月dd日") + " 收益");
            } else {
                fund_trade_tv_shares.setText("");
                record_p_item_tv_shares_title.setText("");
            }

            // Any non-zero in-transit count shows the bar; for example, 3 gives 3笔交易确认中. Zero
            // hides the bar.
            if(data.count_in_transit != 0) {
                fund_trade_ll_count.setVisibility(View.VISIBLE);
                fund_trade_tv_count.setText(data.count_in_transit + "笔交易确认中");
            } else {
                fund_trade_ll_count.setVisibility(View.GONE);
            }

            // Each of the three known tag strings sets its own label and background, compared
            // exactly and case-sensitively. Null or any other value hides the tag.
            if(data.dividend_tag != null) {
                tv_dividend_tag.setVisibility(View.VISIBLE);
                if(data.dividend_tag.equals("PREDIV")) {
                    tv_dividend_tag.setText("即将分红");
                    tv_dividend_tag.setBackgroundResource(R.drawable.dividend_soon_bg);
                } else if(data.dividend_tag.equals("DIVING")) {
                    tv_dividend_tag.setText("分红中");
                    tv_dividend_tag.setBackgroundResource(R.drawable.dividend_bg);
                } else if(data.dividend_tag.equals("DIVISSUE")) {
                    tv_dividend_tag.setText("分红发放");
                    tv_dividend_tag.setBackgroundResource(R.drawable.dividend_payment_bg);
                } else {
                    tv_dividend_tag.setVisibility(View.GONE);
                }
            } else {
                tv_dividend_tag.setVisibility(View.GONE);
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The click is sent to the Sensors Data tracker after either branch, even when no
            // listener is set.
            switch (v.getId()) {
                case R.id.fund_trade_ll_click:  //整个item
                    if (listener != null) listener.onClickFund(mData);
                    break;
                case R.id.tv_dividend_tag:      //分红标志
                    // The raw tag string is passed, not the label shown on screen.
                    if (listener != null) listener.onClickDividend(mData.dividend_tag);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView mDescTv;
        ImageView mFlag;

        public OtherViewHolder(View view) {
            super(view);
            mDescTv = (TextView)view.findViewById(R.id.position_empty_message);
            mFlag = (ImageView) view.findViewById(R.id.position_empty_icon);
        }

        /**
         * The message and icon come from the values stored by the latest setEmpty call.
         */
        void bindData() {
            mDescTv.setText(emptyMessage);
            if(isPosition){
                mFlag.setImageResource(R.drawable.empty_icon_position);
            }else{
                mFlag.setImageResource(R.drawable.empty_icon_message);
            }

        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView report_tv_title;
        TextView report_tv_time;
        TextView report_tv_body;
        ReportNewsListBean mData;

        public NewsViewHolder(View view) {
            super(view);
            report_tv_title = (TextView) view.findViewById(R.id.report_tv_title);
            report_tv_time = (TextView) view.findViewById(R.id.report_tv_time);
            report_tv_body = (TextView) view.findViewById(R.id.report_tv_body);
            view.setOnClickListener(this);
        }

        void bindData(ReportNewsListBean mData) {
            this.mData = mData;
            report_tv_body.setText(mData.abstracts);
            report_tv_title.setText(mData.title);
            // The creation time is reformatted by DateUtil to a full date and time pattern.
            report_tv_time.setText(DateUtil.getYMDForISO8601(mData.create_time, "yyyy-MM-dd HH:mm:ss"));
            //区分已读未读
            int bodyReadyColor = mContext.getResources().getColor(R.color.color_4a4a4a);//深色
            int bodyUnReadyColor = mContext.getResources().getColor(R.color.color_9b9b9b);//浅色
            // Ids found in unReadList give the title and body color_4a4a4a; every other id gives
            // color_9b9b9b. The time text keeps its layout colour.
            if (unReadList.contains(mData.news_id)){
                report_tv_title.setTextColor(bodyReadyColor);
                report_tv_body.setTextColor(bodyReadyColor);
            }else {
                report_tv_title.setTextColor(bodyUnReadyColor);
                report_tv_body.setTextColor(bodyUnReadyColor);
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The element bound most recently to this holder is the one reported.
            if (listener != null) listener.onClickNews(mData);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * This is an empty marker that getItemViewType maps to TYPE_HEADER.
     */
    class HeaderData{
    }
}
