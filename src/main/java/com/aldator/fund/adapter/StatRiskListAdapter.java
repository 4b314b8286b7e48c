/*
 * Feeds an ExpandableListView with up to three risk-level groups, each a StatRiskLevelDetailBean,
 * whose children are the funds in its fund_list. Group and child rows both inflate
 * statrisk_list_item but cache their views in separate holder classes. The group position alone
 * picks the swatch colour, and for groups also the label, so the list is expected in high, medium,
 * low order. Counts and lookups treat a null list or a null fund_list as empty.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.StatRiskFundListBean;
import com.aldator.fund.domain.network.StatRiskLevelDetailBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class StatRiskListAdapter extends BaseExpandableListAdapter{

	private List<StatRiskLevelDetailBean> statRiskLevelDetailBeans;
	private Context context;
	private LayoutInflater inflater;
	
	public StatRiskListAdapter(Context context,List<StatRiskLevelDetailBean> statRiskLevelDetailBeans){
		this.context = context;
		this.statRiskLevelDetailBeans = statRiskLevelDetailBeans;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged for the
	 * groups to redraw.
	 */
	public void setData(List<StatRiskLevelDetailBean> statRiskLevelDetailBeans){
		this.statRiskLevelDetailBeans = statRiskLevelDetailBeans;
	}
	
	@Override
	public int getGroupCount() {
		// At most 3, one per list entry in that order; a null list gives none.
		if (statRiskLevelDetailBeans == null){
			return 0;
		}
		return Math.min(3, statRiskLevelDetailBeans.size());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null fund_list yields zero children, which also keeps getChildView from being asked
		// for that group.
		int count = 0;
		if(statRiskLevelDetailBeans != null)
		{
			List<StatRiskFundListBean> statRiskFundListBeans = statRiskLevelDetailBeans.get(groupPosition).fund_list;
			if(statRiskFundListBeans != null )
			{
				count = statRiskFundListBeans.size();
			}
		}
		
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null only when no list is set; positions are expected to come from
		// getGroupCount.
		StatRiskLevelDetailBean statRiskLevelDetailBean = null;
		if(statRiskLevelDetailBeans != null)
		{
			statRiskLevelDetailBean = statRiskLevelDetailBeans.get(groupPosition);
		}
		return statRiskLevelDetailBean;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Null when either the level list or that level's fund_list is missing.
		StatRiskFundListBean statRiskFundListBean = null;
		if(statRiskLevelDetailBeans != null)
		{
			List<StatRiskFundListBean> statRiskFundListBeans = 
					statRiskLevelDetailBeans.get(groupPosition).fund_list;
			if(statRiskFundListBeans != null)
			{
				statRiskFundListBean = statRiskFundListBeans.get(childPosition);
			}
		}
		return statRiskFundListBean;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		View view = null;
		StatRiskItemHolder holder = null;
		
		// Views are found once per new row and cached in its tag; recycled rows reuse that holder.
		if(convertView == null)
		{
			view = View.inflate(context, R.layout.statrisk_list_item, null);
			holder = new StatRiskItemHolder();
			
			holder.stat_risk_item_tv_type = (TextView) view.findViewById(R.id.stat_risk_item_tv_type);
			holder.stat_risk_item_iv_type = (ImageView) view.findViewById(R.id.stat_risk_item_iv_type);
			holder.stat_risk_item_tv_percent = (TextView) view.findViewById(R.id.stat_risk_item_tv_percent);
			holder.stat_risk_item_tv_value = (TextView) view.findViewById(R.id.stat_risk_item_tv_value);
			
			view.setTag(holder);
		}else
		{
			view = convertView;
			holder = (StatRiskItemHolder) view.getTag();
		}
		
		StatRiskLevelDetailBean statRiskLevelDetailBean = statRiskLevelDetailBeans.get(groupPosition);
		
		holder.stat_risk_item_tv_percent.setText(NumberUtil.percentFormat(statRiskLevelDetailBean.percent, 2));
		holder.stat_risk_item_tv_value.setText(NumberUtil.numberFormat(statRiskLevelDetailBean.value));
	
		// Position 0 keeps the high-risk label and color_f65a54. Position 1 becomes medium with
		// color_f8941d, and position 2 becomes low with color_79c8e7.
		String text = "高风险";
		int color = context.getResources().getColor(R.color.color_f65a54);
		
		if(groupPosition == 1)
		{
			color = context.getResources().getColor(R.color.color_f8941d);
			text = "中风险";
		}
		else if(groupPosition == 2)
		{
			color = context.getResources().getColor(R.color.color_79c8e7);
			text = "低风险";
		}

		holder.stat_risk_item_tv_type.setText(text);
		holder.stat_risk_item_iv_type.setBackgroundColor(color);
		
		// Text colour and a 14sp size are reset on each bind for all three text views, so group
		// rows look the same whatever state the reused view was in.
		holder.stat_risk_item_tv_value.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
		holder.stat_risk_item_tv_percent.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
		holder.stat_risk_item_tv_type.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
		
		holder.stat_risk_item_tv_value.setTextSize(14);
		holder.stat_risk_item_tv_percent.setTextSize(14);
		holder.stat_risk_item_tv_type.setTextSize(14);
		
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		View view = null;
		StatRiskItemChildHolder holder = null;
		
		if(convertView == null)
		{
			view = View.inflate(context, R.layout.statrisk_list_item, null);
			holder = new StatRiskItemChildHolder();
			
			holder.stat_risk_item_iv_type = (ImageView) view.findViewById(R.id.stat_risk_item_iv_type);
			holder.stat_risk_item_tv_type = (TextView) view.findViewById(R.id.stat_risk_item_tv_type);
			holder.stat_risk_item_tv_percent = (TextView) view.findViewById(R.id.stat_risk_item_tv_percent);
			holder.stat_risk_item_tv_value = (TextView) view.findViewById(R.id.stat_risk_item_tv_value);
			
			view.setTag(holder);
		}else
		{
			view = convertView;
			holder = (StatRiskItemChildHolder) view.getTag();
		}
		
		// No null checks here: a null fund_list reports zero children, so this is only reached for
		// a group with a real list.
		StatRiskFundListBean statRiskFundListBean = 
				statRiskLevelDetailBeans.get(groupPosition).fund_list.get(childPosition);
		
		holder.stat_risk_item_tv_percent.setText(NumberUtil.percentFormat(statRiskFundListBean.percent, 2));
		holder.stat_risk_item_tv_value.setText(NumberUtil.numberFormat(statRiskFundListBean.value));
		// The type slot shows the fund nickname instead of a risk label, so each fund entry needs
		// a non-null fund.
		holder.stat_risk_item_tv_type.setText(statRiskFundListBean.fund.nickname);
		
		// The swatch follows the same position-to-colour mapping as the parent group, so a fund
		// row matches its level.
		int color = context.getResources().getColor(R.color.color_f65a54);
		
		if(groupPosition == 1)
		{
			color = context.getResources().getColor(R.color.color_f8941d);
		}
		else if(groupPosition == 2)
		{
			color = context.getResources().getColor(R.color.color_79c8e7);
		}
		
		holder.stat_risk_item_iv_type.setBackgroundColor(color);
		
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every fund row can be clicked.
		return true;
	}

	class StatRiskItemHolder
	{
		private TextView stat_risk_item_tv_type;
		private TextView stat_risk_item_tv_percent;
		private TextView stat_risk_item_tv_value;
		private ImageView stat_risk_item_iv_type;
	}
	
	class StatRiskItemChildHolder
	{
		private TextView stat_risk_item_tv_type;
		private TextView stat_risk_item_tv_percent;
		private TextView stat_risk_item_tv_value;
		private ImageView stat_risk_item_iv_type;
	}
}
