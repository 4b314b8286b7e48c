/*
 * Lists bank cards in a ListView, one row per card, showing the card's last four digits, the bank
 * name, the payment limits and the bank logo. getView reuses each row's views through a
 * SupportBankItemHolder kept in the view tag. It also puts the bound card on the clickable
 * container's tag. onClick reads that tag back and hands the card to the listener, so the click
 * path never depends on the row position.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.SupportBankBean;
import com.aldator.fund.impl.BankCardDisplaceListener;

import java.util.List;

public class ManageBankAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	/**
	 * The constructor stores this reference, not a copy, and a null list gives a count of zero.
	 */
	private List<BankCardBean> mBankCardBeans;
	private LayoutInflater inflater;
	private BankCardDisplaceListener listener;

	public ManageBankAdapter(Context context, List<BankCardBean> mBankCardBeans,
			BankCardDisplaceListener listener) {
		this.context = context;
		this.mBankCardBeans = mBankCardBeans;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		if (mBankCardBeans == null) {
			return 0;
		}
		return mBankCardBeans.size();
	}

	@Override
	public Object getItem(int position) {
		if (mBankCardBeans == null) {
			return null;
		}
		return mBankCardBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupportBankItemHolder holder;
		// A new row inflates the layout and caches its child views in a holder stored as the view
		// tag; a recycled row takes that holder back instead of looking the views up again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.manage_bank_item, null);
			holder = new SupportBankItemHolder();

			holder.manage_bank_item_iv_img = (ImageView) convertView
					.findViewById(R.id.manage_bank_item_iv_img);
			holder.manage_bank_item_tv_name = (TextView) convertView
					.findViewById(R.id.manage_bank_item_tv_name);
			holder.manage_bank_item_tv_limit = (TextView) convertView
					.findViewById(R.id.manage_bank_item_tv_limit);
			holder.manage_bank_item_tv_number = (TextView) convertView
					.findViewById(R.id.manage_bank_item_tv_number);
			holder.ll_bank_card = convertView.findViewById(R.id.ll_bank_card);
			convertView.setTag(holder);
		} else {
			holder = (SupportBankItemHolder) convertView.getTag();
		}
		bankCardBean = mBankCardBeans.get(position);
		if (bankCardBean != null) {
			// Only the last four characters are shown, e.g. "6222020012345678" gives "5678"; a
			// number of four characters or fewer sets no text here.
			if (bankCardBean.bank_card != null
					&& bankCardBean.bank_card.length() > 4) {
				String num = bankCardBean.bank_card.substring(
						bankCardBean.bank_card.length() - 4,
						bankCardBean.bank_card.length());
				holder.manage_bank_item_tv_number.setText("尾号" + num);
			}
			SupportBankBean bankInfo = bankCardBean.bank_info;
			if (bankInfo != null) {
				holder.manage_bank_item_tv_name.setText(bankInfo.name);
				// The three limits are joined into one label exactly as the bean holds them, with
				// no number formatting.
				holder.manage_bank_item_tv_limit.setText("单笔支付限额"
						+ bankInfo.single_limit + "万，日限额"
						+ bankInfo.day_limit + "万，月限额"
						+ bankInfo.month_limit + "万");
				ImageLoader.getInstance().displayImage(bankInfo.img,
						holder.manage_bank_item_iv_img);
			}

		}
		// The card set here, which may be null, is what onClick later reads back from the view.
		holder.ll_bank_card.setTag(bankCardBean);
		holder.ll_bank_card.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Holds the card bound most recently by getView; onClick reads the view tag rather than this
	 * field.
	 */
	private BankCardBean bankCardBean;

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the card container id is handled, while the analytics click tracking below runs for
		// every view.
		switch (v.getId()) {
		case R.id.ll_bank_card:
			BankCardBean tag = (BankCardBean) v.getTag();
			if (listener != null) {
				listener.DisplaceBankCard(tag);
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	class SupportBankItemHolder {
		private ImageView manage_bank_item_iv_img;
		private TextView manage_bank_item_tv_name;
		private TextView manage_bank_item_tv_limit;
		private TextView manage_bank_item_tv_number;
		private View ll_bank_card;
	}

}
