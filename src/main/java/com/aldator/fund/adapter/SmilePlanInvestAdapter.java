/*
 * Feeds an ExpandableListView with plan investment records. Each group is a PlanRecordBean shown
 * as its serial number and date. Its children are the entries of that record's deals list, each
 * shown as fund name with code, amount and shares. Group and child ids are plain positions and are
 * declared unstable. Views are recycled through two holder classes stored as tags, one for group
 * headers and one for deal rows. setData replaces the records without notifying the list, so the
 * caller has to call notifyDataSetChanged afterwards for the new data to appear.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.PlanFundBean;
import com.aldator.fund.domain.network.PlanRecordBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class SmilePlanInvestAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<PlanRecordBean> mPlanRecordBeans;
	private LayoutInflater inflater;

	public SmilePlanInvestAdapter(Context context, List<PlanRecordBean> mPlanRecordBean) {
		this.context = context;
		this.mPlanRecordBeans = mPlanRecordBean;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the record list only; this method does not trigger a refresh.
	 */
	public void setData(List<PlanRecordBean> mPlanRecordBean){
		this.mPlanRecordBeans = mPlanRecordBean;
	}

	@Override
	public int getGroupCount() {
		return mPlanRecordBeans != null ? mPlanRecordBeans.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mPlanRecordBeans != null ? mPlanRecordBeans.get(groupPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.record_smile_item_title, parent, false);
			holder.serial = (TextView) convertView.findViewById(R.id.smile_item_record_serial);
			holder.date = (TextView) convertView.findViewById(R.id.smile_item_record_date);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// A null record leaves the header unbound; otherwise create_time is converted with
		// DateUtil.getDateForISO8601 for the date text.
		PlanRecordBean planRecordBean = mPlanRecordBeans.get(groupPosition);
		if(planRecordBean != null){
			String confirm_time = planRecordBean.create_time;
			String time = DateUtil.getDateForISO8601(confirm_time);
			holder.date.setText(time);
			// The serial is wrapped in 第 and 笔, so serial 3 reads 第3笔.
			holder.serial.setText("第"+planRecordBean.serial+"笔");
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, a null record or a record with null deals all give zero children, so the
		// group expands to nothing.
		if (mPlanRecordBeans != null && mPlanRecordBeans.get(groupPosition) != null) {
			List<PlanFundBean> mPlanFundBeans = mPlanRecordBeans.get(groupPosition).deals;
			return mPlanFundBeans != null ? mPlanFundBeans.size() : 0;
		} else {
			return 0;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (mPlanRecordBeans != null) {
			List<PlanFundBean> mPlanFundBeans = mPlanRecordBeans.get(groupPosition).deals;
			return mPlanFundBeans != null ? mPlanFundBeans.get(childPosition) : null;
		} else {
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart in each group and are unique only within it, matching hasStableIds
		// returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SmilePlanInvestHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.fund_trade_plan_investment_details,null);
			holder = new SmilePlanInvestHolder();
			holder.fund_trade_plan_invest_tv_name = (TextView) convertView.findViewById(R.id.fund_trade_plan_invest_tv_name);
			holder.fund_trade_plan_invest_tv_shares = (TextView) convertView.findViewById(R.id.fund_trade_plan_invest_tv_shares);
			holder.fund_trade_plan_invest_tv_market_value = (TextView) convertView.findViewById(R.id.fund_trade_plan_invest_tv_market_value);
			convertView.setTag(holder);
		}else{
			holder = (SmilePlanInvestHolder) convertView.getTag();
		}
		// Record, deals list and deal are each checked for null, and binding is skipped at the
		// first one missing.
		PlanRecordBean planRecordBean = mPlanRecordBeans.get(groupPosition);
		if(planRecordBean != null){
			List<PlanFundBean> mPlanFundBeans = planRecordBean.deals;
			if(mPlanFundBeans != null){
				PlanFundBean planFundBean = mPlanFundBeans.get(childPosition);
				if(planFundBean != null){
					// Name is the nickname followed by the code in parentheses, so nickname A with
					// code 000001 gives A(000001); amount fills the market value field and shares
					// are formatted with NumberUtil.strNumberFormat and 2.
					holder.fund_trade_plan_invest_tv_name.setText(planFundBean.nickname+"("+planFundBean.code+")");
					holder.fund_trade_plan_invest_tv_market_value.setText(NumberUtil.numberFormat(planFundBean.amount));
					holder.fund_trade_plan_invest_tv_shares.setText(NumberUtil.strNumberFormat(planFundBean.shares,2));
				}
			}
		}
		return convertView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows deliver clicks to the list's child click listener.
		return true;
	}

	class SmilePlanInvestHolder {
		private TextView fund_trade_plan_invest_tv_name;
		private TextView fund_trade_plan_invest_tv_shares;
		private TextView fund_trade_plan_invest_tv_market_value;
	}

	class HeaderViewHolder {
		TextView serial;
		TextView date;
	}

}
