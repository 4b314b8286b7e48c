/*
 * Runs a step of account opening in which the user picks a bank, enters a card number, picks the
 * card's province and city, confirms a phone number and accepts the bank's agreement before an SMS
 * code is requested. invoke starts the screen with the holder's name, ID number, route id and
 * source, and setUpView reads these back and prefills the phone. A result with code 100 stores the
 * chosen bank's bank_serial and fires three independent requests: agreement, remote card check and
 * supported cities. The flags canNext (agreement tick) and isError (card check) gate next(), which
 * validates the form in order and calls getVcode. A successful SMS request opens
 * OpenFundAccountConfirmActivity with every collected value and the returned request serial.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.WebActivity;
import com.aldator.fund.bankcard.SupportBankActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.BankCityBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.GetBankCityBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.ProvinceCityPicker;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.OpenAccountScheduleView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡页面<br>
 */
public class BankCardBindingActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {

    /**
     * Intent extra keys. setUpView reads the same keys, and the result handled with code 200 must
     * also carry NAME and IDCARD for the holder to change.
     */
    private final static String NAME = "NAME";

    private final static String IDCARD = "IDCARD";

    private final static String ROUTEID = "ROUTEID";

    @BindView(R.id.title_item_back)
    TextView mBackTV;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.open_account_scheduleview)
    OpenAccountScheduleView openAccountScheduleview;
    @BindView(R.id.open_account_bt_next)
    Button mNextBt;
    @BindView(R.id.bind_card_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.bind_card_tv_open_bank_address)
    TextView mBankAddressTv;
    @BindView(R.id.bind_card_et_bank_number)
    EditText mBankNumberEt;
    @BindView(R.id.bind_card_et_phone_number)
    EditText mPhoneNumberEt;
    //  协议选择
    @BindView(R.id.bind_card_ll_selected)
    LinearLayout mSelectedLl;
    //    协议ll可隐藏
    @BindView(R.id.bind_card_ll_agreement_item)
    LinearLayout mAgreementItemLl;
    //    协议selected
    @BindView(R.id.bind_card_iv_selected)
    ImageView mSelectedIv;
    //"《{title}》"
    @BindView(R.id.bind_card_tv_agreement)
    TextView mBankAgreementTv;
    //  错误提示信息
    @BindView(R.id.bank_number_error_message_tv)
    TextView mBankNumberErrorTv;
    //    个人信息账户显示
    @BindView(R.id.account_info_tv)
    TextView mAccountInfoTv;
    //    修改银行卡所有者信息
    @BindView(R.id.modify_account_info_tv)
    TextView modifyInfoTv;
    /**
     * Agreement for the selected bank. It stays null until getAgreement succeeds, and toAgreement
     * does nothing while it is null.
     */
    private FundAgreementBean mFundAgreementBean;
    /**
     * Cities the selected bank supports. showProvinceCity refuses to open the picker while this is
     * null or empty.
     */
    private List<BankCityBean> mBankCityBeans;

    /**
     * Agreement gate checked by next. It starts true so a bank with no agreement needs no tick,
     * and it is set false whenever an agreement loads, until the user ticks it.
     */
    private boolean canNext = true;
    /**
     * Result of the remote card check: set on rejection, and cleared when a check passes or when
     * the number field regains focus.
     */
    private boolean isError = false;
    private LoadingDialogFragment fragment;
    /**
     * Last rejection text from the card check, shown by next while isError is set. A later passing
     * check does not clear it.
     */
    private String errorMsg;

    private String realName;
    private String idCard;
    /**
     * Id of the chosen bank from the picker result. It is null until a bank is chosen and is
     * required by the card check, the city picker, next and the SMS request.
     */
    private String bank_serial;
    private String fromStr;
    private int routeId;


    /**
     * routeId travels as an int extra and is read back with getIntExtra. The slide animation is
     * applied to the calling activity right after the start.
     */
    public static void invoke(Activity context, String name, String idCard, String from, int routeId) {

        Intent intent = new Intent(context, BankCardBindingActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(IDCARD, idCard);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(DispatchUtils.PARAM_FROM, from);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewId binds against this layout, so the layout must be in place before binding
        // runs.
        setContentView(R.layout.activity_bank_card_binding);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("1分钟开户");
        Intent intent = getIntent();
        // Values are read from the extras invoke wrote; a missing extra gives 0 or null. A null
        // name is printed as "null" in the prompt below by string concatenation.
        routeId = intent.getIntExtra(ROUTEID, 0);
        realName = intent.getStringExtra(NAME);
        idCard = intent.getStringExtra(IDCARD);
        fromStr = intent.getStringExtra(DispatchUtils.PARAM_FROM);
        openAccountScheduleview.setMessage(null);
        mAccountInfoTv.setText("请绑定开户人(" + realName + ")的银行卡");

        openAccountScheduleview.setData(false, true, false
        );
        // Only a prefill; the user may edit it, and next validates whatever text is in the field.
        mPhoneNumberEt.setText(AccountService.getMobile());
    }

    @Override
    protected void setListener() {
        mBackTV.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mBankNameTv.setOnClickListener(this);
        mBankAddressTv.setOnClickListener(this);
        mSelectedLl.setOnClickListener(this);
        mBankAgreementTv.setOnClickListener(this);
        modifyInfoTv.setOnClickListener(this);

        // Leaving the card field runs a silent check, without empty-field prompts, so a rejected
        // number is shown under the field. Entering the field clears both the flag and the
        // message, so a stale rejection cannot block next while the user edits.
        mBankNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkBankCard(false);
                } else {
                    isError = false;
                    mBankNumberErrorTv.setText("");
                }
            }
        });
        mBankNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only hides the message; isError keeps its value until focus returns or a
                // check passes.
                mBankNumberErrorTv.setText("");
            }
        });
    }

    /**
     * 验证银行卡
     */
    private void checkBankCard(final boolean isNext) {
        // With isNext true (Next pressed while this field has focus), a missing bank or number is
        // reported and the flow stops. With isNext false (focus loss or bank change), those cases
        // are skipped silently. The remote check runs only when both bank and number are present,
        // and only a passing check with isNext set continues to next.
        final String bankNumber = mBankNumberEt.getText().toString().trim();
        if (isNext) {
            if (TextUtils.isEmpty(bank_serial) || bank_serial == null) {
                showMessage("请选择银行");
                SensorsAPIWrapper.openAccount(false, "请选择银行");
                return;
            }
            if (TextUtils.isEmpty(bankNumber)) {
                getFocus(mBankNumberEt);
                showMessage("银行帐号不能为空");
                return;
            }
        }
        if (bank_serial != null && !TextUtils.isEmpty(bank_serial)
                && !TextUtils.isEmpty(bankNumber)) {
            // Only the bank serial and card number are sent; the first three arguments are empty
            // strings.
            OpenAccountService.openAcconutCheck("",
                    "", "", bank_serial, bankNumber, new DefaultHttpResponseHandler<GetReqSerialBean>() {
                        @Override
                        public void onFailure(int code, ErrorInfo info) {
                            // Each key's message list is joined with newlines and the trailing
                            // newline is dropped, so ["a","b"] becomes "a\nb". Every non-empty key
                            // overwrites errorMsg, so the last entry iterated is the one that is
                            // stored and shown.
                            if (info != null && !info.success) {
                                for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {
                                    if (entry.getValue() != null && entry.getValue().size() > 0){
                                        Iterator<String> iterator = entry.getValue().iterator();
                                        String msg = "";
                                        while (iterator.hasNext()) {
                                            msg = msg + iterator.next() + "\n";
                                        }
                                        if (msg.length() > 0){
                                            String substring = msg.substring(0, msg.length() - 1);
                                            if (substring != null){
                                                isError = true;
                                                errorMsg = msg.substring(0,msg.length() - 1);
                                                mBankNumberErrorTv.setText(errorMsg);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(int code, GetReqSerialBean bean) {
                            // A rejection delivered as success sets isError but leaves the message
                            // and errorMsg untouched. next then stops either silently or with an
                            // earlier errorMsg.
                            if (bean.success) {
                                isError = false;
                                // Next was deferred to this callback so that the form moves on
                                // only after the number has passed.
                                if (isNext) {
                                    next();
                                }
                            } else {
                                isError = true;
                            }
                        }
                    });
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.bind_card_tv_bank_name://选择银行
                mBankNumberErrorTv.setText("");
                toIntentForResult(SupportBankActivity.class);
                break;
            case R.id.bind_card_tv_open_bank_address:
                showProvinceCity(v);
                break;
            case R.id.open_account_bt_next:
                // While the number field still has focus, its focus-loss check has not run yet. So
                // the check runs here remotely and next is called from its callback; otherwise the
                // earlier check's outcome is already in isError.
                if (mBankNumberEt.isFocused()) {
                    checkBankCard(true);
                } else {
                    next();
                }

                break;
            case R.id.bind_card_ll_selected:
                // Inverts canNext, which toggles the agreement tick.
                selected(!canNext);
                break;
            case R.id.bind_card_tv_agreement:
                toAgreement();
                break;
            case R.id.modify_account_info_tv:
                ModifyAccountInfoActivity.invoke(this, realName, idCard);
                break;
            default:
                break;
        }
        // The click is reported to analytics for every view, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选择城市
     */
    private void showProvinceCity(View view) {
        // The picker needs the bank's city list. A missing bank and a list that is not loaded, or
        // failed to load, both show the same prompt to choose a bank.
        if (bank_serial == null || TextUtils.isEmpty(bank_serial) ||
                mBankCityBeans == null || mBankCityBeans.size() <= 0) {
            showMessage("请选择银行");
            return;
        }
        ProvinceCityPicker provinceCityPicker = new ProvinceCityPicker();
        // width and height are inherited fields. mBankAddressTv is handed to the picker, and next
        // later reads that view's text as "province-city".
        provinceCityPicker.showPopupWindow(this, view, mBankAddressTv, mBankCityBeans, width, height);
    }

    /**
     * 得到开户城市列表
     */
    private void getProvinceCity() {
        // Without a chosen bank there is nothing to query. Failure callbacks are empty, so the
        // list stays as it was.
        if (bank_serial == null) {
            return;
        }
        BankCardService.supportCities(bank_serial, new DefaultHttpResponseHandler<GetBankCityBean>() {
            @Override
            public void onFailure(int code, ErrorInfo info) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, GetBankCityBean bean) {
                // Only a non-null successful response replaces the list; otherwise the earlier
                // value is kept.
                if (bean != null && bean.success) {
                    mBankCityBeans = bean.data;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is a bank choice: the name is shown and the agreement, card check and city
        // requests are fired together. They run independently, so their callbacks may arrive in
        // any order. Code 200 carries updated holder name and ID, which change the prompt and the
        // values later sent.
        if (resultCode == 100 && data != null) {
            String bankName = data.getStringExtra("bank_name");
            bank_serial = data.getStringExtra("bank_serial");

            mBankNameTv.setText(bankName);
            getAgreement(bank_serial);
            // Called with isNext false, so changing bank re-checks an already typed number without
            // prompting.
            checkBankCard(false);
            getProvinceCity();
        } else if (resultCode == 200 && data != null) {
            realName = data.getStringExtra(NAME);
            idCard = data.getStringExtra(IDCARD);
            mAccountInfoTv.setText("请绑定开户人(" + realName + ")的银行卡");

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 验证并进行下一步
     */
    private void next() {

        // Checks run in this order: bank, number, address, phone present, phone format, agreement,
        // card check. The first failure shows its message, reports it to analytics and stops. The
        // one exception is a card rejection with an empty errorMsg, which is reported but stops
        // without a message.
        String bankNumberStr = mBankNumberEt.getText().toString().trim();
        String mPhoneStr = mPhoneNumberEt.getText().toString().trim();
        String openStr = mBankAddressTv.getText().toString().trim();
        String province = null;
        String city = null;
        if (TextUtils.isEmpty(bank_serial)) {
            showMessage("没有选择银行");
            SensorsAPIWrapper.openAccount(false, "没有选择银行");
            return;
        }
        if (TextUtils.isEmpty(bankNumberStr)) {
            getFocus(mBankNumberEt);
            showMessage("银行账号不能为空");
            SensorsAPIWrapper.openAccount(false, "银行账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(openStr)) {
            showMessage("请选择开卡省份和城市");
            SensorsAPIWrapper.openAccount(false, "请选择开卡省份和城市");
            return;
        }
        if (TextUtils.isEmpty(mPhoneStr)) {
            getFocus(mPhoneNumberEt);
            showMessage(getString(R.string.hint_message_phone));
            SensorsAPIWrapper.openAccount(false, getString(R.string.hint_message_phone));
            return;
        }
        if (!RegularUtils.isPhoneNum(mPhoneStr)) {
            showMessage(getString(R.string.error_message_register_phone));
            // An invalid phone is erased before focus moves back to the field.
            mPhoneNumberEt.setText("");
            SensorsAPIWrapper.openAccount(false, getString(R.string.error_message_register_phone));
            getFocus(mPhoneNumberEt);
            return;
        }

        // The address text is expected as "province-city". "A-B" gives province A and city B; text
        // with any other number of '-'-separated parts leaves both null, and they are passed on as
        // null.
        if (openStr != null) {
            String[] open = openStr.split("-");
            if (open != null && open.length == 2) {
                province = open[0];
                city = open[1];
            }
        }
        if (!canNext) {
            showMessage("请勾选协议");
            SensorsAPIWrapper.openAccount(false, "请勾选协议");
            return;
        }
        // A rejected card blocks here even when every field is filled.
        if (isError){
            SensorsAPIWrapper.openAccount(false, errorMsg);
            if (TextUtils.isEmpty(errorMsg)){
                return;
            }
            showMessage(errorMsg);
            return;
        }
        // realName and idCard are the intent values, or the ones returned with code 200.
        getVcode(realName, idCard, bankNumberStr, mPhoneStr, province, city);
    }


    /**
     * 获取短信验证码
     */
    private void getVcode(final String real_name, final String id_card, final String bankCardStr, final String phoneStr, final String province, final String city) {
        // These phone checks repeat the ones in next with the same helpers, so when the call comes
        // from next they pass.
        if (TextUtils.isEmpty(phoneStr)) {
            showMessage("获取不到手机号");
            SensorsAPIWrapper.openAccount(false, "获取不到手机号");
            return;
        }
        if (RegularUtils.isPhoneNum(phoneStr)) {
            // The loading dialog covers only this request and is dismissed in onFinish, and also
            // in onPause.
            showLoading();
            OpenAccountService.openAcconutSms(real_name, phoneStr, id_card, bank_serial, bankCardStr,
                    new DefaultHttpResponseHandler<GetReqSerialBean>() {
                        @Override
                        public void onFailure(int code, ErrorInfo info) {
                            // Unlike the card check, each key's joined message is shown and
                            // reported at once rather than stored.
                            if (info != null && !info.success) {
                                for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {

                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        Iterator<String> iterator = entry.getValue().iterator();
                                        String msg = "";
                                        while (iterator.hasNext()) {
                                            msg = msg + iterator.next() + "\n";
                                        }
                                        if (msg.length() > 0) {
                                            showMessage(msg.substring(0, msg.length() - 1));
                                            SensorsAPIWrapper.openAccount(false, msg.substring(0, msg.length() - 1));

                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(int code, GetReqSerialBean bean) {
                            // req_serial from the SMS request goes to the confirm screen along
                            // with every collected value. An unsuccessful body does nothing.
                            if (bean.success) {
                                String req_serial = bean.data.req_serial;
                                OpenFundAccountConfirmActivity.invoke(BankCardBindingActivity.this, routeId, real_name, id_card, bank_serial, phoneStr, bankCardStr, province, city, req_serial, fromStr);
                            }

                        }
                    });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
            SensorsAPIWrapper.openAccount(false, getString(R.string.error_message_register_phone));
        }
    }

    private void showLoading() {
        // One dialog instance is created and reused. The isAdded check keeps a second call from
        // showing it again while it is still shown.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "OpenFundAccountConfirmActivityLoading");
        }
    }

    private void dismissLoading() {
        // Does nothing before the first showLoading. onPause calls it so the dialog is closed when
        // the screen pauses.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    private void selected(boolean b) {
        // Sets the flag next checks and the tick icon to the same state.
        canNext = b;
        if (b) {
            mSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
    }

    private void toAgreement() {
        // Opens the agreement page, passing its url under "weburl" and its name under
        // "title_name". Nothing happens until an agreement has loaded.
        if (mFundAgreementBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("weburl", mFundAgreementBean.url);
            bundle.putString("title_name", mFundAgreementBean.name);
            toIntent(WebActivity.class, bundle);
        }
    }

    /**
     * 开户协议
     */
    private void getAgreement(String bank_serial) {
        CommService.agreement(bank_serial, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onFailure(int code, ErrorInfo info) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, GetFundAgreementBean bean) {
                // A bank with an agreement shows the agreement row and resets the tick to
                // unchecked, so the user must accept again after every bank change. A response
                // without data hides the row and sets canNext to true directly, so next is not
                // blocked. Failures leave the previous state.
                if (bean != null && bean.data != null) {
                    mFundAgreementBean = bean.data;
                    mBankAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                    mAgreementItemLl.setVisibility(View.VISIBLE);
                    selected(false);
                } else {
                    canNext = true;
                    mAgreementItemLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public String getScreenUrl() {
        // Screen identifier reported to the Sensors Data auto tracker.
        return "jijindou://bank_bind";
    }
}
