/*
 * Lists the banks supported for binding a card, fetched from the server, with the same dialog and
 * pull-down refresh handling as the other bank lists. Tapping a bank whose status is NORMAL sends
 * its serial to the server through openAcconutCheck. On success, bank_name and bank_serial are
 * handed back through backForResult. On failure, the server's error messages are shown.
 * getScreenUrl supplies this screen's identifier to the analytics library.
 */
package com.aldator.fund.bankcard;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.SupportBankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.domain.network.GetSupportBankBean;
import com.aldator.fund.domain.network.SupportBankBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.network.service.OpenAccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupportBankActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {
    private TextView title_item_back;
    private TextView title_item_message;
    private ListView support_bank_listview;

    private LoadingDialogFragment fragment;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private List<SupportBankBean> mSupportBankBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        getBankList(true);
    }

    /**
     * show decides only whether this call opens and later closes the loading dialog; the swipe
     * spinner is cleared in onFinish in both cases.
     */
    private void getBankList(boolean show) {
        if (show) {
            showLoading();
        }
        BankCardService.supportBankList("1", new DefaultHttpResponseHandler<GetSupportBankBean>() {
            @Override
            public void onSuccess(int i, GetSupportBankBean getSupportBankBeen) {
                // A response with success false keeps the previous list and adapter, so tap
                // positions stay in step with what is shown.
                if (getSupportBankBeen.success) {
                    mSupportBankBeans = getSupportBankBeen.data;
                    SupportBankAdapter adapter = new SupportBankAdapter(SupportBankActivity.this, mSupportBankBeans);
                    support_bank_listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFinish() {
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
                // Ignores taps before a list has loaded and positions outside the list; for
                // example, with 5 banks a position of 5 does nothing.
                if (mSupportBankBeans != null && mSupportBankBeans.size() > position) {
                    // 只有状态为NORMAL的银行卡才走绑卡流程
                    SupportBankBean supportBankBean = mSupportBankBeans.get(position);
                    // Comparing from the literal handles a null status, so banks with any other
                    // status or none are ignored without a message.
                    if ("NORMAL".equals(supportBankBean.status)) {
                        checkBankCard(supportBankBean);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        getBankList(false);
                        break;
                }
            }
        });
    }


    private void checkBankCard(final SupportBankBean supportBankBean) {
        // The serial is the only value sent to the check; the other four arguments are empty
        // strings.
        final String serial = supportBankBean.serial;
        OpenAccountService.openAcconutCheck("", "", "", serial, "", new DefaultHttpResponseHandler<GetReqSerialBean>() {
            @Override
            public void onSuccess(int code, GetReqSerialBean bean) {
                // A response with success false shows nothing and returns nothing, so the user
                // stays on this list.
                if (bean.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bank_name", supportBankBean.name);
                    bundle.putString("bank_serial", serial);
                    backForResult(bundle);
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                // Each message key with a non-empty list is shown as one message, with its strings
                // joined by newlines; keys with null or empty lists are skipped.
                if (errorInfo != null && !errorInfo.success) {
                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            String str = "";
                            for (String s : item.getValue()) {
                                str += (s + "\n");
                            }

                            // The last newline is cut off; for example, ["a","b"] builds "a\nb\n"
                            // and shows "a\nb".
                            if(str.length()>0){
                                String temp = str.substring(0, str.length()-1);
                                if(temp!=null)
                                    showMessage(str.substring(0, str.length()-1));
                            }
                        }
                    }
                }
            }

            // The check shows no loading dialog, so there is nothing to dismiss when it finishes.
            @Override
            public void onFinish() {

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
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The dialog fragment is reused across loads; the isAdded check keeps it from being shown
        // twice while a load is still running.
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
        // The dialog is closed before pausing so it is not left showing while the screen is in the
        // background.
        dismissLoading();
        super.onPause();
    }

    @Override
    public String getScreenUrl() {
        // A fixed string that the analytics library records as this screen's URL.
        return "jijindou://bank_list";
    }
}
