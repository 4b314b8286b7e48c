/*
 * Compound view showing three dated rows (register, payment, ex-dividend), each pairing a date
 * text with a message text. The values come from XML attributes when the view is built and can be
 * replaced later through the two setters. Every constructor chains into the three-argument one, so
 * init runs exactly once. init must finish its lookups before setDate or setDateMsg is used,
 * because both setters write into the TextViews it finds.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;

public class AbonusDetailView extends LinearLayout {

    private TextView mRegisterDateTv, mRegisterDateMsgTv;

    private TextView mPaymentDateTv, mPaymentDateMsgTv;

    private TextView mExDividendDateTv, mExDividendDateMsgTv;


    public AbonusDetailView(Context context) {
        this(context, null);
    }

    public AbonusDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbonusDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated rows directly to this LinearLayout, which is why the
        // findViewById calls below can search them.
        LayoutInflater.from(context).inflate(R.layout.layout_abonus_time, this, true);
        mRegisterDateTv = (TextView) findViewById(R.id.abonus_tv_register_date);
        mRegisterDateMsgTv = (TextView) findViewById(R.id.abonus_tv_register_date_msg);
        mPaymentDateTv = (TextView) findViewById(R.id.abonus_tv_payment_date);
        mPaymentDateMsgTv = (TextView) findViewById(R.id.abonus_tv_payment_date_msg);
        mExDividendDateTv = (TextView) findViewById(R.id.abonus_tv_ex_dividend_date);
        mExDividendDateMsgTv = (TextView) findViewById(R.id.abonus_tv_ex_dividend_date_msg);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbonusDetailsView);
        // styleable indices: register date, ex-dividend date, payment date
        setDate(a.getString(4),
                a.getString(0),
                a.getString(2));
        // styleable indices: the matching message attributes
        setDateMsg(
                a.getString(5),
                a.getString(1),
                a.getString(3));
        // Recycling returns the TypedArray to the shared pool, so it has to come after both reads;
        // reading from it afterwards is not allowed.
        a.recycle();
    }


    /**
     * The arguments run register, ex-dividend, payment, not the field order. An attribute left
     * unset reaches here as null and is passed straight to setText.
     */
    public void setDate(String registerDate, String exDividendDate, String paymentDate) {
        mRegisterDateTv.setText(registerDate);
        mExDividendDateTv.setText(exDividendDate);
        mPaymentDateTv.setText(paymentDate);
    }

    public void setDateMsg(String registerDateMsg, String exDividendDateMsg, String paymentDateMsg) {
        mRegisterDateMsgTv.setText(registerDateMsg);
        mExDividendDateMsgTv.setText(exDividendDateMsg);
        mPaymentDateMsgTv.setText(paymentDateMsg);
    }
}
