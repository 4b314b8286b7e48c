/*
 * Shows one fund purchase record passed in the intent under "recordBean", with edit and delete
 * actions. setUpView fills the fund fields and calls setData; edit opens FundPurchaseActivity with
 * isEdit 1 and the record, while delete confirms in a dialog, calls the delete service, posts
 * integer event 0 and closes. Between onCreate and onDestroy it is registered on EventBus, and
 * integer event 6 makes it refetch the record by uid and redraw it. setData hides the delete area
 * and shows a no-edit notice when the record is marked is_trade.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetRecordByUidBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.RecordBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundEditService;
import com.aldator.oldpage.network.service.RecordService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordPurchaseDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message, title_item_right;
    private TextView record_details_tv_deal, record_details_tv_shares, record_details_tv_fund_code,record_details_tv_fund_type;
    private TextView record_details_tv_fund_name, record_details_tv_date, record_details_tv_sum;
    private TextView record_details_tv_rate;
    private TextView trade_fund_no_edit;
    private Button layout_details_bt_delete, layout_details_bt_edit;
    /**
     * Set from the intent, then replaced by each getRecords response; delete and the refetch read
     * its uid.
     */
    private RecordBean recordBean;
    /**
     * Container that setData removes from the layout for traded records.
     */
    private LinearLayout record_details_ll_delete;

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_record_purchase_details);
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }


    @Override
    protected void findViewId() {

        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        record_details_tv_date = (TextView) findViewById(R.id.record_details_tv_date);
        record_details_tv_deal = (TextView) findViewById(R.id.record_details_tv_deal);
        record_details_tv_rate = (TextView) findViewById(R.id.record_details_tv_rate);
        record_details_tv_shares = (TextView) findViewById(R.id.record_details_tv_shares);
        record_details_tv_sum = (TextView) findViewById(R.id.record_details_tv_sum);
        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);
        trade_fund_no_edit = (TextView) findViewById(R.id.trade_fund_no_edit);
        record_details_ll_delete = (LinearLayout) findViewById(R.id.record_details_ll_delete);
        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);

    }

    @Override
    protected void setUpView() {

        // Null when the extra is missing: fields stay empty and delete does nothing, but edit
        // still opens the purchase screen with isEdit 1 and no record.
        RecordBean bean = (RecordBean) getIntent().getSerializableExtra("recordBean");
        recordBean = bean;

        if (bean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);

        }
        // The title is set after the data, whether or not a record was passed.
        title_item_message.setText(getString(R.string.meassage_details_purchase));

    }

    @Override
    protected void setListener() {

        title_item_back.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.layout_details_bt_delete) {
            delete();
        } else if (id == R.id.layout_details_bt_edit) {
            // Edit always passes isEdit 1; the record is added only when present.
            Bundle bundle = new Bundle();
            bundle.putInt("isEdit", 1);
            if (recordBean != null) {
                bundle.putSerializable("recordBean", recordBean);
            }
            toIntent(FundPurchaseActivity.class, bundle);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void delete() {
        if (recordBean != null) {
            // uid is captured before the dialog, so the request uses the record shown when delete
            // was tapped.
            final String uid = recordBean.uid;
            DialogUtils.OnTwoButtonDialog(this, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {

                @Override
                public void onRightButtonClick() {

                    FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onFailure(int statusCode, ErrorInfo error) {
                                    // Shows one message per entry of error.messages, joining its
                                    // strings with newlines and cutting the last newline; null or
                                    // empty lists are skipped.
                                    if (error != null && !error.success) {

                                        Map<String, ArrayList<String>> map = error.messages;
                                        for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
                                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                                String str = "";
                                                for (String s : entry.getValue()) {
                                                    str += s + "\n";
                                                }
                                                if (str.length() > 0) {
                                                    showMessage(str.substring(0, str.length() - 1));
                                                }

                                            }

                                        }
                                    }

                                }

                                @Override
                                public void onSuccess(int statusCode, HomeBean sessionInfo) {
                                    // Success shows a confirmation, posts event 0 and then closes
                                    // the screen; success false shows the failure message.
                                    if (sessionInfo.success) {
                                        showMessage("删除成功");
                                        EventBus.getDefault().post(0);
                                        Back();
                                    } else {
                                        showMessage("删除失败");
                                    }

                                }
                            }
                    );

                }

                @Override
                public void onLeftButtonClick() {

                }
            }).show();
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only event 6 triggers a refetch, and only while online; the event 0 this screen posts after
     * a delete is not handled here.
     */
    public void onEventMainThread(Integer event) {

        if (event == 6) {
            if (isNetworkAvaiable()) {
                getRecords(recordBean.uid);
            }

        }
    }

    /**
     * Failures are ignored, leaving the shown values in place.
     */
    private void getRecords(String id) {

        RecordService.GetRecordByUid(id, new DefaultHttpResponseHandler<GetRecordByUidBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetRecordByUidBean sessionInfo) {

                // The response's data replaces recordBean without a null check and is redrawn at
                // once.
                recordBean = sessionInfo.data;
                setData(recordBean);

            }
        });
    }

    /**
     * NAV is shown with four decimals; cost_money and money with two decimals plus 元; shares with
     * two decimals plus 份. When is_trade is true the no-edit notice is shown and the delete
     * container is set GONE so it takes no space; otherwise the notice is INVISIBLE, keeping its
     * space, and the container is shown.
     */
    private void setData(RecordBean recordBean) {
        String dateStr = DateUtil.getDateForISO8601(recordBean.confirm_time);
        record_details_tv_date.setText(dateStr);
        record_details_tv_deal.setText(NumberUtil.strNumberFormat(recordBean.NAV, 4));
        record_details_tv_rate.setText(NumberUtil.strNumberFormat(recordBean.cost_money, 2) + "元");
        record_details_tv_sum.setText(NumberUtil.strNumberFormat(recordBean.money, 2) + "元");
        record_details_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2) + "份");
        if (recordBean.is_trade) {
            trade_fund_no_edit.setVisibility(View.VISIBLE);
            record_details_ll_delete.setVisibility(View.GONE);
        } else {
            trade_fund_no_edit.setVisibility(View.INVISIBLE);
            record_details_ll_delete.setVisibility(View.VISIBLE);
        }
    }

}
