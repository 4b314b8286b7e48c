/*
 * Lists records of type "REDEEM" for the pool code passed in the "codeStr" argument, fetching
 * pages through RecordService.GetRecords into one list behind a sticky-header ListView. Unlike the
 * purchase list, setUpView loads nothing. The first load starts in onHiddenChanged when the
 * fragment is first shown with a network. After that, pulling down reloads from skip 0, pulling up
 * appends, and EventBus events 0 and 2 reload without a dialog. A confirmed long-press delete
 * posts 0 and reloads.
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
import com.aldator.oldpage.activity.RecordRedeemDetailsActivity;
import com.aldator.oldpage.adapter.RecordRedeemAdapter;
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
 * 赎回详情
 */

public class RecordRedeemFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root view captured in onActivityCreated and read by findViewId.
	 */
	private View view;
	private FragmentActivity activity;
	private TextView empty_tv_message;
	private StickyListHeadersListView mListView;
	private RecordRedeemAdapter mRecordRedeemAdapter;
	/**
	 * Created in setUpView; replaced by skip-0 replies and appended to by replies for later
	 * offsets.
	 */
	private List<RecordBean> mRecordBeans;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private String codeStr = "";
	/**
	 * Single loading dialog, created lazily and reused across loads.
	 */
	private LoadingDialogFragment fragment;
	/**
	 * 0 until the first load has been started from onHiddenChanged, then 1.
	 */
	private int isUpdate = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_redeem, null);
		// EventBus rejects a duplicate registration, so the check keeps a recreated view from
		// registering again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Runs on the UI thread through EventBus. Flags 0 and 2 reload from the first page, and this
	 * can happen before the first shown load.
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
		// Assigned before the super call so code the base class runs from there can use activity
		// and view.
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
		// A missing "codeStr" entry becomes an empty code.
		codeStr = getArguments().getString("codeStr");
		if (codeStr == null) {
			codeStr = "";
		}
		// Published to the shared static Constants.Redeem_Code.
		Constants.Redeem_Code = codeStr;
		mRecordBeans = new ArrayList<RecordBean>();
		mListView.setEmptyView(empty_tv_message);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Records are loaded only the first time the fragment is shown
			if (isUpdate == 0) {
				if(isNetworkAvaiable()){
					getRecords(codeStr, 0,true);
					// Set only when a request was actually sent, so a first showing without a
					// network lets a later showing try again.
					isUpdate = 1;
				}
			}
		}else{
			// Closes a dialog still open from the first load when the fragment is hidden.
			dismissLoading();
		}
	}

	/**
	 * A skip of 0 means reload and any other value means append; isShow selects the loading dialog
	 * over the swipe spinner alone.
	 */
	private void getRecords(String pool_code, final int skip,final boolean isShow) {
		if(isShow){
			showLoading();
		}
		RecordService.GetRecords(pool_code, "", "", "REDEEM", skip,
				new DefaultHttpResponseHandler<GetRecordsBean>() {
					@Override
					public void onFinish() {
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
						// An empty or null first page clears the list so the empty view shows; an
						// empty later page leaves it as it was.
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
						// The adapter is made once over mRecordBeans; later replies edit that list
						// and only call notifyDataSetChanged.
						if (mRecordRedeemAdapter == null) {
							mRecordRedeemAdapter = new RecordRedeemAdapter(activity, mRecordBeans);
							mListView.setAdapter(mRecordRedeemAdapter);
						} else {
							mRecordRedeemAdapter.notifyDataSetChanged();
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
				// The bounds check covers taps that land while a reload has emptied the list.
				if (mRecordBeans != null && mRecordBeans.size() > position) {
					RecordBean bean = mRecordBeans.get(position);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("recordBean", bean);
					toIntent(RecordRedeemDetailsActivity.class, mBundle);
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
			}

		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Returning true consumes the long press so no item click follows it.
				delete(position);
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
						// With 20 rows and getRemainder(20) returning 0, the request uses skip 20
						// and the reply is appended. Otherwise paging ends and the spinner is
						// stopped here, because no request will stop it.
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
			// Captured before the dialog so the delete targets the pressed record even if the list
			// reloads meanwhile.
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
									// Each key's strings are joined with newlines and the last
									// newline is removed, so ["a", "b"] shows as "a\nb", one
									// message per non-empty key.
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
								// The posted 0 reaches every registered subscriber that handles
								// it, this fragment included.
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
		// An already-added dialog is not shown again when loads overlap.
		if (!fragment.isAdded()) {
			FragmentManager fm = getFragmentManager();
			fragment.show(fm, "r_redeemfragment");
		}
	}

	private void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}
	}

	@Override
	public void onPause() {
		// Closes the loading dialog when the fragment pauses so it does not remain over another
		// screen.
		dismissLoading();
		super.onPause();
	}
}
