/*
 * Shows the user's purchase ("BUY") records in a sticky-header list. Pulling at the top reloads
 * the list and pulling at the bottom loads the next page; tapping a row opens a details screen and
 * a long press offers deletion. Every load goes through getRecords, which asks RecordService for
 * one page at a skip offset and either replaces (skip 0) or extends mRecordBeans, the list the
 * adapter wraps. Integer events 0 or 2 arriving through EventBus reload from the start, and a
 * successful delete posts 0 itself. A single LoadingDialogFragment is reused for the blocking
 * spinner.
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
import com.aldator.fund.activity.RecordPurchaseDetailsActivity;
import com.aldator.fund.activity.RecordSimplePurchaseDetailsActivity;
import com.aldator.fund.adapter.RecordPurchaseAdapter;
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

public class RecordPurchaseFragment extends BaseFragment implements View.OnClickListener{
   private StickyListHeadersListView mListView;
    private FragmentActivity activity;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecordPurchaseAdapter mRecordPurchaseAdapter;
    private View view;
    /**
     * The adapter holds this same list object, so loads clear and append to it in place and then
     * call notifyDataSetChanged.
     */
    private List<RecordBean> mRecordBeans;
    private TextView empty_tv_message;
    private LoadingDialogFragment fragment;
    /**
     * Fund code filter taken from the fragment arguments and reused by the refresh, paging, event
     * and post-delete reloads.
     */
    private String codeStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_record_redeem, null);
        // The guard avoids a second registration if the view is recreated while this instance
        // lives on, since registration only ends in onDestroy.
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

    /**
     * Only the values 0 and 2 cause a reload; other posted integers are ignored. The reload starts
     * at skip 0 and shows the swipe spinner instead of the blocking dialog.
     */
    public void onEventMainThread(Integer integer){
        if (integer==2 || integer==0){
            if (isNetworkAvaiable()){
                if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                getRecords(codeStr, 0,false);
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both fields are assigned before super runs; findViewId reads view and the adapter is
        // built with activity, so they must hold values before those run.
        activity=getActivity();
        view=getView();
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void findViewId() {
        mListView= (StickyListHeadersListView) view.findViewById(R.id.record_redeem_listview);
        mSwipyRefreshLayout= (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        empty_tv_message= (TextView) view.findViewById(R.id.empty_tv_message);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        // Arguments are required here; a fragment created without a Bundle would fail on this
        // call.
        codeStr = bundle.getString("codeStr");
        if (codeStr == null){
            Constants.Purchase_Code = "";
        }
        Constants.Purchase_Code = codeStr;
        mRecordBeans=new ArrayList<>();
        // With the empty view attached, the list shows empty_tv_message whenever the adapter has
        // no rows, such as after a skip-0 load that returns nothing.
        mListView.setEmptyView(empty_tv_message);
        if (isNetworkAvaiable()){
             if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()){
                mSwipyRefreshLayout.setRefreshing(true);
            }
            // The first load passes isShow true, so both the swipe spinner and the loading dialog
            // appear; nothing loads when the network check fails.
            getRecords(Constants.Purchase_Code, 0,true);
        }

    }
    /**
     * skip is the number of records already held, and 0 means start over; isShow decides whether
     * this call opens the loading dialog and later closes it.
     */
    private void getRecords(String codeStr,final int skip,boolean isShow) {
        if(isShow){
            showLoading();
        }
        // The "BUY" type argument is what separates this list from the redeem list, which passes
        // "REDEEM" with the same other arguments.
        RecordService.GetRecords(codeStr, "", "", "BUY", skip, new DefaultHttpResponseHandler<GetRecordsBean>() {
            @Override
            public void onSuccess(int status, GetRecordsBean getRecordsBean) {
                List<RecordBean> mRecordBeans1 = getRecordsBean.data;
                if (mRecordBeans1 != null && mRecordBeans1.size() > 0) {
                    // A skip-0 result replaces the list, while a later page is appended; with 20
                    // rows held, a bottom pull requests skip 20 and adds the returned rows after
                    // them.
                    if (skip==0){
                        mRecordBeans.clear();
                    }
                    mRecordBeans.addAll(mRecordBeans1);
                }else{
                    // An empty first page clears the old rows so a deleted last record disappears
                    // and the empty view shows; an empty later page leaves the list unchanged.
                    if (skip==0){
                        mRecordBeans.clear();
                    }
                }

                // The adapter is built once, on the first successful response, and later responses
                // only notify it.
                if (mRecordPurchaseAdapter==null){
                    mRecordPurchaseAdapter=new RecordPurchaseAdapter(activity,mRecordBeans);
                    mListView.setAdapter(mRecordPurchaseAdapter);
                }else{
                    mRecordPurchaseAdapter.notifyDataSetChanged();
                }

            }
            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                // The dialog is closed only for calls that opened it, but the swipe spinner is
                // stopped for every call.
                if (isShow){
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
                // Guards against a position beyond the loaded rows before the record is read.
                if (mRecordBeans != null && mRecordBeans.size() > position) {
                    RecordBean mRecordBean = mRecordBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recordBean", mRecordBean);
                    String deal_type = mRecordBean.deal_type;
                    // Records whose deal_type is "EASY_BUY" open the simple details screen and
                    // also carry the deal type; all others open the full details screen.
                    if (deal_type.equals("EASY_BUY")) {
                        bundle.putString("deal_type", deal_type);
                        toIntent(RecordSimplePurchaseDetailsActivity.class, bundle);
                    } else {
                        toIntent(RecordPurchaseDetailsActivity.class, bundle);
                    }
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returning true consumes the long press, so the item click does not also fire.
                delete(position);
                return true;
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        // A pull at the top restarts from the first record and replaces the list.
                        getRecords(codeStr, 0,false);
                        break;
                    case BOTTOM:
                        // Paging continues only when MathUtils.getRemainder returns 0 for the
                        // current row count. Any other result counts as the last page: a "no more
                        // records" message shows, and the spinner is stopped here because no
                        // request will finish it.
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
            // The uid is read before the dialog opens, so the record deleted is the one that was
            // pressed.
            final String uid = mRecordBeans.get(position).uid;

            // The confirmation dialog asks whether to delete the record; the left button does
            // nothing and the right one sends the delete request.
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
                                // Posting 0 makes every registered listener that handles 0 reload;
                                // this fragment also reloads directly from skip 0.
                                EventBus.getDefault().post(0);
                                getRecords(codeStr, 0,false);
                            } else {
                                showMessage("删除失败");
                            }
                        }
                        @Override
                        public void onFalure(int status, ErrorInfo errorInfo) {
                            // Shows one message per error key: that key's strings are joined with
                            // newlines and the trailing newline is dropped, so ["a","b"] becomes
                            // "a\nb".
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
        // One dialog instance is kept; the isAdded check stops it from being shown again while it
        // is already on screen.
        if(fragment==null){
            fragment= LoadingDialogFragment.newInstance();
        }
        if(!fragment.isAdded()){
            FragmentManager fm=getFragmentManager();
            fragment.show(fm,"r_purchasefragment");
        }
    }

    private void dismissLoading(){
        if(fragment!=null){
            fragment.dismiss();
        }
    }
    @Override
    public void onPause() {
        // The dialog is closed on pause so it cannot stay over another screen.
        dismissLoading();
        super.onPause();
    }
}
