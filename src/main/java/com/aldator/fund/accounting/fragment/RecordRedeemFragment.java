/*
 * Shows the current fund code's redeem records in a sticky-header list with pull-down refresh,
 * pull-up paging, tap to open details and long press to delete. Every load goes through
 * getRecords, which asks RecordService for records of type "REDEEM" from a skip offset and fills
 * mRecordBeans. The adapter holds that same list, so later loads only notify it. The first load
 * runs when the fragment is first shown, and later reloads come from swipes and from EventBus
 * Integer events 0 or 2. A successful delete posts such an event itself.
 */
package com.aldator.fund.accounting.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.activity.RecordRedeemDetailsActivity;
import com.aldator.fund.adapter.RecordRedeemAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecordsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundEditService;
import com.aldator.fund.network.service.RecordService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordRedeemFragment extends BaseFragment implements View.OnClickListener {

    private FragmentActivity activity;
    private View view;
    private StickyListHeadersListView mListView;
    private List<RecordBean> mRecordBeans;
    private TextView empty_tv_message;
    /**
     * 下拉 上啦加载
     */
    private SwipyRefreshLayout mSwipyRefreshLayout;

    private RecordRedeemAdapter mRecordRedeemAdapter;

    /**
     * Fund code sent with every fetch; it stays empty until setUpView reads the "codeStr"
     * argument.
     */
    private String codeStr = "";
    /**
     * Starts at 0 and becomes 1 once the first load has been triggered by showing the fragment, so
     * later un-hides don't fetch again.
     */
    private int isUpdate = 0;                                       //是否更新
    private LoadingDialogFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_record_redeem, null);
        // Checked because greenrobot EventBus throws if an already registered subscriber registers
        // again, and onCreateView can run more than once for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     *
     * @param event 为 0 或 2 时刷新记录
     */
    public void onEventMainThread(Integer event){
        // Only events 0 and 2 trigger a reload, and only while the network is available; other
        // Integer values are ignored.
        if (event == 2 || event == 0){
            if (isNetworkAvaiable()){
                if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()){
                    // Turns the swipe spinner on rather than the loading dialog (isShow is false);
                    // onFinish turns it off again.
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                getRecords(codeStr, 0, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // Both fields are set before super.onActivityCreated, and findViewId looks up every child
        // view through view.
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mListView = (StickyListHeadersListView) view.findViewById(R.id.record_redeem_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        empty_tv_message = (TextView) view.findViewById(R.id.empty_tv_message);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        codeStr = bundle.getString("codeStr");
        if (codeStr == null) {
            Constants.Redeem_Code = "";
        }
        // Copies the code into the static Constants.Redeem_Code field, so code outside this
        // fragment can read the same value.
        Constants.Redeem_Code = codeStr;
        // The adapter keeps a reference to this exact list, so later loads must clear it or append
        // to it rather than replace it.
        mRecordBeans = new ArrayList<>();
        mListView.setEmptyView(empty_tv_message);
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed. Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is
     *               not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (isUpdate == 0 && isNetworkAvaiable() ){
                // The first time the fragment becomes visible, it loads from offset 0 with the
                // blocking loading dialog.
                getRecords(codeStr, 0, true);
                isUpdate = 1;
            }
        }else {
            // A hidden fragment must not leave its loading dialog over whatever is now shown.
            dismissLoading();
        }

    }

    /**
     * 获取记录信息
     */
    private void getRecords(String code, final int skip, final boolean isShow) {
        // The loading dialog only appears for the first visible load; swipe and event reloads use
        // the spinner instead.
        if (isShow){
            showLoading();
        }
        RecordService.GetRecords(code, "", "", "REDEEM", skip, new DefaultHttpResponseHandler<GetRecordsBean>() {
            @Override
            public void onSuccess(int statusCode, GetRecordsBean getRecordsBean) {
                List<RecordBean> data = getRecordsBean.data;
                if (data != null && data.size() > 0) {
                    // An offset of 0 means a fresh load, so old rows are dropped first. A nonzero
                    // offset appends: with 20 rows loaded, a fetch with skip 20 adds its rows
                    // after them.
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                    mRecordBeans.addAll(data);
                } else {
                    // An empty first page still clears the list, so deleted records disappear and
                    // the empty-message view can show.
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                }
                // The adapter is created on the first successful response and reused afterwards,
                // since it shares mRecordBeans.
                if (mRecordRedeemAdapter == null) {
                    mRecordRedeemAdapter = new RecordRedeemAdapter(activity, mRecordBeans);
                    mListView.setAdapter(mRecordRedeemAdapter);
                } else {
                    mRecordRedeemAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // Dismisses the dialog only for calls that showed it, matching showLoading in the
                // same call.
                if (isShow){
                    dismissLoading();
                }
                // One place stops the spinner for top refresh, bottom paging and event-triggered
                // reloads alike.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the list size before it is used as an index.
                if (mRecordBeans != null&&mRecordBeans.size()>position){
                    RecordBean recordBean = mRecordBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recordBean", recordBean);
                    toIntent(RecordRedeemDetailsActivity.class, bundle);
                }
                // The tracking call runs for every tap, even when no details screen is opened.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                delete(position);
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        getRecords(codeStr, 0, false);
                        break;
                    case BOTTOM:

                        // A further page is requested only when MathUtils.getRemainder of the
                        // current count is 0, and the offset is the current count. Any other
                        // result is treated as "no more records".
                        if (MathUtils.getRemainder(mRecordBeans.size()) == 0) {

                            getRecords(codeStr, mRecordBeans.size(), false);
                        } else {
                            showMessage("没有更多记录");
                            // No request is made on this branch, so onFinish never runs for it and
                            // the spinner must be stopped here.
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }

                        break;
                }
            }
        });

    }

    /**
     * 删除
     * @param position
     */
    private void delete(int position) {
        if (mRecordBeans != null && mRecordBeans.size() > position) {
            // The uid is read before the dialog opens, so the record that gets deleted does not
            // depend on the list after the user confirms.
            final String uid = mRecordBeans.get(position).uid;
            DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消",
                    "确认", new DialogUtils.OnCommonTwoButtonClickListener() {

                        @Override
                        public void onRightButtonClick() {
                            FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                                @Override
                                public void onSuccess(int statusCode, HomeBean response) {
                                    if (response.success) {
                                        showMessage("删除成功");
                                        // Every EventBus subscriber for Integer receives 0. That
                                        // includes this fragment's onEventMainThread, which
                                        // reloads when the network is available, in addition to
                                        // the explicit reload below.
                                        EventBus.getDefault().post(0);
                                        getRecords(codeStr, 0, false);
                                    } else {
                                        showMessage("删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, ErrorInfo error) {
                                    // Each key's message list is joined with newlines and the last
                                    // newline removed. For example, ["a","b"] becomes "a\nb", and
                                    // each key gets its own message.
                                    if (error != null && !error.success) {
                                        Map<String, ArrayList<String>> messages = error.messages;
                                        for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                                String value = "";
                                                for (String s : entry.getValue()) {
                                                    value += s + "\n";
                                                }
                                                if (value.length() > 0) {
                                                    showMessage(value.substring(0, value.length() - 1));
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
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is only reported to the tracking helper; this method takes no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showLoading(){
        // One dialog instance is reused, and the isAdded check stops it from being shown twice
        // when loads overlap.
        if(fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        if(!fragment.isAdded()){
            FragmentManager fm = getFragmentManager();
            fragment.show(fm, "r_redeemfragment");
        }
    }

    private void dismissLoading(){
        if(fragment != null){
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause keeps the dialog from staying up after the fragment leaves the
        // screen.
        dismissLoading();
        super.onPause();
    }
}
