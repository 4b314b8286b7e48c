/*
 * Lists per-day money fund figures in a ListView, one row each showing the date, a four-decimal
 * yield value and a seven-day rate. getView reuses cached child views through a holder in the view
 * tag. It reads the bean at the row's position from the list passed to the constructor, which is
 * held by reference.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.MoneyDayDataBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class MoneyFundIncomeAdapter extends BaseAdapter {

	private Context context;
	private List<MoneyDayDataBean> mMoneyDayDataBeans;

	public MoneyFundIncomeAdapter(Context context, List<MoneyDayDataBean> mMoneyDayDataBeans) {
		this.context = context;
		this.mMoneyDayDataBeans = mMoneyDayDataBeans;
	}
	
	@Override
	public int getCount() {
		if (mMoneyDayDataBeans == null) {
			return 0;
		}
		return mMoneyDayDataBeans.size();
	}

	@Override
	public Object getItem(int position) {
		if (mMoneyDayDataBeans ==null) {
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
		HomeFundTypeHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.money_fund_income_item, null);
			holder = new HomeFundTypeHolder();
			holder.money_fund_income_item_percent = (TextView) convertView.findViewById(R.id.money_fund_income_item_percent);
			holder.money_fund_income_item_date = (TextView) convertView.findViewById(R.id.money_fund_income_item_date);
			holder.money_fund_income_item_income = (TextView) convertView.findViewById(R.id.money_fund_income_item_income);
			convertView.setTag(holder);
		} else {
			holder = (HomeFundTypeHolder) convertView.getTag();
		}
		MoneyDayDataBean moneyFundIncomeBean = mMoneyDayDataBeans.get(position);
		// The ISO 8601 day is reformatted with the pattern "yy-MM-dd", giving a two-digit year.
		String yyMMdd = DateUtil.getYMDForISO8601(moneyFundIncomeBean.day, "yy-MM-dd");
		holder.money_fund_income_item_date.setText(yyMMdd);
		// yield_10k is formatted to four decimal places.
		String amount=NumberUtil.strNumberFormat(moneyFundIncomeBean.yield_10k, 4);
		holder.money_fund_income_item_income.setText(amount);;
		holder.money_fund_income_item_percent.setText(NumberUtil.percentFormat(moneyFundIncomeBean.apr_7day, 2));
		// When NumberUtil.profitOrloss returns true the rate is shown as formatted in
		// color_417505; otherwise a "+" is put before it and it is shown in color_da5162.
		if (NumberUtil.profitOrloss(moneyFundIncomeBean.apr_7day)) {
			holder.money_fund_income_item_percent.setText(NumberUtil.percentFormat(moneyFundIncomeBean.apr_7day, 2));
			holder.money_fund_income_item_percent.setTextColor(context.getResources().getColor(R.color.color_417505));
		}else{
			holder.money_fund_income_item_percent.setText("+"+NumberUtil.percentFormat(moneyFundIncomeBean.apr_7day, 2));
			holder.money_fund_income_item_percent.setTextColor(context.getResources().getColor(R.color.color_da5162));
		}
		
		
		return convertView;
	}


	class HomeFundTypeHolder {
		private TextView money_fund_income_item_date;
		private TextView money_fund_income_item_income;
		private TextView money_fund_income_item_percent;
	}

}
