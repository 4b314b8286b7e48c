/*
 * Shows the list of cleared fund holdings. findViewId binds the views, setUpView titles the page,
 * attaches a vertical list backed by ClearanceAdapter and starts getData, and setListener wires
 * the back view. getData shows one lazily created loading dialog, requests the list through
 * TradeFundService and gives a successful response's list to the adapter. The dialog is dismissed
 * in the handler's onFinish and on every pause. Screen views, clicks and page properties are
 * reported to the Sensors analytics SDK.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.ClearanceAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ClearanceFundBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetClearanceFundBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearanceActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mMessageTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LoadingDialogFragment fragment;
    private ClearanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist if the base class
        // binds them during its own onCreate.
        setContentView(R.layout.activity_clearance);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mMessageTv.setText("已清仓");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ClearanceAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // The request starts only after adapter is assigned, because the success callback writes
        // into adapter.
        getData();
        SensorsAPIWrapper.trackViewScreen(this);
    }

    private void getData() {
        showLoading();
        TradeFundService.clearanceFund(new DefaultHttpResponseHandler<GetClearanceFundBean>() {
            @Override
            public void onSuccess(int code, GetClearanceFundBean getClearanceFundBean) {
                // Only a response flagged success replaces the adapter's data; otherwise the list
                // keeps what it shows.
                if (getClearanceFundBean.success) {
                    List<ClearanceFundBean> data = getClearanceFundBean.data;
                    adapter.setData(data);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Back();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Showing a fragment that is already added throws, so a repeated call does nothing, and no
        // dialog opens while the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Unlike dismiss, dismissAllowingStateLoss does not throw after the activity's state
            // has been saved, as when a response arrives after the activity stops.
            fragment.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Properties are given as alternating key and value entries; the url path comes from the
        // base class's getScreenUrl.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title", "已清仓页面",
                "$screen_name", "已清仓页面",
                "$url_path", getScreenUrl()});
    }
}
