/*
 * Shows one fixed-investment plan passed in the launching intent under "recordBean" and lets the
 * user act on it, with the two bottom buttons changing role by the plan's status. setUpView fills
 * the fund fields and calls setData, which formats amount, rate, cycle and start date and then has
 * changeButton relabel the buttons. onClick sends both buttons through changeClick, which picks
 * edit, pause, delete or opening FundActivity. Pausing is a two-step chain: a trading-date request
 * fills the dateStr field, then pauseFixed shows a confirm dialog quoting that date and calls the
 * pause service. Between onCreate and onDestroy the activity is registered on EventBus and
 * refetches the plan when integer event 4 arrives, the same event its own pause and delete
 * successes post.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FixedInvestByUidBean;
import com.aldator.oldpage.domain.FixedInvestRecordBean;
import com.aldator.oldpage.domain.GetTradingDateBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FixedInvestService;
import com.aldator.oldpage.network.service.TradingDateService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordFixedInvestmentDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message, title_item_right;
    private TextView record_details_fixed_tv_amount, record_details_fixed_tv_debit_cycle;
    private TextView record_details_fixed_tv_rate, record_details_tv_fund_code,record_details_tv_fund_type;
    private TextView record_details_tv_fund_name, record_details_fixed_tv_start_time;
    private TextView record_details_fixed_tv_end_time, record_details_fixed_tv_end_time_name;
    /**
     * changeButton swaps the labels of these two buttons: for a NORMAL plan the delete button
     * reads 编辑 (edit) and the edit button reads 停止 (stop), and changeClick maps their clicks to
     * match.
     */
    private Button layout_details_bt_delete,layout_details_bt_edit;
    /**
     * Plan on screen, set from the intent in setUpView and replaced by getRecords; changeClick,
     * changeButton and the pause and delete calls all read this field, so it must hold the plan
     * being displayed.
     */
    private FixedInvestRecordBean recordBean;

    /**
     * Pause start date, written only by getCurrentDate's success callback and read by pauseFixed's
     * dialog text; the locals of the same name in changeButton and setData never touch it.
     */
    private String dateStr;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set and EventBus registration done before super.onCreate; the registration
        // is paired with the unregister in onDestroy.
        setContentView(R.layout.activity_record_fixed_investment_details);
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }

    @Override
    protected void findViewId() {

        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        record_details_fixed_tv_amount = (TextView) findViewById(R.id.record_details_fixed_tv_amount);
        record_details_fixed_tv_debit_cycle = (TextView) findViewById(R.id.record_details_fixed_tv_debit_cycle);
        record_details_fixed_tv_rate = (TextView) findViewById(R.id.record_details_fixed_tv_rate);
        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);
        record_details_fixed_tv_start_time = (TextView) findViewById(R.id.record_details_fixed_tv_start_time);
        record_details_fixed_tv_end_time = (TextView) findViewById(R.id.record_details_fixed_tv_end_time);
        record_details_fixed_tv_end_time_name = (TextView) findViewById(R.id.record_details_fixed_tv_end_time_name);
        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);

    }

    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.message_details_fixed));
        // Null when the extra is missing: the fund and plan fields then stay empty, and the
        // buttons do nothing because changeClick checks for null.
        FixedInvestRecordBean bean = (FixedInvestRecordBean) getIntent().getSerializableExtra("recordBean");
        recordBean = bean;
        if (recordBean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);
        }
    }

    /**
     * Only the exact status string NORMAL counts as running: it shows next_time under the
     * next-confirmation label. Any other status shows end_confirm_time under the end-confirmation
     * label and relabels the buttons 删除 (delete) and 新添 (add).
     */
    private void changeButton(String str) {
        String dateStr;
        if (str.equals("NORMAL")) {

            dateStr = DateUtil.getDateForISO8601(recordBean.next_time);
            record_details_fixed_tv_end_time.setText(dateStr);
            record_details_fixed_tv_end_time_name.setText(R.string.message_next_confirmation_date);
            layout_details_bt_delete.setText("编辑");
            layout_details_bt_edit.setText("停止");
        } else {
            layout_details_bt_delete.setText("删除");
            layout_details_bt_edit.setText("新添");
            dateStr = DateUtil.getDateForISO8601(recordBean.end_confirm_time);
            record_details_fixed_tv_end_time.setText(dateStr);
            record_details_fixed_tv_end_time_name.setText(R.string.message_end_confirmation_date);
        }
    }
    /**
     * id 0 comes from the delete button and 1 from the edit button. For a NORMAL plan 0 opens the
     * editor with isEdit 0 and 1 starts the pause chain; for any other status 0 asks to delete,
     * and 1, when online, opens FundActivity with is_fixed 1 if FundApplication.isToNext allows
     * it, else calls PersonUtil.reLogin.
     */
    private void changeClick(int id){
        if(recordBean!=null){
            if(recordBean.status.equals("NORMAL")){
                if(id==0){
                    toEditActivity(0);
                }else{
                    getCurrentDate();
                }

            }else{
                if(id==0){
                    delete();
                }else{
                    // Offline, no screen opens; only the network error message is shown.
                    if(isNetworkAvaiable()){
                        boolean flag=FundApplication.isToNext();
                        if(flag){
                            Bundle bundle = new Bundle();
                            bundle.putInt("is_fixed",1);
                            toIntent(FundActivity.class, bundle);
                        }else{
                            PersonUtil.reLogin();
                        }
                    }else {
                        showMessage(getString(R.string.message_network_error));
                    }
                }

            }
        }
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
            changeClick(0);
        } else if (id == R.id.layout_details_bt_edit) {
            changeClick(1);
        }
        // Analytics tracking runs after every click, whichever branch ran, including clicks that
        // matched no id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * type becomes the isEdit extra; the only caller passes 0. The record is attached only when
     * non-null, so the editor can open without one.
     */
    private void toEditActivity(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("isEdit", type);
        if (recordBean != null) {
            bundle.putSerializable("recordBean", recordBean);
        }
        toIntent(EditFixedInvestmentActivity.class, bundle);
    }

    private void pauseFixed() {
        // Reached only from getCurrentDate's success, so dateStr is already set and the message
        // states the plan stops from that date. The right button (confirm) calls the pause
        // service; the left button (cancel) does nothing.
        DialogUtils.OnTwoButtonTwoMsgDialog(this, "确定要暂停这笔定投么？", "该定投将从" + dateStr + "起停止", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {

            @Override
            public void onRightButtonClick() {
                FixedInvestService.pauseFixedByUid(recordBean.uid, new DefaultHttpResponseHandler<HomeBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        // Shows one message per entry of error.messages, joining that entry's
                        // strings with newlines and cutting the final newline, so a list of "a"
                        // and "b" becomes "a", newline, "b". Entries with null or empty lists are
                        // skipped.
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
                        // The screen is closed first and event 4 is posted afterwards; a response
                        // with success false gives no feedback.
                        if (sessionInfo.success) {
                            Back();
                            EventBus.getDefault().post(4);
                        }

                    }
                });


            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();

    }

    private void getCurrentDate(){
        // Requests the trading date with the flag true. Failure is silent, so no pause dialog
        // appears. On success DateUtil.getFixedPauseDate turns the returned time into the date
        // stored in dateStr before pauseFixed reads it.
        TradingDateService.getTradingDate(true, new DefaultHttpResponseHandler<GetTradingDateBean>() {


            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetTradingDateBean sessionInfo) {
                if (sessionInfo.success) {
                    String newStr = sessionInfo.data.time;
                    dateStr = DateUtil.getFixedPauseDate(newStr);
                    pauseFixed();
                }

            }
        });
    }

    private void delete() {
        if (recordBean != null) {
            // uid is captured before the dialog opens, so the request uses the plan shown when
            // delete was tapped even if a refetch replaces recordBean meanwhile.
            final String uid = recordBean.uid;
            DialogUtils.OnTwoButtonDialog(this, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {

                @Override
                public void onRightButtonClick() {
                    FixedInvestService.deleteFixedByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int statusCode, ErrorInfo error) {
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
                            // Success shows a confirmation, posts event 4 and closes the screen; a
                            // response with success false shows the failure message instead.
                            if (sessionInfo.success) {
                                showMessage("删除成功");
                                EventBus.getDefault().post(4);
                                Back();
                            } else {
                                showMessage("删除失败");
                            }

                        }
                    });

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
     * EventBus calls this on the main thread for each posted Integer; only 4 triggers a refetch of
     * the current plan, and only while the network is available. The comparison unboxes the
     * Integer.
     */
    public void onEventMainThread(Integer event) {

        if (event == 4) {
            if (isNetworkAvaiable()) {
                getRecords(recordBean.uid);
            }


        }
    }

    /**
     * A response without data leaves the shown plan unchanged, and failures are ignored, so the
     * screen keeps its old values.
     */
    private void getRecords(String id) {

        FixedInvestService.GetRecordByUid(id, new DefaultHttpResponseHandler<FixedInvestByUidBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, FixedInvestByUidBean sessionInfo) {

                if (sessionInfo.data != null) {
                    recordBean = sessionInfo.data;
                    setData(recordBean);
                }

            }
        });
    }

    /**
     * The parameter shadows the field, but changeButton reads the field, so callers pass the field
     * itself. Amount gets two decimals plus 元, cost is formatted as a percentage with two
     * decimals, and the cycle text comes from frequency and schedule_day.
     */
    private void setData(FixedInvestRecordBean recordBean) {
        String dateStr = DateUtil.getDateForISO8601(recordBean.start_time);
        this.record_details_fixed_tv_start_time.setText(dateStr);
        this.record_details_fixed_tv_amount.setText(NumberUtil.strNumberFormat(recordBean.money, 2) + "元");
        String rateStr = NumberUtil.percentFormat(recordBean.cost, 2);
        this.record_details_fixed_tv_rate.setText(rateStr);
        String cycleStr = StringUtils.getFrequencyMsg(this, recordBean.frequency, recordBean.schedule_day);
        this.record_details_fixed_tv_debit_cycle.setText(cycleStr);
        changeButton(recordBean.status);
    }

}
