/*
 * Lists dividend records for a StickyListHeaders view, grouping them under headers made from each
 * record's pay_day. getHeaderId and getHeaderView both read the same element as getView, so all
 * three assume the list is ordered by pay_day for the groups to be contiguous. Each row shows the
 * fund name, the type, the amount or share count, and the formatted pay date.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.DividendBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FundTradeRecordAbonusAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {

    private Context context;
    /**
     * Held by reference exactly as passed to the constructor. The caller's later changes to this
     * list show up only once the list view is told that the data changed.
     */
    private List<DividendBean> mDividendBeans;
    private LayoutInflater inflater;

    class HeaderViewHolder {
        TextView text;
    }

    public FundTradeRecordAbonusAdapter(Context context,
                                        List<DividendBean> mDividendBeans) {
        this.context = context;
        this.mDividendBeans = mDividendBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A null convertView means no recycled header exists, so a new one is inflated and its
        // holder stored as the tag. Otherwise the holder comes back from getTag without another
        // findViewById.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(
                    R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView
                    .findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The visible header text comes from DateUtil.getMonthForISO8601, while grouping uses the
        // separate value from getHeaderId.
        String headerText = DateUtil.getMonthForISO8601(mDividendBeans.get(position).pay_day);
        holder.text.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows whose pay_day produces the same DateUtil.getYMForISO8601 string get the
        // same ID and share one header. That string must be all digits, or Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(DateUtil
                .getYMForISO8601(mDividendBeans.get(position).pay_day));
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        if (mDividendBeans == null) {
            return 0;
        }
        return mDividendBeans.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDividendBeans == null) {
            return null;
        }
        return mDividendBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FundTradeRecordHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the layout's own root layout params are not applied
            // to the row.
            convertView = View.inflate(context, R.layout.fund_trade_record_item,
                    null);
            holder = new FundTradeRecordHolder();
            holder.fund_trade_record_tv_type = (TextView) convertView
                    .findViewById(R.id.fund_trade_record_tv_type);
            holder.fund_trade_record_tv_date = (TextView) convertView
                    .findViewById(R.id.fund_trade_record_tv_date);
            holder.fund_trade_record_tv_progress = (TextView) convertView
                    .findViewById(R.id.fund_trade_record_tv_progress);
            holder.fund_trade_record_tv_value = (TextView) convertView
                    .findViewById(R.id.fund_trade_record_tv_value);
            holder.fund_trade_record_tv_name = (TextView) convertView
                    .findViewById(R.id.fund_trade_record_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (FundTradeRecordHolder) convertView.getTag();
        }
        DividendBean dividendBean = mDividendBeans.get(position);
        holder.fund_trade_record_tv_name.setText(dividendBean.fund_name);
        holder.fund_trade_record_tv_type.setText("分红");
        holder.fund_trade_record_tv_date.setText(StringUtils
                .dividendType(dividendBean.dividend_type));
        // A dividend_type of exactly "CASH" shows amount in yuan with a cash label. Any other
        // value shows shares with a reinvestment label.
        if (dividendBean.dividend_type.equals("CASH")) {
            holder.fund_trade_record_tv_value.setText(dividendBean.amount
                    + "元");
            holder.fund_trade_record_tv_date.setText("现金分红");
        } else {
            holder.fund_trade_record_tv_value.setText(dividendBean.shares
                    + "份");
            holder.fund_trade_record_tv_date.setText("红利再投");
        }
        // pay_day is shown to the minute in the "yyyy-MM-dd HH:mm" pattern.
        String date = DateUtil.getYMDForISO8601(dividendBean.pay_day,
                "yyyy-MM-dd HH:mm");
        holder.fund_trade_record_tv_progress.setText(date);
        return convertView;
    }

    class FundTradeRecordHolder {
        private TextView fund_trade_record_tv_type;
        private TextView fund_trade_record_tv_name;
        private TextView fund_trade_record_tv_progress;
        private TextView fund_trade_record_tv_date;
        private TextView fund_trade_record_tv_value;
    }
}
