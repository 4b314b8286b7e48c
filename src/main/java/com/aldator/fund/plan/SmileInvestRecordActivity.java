/*
 * Shows the user's investment records for the plan in a pinned-header expandable list, loaded a
 * page at a time over HTTP. setUpView requests page 1. The refresh layout reloads page 1 on a top
 * pull and asks for the next page on a bottom pull. The shared page, isPage and mPlanRecordBeans
 * fields carry paging state between requests. The title's right button opens a confirm dialog that
 * exits the plan and returns to MainActivity.
 */
package com.aldator.fund.plan;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.adapter.SmilePlanInvestAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetPlanRecordBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.PlanRecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.SmilePlanService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.view.PinnedHeaderExpandableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SmileInvestRecordActivity extends BaseFragmentActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private TextView title_item_back;
    private TextView title_item_message;
    /**
     * Loading dialog, created lazily by showLoading and reused for every later request.
     */
    private LoadingDialogFragment fragment;
    private TextView title_item_right;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private PinnedHeaderExpandableListView mListView;
    private TextView fund_trade_record_tv_empty;
    /**
     * Backing list handed to the adapter; pages are appended to it in place, so the adapter always
     * reads this same list.
     */
    private List<PlanRecordBean> mPlanRecordBeans;
    private SmilePlanInvestAdapter mSmilePlanInvestAdapter;
    /**
     * Highest page number requested so far; bottom pulls increment it and failed requests roll it
     * back.
     */
    private int page = 1;
    /**
     * False once a response comes back with an empty or null data list, which blocks further
     * bottom-pull paging until a non-empty response resets it.
     */
    private boolean isPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.smile_plan_invest_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        fund_trade_record_tv_empty = (TextView) findViewById(R.id.fund_trade_record_tv_empty);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        mListView = (PinnedHeaderExpandableListView) findViewById(R.id.fund_trade_record_listview);

    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_invest_record);
        title_item_right.setText(R.string.title_exit_plan);
        title_item_right.setVisibility(View.VISIBLE);
        mListView.setGroupIndicator(null);
        mPlanRecordBeans = new ArrayList<>();
        // First load shows the loading dialog; refresh-driven loads pass false and rely on the
        // swipe spinner instead.
        orders(true, 1);
    }

    /**
     * The page parameter shadows the field, so the callbacks compare the page this request asked
     * for against the field's current value.
     */
    private void orders(final boolean isShow, final int page) {
        if (isShow) {
            showLoading();
        }
        SmilePlanService.plan_deals(getString(R.string.message_plan_type), page + "", new DefaultHttpResponseHandler<GetPlanRecordBean>() {
            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();
                }
                // Stops the swipe spinner for both success and failure.
                if (mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onSuccess(int statusCode, GetPlanRecordBean getPlanRecordBean) {
                if (getPlanRecordBean.success) {
                    List<PlanRecordBean> planRecordBeans = getPlanRecordBean.data;

                    if (planRecordBeans != null) {
                        if (planRecordBeans.size() == 0) {
                            // An empty first page shows a hint in the empty-state view; an empty
                            // later page clears it, and both stop further paging.
                            if (page == 1) {
                                fund_trade_record_tv_empty.setText("投资组合确认中，确认成功后可查看明细");
                            } else {
                                fund_trade_record_tv_empty.setText("");
                            }
                            isPage = false;
                        } else {
                            isPage = true;
                            if (page == 1) {
                                // A top refresh discards old rows, which makes the list empty and
                                // sends control down the rebuild path below instead of the append
                                // path.
                                mPlanRecordBeans.clear();
                            }
                            // Append path: reached only for page 2 onward while rows already exist
                            // and an adapter is set; it expands every group again so new groups
                            // open too, then returns.
                            if (mPlanRecordBeans != null && mPlanRecordBeans.size() > 0) {
                                mPlanRecordBeans.addAll(planRecordBeans);
                                if (mSmilePlanInvestAdapter != null) {
                                    mSmilePlanInvestAdapter.notifyDataSetChanged();
                                    int groupCount = mSmilePlanInvestAdapter.getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        mListView.expandGroup(i);
                                    }
                                    return;
                                }
                            }
                            fund_trade_record_tv_empty.setText("");
                            // Rebuild path: used for page 1, or whenever no adapter exists yet,
                            // and creates a fresh adapter over the shared list.
                            mPlanRecordBeans.addAll(planRecordBeans);
                            mSmilePlanInvestAdapter = new SmilePlanInvestAdapter(SmileInvestRecordActivity.this, mPlanRecordBeans);
                            mListView.setAdapter(mSmilePlanInvestAdapter);
                            // Before any group is expanded the flattened count equals the group
                            // count, so this loops over each group once.
                            int groupCount = mListView.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                mListView.expandGroup(i);
                            }
                            // The header listener is attached only after an adapter exists,
                            // because updatePinnedHeader reads groups from it.
                            mListView.setOnHeaderUpdateListener(SmileInvestRecordActivity.this);

                        }
                    } else {
                        isPage = false;
                    }

                } else if (page > 1 && SmileInvestRecordActivity.this.page == page) {
                    SmileInvestRecordActivity.this.page = page - 1;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Same rollback as above. For example, page is 2 and a bottom pull raises it to 3;
                // if that request fails, page goes back to 2 so the next pull retries page 3.
                if (page > 1 && SmileInvestRecordActivity.this.page == page) {
                    SmileInvestRecordActivity.this.page = page - 1;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        title_item_right.setOnClickListener(this);
        mListView.setOnChildClickListener(this);
        mListView.setOnGroupClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        // Resets paging before the reload so later bottom pulls count up from page
                        // 1.
                        page = 1;
                        orders(false, 1);
                        break;
                    case BOTTOM:
                        // The next page is fetched only when getRemainder of the loaded row count
                        // is zero and the last response was non-empty. Otherwise a toast says no
                        // more records exist and the spinner is stopped here, because no request
                        // will run onFinish.
                        int remainder = MathUtils.getRemainder(mPlanRecordBeans.size());
                        if (remainder == 0 && isPage) {
                            page++;
                            orders(false, page);
                        } else {
                            showMessage("没有更多记录");
                            if (mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the click to the GrowingIO agent only; there is no other item-click
                // behaviour.
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                exit_plan();
                break;
        }
    }

    private void exit_plan() {
        event("plan_smile_exit");
        // Cancel does nothing; confirm runs exitPlan, which sends the exit request.
        Dialog onTwoButtonSmilePlanDialog = DialogUtils.OnTwoButtonSmilePlanDialog(this,
                getString(R.string.smlie_exit_plan_dialog_title),
                getString(R.string.smlie_exit_plan_dialog_des_1),
                getString(R.string.smlie_exit_plan_dialog_des_2),
                getString(R.string.smlie_exit_plan_dialog_bt_cancel),
                getString(R.string.smlie_exit_plan_dialog_confirm), new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {

                    }

                    @Override
                    public void onRightButtonClick() {
                        exitPlan();

                    }
                });
        if (!(onTwoButtonSmilePlanDialog instanceof Dialog)) {
            onTwoButtonSmilePlanDialog.show();
        } else {
            // The dialog is shown through VdsAgent.showDialog so the analytics SDK records it.
            VdsAgent.showDialog((Dialog) onTwoButtonSmilePlanDialog);
        }
    }

    /**
     * Sends the plan-exit request with the same plan type used for loading records. On success it
     * posts the integer 19 on the default EventBus, shows a toast and pops the back stack to
     * MainActivity. Failure and unsuccessful responses are ignored.
     */
    private void exitPlan() {
        event("plan_smile_exit_confirm");
        SmilePlanService.plan_exit(getString(R.string.message_plan_type), new DefaultHttpResponseHandler<HomeBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, HomeBean homeBean) {
                if(homeBean.success){
                    EventBus.getDefault().post(19);
                    showMessage("退出成功");
                    popAllToActivity(MainActivity.class);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        // Skips showing when the fragment is already added or the activity is finishing, so
        // repeated loads do not stack dialogs or show one on a closing activity.
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fm, "SmileInvestRecordActivity");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fm, "SmileInvestRecordActivity");
            }
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Uses the state-loss-tolerant dismiss, so it works even when called from a callback
            // that arrives after the activity state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Dismisses the dialog on pause so it does not outlive the visible screen; a response
        // arriving later simply dismisses an already-hidden fragment.
        dismissLoading();
        super.onPause();
    }

    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false lets ExpandableListView collapse or expand the group as usual.
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflates the header from the group-title layout and fixes its height at 30dp, converted
        // to pixels for this device's density.
        View view = (ViewGroup) getLayoutInflater().inflate(R.layout.record_smile_item_title, null);
        int height = AndroidUtils.dip2px(this, 30);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Does nothing until the first successful load has created the adapter.
        if (mSmilePlanInvestAdapter != null) {
            PlanRecordBean planRecordBean = (PlanRecordBean) mSmilePlanInvestAdapter.getGroup(firstVisibleGroupPos);
            TextView smile_item_record_serial = (TextView) headerView.findViewById(R.id.smile_item_record_serial);
            TextView smile_item_record_date = (TextView) headerView.findViewById(R.id.smile_item_record_date);
            if (planRecordBean != null) {
                String confirm_time = planRecordBean.create_time;
                // Fills the header from the first visible group: its create_time converted by
                // DateUtil.getDateForISO8601, and its serial number wrapped in an ordinal label.
                String time = DateUtil.getDateForISO8601(confirm_time);
                smile_item_record_date.setText(time);
                smile_item_record_serial.setText("第" + planRecordBean.serial + "笔");
            }
        }
    }
}
