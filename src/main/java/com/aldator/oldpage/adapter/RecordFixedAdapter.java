/*
 * Shows automatic investment plans in a sticky-header list, grouped by month with one row per
 * plan. Each plan's status picks its date: "NORMAL" uses next_time and anything else uses
 * end_confirm_time. getHeaderId, getHeaderView and getView all make that same choice, so a plan
 * sits under the month of the date its row shows. Every method reads the list passed to the
 * constructor directly, and header and row views are recycled through holders kept as view tags.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FixedInvestRecordBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 定投适配器
 */
public class RecordFixedAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; null yields an empty adapter through getCount, while the other methods
     * index it directly.
     */
    private List<FixedInvestRecordBean> mRecordBeans;

    public RecordFixedAdapter(Context context,List<FixedInvestRecordBean> mRecordBeans) {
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
        FixedInvestRecordBean item = mRecordBeans.get(position);
        String endTime = item.end_confirm_time;
        String nextTime = item.next_time;
        String monthForISO8601 = "";
        // status must be non-null, since equals is called on it; the month comes from the same
        // date the row will display.
        if (item.status.equals("NORMAL")) {
            monthForISO8601 = DateUtil.getMonthForISO8601(nextTime);
        } else {
            monthForISO8601 = DateUtil.getMonthForISO8601(endTime);

        }

        holder.text.setText(monthForISO8601);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        FixedInvestRecordBean item = mRecordBeans.get(position);
        String endTime = item.end_confirm_time;
        String nextTime = item.next_time;
        String ymForISO8601 ="";
        if (item.status.equals("NORMAL")) {
            ymForISO8601 = DateUtil.getYMForISO8601(nextTime);

        }else{
            ymForISO8601 = DateUtil.getYMForISO8601(endTime);
        }

        // Consecutive positions with equal ids share one sticky header, so plans must be ordered
        // by their chosen date; a non-numeric result from getYMForISO8601 makes Long.parseLong
        // throw NumberFormatException.
        return Long.parseLong(ymForISO8601);
    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public int getCount() {
        return mRecordBeans == null ? 0 : mRecordBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecordBeans == null ? null : mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder = null;
        if (convertView == null) {
            // Row views are inflated without a parent; each child lookup is cached in the holder
            // and reused when the list hands the view back.
            convertView = View.inflate(context, R.layout.record_fixed_item, null);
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


            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }

        FixedInvestRecordBean fixedInvestRecordBean = mRecordBeans.get(position);

        holder.item_record_name.setText(fixedInvestRecordBean.fund.nickname);

        // Only the color set here lasts, because the status branch below overwrites the text with
        // an active or stopped label.
        holder.item_record_type.setText("定投");
        holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_EE9D47));

        // StringUtils combines frequency and schedule_day into the text of the frequency column.
        String frequencyMsg = StringUtils.getFrequencyMsg(context, fixedInvestRecordBean.frequency, fixedInvestRecordBean.schedule_day);
        holder.record_p_item_tv_nav.setText(frequencyMsg);

        // The formatted amount is followed by the literal unit 元 rather than a resource string.
        holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(fixedInvestRecordBean.money) + "元");

        // Both branches set the type text, the date and its title, so a recycled row cannot mix an
        // active plan's labels with a stopped one's.
        if (fixedInvestRecordBean.status.equals("NORMAL")) {

            holder.item_record_type.setText("定投中");
            String nextTime = fixedInvestRecordBean.next_time;
            String data = DateUtil.getDateForISO8601(nextTime);
            holder.record_p_item_tv_money.setText(data);
            holder.record_p_item_tv_money_title.setText(R.string.message_next_confirmation_date);
        } else {
        	holder.item_record_type.setText("已停止");
            String endTime = fixedInvestRecordBean.end_confirm_time;
            String data = DateUtil.getDateForISO8601(endTime);
            holder.record_p_item_tv_money.setText(data);
            holder.record_p_item_tv_money_title.setText(R.string.message_end_confirmation_date);
        }

        holder.record_p_item_tv_nav_title.setText(R.string.message_fixed_frequency);

        holder.record_p_item_tv_shares_title.setText(R.string.message_fixed_money);

        // This layout's time field is cleared on every bind; the plan's date goes into the money
        // column instead.
        holder.item_record_time.setText("");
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

    }
}
