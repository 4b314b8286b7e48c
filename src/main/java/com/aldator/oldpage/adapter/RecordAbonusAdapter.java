/*
 * Shows dividend records in a sticky-header list, with one header per month and one row per
 * record. The sticky-header list calls getHeaderId for each position to decide the grouping and
 * getHeaderView to draw the month label, while getView draws the row. All three read the same list
 * passed to the constructor and take the month or date from each record's day field. Header and
 * row views are recycled, each keeping its holder as the view tag, so child lookups happen only
 * when a view is first inflated.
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
import com.aldator.oldpage.domain.AbonusDealBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RecordAbonusAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, not copied; null makes getCount return 0, but the header and row methods
     * index it without a null check.
     */
    private List<AbonusDealBean> mRecordBeans;

    public RecordAbonusAdapter(Context context,List<AbonusDealBean> list) {
        this.context = context;
        this.mRecordBeans = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        // A recycled header already carries its holder as tag, yet the text is still set on every
        // call because the reused view shows an earlier month.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        AbonusDealBean item = mRecordBeans.get(position);
        String time = item.day;
        String monthForISO8601 = DateUtil.getMonthForISO8601(time);
        holder.text.setText(monthForISO8601);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        AbonusDealBean item = mRecordBeans.get(position);
        String time = item.day;
        String ymForISO8601 = DateUtil.getYMForISO8601(time);
        // Consecutive positions with equal ids share one sticky header, so the list must be sorted
        // by day for each month to appear once; Long.parseLong throws NumberFormatException unless
        // DateUtil yields a plain decimal integer.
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
        return  mRecordBeans == null ? null : mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder = null;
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
        // Each holder view is written on every call, in both branches below, so a recycled row
        // never keeps the previous record's text, titles or icon state.
        AbonusDealBean abonusDealBean = mRecordBeans.get(position);

        holder.item_record_name.setText(abonusDealBean.fund.nickname);

        holder.item_record_type.setText("分红");
        holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_da5162));

        String time = abonusDealBean.day;
        String data = DateUtil.getDateForISO8601(time);
        holder.item_record_time.setText(data);

        // The per-unit dividend goes through strNumberFormat with 4 as its second argument, the
        // same argument the purchase and redeem rows use for NAV.
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(abonusDealBean.dividend,4));

        // dividend_type must be non-null; "CASH" shows money as the amount, and every other value
        // counts as reinvestment and shows share, with the third title switched to match.
        if (abonusDealBean.dividend_type.equals("CASH")) {
            holder.record_p_item_tv_money.setText(R.string.message_abonus_cash);

            holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(abonusDealBean.money));
            holder.record_p_item_tv_shares_title.setText(R.string.message_abonus_amount);
        } else {
            holder.record_p_item_tv_money.setText(R.string.message_abonus_reinvest);
            holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(abonusDealBean.share));
            holder.record_p_item_tv_shares_title.setText(R.string.message_abonus_share);
        }
        holder.record_p_item_tv_nav_title.setText(R.string.message_unit_abonus);
        holder.record_p_item_tv_money_title.setText(R.string.message_abonus_mode);

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
        // is_trade is set.
        if (abonusDealBean.is_trade) {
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
