/*
 * Lets the user enter or edit a simple fund holding: share count, profit/loss amount and a
 * gain/loss sign, with the market value fetched by SetDataUtil from the fund code and shares. In
 * edit mode, setUpView pre-fills the fields from a RecordBean passed in the Intent. When the
 * shares field loses focus, or the keyboard closes, getConfirmValue asks for the value, and the
 * shares TextWatcher clears the shown value so a new request can follow. submit validates every
 * field, applies the sign from isPlus and sends the edit, then posts an EventBus event and closes
 * on success.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.RecordBean;
import com.aldator.oldpage.listener.ResponseErrorValueListener;
import com.aldator.oldpage.listener.SubmitListener;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

import de.greenrobot.event.EventBus;

public class SimplePurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message, fund_tv_code, fund_tv_name, fund_tv_type, simple_tv_money, simple_tv_fund_purchase;
    private ImageButton simple_tv_plus_minus;
    private Button simple_bt_submit;
    /**
     * True means the profit/loss counts as a gain; getPlusMinus flips it together with the icon,
     * and submit prefixes "-" to the loss text when it is false.
     */
    private boolean isPlus = true;
    private EditText simple_et_shares, simple_et_loss;
    private RecordBean recordBean;
    /**
     * isEdit is 1 when the screen edits an existing record; only then are the fields pre-filled
     * and a submit sent.
     */
    private int isEdit, simple_flag;
    private String dateStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is the height
        // change the global layout listener measures to detect a closed keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_simple_purchase);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        fund_tv_code = (TextView) findViewById(R.id.fund_tv_code);
        fund_tv_name = (TextView) findViewById(R.id.fund_tv_name);
        fund_tv_type = (TextView) findViewById(R.id.fund_tv_type);
        simple_tv_plus_minus = (ImageButton) findViewById(R.id.simple_tv_plus_minus);
        simple_tv_money = (TextView) findViewById(R.id.simple_tv_money);
        simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
        simple_tv_fund_purchase = (TextView) findViewById(R.id.simple_tv_fund_purchase);
        simple_et_shares = (EditText) findViewById(R.id.simple_et_shares);
        simple_et_loss = (EditText) findViewById(R.id.simple_et_loss);
    }

    @Override
    protected void setUpView() {
        simple_et_shares.setImeOptions(EditorInfo.IME_ACTION_DONE);
        title_item_message.setText(getString(R.string.simple_input_message));
        Intent intent = getIntent();
        isEdit = intent.getIntExtra("isEdit", 0);
        simple_flag = intent.getIntExtra("simple_flag", 0);
        recordBean = (RecordBean) intent.getSerializableExtra("recordBean");
        if (isEdit == 1) {
            if (recordBean != null) {
                fund_tv_code.setText(recordBean.fund.code);
                fund_tv_name.setText(recordBean.fund.nickname);
                fund_tv_type.setText(recordBean.fund.cat);
                simple_et_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2));
                simple_et_loss.setText(NumberUtil.strNumberFormat(recordBean.increment, 2));
                simple_tv_money.setText(NumberUtil.strNumberFormat(recordBean.confirm_value, 2));
                // The field shows the amount without a sign, and the sign lives in isPlus; isPlus
                // is set to the opposite of the wanted state because getPlusMinus flips it, so
                // "-30.00" ends with isPlus false and the minus icon shown.
                if (recordBean.increment.contains("-")) {
                    simple_et_loss.setText(NumberUtil.strNumberFormat(recordBean.increment.replace("-", ""), 2));
                    isPlus = true;
                } else {
                    isPlus = false;
                }
                getPlusMinus();
            }
        }
    }

    @Override
    protected void setListener() {
        simple_tv_plus_minus.setOnClickListener(this);
        title_item_back.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        simple_tv_fund_purchase.setOnClickListener(this);

        // Losing focus is the moment a finished share count is sent for valuation.
        simple_et_shares.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    getConfirmValue();
                }
            }
        });
        final View decorView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getHeight();
                // The gap between the decor view height and the visible frame is roughly the
                // keyboard height; under 100 px the keyboard is taken as closed.
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (heightDifference < 100) {
                    // Clearing focus on a non-empty shares field fires the focus listener above,
                    // so closing the keyboard also triggers getConfirmValue.
                    if (!simple_et_shares.getText().toString().trim().equals("")) {
                        simple_et_shares.clearFocus();
                        if (!simple_et_shares.isFocusable()) {
                            simple_et_shares.setFocusable(true);
                            simple_et_shares.setFocusableInTouchMode(true);
                            simple_et_shares.requestFocus();
                            simple_et_shares.findFocus();
                        }
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        simple_et_shares.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit of the shares invalidates the fetched value, and the empty text also
                // lets getConfirmValue run again, since it returns early while a value is shown.
                simple_tv_money.setText("");
                // A lone "." is cleared, so the text never starts with a dot.
                if (editable.length() == 1 && editable.toString().equals(".")) {
                    simple_et_shares.setText("");
                }
                if (editable.length() > 1) {
                    if (simple_et_shares.getText().toString().indexOf(".") >= 0) {
                        // A second dot found after the first means the last typed character made
                        // the number invalid, so that character is dropped and the cursor is moved
                        // to the end.
                        if (simple_et_shares.getText().toString().indexOf(".", simple_et_shares.getText().toString().indexOf(".") + 1) > 0) {
                            simple_et_shares.setText(simple_et_shares.getText().toString().substring(0, simple_et_shares.getText().toString().length() - 1));
                            simple_et_shares.setSelection(simple_et_shares.getText().toString().length());
                        }
                    }
                }
                int posDot = editable.toString().indexOf(".");
                // posDot <= 0 covers both no dot and a dot at index 0, where the decimal cap is
                // skipped.
                if (posDot <= 0) return;
                // Keeps at most two decimals: for "12.345", posDot is 2 and 6-2-1 = 3 > 2, so
                // index 5 is deleted, leaving "12.34".
                if (editable.toString().length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
        editTextLimit(simple_et_loss);
    }

    /**
     * get confirm value
     */
    private void getConfirmValue() {
        String code = fund_tv_code.getText().toString().trim();
        String money = simple_tv_money.getText().toString().trim();
        String shares = simple_et_shares.getText().toString().trim().replace(",", "");
        // A value already on screen means the current shares were valued, so no repeat request is
        // made.
        if (!money.equals("")) {
            return;
        }
        // Empty, "0" or "." shares, or no fund code, are silently ignored rather than reported as
        // errors.
        if (shares.equals("") || code.equals("") || shares.equals("0") || shares.equals(".")) {
            return;
        }
        // Length is checked after commas are removed, so "1,000" counts as four characters.
        if (shares.length() > 12) {
            showMessage(getString(R.string.error_message_simple_shares_format));
            return;
        }
        // Only shares that pass isLot and fail isAmount are sent; SetDataUtil writes the result
        // into simple_tv_money and reports the confirm date through the listener.
        if (!RegularUtils.isAmount(shares) && RegularUtils.isLot(shares)) {
            SetDataUtil.getConfirmValue(code, shares, simple_tv_money, new ResponseErrorValueListener() {
                @Override
                public void ResponseError(String result) {
                    showMessage(result);
                }

                @Override
                public void ResponseConfirmTime(String result) {
                    dateStr = result;
                }

                @Override
                public void ResponseFinish() {

                }
            });
        } else {
            // "0." is a valid half-typed number, so it is left in place without an error.
            if (!shares.equals("0.")) {
                showMessage(getString(R.string.error_message_simple_shares_format));
                simple_et_shares.setText("");
                getFocus(simple_et_shares);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.simple_bt_submit) {
            submit();
        } else if (id == R.id.simple_tv_plus_minus) {
            getPlusMinus();
        } else if (id == R.id.simple_tv_fund_purchase) {
            String code = fund_tv_code.getText().toString().trim();
            String type = fund_tv_type.getText().toString().trim();
            String name = fund_tv_name.getText().toString().trim();
            Bundle bundle = new Bundle();
            // The purchase screen receives a FundBean built from the labels currently shown, not
            // from recordBean.
            bundle.putSerializable("fundBean", new FundBean(code, null, name, type, "", ""));
            toIntent(FundPurchaseActivity.class, bundle);
        }
        // Runs after every branch, so clicks on all four registered views are tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取盈亏状态
     */
    private void getPlusMinus() {
        // Toggles the sign and shows the icon for the new state, keeping icon and isPlus in step.
        if (isPlus) {
            simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_minus);
            isPlus = false;
        } else {
            simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_plus);
            isPlus = true;
        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Commas are stripped so that formatted numbers such as "1,234.56" pass the regex checks.
        String money = simple_tv_money.getText().toString().trim().replace(",", "");
        String shares = simple_et_shares.getText().toString().trim().replace(",", "");
        String code = fund_tv_code.getText().toString().trim();
        String loss = simple_et_loss.getText().toString().trim().replace(",", "");
        // Checks run in a fixed order and stop at the first failure; only the shares and loss
        // fields get focus back, since code and value are not typed by the user.
        if (TextUtils.isEmpty(code)) {
            showMessage("基金代码不能为空");
            return;
        } else if (TextUtils.isEmpty(shares)) {
            showMessage("持仓份额不能为空");
            getFocus(simple_et_shares);
            return;
        } else if (TextUtils.isEmpty(money)) {
            showMessage("持仓市值不能为空");
            return;
        } else if (TextUtils.isEmpty(loss)) {
            showMessage("持仓盈亏不能为空");
            getFocus(simple_et_loss);
            return;
        }
        // The same shares rule as getConfirmValue, inverted: a failing value is cleared and
        // refocused.
        if (RegularUtils.isAmount(shares) || !RegularUtils.isLot(shares)) {
            showMessage(getString(R.string.error_message_simple_shares_format));
            simple_et_shares.setText("");
            getFocus(simple_et_shares);
            return;
        }
        if (!RegularUtils.isReal(loss)) {
            showMessage(getString(R.string.error_message_simple_loss_format));
            simple_et_loss.setText("");
            getFocus(simple_et_loss);
            return;
        } else {
            // The sign is applied only after isReal succeeds, so "12.5" with the minus icon is
            // sent as "-12.5".
            if (!isPlus) {
                loss = "-" + loss;
            }
        }
        if (isEdit == 1) {
            if (recordBean != null) {
                // The button is disabled while the request runs, to stop duplicate submits, and
                // re-enabled in both the finish and error callbacks.
                simple_bt_submit.setClickable(false);
                this.event("edit_add_fund_submit");
                SetDataUtil.EditSimpleFundInfo(recordBean.uid,loss,shares, new SubmitListener() {
                    @Override
                    public void SubmitFinish(Boolean result) {
                        simple_bt_submit.setClickable(true);
                        if (result) {
                            // The integer 8 is posted for EventBus subscribers before the screen
                            // closes.
                            EventBus.getDefault().post(8);
                            Back();
                        }
                    }

                    @Override
                    public void SubmitError(String result) {
                        simple_bt_submit.setClickable(true);
                        showMessage(result);
                    }
                });
            }
        }
    }
}
