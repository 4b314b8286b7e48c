/*
 * Shows redemption records in a sticky-header list, grouped by the month of confirm_time with one
 * row per record. getHeaderId and getHeaderView read confirm_time from the constructor's list to
 * get the grouping key and the label. getView fills a row from the same record using the layout
 * the dividend adapter also uses. Header and row views are recycled through holders kept as view
 * tags.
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
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RecordRedeemAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference; null gives 0 from getCount, but the header and row methods index it
     * directly.
     */
    private List<RecordBean> mRecordBeans;

    public RecordRedeemAdapter(Context context, List<RecordBean> mRecordBeans) {
        this.context = context;
        this.mRecordBeans = mRecordBeans;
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
        // Consecutive positions with equal ids share one sticky header, so records must be ordered
        // by confirm_time; a non-numeric year-month string makes Long.parseLong throw
        // NumberFormatException.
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
        return  mRecordBeans == null ? null: mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder = null;
        if (convertView == null) {
            // Only the name, the time, three value views and the trade icon are looked up; the
            // layout's titles and type label are left as inflated.
            convertView = View.inflate(context, R.layout.record_redeem_item, null);
            holder = new HomeFundTypeHolder();

            holder.item_record_name = (TextView) convertView.findViewById(R.id.item_record_name);
            holder.item_record_time = (TextView) convertView.findViewById(R.id.item_record_time);
            holder.record_p_item_tv_nav = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav);
            holder.record_p_item_tv_money = (TextView) convertView.findViewById(R.id.record_p_item_tv_money);
            holder.record_p_item_tv_shares = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares);

            holder.racord_redeem_iv_trade = (ImageView) convertView.findViewById(R.id.racord_redeem_iv_trade);


            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }
        RecordBean recordBean = mRecordBeans.get(position);

        holder.item_record_name.setText(recordBean.fund.nickname);

        String time = recordBean.confirm_time;
        String data = DateUtil.getDateForISO8601(time);
        holder.item_record_time.setText(data);



        // StringUtils writes the increment_single value into the money view itself instead of
        // returning text, with false as its last argument.
        StringUtils.setIncrementStr(context, recordBean.increment_single, holder.record_p_item_tv_money,false);
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(recordBean.NAV, 4));

        // NAV and shares get second arguments 4 and 2 in strNumberFormat, matching the purchase
        // rows.
        holder.record_p_item_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2));
        // Both branches set visibility so a recycled row never keeps the previous record's icon
        // state.
        if (recordBean.is_trade) {
            holder.racord_redeem_iv_trade.setVisibility(View.VISIBLE);
        } else {
            holder.racord_redeem_iv_trade.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }
    class HomeFundTypeHolder{
        private TextView item_record_name;
        private TextView item_record_time;
        private TextView record_p_item_tv_nav;
        private TextView record_p_item_tv_money;
        private TextView record_p_item_tv_shares;
        private ImageView racord_redeem_iv_trade;
    }
}
