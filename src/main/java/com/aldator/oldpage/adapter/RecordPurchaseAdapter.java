/*
 * Shows purchase records in a sticky-header list, grouped by the month of confirm_time with one
 * row per record. getHeaderId and getHeaderView both read confirm_time from the list given to the
 * constructor, so each header names the month of the rows under it. getView picks the type label,
 * the column titles and the amount shown from deal_type. Header and row views are recycled through
 * holders stored as view tags.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.RecordBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RecordPurchaseAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; only getCount and getItem check it for null.
     */
    private List<RecordBean> mRecordBeans;

    public RecordPurchaseAdapter(Context context,List<RecordBean> recordInfoBeans) {
        this.context = context;
        this.mRecordBeans = recordInfoBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        RecordBean item = mRecordBeans.get(position);
        String time = item.confirm_time;
        String monthForISO8601 = DateUtil.getMonthForISO8601(time);
        holder.text.setText(monthForISO8601);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        RecordBean item = mRecordBeans.get(position);
        String time = item.confirm_time;
        String ymForISO8601 = DateUtil.getYMForISO8601(time);

        // Consecutive rows with equal ids share one header, so the list must be ordered by
        // confirm_time; Long.parseLong throws NumberFormatException if the year-month string is
        // not a plain decimal integer.
        return Long.parseLong(ymForISO8601);
    }


    class HeaderViewHolder {
        TextView text;
    }


    @Override
    public int getCount() {
        return  mRecordBeans == null ? 0 :mRecordBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return  mRecordBeans == null ? null :mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder = null;
        if (convertView == null) {
            // The holder is filled once per inflated row; a recycled row reuses it through the tag
            // without further findViewById calls.
            convertView = View.inflate(context, R.layout.record_purchase_item, null);
            holder = new HomeFundTypeHolder();
            holder.item_record_name = (TextView) convertView.findViewById(R.id.item_record_name);
            holder.item_record_time = (TextView) convertView.findViewById(R.id.item_record_time);
            holder.record_p_item_tv_nav = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav);
            holder.record_p_item_tv_money = (TextView) convertView.findViewById(R.id.record_p_item_tv_money);
            holder.record_p_item_tv_shares = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares);
            holder.record_p_item_tv_money_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_money_title);
            holder.record_p_item_tv_shares_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares_title);
            holder.item_record_type = (TextView) convertView.findViewById(R.id.item_record_type);

            holder.record_p_item_tv_nav_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav_title);
            holder.racord_redeem_iv_trade = (ImageView) convertView.findViewById(R.id.racord_redeem_iv_trade);
            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }
        RecordBean recordBean = mRecordBeans.get(position);

        holder.item_record_name.setText(recordBean.fund.nickname);

        String data = DateUtil.getDateForISO8601(recordBean.confirm_time);
        holder.item_record_time.setText(data);

        // NAV and shares go through strNumberFormat with second arguments 4 and 2 for every deal
        // type; only the money column, the label and the titles depend on deal_type.
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(recordBean.NAV,4));

        holder.record_p_item_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares,2));
        // deal_type must be non-null; "EASY_BUY" relabels the columns as the day's market value,
        // held shares and the day's NAV and shows confirm_value, while every other type shows the
        // purchase money.
        if (recordBean.deal_type.equals("EASY_BUY")) {
            holder.item_record_type.setText("简易");
            holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_6192B3));

            holder.record_p_item_tv_money_title.setText("当日市值");
            holder.record_p_item_tv_shares_title.setText("持仓份额");
            holder.record_p_item_tv_nav_title.setText("当日净值");
            holder.record_p_item_tv_money.setText(NumberUtil.numberFormat(recordBean.confirm_value));
        } else {
            // Inside the non-easy branch, "AIP" changes only the label and its color; the titles
            // and the money value stay the same as for a plain purchase.
            if (recordBean.deal_type.equals("AIP")) {
                holder.item_record_type.setText("定投");
                holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_EE9D47));
            } else {
                holder.item_record_type.setText("申购");
                holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_6192B3));
            }
            // Titles are set in both branches on every call because a recycled row may come from
            // an easy-buy record with different titles.
            holder.record_p_item_tv_money_title.setText("申购金额");
            holder.record_p_item_tv_shares_title.setText("申购份额");

            holder.record_p_item_tv_nav_title.setText("确认净值");
            holder.record_p_item_tv_money.setText(NumberUtil.numberFormat(recordBean.money));
        }
       // Visibility is set in both cases so a recycled row does not keep the icon from a previous
       // trade record; INVISIBLE keeps the icon's space.
       if (recordBean.is_trade) {
            holder.racord_redeem_iv_trade.setVisibility(View.VISIBLE);
        } else {
            holder.racord_redeem_iv_trade.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    class HomeFundTypeHolder{
        private TextView item_record_name;
        private TextView item_record_type;
        private TextView item_record_time;

        private TextView record_p_item_tv_nav_title;
        private TextView record_p_item_tv_money_title;
        private TextView record_p_item_tv_shares_title;

        private TextView record_p_item_tv_nav;
        private TextView record_p_item_tv_money;
        private TextView record_p_item_tv_shares;
        private ImageView racord_redeem_iv_trade;
    }

}
