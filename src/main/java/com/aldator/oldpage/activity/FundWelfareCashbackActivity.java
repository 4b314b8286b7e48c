/*
 * Shows a two-tab paged list of cashback records and exchange records, with one adapter and one
 * pull-to-refresh layout shared by both tabs. setUpView opens the exchange tab. switchState stores
 * the chosen tab in mCurrentState, restyles both tabs and reloads page 1 of that tab's list. Pull
 * gestures call the matching fetch method with page 1 (top) or mCurrentPage + 1 (bottom). Both
 * fetch callbacks replace or append adapter rows, move mCurrentPage forward only when a page has
 * rows, toggle the empty-message block and stop the refresh spinner.
 */
package com.aldator.oldpage.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundCashbackAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetCashbackBean;
import com.aldator.oldpage.domain.GetExchangeBackBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.WelfareService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 返现Activity
 */
public class FundWelfareCashbackActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = "FundWelfareActivity";
    private static final int STATE_CASH = 0;
    private static final int STATE_EXCHANGE = 1;
    /**
     * Holds STATE_CASH or STATE_EXCHANGE and decides which endpoint a pull gesture calls; it
     * starts at 0 (cash) until setUpView switches to the exchange tab.
     */
    private int mCurrentState;
    private static final int DEFAULT_START_PAGE = 1;
    /**
     * Last page number that returned rows. A bottom pull asks for mCurrentPage + 1, and an empty
     * page leaves this unchanged. For example, after pages 1 and 2 load with rows this is 2; if
     * page 3 comes back empty it stays 2, so the next pull asks for page 3 again.
     */
    private int mCurrentPage = DEFAULT_START_PAGE;
    private TextView mTitleItemBackTv;
    private TextView mTitleItemMessageTv;
    private ListView mFundListView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Loading dialog, created lazily on the first showLoading call and reused after that.
     */
    private LoadingDialogFragment fragment;

    private TextView mListEmptyMessageTv;
    private LinearLayout mListMessageLl;

    private ImageView mState0Iv;
    private ImageView mState1Iv;
    private TextView mState0Tv;
    private TextView mState1Tv;

    private FundCashbackAdapter mFundCashbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welfare);//先把布局显示了
        super.onCreate(savedInstanceState);
    }

    /**
     * 查找ViewId
     */
    @Override
    protected void findViewId() {
        mTitleItemBackTv = (TextView) findViewById(R.id.title_item_back);
        mTitleItemMessageTv = (TextView) findViewById(R.id.title_item_message);

        mListEmptyMessageTv = (TextView) findViewById(R.id.list_empty_tv_message);
        mListMessageLl = (LinearLayout) findViewById(R.id.list_empty_ll_item);

        mFundListView = (ListView) findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        // A 1-pixel divider between rows.
        mFundListView.setDividerHeight(1);

        this.mState0Tv = (TextView) findViewById(R.id.tv_state_0);
        this.mState1Tv = (TextView) findViewById(R.id.tv_state_1);
        this.mState0Iv = (ImageView) findViewById(R.id.iv_state_0);
        this.mState1Iv = (ImageView) findViewById(R.id.iv_state_1);

        this.mState1Tv.setText("兑换记录");
        this.mState0Tv.setText("返现记录");
    }

    /**
     * 初始化视图
     */
    @Override
    protected void setUpView() {
        mTitleItemMessageTv.setText(R.string.title_cashback);
        // The layout is set for bottom pulls, which the refresh listener maps to loading the next
        // page of the current tab.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);

        // The same adapter instance serves both tabs; a tab switch swaps its rows through a page-1
        // load, which calls replaceData.
        mFundCashbackAdapter = new FundCashbackAdapter(this);
        mFundListView.setAdapter(mFundCashbackAdapter);

        // Picks the exchange tab as the first tab and starts its first fetch without the loading
        // dialog.
        switchState(STATE_EXCHANGE);

    }

    /**
     * 获取返现列表
     *
     * @param isShowDialog 是否显示对话框
     * @param page         页数
     */
    private void getCashbackList(final boolean isShowDialog, final int page) {
        if (isShowDialog) {
            showLoading();
        }

        // The page number is sent as a string, built by concatenating it with an empty string, and
        // the page size is fixed at 20.
        WelfareService.getCashbackList("" + page, "20", new DefaultHttpResponseHandler<GetCashbackBean>() {

            @Override
            public void onSuccess(int statusCode, GetCashbackBean bean) {
                // When success is false, the list and the empty message stay as they were;
                // onFinish still stops the spinner.
                if (bean.success) {
                    if (bean.data != null && bean.data.size() > 0) {
                        mCurrentPage = page;
                    }
                    // Page 1, from a tab switch or a top pull, replaces all rows; any later page
                    // is appended to the rows already shown.
                    if (page == DEFAULT_START_PAGE) {
                        mFundCashbackAdapter.replaceData(bean.data);
                    } else {
                        mFundCashbackAdapter.addData(bean.data);
                    }
                    // The empty check uses the adapter count after the merge, so an empty later
                    // page does not hide rows loaded earlier.
                    if (mFundCashbackAdapter.getCount() == 0) {
                        mListEmptyMessageTv.setText("暂无返现记录");
                        mListMessageLl.setVisibility(View.VISIBLE);
                    } else {
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int httpErrorNo, ErrorInfo info) {
                // A failed request clears the whole list, even when it was a next-page request;
                // the empty-message block is not changed here.
                mFundCashbackAdapter.replaceData(null);
            }

            @Override
            public void onFinish() {
                // isShowDialog is captured as a final parameter so the dismiss matches the earlier
                // showLoading. Every call in this class passes false.
                if (isShowDialog) {
                    dismissLoading();
                }
                //结束刷新状态
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取兑换列表
     *
     * @param isShowDialog 是否显示对话框
     * @param page         页数
     */
    private void getExchangeBackList(final boolean isShowDialog, final int page) {
        if (isShowDialog) {
            showLoading();
        }

        // Same flow as getCashbackList, but it calls the exchange endpoint and shows the exchange
        // empty text.
        WelfareService.getExchangeBackList("" + page, "20", new DefaultHttpResponseHandler<GetExchangeBackBean>() {

            @Override
            public void onSuccess(int statusCode, GetExchangeBackBean bean) {
                if (bean.success) {
                    if (bean.data != null && bean.data.size() > 0) {
                        mCurrentPage = page;
                    }
                    if (page == DEFAULT_START_PAGE) {
                        mFundCashbackAdapter.replaceData(bean.data);
                    } else {
                        mFundCashbackAdapter.addData(bean.data);
                    }
                    if (mFundCashbackAdapter.getCount() == 0) {
                        mListEmptyMessageTv.setText("暂无兑换记录");
                        mListMessageLl.setVisibility(View.VISIBLE);
                    } else {
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int httpErrorNo, ErrorInfo info) {
                mFundCashbackAdapter.replaceData(null);
            }

            @Override
            public void onFinish() {
                if (isShowDialog) {
                    dismissLoading();
                }
                //结束刷新状态
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        mTitleItemBackTv.setOnClickListener(this);
        mState0Tv.setOnClickListener(this);
        mState1Tv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP reloads page 1 and BOTTOM loads the next page. mCurrentState picks which
                // list is fetched.
                switch (direction) {
                    case TOP:
                        if (mCurrentState == STATE_CASH) {
                            getCashbackList(false, DEFAULT_START_PAGE);
                        } else {
                            getExchangeBackList(false, DEFAULT_START_PAGE);
                        }
                        break;
                    case BOTTOM:
                        if (mCurrentState == STATE_CASH) {
                            getCashbackList(false, mCurrentPage + 1);
                        } else {
                            getExchangeBackList(false, mCurrentPage + 1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.tv_state_0) {
            switchState(STATE_CASH);
        } else if (id == R.id.tv_state_1) {
            switchState(STATE_EXCHANGE);
        }
        // Every click is reported to analytics, including clicks on the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void switchState(int state) {
        mCurrentState = state;
        // The selected tab gets the color_da5162 text color and underline drawable. The other tab
        // gets the color_9b9b9b text and a transparent underline.
        int CashColor = ResourcesCompat.getColor(getResources(), R.color.color_da5162, null);
        int ExchangeColor = ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null);

        Drawable CashLine = ResourcesCompat.getDrawable(getResources(), R.drawable.color_da5162, null);
        Drawable ExchangeLine = ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null);
        // mCurrentState is set before the fetch, so any later pull gesture targets the newly
        // selected tab.
        switch (mCurrentState) {
            case STATE_CASH:
                mState0Tv.setTextColor(CashColor);
                mState1Tv.setTextColor(ExchangeColor);
                mState0Iv.setImageDrawable(CashLine);
                mState1Iv.setImageDrawable(ExchangeLine);
                getCashbackList(false, DEFAULT_START_PAGE);
                break;
            case STATE_EXCHANGE:
                mState0Tv.setTextColor(ExchangeColor);
                mState1Tv.setTextColor(CashColor);
                mState0Iv.setImageDrawable(ExchangeLine);
                mState1Iv.setImageDrawable(CashLine);
                getExchangeBackList(false, DEFAULT_START_PAGE);
                break;
        }
    }

    //显示对话框
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // isAdded stops the same fragment from being shown twice. isFinishing stops it from being
        // shown on an activity that is closing.
        if (!fragment.isAdded() && !isFinishing()) {//防止添加了两个fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "FundWelfareCashbackActivityloading");
        }
    }

    //隐藏对话框
    public void dismissLoading() {
        if (fragment != null) {
            // The AllowingStateLoss variant lets this run after the activity state has been saved,
            // for example from onPause or a late network callback.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open loading dialog when the screen loses the foreground.
        dismissLoading();
    }
}
