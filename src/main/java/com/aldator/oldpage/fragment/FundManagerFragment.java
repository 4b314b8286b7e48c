/*
 * Shows the managers of one fund, with a horizontal header list of managers above a vertical list
 * of the selected manager's return rows. create packs the fund code and a loading flag into
 * arguments, and setUpView reads them and requests FundTradeService.fundDetailsManagers. A
 * successful non-empty reply fills the header and selects index 0. Tapping a header item calls
 * setData with that index, which moves the header highlight, swaps the body rows and shows or
 * hides the manager's résumé.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundManagerAdapter;
import com.aldator.oldpage.adapter.FundManagerHeaderAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisManagerBean;
import com.aldator.oldpage.domain.GetFundDetalisManagerBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.PopupUtils;
import com.aldator.oldpage.view.CollapsibleTextView;

import java.util.List;

/**
 * 类描述：基金经理
 */
public class FundManagerFragment extends BaseFragment implements FundManagerHeaderAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mHeaderRecyclerView;
    private FundManagerAdapter adapter;
    private FundManagerHeaderAdapter mHeaderAdapter;
    private FragmentActivity activity;
    private View view;
    /**
     * Manager list from the latest successful reply; setData indexes into it, so positions must be
     * within its size.
     */
    private List<FundDetalisManagerBean> mFundDetalisManagerBeans;
    /**
     * When true, a loading popup is shown for the duration of the request and hidden in onFinish.
     */
    private boolean isShowLoading;
    private CollapsibleTextView managerInfoTv;

    private String code;


    /**
     * Shortcut that creates the fragment without the loading popup.
     */
    public static FundManagerFragment create(String fundCode) {
        return create(fundCode, false);
    }
    /**
     * The fragment should be built through create, because setUpView reads the arguments Bundle
     * without a null check.
     */
    public static FundManagerFragment create(String fundCode, boolean isShowLoading) {
        FundManagerFragment fragment = new FundManagerFragment();
        Bundle bundle =new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE, fundCode);
        bundle.putBoolean("isShowLoading", isShowLoading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_manager, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity=getActivity();
        view=getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fund_manager_recyclerview);
        // initRecyclerView creates the body adapter before the header is built, since
        // initHeaderView hands its view to that adapter.
        initRecyclerView();
    }

    @Override
    protected void setListener() {
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new FundManagerAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        initHeaderView();
    }

    private void initHeaderView(){
        // Inflated against mRecyclerView with attachToRoot false, so it gets that parent's layout
        // parameters but is attached only as the adapter's header; this local view shadows the
        // field of the same name.
        View view = LayoutInflater.from(activity).inflate(R.layout.header_fund_manager, mRecyclerView, false);
        mHeaderRecyclerView = view.findViewById(R.id.header_manager_recyclerview);
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mHeaderAdapter = new FundManagerHeaderAdapter(activity);
        // Header clicks come back to onItemClick.
        mHeaderAdapter.addListener(this);
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);

        managerInfoTv = view.findViewById(R.id.header_manager_info);
        adapter.setHeader(view);
    }

    @Override
    protected void setUpView() {
        Bundle arguments = getArguments();
        code = arguments.getString(DispatchUtils.PARAM_FUND_CODE);
        isShowLoading = arguments.getBoolean("isShowLoading");
        getFundManager(code);
    }

    private void getFundManager(String code){
        if (isShowLoading) {
            PopupUtils.showLoading(this);
        }
        FundTradeService.fundDetailsManagers(code, new DefaultHttpResponseHandler<GetFundDetalisManagerBean>(){
            @Override
            public void onSuccess(int statusCode, GetFundDetalisManagerBean response) {
                if (response.success){
                    mFundDetalisManagerBeans = response.data;
                    // An empty or null list leaves both adapters and the résumé view untouched.
                    if (mFundDetalisManagerBeans!=null&&mFundDetalisManagerBeans.size()>0){
                        mHeaderAdapter.setData(mFundDetalisManagerBeans);
                        setData(0);
                    }
                }
            }
            @Override
            public void onFinish() {
                // Runs after either outcome, so a popup shown at the start is hidden again.
                if (isShowLoading) {
                    PopupUtils.hideLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        setData(position);
    }

    private void setData(int position){
        // The highlight moves even when no manager data is loaded yet.
        if (mHeaderAdapter!=null) {
            mHeaderAdapter.setCurrent(position);
        }
        if (mFundDetalisManagerBeans!=null&&mFundDetalisManagerBeans.size()>0){
            FundDetalisManagerBean fundDetalisManagerBean = mFundDetalisManagerBeans.get(position);
            if (fundDetalisManagerBean!=null){
                if (adapter!=null) {
                    // Body rows come from the selected manager's retribution list; the résumé view
                    // shows its text when non-empty and is hidden otherwise.
                    adapter.setData(fundDetalisManagerBean.retribution);
                    if (fundDetalisManagerBean.resume!=null&&fundDetalisManagerBean.resume.length()>0){
                        managerInfoTv.setVisibility(View.VISIBLE);
                        managerInfoTv.setDesc(fundDetalisManagerBean.resume, true);
                    }else {
                        managerInfoTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
