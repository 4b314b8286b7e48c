/*
 * Shows one fund's details on a single screen: the fund code arrives as an intent extra, one
 * request fetches the details, and the result fills eight text views. While the request runs, a
 * loading dialog is shown. It is dismissed when the request finishes and also when the activity
 * pauses. Failure messages from the server are joined per key and shown to the user. The back
 * button leaves the screen, and every click is reported to the Sensors Data tracker.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisInfoBean;
import com.aldator.oldpage.domain.GetFundDetalisInfoBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TradeFundInfoActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView trade_fund_info_tv_name;
    private TextView trade_fund_info_tv_type;
    private TextView trade_fund_info_tv_risk;
    private TextView trade_fund_info_tv_company;
    private TextView trade_fund_info_tv_scale;
    private TextView trade_fund_info_tv_create_date;
    private TextView trade_fund_info_tv_custodian_fee;
    private TextView trade_fund_info_tv_management_fee;

    private TextView title_item_back;
    private TextView title_item_message;

    /**
     * The single loading dialog, created on the first showLoading call and reused for later
     * requests; it stays null until then, which dismissLoading checks for.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that any view work done inside the base
        // class's onCreate already finds these views.
        setContentView(R.layout.activity_trade_fund_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView)this.findViewById(R.id.title_item_back);
        title_item_message = (TextView)this.findViewById(R.id.title_item_message);
        trade_fund_info_tv_name = (TextView)this.findViewById(R.id.trade_fund_info_tv_name);
        trade_fund_info_tv_type = (TextView)this.findViewById(R.id.trade_fund_info_tv_type);
        trade_fund_info_tv_risk = (TextView)this.findViewById(R.id.trade_fund_info_tv_risk);
        trade_fund_info_tv_company = (TextView)this.findViewById(R.id.trade_fund_info_tv_company);
        trade_fund_info_tv_scale = (TextView)this.findViewById(R.id.trade_fund_info_tv_scale);
        trade_fund_info_tv_create_date = (TextView)this.findViewById(R.id.trade_fund_info_tv_create_date);
        trade_fund_info_tv_custodian_fee = (TextView)this.findViewById(R.id.trade_fund_info_tv_custodian_fee);
        trade_fund_info_tv_management_fee = (TextView)this.findViewById(R.id.trade_fund_info_tv_management_fee);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("基金信息");
        Intent item = this.getIntent();
        // A missing "trade_fund_code" extra yields null, and that null is passed to the request as
        // it is.
        String fundCode = item.getStringExtra("trade_fund_code");
        fundDetails(fundCode);
    }

    private void fundDetails(String code) {
        // The dialog shown here is taken down again in the handler's onFinish.
        showLoading();
        FundTradeService.fundDetailsInfo(code, new DefaultHttpResponseHandler<GetFundDetalisInfoBean>() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, GetFundDetalisInfoBean getFundDetalisInfoBean) {
                // The views are filled only when the response's success flag is set; otherwise
                // they keep their layout text.
                if (getFundDetalisInfoBean.success) {
                    FundDetalisInfoBean data = getFundDetalisInfoBean.data;
                    setData(data);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

                // Each entry maps a key to a list of strings, and every entry with at least one
                // string gets its own message, so two failing keys produce two messages.
                for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {

                        ArrayList<String> err = entry.getValue();
                        Iterator<String> s = err.iterator();

                        String msg = "";
                        // Each string is followed by a newline, and the substring then drops the
                        // last one: ["a", "b"] builds "a\nb\n" and shows "a\nb".
                        while (s.hasNext()) {
                            msg += s.next() + "\n";
                        }
                        if (msg.length() > 0) {
                            String content = msg.substring(0, msg.length() - 1);
                            if (content != null) {
                                showMessage(content);
                            }
                        }
                    }

                }
            }
        });
    }

    private void setData(FundDetalisInfoBean data) {

        // A null data object leaves every view unchanged.
        if(data!=null){
            // 基金名称
            trade_fund_info_tv_name.setText(data.nickname + "(" + data.code + ")");

            // 管理费
            trade_fund_info_tv_management_fee.setText(NumberUtil.percentFormat(data.management_fee_ratio,2));

            // 托管费
            trade_fund_info_tv_custodian_fee.setText(NumberUtil.percentFormat(data.custodian_fee_ratio, 2));

            // 成立日期
            String time = DateUtil.getDateForISO8601(data.created);
            trade_fund_info_tv_create_date.setText(time);

            // 基金类别
            trade_fund_info_tv_type.setText(data.cat_name);

            // 基金公司
            trade_fund_info_tv_company.setText(data.company);

            //基金规模
            trade_fund_info_tv_scale.setText(NumberUtil.toBillionParse(data.total_asset)+"亿元");

            //基金风险
            trade_fund_info_tv_risk.setText(StringUtils.fundRiskRating(data.risk_level));
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back view triggers Back, but every click that reaches this method is reported
        // to the tracker after it is handled.
        if(view.getId()==R.id.title_item_back){
            this.Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void showLoading() {
        // Lazy creation means repeated requests share the same dialog instance.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Showing is skipped when the dialog is already added, so overlapping calls don't add it
        // twice, and also when the activity is finishing.
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fm = this.getSupportFragmentManager();
            fragment.show(fm, "TradeFundShareholdingActivityLoading");
        }
    }


    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from a network callback even after the
            // activity's state has been saved, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is taken down on pause so it does not stay attached while the screen is
        // hidden; a request still running calls dismissLoading again from onFinish.
        dismissLoading();
        super.onPause();
    }
}
