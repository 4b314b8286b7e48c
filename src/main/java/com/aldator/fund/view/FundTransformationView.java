/*
 * Builds five stacked TextViews in code and fills them from setData as labelled Chinese strings.
 * The amount and shares units are dropped when the value is a placeholder.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The target side of a fund switch on the order detail: fund name and status, then amount,
 * NAV, shares and fee. An amount still unknown is shown greyed.
 */
public class FundTransformationView extends LinearLayout {

    private TextView mNameTv;
    private TextView mAmountTv;
    private TextView mNavTv;
    private TextView mSharesTv;
    private TextView mPoundageTv;

    public FundTransformationView(Context context) {
        this(context, null);
    }

    public FundTransformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The rows appear in the order they are added here: name, amount, NAV, shares, fee.
        mNameTv = addRow();
        mAmountTv = addRow();
        mNavTv = addRow();
        mSharesTv = addRow();
        mPoundageTv = addRow();
    }

    private TextView addRow() {
        TextView textView = new TextView(getContext());
        addView(textView);
        return textView;
    }

    public void setData(String fundName, String amount, String amountUnit, String nav, String shares,
                        String sharesUnit, String poundage, String confirmFlag, boolean amountMissing) {
        mNameTv.setText("转入基金：" + fundName + "  " + confirmFlag);
        // When amountMissing is true, the amount text stands alone without its unit. Null strings
        // show as "null" through concatenation.
        mAmountTv.setText("确认金额：" + amount + (amountMissing ? "" : amountUnit));
        // When the amount is known, taking the name row's colour undoes any grey left by an
        // earlier setData call.
        mAmountTv.setTextColor(amountMissing ? Color.GRAY : mNameTv.getCurrentTextColor());
        mNavTv.setText("确认净值：" + nav);
        // The "- -" placeholder gets no unit, so it reads as "确认份额：- -".
        mSharesTv.setText("确认份额：" + shares + ("- -".equals(shares) ? "" : sharesUnit));
        mPoundageTv.setText("手续费：" + poundage);
    }
}
