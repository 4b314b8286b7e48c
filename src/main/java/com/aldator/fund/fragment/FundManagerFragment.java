/*
 * Shows the managers of one fund: a horizontal strip of managers sits in a header above a vertical
 * list, and picking a manager fills the list and a collapsible resume with that manager's data.
 * The fund code and a loading flag travel in the fragment arguments; setUpView reads them back and
 * requests the managers once. A successful reply is kept in mFundDetalisManagerBeans, which both
 * the header adapter and setData index into, and the first manager is selected. Header clicks come
 * back through onItemClick and select by index into that same list.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundManagerAdapter;
import com.aldator.oldpage.adapter.FundManagerHeaderAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisManagerBean;
import com.aldator.fund.domain.network.GetFundDetalisManagerBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.PopupUtils;
import com.aldator.oldpage.view.CollapsibleTextView;

import java.util.List;

public class FundManagerFragment extends BaseFragment implements FundManagerHeaderAdapter.OnItemClickListener {

    private FragmentActivity activity;
    private View view;

    private String code;
    /**
     * When true, getFundManager shows a loading popup before the request and onFinish hides it;
     * the one-argument create leaves it false.
     */
    private boolean isShowLoading;

    private RecyclerView mRecyclerView;
    private FundManagerAdapter adapter;

    //顶部
    private RecyclerView mHeaderRecyclerView;
    private FundManagerHeaderAdapter mHeaderAdapter;
    private CollapsibleTextView managerInfoTv;

    /**
     * Managers from the last successful reply; header positions are indexes into this list, so the
     * header adapter is given the same list.
     */
    private List<FundDetalisManagerBean> mFundDetalisManagerBeans;

    public static FundManagerFragment create(String code) {
        return create(code, false);
    }

    /**
     * Values go into the arguments bundle rather than fields so that setUpView can read them back
     * after the fragment is re-created.
     */
    public static FundManagerFragment create(String code, boolean isShowLoading) {
        FundManagerFragment fragment = new FundManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);
        bundle.putBoolean("isShowLoading", isShowLoading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_manager, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Cached before super.onActivityCreated so they are already set for any hook the base
        // class runs during that call; findViewId dereferences view.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fund_manager_recyclerview);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The main adapter must exist before initHeaderView runs, because that method hands the
        // header view to it through setHeader.
        adapter = new FundManagerAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated against mRecyclerView with attachToRoot false, so it gets RecyclerView layout
        // params without being added; the adapter then places it as the header.
        View mHeaderView = LayoutInflater.from(activity).inflate(R.layout.header_fund_manager, mRecyclerView, false);
        mHeaderRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.header_manager_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mHeaderRecyclerView.setLayoutManager(linearLayoutManager);
        mHeaderAdapter = new FundManagerHeaderAdapter(activity);
        mHeaderAdapter.addListener(this);
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);

        managerInfoTv = (CollapsibleTextView) mHeaderView.findViewById(R.id.header_manager_info);
        adapter.setHeader(mHeaderView);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        code = bundle.getString(DispatchUtils.PARAM_FUND_CODE);
        isShowLoading = bundle.getBoolean("isShowLoading");
        getFundManager(code);
    }

    private void getFundManager(String code) {
        if (isShowLoading) PopupUtils.showLoading(this);
        FundTradeService.fundDetailsManagers(code, new DefaultHttpResponseHandler<GetFundDetalisManagerBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisManagerBean getFundDetalisManagerBean) {
                // Only a successful reply with at least one manager changes the views; a null or
                // empty list leaves them as they were.
                if (getFundDetalisManagerBean.success) {
                    mFundDetalisManagerBeans = getFundDetalisManagerBean.data;
                    if (mFundDetalisManagerBeans != null && mFundDetalisManagerBeans.size() > 0) {
                        mHeaderAdapter.setData(mFundDetalisManagerBeans);
                        // Selects the first manager: position 0 is highlighted in the header and
                        // its data fills the list below.
                        setData(0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                if (isShowLoading) PopupUtils.hideLoading();
            }
        });
    }

    /**
     * position must lie within mFundDetalisManagerBeans, since get throws otherwise; with three
     * managers, a click on the third header item passes 2 and shows that manager's retribution
     * list and resume.
     */
    private void setData(int position) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.setCurrent(position);
        }
        if (mFundDetalisManagerBeans != null && mFundDetalisManagerBeans.size() > 0) {
            FundDetalisManagerBean datasBean = mFundDetalisManagerBeans.get(position);
            if (datasBean != null) {
                if (adapter != null) {
                    adapter.setData(datasBean.retribution);
                    String managers_resume = datasBean.resume;
                    // A null or empty resume hides the collapsible text with GONE, so the header
                    // shrinks instead of leaving a blank gap.
                    if (managers_resume != null && managers_resume.length() > 0) {
                        managerInfoTv.setVisibility(View.VISIBLE);
                        managerInfoTv.setDesc(managers_resume, true);
                    } else {
                        managerInfoTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onItemClick(int position) {
        setData(position);
    }
}
