/*
 * Shows dividend records in a StickyListHeaders list grouped by month. getHeaderId parses a
 * year-month string from each record's day into a number, and rows with equal ids share one sticky
 * header, whose text getHeaderView takes from DateUtil.getMonthForISO8601. getView fills each row
 * with the fund name, a fixed dividend label in the highlight colour, the date and the per-unit
 * dividend to four decimal places. It then shows either the cash amount or the reinvested shares,
 * chosen by dividend_type, and a trade marker set by is_trade.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.AbonusDealBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickyListHeadersAdapter adds getHeaderView and getHeaderId on top of the normal BaseAdapter row
 * methods.
 */
public class RecordAbonusAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private Context context;
    private List<AbonusDealBean> mRecordBeans;
    private LayoutInflater inflater;

    class HomeFundTypeHolder {
        private TextView item_record_name;
        private TextView item_record_type;
        private TextView item_record_time;
        private TextView record_p_item_tv_nav;
        private TextView record_p_item_tv_money;
        private TextView record_p_item_tv_shares;
        private TextView record_p_item_tv_nav_title;
        private TextView record_p_item_tv_money_title;
        private TextView record_p_item_tv_shares_title;
        private ImageView racord_redeem_iv_trade;
    }

    public RecordAbonusAdapter(Context context, List<AbonusDealBean> recordBeans) {
        this.context = context;
        this.mRecordBeans = recordBeans;
        // The inflater is created once here and used for header views, while rows are inflated
        // with View.inflate.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Header views are inflated against the parent with attachToRoot false so their layout
            // params resolve; the list library attaches them itself.
            convertView = inflater.inflate(R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        AbonusDealBean recordBean = mRecordBeans.get(position);
        // The header shows the month taken from the record at this position, so every record in a
        // group must share that month for the label to fit.
        String month = DateUtil.getMonthForISO8601(recordBean.day);
        holder.text.setText(month);
        return convertView;
    }


    class HeaderViewHolder {
        TextView text;
    }

    /**
     * The library decides where headers change by comparing the ids of neighbouring rows, so
     * records need to be ordered so that each month's records sit together. Long.parseLong needs
     * the year-month string to contain digits only.
     */
    @Override
    public long getHeaderId(int position) {
        AbonusDealBean recordBean = mRecordBeans.get(position);
        String date = DateUtil.getYMForISO8601(recordBean.day);
        return Long.parseLong(date);
    }


    @Override
    public int getCount() {
        if (mRecordBeans == null) {
            return 0;
        } else {
            return mRecordBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mRecordBeans == null) {
            return null;
        } else {
            return mRecordBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder = null;
        // A row is inflated and all its views cached in a holder only when no view is offered for
        // reuse; reused views get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.record_redeem_item, null);
            holder = new HomeFundTypeHolder();

            holder.item_record_name = (TextView) convertView.findViewById(R.id.item_record_name);
            holder.item_record_type = (TextView) convertView.findViewById(R.id.item_record_type);
            holder.item_record_time = (TextView) convertView.findViewById(R.id.item_record_time);
            holder.record_p_item_tv_nav = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav);
            holder.record_p_item_tv_money = (TextView) convertView.findViewById(R.id.record_p_item_tv_money);
            holder.record_p_item_tv_shares = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares);
            holder.record_p_item_tv_nav_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav_title);
            holder.record_p_item_tv_money_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_money_title);
            holder.record_p_item_tv_shares_title = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares_title);
            holder.item_record_type = (TextView) convertView.findViewById(R.id.item_record_type);
            holder.racord_redeem_iv_trade = (ImageView) convertView.findViewById(R.id.racord_redeem_iv_trade);
            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }

        AbonusDealBean recordBean = mRecordBeans.get(position);
        holder.item_record_name.setText(recordBean.fund.nickname);
        // Every row in this list is a dividend, so the type label and its colour are fixed.
        holder.item_record_type.setText("分红");
        holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_da5162));
        String day = DateUtil.getDateForISO8601(recordBean.day);
        holder.item_record_time.setText(day);
        // The per-unit dividend is formatted to four decimal places.
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(recordBean.dividend,4));
        // A dividend_type of "CASH" shows the cash label with the money amount under the amount
        // title; any other value shows the reinvest label with the reinvested shares under the
        // share title.
        if (recordBean.dividend_type.equals("CASH")){
            holder.record_p_item_tv_money.setText(R.string.message_abonus_cash);
            holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(recordBean.money));
            holder.record_p_item_tv_shares_title.setText(R.string.message_abonus_amount);
        }else{
            holder.record_p_item_tv_money.setText(R.string.message_abonus_reinvest);
            holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(recordBean.share));
            holder.record_p_item_tv_shares_title.setText(R.string.message_abonus_share);
        }
        // These titles are set on every bind, so a reused row always shows the dividend titles.
        holder.record_p_item_tv_nav_title.setText(R.string.message_unit_abonus);
        holder.record_p_item_tv_money_title.setText(R.string.message_abonus_mode);
        // INVISIBLE keeps the marker's space in the layout, so rows with and without a trade line
        // up the same way.
        if(recordBean.is_trade){
            holder.racord_redeem_iv_trade.setVisibility(View.VISIBLE);
        }else{
            holder.racord_redeem_iv_trade.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
