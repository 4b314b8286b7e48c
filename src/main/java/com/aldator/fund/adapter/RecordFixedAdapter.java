/*
 * Supplies the rows and sticky month headers for a list of fixed-investment plans. Each plan's
 * grouping date is next_time when its status is "NORMAL" and end_confirm_time otherwise.
 * getHeaderId turns that date's year-month string into a number, and getHeaderView shows the same
 * date's month, so a header's id and its label always agree. getView fills a recycled or new row
 * through a view holder and shows the next or last confirmation date depending on the same status
 * test. The caller's list is stored as given, not copied.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 定投方案 适配器
 */
public class RecordFixedAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Built once in the constructor from the context and used only for header views.
     */
    private LayoutInflater inflater;

    private Context context;
    /**
     * May be null; getCount and getItem then report an empty list.
     */
    private List<FixedInvestRecordBean> mRecordBeans;

    public RecordFixedAdapter(Context context, List<FixedInvestRecordBean> mDatas) {
        this.context = context;
        this.mRecordBeans = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reuses convertView through the HeaderViewHolder stored in its tag, so findViewById runs only
     * when a header view is first inflated.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        FixedInvestRecordBean recordBean = mRecordBeans.get(position);
        String end_confirm_time = recordBean.end_confirm_time;
        // Status "NORMAL" selects next_time, and any other status selects end_confirm_time. A null
        // status throws NullPointerException here.
        String monthForISO8601 = DateUtil.getMonthForISO8601(recordBean.status.equals("NORMAL") ? recordBean.next_time:end_confirm_time);
        holder.text.setText(monthForISO8601);
        return convertView;
    }

    /**
     * Uses the same date choice as getHeaderView, so a header's id matches the month it shows.
     */
    @Override
    public long getHeaderId(int position) {
        FixedInvestRecordBean recordBean = mRecordBeans.get(position);
        String end_confirm_time = recordBean.end_confirm_time;
        // Long.parseLong throws NumberFormatException if the year-month string is not all digits,
        // for example when the date is missing or malformed.
        return Long.parseLong(DateUtil.getYMForISO8601(recordBean.status.equals("NORMAL") ? recordBean.next_time:end_confirm_time));
    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public int getCount() {
        if (mRecordBeans == null) return 0;
        return mRecordBeans.size();
    }

    @Override
    public Object getItem(int position) {
        if (mRecordBeans == null) return null;
        return mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * Inflates record_fixed_item with no parent only for a new row. A recycled row gets its holder
     * back from the tag and has every field rewritten below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder;
        if (convertView == null) {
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
        FixedInvestRecordBean recordBean = mRecordBeans.get(position);
        //基金名字
        holder.item_record_name.setText(recordBean.fund.nickname);

        //交易的状态
        holder.item_record_type.setText("定投");
        // Every plan uses the same colour for its type label, whatever its status.
        holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_EE9D47));

        // The frequency and schedule_day are turned into a readable schedule text by StringUtils
        // and shown in the nav slot.
        String frequencyMsg = StringUtils.getFrequencyMsg(context,recordBean.frequency, recordBean.schedule_day);
        holder.record_p_item_tv_nav.setText(frequencyMsg);
        holder.record_p_item_tv_shares.setText(NumberUtil.numberFormat(recordBean.money) + "元");
        // The status test matches the one the headers use, so the date in the row belongs to the
        // month in its header.
        if(recordBean.status.equals("NORMAL")){
            holder.item_record_type.setText("定投中");
            String dateForISO8601 = DateUtil.getDateForISO8601(recordBean.next_time);
            holder.record_p_item_tv_money.setText(dateForISO8601); //下次确认日期
            holder.record_p_item_tv_money_title.setText(R.string.message_next_confirmation_date);  //title
        }else {
            holder.item_record_type.setText("已停止");
            String dateForISO8601 = DateUtil.getDateForISO8601(recordBean.end_confirm_time);
            holder.record_p_item_tv_money.setText(dateForISO8601); //最后确认日期
            holder.record_p_item_tv_money_title.setText(R.string.message_end_confirmation_date);  //title
        }
        holder.record_p_item_tv_nav_title.setText(R.string.message_fixed_frequency);  //title
        holder.record_p_item_tv_shares_title.setText(R.string.message_fixed_money);  //title

        // Cleared on every bind so a recycled row never keeps an old time.
        holder.item_record_time.setText("");
        return convertView;
    }

    /**
     * Caches the row's views. The nav, money and shares slots are reused here for frequency,
     * confirmation date and amount.
     */
    class HomeFundTypeHolder {
        private TextView item_record_name; //基金名字
        private TextView item_record_type; //交易的状态
        private TextView item_record_time;
        private TextView record_p_item_tv_nav; //定投频率
        private TextView record_p_item_tv_money; //确认日期
        private TextView record_p_item_tv_shares; //定投金额
        private TextView record_p_item_tv_nav_title; //定投频率的标题
        private TextView record_p_item_tv_money_title; //确认日期的标题
        private TextView record_p_item_tv_shares_title; //定投金额的标题
    }
}
