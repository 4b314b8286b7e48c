/*
 * Shows a pull-to-refresh list of recommended automatic-investment funds, with a footer link to an
 * explanatory web page. A load starts either on a pull from the top or the first time the fragment
 * is shown while the network is available. Each load shows a loading dialog, hands a successful
 * reply to AIPFragmentAdapter, and dismisses both the dialog and the refresh spinner in onFinish.
 * showLoading casts the host to MainActivity, so the fragment must be hosted there.
 */
package com.aldator.fund.main.aip;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecommendedFundsBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AdvertisementService;

/**
 * 定投
 */
public class AIPFragment extends BaseFragment {
    private View view;
    private RecyclerView mRecyclerView;
    private LoadingDialogFragment fragment;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private AIPFragmentAdapter aipFragmentAdapter;
    private TextView mFooterSeeTv;
    private FragmentActivity activity;
    /**
     * Stays 0 until onHiddenChanged triggers the first load, then becomes 1 so later show events
     * do not reload.
     */
    private int isUpdate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_fund_asset, container, false);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are captured before super.onActivityCreated because findViewId reads
        // from view.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setUpView() {
        aipFragmentAdapter = new AIPFragmentAdapter((BaseFragmentActivity) getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(aipFragmentAdapter);

        // The footer is inflated with the RecyclerView as its layout parent but is not attached.
        // The adapter then places it as the last row.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_aip_footer, mRecyclerView, false);
        mFooterSeeTv = (TextView) footerView.findViewById(R.id.footer_aip_tv_see);
        aipFragmentAdapter.setFooterView(footerView);
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // Only a pull from the top reloads; any other direction does nothing here.
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        loadRecommendedFunds();
                        break;
                }
            }
        });

        mFooterSeeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                // The web screen receives its address under the key "weburl", built as
                // Constants.HOST + "/aip/about".
                bundle.putString("weburl", Constants.HOST + "/aip/about");
                toIntent(PushWebActivity.class, bundle);
            }
        });


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the network is unavailable, isUpdate stays 0, so the next time the fragment is shown
        // it tries again.
        if (!hidden && isUpdate == 0 && isNetworkAvaiable()) {
            loadRecommendedFunds();
            isUpdate = 1;
        }
    }

    private void loadRecommendedFunds() {
        //正在显示,显示loading图
        showLoading();
        AdvertisementService.getAIPFunds("LOCATE_AIP", new DefaultHttpResponseHandler<GetRecommendedFundsBean>() {
            @Override
            public void onSuccess(int statusCode, GetRecommendedFundsBean getRecommendedFundsBean) {
                // A reply with success false leaves the adapter's current list unchanged.
                if (getRecommendedFundsBean.success) {
                    aipFragmentAdapter.setData(getRecommendedFundsBean.data);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                super.onFailure();
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the dialog and stops the spinner whether the request
                // succeeded or failed.
                dismissLoading();
            }
        });
    }

    public void showLoading() {
        // The dialog fragment is created once and reused for every later load.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // If getActivity returns null, the fragment is detached and no dialog is shown. A host
        // other than MainActivity makes this cast throw.
        MainActivity mMainActivity = (MainActivity) getActivity();
        if (mMainActivity != null) {
            // The isAdded check keeps overlapping loads from adding the same dialog twice.
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            if (!fragment.isAdded() && !mMainActivity.isFinishing()) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, this.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
            }
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Allowing state loss lets the dismiss happen even when the response arrives after the
            // host has saved its state.
            fragment.dismissAllowingStateLoss();
        }

        // Ends the pull-to-refresh animation if this load was started by a pull.
        if (mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }


}
