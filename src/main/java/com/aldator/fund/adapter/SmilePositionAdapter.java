/*
 * Lists the user's fund positions, one smile_position_fund_item row per FundMineV2. Each row shows
 * name with code, total money, a dated single-day increment, a count of transactions in transit
 * and an optional dividend badge. Rows are recycled through a SupportBankItemHolder kept as the
 * view tag, so every optional element is shown, filled or hidden on each bind to override what the
 * previous item left. A tap on the dividend badge passes that item's dividend tag string to the
 * OnClickFundListener given to the constructor.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

public class SmilePositionAdapter extends BaseAdapter {

    private Context context;
    private List<FundMineV2> mFundMineV2s;
    /**
     * May be null; a badge tap then only reaches the VdsAgent report.
     */
    private OnClickFundListener listener;

    public SmilePositionAdapter(Context context, List<FundMineV2> mMineFundListBeans, OnClickFundListener listener) {
        this.context = context;
        this.mFundMineV2s = mMineFundListBeans;
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return mFundMineV2s == null ? 0 : mFundMineV2s.size();
    }

    @Override
    public Object getItem(int position) {
        return mFundMineV2s == null ? null : mFundMineV2s.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both view-type methods defer to BaseAdapter, which gives a single row type, so any recycled
     * row can serve any position.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportBankItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.smile_position_fund_item, null);
            holder = new SupportBankItemHolder();
            holder.fund_trade_tv_name = (TextView) convertView.findViewById(R.id.fund_trade_tv_name);
            holder.fund_trade_tv_market_value = (TextView) convertView.findViewById(R.id.fund_trade_tv_market_value);
            holder.fund_trade_tv_shares = (TextView) convertView.findViewById(R.id.fund_trade_tv_shares);
            holder.fund_trade_tv_count = (TextView) convertView.findViewById(R.id.fund_trade_tv_count);
            holder.record_p_item_tv_shares_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares_title);
            holder.tv_dividend_tag = (TextView) convertView.findViewById(R.id.tv_dividend_tag);
            holder.fund_trade_ll_count = (LinearLayout) convertView.findViewById(R.id.fund_trade_ll_count);
            convertView.setTag(holder);
        } else {
            holder = (SupportBankItemHolder) convertView.getTag();
        }
        // A null position returns the row without binding it. The lines after the check read
        // fundMineV2 directly.
        final FundMineV2 fundMineV2 = mFundMineV2s.get(position);
        if(fundMineV2 == null){
            return convertView;
        }
        holder.fund_trade_tv_name.setText(fundMineV2.nickname+"("+fundMineV2.code+")");
        // total_money is formatted by NumberUtil.numberFormat for the market value field.
        String mFormatStr = NumberUtil.numberFormat(fundMineV2.total_money);
        holder.fund_trade_tv_market_value.setText(mFormatStr);

        // When increment is null, the increment text and its title are cleared so that a recycled
        // row does not keep the previous values.
        if(fundMineV2.increment != null){
            // StringUtils.setIncrementDouble draws the single-day increment into the shares field;
            // the title joins last_nav_time formatted as MM月dd日 with 收益.
            StringUtils.setIncrementDouble(context,fundMineV2.increment.single_day,holder.fund_trade_tv_shares,false);
            holder.record_p_item_tv_shares_title.setText(DateUtil.getYMDForISO8601(fundMineV2.last_nav_time,"MM月dd日")+" 收益");
        }else{
            holder.fund_trade_tv_shares.setText("");
            holder.record_p_item_tv_shares_title.setText("");
        }
        // Any nonzero count shows the in-transit row, so 2 gives 2笔交易确认中; zero hides it.
        if(fundMineV2.count_in_transit != 0){
            holder.fund_trade_ll_count.setVisibility(View.VISIBLE);
            holder.fund_trade_tv_count.setText(fundMineV2.count_in_transit+"笔交易确认中");
        }else{
            holder.fund_trade_ll_count.setVisibility(View.GONE);
        }
        if(fundMineV2.dividend_tag != null){
            holder.tv_dividend_tag.setVisibility(View.VISIBLE);
            // A fresh listener is attached on each bind, so the captured fundMineV2 is the item
            // now shown and not the one the recycled view held before.
            holder.tv_dividend_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null)
                        listener.onClickDividend(fundMineV2.dividend_tag);

                }
            });
            // The three known tags each pick a text and a background; any other value hides the
            // badge while the listener stays attached to the hidden view.
            if (fundMineV2.dividend_tag.equals("PREDIV")) {
                holder.tv_dividend_tag.setText("即将分红");
                holder.tv_dividend_tag.setBackgroundResource(R.drawable.dividend_soon_bg);
            } else if (fundMineV2.dividend_tag.equals("DIVING")) {
                holder.tv_dividend_tag.setText("分红中");
                holder.tv_dividend_tag.setBackgroundResource(R.drawable.dividend_bg);
            } else if (fundMineV2.dividend_tag.equals("DIVISSUE")) {
                holder.tv_dividend_tag.setText("分红发放");
                holder.tv_dividend_tag.setBackgroundResource(R.drawable.dividend_payment_bg);
            } else {
                holder.tv_dividend_tag.setVisibility(View.GONE);
            }
        }else{
            holder.tv_dividend_tag.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class SupportBankItemHolder {
        private TextView fund_trade_tv_name;
        private TextView fund_trade_tv_market_value;
        private TextView fund_trade_tv_shares;
        private TextView fund_trade_tv_count;
        private TextView tv_dividend_tag;
        private TextView record_p_item_tv_shares_title;
        private LinearLayout fund_trade_ll_count;
    }

    /**
     * Callback for the dividend badge; the adapter invokes it only from that badge, with the
     * item's tag string such as PREDIV.
     */
    public interface OnClickFundListener {
        /**
         * 点击分红标签时回调
         * @param dividendTag
         */
        public void onClickDividend(String dividendTag);
    }
}
