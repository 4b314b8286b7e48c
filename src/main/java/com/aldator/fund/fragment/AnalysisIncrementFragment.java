/*
 * Shows a gain analysis of holdings: a horizontal strip of dimensions sits in a ListView header,
 * and picking one fills in the rate, the total income, the description and a product list scaled
 * to its largest end yield. Data is fetched lazily, once the fragment is visible and its view
 * exists. A pull from the top fetches it again without the dialog. The network callback stores the
 * unit list, and setData(position) reads that list to update the header, the report adapter and
 * the footer spacer. When no units come back but an ad list does, recommendations replace the
 * strip.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestmentServiceActivity;
import com.aldator.fund.adapter.AnalysisIncrementAdapter;
import com.aldator.fund.adapter.AnalysisRecommendAdapter;
import com.aldator.fund.adapter.IncrementDimensionAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AnalysisIncrementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAnalysisIncrementBean;
import com.aldator.fund.domain.network.IncrementProductBean;
import com.aldator.fund.domain.network.IncrementUnitBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dimension adapter's click listener, so taps on a dimension go straight to
 * setData.
 */
public class AnalysisIncrementFragment extends BaseFragment implements IncrementDimensionAdapter.OnItemClickListener {

	private View view;
	private ListView mListView;
	private LoadingDialogFragment fragment;
	private RecyclerView mRecyclerViewAd, mRecyclerView;
	private AnalysisRecommendAdapter mPreferredAdapter;
	private LinearLayout mEmptyItemLl, mAdItemLl, mContentLl;
	private TextView mEmptyTv, mRateTv, mDescTv, mTotalIncomeTv;
	private SwipyRefreshLayout mSwipyRefreshLayout;

	private FragmentActivity activity;
	/**
	 * isCreateView keeps setUserVisibleHint from loading before a view exists, and isLoadData
	 * stops repeat lazy loads until onCreateView resets it.
	 */
	private boolean isCreateView = false, isLoadData = false;
	private IncrementDimensionAdapter mAdapter;
	private AnalysisIncrementAdapter mReportAdapter;
	private ArrayList<IncrementProductBean> mIncrementProductBeans;
	private List<IncrementUnitBean> mIncrementUnitBeans;
	private View spaceView;
	/**
	 * Keeps the selected dimension across refreshes so the callback can reselect it.
	 */
	private int currentPosition = 0;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// If the hint arrives before the view exists, nothing happens here and onActivityCreated
		// performs the load instead.
		if (isVisibleToUser && isCreateView) {
			lazyLoad();
		}
	}

	private void lazyLoad() {
		if (!isLoadData) {
			isLoadData = true;
			getIncrement(true);
		}
	}

	/**
	 * isShow is true only for the lazy first load; refreshes pass false, so the swipe indicator is
	 * their only progress display.
	 */
	private void getIncrement(final boolean isShow) {
		if (isShow) showLoading();
		ServiceService.analysisIncrement(new DefaultHttpResponseHandler<GetAnalysisIncrementBean>() {
			@Override
			public void onSuccess(int statusCode, GetAnalysisIncrementBean data) {
				if (data.success) {
					AnalysisIncrementBean analysisIncrementBean = data.data;
					if (analysisIncrementBean != null) {
						mIncrementUnitBeans = analysisIncrementBean.increment_info;
						if (mIncrementUnitBeans != null && mIncrementUnitBeans.size() > 0) {
							mRecyclerView.setVisibility(View.VISIBLE);
							mAdItemLl.setVisibility(View.GONE);
							if (null != mAdapter) mAdapter.setData(mIncrementUnitBeans);
							// Example: if index 3 was selected and the refresh returns 2 units, 3
							// is out of range, so index 0 is selected.
							setData(currentPosition < mIncrementUnitBeans.size() ? currentPosition : 0);
						} else {
							// The strip is swapped for recommendations only when an ad list exists
							// and setUpView has created the adapter; otherwise the views keep
							// their earlier state.
							if (analysisIncrementBean.ad != null && mPreferredAdapter != null) {
								spaceView.setVisibility(View.GONE);
								mRecyclerView.setVisibility(View.GONE);
								mAdItemLl.setVisibility(View.VISIBLE);
								mEmptyItemLl.setVisibility(View.VISIBLE);
								mEmptyTv.setText("开始投资后基金豆为您提供持仓分析");
								mPreferredAdapter.setData(analysisIncrementBean.ad);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {

			}

			@Override
			public void onFinish() {
				// Dismisses the dialog only if this call showed it, and stops the swipe indicator
				// only while it is spinning.
				if (isShow) dismissLoading();
				if (null != mSwipyRefreshLayout && mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(false);
				}
			}
		});
	}

	/**
	 * Called from the network callback and from onItemClick; it records the selection, highlights
	 * it in the strip, then rebuilds the header and report list for that unit.
	 */
	private void setData(int position) {
		currentPosition = position;
		if (mAdapter != null) mAdapter.setCurrent(position);
		// position must be a valid index into a non-null mIncrementUnitBeans. After a refresh the
		// previously selected currentPosition is reused while it is still in range.
		IncrementUnitBean incrementUnitBean = mIncrementUnitBeans.get(position);
		if (incrementUnitBean != null) {
			List<IncrementProductBean> incrementProductBeans = incrementUnitBean.products;
			if (incrementProductBeans != null && incrementProductBeans.size() > 0) {
				mContentLl.setVisibility(View.VISIBLE);
				mEmptyItemLl.setVisibility(View.GONE);

				// A positive yield takes color_da5162, and zero or a negative yield takes
				// color_417505; for example, total_yield 0.0 falls into the second branch.
				if (incrementUnitBean.total_yield > 0.0d) {
					mRateTv.setTextColor(activity.getResources().getColor(R.color.color_da5162));
					mTotalIncomeTv.setTextColor(activity.getResources().getColor(R.color.color_da5162));
				} else {
					mRateTv.setTextColor(activity.getResources().getColor(R.color.color_417505));
					mTotalIncomeTv.setTextColor(activity.getResources().getColor(R.color.color_417505));
				}

				mRateTv.setText(NumberUtil.percentFormat(incrementUnitBean.total_rate, 2));
				mTotalIncomeTv.setText(NumberUtil.strNumberFormat(incrementUnitBean.total_yield, 2));
				String[] description = incrementUnitBean.description;
				// Only the first two description entries are shown, and only when at least two
				// exist; otherwise mDescTv keeps whatever text it had before.
				if (description != null && description.length > 1) {
					mDescTv.setText(description[0] + "\n" + description[1]);
				}
				// Scale uses the larger absolute yield of the first and last product
				double max = 1.0;
				// Example: products yielding -300 first and 120 last give max 300. With a single
				// product, or a null end product, max stays 1.0.
				if (incrementProductBeans.size() > 1) {
					IncrementProductBean sPremBean = incrementProductBeans.get(0);
					IncrementProductBean ePremBean = incrementProductBeans.get(incrementProductBeans.size() - 1);
					if (sPremBean != null && ePremBean != null) {
						max = Math.abs(sPremBean.yield_money) > Math.abs(ePremBean.yield_money) ? Math.abs(sPremBean.yield_money) : Math.abs(ePremBean.yield_money);
					}
				}
				// The report adapter was built on this list, so it is refilled in place rather
				// than replaced.
				mIncrementProductBeans.clear();
				mIncrementProductBeans.addAll(incrementProductBeans);
				mReportAdapter.setData(incrementProductBeans, max);
				mReportAdapter.notifyDataSetChanged();
				spaceView.setVisibility(View.VISIBLE);
			} else {
				spaceView.setVisibility(View.GONE);
				// Hands the adapter null data with the neutral scale 1.0 and hides the content
				// block, so only the label's empty message remains.
				mReportAdapter.setData(null, 1.0);
				mReportAdapter.notifyDataSetChanged();
				mContentLl.setVisibility(View.GONE);
				mEmptyItemLl.setVisibility(View.VISIBLE);
				mEmptyTv.setText(incrementUnitBean.label + "无持仓");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, no container layout params are applied to the root. Resetting
		// isLoadData lets a recreated view load again.
		View viewMain = inflater.inflate(R.layout.fragment_analysis_increment, null);
		isCreateView = true;
		isLoadData = false;
		return viewMain;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// activity and view are assigned first because findViewId, the header and footer
		// inflation, and setUpView all read them.
		activity = getActivity();
		view = getView();
		super.onActivityCreated(savedInstanceState);
		// Covers a fragment that was already visible before its view was ready.
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}

	@Override
	protected void findViewId() {
		// Uses the view captured in onActivityCreated, so this must run after that assignment.
		mEmptyItemLl = (LinearLayout) view.findViewById(R.id.empty_ll_item);
		mAdItemLl = (LinearLayout) view.findViewById(R.id.ad_ll_item);
		mListView = (ListView) view.findViewById(R.id.support_bank_listview);
		mEmptyTv = (TextView) view.findViewById(R.id.empty_tv_message);
		mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
		mRecyclerViewAd = (RecyclerView) view.findViewById(R.id.ad_recyclerview);

		initHeaderView();
		initFooterView();
	}

	private void initHeaderView() {
		// Inflating against mListView with attachToRoot false gives the header ListView layout
		// params. The header holds the strip and the summary views that setData updates.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_increment_header, mListView, false);
		mRecyclerView = (RecyclerView) headerView.findViewById(R.id.header_increment_recyclerview);
		mRateTv = (TextView) headerView.findViewById(R.id.header_increment_tv_rate);
		mTotalIncomeTv = (TextView) headerView.findViewById(R.id.header_increment_tv_total_income);
		mDescTv = (TextView) headerView.findViewById(R.id.header_increment_tv_desc);
		mContentLl = (LinearLayout) headerView.findViewById(R.id.header_increment_ll_content);
		initRecyclerView();
		mListView.addHeaderView(headerView);
	}

	private void initFooterView() {
		View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_increment_footer, mListView, false);
		// The spacer is shown when a unit has products and hidden for an empty unit or the ad-only
		// state.
		spaceView = footerView.findViewById(R.id.footer_view_space);
		mListView.addFooterView(footerView);
	}

	private void initRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
	}

	@Override
	protected void setUpView() {
		mIncrementProductBeans = new ArrayList<>();
		// The report adapter shares mIncrementProductBeans, which setData refills before each
		// notifyDataSetChanged.
		mReportAdapter = new AnalysisIncrementAdapter(activity, mIncrementProductBeans);
		mListView.setAdapter(mReportAdapter);

		mAdapter = new IncrementDimensionAdapter(activity);
		mRecyclerView.setAdapter(mAdapter);
		// Registers this fragment so a tap on a dimension calls onItemClick.
		mAdapter.addListener(this);

		mRecyclerViewAd.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mPreferredAdapter = new AnalysisRecommendAdapter((BaseFragmentActivity) getActivity());
		mRecyclerViewAd.setAdapter(mPreferredAdapter);
	}

	@Override
	protected void setListener() {
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Only a pull from the top fetches again, and it does so without the dialog.
				switch (direction) {
					case TOP:
						getIncrement(false);
						break;
				}
			}
		});
	}

	public void showLoading() {
		// The dialog is created once and reused for later loads.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		InvestmentServiceActivity instance = (InvestmentServiceActivity) getActivity();
		// Skips showing while the dialog is already added or the host is finishing; the cast
		// requires the host to be an InvestmentServiceActivity.
		if (!fragment.isAdded() && !instance.isFinishing()) {
			final FragmentManager supportFragmentManager = getFragmentManager();
			fragment.show(supportFragmentManager, getClass().getName());
		}
	}

	public void dismissLoading() {
		if (fragment != null) {
			// dismissAllowingStateLoss lets this run from onPause or from a late callback after
			// the state has been saved.
			fragment.dismissAllowingStateLoss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause keeps the dialog from lingering when the user leaves mid-load.
		dismissLoading();
	}

	@Override
	public void onItemClick(int position) {
		// The position comes from IncrementDimensionAdapter and indexes mIncrementUnitBeans.
		setData(position);
	}
}
