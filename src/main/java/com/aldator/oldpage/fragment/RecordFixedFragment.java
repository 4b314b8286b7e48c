/*
 * Fetches fixed-investment records from FixedInvestService for the code string given in the
 * fragment arguments and shows them in a sticky-header list. The service takes no offset, so every
 * load fetches the whole list, and a bottom pull only reports that there is nothing more. Loads
 * run on the first visible show while the network is up, on a top pull, and on EventBus events 2
 * or 4; all of them go through getRecords into the shared mRecordBeans list. A long press asks for
 * confirmation, deletes the record by uid, posts event 0 and reloads.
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
import com.aldator.oldpage.activity.RecordFixedInvestmentDetailsActivity;
import com.aldator.oldpage.adapter.RecordFixedAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FixedInvestBean;
import com.aldator.oldpage.domain.FixedInvestRecordBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FixedInvestService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordFixedFragment extends BaseFragment implements View.OnClickListener{
	private FragmentActivity activity;
	private StickyListHeadersListView mListView;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private List<FixedInvestRecordBean> mRecordBeans;
	private RecordFixedAdapter mRecordFixedAdapter;
	private LoadingDialogFragment fragment;
	private View view;
	/**
	 * 获取定投记录的一些参数
	 */
	private String codeStr = "";
	private TextView empty_tv_message;//没有数据时的提示
	private int isUpdate = 0;//0==获取数据
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_record_redeem, null);
		// The isRegistered check stops a recreated view from registering this instance twice;
		// onDestroy unregisters it once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return v;
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	//收到事件 2 或 4 时重新加载记录
	public void onEventMainThread(Integer i) {
		// Either event reloads from offset 0 with the spinner instead of the dialog; onFinish in
		// getRecords stops the spinner.
		switch (i) {
		case 2:
		case 4:
			if (isNetworkAvaiable()) {
				if (null!=mSwipyRefreshLayout&&!mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(true);
				}
				// Uses this fragment's own codeStr, as pull refresh does, not the shared
				// Constants.Redeem_Code that a later record fragment may have overwritten.
				getRecords(codeStr == null ? "" : codeStr, 0,false);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getActivity();
		// findViewId dereferences view, so this assignment must come before findViewId runs.
		view=getView();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		mListView = (StickyListHeadersListView) view
				.findViewById(R.id.record_redeem_listview);
		mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
		empty_tv_message=(TextView) view.findViewById(R.id.empty_tv_message);

	}

	@Override
	protected void setUpView() {
		// getArguments() must be non-null. When the key is absent the field stays null while
		// Constants.Redeem_Code gets "", hence the null mapping at the getRecords calls.
		codeStr = getArguments().getString("codeStr");
		if (codeStr == null) {
			Constants.Redeem_Code = "";
		} else {
			Constants.Redeem_Code=codeStr;
		}
		
		// The adapter holds this exact list, so it is cleared and refilled in place rather than
		// replaced.
		mRecordBeans = new ArrayList<FixedInvestRecordBean>();
		mListView.setEmptyView(empty_tv_message);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {//true 隐藏  false显示
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// The flag is set only after a request goes out, so a first show without network
			// retries on the next show.
			if (0==isUpdate) {
				if (isNetworkAvaiable()) {
					getRecords(codeStr == null ? "" : codeStr, 0,true);
					isUpdate=1;
				} 
			}
		}else{
			dismissLoading();
		}
	}

	/**
	 * 获取定投记录
	 * @param codeStr
	 * @param skip
	 * @param isShow
	 */
	private void getRecords( String codeStr,final int skip,final boolean isShow) {
		// skip is not sent to the service. It only decides whether onSuccess clears before adding,
		// and since every caller passes 0, each successful load replaces the whole list.
		if (isShow) {
			showLoading();
		}
		FixedInvestService.GetRecords(codeStr,new DefaultHttpResponseHandler<FixedInvestBean>() {

			@Override
			public void onSuccess(int statusCode, FixedInvestBean object) {
				List<FixedInvestRecordBean> data = object.data;
				// An empty result with skip 0 still clears the list, so the empty view shows.
				if (data!=null&&data.size()>0) {
					if (skip==0) {//当是刷新时先清空
						mRecordBeans.clear();
					}
					mRecordBeans.addAll(data);
				}else if (skip==0) {
					mRecordBeans.clear();
				}
				// The adapter is created on the first successful load around mRecordBeans; later
				// loads only notify it.
				if (mRecordFixedAdapter==null) {
					mRecordFixedAdapter=new RecordFixedAdapter(activity, mRecordBeans);
					mListView.setAdapter(mRecordFixedAdapter);
				}else{
					mRecordFixedAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinish() {
				// The dialog is dismissed only when this call showed it, while any running pull
				// spinner is always stopped.
				if (isShow) {
					dismissLoading();
				}
				if(null!=mSwipyRefreshLayout&&mSwipyRefreshLayout.isRefreshing()){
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions without a backing record open nothing, but tracking still runs.
				if (mRecordBeans != null&&mRecordBeans.size()>position) {
					FixedInvestRecordBean bean = mRecordBeans.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("recordBean", bean);
					toIntent(RecordFixedInvestmentDetailsActivity.class, bundle);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				delete(position);
				// Returning true consumes the long press, so no item click follows.
				return true;
			}
		});
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
		    @Override
		    public void onRefresh(SwipyRefreshLayoutDirection direction) {
		        switch (direction) {
		        case BOTTOM:
		        	// The whole list is already loaded, so no request is made and the spinner
		        	// started by the gesture has to be stopped here.
		        	showMessage("没有更多记录");
	        		if (null!=mSwipyRefreshLayout&&mSwipyRefreshLayout.isRefreshing()) {
	        			mSwipyRefreshLayout.setRefreshing(false);
	        		}
		            break;
		        case TOP:
					 getRecords(codeStr, 0,false) ;
		            break;
		        }
		    }
		});
	}

	/**
	 * 长按删除
	 */
	private void delete(final int position) {
		if (mRecordBeans != null&&mRecordBeans.size()>position) {
			// uid is read when the row is pressed, so the record deleted is the one pressed even
			// if a reload changes the list while the dialog is open.
			final String uid = mRecordBeans.get(position).uid;
			DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
				
				@Override
				public void onRightButtonClick() {
					FixedInvestService.deleteFixedByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
						
						@Override
						public void onSuccess(int statusCode, HomeBean object) {
							// An HTTP success can still carry success == false in the body, which
							// is reported as a failed delete.
							if (object.success) {
								showMessage("删除成功");
								// Event 0 reaches other subscribers only, because this fragment's
								// handler acts on 2 and 4, so the list is reloaded directly after
								// it.
								EventBus.getDefault().post(0);
								getRecords(codeStr, 0,false);
							}else {
								showMessage("删除失败");
							}
						}
						
						@Override
						public void onFailure(int statusCode, ErrorInfo error) {
							if (error!=null&&!error.success) {
								// Each key's messages are joined with newlines and the last
								// newline is dropped, giving one toast per key; for example
								// ["a","b"] builds "a\nb\n" and shows "a\nb".
								for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
									if (entry.getValue()!=null&&entry.getValue().size()>0) {
										String str="";
										for (String string : entry.getValue()) {
											str=str+string+"\n";
										}
										if (str.length()>0) {
											showMessage(str.substring(0, str.length()-1));
										}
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
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	private void showLoading() {
		// One dialog instance is reused, and isAdded prevents showing it twice.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded()) {
			FragmentManager fm = getFragmentManager();
			fragment.show(fm, "r_fixedfragment");
		}
	}

	private void dismissLoading() {
		if (fragment != null){ 
			fragment.dismiss();
		}
	}
	
	@Override
	public void onPause() {
		// Closing the dialog on pause keeps it from staying up once the fragment is no longer in
		// the foreground.
		dismissLoading();
		super.onPause();
	}
	
}
