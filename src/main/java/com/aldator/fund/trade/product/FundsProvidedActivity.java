/*
 * Lets the user pick a money source (wallet, bank card or wallet supplement) and returns the
 * choice to the screen that started it with request code 100. The list comes from the intent's
 * FundsProvidedBean when one is passed; otherwise TradeFundService.bankroll fetches it for the
 * product code, and a top pull-to-refresh fetches it again. Tapping an entry, or receiving an
 * AddBankCardEvent that carries a card, returns a bundle through backForResult. The bundle holds
 * the object under FUNDSPROVIDEDBEAN and an isNewAdd flag of 0 or 1. The EventBus subscription
 * lasts from onCreate to onDestroy.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundsProvidedAdapter;
import com.aldator.fund.bankcard.BankCardAddActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AddBankCardEvent;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundsProvidedBean;
import com.aldator.fund.domain.network.FundsProvider;
import com.aldator.fund.domain.network.GetFundsProvidedBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.service.AccountService;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 选择资金来源界面
 */
public class FundsProvidedActivity extends BaseFragmentActivity implements View.OnClickListener, FundsProvidedAdapter.OnClickFundListener {

    /**
     * The same key carries the list into this screen and the chosen item back out; the result
     * bundle tells picked and newly added items apart by isNewAdd.
     */
    private static final String FUNDSPROVIDEDBEAN = "FUNDSPROVIDEDBEAN";//首次传入银行卡列表对象key
    private static final String PRODUCT_CODE = "PRODUCTCODE";//产品代码
    private static final String ISMONEY = "ISMONEY";

    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.funds_provided_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    private FundsProvidedAdapter mFundsProvidedAdapter;

    private FundsProvidedBean mFundsProvidedBean;//存放钱包、银行卡、钱包补充对象

    private LoadingDialogFragment fragment;
    private String productCode;
    private boolean isMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_funds_provided);
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // lifetime; without the unregister the bus would keep holding a finished activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. A null
     * event or a null card is ignored; otherwise the new card returns with isNewAdd 1.
     */
    public void onEventMainThread(AddBankCardEvent event) {
        if (event != null) {
            BankCardBean bean = event.getBean();
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(FUNDSPROVIDEDBEAN, (Serializable) bean);
                bundle.putInt("isNewAdd", 1);
                backForResult(bundle);
            }
        }
    }

    @Override
    protected void findViewId() {
        // Binding must come before initRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //创建列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFundsProvidedAdapter = new FundsProvidedAdapter(FundsProvidedActivity.this);
        mRecyclerView.setAdapter(mFundsProvidedAdapter);
        // Adapter clicks return through this activity's onClickFund and onClickAdd.
        mFundsProvidedAdapter.setOnClickFundListener(FundsProvidedActivity.this);
    }

    public static void invoke(Activity activity, String productCode, FundsProvidedBean bean, boolean isMoney) {
        Intent intent = new Intent(activity, FundsProvidedActivity.class);
        intent.putExtra(PRODUCT_CODE, productCode);
        intent.putExtra(FUNDSPROVIDEDBEAN, bean);
        intent.putExtra(ISMONEY, isMoney);
        // The caller must handle request code 100 to receive the chosen source.
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void setUpView() {
        // 初始化
        mTitleTv.setText("选择资金来源");
        mFundsProvidedBean = (FundsProvidedBean) getIntent().getSerializableExtra(FUNDSPROVIDEDBEAN);
        productCode = getIntent().getStringExtra(PRODUCT_CODE);
        // isMoney defaults to false when the extra is missing, and it goes to the adapter with
        // every data set.
        isMoney = getIntent().getBooleanExtra(ISMONEY, false);
        if (mFundsProvidedBean != null) {
            mFundsProvidedAdapter.setData(mFundsProvidedBean.wallet, mFundsProvidedBean.bank_card, mFundsProvidedBean.wallet_additional, isMoney);
        } else {
            // The list is fetched, with the loading dialog, only when none was passed in.
            getBanklist(true);
        }
    }

    // 查询钱包和银行卡
    private void getBanklist(final boolean isShow) {
        // isShow is true for the first load and false for pull-to-refresh, where the swipe
        // indicator already shows progress.
        if (isShow)
            showLoading();

        TradeFundService.bankroll(productCode, new DefaultHttpResponseHandler<GetFundsProvidedBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundsProvidedBean response) {
                // An unsuccessful response or null data leaves the current list unchanged;
                // failures are ignored entirely.
                if (response.success) {
                    // This local hides the field, so fetched data reaches only the adapter and
                    // mFundsProvidedBean keeps the value read from the intent.
                    FundsProvidedBean mFundsProvidedBean = response.data;
                    if (mFundsProvidedBean != null) {
                        mFundsProvidedAdapter.setData(mFundsProvidedBean.wallet, mFundsProvidedBean.bank_card, mFundsProvidedBean.wallet_additional, isMoney);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // onFinish hides the dialog only if this call showed it, and stops the swipe
                // indicator if it is spinning.
                if (isShow)
                    dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        // 下拉刷新
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a top pull reloads; other directions do nothing here.
                switch (direction) {
                    case TOP:
                        getBanklist(false);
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

    private void showLoading() {
        // The dialog fragment is created once and reused; an instance that is already added is not
        // shown a second time when loads overlap.
        if (fragment == null)
            fragment = LoadingDialogFragment.newInstance();
        if (fragment.isAdded()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, "fundtradepurchasebankactivity");
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The loading dialog closes whenever the screen pauses, even if the request is still
        // running.
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onClickFund(FundsProvider bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(FUNDSPROVIDEDBEAN, (Serializable) bean);
        bundle.putInt("isNewAdd", 0);
        backForResult(bundle);

    }

    @Override
    public void onClickAdd() {
        // Adding a card is allowed only for a confirmed account; otherwise a message says a new
        // card can be bound two trading days after the account opens.
        if (AccountService.getConfirmed()) {
            BankCardAddActivity.invoke(this, 16);
        } else {
            showMessage("开户成功2个交易日后可绑定新卡");
        }
    }
}
