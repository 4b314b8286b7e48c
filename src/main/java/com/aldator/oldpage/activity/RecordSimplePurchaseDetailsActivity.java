/*
 * Displays one simple purchase record from the "recordBean" Intent extra, with edit and delete
 * actions. Views found in findViewId are filled by setUpView and setData, and clicks are
 * dispatched in onClick. The recordBean field is what edit passes to SimplePurchaseActivity, what
 * delete takes the uid from, and what a reload replaces. While registered with EventBus, from
 * onCreate to onDestroy, an Integer event 8 fetches the record again by uid, and a confirmed,
 * successful delete posts Integer 0 and closes the screen.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import java.util.Iterator;
import java.util.Map;

public class RecordSimplePurchaseDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView record_simple_tv_shares;
    private TextView record_simple_tv_date;
    private TextView record_simple_tv_money;
    private TextView record_details_tv_fund_code;
    private TextView record_details_tv_fund_name;
    private TextView record_details_tv_fund_type;
    private TextView record_simple_tv_loss;
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView title_item_right;
    private Button layout_details_bt_delete;
    private Button layout_details_bt_edit;

    /**
     * Record on display; it is null when the launching Intent carried no "recordBean", and is
     * swapped for the server copy after each successful reload.
     */
    private RecordBean recordBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and EventBus registration come before super.onCreate, so findViewId finds
        // these views and the subscription is live until onDestroy.
        setContentView(R.layout.activity_record_simple_purchase_details);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);

        record_simple_tv_shares = (TextView) findViewById(R.id.record_simple_tv_shares);
        record_simple_tv_date = (TextView) findViewById(R.id.record_simple_tv_date);
        record_simple_tv_loss = (TextView) findViewById(R.id.record_simple_tv_loss);
        record_simple_tv_money = (TextView) findViewById(R.id.record_simple_tv_money);
        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);


        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
    }

    @Override
    protected void setUpView() {

        // Without the extra, the fund labels and setData are skipped, but both title texts are
        // still set.
        recordBean = (RecordBean) this.getIntent().getSerializableExtra("recordBean");

        if (recordBean != null) {
            // These fund labels are set only once, here; getRecords later calls setData, which
            // does not touch them.
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);
        }

        title_item_right.setText(getString(R.string.title_message_edit));
        title_item_message.setText(getString(R.string.meassage_details_simple));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.layout_details_bt_delete) {
            delete();
        } else if (id == R.id.layout_details_bt_edit) {
            Bundle bundle = new Bundle();
            // The editor always receives isEdit = 1, and receives the record only when one is
            // loaded.
            bundle.putInt("isEdit", 1);
            if (recordBean != null) {
                bundle.putSerializable("recordBean", recordBean);
            }
            toIntent(SimplePurchaseActivity.class, bundle);
        }
        // Tracks every click on this listener, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void delete() {

        if (recordBean != null){
            // Captured as a final local for the anonymous callbacks. This also fixes which record
            // is deleted, even if a reload swaps recordBean while the dialog is open.
            final String uid = recordBean.uid;
            DialogUtils.OnTwoButtonDialog(this, "确定删除该条记录么？",
                    "取消", "确认",
                    new DialogUtils.OnCommonTwoButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {

                        }

                        @Override
                        public void onRightButtonClick() {
                            // Sent only from the confirm button; cancel does nothing.
                            FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                                @Override
                                public void onSuccess(int statusCode, HomeBean response) {
                                    if (response.success) {
                                        showMessage("删除成功");
                                        // Integer 0 goes to other subscribers after the deletion;
                                        // this screen's own handler ignores it because it waits
                                        // for 8.
                                        EventBus.getDefault().post(0);
                                        RecordSimplePurchaseDetailsActivity.this.Back();
                                    } else {
                                        showMessage("删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, ErrorInfo error) {
                                    // For each key in error.messages whose list is non-empty, the
                                    // messages are joined with "\n" and the trailing newline is
                                    // dropped, so ["x"] gives "x\n" and then "x". Each key gets
                                    // its own showMessage call.
                                    if (error != null && !error.success) {
                                        Iterator<Map.Entry<String, ArrayList<String>>> iterator = error.messages.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, ArrayList<String>> entry = iterator.next();
                                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                                Iterator va = entry.getValue().iterator();
                                                String str = "";
                                                while (va.hasNext()) {
                                                    str += ((String) va.next()) + "\n";
                                                }
                                                if (str.length() > 0) {
                                                    showMessage(str.substring(0, str.length() - 1));
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }
                    }).show();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; skipping it would leave EventBus holding and
        // notifying a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Integer type) {
        // A reload happens only for event 8 and only when isNetworkAvaiable is true; the request
        // uses the uid of the record currently held.
        if (type == 8) {// get new record
            if (isNetworkAvaiable()) {
                getRecords(recordBean.uid);
            }
        }
    }

    private void getRecords(String id) {
        RecordService.GetRecordByUid(id, new DefaultHttpResponseHandler<GetRecordByUidBean>() {
            @Override
            public void onSuccess(int statusCode, GetRecordByUidBean response) {
                // On success, the response's data becomes the current record and is redrawn.
                // onFailure and onFinish are empty, so a failed reload keeps the old values on
                // screen.
                recordBean = response.data;
                setData(recordBean);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setData(RecordBean recordBean) {

        // Shares are shown as stored, sign included, with the 份 suffix.
        record_simple_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2) + "份");
        //盈亏
        if (!recordBean.increment.contains("-")) {
            // An increment string with no "-" anywhere gets an explicit "+", so "12.5" shows as
            // "+", then the formatted value, then 元, and "0" also gets "+". A negative value keeps
            // its own minus sign in the branch below.
            record_simple_tv_loss.setText("+" + NumberUtil.strNumberFormat(recordBean.increment, 2) + "元");
        } else {
            record_simple_tv_loss.setText(NumberUtil.strNumberFormat(recordBean.increment, 2) + "元");
        }
        record_simple_tv_money.setText(NumberUtil.strNumberFormat(recordBean.confirm_value, 2) + "元");
        String time = DateUtil.getDateForISO8601(recordBean.confirm_time);
        record_simple_tv_date.setText(time);
    }
}
