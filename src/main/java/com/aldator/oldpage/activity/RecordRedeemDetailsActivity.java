/*
 * Shows one fund redemption record passed in the launching Intent under "recordBean", and lets the
 * user open it for editing or delete it. Views are looked up in findViewId, filled in setUpView
 * through setData, and wired to onClick in setListener. The shared recordBean field feeds all
 * three actions. The activity is registered with EventBus from onCreate to onDestroy: an Integer
 * event 7 reloads the record by uid from RecordService and redraws it, and a successful delete
 * posts Integer 0 before closing the screen.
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
import java.util.Iterator;
import java.util.Map;

public class RecordRedeemDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView record_details_tv_date;
    private TextView record_details_tv_shares_name;
    private TextView record_details_tv_shares;
    private TextView record_details_tv_NAV;
    private TextView record_details_tv_fund_code;
    private TextView record_details_tv_fund_name;
    private TextView record_details_tv_fund_type;
    private TextView record_details_tv_money;
    private TextView record_details_tv_cost;
    private TextView trade_fund_no_edit;
    private LinearLayout record_details_ll_delete;
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView title_item_right;
    private Button layout_details_bt_delete;
    private Button layout_details_bt_edit;

    /**
     * Current record; it starts as the Intent extra, may be null, and is replaced by the server
     * copy each time a reload succeeds.
     */
    private RecordBean recordBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the EventBus subscription made before super.onCreate, so the views
        // that findViewId looks up come from this layout and events can arrive from here until
        // onDestroy unregisters.
        setContentView(R.layout.activity_record_redeem_details);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);

        record_details_tv_date = (TextView) findViewById(R.id.record_details_tv_date);
        record_details_tv_shares = (TextView) findViewById(R.id.record_details_tv_shares);
        record_details_tv_shares_name = (TextView) findViewById(R.id.record_details_tv_shares_name);
        record_details_tv_NAV = (TextView) findViewById(R.id.record_details_tv_NAV);
        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);
        record_details_tv_money = (TextView) findViewById(R.id.record_details_tv_money);
        record_details_tv_cost = (TextView) findViewById(R.id.record_details_tv_cost);
        trade_fund_no_edit = (TextView) findViewById(R.id.trade_fund_no_edit);
        record_details_ll_delete = (LinearLayout) findViewById(R.id.record_details_ll_delete);
        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
    }

    @Override
    protected void setUpView() {

        // A missing extra leaves recordBean null. The fund fields and setData are then skipped and
        // those views keep their layout defaults, while the titles below are still set.
        recordBean = (RecordBean) this.getIntent().getSerializableExtra("recordBean");

        if (recordBean != null) {
            // Fund code, name and category are written only here, so a later reload through
            // getRecords refreshes the record values but not these three fields.
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);
        }

        title_item_right.setText(getString(R.string.title_message_edit));
        title_item_message.setText(getString(R.string.meassage_details_redeem));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: back closes the screen, delete asks for confirmation, and edit
        // opens FundRedeemActivity with isEdit set to 1, plus the current record when there is
        // one.
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.layout_details_bt_delete) {
            delete();
        } else if (id == R.id.layout_details_bt_edit) {
            Bundle bundle = new Bundle();
            bundle.putInt("isEdit", 1);
            if (recordBean != null) {
                bundle.putSerializable("recordBean", recordBean);
            }
            toIntent(FundRedeemActivity.class, bundle);
        }
        // Runs for every click, after the branch for that view has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void delete() {

        if (recordBean != null){
            // The uid is copied into a final local before the dialog opens, since the callbacks
            // need a final value. This pins the delete to the record shown when the user tapped,
            // even if a reload replaces recordBean meanwhile.
            final String uid = recordBean.uid;
            // The confirmation dialog's left "cancel" button does nothing; only the right
            // "confirm" button sends the delete request.
            DialogUtils.OnTwoButtonDialog(this, "确定删除该条记录么？",
                    "取消", "确认",
                    new DialogUtils.OnCommonTwoButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {

                        }

                        @Override
                        public void onRightButtonClick() {

                            FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                                @Override
                                public void onSuccess(int statusCode, HomeBean response) {
                                    // On success, other subscribers get Integer 0 and then this
                                    // screen closes; this activity's own handler ignores 0 because
                                    // it only reacts to 7.
                                    if (response.success) {
                                        showMessage("删除成功");
                                        EventBus.getDefault().post(0);
                                        RecordRedeemDetailsActivity.this.Back();
                                    } else {
                                        showMessage("删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, ErrorInfo error) {
                                    // Each error key with a non-empty message list gets its own
                                    // showMessage call. The list is joined with newlines and the
                                    // last newline is cut, so ["a", "b"] becomes "a\nb\n" and then
                                    // "a\nb".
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
        // Unregistering pairs with the register call in onCreate; without it EventBus keeps a
        // reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Integer type) {
        // The Integer is unboxed for the comparison, so only a posted 7 triggers a reload, and
        // only while isNetworkAvaiable reports a connection. Other values, such as the 0 posted
        // after a delete, are ignored.
        if (type == 7) {// get new record
            if (isNetworkAvaiable()) {
                getRecords(recordBean.uid);
            }
        }
    }

    private void getRecords(String id) {
        RecordService.GetRecordByUid(id, new DefaultHttpResponseHandler<GetRecordByUidBean>() {
            @Override
            public void onSuccess(int statusCode, GetRecordByUidBean response) {
                // The server record replaces the field, so later edits and deletes use the fresh
                // data; failures leave the old record and screen untouched.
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
        String time = DateUtil.getDateForISO8601(recordBean.confirm_time);
        record_details_tv_date.setText(time);
        // NAV is formatted with 4 as the digit argument, the money amounts below with 2.
        record_details_tv_NAV.setText(NumberUtil.strNumberFormat(recordBean.NAV, 4));
        // Every "-" is removed before formatting, so a shares value of "-120.5" is formatted from
        // "120.5" and shown followed by 份.
        record_details_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares.replace("-", ""), 2) + "份");
        record_details_tv_money.setText(NumberUtil.strNumberFormat(recordBean.confirm_value, 2) + "元");
        record_details_tv_cost.setText(NumberUtil.strNumberFormat(recordBean.cost_money, 2) + "元");


        // A record with is_trade set shows the no-edit note and removes the delete row from the
        // layout with GONE. Otherwise the note is made INVISIBLE, which hides it but keeps its
        // space, and the delete row is shown.
        if (recordBean.is_trade) {
            trade_fund_no_edit.setVisibility(View.VISIBLE);
            record_details_ll_delete.setVisibility(View.GONE);
        } else {
            trade_fund_no_edit.setVisibility(View.INVISIBLE);
            record_details_ll_delete.setVisibility(View.VISIBLE);
        }

    }
}
