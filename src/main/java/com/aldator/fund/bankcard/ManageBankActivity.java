/*
 * Lists the user's bound bank cards for management. The cards come from the "bankcard_list" Intent
 * extra when it is non-empty; otherwise they are fetched from the server. The list is reloaded on
 * pull-down and whenever the integer 11 is posted on the default EventBus. The "添加" title button
 * opens BankCardAddActivity only when AccountService.getConfirmed() is true, and shows a message
 * otherwise. The adapter gets this activity as its BankCardDisplaceListener, so its replace action
 * reaches DisplaceBankCard, which opens the card's change_url in PushWebActivity.
 */
package com.aldator.fund.bankcard;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.adapter.ManageBankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetBankCardBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.BankCardDisplaceListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.service.AccountService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ManageBankActivity extends BaseFragmentActivity implements View.OnClickListener,
        BankCardDisplaceListener {
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView list_empty_tv_message;
    private ListView support_bank_listview;
    private TextView title_item_right;

    private LoadingDialogFragment fragment;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private boolean isClick = true;
    private ArrayList<BankCardBean> mBankCardBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_support_bank);
        // Registration lasts from creation to onDestroy, so refresh events are handled even while
        // another screen is on top.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The EventBus version used here finds handlers by this method name and calls it on the main
     * thread for every posted Integer; only the value 11 triggers a reload.
     */
    public void onEventMainThread(Integer id) {
        // 11: 银行卡列表需要刷新
        if (id == 11) {
            // Event-driven reloads run quietly, without the loading dialog.
            getBanklist(false);
        }

    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        support_bank_listview = (ListView) findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        list_empty_tv_message = (TextView) findViewById(R.id.list_empty_tv_message);


    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_bank_manage);
        title_item_right.setVisibility(View.VISIBLE);
        title_item_right.setText("添加");
        // When the extra is absent or empty, the list is fetched with the dialog instead; when it
        // is used, the empty-list message is left untouched.
        mBankCardBeans = (ArrayList<BankCardBean>)getIntent().getSerializableExtra("bankcard_list");
        if (mBankCardBeans!=null&&mBankCardBeans.size()>0){
            // this is passed twice: once as the Context and once as the listener that receives
            // replace actions.
            ManageBankAdapter mBankListAdapter = new ManageBankAdapter(this, mBankCardBeans,this);
            support_bank_listview.setAdapter(mBankListAdapter);
        }else{
            getBanklist(true);
        }
    }

    private void getBanklist(boolean bl) {
        if (bl) {
            showLoading();
        }
        BankCardService.bankList(new DefaultHttpResponseHandler<GetBankCardBean>() {
            @Override
            public void onSuccess(int i, GetBankCardBean getBankCardBean) {
                // A successful response always replaces mBankCardBeans, even when data is null or
                // empty.
                if (getBankCardBean.success) {
                    mBankCardBeans = getBankCardBean.data;
                    if (getBankCardBean.data!=null&&getBankCardBean.data.size()>0){
                        ManageBankAdapter mBankListAdapter = new ManageBankAdapter(ManageBankActivity.this, mBankCardBeans,ManageBankActivity.this);
                        support_bank_listview.setAdapter(mBankListAdapter);
                        list_empty_tv_message.setVisibility(View.GONE);
                    }else {
                        list_empty_tv_message.setVisibility(View.VISIBLE);
                        list_empty_tv_message.setText("暂无绑定银行卡");
                    }
                }
            }

            @Override
            public void onFinish() {
                // bl has the same role as in setUpView: the dialog is closed only if this call
                // opened it.
                if (bl) {
                    dismissLoading();
                }
                // The spinner is cleared after every load so a pull-down never stays stuck
                // refreshing.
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
        title_item_right.setOnClickListener(this);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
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
            case R.id.title_item_right:
                // Adding a card is blocked until the account is confirmed; the message says a new
                // card can be bound two trading days after the account opens.
                if (AccountService.getConfirmed()) {
                    // 15 is the request code for the add screen.
                    BankCardAddActivity.invoke(this, 15);
                }else {
                    showMessage("开户成功2个交易日后可绑定新卡");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void DisplaceBankCard(BankCardBean bankcardBean) {
        // A null bean is ignored; otherwise the card's change_url is passed to PushWebActivity as
        // the "weburl" extra.
        if (bankcardBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("weburl", bankcardBean.change_url);
            toIntent(PushWebActivity.class, bundle);
        }
    }

    /**
     * 显示正在加载的对话框
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing when the activity is finishing, since adding a fragment to a closing
        // activity can throw.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "managebankloading");
        }
    }

    /**
     * 隐藏正在加载的对话框
     */
    private void dismissLoading() {
        // dismissAllowingStateLoss does not throw when the callback runs after the activity state
        // was saved, unlike dismiss.
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }
}
