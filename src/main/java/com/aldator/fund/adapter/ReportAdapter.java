/*
 * Lists report entries in a BaseAdapter, one layout_report_item row per ReportListBean showing
 * title, creation time, abstract and template label. Rows are recycled through a MessageHolder
 * kept as the view tag, so the four view lookups happen only when a row is first inflated.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.ReportListBean;
import com.aldator.fund.utils.DateUtil;

import java.util.List;

/** @describe 基金报告 */

public class ReportAdapter extends BaseAdapter {
	private List<ReportListBean> mReportListBeans;
	private Context context;
	
	public ReportAdapter(Context context,List<ReportListBean> reports) {
		this.context = context;
		this.mReportListBeans = reports;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row and never reads the
		// list.
		return mReportListBeans == null ? 0 : mReportListBeans.size();
	}

	@Override
	public Object getItem(int position) {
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
			// New rows cache their TextViews in a holder stored as the tag; recycled rows read it
			// back instead of searching the layout again.
			convertView = View.inflate(context, R.layout.layout_report_item, null);
			holder = new MessageHolder();
			holder.report_tv_title = (TextView) convertView.findViewById(R.id.report_tv_title);
			holder.report_tv_time = (TextView) convertView.findViewById(R.id.report_tv_time);
			holder.report_tv_body = (TextView) convertView.findViewById(R.id.report_tv_body);
			holder.report_tv_type = (TextView) convertView.findViewById(R.id.report_tv_type);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		ReportListBean reportListBean = mReportListBeans.get(position);
		// A null element skips binding and returns the row as it is.
		if(reportListBean != null){
			holder.report_tv_body.setText(reportListBean.abstracts);
			holder.report_tv_type.setText(reportListBean.template_label);
			holder.report_tv_title.setText(reportListBean.title);
			// create_time is passed to DateUtil.getYMDForISO8601 with the pattern yyyy-MM-dd
			// HH:mm:ss to produce the displayed time.
			holder.report_tv_time.setText(DateUtil.getYMDForISO8601(reportListBean.create_time,"yyyy-MM-dd HH:mm:ss"));
		}
		return convertView;
	}

	class MessageHolder {
		private TextView report_tv_title;
		private TextView report_tv_time;
		private TextView report_tv_body;
		private TextView report_tv_type;
	}
}
