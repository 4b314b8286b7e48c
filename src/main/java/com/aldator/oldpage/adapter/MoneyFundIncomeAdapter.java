/*
 * Lists daily money-fund figures in a ListView, using a list handed in by the caller that the
 * adapter keeps by reference rather than copying. getView inflates a row only once, caches its
 * three text views in a holder stored as the tag, and on every call fills in the date, the
 * yield_10k value and the 7-day rate from the bean at that position.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.MoneyDayDataBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

/**
 * 货币基金每日收益列表adapter
 *
 */
public class MoneyFundIncomeAdapter extends BaseAdapter {
    private Context context;

    private List<MoneyDayDataBean> mMoneyDayDataBeans;

    public MoneyFundIncomeAdapter(Context context,List<MoneyDayDataBean> moneyDayDataBeanList){
        this.context = context;
        this.mMoneyDayDataBeans = moneyDayDataBeanList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty. This also keeps getView, which reads the list without a
        // check, from being called.
        if(mMoneyDayDataBeans == null){
            return 0;
        }
        return mMoneyDayDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        if(mMoneyDayDataBeans == null){
            return null;
        }
        return mMoneyDayDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder mHomeFundTypeHolder;
        if(convertView == null){
            //还没有创建View的时候
            convertView = View.inflate(context, R.layout.money_fund_income_item, null);

            mHomeFundTypeHolder = new HomeFundTypeHolder();
            mHomeFundTypeHolder.money_fund_income_item_percent = (TextView) convertView.findViewById(R.id.money_fund_income_item_percent);
            mHomeFundTypeHolder.money_fund_income_item_date = (TextView) convertView.findViewById(R.id.money_fund_income_item_date);
            mHomeFundTypeHolder.money_fund_income_item_income = (TextView) convertView.findViewById(R.id.money_fund_income_item_income);
            convertView.setTag(mHomeFundTypeHolder);
        }else{
            //创建过的时候
            mHomeFundTypeHolder = (HomeFundTypeHolder) convertView.getTag();
        }


        MoneyDayDataBean mBean = mMoneyDayDataBeans.get(position);
        // day is an ISO 8601 string that DateUtil renders in the yy-MM-dd pattern.
        String date = DateUtil.getYMDForISO8601(mBean.day, "yy-MM-dd");
        mHomeFundTypeHolder.money_fund_income_item_date.setText(date);
        // NumberUtil formats yield_10k with 4 as its precision argument, and apr_7day is formatted
        // below as a percentage with 2.
        String income = NumberUtil.strNumberFormat(mBean.yield_10k,4);
        mHomeFundTypeHolder.money_fund_income_item_income.setText(income);
        mHomeFundTypeHolder.money_fund_income_item_percent.setText(NumberUtil.percentFormat(mBean.apr_7day,2));
        // The percent text set above is overwritten in both branches. When profitOrloss is true
        // for apr_7day, the plain percent is shown in color_417505. Otherwise it is prefixed with
        // a plus sign and shown in color_da5162.
        if(NumberUtil.profitOrloss(mBean.apr_7day)){
            mHomeFundTypeHolder.money_fund_income_item_percent.setText(NumberUtil.percentFormat(mBean.apr_7day,2));
            mHomeFundTypeHolder.money_fund_income_item_percent.setTextColor(context.getResources().getColor(R.color.color_417505));
        }else{
            mHomeFundTypeHolder.money_fund_income_item_percent.setText("+" + NumberUtil.percentFormat(mBean.apr_7day,2));
            mHomeFundTypeHolder.money_fund_income_item_percent.setTextColor(context.getResources().getColor(R.color.color_da5162));
        }
        return convertView;
    }

    class HomeFundTypeHolder{
        private TextView money_fund_income_item_date;
        private TextView money_fund_income_item_income;
        private TextView money_fund_income_item_percent;
    }
}
