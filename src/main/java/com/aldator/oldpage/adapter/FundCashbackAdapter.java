/*
 * Lists cashback and exchange records together in one ListView, keeping both in a single untyped
 * list that replaceData resets and addData extends. getView builds or reuses a BackHolder, and
 * that one layout serves both record kinds. Its bindData checks the runtime class and fills the
 * column titles, status text and colour, amount, title, creation date and card tail for that kind.
 * getItemViewType reports 0 for cashback, 1 for exchange and -1 for any other object, and bindData
 * writes nothing for such an object.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.CashBackBean;
import com.aldator.oldpage.domain.ExchangeBackBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class FundCashbackAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds CashBackBean and ExchangeBackBean objects mixed together, in the order they were
	 * added.
	 */
	private final List mDatas = new ArrayList();
	private static final int TYPE_CASH_BACK = 0;
	private static final int TYPE_CASH_EXCHANGE = 1;

	public FundCashbackAdapter(Context context) {
		this.context = context;
	}

	public void replaceData(List list) {
		mDatas.clear();
		if(list!=null){
			mDatas.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends after the current rows; a null or empty list neither changes the list nor triggers a
	 * redraw.
	 */
	public void addData(List list) {
		if(list!=null && list.size() >0){
			mDatas.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		Object object = getItem(position);
		if (object instanceof CashBackBean) {
			return TYPE_CASH_BACK;
		} else if (object instanceof ExchangeBackBean) {
			return TYPE_CASH_EXCHANGE;
		} else {
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder = null;

		if (convertView == null) {
			// Both record kinds share BackHolder, so any recycled view can be rebound to either
			// kind; the holder is found through the tag set in its constructor.
			holder = new BackHolder(context, parent);
		} else {
			holder = (BackHolder) convertView.getTag();
		}

		holder.bindData(getItem(position));

		// The holder's own inflated view is returned, which on reuse is the same object as
		// convertView, because the constructor tagged that view with this holder.
		return holder.getItemView();
	}

	/**
	 * item view 抽象基类
	 * @param <T>
     */
	abstract class BaseHolder<T> {

		private View mItemView;

		BaseHolder(Context context, ViewGroup root, int layoutRes) {
			// Inflating against root with attachToRoot false gives the view layout parameters from
			// the parent without adding it, since the ListView adds the returned view itself.
			this.mItemView = LayoutInflater.from(context).inflate(layoutRes, root, false);
		}

		View getItemView() {
			return mItemView;
		}

		abstract void bindData(T data);
		abstract T getData();
	}

	class BackHolder extends BaseHolder<Object> {

		/**
		 * The last object bound, returned by getData.
		 */
		private Object mData;

		private TextView mCashBackNameTv, mCashBackTimeTv, mCashBackAmountTv, mCashBackBankNumberTv, mCashBackStateTv;
		private TextView mLeftTitleTv, mMidTitleTv, mRightTitleTv;

		BackHolder(Context context, ViewGroup root) {
			super(context, root, R.layout.activity_fund_cashback);
			mCashBackNameTv = (TextView) getItemView().findViewById(R.id.cashback_tv_name);
			mCashBackTimeTv = (TextView) getItemView().findViewById(R.id.cashback_tv_time);
			mCashBackAmountTv = (TextView) getItemView().findViewById(R.id.cashback_tv_amount);
			mCashBackBankNumberTv = (TextView) getItemView().findViewById(R.id.cashback_tv_bank_number);
			mCashBackStateTv = (TextView) getItemView().findViewById(R.id.cashback_tv_state);
			mLeftTitleTv = (TextView) getItemView().findViewById(R.id.record_p_item_tv_nav_title);
			mMidTitleTv = (TextView) getItemView().findViewById(R.id.record_p_item_tv_shares_title);
			mRightTitleTv = (TextView) getItemView().findViewById(R.id.record_p_item_tv_money_title);

			getItemView().setTag(this);
		}

		@Override
		void bindData(Object o) {

			// Objects of other classes are stored here but leave every view as it was.
			mData = o;
			if (o instanceof CashBackBean) {
				bindCashBackData((CashBackBean) o);
			} else if (o instanceof ExchangeBackBean) {
				bindExchangeBackData((ExchangeBackBean) o);
			}
		}

		@Override
		Object getData() {
			return mData;
		}

		void bindCashBackData(CashBackBean cashBackBean) {
			if (cashBackBean != null) {
				// Titles are rewritten on every bind because the same view may last have shown an
				// exchange record with different labels.
				mLeftTitleTv.setText("返现金额");
				mMidTitleTv.setText("返现银行卡");
				mRightTitleTv.setText("返现状态");
				int color = 0;
				String status = "";
				// status must not be null, since equals is called on it. Only SUCCESSFUL gets
				// color_da5162; every other value gets color_7292B3, and a value other than
				// FAILED, PROCESSING or UNPROCESSED keeps the empty status text.
				if (cashBackBean.status.equals("SUCCESSFUL")) {
					color = context.getResources().getColor(R.color.color_da5162);
					status = "返现成功";
				} else {//处理中或者失败
					color = context.getResources().getColor(R.color.color_7292B3);
					if (cashBackBean.status.equals("FAILED")) {
						status = "返现失败";
					} else if (cashBackBean.status.equals("PROCESSING")) {
						status = "返现中";
					} else if (cashBackBean.status.equals("UNPROCESSED")) {
						status = "待返现";
					}
				}
				mCashBackStateTv.setText(status);
				mCashBackStateTv.setTextColor(color);
				mCashBackAmountTv.setText(NumberUtil.numberFormat(cashBackBean.money) + "元");
				mCashBackNameTv.setText(cashBackBean.title);
				mCashBackTimeTv.setText(DateUtil.getDateForISO8601(cashBackBean.create_time));
				// Only the last four characters follow the 尾号 prefix: a card string ABCD1234
				// displays as 尾号1234, while a card of four characters or fewer shows nothing.
				if (cashBackBean.bank_card != null && cashBackBean.bank_card.length() > 4) {
					String bank_card = cashBackBean.bank_card.substring(cashBackBean.bank_card.length() - 4);
					mCashBackBankNumberTv.setText("尾号"+bank_card);
				} else {
					// recycled views must not keep the previous item's card number
					mCashBackBankNumberTv.setText("");
				}

			}
		}

		/**
		 * Follows the same steps as bindCashBackData, with exchange wording in the titles and
		 * status texts.
		 */
		void bindExchangeBackData(ExchangeBackBean cashBackBean) {
			if (cashBackBean != null) {
				mLeftTitleTv.setText("兑换金额");
				mMidTitleTv.setText("兑换银行卡");
				mRightTitleTv.setText("兑换状态");
				int color = 0;
				String status = "";
				if (cashBackBean.status.equals("SUCCESSFUL")) {
					color = context.getResources().getColor(R.color.color_da5162);
					status = "兑换成功";
				} else {//处理中或者失败
					color = context.getResources().getColor(R.color.color_7292B3);
					if (cashBackBean.status.equals("FAILED")) {
						status = "兑换失败";
					} else if (cashBackBean.status.equals("PROCESSING")) {
						status = "兑换中";
					} else if (cashBackBean.status.equals("UNPROCESSED")) {
						status = "待兑换";
					}
				}
				mCashBackStateTv.setText(status);
				mCashBackStateTv.setTextColor(color);
				mCashBackAmountTv.setText(NumberUtil.numberFormat(cashBackBean.money) + "元");
				mCashBackNameTv.setText(cashBackBean.title);
				mCashBackTimeTv.setText(DateUtil.getDateForISO8601(cashBackBean.create_time));
				if (cashBackBean.bank_card != null && cashBackBean.bank_card.length() > 4) {
					String bank_card = cashBackBean.bank_card.substring(cashBackBean.bank_card.length() - 4);
					mCashBackBankNumberTv.setText("尾号"+bank_card);
				} else {
					// recycled views must not keep the previous item's card number
					mCashBackBankNumberTv.setText("");
				}

			}
		}

	}

}
