/*
 * Shows the user's bound bank cards fetched from the server and returns the card the user confirms
 * to the calling screen. invoke4Result opens the screen for a result. The list loads once on setup
 * with the loading dialog and again without it on each pull-down refresh. Tapping a card opens a
 * confirmation dialog quoting the card's last four digits. Confirming puts that BankCardBean under
 * RESULT_BANK_CARD_BEAN, sets result code 100 and finishes. mBankCardBeans is shared between the
 * load callback and the tap handler, so taps before the first successful load only record
 * analytics.
 */
package com.aldator.fund.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.PurchaseBankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetBankCardBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.view.CommonDialog;

import java.util.List;

public class ExchangeBankListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Extra key under which the confirmed card is placed in the result Intent, so callers read it
     * with this same constant.
     */
    public static final String RESULT_BANK_CARD_BEAN = "RESULT_BANK_CARD_BEAN";
    private TextView title_item_back;
    private TextView title_item_message;
    private ListView support_bank_listview;

    private LoadingDialogFragment fragment;
    private static final String TAG = "ExchangeBa";
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private List<BankCardBean> mBankCardBeans;


    /**
     * requestCode is passed through unchanged, but the result code set on confirmation is always
     * 100, not RESULT_OK.
     */
    public static void invoke4Result(Activity context, int requestCode) {
        Intent intent = new Intent(context, ExchangeBankListActivity.class);
        context.startActivityForResult(intent, requestCode);
        // The slide animation is applied right after starting the activity so it replaces the
        // default transition for this launch.
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must contain the four views that findViewId casts without null checks;
        // setListener uses them, so findViewId has to run before it.
        setContentView(R.layout.activity_support_bank);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        support_bank_listview = (ListView) findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_suport_bank);
        // The first load shows the blocking dialog; refresh loads pass false because the swipe
        // layout already shows its own spinner.
        getBankList(true);
    }

    /**
     * show decides only whether this call opens and later closes the loading dialog; the swipe
     * spinner is cleared in onFinish either way.
     */
    private void getBankList(boolean show) {
        if (show) {
            showLoading();
        }
        BankCardService.bankList(new DefaultHttpResponseHandler<GetBankCardBean>() {
            @Override
            public void onSuccess(int i, GetBankCardBean getBankCardBean) {
                // A response with success false leaves the old list and adapter in place; a
                // successful one replaces both together, so tap positions index into the same list
                // the adapter shows.
                if (getBankCardBean.success) {
                    mBankCardBeans = getBankCardBean.data;
                    PurchaseBankAdapter adapter = new PurchaseBankAdapter(ExchangeBankListActivity.this, mBankCardBeans);
                    support_bank_listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only when this same call showed it, so a refresh cannot
                // close a dialog owned by another load.
                if (show) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        support_bank_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips taps before any list has loaded and positions outside the list; for
                // example, with 3 cards a position of 3 is ignored.
                if (mBankCardBeans != null && mBankCardBeans.size() > position){
                    final BankCardBean bankCardBean = mBankCardBeans.get(position);
                    // 银行卡尾号后四位
                    String bankCardNumbers = "";
                    // Cards shorter than four characters leave the suffix empty;
                    // "6222020012345678" gives "5678".
                    if (!TextUtils.isEmpty(bankCardBean.bank_card) && bankCardBean.bank_card.length()>=4){
                        bankCardNumbers = bankCardBean.bank_card.substring(bankCardBean.bank_card.length() - 4, bankCardBean.bank_card.length());
                    }
                    // The dialog text says a 1.00 debit will be made on the card with that suffix,
                    // and the user must confirm it.
                    CommonDialog dialog = new CommonDialog(ExchangeBankListActivity.this,
                            String.format("为了开启您的诺德基金账户,将对尾号%s的银行卡发起1.00元申购扣款。", bankCardNumbers));
                    dialog.setDialogEventListener(new CommonDialog.SimpleDialogEventListener() {
                        @Override
                        public void onConfirm() {
                            // The chosen bean travels in the result Intent, so BankCardBean must
                            // be storable as an Intent extra.
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_BANK_CARD_BEAN,bankCardBean);
                            setResult(100,intent);
                            finish();
                        }
                    });
                    dialog.show();
                }
                // Analytics is recorded for every tap, including ones the guard ignored.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // Only a pull from the top reloads the list; any other direction does nothing
                // here.
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        getBankList(false);
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 显示正在加载的对话框
     */
    public void showLoading() {
        // The dialog fragment is created lazily and reused; the isAdded check keeps a second load
        // from showing it twice while it is still up.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "supportbankactivityloading");
        }
    }

    /**
     * 隐藏正在加载的对话框
     */
    public void dismissLoading() {
        if (fragment != null)
            fragment.dismiss();
    }

    @Override
    protected void onPause() {
        // The dialog is closed before the screen pauses so it is not left showing over a
        // backgrounded screen.
        dismissLoading();
        super.onPause();
    }

}
