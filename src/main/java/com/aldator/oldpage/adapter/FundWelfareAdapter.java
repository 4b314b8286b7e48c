/*
 * Feeds a ListView with welfare coupons, drawing each row with one of two layouts picked from the
 * bean's coupon_type. replaceData and addData fill the single backing list and ask the view to
 * redraw. getView then either builds a holder for a new row or takes it back from the row's tag,
 * and hands it the bean to bind. Both holders are inner classes that read the outer adapter's
 * context, and each maps the bean's status string to backgrounds, badge and text colors. A tap on
 * the right side of an exchange row passes that row's bean to the registered EventListener and
 * reports the click to Sensors Data tracking.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.WelfareBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.view.VerticalDashLine;

import java.util.ArrayList;
import java.util.List;

public class FundWelfareAdapter extends BaseAdapter{

    /**
     * The two row types returned by getItemViewType. They must stay within 0 to getViewTypeCount()
     * - 1, so adding a layout means raising that count too.
     */
    private static final int TYPE_CASH = 0;
    private static final int TYPE_EXCHANGE = 1;
    private Context mContext;
    private final List<WelfareBean> mWelfareBeans;
    /**
     * Set through setEventListener and read by ExchangeHolder.onClick. It may stay null, in which
     * case taps on an exchange row are only reported to tracking.
     */
    public EventListener mEventListener;

    public FundWelfareAdapter(Context context) {
        this.mWelfareBeans = new ArrayList<>();
        mContext = context;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * 替换一个集合数据，先调用 clear() 再调用 addAll()
     */
    public void replaceData(List<WelfareBean> datas) {
        // Clearing first means a null argument empties the list, and the redraw below runs in
        // every case.
        mWelfareBeans.clear();
        if (datas != null) {
            mWelfareBeans.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据集合
     */
    public void addData(List<WelfareBean> datas) {
        // Null or empty input returns without calling notifyDataSetChanged, so nothing is redrawn.
        if (datas != null && datas.size() > 0) {
            mWelfareBeans.addAll(datas);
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
        // The id is just the position, so it does not stay with an item when the list is replaced
        // or extended.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the layout from coupon_type: "CASH" gives TYPE_CASH and "EXCHANGE" gives
        // TYPE_EXCHANGE.
        WelfareBean data = (WelfareBean) getItem(position);
        if ("CASH".equals(data.coupon_type)) {
            return TYPE_CASH;
        } else if ("EXCHANGE".equals(data.coupon_type)) {
            return TYPE_EXCHANGE;
        }
        // Any other coupon_type yields -1, the value AdapterView treats as its ignore type. Such
        // rows are not recycled, and getView builds them with the cash layout through its default
        // branch.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        // A new row gets a holder matched to its type. A recycled convertView already carries its
        // holder as the tag, and ListView only passes back a view of the same type.
        if (convertView == null) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_CASH:
                default:
                    holder = new SupportBankItemHolder(mContext, parent);
                    break;
                case TYPE_EXCHANGE:
                    holder = new ExchangeHolder(mContext, parent);
                    break;
            }
        } else {
            // The cast relies on both holder constructors calling setTag(this) on their item view.
            holder = (BaseHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, so each bind must overwrite
        // every view a previous bean set.
        holder.bindData(getItem(position));

        return holder.getItemView();
    }

    /**
     * Holds one inflated row view. Inflating with attachToRoot false takes the parent's layout
     * params while leaving the adding of the view to the ListView.
     */
    abstract class BaseHolder<T> {
        private View mItemView;

        BaseHolder(Context context, ViewGroup parent, int layoutId) {
            mItemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }

        View getItemView() {
            return mItemView;
        }

        abstract void bindData(T t);

        abstract T getData();
    }

    /**
     * Cash coupon row: shows name, expiry date and use condition, and colors the row by status.
     */
    class SupportBankItemHolder extends BaseHolder<WelfareBean> {
        private TextView mWelfareTitleTv;
        private TextView mWelfareDateTv;
        private TextView mWelfareMessageTv;
        private LinearLayout mWelfareBgLl;
        private TextView mSrcTv;

        private WelfareBean mItemData;

        SupportBankItemHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.fund_welfare_item);
            mWelfareDateTv = (TextView) getItemView().findViewById(R.id.welfare_tv_date);
            mWelfareMessageTv = (TextView) getItemView().findViewById(R.id.welfare_tv_message);
            mWelfareTitleTv = (TextView) getItemView().findViewById(R.id.welfare_tv_title);
            mWelfareBgLl = (LinearLayout) getItemView().findViewById(R.id.welfare_ll_bg);
            mSrcTv = (TextView) getItemView().findViewById(R.id.ticket_src);
            // 设置 item 的 tag
            getItemView().setTag(this);
        }

        @Override
        void bindData(WelfareBean data) {
            mItemData = data;
            // A null bean is stored but leaves the views untouched, so a recycled row keeps its
            // previous content.
            if (data == null) { return; }

            int bgId;
            int srcId;
            int textColor;
            mWelfareTitleTv.setText(data.name);
            // DateUtil reduces the ISO 8601 expire_time to a month-day string, which is prefixed
            // with the label meaning valid until.
            String date = DateUtil.getMMddForISO8601(mItemData.expire_time);
            mWelfareDateTv.setText("有效期至" + date);
            mWelfareMessageTv.setText(data.use_condition);

            // 设置 item 背景
            String status = mItemData.status;
            // "EXPIRED" and "USED" both turn the text and badge gray but use different
            // backgrounds. Any other status, null included, gets the normal background, the
            // colored badge and white text.
            if ("EXPIRED".equals(status)) {
                bgId = R.drawable.welfare_bg_expire;
                srcId = R.drawable.ticket_src_gray;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
            } else if ("USED".equals(status)) {
                bgId = R.drawable.welfare_bg_used;
                srcId = R.drawable.ticket_src_gray;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
            } else { // 默认
                bgId = R.drawable.welfare_bg_normal;
                srcId = R.drawable.ticket_src;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_ffffff, null);
            }
            mWelfareBgLl.setBackgroundResource(bgId);
            mWelfareTitleTv.setTextColor(textColor);
            mWelfareDateTv.setTextColor(textColor);
            mWelfareMessageTv.setTextColor(textColor);
            mSrcTv.setBackgroundResource(srcId);
            mSrcTv.setText(mItemData.reason);
        }

        @Override
        WelfareBean getData() {
            return mItemData;
        }
    }

    /**
     * Exchange coupon row: left and right containers are split by a dashed line, one of four
     * status views is shown, and taps on the right container are forwarded.
     */
    class ExchangeHolder extends BaseHolder<WelfareBean> implements View.OnClickListener{

        private WelfareBean mData;

        private TextView mExchangeMoneyTv;
        private TextView mExchangeUnitTv;
        private TextView mExchangeNameTv;
        private TextView mExchangeValidTimeTv;
        private TextView mDescTv;
        private TextView mSrcTv;

        private View mLeftContainerView;
        private View mRightContainerView;

        private View mStatusNormalView;
        private View mStatusProcessingView;
        private View mStatusSuccessView;
        private View mStatusInvalidView;

        private VerticalDashLine mDashLine;

        ExchangeHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_fund_cash_exchange);
            mExchangeMoneyTv = (TextView) getItemView().findViewById(R.id.exchange_money);
            mExchangeUnitTv = (TextView) getItemView().findViewById(R.id.exchange_unit);
            mExchangeNameTv = (TextView) getItemView().findViewById(R.id.exchange_name);
            mExchangeValidTimeTv = (TextView) getItemView().findViewById(R.id.exchange_valid_time);
            mDescTv = (TextView) getItemView().findViewById(R.id.desc);
            mSrcTv = (TextView) getItemView().findViewById(R.id.ticket_src);
            mLeftContainerView = getItemView().findViewById(R.id.left_container);
            mRightContainerView = getItemView().findViewById(R.id.right_container);

            mStatusNormalView = getItemView().findViewById(R.id.status_unprocessed);
            mStatusProcessingView = getItemView().findViewById(R.id.status_processing);
            mStatusSuccessView = getItemView().findViewById(R.id.status_success);
            mStatusInvalidView = getItemView().findViewById(R.id.status_invalid);

            mDashLine = (VerticalDashLine) getItemView().findViewById(R.id.dash_line);
            // 设置 item 的 tag
            getItemView().setTag(this);

            // Only the right container is clickable. The listener is attached once here and reads
            // whichever bean was bound last.
            mRightContainerView.setOnClickListener(this);
        }

        @Override
        void bindData(WelfareBean data) {
            mData = data;
            if (data == null) { return; }

            // Status maps to a style. "NORMAL" and "EXCHANGING" share the red dash line, the first
            // pair of backgrounds, the colored badge and white text, and differ only in which
            // status view shows. "USED" or "EXCHANGED", and any other value, share the gray style,
            // showing the success view or the invalid view respectively. Every branch sets all
            // four status views, so a recycled row never shows two at once.
            int leftBgId;
            int rightBgId;
            int srcId;
            int textColor;
            int dashLineColor;

            // 设置 item 背景
            if ("NORMAL".equals(mData.status)) {
                dashLineColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_E46169, null);
                leftBgId = R.drawable.cash_exchange_left_bg1;
                rightBgId = R.drawable.cash_exchange_right_bg1;
                srcId = R.drawable.ticket_src;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_ffffff, null);
                mStatusNormalView.setVisibility(View.VISIBLE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.GONE);
            } else if ("EXCHANGING".equals(mData.status)) {
                dashLineColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_E46169, null);
                leftBgId = R.drawable.cash_exchange_left_bg1;
                rightBgId = R.drawable.cash_exchange_right_bg1;
                srcId = R.drawable.ticket_src;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_ffffff, null);
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.VISIBLE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.GONE);
            } else if ("USED".equals(mData.status) || "EXCHANGED".equals(mData.status)) {
                dashLineColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
                leftBgId = R.drawable.cash_exchange_left_bg2;
                rightBgId = R.drawable.cash_exchange_right_bg2;
                srcId = R.drawable.ticket_src_gray;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.VISIBLE);
                mStatusInvalidView.setVisibility(View.GONE);
            } else { // 默认
                dashLineColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
                leftBgId = R.drawable.cash_exchange_left_bg2;
                rightBgId = R.drawable.cash_exchange_right_bg2;
                srcId = R.drawable.ticket_src_gray;
                textColor = ResourcesCompat.getColor(mContext.getResources(), R.color.color_d2d2d2, null);
                mStatusNormalView.setVisibility(View.GONE);
                mStatusProcessingView.setVisibility(View.GONE);
                mStatusSuccessView.setVisibility(View.GONE);
                mStatusInvalidView.setVisibility(View.VISIBLE);
            }
            // 设置竖虚线的颜色
            mDashLine.setColor(dashLineColor);

            // 设置两边内容背景
            mLeftContainerView.setBackgroundResource(leftBgId);
            mRightContainerView.setBackgroundResource(rightBgId);
            mSrcTv.setText(mData.reason);
            mSrcTv.setBackgroundResource(srcId);

            mExchangeMoneyTv.setTextColor(textColor);
            // Money is read as a double and its fraction dropped by intValue, so 50.8 shows as 50.
            mExchangeMoneyTv.setText(String.valueOf(Double.valueOf(mData.money).intValue()));
            mExchangeUnitTv.setTextColor(textColor);

            mExchangeNameTv.setTextColor(textColor);
            // 设置津贴券名字
            mExchangeNameTv.setText(mData.name);

            mExchangeValidTimeTv.setTextColor(textColor);
            // 设置有效期至时间
            String date = DateUtil.getMMddForISO8601(mData.expire_time);
            mExchangeValidTimeTv.setText("有效期至" + date);
            // 设置描述文字
            mDescTv.setTextColor(textColor);
        }

        @Override
        WelfareBean getData() {
            return mData;
        }

        @Override
        public void onClick(View v) {
            // The listener gets the bean from the most recent bindData, which is null if a null
            // bean was bound.
            if (mEventListener != null) {
                mEventListener.onUseExchange(mData);
            }
            // The click is reported to the tracking helper whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Implemented by the owner to act when the user taps the right side of an exchange coupon.
     */
    public interface EventListener {
        void onUseExchange(WelfareBean bean);
    }
}
