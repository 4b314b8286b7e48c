/*
 * Shows one purchase record that arrives as a serialized RecordBean in the intent. setUpView fills
 * the fund labels and passes the bean to setData, which writes the trade figures and shows or
 * hides the delete row by is_trade. A click either opens FundPurchaseActivity in edit mode with
 * the same bean, or opens a confirm dialog that deletes the record by uid. The activity is
 * registered with EventBus from onCreate to onDestroy. An Integer event of 6 fetches the record
 * again and shows it again, and a successful delete posts 0 before leaving.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecordByUidBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundEditService;
import com.aldator.fund.network.service.RecordService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * The activity is its own click listener for the back, edit and delete buttons, so onClick tells
 * them apart by view id.
 */
public class RecordPurchaseDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;

    /**
     * setData makes this note VISIBLE while the record is in trade and INVISIBLE otherwise.
     */
    private TextView trade_fund_no_edit; //净值在交易中不可编辑

    /**
     * setData collapses this row with GONE while is_trade is true and shows it otherwise.
     */
    private LinearLayout record_details_ll_delete;

    private Button layout_details_bt_delete;
    private Button layout_details_bt_edit;

    private TextView record_details_tv_date;//申请日期
    private TextView record_details_tv_deal;//成交净值
    private TextView record_details_tv_rate;//交易费用
    private TextView record_details_tv_shares;//成交份额
    private TextView record_details_tv_sum;//成交金额
    private TextView title_item_right;
    private TextView title_item_message;
    /*基金信息*/
    private TextView record_details_tv_fund_code; //基金代码
    private TextView record_details_tv_fund_name; //基金名称
    private TextView record_details_tv_fund_type; //基金类型

    /**
     * Set from the "recordBean" extra in setUpView and replaced by each successful fetch in
     * getRecords. It is null when the extra is absent, and then nothing is rendered and delete
     * does nothing.
     */
    private RecordBean recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is installed, and this instance is registered, before the base class's
        // onCreate runs.
        setContentView(R.layout.activity_record_purchase_details);
        // EventBus finds onEventMainThread by its name and Integer parameter. This registration is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message= (TextView) findViewById(R.id.title_item_message);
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
        // This is null when the starter passed no such extra; the labels and setData are then
        // skipped, and the views keep what the layout gives them.
        recordBean = (RecordBean) getIntent().getSerializableExtra("recordBean");
        if(recordBean!=null){
            // Fund code, name and type are written only here, so a later fetch through getRecords
            // leaves these three labels unchanged.
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            setData(recordBean);
        }
        // The title is set whether or not a record was passed.
        title_item_message.setText(getString(R.string.meassage_details_purchase));

    }

    @Override
    protected void setListener() {
        // The right title view is looked up but gets no listener, so only back, edit and delete
        // react to clicks.
        title_item_back.setOnClickListener(this);

        layout_details_bt_edit.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The Sensors Data tracking call after the switch runs for every click, including ids that
        // fall to default.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.layout_details_bt_edit:
                // The bundle carries isEdit=1 and, only when a record is loaded, the bean under
                // "recordBean". That is the same key this screen reads in setUpView.
                Bundle bundle = new Bundle();
                bundle.putInt("isEdit",1);
                if(recordBean!=null)
                bundle.putSerializable("recordBean",recordBean);
                toIntent(FundPurchaseActivity.class,bundle);
                break;
            case R.id.layout_details_bt_delete:
                delete();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Nothing happens without a record. The left dialog callback is empty; the right one sends the
     * delete request for the captured uid.
     */
    private void delete(){
        if(recordBean!=null){
            // The uid is copied to a final local so the anonymous dialog and response handlers can
            // capture it.
            final String uid=recordBean.uid;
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
                                public void onFinish() {
                                }

                                @Override
                                public void onSuccess(int statusCode, HomeBean data) {
                                    // On success, 0 is posted on EventBus before Back is called.
                                    // This screen's own handler ignores it, because it reacts only
                                    // to 6.
                                    if (data.success) {
                                        showMessage("删除成功");
                                        EventBus.getDefault().post(0);
                                        Back();
                                    } else {
                                        showMessage("删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, ErrorInfo error) {
                                    // Each message entry with a non-empty list becomes one toast.
                                    // Its strings are joined with newlines and the last newline is
                                    // cut off, so ["a","b"] shows as "a\nb". Null or empty lists
                                    // are skipped.
                                    if (error != null && !error.success) {
                                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                                            if (entry.getValue() != null && entry.getValue().size()>0) {
                                                String value="";
                                                for(String str:entry.getValue()){
                                                    value+=str+"\n";
                                                }
                                                if(value.length()>0)
                                                    showMessage(value.substring(0,value.length()-1));
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    }).show();
        }
    }


    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * This runs on the main thread, as the EventBus method name requires. It reloads only for 6
     * and only while online, and only when a record is present.
     */
    public void onEventMainThread(Integer i){
        // The 0 posted after a delete fails the check for 6, so a delete never triggers a reload.
        if(i==6&&isNetworkAvaiable()&&recordBean!=null){
            getRecords(recordBean.uid);
        }
    }

    private void getRecords(String uid){
        // On success, the returned bean replaces recordBean and goes through setData again.
        // onFinish and onFailure are empty, so the values already shown stay in place.
        RecordService.GetRecordByUid(uid, new DefaultHttpResponseHandler<GetRecordByUidBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, GetRecordByUidBean data) {
                recordBean=data.data;
                setData(recordBean);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    private void setData(RecordBean bean) {
        // The date row shows confirm_time as converted by DateUtil.getDateForISO8601.
        String applay_time= DateUtil.getDateForISO8601(bean.confirm_time);
        record_details_tv_date.setText(applay_time);
        // NumberUtil.strNumberFormat gets 4 for the net value and 2 for fee, amount and shares.
        // Money rows end in 元 and the share row in 份.
        record_details_tv_deal.setText(NumberUtil.strNumberFormat(bean.NAV,4));
        record_details_tv_rate.setText(NumberUtil.strNumberFormat(bean.cost_money,2)+"元");
        record_details_tv_sum.setText(NumberUtil.strNumberFormat(bean.money,2)+"元");
        record_details_tv_shares.setText(NumberUtil.strNumberFormat(bean.shares,2)+"份");

        // While in trade, the no-edit note shows and the delete row is removed from layout with
        // GONE. Otherwise the note goes INVISIBLE, still taking its space, and the delete row
        // shows.
        if(bean.is_trade){
            trade_fund_no_edit.setVisibility(View.VISIBLE);
            record_details_ll_delete.setVisibility(View.GONE);
        } else{
            trade_fund_no_edit.setVisibility(View.INVISIBLE);
            record_details_ll_delete.setVisibility(View.VISIBLE);
        }
    }

}
