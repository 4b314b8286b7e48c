/*
 * Supplies the rows and sticky month headers for purchase, fixed-investment and easy-buy records.
 * Headers group records by the month of confirm_time. getHeaderId parses the year-month string as
 * a number, and getHeaderView shows the month label. getView fills a row through a view holder,
 * then picks the labels, the money value and the type colour from deal_type. The is_trade flag
 * shows or hides the trade icon. The caller's list is kept by reference.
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
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 申购 定投 资金明细适配器
 */
public class RecordPurchaseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows and getItem returns null.
     */
    private List<RecordBean> mRecordBeans;
    private LayoutInflater inflater;

    public RecordPurchaseAdapter(Context context, List<RecordBean> infos) {
        this.context = context;
        this.mRecordBeans = infos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the header view once and then reuses it through the HeaderViewHolder kept in its
     * tag.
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

        // The header shows the month of this record's confirm_time. getHeaderId uses the same
        // field, so the label and the id stay consistent.
        String monthForISO8601 = DateUtil.getMonthForISO8601(mRecordBeans.get(position).confirm_time);
        holder.text.setText(monthForISO8601);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A confirm_time whose year-month part is not all digits makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(DateUtil.getYMForISO8601(mRecordBeans.get(position).confirm_time));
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
        return position;
    }

    /**
     * Binds one record. All three titles and the money text are set in both branches, so a
     * recycled row never keeps another type's labels.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder;
        if (convertView == null) {
            // Inflated without a parent. The holder lookups below run only for new rows.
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

        //基金名字
        RecordBean recordBean = mRecordBeans.get(position);
        holder.item_record_name.setText(recordBean.fund.nickname);
        String dateForISO8601 = DateUtil.getDateForISO8601(recordBean.confirm_time);
        holder.item_record_time.setText(dateForISO8601);
        // The net asset value is shown with 4 decimals and the shares with 2.
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(recordBean.NAV, 4));
        holder.record_p_item_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2));

        // deal_type must not be null, or equals throws. Only the exact string "EASY_BUY" takes
        // this branch.
        if (recordBean.deal_type.equals("EASY_BUY")) {//简易
            holder.item_record_type.setText("简易");
            holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_6192B3));
            holder.record_p_item_tv_money_title.setText("当日市值");
            holder.record_p_item_tv_shares_title.setText("持仓份额");
            holder.record_p_item_tv_nav_title.setText("当日净值");

            // Easy-buy rows show confirm_value as the day's market value instead of the purchase
            // amount.
            holder.record_p_item_tv_money.setText(NumberUtil.numberFormat(recordBean.confirm_value));
        } else {
            // "AIP" gets its own label and colour. Any other deal_type falls through to the
            // purchase label.
            if (recordBean.deal_type.equals("AIP")) { //定投
                holder.item_record_type.setText("定投");
                holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_EE9D47));

            } else {
                //申购
                holder.item_record_type.setText("申购");
                holder.item_record_type.setTextColor(context.getResources().getColor(R.color.color_6192B3));
            }
            // Fixed-investment and purchase rows share the same titles and both show money.
            holder.record_p_item_tv_money_title.setText("申购金额");
            holder.record_p_item_tv_shares_title.setText("申购份额");
            holder.record_p_item_tv_nav_title.setText("确认净值");
            holder.record_p_item_tv_money.setText(NumberUtil.numberFormat(recordBean.money));
        }

        // INVISIBLE hides the icon but keeps its space, so the row layout does not shift between
        // traded and untraded rows.
        if (recordBean.is_trade) { //是否有交易
            holder.racord_redeem_iv_trade.setVisibility(View.VISIBLE);
        } else {
            holder.racord_redeem_iv_trade.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's views. The money slot holds either a market value or a purchase amount,
     * depending on deal_type.
     */
    class HomeFundTypeHolder {
        private TextView item_record_name; //基金名字
        private TextView item_record_type; //交易类型
        private TextView item_record_time; //确认时间
        private TextView record_p_item_tv_nav; //净值
        private TextView record_p_item_tv_money; //金额或市值
        private TextView record_p_item_tv_shares; //份额
        private TextView record_p_item_tv_nav_title; //净值的标题
        private TextView record_p_item_tv_money_title; //金额的标题
        private TextView record_p_item_tv_shares_title; //份额的标题
        private ImageView racord_redeem_iv_trade; //是否有交易
    }
}
