/*
 * Shows the result of a finished redemption and leads the user back out. invoke packs the fund
 * name, bank icon, bank name, detail, route id, amount and two flags into intent extras and starts
 * the screen with a slide transition. setUpView reads these extras back into fields, picks the
 * amount label and format from the two flags, and setBankInfo fills the bank row from the stored
 * fields. The complete button and the back key both go through close, which uses routeId to decide
 * between popping to MainActivity and just finishing.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class FundTradeRedeemCompleteActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.redeem_complete_bt_complete)
    Button mCompleteBt;
    @BindView(R.id.redeem_complete_iv_bank_img)
    ImageView mBankImgIv;
    @BindView(R.id.redeem_complete_tv_amount)
    TextView mAmountTv;
    @BindView(R.id.redeem_complete_tv_amount_item)
    TextView mAmountItemTv;
    @BindView(R.id.redeem_complete_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.redeem_complete_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.redeem_complete_tv_name)
    TextView mFundNameTv;
    /**
     * These keys must be the same in invoke and setUpView. Only the constants matter, not their
     * mixed-case values.
     */
    private static final String NAME = "name";
    private static final String ICON = "ICON";
    private static final String FUNDSWHEREABOUTNAME = "FUNDSWHEREABOUTNAME";
    private static final String DETAIL = "DETAIL";
    private static final String ISWALLET = "iswallet";
    private String fundsWhereaboutName;
    private String icon;
    private String detail;
    private static final String ROUTEID = "routeid";
    private static final String ISMONEY = "ISMONEY";
    private static final String AMOUNT = "amount";
    private int routeId;
    private boolean isWallet;

    /**
     * context must be an Activity because overridePendingTransition is called on it. isMoney only
     * has an effect when isWallet is false.
     */
    public static void invoke(Activity context, String name, String icon, String fundsWhereaboutName,
                              String detail, int routeId, boolean isMoney, String amount, boolean isWallet) {
        Intent intent = new Intent(context, FundTradeRedeemCompleteActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(ICON, icon);
        intent.putExtra(FUNDSWHEREABOUTNAME, fundsWhereaboutName);
        intent.putExtra(DETAIL, detail);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(ISWALLET, isWallet);
        intent.putExtra(ISMONEY, isMoney);
        intent.putExtra(AMOUNT,amount);
        context.startActivity(intent);
        // Applied right after startActivity, so the slide animation is used for this transition.
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_redeem_complete);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // The @BindView fields stay null until this call fills them. setUpView and setListener use
        // them without null checks.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // With the title back view hidden, the complete button and the hardware back key are the
        // only ways off this screen.
        mTitleBackTv.setVisibility(View.GONE);
        mTitleMessageTv.setText(R.string.message_details_record);
        Intent intent = getIntent();
        String name = intent.getStringExtra(NAME);
        detail = intent.getStringExtra(DETAIL);
        icon = intent.getStringExtra(ICON);
        fundsWhereaboutName = intent.getStringExtra(FUNDSWHEREABOUTNAME);
        // A missing routeId reads as 0, which is the one value close() pops back to MainActivity on.
        routeId = intent.getIntExtra(ROUTEID, 0);
        isWallet = intent.getBooleanExtra(ISWALLET, false);
        String share = intent.getStringExtra(AMOUNT);

        // The label and unit depend on two flags. isWallet true gives the withdrawal label in 元.
        // Otherwise isMoney true gives the redeemed-amount label in 元, and isMoney false gives the
        // redeemed-shares label in 份. For example, isWallet=false with isMoney=false takes the 份
        // template.
        if (isWallet) {
            mAmountItemTv.setText("取出金额");
            // The raw amount string and an HTML template with a %.2f slot are handed to
            // StringUtils.getFormatShares. The red colour comes from the font tag in the template.
            mAmountTv.setText(StringUtils.getFormatShares(share, "<font color=\"#DA5162\">%.2f</font> 元"));
        } else {
            if (intent.getBooleanExtra(ISMONEY,false)){
                mAmountItemTv.setText("赎回金额");
                mAmountTv.setText(StringUtils.getFormatShares(share, "<font color=\"#DA5162\">%.2f</font> 元"));
            }else {
                mAmountItemTv.setText("赎回份额");
                mAmountTv.setText(StringUtils.getFormatShares(share, "<font color=\"#DA5162\">%.2f</font> 份"));
            }
        }

        mFundNameTv.setText(name);
        // Reads the icon, fundsWhereaboutName and detail fields set just above, so it must run
        // after they are assigned.
        setBankInfo();
    }

    private void setBankInfo() {
        // The icon string is used as an image URI. Universal Image Loader loads it in the
        // background and sets the result on the view when it arrives.
        ImageLoader.getInstance().displayImage(icon, mBankImgIv);
        mBankNameTv.setText(fundsWhereaboutName);
        mBankNumberTv.setText(detail);
    }

    @Override
    protected void setListener() {
        // The back view still gets a listener even though it is hidden; onClick takes no action
        // for it.
        mTitleBackTv.setOnClickListener(this);
        mCompleteBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.redeem_complete_bt_complete) {
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only routeId 0 pops back to MainActivity. For any other value the button and the back key
     * simply finish this screen.
     */
    private void close(){
        if (0 == routeId) {
            // This event goes out on the default EventBus before the stack is popped back to
            // MainActivity.
            EventBus.getDefault().post(17);
            popAllToActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not also run. Routing
        // through close makes the back key act exactly like the complete button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
