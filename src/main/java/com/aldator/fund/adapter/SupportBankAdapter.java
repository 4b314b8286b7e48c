/*
 * Lists SupportBankBean banks in support_bank_item rows, showing name, logo, optional discount,
 * conditions and a limit line. Each bind derives one flag, whether status equals "NORMAL". That
 * flag decides which texts are visible and which colour scheme and limit message apply, and both
 * branches write every affected field so recycled rows carry nothing over. The logo is loaded
 * asynchronously through the Universal Image Loader singleton.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.SupportBankBean;

import java.util.List;

public class SupportBankAdapter extends BaseAdapter{
	
	private Context context;
	private List<SupportBankBean> mSupportBankBeans;
	private LayoutInflater inflater;
	
	public SupportBankAdapter(Context context, List<SupportBankBean> mSupportBankBeans)
	{
		this.context = context;
		this.mSupportBankBeans = mSupportBankBeans;
	}

	
	@Override
	public int getCount() {
		// A null list shows no rows.
		int counts = 0;
		if(mSupportBankBeans != null)
		{
			counts = mSupportBankBeans.size();
		}
		return counts;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if(mSupportBankBeans != null)
		{
			object = mSupportBankBeans.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		SupportBankItemHolder holder = null;
		
		// Views are looked up once per new row and cached in the tag for reuse.
		if(convertView == null)
		{
			view = View.inflate(context, R.layout.support_bank_item, null);
			holder = new SupportBankItemHolder();
			
			holder.support_bank_item_iv_img = (ImageView) view.findViewById(R.id.support_bank_item_iv_img);
			holder.support_bank_item_tv_discount = (TextView) view.findViewById(R.id.support_bank_item_tv_discount);
			holder.support_bank_item_tv_name = (TextView) view.findViewById(R.id.support_bank_item_tv_name);
			holder.support_bank_item_tv_limit = (TextView) view.findViewById(R.id.support_bank_item_tv_limit);
			holder.support_bank_item_tv_conditions = (TextView) view.findViewById(R.id.support_bank_item_tv_conditions);
			holder.item_container = view.findViewById(R.id.item_container);
			holder.iv_worning = (ImageView) view.findViewById(R.id.iv_worning);
			
			view.setTag(holder);
		}else
		{
			view = convertView;
			holder = (SupportBankItemHolder) view.getTag();
		}
		
		SupportBankBean supportBankBean = mSupportBankBeans.get(position);
		holder.support_bank_item_tv_name.setText(supportBankBean.name);
		holder.support_bank_item_tv_conditions.setText(supportBankBean.conditions);
		
		int discount = supportBankBean.discount;
		// Constant-first equals means a null status counts as unavailable instead of throwing.
		boolean isAvail = "NORMAL".equals(supportBankBean.status);
		// Conditions are hidden when empty or when the bank is unavailable, so a paused bank never
		// shows them.
		holder.support_bank_item_tv_conditions.setVisibility(TextUtils.isEmpty(supportBankBean.conditions)|| !isAvail ? View.GONE : View.VISIBLE);
		// A discount of 8 on an available bank reads "8折"; zero, negative or unavailable hides the
		// badge.
		if(discount > 0 && isAvail)
		{
			holder.support_bank_item_tv_discount.setVisibility(View.VISIBLE);
			String text = discount+"折";
			holder.support_bank_item_tv_discount.setText(text);
		}else
		{
			holder.support_bank_item_tv_discount.setVisibility(View.GONE);
		}
		
		// The ImageLoader must be initialised with a configuration before this call; the bitmap is
		// set on the view when loading finishes.
		ImageLoader.getInstance().displayImage(supportBankBean.img, 
				holder.support_bank_item_iv_img);
		// Available banks get a white background and the warning icon hidden. Their limit line
		// lists single, daily and monthly limits in 万, e.g. limits 5, 20 and 100 give
		// 单笔支付限额5万，日限额20万，月限额100万.
		if(isAvail){
			holder.iv_worning.setVisibility(View.GONE);
			String limitText = "单笔支付限额"+supportBankBean.single_limit+"万，日限额"+supportBankBean.day_limit+"万，月限额"+supportBankBean.month_limit+"万";
			holder.support_bank_item_tv_limit.setText(limitText);
			holder.item_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
			holder.support_bank_item_tv_name.setTextColor(Color.parseColor("#4A4A4A"));
			holder.support_bank_item_tv_limit.setTextColor(Color.parseColor("#9B9B9B"));
		}else{
			holder.iv_worning.setVisibility(View.VISIBLE);
			String limitText = "该行快捷扣款业务暂停，恢复时间待定";
			holder.support_bank_item_tv_limit.setText(limitText);
			holder.item_container.setBackgroundColor(Color.parseColor("#99EFEFEF"));
			holder.support_bank_item_tv_name.setTextColor(Color.parseColor("#9B9B9B"));
			holder.support_bank_item_tv_limit.setTextColor(Color.parseColor("#E85555"));
		}
		return view;
	}

	class SupportBankItemHolder
	{
		private TextView support_bank_item_tv_name;
		private TextView support_bank_item_tv_limit;
		private TextView support_bank_item_tv_conditions;
		private TextView support_bank_item_tv_discount;
		private ImageView support_bank_item_iv_img;
		private View item_container;
		private ImageView iv_worning;
	}
}
