/*
 * Three-step trade progress widget (apply, payment, confirm) that inflates its own layout and
 * caches its child views once, from the constructor. After that, callers fill each step's time and
 * label, show or hide the payment step, and recolor labels, icons and connector lines for a
 * numeric progress code. The data setters and setTradeProgress touch separate properties, so they
 * can be called in any order. setTradeProgress only overwrites colors and backgrounds, so a code
 * it does not handle keeps the previous look.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.fund.R;

/**
 * 交易进度列表 自定控件,竖着，改变状态同时修改字体颜色
 */

public class TradeProgressColumnView extends LinearLayout {

    private TextView mTextApplyTv;//申请名称
    private TextView mTimeApplyTv;//申请时间
    private TextView mTextPaymentTv;//支付名称
    private TextView mIconPaymentTv;//支付图标
    private TextView mTimePaymentTv;//支付时间
    private TextView mIconConfirmTv;//确认图标
    private TextView mTextConfirmTv;//确认名称
    private TextView mTimeConfirmTv;//确认时间
    private ImageView mLineApplyIv;//虚线1
    private ImageView mLinePaymentLeftIv;//虚线2
    private ImageView mLinePaymentRightIv;//虚线3
    private ImageView mLineConfirmIv;//虚线4
    private RelativeLayout mPaymentRl;//支付布局
        /**
         * These colors are package-visible instance fields read only inside setTradeProgress.
         * Changing one affects the next setTradeProgress call, not views already painted.
         */
        int selectColor = Color.parseColor("#DA5162");//选中颜色
    int unselectColor = Color.parseColor("#E5E5EE");//未选中颜色
    int textColor = Color.parseColor("#A8A8B7");//文字颜色

    public TradeProgressColumnView(Context context) {
        this(context, null);
    }

    public TradeProgressColumnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors, including the two-argument one used for XML inflation, chain
     * here, so init runs exactly once however the view is created.
     */
    public TradeProgressColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // attachToRoot true adds the inflated layout as a child of this LinearLayout, which is
        // what lets the findViewById calls below find it. An id missing from that layout leaves
        // its field null, and the setter that uses it then throws NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.layout_trade_progress_column, this, true);
        mTextApplyTv = (TextView) findViewById(R.id.trade_record_details_tv_name_apply);
        mTimeApplyTv = (TextView) findViewById(R.id.trade_record_details_tv_time_apply);
        // The payment and confirm icons are looked up as TextViews; setTradeProgress only ever
        // changes their background, never their text.
        mIconPaymentTv = (TextView) findViewById(R.id.trade_record_details_iv_icon_payment);
        mTextPaymentTv = (TextView) findViewById(R.id.trade_record_details_tv_name_payment);
        mTimePaymentTv = (TextView) findViewById(R.id.trade_record_details_tv_time_payment);
        mIconConfirmTv = (TextView) findViewById(R.id.trade_record_details_iv_icon_confirm);
        mTextConfirmTv = (TextView) findViewById(R.id.trade_record_details_tv_name_confirm);
        mTimeConfirmTv = (TextView) findViewById(R.id.trade_record_details_tv_time_confirm);
        mLineApplyIv = (ImageView) findViewById(R.id.trade_record_details_iv_line_apply);
        mLinePaymentLeftIv = (ImageView) findViewById(R.id.trade_record_details_iv_line_payment_left);
        mLinePaymentRightIv = (ImageView) findViewById(R.id.trade_record_details_iv_line_payment_right);
        mLineConfirmIv = (ImageView) findViewById(R.id.trade_record_details_iv_line_confirm);
        mPaymentRl = (RelativeLayout) findViewById(R.id.trade_record_details_rl_payment);
    }

    /**
     * 申请项
     *
     * @param timeText
     * @param text
     */
    public void setApplyData(String timeText, String text) {
        // The first argument is the time and the second the label, the reverse of
        // TradeProgressView's setters. The payment and confirm setters below use the same
        // time-first order.
        mTextApplyTv.setText(text);
        mTimeApplyTv.setText(timeText);
    }

    /**
     * 支付项
     *
     * @param timeText
     * @param text
     */
    public void setPaymentData(String timeText, String text) {
        mTextPaymentTv.setText(text);
        mTimePaymentTv.setText(timeText);
    }

    /**
     * 确认项
     *
     * @param timeText
     * @param text
     */
    public void setConfirmData(String timeText, String text) {
        mTimeConfirmTv.setText(timeText);
        mTextConfirmTv.setText(text);
    }

    /**
     * 设置支付是否显示
     *
     * @param visible
     */
    public void setPaymentItem(int visible) {
        // Only 0, the value of View.VISIBLE, shows the payment step. Any other value,
        // View.INVISIBLE (4) included, hides it with GONE so it takes no space.
        mPaymentRl.setVisibility(visible == 0 ? VISIBLE : GONE);
    }


    /**
     * 根据当前进度，判断图标状态显示
     *
     * @param progressType 当前进度
     */
    public void setTradeProgress(int progressType) {
        // 0 highlights all three steps, 1 and 3 only the apply label, and 2 and 4 the apply and
        // payment steps. Any other code matches no case and leaves every color and drawable as it
        // was.
        switch (progressType) {
            case 0:
                mTextApplyTv.setTextColor(selectColor);
                mTextPaymentTv.setTextColor(selectColor);
                mTextConfirmTv.setTextColor(selectColor);
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_progress_select);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_progress_select);
                mLineApplyIv.setBackgroundColor(selectColor);
                mLineConfirmIv.setBackgroundColor(selectColor);
                mLinePaymentLeftIv.setBackgroundColor(selectColor);
                mLinePaymentRightIv.setBackgroundColor(selectColor);
                break;
            case 3:
            case 1:
                // The apply label stays in the selected color while every line, even the apply
                // line, takes the unselected color. The payment and confirm labels drop to the
                // plain text color.
                mTextApplyTv.setTextColor(selectColor);
                mTextPaymentTv.setTextColor(textColor);
                mTextConfirmTv.setTextColor(textColor);
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_progress_unselect);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_progress_unselect);
                mLineApplyIv.setBackgroundColor(unselectColor);
                mLineConfirmIv.setBackgroundColor(unselectColor);
                mLinePaymentLeftIv.setBackgroundColor(unselectColor);
                mLinePaymentRightIv.setBackgroundColor(unselectColor);
                break;
            case 4:
            case 2:
                // Example: setTradeProgress(2) colors the apply and payment labels selected and
                // the confirm label plain, gives the payment icon the select drawable and the
                // confirm icon the unselect one.
                mTextApplyTv.setTextColor(selectColor);
                mTextPaymentTv.setTextColor(selectColor);
                mTextConfirmTv.setTextColor(textColor);
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_progress_select);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_progress_unselect);
                // The apply line and the payment left line take the selected color, while the
                // payment right line and the confirm line stay unselected, so the colored run ends
                // at the payment step.
                mLineApplyIv.setBackgroundColor(selectColor);
                mLineConfirmIv.setBackgroundColor(unselectColor);
                mLinePaymentLeftIv.setBackgroundColor(selectColor);
                mLinePaymentRightIv.setBackgroundColor(unselectColor);
                break;
        }

    }
}
