/*
 * Shows brief news entries with the same layout_report_item row as the report list, bound from
 * ReportNewsListBean. Unlike the report list, it hides the type label and toggles a details block
 * from each item's has_detail flag. Views are recycled through a MessageHolder stored as the row
 * tag, which here also caches the details layout.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.utils.DateUtil;

import java.util.List;

/** @describe 简报 */
public class ReportNewsAdapter extends BaseAdapter {
	private List<ReportNewsListBean> mReportListBeans;
	private Context context;
	
	public ReportNewsAdapter(Context context,List<ReportNewsListBean> reports) {
		this.context = context;
		this.mReportListBeans = reports;
	}

	@Override
	public int getCount() {
		return mReportListBeans == null ? 0 : mReportListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null for a null list; getCount then reports zero, so no row is requested.
		return mReportListBeans == null ? null : mReportListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_report_item, null);
			holder = new MessageHolder();
			holder.report_tv_title = (TextView) convertView.findViewById(R.id.report_tv_title);
			holder.report_tv_time = (TextView) convertView.findViewById(R.id.report_tv_time);
			holder.report_tv_body = (TextView) convertView.findViewById(R.id.report_tv_body);
			holder.report_tv_type = (TextView) convertView.findViewById(R.id.report_tv_type);
			holder.report_rl_details = (RelativeLayout) convertView.findViewById(R.id.report_rl_details);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		ReportNewsListBean reportNewsListBean = mReportListBeans.get(position);
		if(reportNewsListBean != null){
			holder.report_tv_body.setText(reportNewsListBean.abstracts);
			// The type label is hidden on every bound row; only title, time and abstract are
			// filled in.
			holder.report_tv_type.setVisibility(View.GONE);
			holder.report_tv_title.setText(reportNewsListBean.title);
			// Time is formatted by DateUtil.getYMDForISO8601 with the pattern yyyy-MM-dd HH:mm:ss.
			holder.report_tv_time.setText(DateUtil.getYMDForISO8601(reportNewsListBean.create_time,"yyyy-MM-dd HH:mm:ss"));
			// Visibility is set in both branches because a recycled row may still show the details
			// block of the item it held before.
			if(reportNewsListBean.has_detail){
				holder.report_rl_details.setVisibility(View.VISIBLE);
			}else{
				holder.report_rl_details.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class MessageHolder {
		private TextView report_tv_title;
		private TextView report_tv_time;
		private TextView report_tv_body;
		private TextView report_tv_type;
		private RelativeLayout report_rl_details;
	}
}
