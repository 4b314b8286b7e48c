/*
 * Fetches dividend-type records from AbonusService for the code string given in the fragment
 * arguments and shows them in a sticky-header list. A top pull reloads the list and a bottom pull
 * asks for the next page. The first load runs the first time the fragment becomes visible while
 * the network is up, with a loading dialog. Later reloads come from pull gestures or from EventBus
 * integer events. Every load goes through getRecords, whose callback fills mRecordBeans, the one
 * list the adapter also holds; tapping a row opens its detail screen.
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
import com.aldator.oldpage.activity.RecordAbonusDetailsActivity;
import com.aldator.oldpage.adapter.RecordAbonusAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.AbonusBean;
import com.aldator.oldpage.domain.AbonusDealBean;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.AbonusService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordAbonusFragment extends BaseFragment implements View.OnClickListener{
	private FragmentActivity activity;
	private StickyListHeadersListView mListView;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private List<AbonusDealBean> mRecordBeans;
	private RecordAbonusAdapter mRecordAbonusAdapter;
	private LoadingDialogFragment fragment;
	private View view;
	/**
	 * 获取分红记录的一些参数
	 */
	private String codeStr = "";
	private TextView empty_tv_message;//没有数据时的提示
	private int isUpdate = 0;//0==需要更新数据
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_record_redeem, null);
		// The isRegistered check stops a recreated view from registering this instance a second
		// time; the single unregister in onDestroy pairs with it.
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
	
	//收到事件 2 或 5 时重新加载记录
	public void onEventMainThread(Integer i) {
		// Both events reload from offset 0 without the dialog; the spinner turned on here is
		// turned off in getRecords' onFinish.
		switch (i) {
		case 2:
		case 5:
			if (isNetworkAvaiable()) {
				if (null!=mSwipyRefreshLayout&&!mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(true);
				}
				// Uses this fragment's own codeStr, as pull refresh below does, not the shared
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
		// findViewId dereferences this field, so it must be assigned before findViewId is called.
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
		// getArguments() must be non-null here. A missing "codeStr" key stores "" in the shared
		// Constants.Redeem_Code but leaves the field null, which is why the getRecords calls map
		// null to "".
		codeStr = getArguments().getString("codeStr");
		if (codeStr == null) {
			Constants.Redeem_Code = "";
		} else {
			Constants.Redeem_Code=codeStr;
		}
		
		// The list is created once and never replaced, and the adapter built in getRecords keeps
		// this same reference, so it must exist before any load or listener runs.
		mRecordBeans = new ArrayList<AbonusDealBean>();
		mListView.setEmptyView(empty_tv_message);

	}

	
	
	@Override
	public void onHiddenChanged(boolean hidden) {//true 隐藏  false显示
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// isUpdate becomes 1 only once a request is sent, so if the network is down on the
			// first show, the load is tried again on the next show.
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
	 * 获取分红记录
	 * @param codeStr
	 * @param skip
	 * @param isShow
	 */
	private void getRecords( String codeStr,final int skip,final boolean isShow) {
		// skip is the row offset sent to the service, with 0 meaning reload; the codeStr parameter
		// shadows the field.
		if (isShow) {
			showLoading();
		}
		AbonusService.GetRecords(codeStr, skip,new DefaultHttpResponseHandler<AbonusBean>() {

			@Override
			public void onSuccess(int statusCode, AbonusBean object) {
				// A nonempty page replaces the list when skip is 0 and appends otherwise (20 rows
				// held, skip 20, 20 returned gives 40). An empty page clears the list only when
				// skip is 0, so an empty later page keeps the existing rows.
				List<AbonusDealBean> data = object.data;
				if (data!=null&&data.size()>0) {
					if (skip==0) {//当是刷新时先清空
						mRecordBeans.clear();
					}
					mRecordBeans.addAll(data);
				}else if (skip==0) {
					mRecordBeans.clear();
				}
				// The adapter is built on the first successful load around mRecordBeans itself, so
				// later in-place changes need only notifyDataSetChanged.
				if (mRecordAbonusAdapter==null) {
						mRecordAbonusAdapter=new RecordAbonusAdapter(activity, mRecordBeans);
						mListView.setAdapter(mRecordAbonusAdapter);
					}else{
						mRecordAbonusAdapter.notifyDataSetChanged();
					}
			}

			@Override
			public void onFinish() {
				// The dialog is closed only when this call opened it, while any running pull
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
				// Positions with no backing record are skipped, but the click is tracked either
				// way.
				if (mRecordBeans != null&&mRecordBeans.size()>position) {
					AbonusDealBean bean = mRecordBeans.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("recordBean", bean);
					toIntent(RecordAbonusDetailsActivity.class, bundle);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				CustomToast.showToast(activity, "分红记录不能删除", 1000);
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
		    @Override
		    public void onRefresh(SwipyRefreshLayoutDirection direction) {
		        switch (direction) {
		        case BOTTOM:
		        	// When MathUtils.getRemainder of the row count is nonzero, no request is made
		        	// and the gesture's spinner must be stopped here. Otherwise the row count
		        	// becomes skip, and the next page is appended.
		        	if (MathUtils.getRemainder(mRecordBeans.size())!=0) {
		        		showMessage("没有更多记录");
		        		if (null!=mSwipyRefreshLayout&&mSwipyRefreshLayout.isRefreshing()) {
		        			mSwipyRefreshLayout.setRefreshing(false);
		        		}
					}else {
						getRecords(codeStr, mRecordBeans.size(),false) ;
					}
		            break;
		        case TOP:
					 // Unlike the other calls, codeStr is passed without null mapping here.
					 getRecords(codeStr, 0,false) ;
		            break;
		        }
		    }
		});
	}

	@Override
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	private void showLoading() {
		// One dialog instance is reused, and the isAdded check avoids showing it again while it is
		// attached.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded()) {
			FragmentManager fm = getFragmentManager();
			fragment.show(fm, "r_abonusfragment");
		}
	}

	private void dismissLoading() {
		if (fragment != null){ 
			fragment.dismiss();
		}
	}
	
	@Override
	public void onPause() {
		// Closing the dialog on pause keeps it from staying up after the fragment leaves the
		// foreground.
		dismissLoading();
		super.onPause();
	}
	
}
