/*
 * Shows messages in a ListView and styles each row by whether its id is in an unread-id list
 * loaded from DBService. Callers fill that list with setUnReadList before rows are bound, because
 * getView only checks membership and never queries the database itself. Each row's clickable area
 * carries its MessageBean as the tag. onClick passes that message to the listener so its details
 * can open.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.impl.MessageToDetailsListener;
import com.aldator.fund.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<MessageBean> messages;
	/**
	 * Public and mutable, this list holds the message ids that count as unread, and getView
	 * consults it for every row.
	 */
	public List<Integer> unReadList = new ArrayList<Integer>();
	private MessageToDetailsListener listener;
	
	public MessageAdapter(Context context, List<MessageBean> messages,MessageToDetailsListener listener) {
		this.context = context;
		this.messages = messages;
		this.listener = listener;
	}
	
	/**
	 * Refills the existing list rather than replacing it, so the same instance stays referenced;
	 * nothing is notified here, so callers refresh the list themselves for rows to restyle.
	 */
	public void setUnReadList() {
		unReadList.clear();
		unReadList.addAll(DBService.getAllUnReadMessages());
	}

	@Override
	public int getCount() {
		if (messages == null) {
			return 0;
		}
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		if (messages==null) {
			return null;
		}
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_message_item, null);
			holder = new MessageHolder();
			holder.message_tv_title = (TextView) convertView.findViewById(R.id.message_tv_title);
			holder.message_tv_time = (TextView) convertView.findViewById(R.id.message_tv_time);
			holder.message_tv_body = (TextView) convertView.findViewById(R.id.message_tv_body);
			holder.message_rl_details = (RelativeLayout) convertView.findViewById(R.id.message_rl_details);
			holder.message_ll_click = (LinearLayout) convertView.findViewById(R.id.message_ll_click);
			holder.v_palceholder = convertView.findViewById(R.id.v_palceholder);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		// Any exception thrown while binding is caught and ignored, and the row is returned as far
		// as it was filled.
		try {
			MessageBean message = messages.get(position);
			if (message!=null) {
				holder.message_tv_body.setText(message.body);
				holder.message_tv_title.setText(message.title);
				holder.message_tv_time.setText(DateUtil.formaMessageDate(message.create_time));
				int black = context.getResources().getColor(R.color.color_4a4a4a);
				int grey = context.getResources().getColor(R.color.color_9b9b9b);
				// Unread rows get a dark body; their title is dark for priority 0 and red for any
				// other priority. Read rows show both title and body in grey.
				if (unReadList.contains(message.message_id)) {
					holder.message_tv_body.setTextColor(black);
					if (message.priority==0) {
						holder.message_tv_title.setTextColor(black);
					}else{
						int red = context.getResources().getColor(R.color.color_da5162);
						holder.message_tv_title.setTextColor(red);
					}
					// The details indicator appears only for a url that is neither null nor empty.
					if (message.url==null||message.url.equals("")) {
						holder.message_rl_details.setVisibility(View.GONE);
					}else{
						holder.message_rl_details.setVisibility(View.VISIBLE);
					}
				}else{
					holder.message_tv_body.setTextColor(grey);
					holder.message_tv_title.setTextColor(grey);
					if (message.url==null||message.url.equals("")) {
						holder.message_rl_details.setVisibility(View.GONE);
					}else{
						holder.message_ll_click.setTag(message);
						holder.message_rl_details.setVisibility(View.VISIBLE);
					}
				}
				// The tag is set for every non-null message, so a click carries the message now
				// shown in this row, not one from the view's earlier use.
				holder.message_ll_click.setTag(message);
				holder.message_ll_click.setOnClickListener(this);
			}
			// The spacer view shows only above the first row, position 0.
			if (position==0) {
				holder.v_palceholder.setVisibility(View.VISIBLE);
			}else{
				holder.v_palceholder.setVisibility(View.GONE);
			}
			// Title and body can be selected only when the message has a non-empty url.
			if (message.url!=null&&!message.url.equals("")) {
				holder.message_tv_body.setTextIsSelectable(true);
				holder.message_tv_title.setTextIsSelectable(true);
			}else{
				holder.message_tv_body.setTextIsSelectable(false);
				holder.message_tv_title.setTextIsSelectable(false);
			}
		} catch (Exception e) {
			
		}
		return convertView;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_ll_click:
			MessageBean tag = (MessageBean) v.getTag();
			// The listener is called without a null check, so this path expects the constructor to
			// have been given a non-null listener.
			listener.ToDestails(tag);
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	class MessageHolder {
		private TextView message_tv_title;
		private TextView message_tv_time;
		private TextView message_tv_body;
		private RelativeLayout message_rl_details;
		private LinearLayout message_ll_click;
		private View v_palceholder;
	}

}
