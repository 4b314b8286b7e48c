/*
 * Lists fixed investment records for the code passed in the fragment's arguments, with pull-down
 * refresh, a details screen on item click and deletion on long press. The first load runs when the
 * fragment is first shown through onHiddenChanged, and EventBus Integer events 2 or 4 trigger a
 * reload. getRecords fetches the whole record set for the code and, with the offset of 0 that
 * every caller here passes, replaces the shared list, which the adapter displays. A confirmed
 * deletion calls the delete service, posts event 0 on success and reloads. A loading dialog
 * appears only for the first-show load and is dismissed on finish, hide and pause.
 */
package com.aldator.fund.fragment;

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
import com.aldator.fund.R;
import com.aldator.fund.activity.RecordFixedInvestmentDetailsActivity;
import com.aldator.fund.adapter.RecordFixedAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestBean;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.oldpage.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordFixedFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private View view;
    private StickyListHeadersListView mListView;
    private TextView empty_tv_message;
    private List<FixedInvestRecordBean> mRecordBeans;
    private RecordFixedAdapter mRecordFixedAdapter;
    /**
     * Holds the code from the arguments; it may become null there, so several calls turn null into
     * "" before fetching.
     */
    private String codeStr = "";
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Left at 0 until a first-show load starts; with no network it stays 0 and the next show
     * retries.
     */
    private int isUpdate = 0;
    /**
     * One loading dialog reused for each display; showLoading creates it lazily.
     */
    private  LoadingDialogFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_redeem, null);
        // The check avoids registering twice when the view is recreated, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the onCreateView registration so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /*
    *  收到事件 2 或 4 时，重新加载记录
    *  */
    public void onEventMainThread(Integer integer) {
        if (integer == 2 || integer == 4) {
            // A matching event reloads from offset 0 with the refresh spinner instead of the
            // dialog; onFinish turns the spinner off again.
            if (isNetworkAvaiable()) {
                if (mSwipyRefreshLayout != null) {
                    if (!mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(true);
                    }
                }
                getRecords(codeStr == null ? "" : codeStr, 0,false);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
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
        // getArguments must be non-null here; a missing key gives null, which sets the static
        // Constants.Redeem_Code to "", and whichever record fragment runs this last decides that
        // shared value.
        codeStr = getArguments().getString("codeStr");
        if (codeStr == null) {
            Constants.Redeem_Code = "";
        } else {
            Constants.Redeem_Code = codeStr;
        }
        // The adapter is given this same list object on the first success, so clear and addAll
        // show up after notifyDataSetChanged.
        mRecordBeans = new ArrayList<FixedInvestRecordBean>();
        mListView.setEmptyView(empty_tv_message);
    }


    /**
     * Runs only on a change of hidden state: the first change to visible starts the load with the
     * dialog, and hiding dismisses the dialog.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isUpdate == 0) {
                if (isNetworkAvaiable()) {
                    getRecords(codeStr == null ? "" : codeStr, 0, true);
                    isUpdate = 1;
                }
            }
        }else {
            dismissLoading();
        }
    }

    /**
     * The service call takes no offset, so skip only decides whether the list is cleared first;
     * all callers here pass 0, so every successful load replaces the list.
     */
    private void getRecords(String codeStr, final int skip, final boolean isShow) {
        if (isShow){
            showLoading();
        }
        FixedInvestService.GetRecords(codeStr, new DefaultHttpResponseHandler<FixedInvestBean>() {
            @Override
            public void onSuccess(int statusCode, FixedInvestBean getRecordsBean) {
                List<FixedInvestRecordBean> recordBeans = getRecordsBean.data;
                if (recordBeans != null && recordBeans.size() > 0) {
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                    mRecordBeans.addAll(recordBeans);
                } else {
                    // An empty result at offset 0 empties the list so the empty-message view
                    // shows.
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                }
                // Created once over mRecordBeans; later loads only notify it.
                if (mRecordFixedAdapter == null) {
                    mRecordFixedAdapter = new RecordFixedAdapter(activity, mRecordBeans);
                    mListView.setAdapter(mRecordFixedAdapter);
                } else {
                    mRecordFixedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                if (isShow){
                    dismissLoading();
                }
                // Turns off a spinner started by a pull or by an EventBus reload.
                if (mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond the list end rather than indexing out of range.
                if (mRecordBeans != null && mRecordBeans.size() > position) {
                    FixedInvestRecordBean recordBean = mRecordBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recordBean",recordBean);
                    toIntent(RecordFixedInvestmentDetailsActivity.class,bundle);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press so it does not also count as an item
                // click.
                delete(position);
                return true;
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {

                switch (swipyRefreshLayoutDirection){
                    case TOP:
                        getRecords(codeStr, 0,false);
                        break;
                    case BOTTOM:
                        // Pull-up never fetches, because the full set is loaded at once; it shows
                        // the no-more-records message and stops the spinner itself.
                        showMessage("没有更多记录");
                        if (mSwipyRefreshLayout.isRefreshing()){
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                        break;
                }
            }

        });
    }
    /**
     * Asks for confirmation before deleting; out-of-range positions do nothing, and the left
     * button only closes the dialog.
     */
    private void delete(int position) {
        if (mRecordBeans != null && mRecordBeans.size() > position) {
        // The uid is read when the dialog is built, so the chosen record stays the target even if
        // the list reloads before the user confirms.
        final String uid = mRecordBeans.get(position).uid;

            DialogUtils.OnTwoButtonDialog(activity, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onLeftButtonClick() {

                }

                @Override
                public void onRightButtonClick() {
                    FixedInvestService.deleteFixedByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                        @Override
                        public void onSuccess(int statusCode, HomeBean homeBean) {
                            // The call can succeed at the HTTP level yet report success false in
                            // the body, which gives the failure message instead.
                            if (homeBean.success) {
                                showMessage("删除成功");
                                // Event 0 is ignored by this class's own handler, which reacts
                                // only to 2 or 4, so the list is reloaded explicitly on the next
                                // line.
                                EventBus.getDefault().post(0);
                                getRecords(codeStr, 0, false);
                            } else {
                                showMessage("删除失败");
                            }
                        }

                        @Override
                        public void onFalure(int statusCode, ErrorInfo errorInfo) {
                            if (errorInfo != null) {
                                if (!errorInfo.success) {
                                    // One message is shown per key of the error map. Example: a
                                    // key with ["a", "b"] builds "a\nb\n", and the substring drops
                                    // the final newline, leaving "a\nb".
                                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                                        if (item.getValue() != null && item.getValue().size() > 0) {
                                            String showStr = "";
                                            for (String str : item.getValue()) {
                                                showStr = showStr + str + "\n";
                                            }
                                            if (showStr.length() > 0) {
                                                showMessage(showStr.substring(0, showStr.length() - 1));
                                            }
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
            }).show();
        }
    }
    @Override
    public void onClick(View v) {
    }
    /**
     * Reuses the one dialog; isAdded stops a second show of a fragment already added, which
     * FragmentManager would refuse.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "r_fixedfragment");
        }
    }

    /**
     * Used on hide, on pause and when a load that showed the dialog finishes.
     */
    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
    /**
     * Dismissing on pause keeps the dialog from staying up once the fragment leaves the
     * foreground.
     */
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

}
