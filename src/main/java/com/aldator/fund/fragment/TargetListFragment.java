/*
 * Lists targets page by page in a RecyclerView, filtered by the integer passed to newInstance,
 * which is sent with every pastTargetList request. The host supplies the swipe layout through
 * setSwipyRefreshLayout and drives paging through topRefresh and bottomRefresh, while an EventBus
 * Integer event of 2 also reloads page 1. Each successful page either replaces or extends the
 * adapter's data, and isUpdate records whether another page may follow. With the filter value 0,
 * each response also pushes three counts into the hosting TargetListActivity's tabs.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;
import com.aldator.fund.adapter.TargetListAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetTargetPastListBean;
import com.aldator.fund.domain.network.TargetFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.target.TargetListActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.fund.utils.PopupUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 目标列表
 */
public class TargetListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the filter value and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Filter sent with every request; 0 is also the value that triggers the tab-count update.
     */
    private int mParam1;
    SwipyRefreshLayout mSwipyRefreshLayout;
    RecyclerView mRecyclerView;
    private TargetListAdapter mTargetListAdapter;
    private View mView;
    private int page = 1;
    /**
     * Page size sent with each request and used to judge whether a returned page was full.
     */
    private int limit = 9;
    /**
     * Goes false after an empty page or one whose size leaves a nonzero getRemainder by limit;
     * bottomRefresh then shows the all-shown message instead of loading.
     */
    private boolean isUpdate = true;


    public static TargetListFragment newInstance(int param1) {
        TargetListFragment fragment = new TargetListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The empty public constructor lets the system recreate the fragment; arguments are passed
     * through newInstance.
     */
    public TargetListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so Integer events reach the
        // fragment for its whole lifetime, even without a view.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    /**
     * An event value of 2 reloads from page 1 without the loading popup, replacing the list.
     */
    public void onEventMainThread(Integer event) {
        if (event == 2) {
            this.page = 1;
            getTargetlist(false);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mTargetListAdapter = new TargetListAdapter();
        mRecyclerView.setAdapter(mTargetListAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the item's hold_url through DispatchUtils.
                TargetFundBean item = (TargetFundBean) adapter.getItem(position);
                DispatchUtils.open(getActivity(), item.hold_url, false, false);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_statu_2:
                        // The status button needs a logged-in user; otherwise the login flow
                        // starts. With a login, it opens the URL of the item's second tag, so that
                        // item must carry at least two tags.
                        if (!FundApplication.isLogin()) {
                            PersonUtil.reTradeLogin();
                        } else {
                            TargetFundBean item = (TargetFundBean) adapter.getItem(position);
                            DispatchUtils.open(getActivity(), item.tags.get(1).url, false, false);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_target_list, container, false);
        ButterKnife.bind(mView);
        return mView;
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.target_list_recyclerview);
        initRecyclerView();
    }

    @Override
    protected void setUpView() {
        getTargetlist(true);
    }

    @Override
    protected void setListener() {
    }

    /**
     * Set by the host; until then the null checks skip stopping the spinner.
     */
    public void setSwipyRefreshLayout(SwipyRefreshLayout mSwipyRefreshLayout) {
        this.mSwipyRefreshLayout = mSwipyRefreshLayout;
    }

    /**
     * Restarts from page 1; the page-1 branch in onSuccess then replaces the adapter data.
     */
    public void topRefresh() {
        this.page = 1;
        getTargetlist(false);
    }

    /**
     * Raises the page only while isUpdate is true. Otherwise the spinner is stopped here, since no
     * request is made.
     */
    public void bottomRefresh() {
        if (isUpdate) {
            this.page++;
            getTargetlist(false);
        } else {
            showMessage("已显示全部产品");
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void getTargetlist(final boolean show) {

        // Page and limit are sent as decimal strings; the filter is sent as an int.
        ProductCommonService.pastTargetList(page + "", limit + "", mParam1, new DefaultHttpResponseHandler<GetTargetPastListBean>() {
            @Override
            public void onSuccess(int statusCode, GetTargetPastListBean getTargetPastListBean) {
                List<TargetFundBean> list = getTargetPastListBean.data != null ? getTargetPastListBean.data.targets : null;
                // Counts go to the host tabs in the order total, target, running, even when
                // success is false, as long as data is present. The cast assumes the host is a
                // TargetListActivity.
                if (mParam1 == 0 && getTargetPastListBean.data != null) {
                    String[] arrayNum = {getTargetPastListBean.data.total_num, getTargetPastListBean.data.target_num, getTargetPastListBean.data.running_num};
                    if (getActivity() != null)
                        ((TargetListActivity) getActivity()).refreshTabLayout(arrayNum);
                }
                if (getTargetPastListBean.success && list != null) {
                    if (list.size() > 0) {
                        // A full page leaves isUpdate true, so a later bottom pull requests the
                        // next page; a short page ends paging.
                        if (MathUtils.getRemainder(list.size(), limit) == 0) {
                            isUpdate = true;
                        } else {
                            isUpdate = false;
                        }
                        // Pages after the first are appended; page 1 replaces whatever the adapter
                        // held.
                        if (page > 1) {
                            mTargetListAdapter.addData(list);
                        } else {
                            mTargetListAdapter.setNewData(list);
                        }
                    } else {
                        isUpdate = false;
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failed later page steps page back, so the next bottom pull asks for the same
                // page again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Only the popup hide happens here; this method never shows the popup, even when
                // show is true.
                if (show) {
                    PopupUtils.hideLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

}
