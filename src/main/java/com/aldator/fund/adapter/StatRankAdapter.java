/*
 * Binds a list of StatRankFundBean entries to statrank_list_item rows. Each row shows a fund
 * nickname, its growth_rate text and a progress bar. getView reuses the holder cached in the row's
 * tag, then fills one of two paired sets of views, chosen by NumberUtil.profitOrloss(growth_rate),
 * and blanks the other set. setProgress turns the rate string into a bar level from 0 to 100.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.StatRankFundBean;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

public class StatRankAdapter extends BaseAdapter{

	private List<StatRankFundBean> mStatRankFundBeans;
	private int tabType;
	private Context context;
	
	public StatRankAdapter(Context context,List<StatRankFundBean> homeItemBeans,int type) {
		this.context = context;
		this.mStatRankFundBeans = homeItemBeans;
		this.tabType = type;
	}

	/**
	 * Swaps the backing list only; rows are redrawn once the caller invokes notifyDataSetChanged.
	 */
	public void setData(List<StatRankFundBean> homeItemBeans,int type) {
		this.mStatRankFundBeans = homeItemBeans;
		this.tabType = type;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows instead of failing.
		int counts = 0;
		if (mStatRankFundBeans != null) {
			counts = mStatRankFundBeans.size();
		}
		return counts;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set; a position past the end throws from List.get.
		StatRankFundBean homeItemBean = null;
		if (mStatRankFundBeans != null) {
			homeItemBean = mStatRankFundBeans.get(position);
		}
		return homeItemBean;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		HomeFundItemHolder holder = null;

		// Views are looked up once per inflated row; recycled rows read the cached holder back
		// from their tag.
		if (convertView == null) {
			view = View.inflate(context, R.layout.statrank_list_item, null);
			holder = new HomeFundItemHolder();
			
			holder.statrank_tv_name = (TextView) view.findViewById(R.id.statrank_tv_name);
			holder.statrank_tv_name_1 = (TextView) view.findViewById(R.id.statrank_tv_name_1);
			holder.statrank_tv_rate_1 = (TextView) view.findViewById(R.id.statrank_tv_rate_1);
			holder.statrank_tv_rate = (TextView) view.findViewById(R.id.statrank_tv_rate);
			holder.statrank_item_seekbar_1 = (ProgressBar) view.findViewById(R.id.statrank_item_seekbar_1);
			holder.statrank_item_seekbar = (ProgressBar) view.findViewById(R.id.statrank_item_seekbar);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HomeFundItemHolder) view.getTag();
		}
		StatRankFundBean homeItemBean = mStatRankFundBeans.get(position);

		// When profitOrloss returns true, the *_1 name, rate and bar are used and the plain set is
		// blanked; otherwise the reverse. Each branch clears the other set because a recycled row
		// still holds text from its previous binding.
		if(NumberUtil.profitOrloss(homeItemBean.growth_rate))
		{
			holder.statrank_tv_name_1.setText(homeItemBean.fund.nickname);

			holder.statrank_item_seekbar.setVisibility(View.GONE);
			holder.statrank_item_seekbar_1.setVisibility(View.VISIBLE);
			
			StringUtils.setStatRankStr(context, homeItemBean.growth_rate, holder.statrank_tv_rate_1);
			holder.statrank_tv_name.setText("");
			holder.statrank_tv_rate.setText("");
			// Rotating the bar 180 degrees makes it fill from the opposite end to the plain bar.
			holder.statrank_item_seekbar_1.setRotation(180);
			
			// Minus signs are stripped so the bar length reflects the magnitude, e.g. "-0.25" is
			// scaled as "0.25".
			setProgress(homeItemBean.growth_rate.replace("-", ""), holder.statrank_item_seekbar_1);
		}
		else
		{
			holder.statrank_tv_name_1.setText("");
			holder.statrank_tv_rate_1.setText("");
			holder.statrank_item_seekbar_1.setVisibility(View.GONE);
			
			holder.statrank_item_seekbar.setVisibility(View.VISIBLE);
			holder.statrank_tv_name.setText(homeItemBean.fund.nickname);
			StringUtils.setStatRankStr(context, homeItemBean.growth_rate, holder.statrank_tv_rate);
			setProgress(homeItemBean.growth_rate, holder.statrank_item_seekbar);
		}
		
		return view;
	}

	/**
	 * Maps a rate string to a bar level. A result at or above 100 clamps to 100. A result of 1 or
	 * below becomes 1 so a small rate stays visible, and a negative value also gives 1. The
	 * exception is the exact string "0.0000", which gives 0; "0.0" still gives 1 because only that
	 * literal is checked. If rounding gives 37, the bar shows 37.
	 */
	public void setProgress(String profit,ProgressBar seekbar)
	{
		// rate is a fraction; scale to percent before rounding
		int result =  Integer.parseInt(NumberUtil.numberRounding("" + Float.parseFloat(profit) * 100.0F));
		if(result >= 100)
		{
			seekbar.setProgress(100);
		}else if(result <= 1)
		{
			if(profit.equals("0.0000"))
			{
				seekbar.setProgress(0);
			}else
			{
				seekbar.setProgress(1);
			}
		}else
		{
			seekbar.setProgress(result);
		}
	}
	
	class HomeFundItemHolder {
		private TextView statrank_tv_name;// 名称
		private TextView statrank_tv_name_1;// 名称
		private TextView statrank_tv_rate_1;//成长率
		private TextView statrank_tv_rate;// 成长率
		private ProgressBar statrank_item_seekbar_1;
		private ProgressBar statrank_item_seekbar;
	}
}
