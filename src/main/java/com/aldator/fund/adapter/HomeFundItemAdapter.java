/*
 * Backs a list view with one row per fund, drawn from a list that may be null or swapped later
 * through setData. getView inflates a row once, keeps its five text views in a holder stored as
 * the row's tag, and reads that holder back when the row is reused. Each row is styled by whether
 * the fund's shares compare as zero under MathUtils.comparison_Zero: that choice picks the name
 * color and which StringUtils increment formatter fills four of the columns. Two of those columns
 * then get one fixed color in every case.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

/**
 * 首页基金列表适配器
 */
public class HomeFundItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up the next
     * time the view asks for rows.
     */
    private List<FundBean> mList;

    public HomeFundItemAdapter(Context context, List<FundBean> mList) {
        super();
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws no rows until data is set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no list; a position outside a non-null list still
        // throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a fund when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HomeFundItemHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the row layout's root are not
            // applied from a parent.
            convertView = View.inflate(context, R.layout.home_fund_listview_item,
                    null);
            holder = new HomeFundItemHolder();
            holder.rose = (TextView) convertView
                    .findViewById(R.id.home_item_rose);
            holder.profit_loss = (TextView) convertView
                    .findViewById(R.id.home_item_profit_loss);
            holder.position_profit_loss = (TextView) convertView
                    .findViewById(R.id.home_item_position_profit_loss);
            holder.fund_name = (TextView) convertView
                    .findViewById(R.id.home_item_fund_name);
            holder.position_income = (TextView) convertView
                    .findViewById(R.id.home_item_position_income);
            // Storing the holder as the tag is what lets the else branch skip the findViewById
            // lookups on reused rows.
            convertView.setTag(holder);
        } else {
            holder = (HomeFundItemHolder) convertView.getTag();
        }

        // The view only asks for positions below getCount, so the list is non-null and the index
        // is in range here.
        FundBean fundBean = mList.get(position);

        boolean isZero = MathUtils.comparison_Zero(fundBean.shares);
        if (isZero) {
            holder.fund_name.setTextColor(context.getResources().getColor(R.color.fund_text_color_9b9b9b));
            StringUtils.setIncrementZero(context, fundBean.increment, holder.position_profit_loss, holder.position_income,
                    holder.profit_loss, holder.rose);
        } else {
            StringUtils.setIncrement(context, fundBean.increment, holder.position_profit_loss, holder.position_income,
                    holder.profit_loss, holder.rose);
            holder.fund_name.setTextColor(context.getResources().getColor(R.color.fund_text_color_4a4a4a));
        }
        // Shows the nickname followed by the code in full-width parentheses, so nickname A with
        // code 000001 reads A（000001）.
        holder.fund_name.setText(fundBean.nickname + "（" + fundBean.code + "）");
        // Set after the StringUtils call in both branches, so these colors replace any color that
        // call gave the same two views.
        holder.position_income.setTextColor(context.getResources().getColor(R.color.dot_color_5_d1d0d0));
        holder.rose.setTextColor(context.getResources().getColor(R.color.dot_color_5_d1d0d0));
        return convertView;
    }

    /**
     * Only swaps the reference; the list redraws only after the caller calls notifyDataSetChanged.
     */
    public void setData(List<FundBean> mFundBeans) {
        this.mList = mFundBeans;
    }

    class HomeFundItemHolder {
        private TextView fund_name;
        private TextView position_profit_loss;
        private TextView profit_loss;
        private TextView position_income;
        private TextView rose;
    }
}
