/*
 * Shows one row per fund holding in a ListView. setData copies the caller's list into the
 * adapter's own list and redraws. getView reuses rows through a holder stored in the view tag,
 * then fills each row from its FundBean: a marker icon for dividend, split or ex-dividend days,
 * the profit fields through StringUtils, the month-day of the last NAV time, the name with its
 * code, and yesterday's percent change with an explicit sign.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountingListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter: setData copies into it, so later edits to the caller's list appear
	 * only after another setData call.
	 */
	private final List<FundBean> mList = new ArrayList<>();

	public AccountingListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever setData reorders or resizes the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeFundItemHolder itemHolder = null;
		// When a row is first built, its views are looked up once and kept in the tag; recycled
		// rows read the holder back instead of searching the view tree again.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.home_fund_listview_item, null);
			itemHolder = new HomeFundItemHolder();
			itemHolder.rose = (TextView) convertView
					.findViewById(R.id.home_item_rose);
			itemHolder.profit_loss = (TextView) convertView
					.findViewById(R.id.home_item_profit_loss);
			itemHolder.position_profit_loss = (TextView) convertView
					.findViewById(R.id.home_item_position_profit_loss);
			itemHolder.fund_name = (TextView) convertView
					.findViewById(R.id.home_item_fund_name);
			itemHolder.position_income = (TextView) convertView
					.findViewById(R.id.home_item_position_income);
			itemHolder.home_item_rose_profit = (TextView) convertView
					.findViewById(R.id.home_item_rose_profit);
			itemHolder.special_day = (ImageView) convertView.findViewById(R.id.special_day);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (HomeFundItemHolder) convertView.getTag();
		}
		FundBean fundBean = mList.get(position);
		// Only one icon fits, so dividend day wins over split day, which wins over ex-dividend
		// day.
		if (fundBean.is_dividend_day) {//分红日
			itemHolder.special_day.setImageResource(R.drawable.abonus_icon_abonus);
		} else if (fundBean.is_split_day) {//拆分日
			itemHolder.special_day.setImageResource(R.drawable.abonus_icon_split);
		} else if (fundBean.is_ex_day) {//除息日
			itemHolder.special_day.setImageResource(R.drawable.abonus_icon_ex);
		} else {
			// Clearing the image is needed because a recycled row may still show the icon of the
			// fund it held before.
			itemHolder.special_day.setImageBitmap(null);//无相关日期
		}
		// When MathUtils.comparison_Zero accepts the share count, the name is greyed and
		// setIncrementZero fills the three profit views; otherwise setIncrement fills them and the
		// name takes the darker colour.
		if(MathUtils.comparison_Zero(fundBean.shares)){//持仓等于0
			itemHolder.fund_name.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
			StringUtils.setIncrementZero(context, fundBean.increment, itemHolder.position_profit_loss, itemHolder.position_income, itemHolder.profit_loss);
		} else {
			StringUtils.setIncrement(context, fundBean.increment, itemHolder.position_profit_loss, itemHolder.position_income, itemHolder.profit_loss);
			itemHolder.fund_name.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
		}
		String mMddForISO8601 = DateUtil.getMMddForISO8601(fundBean.last_nav_time);
		itemHolder.rose.setText(mMddForISO8601);
		itemHolder.fund_name.setText(fundBean.nickname + "（" + fundBean.code + "）");
		// This runs after the StringUtils calls, so whatever colour they gave position_income is
		// replaced by grey.
		itemHolder.position_income.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
		itemHolder.rose.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
		String  home_item_rose_profit = NumberUtil.percentFormat(fundBean.increment.yesterday_percent+"",2);
		// Any result without a minus gets a plus, so zero and gains read alike: a formatted 1.23%
		// becomes +1.23%, while -0.50% is left alone.
		if(!home_item_rose_profit.contains("-")){
			home_item_rose_profit = "+"+home_item_rose_profit;
		}
		itemHolder.home_item_rose_profit.setText(home_item_rose_profit);

		return convertView;
	}

	/**
	 * A null list empties the adapter instead of failing.
	 */
	public void setData(List<FundBean> list) {
		mList.clear();
		if(list!=null){
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	class HomeFundItemHolder {
		private TextView rose;

		private TextView profit_loss;// 收益盈亏

		private TextView position_profit_loss;// 持仓盈亏

		private TextView fund_name;// 基金名称

		private TextView position_income;// 持有收益

		private TextView home_item_rose_profit;
		private ImageView special_day; // 分红日，拆分日
	}

}
