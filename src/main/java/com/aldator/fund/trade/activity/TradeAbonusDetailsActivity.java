/*
 * Read-only detail screen for one dividend record, received as a serializable DividendBean under
 * the key dividendBean. setUpView fills in the product name and code, bank logo and name, the
 * card's last four digits and the three dividend dates with their labels. It then branches on
 * dividend_type: REINVEST shows the net asset value and the shares row, and any other value shows
 * the cash amount and hides the shares row and its divider. Only the back button gets a click
 * listener.
 */
package com.aldator.fund.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.DividendBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.AbonusDetailView;

public class TradeAbonusDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.trade_record_details_tv_abonus_mode)
    TextView mDividendModeTv;
    @BindView(R.id.trade_record_details_tv_bank)
    TextView mBankNameTv;
    @BindView(R.id.trade_record_details_tv_confirm_money)
    TextView mConfirmMoneyTv;
    @BindView(R.id.trade_record_details_tv_name)
    TextView mProductNameTv;
    @BindView(R.id.trade_record_details_tv_abonus)
    TextView mDividendTv;
    @BindView(R.id.trade_record_details_tv_confirm_shares)
    TextView mConfirmSharesTv;
    @BindView(R.id.trade_record_details_tv_confirm_nav)
    TextView mConfirmNAVTv;
    @BindView(R.id.trade_record_details_tv_bank_number)
    TextView mBankCardNumberTv;
    @BindView(R.id.trade_record_details_ll_shares)
    LinearLayout mSharesItemLl;
    @BindView(R.id.trade_record_details_iv_bank_img)
    ImageView mBankImgIv;
    @BindView(R.id.trade_record_details_header)
    AbonusDetailView mAbonusDetailView;
    @BindView(R.id.divider)
    View divider;
    /**
     * Stays null when the extra is missing, and then only the title is filled in.
     */
    private DividendBean mDividendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_record_abonus_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(getString(R.string.message_details_abonus));
        Intent intent = getIntent();
        mDividendBean = (DividendBean) intent.getSerializableExtra("dividendBean");

        if (mDividendBean != null) {
            mProductNameTv.setText(mDividendBean.fund_name + "(" + mDividendBean.fund_code + ")");
            // The bank name is set only when a logo URL is also present, so a bank with no image
            // shows neither.
            if (mDividendBean.bank_info != null && mDividendBean.bank_info.img != null) {
                ImageLoader.getInstance().displayImage(mDividendBean.bank_info.img, mBankImgIv);
                mBankNameTv.setText(mDividendBean.bank_info.name);
            }

            // Only the last four characters are shown, e.g. a card string ending in 1234 becomes
            // 尾号1234. A card of four characters or fewer shows nothing.
            if (mDividendBean.bank_card != null && mDividendBean.bank_card.length() > 4) {
                String cardTail = mDividendBean.bank_card.substring(mDividendBean.bank_card.length() - 4);
                mBankCardNumberTv.setText("尾号" + cardTail);
            }

            // A null date leaves its bare label; otherwise the date is converted from ISO 8601 and
            // shown in brackets after the label.
            mAbonusDetailView.setDate(
                    mDividendBean.record_day == null ? "分红登记日" : "分红登记日(" + DateUtil.getDateForISO8601(mDividendBean.record_day) + ")",
                    mDividendBean.ex_day == null ? "除息日" : "除息日(" + DateUtil.getDateForISO8601(mDividendBean.ex_day) + ")",
                    mDividendBean.pay_day == null ? "红利发放日" : "红利发放日(" + DateUtil.getDateForISO8601(mDividendBean.pay_day) + ")");

            // equals is called on dividend_type itself, so a null type throws NullPointerException
            // here.
            if (mDividendBean.dividend_type.equals("REINVEST")) {
                mDividendModeTv.setText("红利再投");
                // mConfirmNAVTv holds the caption and mConfirmMoneyTv the value in both branches,
                // so here the value field shows the net asset value.
                mConfirmNAVTv.setText("确认净值");
                mConfirmMoneyTv.setText(NumberUtil.strNumberFormat(mDividendBean.nav, 4));
                mSharesItemLl.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                mConfirmSharesTv.setText(mDividendBean.shares + "份");
                mAbonusDetailView.setDateMsg(
                        "基金即将分红，以该日持有份额计算分红数额",
                        "该日基金净值将下降，以该日净值计算再投份额",
                        "再投份额到账");
            } else {
                // The shares row and its divider are hidden together so no stray line stays in the
                // cash layout.
                mSharesItemLl.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                mDividendModeTv.setText("现金分红");
                mConfirmNAVTv.setText("确认金额");
                mConfirmMoneyTv.setText(NumberUtil.numberFormat(mDividendBean.amount) + "元");
                mAbonusDetailView.setDateMsg(
                        "基金即将分红，以该日持有份额计算分红数额",
                        "该日基金净值将下降",
                        "红利在该日发放，到账时间以银行为准");
            }

            // The per-unit dividend is shown in both modes with the same formatting as the net
            // asset value.
            mDividendTv.setText(NumberUtil.strNumberFormat(mDividendBean.dividend, 4) + "元");
        }

    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button is registered, but every click is still passed to tracking after
        // the switch.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
