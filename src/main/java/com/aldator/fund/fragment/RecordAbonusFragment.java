/*
 * Lists abonus records for the code passed in the fragment's arguments, with pull-down refresh,
 * pull-up paging and a details screen on item click. The first load runs when the fragment is
 * first shown through onHiddenChanged, and EventBus Integer events 2 or 5 trigger a reload.
 * getRecords is the single fetch path: an offset of 0 replaces the shared list, a larger offset
 * appends to it, and the adapter is created on the first success and notified afterwards. A
 * loading dialog appears only for the first-show load and is dismissed when that load finishes, on
 * hide and on pause.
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
import com.aldator.fund.activity.RecordAbonusDetailsActivity;
import com.aldator.fund.adapter.RecordAbonusAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.AbonusBean;
import com.aldator.fund.domain.network.AbonusDealBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AbonusService;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordAbonusFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private View view;
    private StickyListHeadersListView mListView;
    private TextView empty_tv_message;
    private List<AbonusDealBean> mRecordBeans;
    private RecordAbonusAdapter mRecordAbonusAdapter;
    /**
     * Holds the code read from the arguments; it can become null there, so most calls map null to
     * "" before passing it on.
     */
    private String codeStr = "";
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Stays 0 until a first-show load is actually started; without network it is left at 0, so the
     * next show tries again.
     */
    private int isUpdate = 0;
    /**
     * A single dialog instance reused for every loading display of this fragment.
     */
    private  LoadingDialogFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_redeem, null);
        // The check stops a second registration when the view is created again, since EventBus
        // throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
    *  收到事件 2 或 5 时，重新加载记录
    *  */
    public void onEventMainThread(Integer integer) {
        if (integer == 2 || integer == 5) {
            // Reloads from offset 0 without the loading dialog; the refresh spinner is shown
            // instead and onFinish turns it off.
            if (isNetworkAvaiable()) {
                if (mSwipyRefreshLayout != null) {
                    if (!mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(true);
                    }
                }
                getRecords(codeStr == null ? "" : codeStr, 0, false);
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
        // The fragment must be created with an arguments Bundle. A missing key leaves codeStr null
        // and sets the shared code to "". Constants.Redeem_Code is static, so the last fragment
        // set up decides what first-show loads request.
        codeStr = getArguments().getString("codeStr");
        if (codeStr == null) {
            Constants.Redeem_Code = "";
        } else {
            Constants.Redeem_Code = codeStr;
        }
        // This list object is handed to the adapter on the first success, so later clear and
        // addAll calls reach the screen through notifyDataSetChanged.
        mRecordBeans = new ArrayList<AbonusDealBean>();
        mListView.setEmptyView(empty_tv_message);
    }


    /**
     * Runs only when the hidden state changes; the load happens on the first change to visible,
     * and hiding dismisses any loading dialog.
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
     * skip is the record offset sent to the service; isShow chooses whether the loading dialog is
     * shown. Example: with 20 records loaded, skip 20 appends the next page, while skip 0 replaces
     * everything.
     */
    private void getRecords(String codeStr, final int skip, final boolean isShow) {
        if (isShow) {
            showLoading();
        }
        AbonusService.GetRecords(codeStr, skip, new DefaultHttpResponseHandler<AbonusBean>() {
            @Override
            public void onSuccess(int statusCode, AbonusBean mAbonusBean) {
                List<AbonusDealBean> recordBeans = mAbonusBean.data;
                if (recordBeans != null && recordBeans.size() > 0) {
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                    mRecordBeans.addAll(recordBeans);
                } else {
                    // An empty result at offset 0 clears the list so the empty view appears; an
                    // empty result at a later offset leaves the loaded records as they are.
                    if (skip == 0) {
                        mRecordBeans.clear();
                    }
                }
                // Built once, over the same mRecordBeans list, so later loads only need a change
                // notification.
                if (mRecordAbonusAdapter == null) {
                    mRecordAbonusAdapter = new RecordAbonusAdapter(activity, mRecordBeans);
                    mListView.setAdapter(mRecordAbonusAdapter);
                } else {
                    mRecordAbonusAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();
                }
                // Stops a spinner started either by the user's pull or by an EventBus reload.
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
                // Positions past the end of the list are ignored instead of indexing out of range.
                if (mRecordBeans != null && mRecordBeans.size() > position) {
                    AbonusDealBean recordBean = mRecordBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recordBean", recordBean);
                    toIntent(RecordAbonusDetailsActivity.class, bundle);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                CustomToast.showToast(activity,"分红记录不能删除",1000);
                // Returning true consumes the long press, so no item click follows it; the toast
                // says the record cannot be deleted.
                return true;
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        getRecords(codeStr, 0, false);
                        break;
                    case BOTTOM:
                        // A next page is requested, at an offset equal to the current count, only
                        // when getRemainder of that count returns 0; any other result shows the
                        // no-more-records message and stops the spinner here, because no request
                        // will reach onFinish.
                        int remainder = MathUtils.getRemainder(mRecordBeans.size());
                        if (remainder == 0) {
                            getRecords(codeStr, mRecordBeans.size(), false);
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

    @Override
    public void onClick(View v) {
    }
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check keeps the same dialog from being shown twice, which FragmentManager
        // would reject for a fragment already added.
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "r_abonusfragment");
        }
    }

    /**
     * Called on hide, on pause and when a load that showed the dialog finishes.
     */
    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
    /**
     * Dismissing here keeps the dialog from staying over the screen once the fragment is paused.
     */
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

}
