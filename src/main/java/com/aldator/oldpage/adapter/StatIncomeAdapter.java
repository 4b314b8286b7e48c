/*
 * Binds a list of StatIncomeBean records to rows of statincome_list_item, one row per record, each
 * showing a yield rate, a yield amount and a start time. Every row layout holds two copies of each
 * field, a plain view and a "_1" view. getView fills one copy according to the row's position
 * parity, blanks the other, and moves the background drawable onto the time view it uses. The list
 * and the tabType that picks the date format are shared by all rows and are replaced together
 * through setData.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.StatIncomeBean;
import com.aldator.oldpage.utils.CustomLog;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

public class StatIncomeAdapter extends BaseAdapter {

    private List<StatIncomeBean> mStatIncomeBeans;
    private Context context;
    /**
     * Passed to DateUtil.getStatIncomeForISO8601 with every start time, so all rows of one list
     * use the same date format until setData changes it.
     */
    private int tabType = 0;

    public StatIncomeAdapter(Context context, List<StatIncomeBean> statIncomeBeans,int type) {
        this.context = context;
        this.mStatIncomeBeans = statIncomeBeans;
        this.tabType = type;
    }

    /**
     * Only swaps references; the list view shows the new rows once the caller runs
     * notifyDataSetChanged.
     */
    public void setData(List<StatIncomeBean> statIncomeBeans, int type){
        this.mStatIncomeBeans = statIncomeBeans;
        this.tabType = type;
    }


    @Override
    public int getCount() {
        return mStatIncomeBeans == null?0:mStatIncomeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws from List.get rather than returning null.
        return mStatIncomeBeans == null?null:mStatIncomeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its six views are looked up once; later binds reuse them
        // through the holder stored as the view tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.statincome_list_item,null);
            HomeFundItemHolder holder = new HomeFundItemHolder();
            holder.statincome_tv_time_1 = (TextView) convertView.findViewById(R.id.statincome_tv_time_1);
            holder.statincome_tv_time = (TextView) convertView.findViewById(R.id.statincome_tv_time);
            holder.statincome_tv_rate_1 = (TextView) convertView.findViewById(R.id.statincome_tv_rate_1);
            holder.statincome_tv_rate = (TextView) convertView.findViewById(R.id.statincome_tv_rate);
            holder.statincome_tv_money_1 = (TextView) convertView.findViewById(R.id.statincome_tv_money_1);
            holder.statincome_tv_money = (TextView) convertView.findViewById(R.id.statincome_tv_money);

            convertView.setTag(holder);
        }
        HomeFundItemHolder holder = (HomeFundItemHolder) convertView.getTag();

        // No null check is needed here: getCount returns 0 for a null list, so no rows are
        // requested then.
        StatIncomeBean income = mStatIncomeBeans.get(position);

        // Odd rows, such as position 3, write into the "_1" views and even rows, such as 4, write
        // into the plain ones. Both branches clear the other copy and reset both time backgrounds
        // because a recycled row may last have been bound at the other parity; without that it
        // would show stale text and two backgrounds.
        if (position%2!=0){
            holder.statincome_tv_time.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.statincome_tv_time_1.setBackgroundResource(R.drawable.statincome_tv_background);

            holder.statincome_tv_rate_1.setText(NumberUtil.percentFormat(income.yield_rate,2));
            holder.statincome_tv_rate.setText("");

            StringUtils.setStatIncomeStr(context,income.yield_money,holder.statincome_tv_money_1);
            holder.statincome_tv_money.setText("");

            String time = DateUtil.getStatIncomeForISO8601(income.start_time,tabType);
            CustomLog.e(time + "===" + income.start_time);
            holder.statincome_tv_time_1.setText(time);
            holder.statincome_tv_time.setText("");
        }else {
            holder.statincome_tv_time_1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.statincome_tv_time.setBackgroundResource(R.drawable.statincome_tv_background);

            holder.statincome_tv_rate.setText(NumberUtil.percentFormat(income.yield_rate,2));
            holder.statincome_tv_rate_1.setText("");

            StringUtils.setStatIncomeStr(context,income.yield_money,holder.statincome_tv_money);
            holder.statincome_tv_money_1.setText("");

            String time = DateUtil.getStatIncomeForISO8601(income.start_time,tabType);
            holder.statincome_tv_time.setText(time);
            holder.statincome_tv_time_1.setText("");
        }

        return convertView;
    }

    class HomeFundItemHolder{
        private TextView statincome_tv_time_1;
        private TextView statincome_tv_time;
        private TextView statincome_tv_rate_1;
        private TextView statincome_tv_rate;
        private TextView statincome_tv_money_1;
        private TextView statincome_tv_money;
    }

}
