package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestmentServiceActivity;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.adapter.ReportAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReportListBean;
import com.aldator.fund.domain.network.ReportEntityBean;
import com.aldator.fund.domain.network.ReportListBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Paged list of investment reports. It uses the same lazy first load and five-per-page bottom
 * paging as the news list.
 */
public class InvestmentReportFragment extends BaseFragment {

    private LinearLayout list_empty_iv_message;
    private ListView fund_listview;
    private ReportAdapter mReportAdapter;
    private ArrayList<ReportListBean> mReportListBeans;
    private FragmentActivity activity;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    private ReportEntityBean mReportEntityBean;
    private LoadingDialogFragment fragment;
    private TextView empty_tv_message;
    /**
     * isCreateView holds back lazyLoad until the views can exist. isLoadData lets the first-page
     * request run only once per fragment instance, even if that request fails.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    private View view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView. In that case loading waits for
        // onActivityCreated.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    /**
     * 懒加载：首次可见时只拉取一次首页数据.
     */
    private void lazyLoad() {
        if (!isLoadData) {
            // Set before the request so that another visible hint during the request does not
            // start a second one.
            isLoadData = true;
            getReport("", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rView = inflater.inflate(
                R.layout.activity_layout_report, null);
        isCreateView = true;
        return rView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId and setUpView read view and activity, so both must hold values before those
        // methods run.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the hint was already true before the view existed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    protected void findViewId() {
        list_empty_iv_message = (LinearLayout) view
                .findViewById(R.id.list_empty_iv_message);
        fund_listview = (ListView) view
                .findViewById(R.id.support_bank_listview);
        empty_tv_message = (TextView) view
                .findViewById(R.id.empty_tv_message);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        // The divider height is in pixels, so this is one pixel at any screen density.
        fund_listview.setDividerHeight(1);
    }

    @Override
    protected void setUpView() {
        // When the list is still empty this adapter is not attached. The first non-empty page
        // replaces it and calls setAdapter.
        if (mReportListBeans == null) {
            mReportListBeans = new ArrayList<>();
        }
        mReportAdapter = new ReportAdapter(
                activity, mReportListBeans);
        if (mReportListBeans.size() > 0) {
            list_empty_iv_message.setVisibility(View.GONE);
            fund_listview.setAdapter(mReportAdapter);
        }
    }

    /**
     * 拉取报告列表.
     *
     * @param since_id id
     */
    private void getReport(final String since_id, final boolean isShow) {
        // An empty since_id means the first page. The empty placeholder stays visible until a
        // non-empty page hides it.
        if (since_id.equals("")) {
            list_empty_iv_message.setVisibility(View.VISIBLE);
            empty_tv_message.setText("开始投资后将定期收到报告，\n分析您的持仓并给出合理建议。");
        }
        if (isShow) {
            showLoading();
        }
        // The page size is "5", and the bottom-refresh check passes the same value.
        ServiceService.report_list("5", since_id,
                new DefaultHttpResponseHandler<GetReportListBean>() {
                    @Override
                    public void onSuccess(int statusCode,
                                          GetReportListBean mGetReportListBean) {
                        if (mGetReportListBean.success) {
                            // Kept for its since_id, which is the cursor for the next page. It
                            // stays null until the first success, so bottom pulls before then
                            // request nothing.
                            mReportEntityBean = mGetReportListBean.data;
                            if (mReportEntityBean != null) {
                                ArrayList<ReportListBean> messages = mReportEntityBean.messages;
                                if (messages != null && messages.size() > 0) {
                                    list_empty_iv_message.setVisibility(View.GONE);
                                    // A non-empty list means this is a later page, so append to it
                                    // and refresh the existing adapter.
                                    if (mReportListBeans.size() > 0) {
                                        mReportListBeans.addAll(messages);
                                        if (mReportAdapter != null) {
                                            mReportAdapter
                                                    .notifyDataSetChanged();
                                        }
                                    } else {
                                        // First page: post only 37 on the EventBus, then bind a
                                        // new adapter over the shared list.
                                        EventBus.getDefault().post(37);
                                        mReportListBeans.addAll(messages);
                                        mReportAdapter = new ReportAdapter(
                                                activity, mReportListBeans);
                                        fund_listview.setAdapter(mReportAdapter);
                                    }

                                } else {
                                    // An empty later page leaves both the list and the placeholder
                                    // as they are.
                                    if (since_id.equals("")) {
                                        list_empty_iv_message
                                                .setVisibility(View.VISIBLE);
                                        empty_tv_message.setText("开始投资后将定期收到报告，\n分析您的持仓并给出合理建议。");
                                    }
                                }
                            }

                        }
                    }

                    // A failure leaves the list and the placeholder unchanged.
                    @Override
                    public void onFailure(int statusCode,
                                          ErrorInfo error) {

                    }

                    @Override
                    public void onFinish() {
                        // Only requests that showed the dialog dismiss it. The spinner is stopped
                        // for every request.
                        if (isShow) {
                            dismissLoading();
                        }
                        if (mSwipyRefreshLayout.isRefreshing()) {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(
                    SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {

                    case BOTTOM:
                        if (mReportEntityBean != null) {
                            // If getRemainderTen returns zero for the list size and page size 5,
                            // request the page after since_id. Any other result means there are no
                            // more reports.
                            int remainderTen = MathUtils.getRemainderTen(
                                    mReportListBeans.size(),5);
                            if (remainderTen == 0) {
                                String since_id = mReportEntityBean.since_id;
                                getReport(since_id, false);
                            } else {
                                showMessage("没有更多报告");
                                // No request is made on this path, so onFinish will not stop the
                                // spinner. It has to be stopped here.
                                if (mSwipyRefreshLayout.isRefreshing()) {
                                    mSwipyRefreshLayout.setRefreshing(false);
                                }
                            }
                        } else {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                        break;

                    default:
                        break;
                }
            }
        });


        fund_listview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // Ignores a position outside the list.
                        if (mReportListBeans != null
                                && mReportListBeans.size() > position) {
                            ReportListBean reportBean = mReportListBeans
                                    .get(position);
                            // Every report opens in PushWebActivity. For example, report_id 12
                            // gives Constants.HOST + "/service/report/12".
                            Bundle bundle = new Bundle();
                            bundle.putString("weburl",
                                    Constants.HOST + "/service/report/"
                                            + reportBean.report_id);
                            toIntent(PushWebActivity.class, bundle);
                        }
                    }
                });
    }

    public void showLoading() {
        // One dialog instance is reused for every request.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Assumes the host is InvestmentServiceActivity. Any other host makes this cast throw.
        InvestmentServiceActivity activity = (InvestmentServiceActivity) getActivity();
        // Skips showing when the dialog is already added or the host is finishing.
        if (!fragment.isAdded() && !activity.isFinishing()) {
            FragmentManager manager = getFragmentManager();
            LoadingDialogFragment dialog = fragment;
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(manager, "ReportActivityloading");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, manager, "ReportActivityloading");
            }
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Allows state loss, so a dismiss that comes after the state is saved does not throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the loading dialog from staying up while the page is not in the foreground.
        dismissLoading();
    }
}
