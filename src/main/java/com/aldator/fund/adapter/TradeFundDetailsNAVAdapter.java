/*
 * Shows a fund's net value history, one trade_fund_details_nav_item row per FundDetalisNAVBean
 * with date, NAV, NCV and growth rate. Each row formats the day with the pattern yy-MM-dd, formats
 * both values through NumberUtil.strNumberFormat with 4, and formats the growth rate through
 * NumberUtil.percentFormat with 2. The sign prefix and colour of the rate follow the result of
 * NumberUtil.profitOrloss. Views are recycled through a HomeFundTypeHolder stored as the tag.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundDetalisNAVBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class TradeFundDetailsNAVAdapter extends BaseAdapter {

    private Context context;

    private List<FundDetalisNAVBean> mList;

    public TradeFundDetailsNAVAdapter(Context context, List<FundDetalisNAVBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so getView, which reads mList without a check, is not asked
        // for rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.trade_fund_details_nav_item, null);
            holder = new HomeFundTypeHolder();
            // Holder field names differ from the ids: fund_history_item_net holds the NAV view and
            // fund_history_item_ncv the NCV view.
            holder.fund_history_item_percent = (TextView) convertView.findViewById(R.id.fund_nav_history_item_percent);
            holder.fund_history_item_date = (TextView) convertView.findViewById(R.id.fund_nav_history_item_date);
            holder.fund_history_item_net = (TextView) convertView.findViewById(R.id.fund_nav_history_item_nav);
            holder.fund_history_item_ncv = (TextView) convertView.findViewById(R.id.fund_nav_history_item_ncv);
            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }
        FundDetalisNAVBean fundDetalisNAVBean = mList.get(position);
        String date = DateUtil.getYMDForISO8601(fundDetalisNAVBean.day,"yy-MM-dd");
        holder.fund_history_item_date.setText(date);
        String navStr = NumberUtil.strNumberFormat(fundDetalisNAVBean.NAV,4);
        holder.fund_history_item_net.setText(navStr);
        String ncvStr = NumberUtil.strNumberFormat(fundDetalisNAVBean.NCV,4);
        holder.fund_history_item_ncv.setText(ncvStr);
        holder.fund_history_item_percent.setText(NumberUtil.percentFormat(fundDetalisNAVBean.growth_rate, 2));
        // When profitOrloss returns true the formatted rate is shown as is in color_417505;
        // otherwise a plus sign is prepended and color_da5162 is used, so a formatted value X
        // reads +X. Setting the colour in both branches keeps a recycled row from showing the
        // colour of the item it held before.
        if(NumberUtil.profitOrloss(fundDetalisNAVBean.growth_rate)){
            holder.fund_history_item_percent.setText(NumberUtil.percentFormat(fundDetalisNAVBean.growth_rate, 2));
            holder.fund_history_item_percent.setTextColor(context.getResources().getColor(R.color.color_417505));
        }else{
            holder.fund_history_item_percent.setText("+" + NumberUtil.percentFormat(fundDetalisNAVBean.growth_rate, 2));
            holder.fund_history_item_percent.setTextColor(context.getResources().getColor(R.color.color_da5162));
        }
        return convertView;
    }

    class HomeFundTypeHolder {
        private TextView fund_history_item_date;
        private TextView fund_history_item_ncv;
        private TextView fund_history_item_net;
        private TextView fund_history_item_percent;
    }
}
