/*
 * Shows one scheduled investment plan and lets the user pause, resume or edit it; the plan is a
 * regular deposit when the product code is m_wallet and a regular investment otherwise. setUpView
 * reads productCode and aipId from the launching Intent. Each onResume then calls getAips, which
 * stores the response in mAIPManagementBean, and setData renders it into a RecyclerView header and
 * a sub-fund list. Pause and resume pass through a six-digit trade-password dialog, where
 * setMethod picks the request from the status flag that resume() set. A successful submit posts
 * EventBus events and reloads the plan, and a pull from the top also reloads.
 */
package com.aldator.fund.trade.aip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundAIPManagementAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.UpdateEvent;
import com.aldator.fund.domain.UpdateStatusEvent;
import com.aldator.fund.domain.network.AIPManagementBean;
import com.aldator.fund.domain.network.AIPSubFundBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAIPManagementBean;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 基金定投/定存管理 Activity
 */
public class FundTradeAIPManagementActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_right)
    TextView mRightTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.aip_management_list)
    RecyclerView mSubFundsRv;
    @BindView(R.id.aip_management_tv_click_edit)
    TextView mEditTv;
    @BindView(R.id.aip_management_tv_click_pause)
    TextView mPauseTv;
    @BindView(R.id.aip_management_click_ll)
    LinearLayout mClickLl;

    private FundAIPManagementAdapter mFundAIPManagementAdapter;
    /**
     * Mirrors the last loaded status: true after a PAUSE response, false after NORMAL. resume()
     * reads it to choose the next action.
     */
    private boolean isPause = false;
    /**
     * Set once the user opens the edit page. From then on, each setData call posts an UpdateEvent
     * carrying the freshly loaded plan.
     */
    private boolean isEdit = false;

    /**
     * Never null after setUpView, because a missing extra becomes an empty string before it is
     * sent in requests.
     */
    private String aipId;
    private String productCode;
    /**
     * Pending action chosen by resume(): 0 sends a pause request and 1 sends a resume request.
     * setMethod ignores any other value.
     */
    private int status;
    /**
     * Null until the first successful load, so the click handlers check it before acting.
     */
    private AIPManagementBean mAIPManagementBean;
    /**
     * Header views, found in initRecyclerView and filled by setData.
     */
    private TextView mNameTv;
    private TextView mStatusTv;
    private TextView mBankCardTv;
    private TextView mNextTimeTv;
    private TextView mAmountTv;
    private TextView mFrequencyTv;

    /**
     * Column header row above the sub-fund list, hidden when the plan has no funds.
     */
    private LinearLayout mTitleLl;
    /**
     * A single loading dialog, created on first use and reused for every later load.
     */
    private LoadingDialogFragment fragment;

    /**
     * Label of the title bar's right button, also passed as the title of the record page.
     */
    private String rightStr;

    // 用于区分定存和定投，true 代表定存
    private boolean isWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_aip_management);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen with the product code and plan id as extras, which setUpView reads back,
     * and applies a slide-in transition.
     */
    public static void invoke (Activity activity, String productCode, String aipId) {
        Intent intent = new Intent(activity, FundTradeAIPManagementActivity.class);
        intent.putExtra(DispatchUtils.PARAM_PRODUCT_CODE, productCode);
        intent.putExtra(DispatchUtils.PARAM_AIP_ID, aipId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {
        // Binding must come before initRecyclerView, which uses mSubFundsRv.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSubFundsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFundAIPManagementAdapter = new FundAIPManagementAdapter(this);
        mSubFundsRv.setAdapter(mFundAIPManagementAdapter);

        // The list is passed as parent only for layout params and the view is not attached; the
        // adapter places it as its header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_aip_management, mSubFundsRv, false);
        mNameTv = headerView.findViewById(R.id.aip_item_tv_name);
        mStatusTv = headerView.findViewById(R.id.aip_item_tv_flag);
        mBankCardTv = headerView.findViewById(R.id.aip_item_tv_bank_card);
        mFrequencyTv = headerView.findViewById(R.id.aip_item_tv_frequency);
        mAmountTv = headerView.findViewById(R.id.aip_item_tv_amount);
        mNextTimeTv = headerView.findViewById(R.id.aip_item_tv_next_time);
        mTitleLl = headerView.findViewById( R.id.aip_management_ll_title);

        // The plain float overload takes scaled pixels, so the name shows at 16sp.
        mNameTv.setTextSize(16);

        mFundAIPManagementAdapter.setHeaderView(headerView);
    }

    @Override
    protected void setUpView() {
        mRightTv.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        productCode = intent.getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        aipId = intent.getStringExtra(DispatchUtils.PARAM_AIP_ID);

        if (aipId == null) {
            aipId = "";
        }

        // Only the exact code m_wallet selects deposit mode, and that choice decides both the
        // screen title and the right-hand label.
        if ("m_wallet".equals(productCode)) {
            isWallet = true;
        } else {
            isWallet = false;
        }

        if (isWallet) {
            mTitleTv.setText("定存详情");
            rightStr = "定存记录";
        } else {
            mTitleTv.setText("定投详情");
            rightStr = getString(R.string.title_fund_aip_record);
        }
        mRightTv.setText(rightStr);

    }

    private void getAips() {
        // Shows the loading dialog and requests the plan for aipId and productCode. On success the
        // plan is rendered; on failure the server messages are shown instead.
        showLoading();
        ProductCommonService.aipManagement(aipId, productCode, new DefaultHttpResponseHandler<GetAIPManagementBean>() {
            @Override
            public void onSuccess(int statusCode, GetAIPManagementBean response) {
                // A response with success false is ignored, which leaves the previous data on
                // screen.
                if (response.success) {
                    mAIPManagementBean = response.data;
                    setData();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each entry of the error message map is shown separately. Its strings are
                    // joined with newlines and the trailing newline is dropped, so ["a", "b"]
                    // shows as "a\nb".
                    Iterator iter = error.messages.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        if (entry.getValue() != null && ((ArrayList<String>)entry.getValue()).size() >0){
                            String text = "";
                            for (String message : ((ArrayList<String>)entry.getValue())) {
                                text += message + "\n";
                            }
                            if (text.length() > 0) {
                                showMessage(text.substring(0, text.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // Clears the pull-to-refresh spinner when a top pull started this load.
                if(mSwipyRefreshLayout!=null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    /**
     * Does nothing while no plan is loaded. Otherwise it reveals the action bar and fills the
     * header and the list from mAIPManagementBean.
     */
    private void setData() {
        if (mAIPManagementBean != null) {
            mClickLl.setVisibility(View.VISIBLE);

            if (isWallet) {
                mNameTv.setText(mAIPManagementBean.product_name);
            } else {
                // For investment plans, a product code that RegularUtils.isNumbers accepts is
                // appended in parentheses, as in name(000001). Deposit plans show the bare name.
                if (RegularUtils.isNumbers(productCode)) {
                    mNameTv.setText(mAIPManagementBean.product_name + "(" + productCode + ")");
                } else {
                    mNameTv.setText(mAIPManagementBean.product_name);
                }
            }

            if (mAIPManagementBean.status != null) {
                // Posted before the views update, so after the user has gone through edit(),
                // listeners receive each newly loaded plan.
                if (isEdit) {
                    EventBus.getDefault().post(new UpdateEvent(mAIPManagementBean));
                }

                // NORMAL shows the next run date, an active edit colour and a pause (暂停) button.
                // PAUSE greys out the date and the edit label and offers resume (恢复). Any other
                // status leaves these views and isPause unchanged.
                if (mAIPManagementBean.status.equals("NORMAL")) {
                    if ("m_wallet".equals(mAIPManagementBean.product_code)) {
                        mStatusTv.setText("定存中");
                    } else {
                        mStatusTv.setText("定投中");
                    }
                    mNextTimeTv.setText(DateUtil.getYMDForISO8601(mAIPManagementBean.next_time, "yyyy-MM-dd"));
                    mNextTimeTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));

                    mEditTv.setTextColor(getResources().getColor(R.color.color_da5162));

                    mPauseTv.setText("暂停");
                    isPause = false;
                } else if (mAIPManagementBean.status.equals("PAUSE")){
                    mStatusTv.setText("已暂停");
                    mNextTimeTv.setText("--");
                    mNextTimeTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    mEditTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    mPauseTv.setText("恢复");
                    isPause = true;
                }
            }


            // The frequency text gets its deposit or investment suffix from the loaded plan's own
            // product_code, not from isWallet.
            String frequencyMsg = StringUtils.getFrequencyMsg(this, mAIPManagementBean.frequency, mAIPManagementBean.schedule_day);
            if ("m_wallet".equals(mAIPManagementBean.product_code)) {
                frequencyMsg = frequencyMsg + "定存：";
            } else {
                frequencyMsg = frequencyMsg + "定投：";
            }
            mFrequencyTv.setText(frequencyMsg);
            mAmountTv.setText(NumberUtil.numberFormat("" + mAIPManagementBean.amount) + "元");
            // When is_wallet equals 1, the wallet is named as the funding source. Otherwise a card
            // longer than four characters is shown by its last four, so card 6222021234 gives
            // (尾号1234). Without bank_info, neither line is written.
            if(mAIPManagementBean.is_wallet == 1) {
                if (mAIPManagementBean.bank_info != null) {
                    mBankCardTv.setText("资金来源：超级现金宝 (" + mAIPManagementBean.bank_info.name + ")");
                }
            } else if(mAIPManagementBean.bank_card != null && mAIPManagementBean.bank_card.length() > 4 && mAIPManagementBean.bank_info != null) {
                String s = mAIPManagementBean.bank_card.substring(mAIPManagementBean.bank_card.length() - 4);
                mBankCardTv.setText("资金来源：" + mAIPManagementBean.bank_info.name + " (尾号" + s + ")");
            }

            ArrayList<AIPSubFundBean> aipFunds = mAIPManagementBean.fund_list;
            // A null or empty fund list hides the column header, and the adapter is only ever
            // given a non-empty list.
            if (aipFunds != null && aipFunds.size() > 0) {
                mTitleLl.setVisibility(View.VISIBLE);
                if (mFundAIPManagementAdapter != null) {
                    mFundAIPManagementAdapter.setData(aipFunds);
                }
            } else {
                mTitleLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
        mPauseTv.setOnClickListener(this);

        mSwipyRefreshLayout.setOnRefreshListener( new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a bottom pull does nothing.
                switch(direction)
                {

                    case TOP:
                        getAips();
                        break;
                    case BOTTOM:
                        break;
                }
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                close();
                break;
            case R.id.title_item_right:
                // The record page needs the aip_id from loaded data, so this label does nothing
                // until a load succeeds.
                if (mAIPManagementBean != null && mAIPManagementBean.aip_id != null) {
                    FundTradeAIPRecordActivity.invoke(this, productCode, mAIPManagementBean.aip_id, "SCHEDULE", rightStr);
                }
                break;
            case R.id.aip_management_tv_click_edit:
                edit();
                break;
            case R.id.aip_management_tv_click_pause:
                // The single pause/resume button goes through resume(), which handles both
                // directions.
                resume();
                break;
        }
        // Every click this listener receives is recorded for analytics after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Example: a plan loaded as NORMAL has isPause false, so status becomes 0, and confirming the
     * password dialog then calls aip_pause.
     */
    private void resume() {
        if (!isPause) {
            status = 0;
        } else {
            status = 1;
        }
        showPasswordDialog();
    }

    public void edit() {
        // Editing is allowed only for a NORMAL plan that has bank info. Opening edit_url sets
        // isEdit, so the reload in onResume sends an UpdateEvent.
        if (mAIPManagementBean != null && "NORMAL".equals(mAIPManagementBean.status) && mAIPManagementBean.bank_info != null) {
            isEdit = true;
            String editUrl = mAIPManagementBean.edit_url;
            if (editUrl != null && editUrl.length() > 0) {
                DispatchUtils.open(this, editUrl, false, false);
            }
        }
    }

    private void aip_resume(final String password) {
        // Both submits send the entered password with the plan id and product code from the
        // Intent, not with values from the loaded data.
        ProductCommonService.resume(aipId, productCode, password, newSubmitCallback("NORMAL"));
    }

    private void aip_pause(String password) {
        ProductCommonService.pause(aipId, productCode, password, newSubmitCallback("PAUSE"));
    }

    /**
     * Builds the pause/resume response handler. newStatus is the status the plan should now have,
     * and it is broadcast in an UpdateStatusEvent on success.
     */
    private DefaultHttpResponseHandler<GetAIPSerialBean> newSubmitCallback(final String newStatus) {
        return new DefaultHttpResponseHandler<GetAIPSerialBean>() {

            @Override
            public void onSuccess(int statusCode, GetAIPSerialBean response) {
                if (response.success) {
                    showMessage(FundTradeAIPManagementActivity.this.getString(R.string.message_aip_success));
                    // Two events go out on the default bus, the integer 32 and an
                    // UpdateStatusEvent, before getAips reloads this screen.
                    EventBus.getDefault().post(32);
                    EventBus.getDefault().post(new UpdateStatusEvent(newStatus));
                    getAips();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    Iterator iter = error.messages.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        if (entry.getValue() != null && ((ArrayList<String>)entry.getValue()).size() >0){
                            String text = "";
                            for (String message : ((ArrayList<String>)entry.getValue())) {
                                text += message + "\n";
                            }
                            if (text.length() > 0) {
                                text = text.substring(0, text.length() - 1);
                                // Error number 6002 opens the re-enter/forgot-password dialog and
                                // 6007 opens a single-button dialog. Any other error is shown as a
                                // message, joined the same way as in getAips.
                                if (error != null && error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(text);
                                } else if (error != null && error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(text);
                                } else {
                                    showMessage(text);
                                }
                            }
                        }
                    }

                }

            }

            @Override
            public void onFinish() {

            }
        };
    }

    private void showPasswordDialog() {
        // Cancelling does nothing here. Confirming accepts only a non-empty password of exactly
        // six characters; a five-character entry, for example, shows an error string and sends
        // nothing.
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String password) {
                if (TextUtils.isEmpty(password)) {
                    showMessage(FundTradeAIPManagementActivity.this.getString(R.string.message_trade_password_empty));
                } else if (password.length() != 6) {
                    showMessage(FundTradeAIPManagementActivity.this.getString(R.string.error_number_trade_password));
                } else {
                    setMethod(password);
                }
            }
        }).show();
    }

    private void setMethod(String password) {
        switch (status) {
            case 0:
                aip_pause(password);
                break;

            case 1:
                aip_resume(password);
                break;

            default:
                break;
        }
    }

    private void showLimitDialog(String content) {
        DialogUtils.OnSinglButtonDialog(this, content, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }
    private void showMessageDialog(String content) {
        // The left button reopens the password dialog for another try, and the right button opens
        // the reset-trade-password screen.
        DialogUtils.OnTwoButtonDialog(this, content, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onRightButtonClick() {
                toIntent(ResetTradePasswordActivity.class);
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and routed through close(), the same as the title back
            // button.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        Back();
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Shows the dialog only if it is not already added, the activity is not finishing and its
        // state is not saved, since showing a fragment after state is saved throws.
        if (!fragment.isAdded() && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            FragmentManager ft = getSupportFragmentManager();
            fragment.show(ft, "FundTradeAIPManagementActivity");
        }
    }

    @Override
    protected void onPause() {
        // The dialog is dropped whenever the screen leaves the foreground, and onResume shows it
        // again with a fresh load.
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Allows the dismissal even after the activity's state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the foreground, including coming back from the edit page.
        getAips();
        super.onResume();
    }
}
