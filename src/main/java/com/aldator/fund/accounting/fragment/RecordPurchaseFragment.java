/*
 * Lists the buy records ("BUY") for one fund code from the "codeStr" argument, using pages from
 * RecordService.GetRecords. The pages are held in one list that a RecordPurchaseAdapter shows.
 * Unlike the fixed-investment list, this one loads as soon as setUpView runs, with both the dialog
 * and the pull spinner. It reloads on a top pull and on EventBus Integer events 2 or 0, where 0 is
 * what the delete handlers in both record fragments post. A bottom pull may append the next page.
 * A tap opens one of two detail screens depending on the record's deal type, and a long press
 * confirms and deletes the record by uid.
 */
package com.aldator.fund.accounting.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.activity.RecordPurchaseDetailsActivity;
import com.aldator.fund.accounting.activity.RecordSimplePurchaseDetailsActivity;
import com.aldator.fund.adapter.RecordPurchaseAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecordsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundEditService;
import com.aldator.fund.network.service.RecordService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 买入
 * 
 */
public class RecordPurchaseFragment extends BaseFragment implements View.OnClickListener{

	private TextView empty_tv_message;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private List<RecordBean> mRecordBeans;
	private RecordPurchaseAdapter mRecordPurchaseAdapter;
	private StickyListHeadersListView mListView;
	private View view;
	private FragmentActivity activity;
	/**
	 * Replaced in setUpView by the "codeStr" argument, which is null when that argument is absent.
	 */
	private String codeStr = "";
	/**
	 * One loading dialog kept for the fragment's lifetime and reused by every showLoading call.
	 */
	private LoadingDialogFragment fragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View baseView = inflater.inflate(R.layout.fragment_record_redeem, null);
		// EventBus rejects a second registration of the same subscriber, and onCreateView can run
		// again for this instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return baseView;
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	public void onEventMainThread(Integer code ) {
		// Code 0 arrives after a successful delete here or in RecordFixedFragment, so a delete in
		// either list also refreshes this one.
		if (code==2||code==0) {
			if (isNetworkAvaiable()) {
				if (mSwipyRefreshLayout != null
						&& !mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(true);
				}
				// Reads this instance's own code that setUpView fills.
				getRecords(codeStr, 0, false);
			}
		}
	}

	/**
	 * The fields are assigned before super so that any hook reached from it, such as findViewId,
	 * sees a non-null view.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getActivity();
		view = getView();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		mListView = (StickyListHeadersListView) view
				.findViewById(R.id.record_redeem_listview);
		mSwipyRefreshLayout = (SwipyRefreshLayout) view
				.findViewById(R.id.swipyrefreshlayout);
		empty_tv_message = (TextView) view.findViewById(R.id.empty_tv_message);
	}

	@Override
	protected void setUpView() {
		codeStr = getArguments().getString("codeStr");
		if (codeStr==null) {
			Constants.Purchase_Code = "";
		}
		// The initial fetch below reads this static field, so it requests the same code as
		// codeStr.
		Constants.Purchase_Code = codeStr;
		
		// The adapter wraps this list object, and later fetches mutate it in place, so it must not
		// be reassigned.
		mRecordBeans = new ArrayList<RecordBean>();
		
		mListView.setEmptyView(empty_tv_message);
		// When offline, nothing is requested here and the list stays empty until a pull or an
		// event.
		if (isNetworkAvaiable()) {
			if (mSwipyRefreshLayout != null
					&& !mSwipyRefreshLayout.isRefreshing()) {
				mSwipyRefreshLayout.setRefreshing(true);
			}
			getRecords(Constants.Purchase_Code, 0, true);
		}
	}
	/**
	 * skip is the row offset sent to the service: 0 replaces the list, while any other value
	 * appends the returned page after the current rows.
	 */
	private void getRecords(String codeStr, final int skip, final boolean isShow) {
		if (isShow) {
			showLoading();
		}
		RecordService.GetRecords(codeStr, "", "",
				"BUY", skip,
				new DefaultHttpResponseHandler<GetRecordsBean>() {

					@Override
					public void onSuccess(int statusCode, GetRecordsBean bean) {
						List<RecordBean> temps = bean.data;
						// For example, skip 20 with 5 rows returned grows a 20-row list to 25; an
						// empty reply with skip 20 leaves it unchanged, but with skip 0 it empties
						// the list.
						if (temps != null && temps.size() > 0) {
							if (skip == 0) {
								mRecordBeans.clear();
							}
							mRecordBeans.addAll(temps);
						} else {
							if (skip == 0) {
								mRecordBeans.clear();
							}
						}
						// The adapter is created on the first successful response, using the
						// activity saved in onActivityCreated.
						if (mRecordPurchaseAdapter == null) {
							mRecordPurchaseAdapter = new RecordPurchaseAdapter(
									activity, mRecordBeans);
							mListView.setAdapter(mRecordPurchaseAdapter);
						} else {
							mRecordPurchaseAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onFinish() {
						// The dialog is closed only by the call that opened it; the spinner is
						// always stopped, since a pull or event may have started it.
						if (isShow) {
							dismissLoading();
						}
						if (mSwipyRefreshLayout != null
								&& mSwipyRefreshLayout.isRefreshing()) {
							mSwipyRefreshLayout.setRefreshing(false);
						}
					}

					@Override
					public void onFailure(int statusCode, ErrorInfo error) {

					}
				});
	}
	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The bounds check ignores positions with no loaded record behind them.
				if (mRecordBeans != null && mRecordBeans.size() > position) {
					RecordBean bean = mRecordBeans.get(position);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("recordBean", bean);
					String dealtype = bean.deal_type;
					// EASY_BUY records go to the simple purchase details screen with the deal type
					// added to the bundle; every other type uses the regular details screen.
					if (dealtype.equals("EASY_BUY")) {
						mBundle.putString("deal_type", dealtype);
						toIntent(RecordSimplePurchaseDetailsActivity.class,
								mBundle);
					} else {
						toIntent(RecordPurchaseDetailsActivity.class, mBundle);
					}

				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				delete(position);
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
				case TOP:
					getRecords(codeStr, 0, false);
					break;
				case BOTTOM:
					 // When MathUtils.getRemainder of the current row count is 0, that count
					 // becomes the offset for the next page; for example, with 20 rows, skip is
					 // 20. Otherwise no request is made, so the spinner is stopped here.
					 if (MathUtils.getRemainder(mRecordBeans.size())==0) {
					 getRecords(codeStr, mRecordBeans.size(), false);
					 }else {
					 showMessage("没有更多记录");
					 if (mSwipyRefreshLayout != null &&
					 mSwipyRefreshLayout.isRefreshing()) {
					 mSwipyRefreshLayout.setRefreshing(false); }
					 }
					break;
				default:
					break;
				}
			}
		});
	}
	private void delete(final int position) {
		if (mRecordBeans != null && mRecordBeans.size() > position) {
			// The uid is captured before the dialog opens, so a reload while it is shown cannot
			// change the target.
			final String uid = mRecordBeans.get(position).uid;
			DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消",
					"确认", new DialogUtils.OnCommonTwoButtonClickListener() {

						@Override
						public void onRightButtonClick() {
							FundEditService.DeleteFundInfoByUid(uid, 
									new DefaultHttpResponseHandler<HomeBean>() {

								@Override
								public void onSuccess(int statusCode, HomeBean response) {
									if (response.success) {
										showMessage("删除成功");
										// The 0 event also reaches this fragment's own handler,
										// and the direct reload follows it.
										EventBus.getDefault().post(0);
										getRecords(codeStr, 0, false);
									}else{
										showMessage("删除失败");
									}
									
								}

								@Override
								public void onFailure(int statusCode, ErrorInfo error) {
									if(error!=null&&!error.success){
										// Each map entry is shown as its own message, with values
										// joined by newlines and the last newline cut, so
										// ["a","b"] shows as "a\nb".
										Iterator i = error.messages.entrySet().iterator();// 获得map的Iterator
										while (i.hasNext()) {
											Map.Entry<String, ArrayList<String>> entry = (Map.Entry<String, ArrayList<String>>) i.next();
											if (entry.getValue()!=null && entry.getValue().size()>0) {
												String message="";
												for (String values : entry.getValue()) {
													message +=values+"\n";
												}
												if(message.length()>0)
											       showMessage(message.substring(0,message.length()-1));
											}
										}
									}
								}

								@Override
								public void onFinish() {

								}
							});
						}

						@Override
						public void onLeftButtonClick() {

						}
					}).show();
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	private void showLoading() {
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		// The isAdded check stops overlapping fetches from showing the same dialog twice.
		if (!fragment.isAdded()) {
			FragmentManager manager = getFragmentManager();
			fragment.show(manager, "r_purchasefragment");
		}
	}
	private void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}
	}
	@Override
	public void onPause() {
		// Closing the dialog on pause keeps it from staying over the next screen.
		dismissLoading();
		super.onPause();
	}
}
