/*
 * Lists records of type "BUY" for the pool code passed in the "codeStr" argument, fetching them
 * page by page through RecordService.GetRecords into one list that backs a sticky-header ListView.
 * setUpView stores and publishes the code, then starts the first load with a loading dialog.
 * Pulling down reloads from skip 0, and pulling up appends from the current count. EventBus
 * integer events 0 and 2 trigger a reload without the dialog, and a confirmed long-press delete
 * posts 0 and reloads. Tapping a row opens a detail activity chosen by the record's deal_type.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.RecordPurchaseDetailsActivity;
import com.aldator.oldpage.activity.RecordSimplePurchaseDetailsActivity;
import com.aldator.oldpage.adapter.RecordPurchaseAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetRecordsBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.RecordBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundEditService;
import com.aldator.oldpage.network.service.RecordService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 认购详情
 */

public class RecordPurchaseFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root view captured in onActivityCreated; findViewId reads it, so it is null before then.
	 */
	private View view;
	private FragmentActivity activity;
	private TextView empty_tv_message;
	private StickyListHeadersListView mListView;
	private RecordPurchaseAdapter mRecordPurchaseAdapter;
	/**
	 * Created in setUpView; a reply for skip 0 replaces its contents and a reply for a later
	 * offset appends to them.
	 */
	private List<RecordBean> mRecordBeans;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private String codeStr = "";
	/**
	 * Single loading dialog, created on first use and reused for every later load.
	 */
	private LoadingDialogFragment fragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_redeem, null);
		// EventBus refuses a second registration of the same subscriber, so the check keeps a
		// recreated view from registering twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreateView so the bus stops delivering to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers this on the UI thread, so it may touch views. Only flags 0 and 2 reload,
	 * and only from the first page. The refresh layout is null-checked because an event can arrive
	 * before findViewId has run.
	 */
	public void onEventMainThread(Integer flag) {
		if (flag == 2 || flag == 0) {
			if (isNetworkAvaiable()) {
				if (mSwipyRefreshLayout != null) {
					if (!mSwipyRefreshLayout.isRefreshing()) {
						mSwipyRefreshLayout.setRefreshing(true);
					}
				}
				// Reads this instance's own code that setUpView fills.
				getRecords(codeStr, 0,false);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Both fields are set before the super call, so anything the base class runs from there,
		// such as findViewId reading view, sees them.
		activity = getActivity();
		view = getView();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		mListView = view.findViewById(R.id.record_redeem_listview);
		mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
		empty_tv_message = view.findViewById(R.id.empty_tv_message);
	}

	@Override
	protected void setUpView() {
		// A missing "codeStr" entry falls back to an empty code.
		codeStr = getArguments().getString("codeStr");
		if (codeStr == null) {
			codeStr = "";
		}
		// Published to the shared static Constants.Purchase_Code.
		Constants.Purchase_Code = codeStr;
		mRecordBeans = new ArrayList<RecordBean>();
		mListView.setEmptyView(empty_tv_message);
		if (isNetworkAvaiable()) {
			if (mSwipyRefreshLayout != null) {
				if (!mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(true);
				}
			}
			// Passes the static that was just set to codeStr, so it holds the same value here.
			getRecords(Constants.Purchase_Code, 0,true);
		}
	}

	/**
	 * A skip of 0 means reload and any other value means append. With isShow true the loading
	 * dialog covers the request; otherwise only the swipe spinner shows progress.
	 */
	private void getRecords(String pool_code, final int skip, final boolean isShow) {
		if(isShow){
			showLoading();
		}
		RecordService.GetRecords(pool_code, "", "", "BUY", skip,
				new DefaultHttpResponseHandler<GetRecordsBean>() {
					@Override
					public void onFinish() {
						// The dialog is dismissed only when this call showed it, and the spinner
						// is stopped after success or failure alike.
						if (isShow) {
							dismissLoading();
						}
						if (mSwipyRefreshLayout != null) {
							if (mSwipyRefreshLayout.isRefreshing()) {
								mSwipyRefreshLayout.setRefreshing(false);
							}
						}
					}

					@Override
					public void onSuccess(int statusCode, GetRecordsBean response) {
						List<RecordBean> list = response.data;
						// An empty or null page at skip 0 still clears the list, so the empty view
						// appears. At a later offset it leaves the list unchanged.
						if (list != null && list.size() > 0) {
							if (skip == 0) {
								mRecordBeans.clear();
							}
							mRecordBeans.addAll(list);
						} else {
							if (skip == 0) {
								mRecordBeans.clear();
							}
						}
						// The adapter is built on mRecordBeans the first time; later replies
						// change that list in place and only notify the adapter.
						if (mRecordPurchaseAdapter == null) {
							mRecordPurchaseAdapter = new RecordPurchaseAdapter(activity, mRecordBeans);
							mListView.setAdapter(mRecordPurchaseAdapter);
						} else {
							mRecordPurchaseAdapter.notifyDataSetChanged();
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
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Guards against a position beyond the list, for example a tap during a reload
				// that just cleared it.
				if (mRecordBeans != null && mRecordBeans.size() > position) {
					RecordBean bean = mRecordBeans.get(position);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("recordBean", bean);
					// "EASY_BUY" records open the simple detail screen and also receive the deal
					// type; every other type opens the full one.
					String deal_type = bean.deal_type;
					//购买明细简单版
					if (deal_type.equals("EASY_BUY")) {
						mBundle.putString("deal_type", deal_type);
						toIntent(RecordSimplePurchaseDetailsActivity.class, mBundle);
					} else {
						toIntent(RecordPurchaseDetailsActivity.class, mBundle);
					}
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
			}

		});

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
				delete(position);
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});

		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
					case TOP://下拉刷新
						getRecords(codeStr, 0,false);
						break;
					case BOTTOM://上拉加载更多
						// For example, with 20 rows loaded and getRemainder(20) returning 0, the
						// next request asks with skip 20 and the reply is appended. Any other
						// result ends paging with a message and stops the spinner by hand, since
						// no request will call onFinish.
						int i = MathUtils.getRemainder(mRecordBeans.size());
						if (i == 0) {
							getRecords(codeStr, mRecordBeans.size(),false);
						} else {
							showMessage("没有更多记录");
							if (mSwipyRefreshLayout != null) {
								if (mSwipyRefreshLayout.isRefreshing()) {
									mSwipyRefreshLayout.setRefreshing(false);
								}
							}
						}
						break;
				}
			}
		});


	}

	private void delete(int i) {
		if (mRecordBeans != null && mRecordBeans.size() > i) {
			// The uid is read before the dialog opens, so the record deleted is the one pressed
			// even if the list changes meanwhile.
			final String uid = mRecordBeans.get(i).uid;
			DialogUtils.OnCommonTwoButtonClickListener listener = new DialogUtils.OnCommonTwoButtonClickListener() {
				@Override
				public void onLeftButtonClick() {

				}

				@Override
				public void onRightButtonClick() {
					FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
						@Override
						public void onFinish() {

						}

						@Override
						public void onFailure(int statusCode, ErrorInfo error) {
							if (error != null) {
								if (!error.success) {
									Map<String, ArrayList<String>> messages = error.messages;
									// Each key's strings are joined with newlines and the trailing
									// newline is cut off, so ["a", "b"] shows as "a\nb". Each
									// non-empty key produces its own message.
									for (Map.Entry<String, ArrayList<String>> item : messages.entrySet()) {
										if (item.getValue() != null && item.getValue().size() > 0) {
											String errorMessage = "";
											for (String content : item.getValue()) {
												errorMessage += content + "\n";
											}
											if (errorMessage.length() > 0) {
												showMessage(errorMessage.substring(0, errorMessage.length() - "\n".length()));
											}
										}
									}
								}
							}
						}

						@Override
						public void onSuccess(int statusCode, HomeBean response) {
							if (response.success) {
								showMessage("删除成功");
								// Posting 0 reaches every registered subscriber that handles it,
								// including this fragment.
								EventBus.getDefault().post(0);
								getRecords(codeStr, 0,false);
							} else {
								showMessage("删除失败");
							}
						}
					});
				}
			};
			DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消", "确认", listener).show();
		}
	}

	@Override
	public void onClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	private void showLoading() {
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		// Skips show while the dialog is already added, so overlapping loads do not stack dialogs.
		if (!fragment.isAdded()) {
			FragmentManager fm = getFragmentManager();
			fragment.show(fm, "r_purchasefragment");
		}
	}
	private void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}
	}

	@Override
	public void onPause() {
		// Closes the dialog when the fragment stops being active so it does not outlive the
		// screen.
		dismissLoading();
		super.onPause();
	}
}
