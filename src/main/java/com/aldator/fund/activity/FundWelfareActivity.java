/*
 * Shows the user's welfare coupons in two tabs, available and exchanged, loading them 20 at a time
 * from WelfareService into one FundWelfareAdapter, with pull-down to reload and pull-up to fetch
 * the next page. mCurrentState selects the tab, and both list success handlers check it, so a late
 * response for the other tab is dropped. Tapping a NORMAL coupon starts the exchange flow. Without
 * an opened account it goes to real-name verification. Otherwise it checks the fund account, then
 * either confirms and exchanges directly or has the user pick a bank card and enter a six-digit
 * trade password. A successful exchange opens the cashback page.
 */
package com.aldator.fund.activity;

import com.aldator.oldpage.activity.FundWelfareCashbackActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundWelfareAdapter;
import com.aldator.fund.bankcard.ExchangeBankListActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.CheckExchangeAccountBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetExchangeBean;
import com.aldator.fund.domain.network.GetWelfareBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.WelfareBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.WelfareService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.view.CommonDialog;

import de.greenrobot.event.EventBus;

/**
 * 福利券
 */
public class FundWelfareActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String TAG = "FundWelfareActivity";
    private static final int STATE_CASH = 0;//可用券
    private static final int STATE_EXCHANGE = 1;//已使用
    /**
     * Request code passed to the bank list screen and matched again in onActivityResult to pick up
     * the chosen card.
     */
    private static final int REQUEST_TRADE_ACCOUNT = 0x01;//获取基金账户结果
    private static final int DEFAULT_START_PAGE = 0x01;

    /**
     * Extra key written by invoke and read back by initFromIntent.
     */
    private static final String HAS_OPEN_ACCOUNT="HAS_OPEN_ACCOUNT";//Intent 的key
    /**
     * Decides whether tapping a usable coupon goes to the account check or to real-name
     * verification. It is set from the launch intent and can later be switched on by an EventBus
     * event.
     */
    private boolean hasOpenAccount=false;

    private TextView mTitleItemBackTv;
    private TextView mTitleItemMessageTv;
    private TextView mTitleItemRightTv;
    private FundWelfareAdapter mFundWelfareAdapter;
    private TextView mListEmptyMessageTv;
    private LinearLayout mListMessageLl;
    private ListView mFundListView;
    /**
     * Tab currently shown, either STATE_CASH or STATE_EXCHANGE. It is assigned before each request
     * is sent, so responses can tell whether they still belong to the visible tab.
     */
    private int mCurrentState;
    /**
     * Last page number that came back with data. Pull-up asks for this plus one, and the field is
     * shared by both tabs.
     */
    private int mCurrentPage=DEFAULT_START_PAGE;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private TextView mState0Tv;
    private TextView mState1Tv;
    private ImageView mState0Iv;
    private ImageView mState1Iv;
    /**
     * Loading dialog, created lazily by showLoading and reused for later checks.
     */
    private LoadingDialogFragment fragment;

    /**
     * 福利列表跳转
     * @param mActivity
     */
    public static void invoke(Activity mActivity, boolean hasOpenAccount) {
        // Opens this screen with the account-opened flag as an extra and a slide-in transition.
        Intent intent = new Intent(mActivity, FundWelfareActivity.class);
        intent.putExtra(HAS_OPEN_ACCOUNT, hasOpenAccount);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag and the layout are both in place before super.onCreate is called.
        initFromIntent();
        setContentView(R.layout.activity_welfare);
        // Registered here and unregistered in onDestroy, so events are only received while the
        // activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted Integer events here on the main thread. A value of 10 marks the
     * account as opened; any other value is ignored.
     */
    public void onEventMainThread(Integer integer){
        if(integer.intValue()==10){
           hasOpenAccount=true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        initFromIntent();
        super.onNewIntent(intent);
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        hasOpenAccount= intent.getBooleanExtra(HAS_OPEN_ACCOUNT,false);
    }

    @Override
    protected void findViewId() {
        mTitleItemBackTv = (TextView) findViewById(R.id.title_item_back);
        mTitleItemRightTv = (TextView) findViewById(R.id.title_item_right);
        mTitleItemMessageTv = (TextView) findViewById(R.id.title_item_message);
        mListEmptyMessageTv = (TextView) findViewById(R.id.list_empty_tv_message);
        mListMessageLl = (LinearLayout) findViewById(R.id.list_empty_ll_item);
        mFundListView = (ListView) findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        mState0Tv = (TextView) findViewById(R.id.tv_state_0);
        mState1Tv = (TextView) findViewById(R.id.tv_state_1);
        mState0Iv = (ImageView) findViewById(R.id.iv_state_0);
        mState1Iv = (ImageView) findViewById(R.id.iv_state_1);
    }

    @Override
    protected void setUpView() {
        mTitleItemMessageTv.setText(R.string.welfare_message);
        mTitleItemRightTv.setVisibility(View.VISIBLE);
        mTitleItemRightTv.setText(R.string.title_cashback);
        mFundWelfareAdapter = new FundWelfareAdapter(this);
        mFundListView.setAdapter(mFundWelfareAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always reselects the exchanged tab
        // and reloads its first page.
        switchState(STATE_EXCHANGE);
    }

    /**
     * @param page       页码
     * @param pageSize 条数
     */
    private void getWelfare(final int page, int pageSize) {
        WelfareService.getWelfares("", page, pageSize, new DefaultHttpResponseHandler<GetWelfareBean>() {
            @Override
            public void onSuccess(int statusCode, GetWelfareBean getWelfareBean) {
                // Drops the result if the user has switched to the other tab since this request
                // was sent.
                if (mCurrentState != STATE_CASH) {
                    return;
                }
                if (getWelfareBean.success) {
                    // The page number advances only when the page has rows. Example: pages 1 to 3
                    // are loaded and a pull-up for page 4 comes back empty, so mCurrentPage stays
                    // 3 and the next pull-up asks for page 4 again.
                    if (getWelfareBean.data != null && getWelfareBean.data.size() > 0) {
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                        mCurrentPage = page;
                    }
                    // Page 1 replaces the list, as on a tab switch or a pull-down. Any later page
                    // is appended to the rows already shown.
                    if (page == DEFAULT_START_PAGE) {
                        mFundWelfareAdapter.replaceData(getWelfareBean.data);
                    } else {
                        mFundWelfareAdapter.addData(getWelfareBean.data);
                    }

                    // The empty message depends on the adapter's total count, not on this page
                    // alone, so an empty later page keeps the earlier rows visible.
                    if (mFundWelfareAdapter.getCount() == 0) {
                        mListEmptyMessageTv.setText("暂无福利券");
                        mListMessageLl.setVisibility(View.VISIBLE);
                    } else {
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failure on page 1 of the current tab clears the whole list; a response with
                // success false leaves it untouched.
                if (page == DEFAULT_START_PAGE && mCurrentState == STATE_CASH) {
                    mFundWelfareAdapter.replaceData(null);
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner once the request finishes, if a pull started it.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取已经兑换的福利券
     *  @param page     页码
     * @param pageSize 条数
     */
    private void getExchange(final int page, int pageSize) {
        WelfareService.getExchange("", page, pageSize, new DefaultHttpResponseHandler<GetExchangeBean>() {
            @Override
            public void onSuccess(int statusCode, GetExchangeBean getWelfareBean) {
                // Same guard as the available list: results for a tab the user has left are
                // discarded.
                if (mCurrentState != STATE_EXCHANGE) {
                    return;
                }
                if (getWelfareBean.success) {
                    if (getWelfareBean.data != null && getWelfareBean.data.size() > 0) {
                        // Advances the shared page counter only for a non-empty page, so an empty
                        // pull-up does not skip a page number.
                        mCurrentPage = page;

                    }
                    if (page == DEFAULT_START_PAGE) {
                        mFundWelfareAdapter.replaceData(getWelfareBean.data);
                    } else {
                        mFundWelfareAdapter.addData(getWelfareBean.data);
                    }
                    if (mFundWelfareAdapter.getCount() == 0) {
                        mListMessageLl.setVisibility(View.VISIBLE);
                        mListEmptyMessageTv.setText("暂无福利券");
                    } else {
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failed first page of the visible tab clears the list; failures on later pages
                // keep what is already loaded.
                if (page == DEFAULT_START_PAGE && mCurrentState == STATE_EXCHANGE) {
                    mFundWelfareAdapter.replaceData(null);
                }
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Coupon being exchanged. It is set just before checkExchangeAccount, and both the confirm
     * dialog and onActivityResult read it back.
     */
    private WelfareBean mCurrentWelfareBean;

    /**
     * 请求检测基金账户
     */
    private void checkExchangeAccount() {
        // The loading dialog stays up until onFinish dismisses it; a failure only dismisses it and
        // shows nothing else.
        showLoading();
        WelfareService.checkExchangeAccount(new DefaultHttpResponseHandler<CheckExchangeAccountBean>() {
            @Override
            public void onSuccess(int statusCode, final CheckExchangeAccountBean checkExchangeAccountBean) {
                // Confirms directly only when the check succeeds, returns a non-empty trade
                // account and a coupon is still selected. In every other success case the user is
                // sent to choose a bank card, and the result comes back in onActivityResult.
                if (checkExchangeAccountBean.success && checkExchangeAccountBean.data != null
                        && !TextUtils.isEmpty(checkExchangeAccountBean.data.trade_account)
                        && mCurrentWelfareBean != null) {
                    // The prompt shows the coupon's money value, e.g. a money of 10 reads as 10元.
                    String message = String.format("确定将%s元货币基金兑换到你的基金账户？", mCurrentWelfareBean.money);
                    CommonDialog commonDialog = new CommonDialog(FundWelfareActivity.this, message);
                    commonDialog.setDialogEventListener(new CommonDialog.SimpleDialogEventListener() {

                        @Override
                        public void onConfirm() {
                            // The direct path exchanges with the returned trade and fund accounts
                            // and a null password; no trade password is asked for here.
                            useExchange(mCurrentWelfareBean.coupon_id, checkExchangeAccountBean.data.trade_account, checkExchangeAccountBean.data.fund_account, null);
                        }
                    });
                    if (!commonDialog.isShowing()) {
                        commonDialog.show();
                    }
                } else {
                    //información bancaria
                     ExchangeBankListActivity.invoke4Result(FundWelfareActivity.this,REQUEST_TRADE_ACCOUNT);
                }
            }
            @Override
            public void onFinish() {
                dismissLoading();
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The exchange goes on only when a coupon is selected and the
        // returned intent carries a RESULT_BANK_CARD_BEAN extra.
        if (requestCode == REQUEST_TRADE_ACCOUNT) {
            if (mCurrentWelfareBean != null) {
                if(data!=null && data.getSerializableExtra("RESULT_BANK_CARD_BEAN")!=null){
                    BankCardBean mBankCardBean= (BankCardBean)data.getSerializableExtra("RESULT_BANK_CARD_BEAN");
                    // The card path passes the card's trade account and an empty fund account,
                    // then asks for the trade password before exchanging.
                    showPasswordDialog(mCurrentWelfareBean.coupon_id, mBankCardBean.trade_account, "");
                }
            }
        }
    }

    /**
     * 请求福利券兑换
     * @param couponid      券ID
     * @param tradeAccount  交易账号
     * @param fundAccount   基金账号
     * @param password      密码
     */
    private void useExchange(String couponid, String tradeAccount, String fundAccount, String password) {
        // On success navigates to the cashback page. A response with success false shows nothing,
        // and only onFailure shows the failure message.
        WelfareService.useExchange(couponid, tradeAccount, fundAccount, password, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
                if (receiveHeader.success) {
                    toIntent(FundWelfareCashbackActivity.class);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                showMessage("兑换失败");
            }

        });
    }

    /**
     * Prompts for the trade password and starts the exchange only once the input passes the
     * checks.
     */
    private void showPasswordDialog(final String coupon_id, final String trade_account, final String fund_account) {
        DialogUtils.VcodeDialog(FundWelfareActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onRightButtonClick(String alertDialogContent) {
                // Empty input and any length other than 6 are rejected with separate messages.
                // Example: "12345" has length 5 and gets the number error. Only the length is
                // checked, not the characters.
                if (TextUtils.isEmpty(alertDialogContent)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (alertDialogContent.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    useExchange(coupon_id, trade_account, fund_account, alertDialogContent);
                }
            }

            @Override
            public void onLeftButtonClick() {
            }
        }).show();
    }

    @Override
    protected void setListener() {
        mTitleItemBackTv.setOnClickListener(this);
        mTitleItemRightTv.setOnClickListener(this);
        mState0Tv.setOnClickListener(this);
        mState1Tv.setOnClickListener(this);
        // Coupons whose status is anything other than "NORMAL" are refused with a message before
        // any account step runs.
        mFundWelfareAdapter.setEventListener(new FundWelfareAdapter.EventListener() {
            @Override
            public void onUseExchange(WelfareBean welfareBean) {
                if ("NORMAL".equals(welfareBean.status)) {
                    //是否开户成功
                    if(hasOpenAccount){
                        // The coupon is stored before the check starts, because the asynchronous
                        // callbacks read it later.
                        mCurrentWelfareBean = welfareBean;
                        checkExchangeAccount();
                    }else{
                        RealNameActivity.invoke(FundWelfareActivity.this, 6);
                    }
                } else {
                    showMessage("优惠券已不可用");
                }
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP reloads page 1 of the visible tab. BOTTOM requests the page after
                // mCurrentPage, e.g. page 3 after page 2 loaded. Both use a page size of 20.
                switch (direction) {
                    case TOP:
                        if (mCurrentState == STATE_CASH) {
                            getWelfare(DEFAULT_START_PAGE, 20);
                        } else {
                            getExchange(DEFAULT_START_PAGE, 20);
                        }
                        break;
                    case BOTTOM:
                        if (mCurrentState == STATE_CASH) {
                            getWelfare(mCurrentPage + 1, 20);
                        } else {
                            getExchange(mCurrentPage + 1, 20);
                        }
                        break;
                }
            }
        });
    }


    private void switchState(int state) {
        // The state is stored before the request goes out, so in-flight responses for the previous
        // tab fail their state check.
        this.mCurrentState = state;
        int color_red = ResourcesCompat.getColor(getResources(), R.color.color_da5162, null);
        int color_gray = ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null);
        Drawable drawable_red = ResourcesCompat.getDrawable(getResources(), R.drawable.color_da5162, null);
        Drawable drawable_tran = ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null);
        // The selected tab gets red text and a red indicator, the other gray text and a
        // transparent one, and then page 1 of the selected tab is requested. Any other value only
        // stores the state and sends no request.
        switch (mCurrentState) {
            case STATE_CASH:
                mState0Tv.setTextColor(color_red);
                mState1Tv.setTextColor(color_gray);
                mState0Iv.setImageDrawable(drawable_red);
                mState1Iv.setImageDrawable(drawable_tran);
                getWelfare(DEFAULT_START_PAGE, 20);
                break;
            case STATE_EXCHANGE:
                mState0Tv.setTextColor(color_gray);
                mState1Tv.setTextColor(color_red);
                mState0Iv.setImageDrawable(drawable_tran);
                mState1Iv.setImageDrawable(drawable_red);
                getExchange(DEFAULT_START_PAGE, 20);
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                // The right title button opens the cashback page, the same page a successful
                // exchange leads to.
                toIntent(FundWelfareCashbackActivity.class);
                break;
            case R.id.tv_state_0:
                switchState(STATE_CASH);
                break;
            case R.id.tv_state_1:
                switchState(STATE_EXCHANGE);
                break;
            default:
                break;
        }
        // Every click is reported to Sensors Data after the switch, including ids the switch
        // ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing when the dialog is already added, which avoids adding it twice, or when
        // the activity is finishing.
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentManager ft = getSupportFragmentManager();
        fragment.show(ft, TAG + "loading");
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss allows the dismissal to run after the activity state has
            // been saved, as it can from onPause or a late request callback.
            fragment.dismissAllowingStateLoss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open loading dialog when the screen leaves the foreground.
        dismissLoading();
    }
}
