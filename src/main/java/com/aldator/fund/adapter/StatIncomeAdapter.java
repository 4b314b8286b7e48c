/*
 * Fills a ListView with one row per StatIncomeBean, showing its period, yield rate and profit, and
 * formats the period according to tabType. getView reuses row views through a holder stored in the
 * view tag. It alternates which of two paired text views in each column gets the text, so even and
 * odd rows are laid out differently. setData swaps the list and tab but does not call
 * notifyDataSetChanged, so the caller must refresh.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.StatIncomeBean;
import com.aldator.fund.utils.CustomLog;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

public class StatIncomeAdapter extends BaseAdapter {
    private Context context;
    private List<StatIncomeBean> mStatIncomeBeans;
    private int tabType;

    public StatIncomeAdapter(Context context, List<StatIncomeBean> statIncomeBeans, int tabType) {
        this.context = context;
        this.mStatIncomeBeans = statIncomeBeans;
        this.tabType = tabType;
    }

    /**
     * Keeps the given list by reference; a null list makes getCount return 0.
     */
    public void setData(List<StatIncomeBean> statIncomeBeans, int tab) {
        this.mStatIncomeBeans = statIncomeBeans;
        this.tabType = tab;
    }

    @Override
    public int getCount() {
        if (mStatIncomeBeans == null) {
            return 0;
        } else {
            return mStatIncomeBeans.size();
        }
    }

    /**
     * Returns null only when no list is set; an out-of-range position goes straight to List.get.
     */
    @Override
    public Object getItem(int position) {
        if (mStatIncomeBeans == null) {
            return null;
        }

        return mStatIncomeBeans.get(position);
    }


    /**
     * Row ids are just positions, so they change whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundItemHolder holder = null;
        // Inflates a new row only when no view is recycled and caches its six TextViews in the
        // tag, so recycled views skip the lookups.
        if (convertView == null) {
            //加载布局
            convertView = View.inflate(context, R.layout.statincome_list_item, null);
            holder = new HomeFundItemHolder();
            holder.statincome_tv_time_1 = (TextView) convertView.findViewById(R.id.statincome_tv_time_1);
            holder.statincome_tv_time = (TextView) convertView.findViewById(R.id.statincome_tv_time);
            holder.statincome_tv_rate_1 = (TextView) convertView.findViewById(R.id.statincome_tv_rate_1);
            holder.statincome_tv_rate = (TextView) convertView.findViewById(R.id.statincome_tv_rate);
            holder.statincome_tv_money_1 = (TextView) convertView.findViewById(R.id.statincome_tv_money_1);
            holder.statincome_tv_money = (TextView) convertView.findViewById(R.id.statincome_tv_money);
            convertView.setTag(holder);

        } else {
            holder = (HomeFundItemHolder) convertView.getTag();
        }

        StatIncomeBean statIncomeBean = mStatIncomeBeans.get(position);
        // Even rows (0, 2, 4…) write to the unsuffixed views and odd rows to the _1 views. Each
        // branch also clears the other view of each pair and moves the highlight background,
        // because a recycled view may last have shown a row of the other parity. For example,
        // position 3 gives 3 % 2 = 1 and uses the _1 views.
        if (position % 2 == 0) {
            //偶数行
            holder.statincome_tv_time_1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.statincome_tv_time.setBackgroundResource(R.drawable.statincome_tv_background);
            //给这个本该显示的文本框设置数据
            String percent = NumberUtil.percentFormat(statIncomeBean.yield_rate, 2);
            holder.statincome_tv_rate.setText(percent);
            //把应该隐藏的text置空
            holder.statincome_tv_rate_1.setText("");
            //区别显示利润
            StringUtils.setStatIncomeStr(context, statIncomeBean.yield_money, holder.statincome_tv_money);
            //把应该隐藏的text置空
            holder.statincome_tv_money_1.setText("");

            //获取日期
            String timeStr = DateUtil.getStatIncomeForISO8601(statIncomeBean.start_time,tabType);
            holder.statincome_tv_time.setText(timeStr);
            //把应该隐藏的text置空
            holder.statincome_tv_time_1.setText("");
        } else {
            //奇数行
            holder.statincome_tv_time.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.statincome_tv_time_1.setBackgroundResource(R.drawable.statincome_tv_background);
            String percent = NumberUtil.percentFormat(statIncomeBean.yield_rate, 2);
            holder.statincome_tv_rate_1.setText(percent);
            holder.statincome_tv_rate.setText("");

            //区别显示利润
            StringUtils.setStatIncomeStr(context, statIncomeBean.yield_money, holder.statincome_tv_money_1);
            holder.statincome_tv_money.setText("");

            //获取日期
            String timeStr = DateUtil.getStatIncomeForISO8601(statIncomeBean.start_time,tabType);
            // Logs the formatted period next to the raw start_time, for odd rows only.
            CustomLog.e(timeStr+"==="+statIncomeBean.start_time);
            holder.statincome_tv_time_1.setText(timeStr);
            holder.statincome_tv_time.setText("");
        }
        return convertView;
    }


    /**
     * Paired views for each column: the unsuffixed one is filled on even rows and the _1 one on
     * odd rows.
     */
    class HomeFundItemHolder {
        private TextView statincome_tv_time_1;
        private TextView statincome_tv_time;
        private TextView statincome_tv_rate_1;
        private TextView statincome_tv_rate;
        private TextView statincome_tv_money_1;
        private TextView statincome_tv_money;
    }
}
