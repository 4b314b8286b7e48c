/*
 * Three-step trade progress widget (apply, payment, confirm) that looks up the same child ids and
 * offers the same setters as TradeProgressColumnView, but inflates its own layout. Progress is
 * shown only by swapping drawables, icon backgrounds and line images, and label colors are never
 * changed. Child views are cached once from the constructor. The setters can be called in any
 * order, and an unhandled progress code keeps the previous drawables.
 */
package com.aldator.fund.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.fund.R;

/**
 * 交易进度列表 自定控件
 */

public class TradeProgressView extends LinearLayout {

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

    public TradeProgressView(Context context) {
        this(context, null);
    }

    public TradeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so init runs once for every
     * construction path.
     */
    public TradeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // The same thirteen ids as the column widget are looked up here, so layout_trade_progress
        // must define each one. Otherwise that field stays null and the first setter that touches
        // it throws.
        LayoutInflater.from(context).inflate(R.layout.layout_trade_progress, this, true);
        mTextApplyTv = (TextView) findViewById(R.id.trade_record_details_tv_name_apply);
        mTimeApplyTv = (TextView) findViewById(R.id.trade_record_details_tv_time_apply);
        // The icons are TextViews whose background, not text, carries the chosen or not-chosen
        // drawable.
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
     * @param text
     * @param timeText
     */
    public void setApplyData(String text, String timeText) {
        // Here the label comes first and the time second, the opposite of TradeProgressColumnView,
        // so code switching between the two widgets has to swap its arguments.
        mTextApplyTv.setText(text);
        mTimeApplyTv.setText(timeText);
    }

    /**
     * 支付项
     *
     * @param text
     * @param timeText
     */
    public void setPaymentData(String text, String timeText) {
        mTextPaymentTv.setText(text);
        mTimePaymentTv.setText(timeText);
    }

    /**
     * 确认项
     *
     * @param text
     * @param timeText
     */
    public void setConfirmData(String text, String timeText) {
        mTimeConfirmTv.setText(timeText);
        mTextConfirmTv.setText(text);
    }

    /**
     * 设置支付是否显示
     *
     * @param visible
     */
    public void setPaymentItem(int visible) {
        // 0, the value of View.VISIBLE, shows the payment step; every other value collapses it
        // with GONE.
        mPaymentRl.setVisibility(visible == 0 ? VISIBLE : GONE);
    }


    /**
     * 根据当前进度，判断图标状态显示
     *
     * @param progressType 当前进度
     */
    public void setTradeProgress(int progressType) {
        // 0 marks every icon and line chosen, 1 and 3 none, and 2 and 4 everything up to the
        // payment step. Other codes fall through the switch and change nothing.
        switch (progressType) {
            case 0:
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_choose);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_choose);
                // Lines change through setImageResource while icons change through
                // setBackgroundResource, so whatever background the layout gives a line view is
                // left alone.
                mLineApplyIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                mLineConfirmIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                mLinePaymentLeftIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                mLinePaymentRightIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                break;
            case 3:
            case 1:
                // Both icons and all four lines switch to the not-chosen drawables.
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_nochoose);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_nochoose);
                mLineApplyIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                mLineConfirmIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                mLinePaymentLeftIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                mLinePaymentRightIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                break;
            case 4:
            case 2:
                // The payment icon and the two lines before it are chosen, while the confirm icon,
                // the payment right line and the confirm line are not.
                mIconPaymentTv.setBackgroundResource(R.drawable.icon_record_detail_choose);
                mIconConfirmTv.setBackgroundResource(R.drawable.icon_record_detail_nochoose);
                mLineApplyIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                mLineConfirmIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                mLinePaymentLeftIv.setImageResource(R.drawable.icon_record_detail_choose_line);
                mLinePaymentRightIv.setImageResource(R.drawable.icon_record_detail_nochoose_line);
                break;
        }

    }
}
