/*
 * Renders a ListView of welfare coupons, picking one of two row layouts per item from its
 * coupon_type: exchange coupons get ExchangeHolder, and all other items, cash included, get
 * SupportBankItemHolder. replaceData and addData feed the shared mWelfareBeans list and trigger a
 * redraw. getView creates a holder on first use, which tags itself on its row view, and on reuse
 * pulls the holder back from convertView's tag before binding. Each holder derives backgrounds,
 * colors and status badges from the coupon status string. A click on an exchange coupon's right
 * half is passed to the registered EventListener along with the coupon bound at that moment.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.WelfareBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.view.VerticalDashLine;

import java.util.ArrayList;
import java.util.List;

public class FundWelfareAdapter extends BaseAdapter{
    /**
     * These values double as ListView view types and must stay within 0 to getViewTypeCount()
     * minus 1.
     */
    private static final int TYPE_CASH = 0;//现金
    private static final int TYPE_EXCHANGE = 1;//兑换券
    /**
     * Receives exchange clicks; it may stay null, in which case clicks are only tracked.
     */
    public EventListener mEventListener;
    private final List<WelfareBean> mWelfareBeans = new ArrayList<WelfareBean>();
    private Context mContext;
    public FundWelfareAdapter(Context context){
        mContext = context;
    }

    public void setEventListener(EventListener eventListener){
        this.mEventListener = eventListener;
    }

    /**
     * Clears even when data is null, so passing null empties the list.
     */
    public void replaceData(List<WelfareBean> data){
        mWelfareBeans.clear();
        if(data != null)
            mWelfareBeans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after existing items; null or empty input is ignored without a redraw.
     */
    public void addData(List<WelfareBean> data){
        if(data != null && data.size() > 0){
            mWelfareBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mWelfareBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mWelfareBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        WelfareBean welfareBean = (WelfareBean) getItem(position);
        // Matching is case-sensitive, and because the literal is the receiver a null coupon_type
        // does not throw but falls through to -1.
        if("CASH".equals(welfareBean.coupon_type)){
            return TYPE_CASH;
        }else if("EXCHANGE".equals(welfareBean.coupon_type)){
            return TYPE_EXCHANGE;
        }
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle such rows and
        // getView builds a new cash-style holder for each one.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycling pools, one for TYPE_CASH and one for TYPE_EXCHANGE.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        // ListView only hands back a convertView of the same view type, so the tag cast below
        // yields the matching holder class.
        if(convertView == null){
            switch (getItemViewType(position)){
                // Unrecognized types share the cash branch.
                default:
                case TYPE_CASH:
                    holder = new SupportBankItemHolder(mContext, parent);
                    break;
                case TYPE_EXCHANGE:
                    holder = new ExchangeHolder(mContext, parent);
                    break;
            }
        }else{
            holder = (BaseHolder) convertView.getTag();
        }
        // Bound on every call, fresh or reused, so bindData must set all view state for every
        // status or a recycled row keeps its old look.
        holder.bindData(getItem(position));
        return holder.getItemView();
    }

    /**
     * Inflates its row once per holder without attaching it to the parent. Subclasses look up
     * child views in field initializers, which Java runs after this constructor, so getItemView()
     * is already set when they do.
     */
    abstract class BaseHolder<T>{
        private View mItemView;
        BaseHolder(Context context,@NonNull ViewGroup viewGroup, @LayoutRes int resource){
            mItemView = LayoutInflater.from(context).inflate(resource, viewGroup, false);
        }

        View getItemView(){
            return mItemView;
        }
        abstract void bindData(T data);
        abstract T getData();
    }

    /**
     * Row for EXCHANGE coupons: a left panel with amount and validity, and a right panel that
     * handles clicks.
     */
    class ExchangeHolder extends BaseHolder<WelfareBean> implements View.OnClickListener{

        private WelfareBean mData;
        private TextView mExchangeMoneyTv = (TextView) getItemView().findViewById(R.id.exchange_money);
        private TextView mExchangeUnitTv = (TextView) getItemView().findViewById(R.id.exchange_unit);
        private TextView mExchangeNameTv = (TextView) getItemView().findViewById(R.id.exchange_name);
        private TextView mExchangeValidTimeTv = (TextView) getItemView().findViewById(R.id.exchange_valid_time);
        private TextView mDescTv = (TextView) getItemView().findViewById(R.id.desc);
        private TextView mSrcTv = (TextView) getItemView().findViewById(R.id.ticket_src);
        private View mLeftContainerView = getItemView().findViewById(R.id.left_container);
        private View mRightContainerView = getItemView().findViewById(R.id.right_container);
        private View mStatusNormalView = getItemView().findViewById(R.id.status_unprocessed);
        private View mStatusProcessingView = getItemView().findViewById(R.id.status_processing);
        private View mStatusSuccessView = getItemView().findViewById(R.id.status_success);
        private View mStatusInvalidView = getItemView().findViewById(R.id.status_invalid);
        private VerticalDashLine mDashLine = (VerticalDashLine) getItemView().findViewById(R.id.dash_line);

        ExchangeHolder(Context context,@NonNull ViewGroup viewGroup){
            super(context,viewGroup,R.layout.item_fund_cash_exchange);
            // The tag lets getView recover this holder from a recycled row.
            getItemView().setTag(this);
            mRightContainerView.setOnClickListener(this);
        }

        @Override
        void bindData(WelfareBean data) {
            mData = data;
            if(mData == null)
                return;
            // Defaults are the grey look. Only NORMAL and EXCHANGING switch backgrounds and the
            // source badge to the bright set; USED, EXCHANGED and every other status keep the grey
            // ones and only change text colors.
            int leftBgId = R.drawable.cash_exchange_left_bg2;
            int rightBgId = R.drawable.cash_exchange_right_bg2;
            int srcBgId = R.drawable.ticket_src_gray;
            int colorId = R.color.color_d2d2d2;
            int titleColorId = R.color.color_ffffff;
            
            // Each branch makes exactly one of the four status badges visible, so a recycled row
            // never keeps the badge of its previous coupon.
            if("NORMAL".equals(mData.status)){
                leftBgId = R.drawable.cash_exchange_left_bg1;
                rightBgId = R.drawable.cash_exchange_right_bg1;
                srcBgId = R.drawable.ticket_src;
                colorId = R.color.color_E46169;
                titleColorId = R.color.color_ffffff;
                mStatusNormalView.setVisibility(View.VISIBLE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.GONE);
            }else if("EXCHANGING".equals(mData.status)){
                leftBgId = R.drawable.cash_exchange_left_bg1;
                rightBgId = R.drawable.cash_exchange_right_bg1;
                srcBgId = R.drawable.ticket_src;
                colorId = R.color.color_E46169;
                titleColorId = R.color.color_ffffff;
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.VISIBLE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.GONE);
            }else if("USED".equals(mData.status) || "EXCHANGED".equals(mData.status)){
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.VISIBLE);
                mStatusInvalidView.setVisibility(View.GONE);
                colorId = R.color.color_d2d2d2;
                titleColorId = R.color.color_d2d2d2;
            }else{
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.VISIBLE);
                colorId = R.color.color_d2d2d2;
                titleColorId = R.color.color_d2d2d2;
            }
            mDashLine.setColor(ResourcesCompat.getColor(mContext.getResources(), colorId, null));
            mLeftContainerView.setBackgroundResource(leftBgId);
            mRightContainerView.setBackgroundResource(rightBgId);
            mSrcTv.setText(mData.reason);
            mSrcTv.setBackgroundResource(srcBgId);

            mExchangeMoneyTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), titleColorId,null));
            // The amount is converted to a double and truncated toward zero for display, e.g. 12.9
            // shows as 12.
            mExchangeMoneyTv.setText(String.valueOf(Double.valueOf(mData.money).intValue()));
            mExchangeUnitTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), titleColorId,null));
            mExchangeNameTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), titleColorId,null));
            mExchangeNameTv.setText(mData.name);
            mExchangeValidTimeTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), titleColorId,null));
            // The prefix reads "valid until".
            mExchangeValidTimeTv.setText("有效期至"+ DateUtil.getMMddForISO8601(mData.expire_time));
            // mDescTv's text is never set in this adapter; only its color follows the status.
            mDescTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), titleColorId,null));
        }

        @Override
        WelfareBean getData() {
            return mData;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Sends the coupon most recently bound to this holder, which changes as the row is
            // recycled.
            if(mEventListener != null){
                mEventListener.onUseExchange(mData);
            }
            // Analytics hook for the click, which runs whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Row for CASH coupons and for any unrecognized coupon type.
     */
    class SupportBankItemHolder extends BaseHolder<WelfareBean> {
        private WelfareBean mItemData;

        private TextView mWelfareDateTv = (TextView) getItemView().findViewById(R.id.welfare_tv_date);
        private TextView mWelfareMessageTv = (TextView) getItemView().findViewById(R.id.welfare_tv_message);
        private TextView mWelfareTitleTv = (TextView) getItemView().findViewById(R.id.welfare_tv_title);
        private LinearLayout mWelfareBgLl = (LinearLayout) getItemView().findViewById(R.id.welfare_ll_bg);
        private TextView mSrcTv = (TextView) getItemView().findViewById(R.id.ticket_src);


        SupportBankItemHolder(Context context,@NonNull ViewGroup parent){
            super(context,parent,R.layout.fund_welfare_item);
            getItemView().setTag(this);
        }

        @Override
        void bindData(WelfareBean data) {
            mItemData = data;
            if(mItemData == null)
                return;
            String validDate;
            int welfareBgId = R.drawable.welfare_bg_normal;
            int colorId = R.color.color_ffffff;
            int srcBgId = R.drawable.ticket_src;
            mWelfareTitleTv.setText(mItemData.name);
            validDate = DateUtil.getMMddForISO8601(mItemData.expire_time);
            mWelfareDateTv.setText("有效期至"+ validDate);
            mWelfareMessageTv.setText(mItemData.use_condition);
            String status = mItemData.status;
            // Only EXPIRED and USED switch to the grey background, text color and badge; every
            // other status keeps the defaults set above.
            if("EXPIRED".equals(status)){
                welfareBgId = R.drawable.welfare_bg_expire;
                colorId = R.color.color_d2d2d2;
                srcBgId = R.drawable.ticket_src_gray;
            }else if("USED".equals(status)){
                welfareBgId = R.drawable.welfare_bg_used;
                colorId = R.color.color_d2d2d2;
                srcBgId = R.drawable.ticket_src_gray;
            }
            // Background, colors and badge are applied on every bind so a recycled row drops the
            // previous coupon's look.
            mWelfareBgLl.setBackgroundResource(welfareBgId);
            mWelfareTitleTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), colorId, null));
            mWelfareDateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), colorId, null));
            mWelfareMessageTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), colorId, null));
            mSrcTv.setBackgroundResource(srcBgId);
            mSrcTv.setText(mItemData.reason);
        }

        @Override
        WelfareBean getData() {
            return mItemData;
        }
    }
    public interface EventListener{
        void onUseExchange(WelfareBean data);
    }
}
