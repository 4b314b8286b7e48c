/*
 * A holdings-analysis page that fetches its configuration from the server once, the first time it
 * is both created and visible. Pull-to-refresh from the top fetches again. A successful response
 * switches the page to one of two layouts. One is an empty-state message with recommended items,
 * when the server marks the holdings blank. The other is the analysis list. The fetch shows a
 * loading dialog on first load, and that dialog is hidden when the request finishes or the
 * fragment pauses.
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
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestmentServiceActivity;
import com.aldator.fund.adapter.AnalysisConfigureAdapter;
import com.aldator.fund.adapter.AnalysisRecommendAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AnalysisConfigureBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAnalysisConfigureBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;

/**
 * 持仓分析：未配置推荐
 */
public class AnalysisConfigureFragment extends BaseFragment {
    /**
     * The field is filled from `getView()` in `onActivityCreated`, not in `onCreateView`, whose
     * local `view` shadows it. `findViewId` reads this field.
     */
    private View view;
    private RecyclerView mRecyclerView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private AnalysisConfigureAdapter mAdapter;
    private FragmentActivity activity;
    /**
     * This adapter feeds `mRecyclerViewAd`, which is used only in the blank-holdings layout.
     */
    private AnalysisRecommendAdapter mPreferredAdapter;
    private RecyclerView mRecyclerViewAd;
    private LinearLayout mEmptyItemLl;
    private TextView mEmptyTv;
    private LinearLayout mAdItemLl;
    /**
     * isCreateView and isLoadData make the fetch wait until the view exists and the page is
     * visible, and run only once per created view.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This method can run before the view is inflated. In that case `isCreateView` is false
        // and the load waits for `onActivityCreated`.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoadData) {
            // The flag is set before the request and reset only when the view is recreated. A failed
            // first load is not retried when the page is shown again; only pull-to-refresh fetches again.
            isLoadData = true;
            getConfigure(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_configure, null);
        // 标志位 ， 标志已经初始化完成
        isCreateView = true;
        // The flag is reset for each new view, so a recreated view fetches again.
        isLoadData = false;
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // `view` is assigned before `super.onActivityCreated`, so it is already set for anything
        // the base class does during that call.
        view = getView();
        super.onActivityCreated(savedInstanceState);
        // This covers a page that was already visible before its view existed, where
        // `setUserVisibleHint` could not load.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    protected void findViewId() {
        mEmptyItemLl = (LinearLayout) view.findViewById(R.id.empty_ll_item);
        mAdItemLl = (LinearLayout) view.findViewById(R.id.ad_ll_item);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        mEmptyTv = (TextView) view.findViewById(R.id.empty_tv_message);
        mRecyclerViewAd = (RecyclerView) view.findViewById(R.id.ad_recyclerview);
    }

    @Override
    protected void setUpView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AnalysisConfigureAdapter((BaseFragmentActivity) getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewAd.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPreferredAdapter = new AnalysisRecommendAdapter((BaseFragmentActivity) getActivity());
        mRecyclerViewAd.setAdapter(mPreferredAdapter);
    }

    /**
     * `isShow` is true for the first load, which shows the dialog. Pull-to-refresh passes false
     * because the refresh spinner already shows progress.
     */
    private void getConfigure(final boolean isShow) {
        if (isShow) showLoading();
        ServiceService.analysisConfigure(new DefaultHttpResponseHandler<GetAnalysisConfigureBean>() {
            @Override
            public void onSuccess(int statusCode, GetAnalysisConfigureBean upLoadTakePhoneRecords) {
                if (upLoadTakePhoneRecords.success) {
                    AnalysisConfigureBean mData = upLoadTakePhoneRecords.data;
                    if (mData != null) {
                        // The UI changes only when the response succeeded, `data` is present and
                        // `advertise` is non-null. If any of these fails, the previous layout
                        // stays as it was.
                        if (mData.advertise != null) {
                            // A blank portfolio hides the analysis list and shows the empty
                            // message plus the recommendation list. Any other result shows the
                            // analysis list and hides both of those.
                            if (mData.is_blank && mPreferredAdapter != null) {
                                mRecyclerView.setVisibility(View.GONE);
                                mAdItemLl.setVisibility(View.VISIBLE);
                                mEmptyItemLl.setVisibility(View.VISIBLE);
                                mEmptyTv.setText("开始投资后基金豆为您提供持仓分析，\n并给出合理的建议");
                                mPreferredAdapter.setData(mData.advertise);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyItemLl.setVisibility(View.GONE);
                                mAdItemLl.setVisibility(View.GONE);
                                setData(mData);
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
                if (isShow) dismissLoading();
                // The spinner is stopped here for both first loads and refreshes.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setData(AnalysisConfigureBean mData) {
        if (mAdapter != null) {
            // The analysis adapter gets the header flag, then the pie data, advice, advertisements
            // and total money in one call.
            mAdapter.setHeader(true);
            mAdapter.setData(mData.pie_graph, mData.advise, mData.advertise, mData.total_money);
        }
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top fetches again; a pull from the bottom does nothing.
                switch (direction) {
                    case TOP:
                        getConfigure(false);
                        break;
                }
            }
        });

    }

    /**
     * One dialog instance is created lazily and reused for every load.
     */
    private LoadingDialogFragment fragment;

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The cast means this fragment must be hosted by `InvestmentServiceActivity`; any other
        // host throws here.
        InvestmentServiceActivity activity = (InvestmentServiceActivity) getActivity();
        // The dialog is not shown twice, and not shown while the host activity is finishing.
        if (!fragment.isAdded() && !activity.isFinishing()) {
            FragmentManager fm = getFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // `dismissAllowingStateLoss` still works after the activity has saved its state, such
            // as when it is called from `onPause`.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is dismissed whenever the page pauses, even if a request is still
        // running.
        dismissLoading();
    }
}
