/*
 * Lists the user's redemption ("REDEEM") records in a sticky-header list. Unlike a load at view
 * setup, the first fetch happens the first time the fragment is shown. getRecords fetches one page
 * at a skip offset from RecordService and either replaces or extends mRecordBeans, the list the
 * adapter wraps; a pull at the top restarts and a pull at the bottom pages on. Integer events 0 or
 * 2 from EventBus reload from the start, and a confirmed long-press delete posts 0 and reloads. A
 * reused LoadingDialogFragment covers the first-show load and is closed on finish, on hide and on
 * pause.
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
import com.aldator.fund.activity.RecordRedeemDetailsActivity;
import com.aldator.fund.adapter.RecordRedeemAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecordsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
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

    private StickyListHeadersListView mListView;
    private RecordRedeemAdapter mRecordRedeemAdapter;
    private FragmentActivity activity;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private View view;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RecordBean> mRecordBeans;
    private TextView empty_tv_message;
    private String codeStr = "";
    /**
     * Stays 0 until the first load triggered by showing the fragment has started, then becomes 1
     * and is never reset, so later shows rely on pulls and events for fresh data.
     */
    private int isUpdate = 0;
    private LoadingDialogFragment fragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_record_redeem, null);
        // The guard prevents a double registration across view recreation, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return layoutView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Integer integer){
        // Only 0 and 2 trigger a reload; a null codeStr is sent as an empty string.
        if (integer == 2 || integer == 0){
            if (isNetworkAvaiable()){
                if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                getRecords(codeStr == null ? "" : codeStr, 0,false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both fields are set before super; findViewId reads view and the adapter is built with
        // activity.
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
        Bundle bundle = getArguments();
        // A Bundle of arguments is required, and a missing one fails on this call.
        codeStr = bundle.getString("codeStr");
        if (codeStr == null) {
            Constants.Redeem_Code = "";
        }
        Constants.Redeem_Code = codeStr;
        mRecordBeans = new ArrayList<>();
        // No request is made here; the first load waits for onHiddenChanged.
        mListView.setEmptyView(empty_tv_message);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs when a fragment transaction shows or hides this fragment, so the
        // list stays empty until the first show.
        if (!hidden) {
            // load only the first time the tab becomes visible
            if (isUpdate == 0) {
                if (isNetworkAvaiable()) {
                    getRecords(codeStr == null ? "" : codeStr, 0,true);
                    // The flag is set only after the network check passes, so a show while offline
                    // leaves it at 0 and the next show tries again.
                    isUpdate = 1;

                }
            }
        }else{//隐藏
            // Hiding closes the loading dialog so it cannot stay over whatever replaces this
            // fragment.
            dismissLoading();
        }
    }

    /**
     * skip counts the records already held, and 0 restarts the list; isShow ties the opening and
     * closing of the dialog to this call.
     */
    private void getRecords(String codeStr, final int skip,boolean isShow) {
        if(isShow){
            showLoading();
        }
        // The "REDEEM" type limits results to redemptions; the purchase list sends "BUY" with the
        // same other arguments.
        RecordService.GetRecords(codeStr, "", "", "REDEEM", skip, new DefaultHttpResponseHandler<GetRecordsBean>() {

            @Override
            public void onSuccess(int status, GetRecordsBean getRecordsBean) {
                List<RecordBean> mRecordBeans1 = getRecordsBean.data;
                if (mRecordBeans1 != null && mRecordBeans1.size() > 0) {
                    // A skip-0 page replaces the rows and a later page appends; holding 40 rows, a
                    // bottom pull asks for skip 40 and adds what returns.
                    if (skip==0){
                        mRecordBeans.clear();
                    }
                    mRecordBeans.addAll(mRecordBeans1);
                }else {
                    // An empty first page empties the list so the empty view appears; an empty
                    // later page changes nothing.
                    if (skip==0){
                        mRecordBeans.clear();
                    }
                }


                // The adapter is built once, on the first success; after that only a change
                // notification is sent.
                if (mRecordRedeemAdapter == null) {
                    mRecordRedeemAdapter = new RecordRedeemAdapter(activity, mRecordBeans);
                    mListView.setAdapter(mRecordRedeemAdapter);
                } else {
                    mRecordRedeemAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

                // The dialog is closed only when this call opened it, while the swipe spinner is
                // always stopped.
                if(isShow){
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
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the loaded rows.
                if (mRecordBeans != null && mRecordBeans.size() > position) {
                    RecordBean mRecordBean = mRecordBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recordBean", mRecordBean);
                    // Every redeem record opens the same details screen, with no branch on deal
                    // type.
                    toIntent(RecordRedeemDetailsActivity.class, bundle);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Consuming the long press keeps the item click from firing too.
                delete(position);
                return true;
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {

                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        // A pull at the top reloads from skip 0 and replaces the list.
                        getRecords(codeStr, 0,false);
                        break;
                    case BOTTOM:
                        // A zero from MathUtils.getRemainder for the row count means another page
                        // may exist, so the next request uses the row count as skip. Otherwise the
                        // "no more records" message shows and the spinner is stopped here, since
                        // no request runs.
                        int remainder = MathUtils.getRemainder(mRecordBeans.size());
                        if (remainder == 0) {
                            getRecords(codeStr, mRecordBeans.size(),false);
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
    }

    private void delete(final int position) {
        if (mRecordBeans != null && mRecordBeans.size() > position){
            // The uid is captured before the dialog opens, so the pressed record is the one
            // deleted.
            final String uid = mRecordBeans.get(position).uid;

            // The confirmation dialog's left button only closes it, and the right button sends the
            // delete.
            DialogUtils.OnTwoButtonDialog(activity,"确定删除该条记录么？","取消","确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onLeftButtonClick() {

                }

                @Override
                public void onRightButtonClick() {
                    FundEditService.DeleteFundInfoByUid(uid,new DefaultHttpResponseHandler<HomeBean>() {
                        @Override
                        public void onSuccess(int status, HomeBean homeBean) {
                            if (homeBean.success) {
                                showMessage("删除成功");
                                // Posting 0 tells every registered listener that handles 0 to
                                // reload; this fragment reloads directly as well.
                                EventBus.getDefault().post(0);
                                getRecords(codeStr, 0,false);
                            } else {
                                showMessage("删除失败");
                            }
                        }
                        @Override
                        public void onFalure(int status, ErrorInfo errorInfo) {
                            // Each error key gives one message: its strings are joined by newlines
                            // with the final newline removed, so ["x"] shows "x".
                            if (errorInfo != null && !errorInfo.success) {
                                for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        ArrayList<String> list = entry.getValue();
                                        String showStr = "";
                                        for (String messages : list) {
                                            showStr += messages + "\n";
                                        }
                                        if (showStr.length() > 0) {
                                            showMessage(showStr.substring(0, showStr.length() - 1));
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
    public void onClick(View view) {

    }
    private void showLoading(){
        // A single dialog instance is reused, and isAdded stops a second show while it is already
        // displayed.
        if(fragment==null){
            fragment= LoadingDialogFragment.newInstance();
        }
        if(!fragment.isAdded()){
            FragmentManager fm=getFragmentManager();
            fragment.show(fm,"r_redeemfragment");
        }
    }

    private void dismissLoading(){
        if(fragment!=null){
            fragment.dismiss();
        }
    }
    @Override
    public void onPause() {
        // Closing the dialog on pause stops it from lingering over the next screen.
        dismissLoading();
        super.onPause();
    }

}
