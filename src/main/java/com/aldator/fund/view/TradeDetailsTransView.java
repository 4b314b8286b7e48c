/*
 * Compound view with five text fields, named for a source fund, a target fund, their descriptions
 * and the source share count. They are filled from XML attributes at inflation and can be replaced
 * later through the setters. The source description and share count collapse with GONE when given
 * null or empty text, while the target fields and the source name are always shown.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;

public class TradeDetailsTransView extends LinearLayout {
    private TextView mToFundDesTv;
    private TextView mFromFundDesTv;
    private TextView mFromFundTv;
    private TextView mToFundTv;
    private TextView mFromFundSharesTv;

    public TradeDetailsTransView(Context context){
        this(context, null);
    }

    public TradeDetailsTransView(Context context, AttributeSet attrs){
        // Every constructor ends in the three-argument one, so init runs once however the view is
        // created.
        this(context, attrs,0);
    }

    public TradeDetailsTransView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_trade_detail_trans, this, true);
        mFromFundTv = (TextView) findViewById(R.id.trans_tv_fund_01);
        mToFundTv = (TextView) findViewById(R.id.trans_tv_fund_02);
        mFromFundDesTv = (TextView) findViewById(R.id.trans_tv_des_01);
        mToFundDesTv = (TextView) findViewById(R.id.trans_tv_des_02);
        mFromFundSharesTv = (TextView) findViewById(R.id.trans_tv_shares);

        // Values are read by raw position in the TradeDetailsTransView styleable array. A missing
        // attribute yields null, which the source description and shares setters treat as a
        // request to hide.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TradeDetailsTransView);
        setToFundData(arr.getString(3));
        setFromFundData(arr.getString(0));
        setFromFundShares(arr.getString(2));
        setToFundDesData(arr.getString(4));
        setFromFundDesData(arr.getString(1));
        arr.recycle();
    }

    public void setToFundData(String str){
        mToFundTv.setText(str);
    }

    public void setFromFundData(String str){
        mFromFundTv.setText(str);
    }

    public void setToFundDesData(String str){
        mToFundDesTv.setText(str);
    }

    public void setFromFundDesData(String str){
        // Null and empty strings both hide the row rather than showing blank text.
        if(str != null && str.length() > 0){
            mFromFundDesTv.setVisibility(VISIBLE);
            mFromFundDesTv.setText(str);
        }else{
            mFromFundDesTv.setVisibility(GONE);
        }
    }

    public void setFromFundShares(String str){
        if(str != null && str.length() > 0){
            mFromFundSharesTv.setVisibility(VISIBLE);
            mFromFundSharesTv.setText(str);
        }else{
            mFromFundSharesTv.setVisibility(GONE);
        }
    }

}
