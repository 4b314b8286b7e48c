/*
 * Lists the user's welfare coupons in two tabs, a cash-back list and an exchange list, which share
 * one adapter and one ListView. switchState records the active tab, restyles both tab headers and
 * loads page 1. A pull-down on the SwipyRefreshLayout reloads page 1 of the active tab and a
 * pull-up fetches its next page; each reply is dropped if the tab changed in the meantime. Tapping
 * exchange on a coupon asks the server for the user's trade account and, after a confirm dialog,
 * sends the exchange request. Whether the user has an account comes from the Intent, from
 * AccountService, or from an EventBus event.
 */
package com.aldator.oldpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundWelfareAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.CheckExchangeAccountBean;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetExchangeBean;
import com.aldator.oldpage.domain.GetWelfareBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.domain.WelfareBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.WelfareService;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.view.CommonDialog;

import de.greenrobot.event.EventBus;

public class FundWelfareActivity extends BaseFragmentActivity implements View.OnClickListener{
    private static final String TAG = "FundWelfareActivity";
    /**
     * Intent extra key for whether the user has opened an account. initFromIntent reads it.
     */
    private static final String HAS_OPEN_ACCOUNT = "HAS_OPEN_ACCOUNT";
    /**
     * First page number of the server lists. A request for this page replaces the list; a request
     * for any other page appends to it.
     */
    private static final int DEFAULT_START_PAGE = 1;
    /**
     * Values for mCurrentState: 0 is the cash-back tab, 1 is the exchange tab.
     */
    private static final int STATE_CASH = 0;
    private static final int STATE_EXCHANGE = 1;
    private TextView mTitleItemBackTv;
    private TextView mTitleItemRightTv;
    private TextView mTitleItemMessageTv; //界面标题
    private TextView mListEmptyMessageTv; //列表为空时显示的内容
    private LinearLayout mListMessageLl;
    private ListView mFundListView; //listview
    private ImageView mState0Iv;
    private TextView mState0Tv;
    private ImageView mState1Iv;
    private TextView mState1Tv;

    private static final int REQUEST_TRADE_ACCOUNT = 1;
    /**
     * Coupon whose exchange button was tapped last. onUseExchange sets it before calling
     * checkExchangeAccount, whose reply reads it to build the dialog and again on confirm.
     */
    private WelfareBean mCurrentWelfareBean;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private FundWelfareAdapter mFundWelfareAdapter;

    /**
     * An exchange tap goes on to checkExchangeAccount only while this is true.
     */
    private boolean hasOpenAccount = false;  //判断用户是否已开户
    /**
     * Last page that returned data, shared by both tabs. A pull-up asks for mCurrentPage + 1.
     */
    private int mCurrentPage = DEFAULT_START_PAGE;
    private LoadingDialogFragment fragment;
    /**
     * Active tab, STATE_CASH or STATE_EXCHANGE. The response handlers compare against it to drop
     * replies meant for the other tab.
     */
    private int mCurrentState;
    /**
     * 跳入页面
     */
    public static void invoke(Activity context, boolean hasOpenAccount){
        // A launch that skips this and carries no extra falls back to AccountService in
        // initFromIntent.
        Intent intent = new Intent(context, FundWelfareActivity.class);
        intent.putExtra(HAS_OPEN_ACCOUNT, hasOpenAccount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before the layout and super.onCreate, so hasOpenAccount is already set
        // when the base class starts its own setup.
        initFromIntent();
        setContentView(R.layout.activity_welfare);
        // Registered here and unregistered in onDestroy, so events reach onEventMainThread for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers Integer events to this method on the main thread because of its name. Type
     * 10 marks the account as opened and other values are ignored; nothing here sets the flag back
     * to false.
     */
    public void onEventMainThread(Integer type) {
        if (type == 10){
            hasOpenAccount = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that initFromIntent, which reads getIntent, sees the new Intent
        // and not the one that started the activity.
        setIntent(intent);
        initFromIntent();
        super.onNewIntent(intent);
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        // Opened by a link (no flag), the open state the app keeps in AccountService applies.
        hasOpenAccount = intent.getBooleanExtra(HAS_OPEN_ACCOUNT, AccountService.getOpenAccount());
    }

    @Override
    protected void findViewId() {
        mTitleItemBackTv = (TextView) findViewById(R.id.title_item_back);
        mTitleItemRightTv = (TextView)findViewById(R.id.title_item_right);
        mTitleItemMessageTv = (TextView) findViewById(R.id.title_item_message);
        mListEmptyMessageTv = (TextView) findViewById(R.id.list_empty_tv_message);
        mListMessageLl = (LinearLayout) findViewById(R.id.list_empty_ll_item);
        mFundListView = (ListView)findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout)findViewById(R.id.swipyrefreshlayout);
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
        // setListener calls setEventListener on this adapter, so it depends on setUpView having
        // run first.
        mFundWelfareAdapter = new FundWelfareAdapter(this);
        mFundListView.setAdapter(mFundWelfareAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume selects the exchange tab and reloads its first page, so returning from
        // another screen resets both the tab and the list.
        switchState(STATE_EXCHANGE);
    }

    /**
     * Loads one page of cash-back coupons into the shared adapter. Callers pass page 1 to refresh,
     * or mCurrentPage + 1 to load more.
     */
    private void getWelfare(final int page, int pageSize) {
        WelfareService.getWelfares("", page, pageSize, new DefaultHttpResponseHandler<GetWelfareBean>() {
            @Override
            public void onSuccess(int statusCode, GetWelfareBean getWelfareBean) {
                // A reply that arrives after the user switched to the exchange tab is stale, and
                // applying it would put cash-back items into the exchange list.
                if (mCurrentState != STATE_CASH){
                    return;
                }
                if(getWelfareBean.success){
                    if(getWelfareBean.data != null && getWelfareBean.data.size() > 0){
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                        // mCurrentPage moves only on a non-empty page. For example, with
                        // mCurrentPage at 2 a pull-up asks for page 3; if page 3 is empty, the
                        // next pull-up asks for page 3 again.
                        mCurrentPage = page;
                    }
                    if(page == DEFAULT_START_PAGE){
                        mFundWelfareAdapter.replaceData(getWelfareBean.data);
                    }else {
                        mFundWelfareAdapter.addData(getWelfareBean.data);
                    }
                    // The empty message depends on the adapter's total count, not on this page. An
                    // empty page 3 after two full pages keeps the list shown and the message
                    // hidden.
                    if(mFundWelfareAdapter.getCount() == 0){
                        mListEmptyMessageTv.setText("暂无返现券");
                        mListMessageLl.setVisibility(View.VISIBLE);
                    }else{
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failure on page 1 of the current tab passes null to replaceData.
                if (page == DEFAULT_START_PAGE && mCurrentState == STATE_CASH){
                    mFundWelfareAdapter.replaceData(null);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so the refresh spinner stops either way.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Same flow as getWelfare, for the exchange tab, with its own stale-reply check and its own
     * empty message.
     */
    private void getExchange(final int page, int pageSize) {
        WelfareService.getExchange("", page, pageSize, new DefaultHttpResponseHandler<GetExchangeBean>() {
            @Override
            public void onSuccess(int statusCode, GetExchangeBean getExchangeBean) {
                if (mCurrentState != STATE_EXCHANGE){
                    return;
                }
                if(getExchangeBean.success){
                    if (getExchangeBean.data != null && getExchangeBean.data.size()>0){
                        //成功了获取到了
                        mCurrentPage = page;
                    }
                    if (page == DEFAULT_START_PAGE){
                        mFundWelfareAdapter.replaceData(getExchangeBean.data);
                    }else {
                        mFundWelfareAdapter.addData(getExchangeBean.data);
                    }

                    if (mFundWelfareAdapter.getCount() == 0){
                        //0个 要显示空数据
                        mListMessageLl.setVisibility(View.VISIBLE);
                        mListEmptyMessageTv.setText("暂无兑换券");
                    }else {
                        //有数据啊 还要设置隐藏掉。
                        mListEmptyMessageTv.setText("");
                        mListMessageLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Only a failed first page changes the list. A failed later page leaves the items
                // already loaded in place.
                if (page == DEFAULT_START_PAGE && mCurrentState == STATE_EXCHANGE){
                    mFundWelfareAdapter.replaceData(null);
                }
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 先去判断 是否当前已经有了基金账户
     * 如果有了，那么就提示我去使用
     */
    private void checkExchangeAccount() {
        // The loading dialog shown here is dismissed in onFinish, which runs whatever the outcome.
        showLoading();
        WelfareService.checkExchangeAccount(new DefaultHttpResponseHandler<CheckExchangeAccountBean>() {
            @Override
            public void onSuccess(int statusCode, final CheckExchangeAccountBean checkExchangeAccountBean) {
                if(checkExchangeAccountBean.success){
                    //有可能成功了需要判断 判断里面存在不存在代码
                    if (checkExchangeAccountBean.data != null && !TextUtils.isEmpty(checkExchangeAccountBean.data.trade_account) && mCurrentWelfareBean != null){
                        //只有当前有开户之后我才去弹对话框进行提示
                        String message = String.format("确定将%s元货币基金兑换到你的基金账户？", mCurrentWelfareBean.money);
                        CommonDialog dialog = new CommonDialog(FundWelfareActivity.this, message);
                        dialog.setDialogEventListener(new CommonDialog.SimpleDialogEventListener(){
                            @Override
                            public void onConfirm() {
                                // On confirm, the exchange is sent with the trade and fund
                                // accounts from this reply and a null password, so no password
                                // prompt comes first.
                                useExchange(mCurrentWelfareBean.coupon_id, checkExchangeAccountBean.data.trade_account, checkExchangeAccountBean.data.fund_account, null);
                            }
                        });
                        if (!dialog.isShowing()){
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPasswordDialog(final String coupon_id,final String trade_account,final String fund_account){
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick(String password) {
                if (TextUtils.isEmpty(password)){
                    showMessage(getString(R.string.message_trade_password_empty));
                }else {
                    if (password.length() != 6) {
                        showMessage(getString(R.string.error_number_trade_password));
                        return;
                    }
                    useExchange(coupon_id, trade_account, fund_account, password);
                }
            }
        }).show();
    }

    /**
     * Sends the exchange request for one coupon. A failure shows a fixed message to the user.
     */
    private void useExchange(String id, String trade_account, String fund_account, String trade_password) {
        WelfareService.useExchange(id, trade_account, fund_account, trade_password,new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
                boolean success = receiveHeader.success;
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                showMessage("兑换失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    protected void setListener() {
        mTitleItemBackTv.setOnClickListener(this);
        mTitleItemRightTv.setOnClickListener(this);
        mState0Tv.setOnClickListener(this);
        mState1Tv.setOnClickListener(this);

        mFundWelfareAdapter.setEventListener(new FundWelfareAdapter.EventListener() {
            @Override
            public void onUseExchange(WelfareBean bean) {
                // Only coupons with status NORMAL can be exchanged. A NORMAL coupon without an
                // opened account does nothing, and any other status shows that the coupon can no
                // longer be used.
                if ("NORMAL".equals(bean.status)){
                    if(hasOpenAccount){
                        // Stored before the request because the reply of checkExchangeAccount
                        // reads it to build and confirm the dialog.
                        mCurrentWelfareBean = bean;
                        //有账户就去兑换
                        checkExchangeAccount();
                    }
                } else {
                    //使用败了
                    showMessage("优惠券已不可用");
                }
            }
        });

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pull-down reloads page 1 of the active tab and pull-up fetches the page after
                // mCurrentPage. Both use a page size of 20, the same as switchState.
                switch (direction)
                {
                    case TOP:
                        if (mCurrentState == STATE_CASH){
                            getWelfare(DEFAULT_START_PAGE, 20);
                        }else {
                            getExchange(DEFAULT_START_PAGE, 20);
                        }
                        //下拉刷新
                        break;
                    case BOTTOM:
                        if (mCurrentState == STATE_CASH){
                            getWelfare(mCurrentPage + 1, 20);
                        }else {
                            getExchange(mCurrentPage + 1, 20);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 切换状态
     */
    private void switchState(int state) {
        // Set before the load so the reply to the new request passes the tab check in its handler.
        // A state other than the two constants only sets this field and neither restyles nor
        // loads.
        mCurrentState = state;
        // The selected tab gets color_da5162 text and the indicator drawable. The other tab gets
        // color_9b9b9b text and a transparent image.
        int touchColor = ResourcesCompat.getColor(getResources(), R.color.color_da5162, null);
        int normalColor = ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null);
        Drawable touchDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.color_da5162, null);
        Drawable normalDrawable = ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null);
        switch (mCurrentState){
            case STATE_CASH:
                //状态变成现金状态了
                mState0Tv.setTextColor(touchColor);
                mState1Tv.setTextColor(normalColor);
                mState0Iv.setImageDrawable(touchDrawable);
                mState1Iv.setImageDrawable(normalDrawable);
                getWelfare(DEFAULT_START_PAGE,20);
                break;
            case STATE_EXCHANGE:
                //优惠券状态
                mState0Tv.setTextColor(normalColor);
                mState1Tv.setTextColor(touchColor);
                mState0Iv.setImageDrawable(normalDrawable);
                mState1Iv.setImageDrawable(touchDrawable);
                getExchange(DEFAULT_START_PAGE,20);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the right title item opens the cash-back screen, and the two
        // state labels switch tabs. The click is tracked for analytics whichever branch runs.
        int viewId = v.getId();
        if (viewId == R.id.title_item_back) {
                Back();
        } else if (viewId == R.id.title_item_right) {
                toIntent(FundWelfareCashbackActivity.class);
        } else if (viewId == R.id.tv_state_0) {
                switchState(STATE_CASH);
                //现金点击事件
        } else if (viewId == R.id.tv_state_1) {
                //兑换点击事件
                switchState(STATE_EXCHANGE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLoading () {
        // Created on the first call and reused after that, so repeated calls share one dialog
        // fragment.
        if (fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        // isAdded stops a second show of the same fragment while it is up, and isFinishing avoids
        // showing it on an activity that is closing.
        if(!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, TAG + "loading");
        }
    }
    public void dismissLoading (){
        if (fragment != null){
            // dismissAllowingStateLoss lets this run after the state is saved, for example from a
            // network onFinish that arrives after onPause.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog when the activity leaves the foreground.
        dismissLoading();
    }

}
