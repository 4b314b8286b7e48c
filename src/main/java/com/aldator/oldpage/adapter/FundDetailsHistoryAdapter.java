/*
 * Shows a fund's historical net asset values, one row per NAVBean, with the date, the value to
 * four decimals, a special-day icon and a coloured, signed growth rate. The list is held by
 * reference, from both the constructor and SetDatas, and may be null; in that case the adapter
 * reports no rows. getView reuses rows through a holder kept in the view tag.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.NAVBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class FundDetailsHistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Not copied, so changes the caller makes to this list are read by the next getView call.
	 */
	private List<NAVBean> mList;

	public FundDetailsHistoryAdapter(Context context,List<NAVBean> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View view, ViewGroup parent) {
		HomeFundTypeHolder itemHolder = null;
		if (view == null) {
			view = View.inflate(context,
					R.layout.fund_details_history_item, null);
			itemHolder = new HomeFundTypeHolder();
			itemHolder.fund_history_item_percent = (TextView) view.findViewById(R.id.fund_history_item_percent);
			itemHolder.fund_history_item_date = (TextView) view.findViewById(R.id.fund_history_item_date);
			itemHolder.fund_history_item_net = (TextView) view.findViewById(R.id.fund_history_item_net);
			itemHolder.fund_history_item_icon = (ImageView) view.findViewById(R.id.fund_history_item_icon);
			view.setTag(itemHolder);
		} else {
			itemHolder = (HomeFundTypeHolder) view.getTag();
		}
		NAVBean navBean = mList.get(position);
		String day = DateUtil.getDateForISO8601(navBean.day);
		itemHolder.fund_history_item_date.setText(day);
		String NAV = NumberUtil.strNumberFormat(navBean.NAV, 4);
		itemHolder.fund_history_item_net.setText(NAV);
		// Priority is dividend, then split, then ex-dividend; the last branch clears any icon a
		// recycled row may still carry.
		if (navBean.is_dividend_day) {//分红日
			itemHolder.fund_history_item_icon.setImageResource(R.drawable.abonus_icon_abonus);
		}else if (navBean.is_split_day){//拆分日
			itemHolder.fund_history_item_icon.setImageResource(R.drawable.abonus_icon_split);
		}else if (navBean.is_ex_day){//除息日
			itemHolder.fund_history_item_icon.setImageResource(R.drawable.abonus_icon_ex);
		}else{
			itemHolder.fund_history_item_icon.setImageBitmap(null);
		}
		itemHolder.fund_history_item_percent.setText(NumberUtil.percentFormat(navBean.growth_rate, 2));
		// When profitOrloss accepts the rate, the rate is shown as formatted in color_417505.
		// Otherwise a plus is prefixed and color_da5162 is used, so 1.50% shows as +1.50%.
		if(NumberUtil.profitOrloss(navBean.growth_rate)){
			itemHolder.fund_history_item_percent.setText(NumberUtil.percentFormat(navBean.growth_rate, 2));
			itemHolder.fund_history_item_percent.setTextColor(context.getResources().getColor(R.color.color_417505));
		}else{
			itemHolder.fund_history_item_percent.setText("+"+NumberUtil.percentFormat(navBean.growth_rate, 2));
			itemHolder.fund_history_item_percent.setTextColor(context.getResources().getColor(R.color.color_da5162));
		}
		return view;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so a caller that wants the
	 * rows redrawn must do that afterwards.
	 */
	public void SetDatas(List<NAVBean> mNav) {
		this.mList = mNav;
	}

	class HomeFundTypeHolder {
		private TextView fund_history_item_date,fund_history_item_net,fund_history_item_percent;// 日期,净值
		private ImageView fund_history_item_icon;
	}

}
