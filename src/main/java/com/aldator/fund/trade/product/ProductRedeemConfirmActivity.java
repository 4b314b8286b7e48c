/*
 * Confirmation screen for redeeming a fund product: it loads the redeemable holdings and the
 * confirm date, asks for a six-digit trade password, and submits the sale. In wallet mode the
 * holdings list comes from the launching screen; otherwise it is fetched from the server. Both the
 * confirm-date request and the sale share one loading dialog held in a field. A successful sale
 * opens the completion screen with the same holdings list. Server errors are shown as a plain
 * message or as one of two dialogs, chosen by error code.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.PlanRedeemConfirmAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.domain.network.GetProductRedeemableBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the click listener itself, so both the back title item and the footer submit button
 * route into onClick.
 */
public class ProductRedeemConfirmActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by invoke and setUpView; a key changed in one place only would
     * leave the field null or false.
     */
    private final static String FUNDASSETS = "FUNDASSETS";
    private final static String PRODUCTCODE = "product_code";
    private final static String ISWALLET = "ISWALLET";
    /**
     * Holdings shown in the list and forwarded to the completion screen; it stays null until the
     * intent or the server supplies it.
     */
    private ArrayList<ProductRedeemableBean> mProductRedeemableBeans;
    private PlanRedeemConfirmAdapter mPlanRedeemConfirmAdapter;
    private String productCode;
    private boolean isWallet;
    private TextView title_item_back;
    private TextView title_item_message;
    private RecyclerView mSubFundsRv;
    private TextView redeem_confirm_tv_confirm_date;
    private Button redeem_bt_submit;
    /**
     * Single loading dialog reused across requests so that overlapping calls do not stack dialogs.
     */
    private LoadingDialogFragment fragment;

    /**
     * Packs the holdings, product code and wallet flag into the intent extras that setUpView reads
     * back, and starts the screen with a slide-in transition.
     */
    public static void invoke(Activity activity, ArrayList<ProductRedeemableBean> abean, String product_code, boolean isWallet) {
        Intent intent = new Intent(activity, ProductRedeemConfirmActivity.class);
        intent.putExtra(FUNDASSETS, abean);
        intent.putExtra(PRODUCTCODE, product_code);
        intent.putExtra(ISWALLET, isWallet);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding are set up before the base onCreate so the views exist when the
        // base class carries on.
        setContentView(R.layout.activity_plan_redeem);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) $(R.id.title_item_back);
        title_item_message = (TextView) $(R.id.title_item_message);
        mSubFundsRv = (RecyclerView) $(R.id.plan_redeem_recyclerview);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSubFundsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPlanRedeemConfirmAdapter = new PlanRedeemConfirmAdapter(this);
        mSubFundsRv.setAdapter(mPlanRedeemConfirmAdapter);
        // The confirm-date text and submit button live in a footer inflated here, not in the
        // activity layout, so they are only reachable through the fields filled in setFooterView.
        setFooterView(mSubFundsRv);
    }

    private void setFooterView(RecyclerView view) {
        // Inflates with the RecyclerView as parent but attachToRoot false; the adapter, not the
        // parent, takes ownership of the footer view.
        View footView = LayoutInflater.from(this).inflate(R.layout.activity_plan_redeem_footer_confirm, view, false);
        redeem_confirm_tv_confirm_date = (TextView) footView.findViewById(R.id.redeem_confirm_tv_confirm_date);
        redeem_bt_submit = (Button) footView.findViewById(R.id.redeem_bt_submit);
        mPlanRedeemConfirmAdapter.setFooterView(footView);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_fund_trade_redeem_confirm);
        productCode = getIntent().getStringExtra(PRODUCTCODE);
        isWallet = getIntent().getBooleanExtra(ISWALLET, false);
        // Unchecked cast; the extra is whatever list invoke put in, or null when the screen is
        // started another way.
        mProductRedeemableBeans = (ArrayList<ProductRedeemableBean>) getIntent().getSerializableExtra(FUNDASSETS);
        // Wallet mode trusts the passed list and shows it only if it is non-empty; other modes
        // ignore the passed list and fetch the holdings again by product code.
        if (isWallet) {
            if (mProductRedeemableBeans != null && mProductRedeemableBeans.size() > 0) {
                mPlanRedeemConfirmAdapter.setData(mProductRedeemableBeans);
            }
        } else {
            getFundShares(productCode);
        }
        // The confirm date is fetched in both modes, with the wallet flag sent as 1 or 0.
        getConrirmDate(productCode);
    }

    /**
     * Loads the redeemable holdings without showing the loading dialog; failures are silent, so
     * the list simply stays empty.
     */
    private void getFundShares(String product_code) {
        ProductCommonService.redeemable(product_code, new DefaultHttpResponseHandler<GetProductRedeemableBean>() {
            @Override
            public void onSuccess(int statusCode, GetProductRedeemableBean bean) {
                // The fetched list replaces the stored one only when the response reports success
                // and carries data.
                if (bean.success) {
                    mProductRedeemableBeans = bean.data;
                    if (mProductRedeemableBeans != null) {
                        mPlanRedeemConfirmAdapter.setData(mProductRedeemableBeans);
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
        });
    }

    private void getConrirmDate(String product_code) {
        // Showing the loading dialog here pairs with dismissLoading in onFinish.
        showLoading();
        ProductCommonService.confirm_date(product_code, isWallet ? 1 : 0, "REDEEM", new DefaultHttpResponseHandler<GetConfirmDateBean>() {
            @Override
            public void onSuccess(int statusCode, GetConfirmDateBean bean) {
                if (bean.success) {
                    // The server date is reformatted from ISO 8601 by DateUtil before display in
                    // the footer.
                    redeem_confirm_tv_confirm_date.setText(DateUtil.getDateForISO8601(bean.data.confirm_date));
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Each error entry with messages is shown separately, its lines joined with
                // newlines; for ["a", "b"] the loop builds "a\nb\n" and the trailing newline is
                // removed to give "a\nb".
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            for (String m : entry.getValue()) {
                                message = message + m + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                showMessage(message);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        // The submit button is only non-null after setFooterView has run, so this must come after
        // findViewId.
        redeem_bt_submit.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.redeem_bt_submit:
                showPasswordDialog();
                break;
        }
        // Reports every click to the analytics helper after handling, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String password) {
                // Local check before any network call: an empty entry and any length other than 6
                // (for example "12345") are rejected with different messages.
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (password.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    redeem(password);
                }
            }
        }).show();
    }

    /**
     * Single-button dialog whose button only closes it; used for error code "6007".
     */
    private void showLimitDialog(String message) {
        DialogUtils.OnSinglButtonDialog(this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * Two-button dialog for error code "6002": the left button reopens the password dialog so the
     * user can retry, the right one opens the reset-trade-password screen.
     */
    private void showMessageDialog(String message) {
        DialogUtils.OnTwoButtonDialog(this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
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

    private void redeem(String password) {
        showLoading();
        int wallet = isWallet ? 1 : 0;
        // Sells the whole product by code with the password; the two empty-string arguments are
        // sent as-is and the wallet flag is sent as 1 or 0.
        ProductCommonService.sell(productCode, password, "", "", wallet, new DefaultHttpResponseHandler<GetApplySerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetApplySerialBean bean) {
                // A null body or one with success false counts as a failed redemption for
                // tracking, but no message is shown in that case.
                if (bean == null || !bean.success) {
                    try {
                        // Tracking calls are wrapped so an analytics exception cannot stop the
                        // redeem flow; amounts are always reported as 0.0.
                        Track.onRedeem(FundApplication.getSharedPreferences("uid"), productCode, 0.0, 0.0, false);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Track.onRedeem(FundApplication.getSharedPreferences("uid"), productCode, 0.0, 0.0, true);
                    } catch (Exception e) {

                    }
                    // The completion screen receives the holdings list as held at submit time.
                    ProductRedeemCompleteActivity.invoke(ProductRedeemConfirmActivity.this, mProductRedeemableBeans);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Every transport or server failure is tracked as an unsuccessful redemption
                // before any message is shown.
                try {
                    Track.onRedeem(FundApplication.getSharedPreferences("uid"), productCode, 0.0, 0.0, false);
                } catch (Exception e) {

                }
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            for (String m : entry.getValue()) {
                                message = message + m + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                // The error code picks the display: "6002" gives the
                                // retry-or-reset dialog, "6007" the single-button dialog, and
                                // anything else, including a null code, a plain message.
                                if (error.errno == null || !error.errno.equals("6002")) {
                                    if (error.errno == null || !error.errno.equals("6007")) {
                                        showMessage(message);
                                    } else {
                                        showLimitDialog(message);
                                    }
                                } else {
                                    showMessageDialog(message);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the dialog lazily once; the isAdded check keeps a second request from showing it
     * again while it is up, and isFinishing avoids showing it on a closing screen.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "FundTradeRedeemConfirmActivityloading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Allows state loss so dismissing still works after the activity state has been saved,
            // for example from onPause.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Closing the dialog on pause keeps it from lingering when the user leaves mid-request.
        dismissLoading();
        super.onPause();
    }
}
