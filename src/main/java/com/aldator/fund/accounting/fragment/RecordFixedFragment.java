/*
 * Lists the fixed-investment records for one fund code, taken from the "codeStr" argument. Records
 * come from FixedInvestService.GetRecords into a single list that a RecordFixedAdapter shows in a
 * sticky-header list. The first fetch waits until the fragment is first shown while online, and it
 * shows a loading dialog. Later fetches come from a top pull, from EventBus Integer events 2 or 4,
 * and after a delete. A tap opens the detail screen for the record, and a long press confirms and
 * deletes it by uid, then posts 0 on EventBus. findViewId reads the view field set in
 * onActivityCreated, so it needs that to have run first.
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
import com.aldator.fund.accounting.activity.RecordFixedInvestmentDetailsActivity;
import com.aldator.fund.adapter.RecordFixedAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestBean;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.oldpage.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 定投
 * 
 */
public class RecordFixedFragment extends BaseFragment implements View.OnClickListener{

	private TextView empty_tv_message;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private List<FixedInvestRecordBean> mRecordBeans;
	private RecordFixedAdapter mRecordFixedAdapter;
	private StickyListHeadersListView mListView;
	private View view;
	private FragmentActivity activity;
	/**
	 * Replaced in setUpView by the "codeStr" argument, which is null when that argument is absent;
	 * every fetch in this class passes this value.
	 */
	private String codeStr = "";
	/**
	 * One loading dialog kept for the fragment's lifetime and reused by every showLoading call.
	 */
	private LoadingDialogFragment fragment;
	/**
	 * 0 until the first fetch has been started from onHiddenChanged, then 1, so later shows do not
	 * reload.
	 */
	private int isUpdate = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View baseView = inflater.inflate(R.layout.fragment_record_redeem, null);
		// EventBus rejects registering the same subscriber twice, and onCreateView can run again
		// for the same instance when its view is rebuilt.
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
	/**
	 * Events 2 and 4 reload from offset 0 with the pull spinner instead of the dialog; the 0
	 * posted after a delete is not handled here.
	 */
	public void onEventMainThread(Integer code ) {
		if (code==2||code==4) {
			if (isNetworkAvaiable()) {
				if (mSwipyRefreshLayout != null
						&& !mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(true);
				}
				// Reads this fragment's own codeStr, not the shared static set in setUpView.
				getRecords(codeStr, 0, false);
			}
		}
	}
	/**
	 * Both fields are set before the super call, so any hook that call reaches already finds them.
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
			Constants.Redeem_Code = "";
		}
		// Copies the code into the static Constants.Redeem_Code for other code to read.
		Constants.Redeem_Code = codeStr;
		
		// The adapter later wraps this same list object, so fetches must clear and refill it
		// rather than replace it.
		mRecordBeans = new ArrayList<FixedInvestRecordBean>();
		
		mListView.setEmptyView(empty_tv_message);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// If the device is offline, isUpdate stays 0, and the load is retried the next time
			// the fragment is shown.
			if (isUpdate==0) {
				if (isNetworkAvaiable()) {
					getRecords(codeStr, 0, true);
					isUpdate = 1;
				}
			}
		}else {
			// Closes the dialog so it does not stay over whatever replaced this fragment.
			dismissLoading();
		}
	}
	/**
	 * skip is not sent to the service; it only decides whether old rows are cleared, and every
	 * caller passes 0, so each response replaces the list.
	 */
	private void getRecords(String fundcode, final int skip, final boolean isShow) {
		if (isShow) {
			showLoading();
		}
		FixedInvestService.GetRecords(fundcode,
				new DefaultHttpResponseHandler<FixedInvestBean>() {

					@Override
					public void onSuccess(int statusCode, FixedInvestBean bean) {
						List<FixedInvestRecordBean> temps = bean.data;
						// For example, skip 0 with 3 rows returned gives a list of exactly those
						// 3; an empty or null response with skip 0 empties the list, so the empty
						// view appears.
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
						// The adapter is built on the first successful response, using the
						// activity saved in onActivityCreated.
						if (mRecordFixedAdapter == null) {
							mRecordFixedAdapter = new RecordFixedAdapter(
									activity, mRecordBeans);
							mListView.setAdapter(mRecordFixedAdapter);
						} else {
							mRecordFixedAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onFinish() {
						// Only the call that opened the dialog closes it; the spinner is stopped
						// in every case because a top pull or an event may have started it.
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
				// The bounds check skips positions that no longer map to a loaded record.
				if (mRecordBeans != null && mRecordBeans.size() > position) {
					FixedInvestRecordBean bean = mRecordBeans.get(position);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("recordBean", bean);
					toIntent(RecordFixedInvestmentDetailsActivity.class,
							mBundle);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView,
									int position, long id) {
				delete(position);
				// Returning true consumes the long press, so the click handler does not also open
				// the details.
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
				// This list has no paging, so a bottom pull sends no request; the spinner is
				// stopped here because no onFinish will do it.
				case BOTTOM:
					showMessage("没有更多记录");
					if (mSwipyRefreshLayout != null
							&& mSwipyRefreshLayout.isRefreshing()) {
						mSwipyRefreshLayout.setRefreshing(false);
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
			// The uid is read before the dialog opens, so a reload while the dialog is up cannot
			// change which record gets deleted.
			final String uid = mRecordBeans.get(position).uid;
			DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消",
					"确认", new DialogUtils.OnCommonTwoButtonClickListener() {

						@Override
						public void onRightButtonClick() {
							FixedInvestService.deleteFixedByUid(uid,new DefaultHttpResponseHandler<HomeBean>() {

								@Override
								public void onSuccess(int statusCode, HomeBean response) {
									if (response.success) {
										showMessage("删除成功");
										// Event 0 triggers RecordPurchaseFragment's reload, and
										// this fragment ignores 0, so it reloads itself directly.
										EventBus.getDefault().post(0);
										getRecords(codeStr, 0, false);
									}else{
										showMessage("删除失败");
									}

								}

								@Override
								public void onFailure(int statusCode, ErrorInfo error) {
									if(error!=null&&!error.success){
										// Each map entry becomes one message: its values are
										// joined with newlines, and the last newline is cut, so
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
		// The isAdded check keeps a second fetch from showing the same dialog again while it is
		// still up.
		if (!fragment.isAdded()) {
			FragmentManager manager = getFragmentManager();
			fragment.show(manager, "r_fixedfragment");
		}
	}
	private void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}
	}
	@Override
	public void onPause() {
		// The dialog is closed on pause so it does not outlive the visible screen.
		dismissLoading();
		super.onPause();
	}
}
