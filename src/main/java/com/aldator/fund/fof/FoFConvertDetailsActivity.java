/*
 * Shows one completed fund-conversion record, passed in whole as a serialized `FoFTransDealBean`.
 * `invoke` puts the bean into the Intent, and `setUpView` reads it back under the same key. It
 * then fills the source fund, target fund, shares, amount, fee and status views. The amount and
 * fee show a dash when they are missing or zero. The back button is the only listener.
 */
package com.aldator.fund.fof;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.FoFTransDealBean;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

/**
 * 转换 --- 详情
 */
public class FoFConvertDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;

    private FoFTransDealBean mFoFTransDealBean;
    /**
     * This Intent extra key is shared by `invoke` and `setUpView`; both must use the same key for
     * the bean to arrive.
     */
    private static final String FOFTRANSDEAL = "FOFTRANSDEAL";
    private TextView fof_convert_details_tv_fund_01; //转换前基金
    private TextView fof_convert_details_tv_fund_02; //转换后基金
    private TextView fof_convert_details_tv_confirm_shares; //转换份额
    private TextView fof_convert_details_tv_fee; //手续费
    private TextView fof_convert_details_tv_money; //转换金额
    private TextView fof_convert_details_tv_state; //转换状态


    public static void invoke(Activity fromActivity, FoFTransDealBean mFoFTransDealBean) {
        Intent intent = new Intent(fromActivity, FoFConvertDetailsActivity.class);
        // The bean travels as a `Serializable` extra, because `setUpView` reads it with
        // `getSerializableExtra` and casts it back.
        intent.putExtra(FOFTRANSDEAL, mFoFTransDealBean);
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fof_convert_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        fof_convert_details_tv_fund_01 = (TextView) findViewById(R.id.fof_convert_details_tv_fund_01);
        fof_convert_details_tv_fund_02 = (TextView) findViewById(R.id.fof_convert_details_tv_fund_02);
        fof_convert_details_tv_confirm_shares = (TextView) findViewById(R.id.fof_convert_details_tv_confirm_shares);
        fof_convert_details_tv_fee = (TextView) findViewById(R.id.fof_convert_details_tv_fee);
        fof_convert_details_tv_money = (TextView) findViewById(R.id.fof_convert_details_tv_money);
        fof_convert_details_tv_state = (TextView) findViewById(R.id.fof_convert_details_tv_state);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("转换详情");
        // If the page was started without the extra, the bean is null and only the title is set.
        mFoFTransDealBean = (FoFTransDealBean) getIntent().getSerializableExtra(FOFTRANSDEAL);
        if (mFoFTransDealBean !=null){
            // A null fund name leaves whatever text the layout already gives the view.
            if (mFoFTransDealBean.fund_name!=null){
                fof_convert_details_tv_fund_01.setText(mFoFTransDealBean.fund_name);
            }
           if (mFoFTransDealBean.target_fund_name!=null){
               fof_convert_details_tv_fund_02.setText(mFoFTransDealBean.target_fund_name);
           }
            // This view shows `apply_shares`, formatted through `NumberUtil.numberFormat`, with no
            // null check here.
            fof_convert_details_tv_confirm_shares.setText(NumberUtil.numberFormat(mFoFTransDealBean.apply_shares));
            // The zero test compares text exactly. "0.00" or null shows the dash, but values like
            // "0" or "0.000" do not equal "0.00", so they are formatted and shown.
            if (mFoFTransDealBean.confirm_amount!=null&&!mFoFTransDealBean.confirm_amount.equals("0.00")){
                fof_convert_details_tv_money.setText(NumberUtil.numberFormat(mFoFTransDealBean.confirm_amount));
            }else {
                fof_convert_details_tv_money.setText("－－");
            }
            if (mFoFTransDealBean.poundage!=null&&!mFoFTransDealBean.poundage.equals("0.00")){
                // The fee goes through `strNumberFormat` with a precision argument of 2, unlike
                // the amount, which uses `numberFormat`. It gets the same exact-text "0.00" test.
                fof_convert_details_tv_fee.setText(NumberUtil.strNumberFormat(mFoFTransDealBean.poundage,2));
            }else {
                fof_convert_details_tv_fee.setText("－－");
            }
            // `StringUtils.confirmFlag` maps the raw `confirm_flag` code to the status text shown.
            fof_convert_details_tv_state.setText(StringUtils.confirmFlag(mFoFTransDealBean.confirm_flag));
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_item_back) {
            // `Back` comes from the base activity and closes this page.
            Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
