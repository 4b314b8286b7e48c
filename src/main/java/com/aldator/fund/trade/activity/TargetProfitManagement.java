/*
 * Screen where the user sets or cancels a take-profit target for one product, with progress drawn
 * as a wave gauge filled to accumulated divided by target. invoke passes the product code, target
 * and accumulated amount as strings; setUpView parses them, and setData picks one of three display
 * states (no target, reached, in progress) and replaces mWaveHelper. A target is submitted through
 * target_profit, either from the keyboard's Done action or when a layout listener sees the
 * keyboard close. Success posts event 35 on EventBus and redraws, and failure puts the last saved
 * value back. Cancelling goes through a confirm dialog to cancel_target, which posts the same
 * event and leaves the screen.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.ImageUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.WaveHelper;
import com.aldator.fund.view.WaveView;

import de.greenrobot.event.EventBus;

public class TargetProfitManagement extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_right)
    TextView mRightTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.target_profit_tv_message)
    TextView mMessageTv;
    @BindView(R.id.target_profit_tv_progress)
    TextView mProgressTv;
    @BindView(R.id.target_profit_et_number)
    EditText mNumberEt;
    @BindView(R.id.target_profit_waveview)
    WaveView mWaveView;
    @BindView(R.id.target_profit_full)
    ImageView mFullCiv;
    private WaveHelper mWaveHelper;
    /**
     * This start value is replaced in setData before it is used for the border.
     */
    private int mBorderColor = Color.parseColor("#FDC2B1");
    /**
     * Both amounts stay 0 when the matching extra is missing; a target of 0 or less counts as no
     * target.
     */
    private double targetprofit;
    private double accumulated;
    private String code;
    /**
     * Set while the soft keyboard is seen as open, and consumed once when it closes, so each open
     * and close submits at most one target.
     */
    private boolean isSetTarget = false;

    /**
     * All three values travel as strings, and setUpView parses the two amounts with
     * Double.parseDouble, so callers must pass numeric text or null.
     */
    public static void invoke(Activity activity, String code, String accumulated, String targetprofit) {
        Intent context = new Intent(activity, TargetProfitManagement.class);
        context.putExtra(DispatchUtils.PARAM_PRODUCT_CODE, code);
        context.putExtra(DispatchUtils.PARAM_TARGET_PROFIT, targetprofit);
        context.putExtra(DispatchUtils.PARAM_CURRENT_ACHIEVE, accumulated);
        activity.startActivity(context);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_targetprofit);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("止盈管理");
        Intent intent = getIntent();
        code = intent.getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        String targe = intent.getStringExtra(DispatchUtils.PARAM_TARGET_PROFIT);
        if (targe != null) {
            // A non-numeric extra throws NumberFormatException here and stops the screen's setup.
            targetprofit = Double.parseDouble(targe);
        }
        String achieve = intent.getStringExtra(DispatchUtils.PARAM_CURRENT_ACHIEVE);
        if (achieve != null) {
            accumulated = Double.parseDouble(achieve);
        }

        mRightTv.setText("取消止盈");
        setData();

    }

    /**
     * Example: accumulated 5 and target 20 give rate 0.25, so the gauge is a quarter full, the
     * wave animates and the progress text is 25 shown through the %.2f pattern. Accumulated 20 or
     * more gives rate 1 or above, which selects the full state. Every branch assigns mWaveHelper,
     * which onPause and onResume dereference.
     */
    private void setData() {
        // Checking the target first also keeps the division below from running with a zero target.
        if (targetprofit > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            double rate = accumulated / targetprofit;
            if (rate >= 1) {
                // 如果最新的波浪度大于等于1
                mWaveHelper = new WaveHelper(mWaveView, 1);
                mProgressTv.setText("100");
                mMessageTv.setText("已达到止盈点，建议赎回锁定收益");
                mNumberEt.setText(NumberUtil.numberRounding(targetprofit));
                mNumberEt.setSelection(NumberUtil.numberRounding(targetprofit).length());
                mFullCiv.setVisibility(View.VISIBLE);
                ImageUtils.showImage(mFullCiv,R.drawable.target_profit_full, R.drawable.target_profit_full, new CircleCrop());
                mWaveView.setVisibility(View.GONE);
                // Returning here skips the wave colours, border and shape set at the end, since
                // the wave view is hidden in this state.
                return;
            } else {
                mFullCiv.setVisibility(View.INVISIBLE);
                mWaveView.setVisibility(View.VISIBLE);
                mMessageTv.setText("达到目标将收到赎回提醒");
                // A negative accumulated amount gives a negative rate; the gauge is clamped to 0
                // and, unlike the branch below, no animation is started here.
                if (rate < 0) {
                    mWaveHelper = new WaveHelper(mWaveView, 0);
                    mWaveView.setWaterLevelRatio(0);
                    mProgressTv.setText("0");
                } else {
                    mWaveHelper = new WaveHelper(mWaveView, (float) (rate));
                    mWaveView.setWaterLevelRatio((float) (rate));
                    mProgressTv.setText(NumberUtil.numberFormat(rate * 100, "%.2f"));
                    mWaveHelper.start();
                }

                mNumberEt.setText(NumberUtil.numberRounding(targetprofit));
                mNumberEt.setSelection(NumberUtil.numberRounding(targetprofit).length());
            }

        } else {
            mFullCiv.setVisibility(View.INVISIBLE);
            mWaveView.setVisibility(View.VISIBLE);
            mMessageTv.setText("根据回测数据，中长期投资建议在20%-40%");
            mWaveHelper = new WaveHelper(mWaveView, 0);
            mWaveView.setWaterLevelRatio(0);
            mProgressTv.setText("0");
        }
        mWaveView.setWaveColor(
                Color.parseColor("#F4B798"),
                Color.parseColor("#FC8E58"));

        mBorderColor = Color.parseColor("#FEDCC4");
        // Border width is 15 dp converted to pixels for this device.
        int borderWidth = AndroidUtils.dip2px(this, 15);
        mWaveView.setBorder(borderWidth, mBorderColor);

        mWaveView.setBackground(Color.parseColor("#FCECE1"));

        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);

    }

    private void target_profit() {

        final String mText = mNumberEt.getText().toString().trim();

        // Text is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(mText)) {
            showMessage("不能为空");
            getFocus(mNumberEt);
            return;
        }

        // Only the exact text 0 is stopped here; other forms of zero are sent to the server.
        if (mText.equals("0")) {
            showMessage("不能为0");
            mNumberEt.setText("");
            getFocus(mNumberEt);
            return;
        }
        // mText is final so the callback can parse the submitted value later and store it as the
        // new target.
        ProductCommonService.target_profit(code, mText, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                restoreTarget();
            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader data) {
                // A missing body or a false success flag is treated as a failure, in the same way
                // as a transport error.
                if (data == null || !data.success) {
                    restoreTarget();
                }
                if (data != null && data.success) {
                    EventBus.getDefault().post(35);
                    targetprofit = Double.parseDouble(mText);
                    // The old helper is stopped before setData replaces it, so its animation does
                    // not keep running after its reference is lost.
                    mWaveHelper.cancel();
                    setData();
                }
            }
        });

    }

    /**
     * Tells the user the target was not saved and shows the saved target again.
     */
    private void restoreTarget() {
        showMessage("设置失败");
        // Puts the last saved target back in the box, or leaves the box empty when no target is
        // saved.
        mNumberEt.setText(targetprofit > 0 ? NumberUtil.numberRounding(targetprofit) : "");
    }

    private void cancel_target() {
        // Failures are ignored here, so the screen stays as it is and no message is shown.
        ProductCommonService.cancel_target(code, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader data) {
                if (data != null && data.success) {
                    EventBus.getDefault().post(35);
                    // Leaves the screen after a successful cancel, after posting the same event as
                    // a successful save.
                    Back();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);

        mNumberEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action is handled and consumed; returning false leaves other
                // actions to the default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    target_profit();
                    return true;
                }
                return false;
            }
        });

        final View decorView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the decor view's height with the visible frame: e.g. a 1920 px decor
                // and a 1100 px visible frame give 820, read as keyboard open, and a difference
                // under 100 px is read as keyboard closed.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDiff = getWindow()
                        .getDecorView().getHeight() - (r.bottom - r.top);
                if (heightDiff < 100) {
                    // 软键盘收起后提交止盈点
                    if (isSetTarget) {
                        isSetTarget = false;
                        target_profit();
                    }
                } else {
                    // 软键盘弹起
                    isSetTarget = true;
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void cancelDialog() {
        DialogUtils.OnTwoButtonTwoMsgDialog(this, "取消止盈", "取消后将无法收到止盈提醒\n您确定取消吗?", "取消", "确定",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {

                    }

                    @Override
                    public void onRightButtonClick() {
                        // Only the confirm button cancels the target; the left button's handler is
                        // empty.
                        cancel_target();
                    }
                }).show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from any other view fall through the switch, but they are still reported to
        // tracking below.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;

            case R.id.title_item_right:
                cancelDialog();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onPause() {
        // Stops the animation while the screen is not visible; mWaveHelper was assigned in setData
        // during setup.
        super.onPause();
        // 水波纹停止
        mWaveHelper.cancel();
    }

    @Override
    protected void onResume() {
        // Restarts the animation on each return, including for the gauge states where setData did
        // not start it.
        super.onResume();
        // 水波纹开始
        mWaveHelper.start();
    }


}
