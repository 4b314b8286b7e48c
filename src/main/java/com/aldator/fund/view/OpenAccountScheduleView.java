/*
 * Compound view that shows three account-opening steps, each as a text plus icon pair, with an
 * optional message below a divider. The constructors all lead to init, which inflates the layout,
 * finds the children and applies four styleable attributes through setData and setMessage. Those
 * two public methods can be called later to update the view. setData always resets every step to
 * its grey, normal look first and then highlights at most one step.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;

public class OpenAccountScheduleView extends LinearLayout{
    private Context mContext;
    private TextView mAuthenTv;
    private TextView mPasswordSettingTv;
    private TextView mBankBindingTv;
    private ImageView mAuthenIv;
    private ImageView mPasswordSettingIv;
    private ImageView mBankBindingIv;
    private View divider;
    private TextView mMessageTv;

    public OpenAccountScheduleView(Context context) {
        this(context, null);
    }

    public OpenAccountScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenAccountScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_open_account_schedule, this, true);
        mAuthenTv = (TextView) findViewById(R.id.tv_authen);
        mPasswordSettingTv = (TextView) findViewById(R.id.tv_password_setting);
        mBankBindingTv = (TextView) findViewById(R.id.tv_bank_binding);
        mMessageTv = (TextView) findViewById(R.id.tv_message);
        mAuthenIv = (ImageView) findViewById(R.id.iv_authen);
        mPasswordSettingIv = (ImageView) findViewById(R.id.iv_password_setting);
        mBankBindingIv = (ImageView) findViewById(R.id.iv_bank_binding);
        divider = findViewById(R.id.divider);


        // Indices 0–3 are positions in the R.styleable.OpenAccountScheduleView array. The code
        // reads them as authentication done, bank binding done, password setting done and the
        // message, in that order.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.OpenAccountScheduleView);
        boolean authenCompleted = a.getBoolean(0, false);
        boolean bankBindingCompleted = a.getBoolean(1, false);
        boolean passwordSettingCompleted = a.getBoolean(2, false);
        setData(authenCompleted, bankBindingCompleted, passwordSettingCompleted);
        String message = a.getString(3);
        setMessage(message);
        // The TypedArray is recycled only after all four reads; it must not be read afterwards.
        a.recycle();
    }

    /**
     * A null message hides both the divider and the text. Any non-null value, even an empty one,
     * shows them, with HTML tags rendered.
     */
    public void setMessage(String message) {
        if (message != null) {
            divider.setVisibility(VISIBLE);
            mMessageTv.setVisibility(VISIBLE);
            mMessageTv.setText(Html.fromHtml(message));
        } else {
            divider.setVisibility(GONE);
            mMessageTv.setVisibility(GONE);
        }
    }

    /**
     * Grey text and the normal icons for all three steps.
     */
    private void defaultState() {
        int defaultColor = mContext.getResources().getColor(R.color.color_9b9b9b);
        mAuthenTv.setTextColor(defaultColor);
        mPasswordSettingTv.setTextColor(defaultColor);
        mBankBindingTv.setTextColor(defaultColor);
        mAuthenIv.setImageResource(R.drawable.icon_authen_normal);
        mPasswordSettingIv.setImageResource(R.drawable.icon_password_normal);
        mBankBindingIv.setImageResource(R.drawable.icon_bank_binding_normal);
    }

    /**
     * 设置进度
     * 优先级：实名认证->银行绑定->密码设置
     *
     * @param authenCompleted 是否实名
     * @param bankBindingCompleted 是否绑定银行卡
     * @param passwordSettingCompleted  是否设置交易密码
     */
    public void setData(boolean authenCompleted, boolean bankBindingCompleted, boolean passwordSettingCompleted) {
        // Resetting first clears any earlier highlight, since the branches below set at most one
        // step.
        defaultState();
        int completedColor = mContext.getResources().getColor(R.color.color_da5162);
        // Only the first true flag in this order is highlighted: authentication, then bank
        // binding, then password. For (true, true, false) only authentication turns red.
        if (authenCompleted) {
            mAuthenTv.setTextColor(completedColor);
            mAuthenIv.setImageResource(R.drawable.icon_authen_press);
        } else if (bankBindingCompleted) {
            mBankBindingTv.setTextColor(completedColor);
            mBankBindingIv.setImageResource(R.drawable.icon_bank_binding_press);
        } else if (passwordSettingCompleted) {
            mPasswordSettingTv.setTextColor(completedColor);
            mPasswordSettingIv.setImageResource(R.drawable.icon_password_press);
        }
    }
}
