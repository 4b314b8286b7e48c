/*
 * Records a fund holding in a simplified way. The user picks a fund and enters a share count, then
 * gets a market value and confirmation date from SetDataUtil. They also enter the profit or loss
 * with a sign toggle and choose cash or reinvested dividends before submitting. The picked fund
 * comes back through onActivityResult, which fills the fund fields and starts the value lookup.
 * The money field also acts as a flag: it is cleared on every shares edit, and getConfirmValue
 * only queries while it is empty. dateStr is set by the lookup callback and abonusMode by the
 * dividend buttons, and submit reads both.
 */
package com.aldator.oldpage.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.FundPurchaseActivity;
import com.aldator.oldpage.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.FundInfoBean;
import com.aldator.oldpage.listener.ResponseErrorValueListener;
import com.aldator.oldpage.listener.SubmitListener;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class FundSimpleFragment extends BaseFragment implements View.OnClickListener {

    private Button simple_abonus_bt_cash,simple_abonus_bt_reinvest,simple_bt_submit;

    private EditText simple_et_shares,simple_et_loss;

    private TextView simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type,
            simple_tv_money,simple_tv_fund_purchase;

    private ImageButton simple_tv_plus_minus;

    private FragmentActivity activity;

    private View view;

    private String abonusMode;

    /**
     * Confirmation date from the latest value lookup. It stays empty until a lookup reports one,
     * and submit refuses to send while it is empty.
     */
    private String dateStr = "";

    /**
     * Becomes true once a fund has been returned from the picker. The keyboard listener only
     * forces a value lookup after that.
     */
    private boolean isFocusable = false;

    /**
     * isPlus is the sign applied to the loss on submit. isCash and isReinvest mirror which
     * dividend button is selected, and at most one is true at a time.
     */
    private boolean isPlus = true,isCash = false,isReinvest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_purchase, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads view, so view is assigned before the superclass call, ahead of any
        // setup hooks run from there.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        simple_tv_fund_code = (TextView) view.findViewById(R.id.simple_tv_fund_code);

        simple_tv_fund_name = (TextView) view.findViewById(R.id.simple_tv_fund_name);

        simple_tv_fund_type = (TextView) view.findViewById(R.id.simple_tv_fund_type);

        simple_tv_plus_minus = (ImageButton) view.findViewById(R.id.simple_tv_plus_minus);

        simple_tv_money = (TextView) view.findViewById(R.id.simple_tv_money);

        simple_bt_submit = (Button) view.findViewById(R.id.simple_bt_submit);

        simple_abonus_bt_cash = (Button) view.findViewById(R.id.simple_abonus_bt_cash);

        simple_abonus_bt_reinvest = (Button) view.findViewById(R.id.simple_abonus_bt_reinvest);

        simple_tv_fund_purchase = (TextView) view.findViewById(R.id.simple_tv_fund_purchase);

        simple_et_shares = (EditText) view.findViewById(R.id.simple_et_shares);

        simple_et_loss = (EditText) view.findViewById(R.id.simple_et_loss);
    }

    private void setFundInfo() {
        String fundCode = simple_tv_fund_code.getText().toString().trim();
        // Opens the fund picker with request code 1 and passes the current code; the answer
        // arrives in onActivityResult.
        toIntentForResult(ObtainFundCodeActivity.class, fundCode, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 carrying a FundInfoBean is accepted; the request code is not
        // checked.
        if(resultCode == 100 && data != null) {
            FundInfoBean fundInfoBean = (FundInfoBean) data.getSerializableExtra("resultFundInfo");
            if(fundInfoBean != null) {
                simple_tv_fund_code.setText(fundInfoBean.code);
                simple_tv_fund_name.setText(fundInfoBean.nickname);
                simple_tv_fund_type.setText(fundInfoBean.cat);
                isFocusable = true;
                // Clearing money lets getConfirmValue query again, so a newly picked fund gets a
                // fresh value and date for the shares already entered.
                simple_tv_money.setText("");
                getConfirmValue();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setUpView() {
        // Selects cash dividends at start, so abonusMode is CASH unless the user picks reinvest.
        changeBackground(0);
    }

    @Override
    protected void setListener() {
        simple_tv_plus_minus.setOnClickListener(this);
        simple_abonus_bt_cash.setOnClickListener(this);
        simple_abonus_bt_reinvest.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        simple_tv_fund_code.setOnClickListener(this);
        simple_tv_fund_purchase.setOnClickListener(this);
        simple_et_shares.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the shares field is what triggers the market value lookup.
                if(!hasFocus) {
                    getConfirmValue();
                }
            }
        });
        View decorView = mActivity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Keyboard height is estimated as the decor height minus the visible frame. For
                // example, a 2000 px decor with a 1200 px visible frame gives 800, which is read
                // as the keyboard being shown.
                int heightDiff = mActivity.getWindow().getDecorView().getHeight() - (r.bottom - r.top);
                // Soft keyboard is hidden
                if (heightDiff < 100) {
                    String shares = simple_et_shares.getText().toString().trim();
                    String money = simple_tv_money.getText().toString().trim();
                    if (!shares.equals("") && isFocusable && money.equals("")) {
                        // Dropping focus fires the shares focus listener, so closing the keyboard
                        // without tapping elsewhere still runs getConfirmValue.
                        simple_et_shares.clearFocus();
                        // If the shares field had been made unfocusable, focus is handed back to
                        // it.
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
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        simple_et_shares.addTextChangedListener(new TextWatcher() {
                    private CharSequence temp;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        temp = s;
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any edit invalidates the computed value, which also re-arms
                        // getConfirmValue.
                        simple_tv_money.setText("");
                        // A lone dot is cleared, and setText runs this watcher again with the
                        // empty text.
                        if(s.length() == 1 && s.toString().equals(".")){
                            simple_et_shares.setText("");
                        }
                        if (s.length() > 1 && simple_et_shares.getText().toString().indexOf(".") >= 0) {
                            // A second dot is removed by dropping the last character, with the
                            // cursor moved to the end. For example, "1.2." becomes "1.2".
                            if (simple_et_shares.getText().toString().indexOf(".", simple_et_shares.getText().toString().indexOf(".") + 1) > 0) {
                                simple_et_shares.setText(simple_et_shares.getText().toString().substring(0, simple_et_shares.getText().toString().length() - 1));
                                simple_et_shares.setSelection(simple_et_shares.getText().toString().length());
                            }
                        }
                        String string = s.toString();
                        int i = string.indexOf(".");
                        // No dot, or a dot at position 0, skips the decimal trimming.
                        if (i <= 0)
                            return;
                        // Keeps at most two decimals by deleting the character after them. In
                        // "1.234" the dot is at 1 and there are 3 decimals, so index 4 goes,
                        // giving "1.23".
                        if (string.length() - i - 1 > 2) {
                            s.delete(i + 3, i + 4);// When dot is over two digits, delete the extra number.
                        }
                    }
                });
        editTextLimit(simple_et_loss);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.simple_tv_fund_code){
            setFundInfo();
        }else if(id == R.id.simple_bt_submit){
            submit();
        }else if(id == R.id.simple_tv_plus_minus){
            getPlusMinus();
        }else if(id == R.id.simple_tv_fund_purchase){
            // Hands the fund currently shown to FundPurchaseActivity with isSimple and add_buy
            // both set to 1; the other bean fields are passed as null or empty strings.
            String fundCode = simple_tv_fund_code.getText().toString().trim();
            String fundTag = simple_tv_fund_type.getText().toString().trim();
            String fundName = simple_tv_fund_name.getText().toString().trim();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fundBean", new FundBean(fundCode, null, fundName, fundTag,"",""));
            bundle.putInt("isSimple",1);
            bundle.putInt("add_buy",1);
            toIntent(FundPurchaseActivity.class, bundle);
        }else if(id == R.id.simple_abonus_bt_cash){
            // Tapping the dividend option that is already active does nothing.
            if (!isCash)
                changeBackground(0);
        }else if(id == R.id.simple_abonus_bt_reinvest){
            if (!isReinvest)
                changeBackground(1);
        }
        // Every click, whichever view it came from, is reported to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeBackground(int position){
        // Both flags are cleared first so only the chosen option stays set. Any position other
        // than 0 or 1 leaves both false and abonusMode unchanged.
        isCash = false;
        isReinvest = false;
        switch (position){
            case 0:
                abonusMode = "CASH";
                isCash = true;
                simple_abonus_bt_cash.setBackgroundResource(R.drawable.abonus_bt_option);
                simple_abonus_bt_reinvest.setBackgroundResource(R.drawable.border_button_background);
                break;
            case 1:
                abonusMode = "REINVEST";
                isReinvest = true;
                simple_abonus_bt_reinvest.setBackgroundResource(R.drawable.abonus_bt_option);
                simple_abonus_bt_cash.setBackgroundResource(R.drawable.border_button_background);
                break;
            default:
                break;
        }
    }

    private void getConfirmValue(){
        String fundCode = simple_tv_fund_code.getText().toString().trim();
        // Thousands separators are stripped before the share count is validated and sent.
        String shares = simple_et_shares.getText().toString().trim().replace(",","");
        String money = simple_tv_money.getText().toString().trim();
        // A filled money field means a value is already known for the current input, so no new
        // query is made.
        if(!money.equals("")){
            return;
        }
        // Nothing is looked up without a fund code, or with an empty, zero or bare-dot share
        // count.
        if(shares.equals("") || fundCode.equals("") || shares.equals("0") || shares.equals(".")) {
            return;
        }
        // A share count longer than 12 characters, separators excluded, is rejected before any
        // pattern check.
        if (shares.length() > 12) {
            showMessage(getString(R.string.error_message_simple_shares_format));
            return;
        }
        // Shares must fail RegularUtils.isAmount and pass isLot, the same rule submit applies. The
        // lookup is given simple_tv_money as its output view. Its callback stores the confirmation
        // date that submit requires.
        if (!RegularUtils.isAmount(shares) && RegularUtils.isLot(shares)) {
            SetDataUtil.getConfirmValue(fundCode, shares, simple_tv_money, new ResponseErrorValueListener() {
                @Override
                public void ResponseError(String errorMessage) {
                    showMessage(errorMessage);
                }

                @Override
                public void ResponseConfirmTime(String confirmTime) {
                    dateStr = confirmTime;
                }

                @Override
                public void ResponseFinish() {
                }
            });
        } else {
            // "0." is let through silently as unfinished typing; any other invalid count is
            // reported, cleared and refocused.
            if(!shares.equals("0.")){
                showMessage(getString(R.string.error_message_simple_shares_format));
                simple_et_shares.setText("");
                getFocus(simple_et_shares);
            }
        }
    }

    private void getPlusMinus(){
        // Toggles the sign between plus and minus and swaps the icon to match.
        if (isPlus) {
            simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_minus);
            isPlus = false;
        } else {
            simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_plus);
            isPlus = true;
        }
    }

    private void submit(){
        String money = simple_tv_money.getText().toString().trim().replace(",", "");
        String shares = simple_et_shares.getText().toString().trim().replace(",", "");
        String fundCode = simple_tv_fund_code.getText().toString().trim();
        String loss = simple_et_loss.getText().toString().trim().replace(",","");
        String fundName = simple_tv_fund_name.getText().toString().trim();

        // Fields are checked in order and the first failure stops the submit, focusing its field
        // where that field is editable.
        if (TextUtils.isEmpty(fundCode)) {
            showMessage("基金代码不能为空");
            return;
        }
        if (TextUtils.isEmpty(shares)) {
            showMessage("持仓份额不能为空");
            getFocus(simple_et_shares);
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showMessage("持仓市值不能为空");
            return;
        }
        if (TextUtils.isEmpty(loss)) {
            showMessage("持仓盈亏不能为空");
            getFocus(simple_et_loss);
            return;
        }
        // Format checks follow the emptiness checks. Shares use the same rule as getConfirmValue,
        // and the loss must pass RegularUtils.isReal.
        if (RegularUtils.isAmount(shares) || !RegularUtils.isLot(shares)) {
            showMessage(getString(R.string.error_message_simple_shares_format));
            simple_et_shares.setText("");
            getFocus(simple_et_shares);
            return;
        }
        if(!RegularUtils.isReal(loss)){
            showMessage(getString(R.string.error_message_simple_loss_format));
            simple_et_loss.setText("");
            getFocus(simple_et_loss);
            return;
        }
        // The minus toggle is applied as a text prefix, so a loss of "12.5" is sent as "-12.5".
        if(!isPlus){
            loss = "-" + loss;
        }
        if(TextUtils.isEmpty(dateStr)){
            showMessage("确认日期不能为空");
            return;
        }
        // Clicks are blocked while the request runs and restored by both callbacks, so one tap
        // cannot send twice.
        simple_bt_submit.setClickable(false);
        SensorsAPIWrapper.track("FundBook","name",fundName,"code",fundCode,"op_type","简易录入");
        SetDataUtil.SimpleFundInfo(fundCode, dateStr, loss, shares, abonusMode, new SubmitListener() {
            @Override
            public void SubmitError(String errorMessage) {
                simple_bt_submit.setClickable(true);
                showMessage(errorMessage);
            }
            @Override
            public void SubmitFinish(Boolean isComplete) {
                simple_bt_submit.setClickable(true);
                if (isComplete) {
                    // On a completed submit, the screens are popped back to main.
                    popAllToMain(true);
                }
            }
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics page properties: a fixed title, plus this class name as the screen name.
        JSONObject properties = SensorsAPIWrapper.getJSONObject(new Object[]{"$title","简易录入","$screen_name",this.getClass().getName()});
        return properties;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Counts a screen view each time the fragment is shown again, and not when it is
            // hidden.
            SensorsAPIWrapper.trackViewScreenFragment(this);
        }
        super.onHiddenChanged(hidden);
    }
}
