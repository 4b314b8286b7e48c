/*
 * Shows one fixed investment plan, passed in as the "recordBean" extra, and offers two buttons
 * whose actions depend on the plan's status. For a "NORMAL" plan the buttons open the edit screen
 * or start a pause; the pause first fetches the trading date so the confirmation dialog can show
 * when the plan stops. For any other status the buttons delete the plan or open FundActivity to
 * add a new one. A successful pause or delete posts the Integer 4 on the default EventBus. This
 * activity is registered from onCreate until onDestroy, and on event 4 it reloads the plan by uid
 * and redraws it through setData. recordBean is the shared state: it is set from the intent,
 * replaced on each reload and read by every action.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestByUidBean;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.GetTradingDateBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.fund.network.service.TradingDateService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RecordFixedInvestmentDetailsActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView title_item_right;

    private  TextView record_details_fixed_tv_start_time;
    private  TextView record_details_fixed_tv_amount;
    private  TextView record_details_fixed_tv_debit_cycle;
    private  TextView record_details_fixed_tv_rate;
    private TextView record_details_fixed_tv_end_time;
    private  TextView record_details_fixed_tv_end_time_name;

    private Button layout_details_bt_delete;
    private Button layout_details_bt_edit;

    private TextView record_details_tv_fund_code;
    private TextView record_details_tv_fund_name;
    private TextView record_details_tv_fund_type;

    /**
     * Plan currently shown. changeClick and delete do nothing while it is null.
     */
    private FixedInvestRecordBean recordBean;
    /**
     * Pause date quoted in the pause dialog. getCurrentDate's success callback sets it just before
     * it calls pauseFixed, which reads it.
     */
    private String dateStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_fixed_investment_details);
        // Registering here is what lets onEventMainThread receive the reload event; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void findViewId() {
        title_item_back = (TextView)findViewById(R.id.title_item_back);
        title_item_message = (TextView)findViewById(R.id.title_item_message);
        title_item_right = (TextView)findViewById(R.id.title_item_right);

        record_details_fixed_tv_amount = (TextView)findViewById(R.id.record_details_fixed_tv_amount);
        record_details_fixed_tv_debit_cycle = (TextView)findViewById(R.id.record_details_fixed_tv_debit_cycle);
        record_details_fixed_tv_rate = (TextView)findViewById(R.id.record_details_fixed_tv_rate);
        record_details_tv_fund_code = (TextView)findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView)findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView)findViewById(R.id.record_details_tv_fund_type);
        record_details_fixed_tv_start_time = (TextView)findViewById(R.id.record_details_fixed_tv_start_time);
        record_details_fixed_tv_end_time = (TextView)findViewById(R.id.record_details_fixed_tv_end_time);
        record_details_fixed_tv_end_time_name = (TextView)findViewById(R.id.record_details_fixed_tv_end_time_name);
        layout_details_bt_delete = (Button)findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit  = (Button)findViewById(R.id.layout_details_bt_edit);
    }

    @Override
    protected void setUpView() {
        String title = getString(R.string.message_details_fixed);
        title_item_message.setText(title);
        recordBean = (FixedInvestRecordBean)getIntent().getSerializableExtra("recordBean");
        // If the extra is missing, every field keeps its layout default and the buttons keep their
        // layout text.
        if(recordBean != null){
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);
        }
    }

    /**
     * Sets the date row and the button texts from the status. For "NORMAL", the date row shows
     * next_time under the next confirmation label, and the delete-id and edit-id buttons get the
     * texts that match changeClick's actions for this status: 0 edits and 1 pauses. For any other
     * status, the row shows end_confirm_time under the end label, and the buttons get the texts
     * for 0 deletes and 1 adds a new plan.
     */
    private void changeButton(String status){
        if(status.equals("NORMAL")){//正常状态
            String str = DateUtil.getDateForISO8601(recordBean.next_time);
            record_details_fixed_tv_end_time.setText(str);
            record_details_fixed_tv_end_time_name.setText(R.string.message_next_confirmation_date);
            layout_details_bt_delete.setText("编辑");
            layout_details_bt_edit.setText("停止");
        }else{
            layout_details_bt_delete.setText("删除");
            layout_details_bt_edit.setText("新添");
            String str = DateUtil.getDateForISO8601(recordBean.end_confirm_time);
            record_details_fixed_tv_end_time.setText(str);
            record_details_fixed_tv_end_time_name.setText(R.string.message_end_confirmation_date);
        }
    }

    /**
     * state is 0 from the delete-id button and 1 from the edit-id button, and recordBean.status
     * decides what each one does. For example, a "NORMAL" plan with state 1 goes to
     * getCurrentDate, and the pause dialog opens only after the trading date arrives. The return
     * keeps "NORMAL" plans out of the delete and new-plan branches below.
     */
    private void changeClick(int state){
        if(recordBean != null){
            if(recordBean.status.equals("NORMAL")){
                if(state == 0){
                    toEditActivity(0);
                }else{
                    getCurrentDate();
                }
                return ;
            }
            if(state == 0){//删除
                delete();
            }else{//新添一个定投
                // A new plan needs a network connection and FundApplication.isToNext() to be true.
                // Otherwise the user is sent to log in again, or sees the network error message
                // when offline.
                if(isNetworkAvaiable()){
                    if(FundApplication.isToNext()){
                        Bundle bundle = new Bundle();
                        // The "is_fixed" value of 1 is passed to FundActivity in the bundle.
                        bundle.putInt("is_fixed",1);
                        toIntent(FundActivity.class,bundle);
                    }else{
                        PersonUtil.reLogin();
                    }
                }else{
                    showMessage(getString(R.string.message_network_error));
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_item_back:
                Back();
                break;
            case R.id.layout_details_bt_delete:
                changeClick(0);
                break;
            case R.id.layout_details_bt_edit:
                changeClick(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Its only caller passes 0 for "isEdit". The current bean is attached when one exists.
     */
    private void toEditActivity(int state){//跳转修改页面
        Bundle bundle = new Bundle();
        bundle.putInt("isEdit",state);
        if(recordBean != null){
            bundle.putSerializable("recordBean", recordBean);
        }
        toIntent(EditFixedInvestmentActivity.class, bundle);
    }

    private void pauseFixed(){
        // The left button only closes the dialog. The right button sends the pause request for
        // recordBean.uid.
        DialogUtils.OnTwoButtonTwoMsgDialog(RecordFixedInvestmentDetailsActivity.this, "确定要暂停这笔定投么？", "该定投将从"+dateStr+"起停止", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                FixedInvestService.pauseFixedByUid(recordBean.uid, new DefaultHttpResponseHandler<HomeBean>() {
                    @Override
                    public void onSuccess(int statusCode, HomeBean response) {
                        // On success the screen is closed and 4 is posted so EventBus subscribers
                        // reload the plan. A response with success false shows nothing.
                        if(response.success){
                            Back();
                            EventBus.getDefault().post(4);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        // For each error key with at least one message, the messages are joined
                        // with newlines, the trailing newline is removed and the result is shown
                        // as its own message. For example, ["a","b"] builds "a\nb\n", which
                        // becomes "a\nb".
                        if( error == null ) return ;
                        if(!error.success){
                            Set<Map.Entry<String, ArrayList<String>>> entries = error.messages.entrySet();
                            for(Map.Entry<String, ArrayList<String>> entry : entries){
                                if(entry.getValue() != null && entry.getValue().size() > 0){
                                    String msgString = "";
                                    Iterator<String> iterator = entry.getValue().iterator();
                                    while(iterator.hasNext()){
                                        String temp = iterator.next();
                                        msgString += temp+"\n";
                                    }
                                    if(msgString.length() > 0){
                                        msgString = msgString.substring(0,msgString.length()-1);
                                        showMessage(msgString);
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
    private void getCurrentDate(){
        // Fetches the trading date, converts it with DateUtil.getFixedPauseDate and opens the
        // pause dialog with that date. A failed request or a response with success false shows no
        // dialog and no message.
        TradingDateService.getTradingDate(true,new DefaultHttpResponseHandler<GetTradingDateBean>() {
            @Override
            public void onSuccess(int statusCode, GetTradingDateBean response) {
                if(response.success){
                    // This local variable hides the field of the same name, so the explicit
                    // assignment to the outer instance's field is what lets pauseFixed see the
                    // date.
                    String dateStr = response.data.time;
                    dateStr = DateUtil.getFixedPauseDate(dateStr);
                    RecordFixedInvestmentDetailsActivity.this.dateStr = dateStr;
                    pauseFixed();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    private void delete(){
        if(recordBean != null){
            // uid is captured here, so the request sends the uid of the plan that was shown when
            // the dialog opened, even if recordBean is replaced later.
            final String uid = recordBean.uid;
            DialogUtils.OnTwoButtonDialog(RecordFixedInvestmentDetailsActivity.this, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onLeftButtonClick() {

                }

                @Override
                public void onRightButtonClick() {
                    FixedInvestService.deleteFixedByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                        @Override
                        public void onSuccess(int statusCode, HomeBean response) {
                            // On success the user sees a message, 4 is posted so subscribers
                            // reload, and the screen closes. A response with success false shows
                            // the failure text instead.
                            if(response.success){
                                showMessage("删除成功");
                                EventBus.getDefault().post(4);
                                RecordFixedInvestmentDetailsActivity.this.Back();
                            }else{
                                showMessage("删除失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, ErrorInfo error) {
                            // Builds and shows the error messages the same way as the pause
                            // failure handler: one message per error key with its values joined by
                            // newlines.
                            if( error == null ) return ;
                            if(!error.success){
                                Set<Map.Entry<String, ArrayList<String>>> entries = error.messages.entrySet();
                                for(Map.Entry<String, ArrayList<String>> entry : entries){
                                    if(entry.getValue() != null && entry.getValue().size() > 0){
                                        String msgString = "";
                                        Iterator<String> iterator = entry.getValue().iterator();
                                        while(iterator.hasNext()){
                                            String temp = iterator.next();
                                            msgString += temp+"\n";
                                        }
                                        if(msgString.length() > 0){
                                            msgString = msgString.substring(0,msgString.length()-1);
                                            showMessage(msgString);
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
        // This matches the register call in onCreate. Without it, EventBus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each Integer posted. Only 4 starts a reload, and
     * only when the network is available; otherwise the old data stays on screen.
     */
    public void onEventMainThread(Integer event) {
        if(event == 4){
            if(isNetworkAvaiable()){
                getRecords(recordBean.uid);
            }
        }
    }
    /**
     * Replaces recordBean only when the response carries data, then redraws the plan fields and
     * buttons through setData. Failures are ignored. The fund code, name and type labels are not
     * changed here, because only setUpView sets them.
     */
    private void getRecords(String uid) {
        FixedInvestService.GetRecordByUid(uid, new DefaultHttpResponseHandler<FixedInvestByUidBean>() {
            @Override
            public void onSuccess(int statusCode, FixedInvestByUidBean response) {
                if(response.data != null){
                    recordBean = response.data;
                    setData(recordBean);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Fills the start date, the amount with two decimals followed by 元, the rate as a percentage
     * with two decimals, and the debit cycle built from frequency and schedule_day. It then calls
     * changeButton, so the date row and button texts always match the bean that was just shown.
     */
    private void setData(FixedInvestRecordBean bean){
        String str = "";
        str = DateUtil.getDateForISO8601(bean.start_time);
        record_details_fixed_tv_start_time.setText(str);
        str = NumberUtil.strNumberFormat(bean.money,2)+"元";
        record_details_fixed_tv_amount.setText(str);
        str = NumberUtil.percentFormat(bean.cost,2);
        record_details_fixed_tv_rate.setText(str);
        str = StringUtils.getFrequencyMsg(this, bean.frequency, bean.schedule_day);
        record_details_fixed_tv_debit_cycle.setText(str);
        changeButton(bean.status);
    }
}
