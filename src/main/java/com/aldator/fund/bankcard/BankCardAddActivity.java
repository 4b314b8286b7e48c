/*
 * Screen for adding a bank card. The user picks a bank in SupportBankActivity, then a
 * province-city pair and a branch from pickers fed by server lists, types the card number and
 * phone, and ticks the bank's agreement if it has one. Choosing a bank sets bank_serial, which
 * drives the agreement request, an early card-number check and the city list; branch lists are
 * cached per address and bank. Submit validates the form, requests an SMS code and opens
 * VcodeFragment with the collected fields, whose success callback returns to a screen chosen by
 * routeId. The flags isError and canNext are shared between the checks and gate submission.
 */
package com.aldator.fund.bankcard;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.activity.WebActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.AddBankCardEvent;
import com.aldator.fund.domain.network.BankBranchBean;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.BankCityBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.GetBankCityBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.fragment.VcodeFragment;
import com.aldator.fund.impl.BankCardAddListener;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.product.FundsProvidedActivity;
import com.aldator.fund.utils.ProvinceCityPicker;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.BranchBankPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BankCardAddActivity extends BaseFragmentActivity implements View.OnClickListener, BankCardAddListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.bind_card_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.bind_card_tv_open_bank_address)
    TextView mAddressTv;
    @BindView(R.id.bind_card_et_bank_number)
    EditText mBankNumberEt;
    @BindView(R.id.bind_card_et_phone_number)
    EditText mPhoneNumberEt;
    @BindView(R.id.bind_card_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.bind_card_ll_agreement)
    LinearLayout mAgreementItemLl;
    @BindView(R.id.bind_card_ll_selected)
    LinearLayout mSelectedLl;

    @BindView(R.id.bind_card_iv_selected)
    ImageView mSelectedIv;

    @BindView(R.id.bind_card_tv_agreement)
    TextView mAgreementTv;

    @BindView(R.id.bankcard_add_msg_tv)
    TextView mMessageTv;

    @BindView(R.id.bank_number_error_message_tv)
    TextView mBankNumberErrorTv;

    @BindView(R.id.tv_bank_branch_content)
    TextView tvBranchBank;

    /**
     * Set only when the agreement response for the chosen bank has data; it is not cleared when a
     * later response has none.
     */
    private FundAgreementBean mFundAgreementBean;
    /**
     * Serial of the chosen bank from SupportBankActivity's result; null until a bank is chosen,
     * and every request and the branch cache key use it.
     */
    private String bank_serial;
    /**
     * Whether the agreement is ticked; true at start and set true again when a bank has no
     * agreement, so an absent agreement does not block submission.
     */
    private boolean canNext = true;
    /**
     * Set when the server rejects the card number; getVcode stops without sending while it is
     * true. Cleared when the card field gains focus or a check succeeds.
     */
    private boolean isError = false;
    /**
     * Read from the ROUTEID extra, 0 when absent, and used only by backToActivity to pick the
     * return screen.
     */
    private int routeId;
    /**
     * Created once and reused for every SMS request made from this screen.
     */
    private VcodeFragment vcodeFragment;
    /**
     * Loading dialog shared by showLoading and dismissLoading.
     */
    private LoadingDialogFragment fragment;
    //市区列表
    private List<BankCityBean> mBankCityBeans;
    //支行信息key:省-市+银行
    private Map<String, List<BankBranchBean>> branchBankMap = new HashMap<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_card);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen with routeId in the ROUTEID extra and plays a slide transition.
     */
    public static void invoke(Activity activity,int routeId) {
        Intent intent = new Intent(activity ,BankCardAddActivity.class);
        intent.putExtra("ROUTEID" ,routeId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {
        // Fills the @BindView fields through the generated view binder; every bound id must exist
        // in activity_bind_card.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_add_card);
        routeId = getIntent().getIntExtra("ROUTEID" ,0);
        // Prefills the phone with the account's mobile; the user may still change it.
        mPhoneNumberEt.setText(AccountService.getMobile());
        mMessageTv.setText("请绑定开户人(" + AccountService.getUserName() + ")的银行卡");

    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mBankNameTv.setOnClickListener(this);
        mAddressTv.setOnClickListener(this);
        findViewById(R.id.tv_bank_branch_content).setOnClickListener(this);

        mSelectedLl.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);
        // Leaving the card field runs a quiet server check, without the bank and card prompts.
        // Gaining focus clears the previous error so the number can be edited.
        mBankNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isError = false;
                    mBankNumberErrorTv.setText("");
                } else {
                    checkBankCard(false);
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
                // Any edit clears the shown error text.
                mBankNumberErrorTv.setText("");
            }
        });
    }

    /**
     * Asks the server whether the bank and card number pass the account-open check. With isNext
     * true it first demands a bank and a card number and, on success, goes on to getVcode. With
     * false it only updates isError and the error text.
     */
    private void checkBankCard(final boolean isNext) {
        String bankCardStr = mBankNumberEt.getText().toString().trim();
        if (isNext) {//如果是点击下一步则判断是否选择了东西
            if (TextUtils.isEmpty(bank_serial) || bank_serial == null) {
                showMessage("请选择银行");
                return;
            }
            if (TextUtils.isEmpty(bankCardStr)) {
                getFocus(mBankNumberEt);
                showMessage("银行帐号不能为空");
                return;
            }
        }
        // The request is skipped only when both values are empty; with just one filled, for
        // example a bank but no card number, the check still runs.
        if (TextUtils.isEmpty(bank_serial) && TextUtils.isEmpty(bankCardStr)) {
            return;
        }

        // The first three arguments are passed as empty strings; the bank serial and card number
        // are the values under check.
        OpenAccountService.openAcconutCheck("", "", "", bank_serial, bankCardStr, new DefaultHttpResponseHandler<GetReqSerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetReqSerialBean response) {
                if (response.success) {
                    isError = false;
                    if (isNext) {
                        getVcode();
                    }
                } else {
                    // A non-success body marks the card as rejected without showing any text.
                    isError = true;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {

                    Map<String, ArrayList<String>> messages = error.messages;

                    // Each non-empty message list is joined with newlines and the trailing newline
                    // cut off, so ["a","b"] becomes "a\nb". With several keys, the last one
                    // written stays in the error view.
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {

                            Iterator<String> it = entry.getValue().iterator();
                            String result = "";
                            while (it.hasNext()) {
                                result += it.next() + "\n";
                            }
                            if (result.length() > 0) {
                                if (result.substring(0, result.length() - 1) != null) {
                                    isError = true;
                                    mBankNumberErrorTv.setText(result.substring(0, result.length() - 1));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Handles clicks from the views registered in setListener; the tracking call at the end runs
     * for every click, including unknown ids.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.bind_card_tv_bank_name:
                mBankNumberErrorTv.setText("");
                toIntentForResult(SupportBankActivity.class);
                break;
            case R.id.bind_card_tv_open_bank_address:
                showProvinceCity(view);
                break;
            case R.id.tv_bank_branch_content://银行支行
                showBranchBank(view);
                break;
            case R.id.bind_card_bt_submit:
                // While the card field still has focus, its focus-loss check has not run yet, so
                // the check runs now with isNext true and reaches getVcode only if it passes.
                // Otherwise the isError left by the earlier check is relied on.
                if(!mBankNumberEt.isFocused()){
                    getVcode();
                }else {
                    checkBankCard(true);
                }

                break;
            case R.id.bind_card_ll_selected:
                // Flips the tick: canNext true becomes false and false becomes true.
                selected(!canNext);
                break;
            case R.id.bind_card_tv_agreement:
                // Nothing opens until the agreement request for the chosen bank has returned data.
                if (mFundAgreementBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("weburl", mFundAgreementBean.url);
                    bundle.putString("title_name", mFundAgreementBean.name);
                    toIntent(WebActivity.class, bundle);
                }

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选择省份市区
     */
    private void showProvinceCity(View view) {
        // The city list arrives from getProvinceCity after a bank is chosen, so until that
        // response lands the user is asked to choose a bank.
        if (bank_serial == null || TextUtils.isEmpty(bank_serial) || mBankCityBeans == null || mBankCityBeans.size() <= 0) {
            showMessage("请选择银行");
            return;
        }
        new ProvinceCityPicker().showPopupWindow(this, view, mAddressTv, mBankCityBeans,width,height, new ProvinceCityPicker.OnSelectListener() {
            @Override
            public void onFinish(String addressStr) {
                // After a choice, branches for that address and bank are fetched in the background
                // unless already cached; a null anchor means they are only stored, so a later
                // branch tap can open the list at once.
                if (branchBankMap.get(addressStr + bank_serial) == null) {
                    getBranchBank(addressStr, null);
                }
            }
        });
    }

    /**
     * 展示银行支行
     */
    private void showBranchBank(View view) {
        // The address text is the picker's province-city string and, joined with bank_serial,
        // forms the cache key.
        final String addressStr = mAddressTv.getText().toString().trim();//省-市
        if (TextUtils.isEmpty(bank_serial) || bank_serial == null) {
            showMessage("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(addressStr)) {
            showMessage("请选择开卡省份和城市");
            return;
        }
        List<BankBranchBean> branchBeans = branchBankMap.get(addressStr + bank_serial);
        // An empty cached list counts as a miss and is requested again, this time showing the
        // picker once it arrives.
        if (branchBeans != null && branchBeans.size() > 0) {
            showBranchBankPopu(view, branchBeans);
        } else {
            getBranchBank(addressStr, view);
        }
    }

    private void showBranchBankPopu(View view, List<BankBranchBean> branchBeans) {
        new BranchBankPicker().showPopupWindow(this, view, tvBranchBank, branchBeans,width,height);
    }

    /**
     * Result code 100 with data carries the chosen bank's name and serial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100 && data != null) {
            String name = data.getStringExtra("bank_name");
            String serial = data.getStringExtra("bank_serial");
            // Only a different bank resets the branch, fetches its agreement, rechecks the card
            // and reloads cities; choosing the same bank again changes nothing.
            if (!TextUtils.equals(serial, bank_serial)) {//银行更换
                tvBranchBank.setText("");
                // Clearing the tag removes the branch code that getVcode requires.
                tvBranchBank.setTag(null);
                bank_serial = serial;
                mBankNameTv.setText(name);
                getAgreement(bank_serial);
                checkBankCard(false);
                getProvinceCity();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取省份市区
     */
    private void getProvinceCity() {
        // The list is replaced only on a successful response; failures are ignored and
        // mBankCityBeans keeps its last value.
        if (bank_serial != null) {
            BankCardService.supportCities(bank_serial, new DefaultHttpResponseHandler<GetBankCityBean>() {
                @Override
                public void onSuccess(int statusCode, GetBankCityBean response) {
                    if (response != null && response.success) {
                        mBankCityBeans = response.data;
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Validates in order: bank, card number, address, branch, phone, agreement tick, card check.
     * It shows the first problem found, then checks the phone format, requests an SMS code and
     * hands every field to VcodeFragment for the final add.
     */
    private void getVcode() {
        final String phoneStr = mPhoneNumberEt.getText().toString().trim();
        final String bankCardStr = mBankNumberEt.getText().toString().trim();
        String address = mAddressTv.getText().toString().trim();//省-市
        // The branch code is read from the tag on the branch view, not its text; null means no
        // branch has been chosen.
        final String branch_serial = (String) tvBranchBank.getTag();//支行code
        if (TextUtils.isEmpty(bank_serial) || bank_serial == null) {
            showMessage("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(bankCardStr)) {
            getFocus(mBankNumberEt);
            showMessage("银行帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showMessage("请选择开卡省份和城市");
            return;
        }
        if (TextUtils.isEmpty(branch_serial)) {
            showMessage("请选择银行卡支行");
            return;
        }
        final String province, city;
        String[] addressItme;
        // An address such as "A-B" gives province A and city B; any other number of dash-separated
        // parts sends both as null.
        if (address != null && (addressItme = address.split("-")) != null) {
            if (addressItme.length == 2) {
                province = addressItme[0];
                city = addressItme[1];
            } else {
                province = null;
                city = null;
            }
        } else {
            province = null;
            city = null;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            getFocus(mPhoneNumberEt);
            showMessage(getString(R.string.hint_message_phone));
            return;
        } else if (!canNext) {
            showMessage("请勾选协议");
            return;
        } else if (isError) {
            return;
        }
        // An invalid phone number clears the phone field instead of sending.
        if (RegularUtils.isPhoneNum(phoneStr)) {
            showLoading();
            BankCardService.addSms(bank_serial, bankCardStr, phoneStr, new DefaultHttpResponseHandler<GetReqSerialBean>() {
                @Override
                public void onSuccess(int statusCode, GetReqSerialBean response) {
                    if (response.success) {
                        // The request serial from this response goes to VcodeFragment with the
                        // other fields.
                        String req_serial = response.data.req_serial;
                        showMessage("验证码已发送");

                        // The fragment is built once. It is shown only if it is not already added
                        // and the activity is not finishing, so repeated taps do not stack
                        // dialogs.
                        if (vcodeFragment == null) {
                            vcodeFragment = VcodeFragment.newInstance(BankCardAddActivity.this);
                        }
                        if (!vcodeFragment.isAdded() && !isFinishing()) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();

                            Bundle bundle = new Bundle();
                            bundle.putString("bank_serial", BankCardAddActivity.this.bank_serial);
                            bundle.putString("bank_card", bankCardStr);
                            bundle.putString("phone", phoneStr);
                            bundle.putString("req_serial", req_serial);
                            bundle.putString("province", province);
                            bundle.putString("branch_serial", branch_serial);
                            bundle.putString("city", city);

                            vcodeFragment.setArguments(bundle);
                            vcodeFragment.show(supportFragmentManager, "");
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {

                        Map<String, ArrayList<String>> messages = error.messages;

                        for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {

                                Iterator<String> it = entry.getValue().iterator();
                                String result = "";
                                while (it.hasNext()) {
                                    result += it.next() + "\n";
                                }
                                if (result.length() > 0) {
                                    // Each key's messages are joined with newlines and shown as
                                    // one message per key.
                                    showMessage(result.substring(0, result.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Dismisses the loading dialog shown before the request.
                    dismissLoading();
                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneNumberEt.setText("");
        }
    }


    /**
     * 获取支行信息
     *
     * @param addressStr 开卡地址
     * @param anchorView null:仅请求并缓存，非null:请求后展示列表
     */
    private void getBranchBank(final String addressStr, final View anchorView) {
        // Uses the same province-city split as getVcode; a malformed address sends null province
        // and city.
        String province, city;
        String[] addressItme;
        if (addressStr != null && (addressItme = addressStr.split("-")) != null) {
            if (addressItme.length == 2) {
                province = addressItme[0];
                city = addressItme[1];
            } else {
                province = null;
                city = null;
            }
        } else {
            province = null;
            city = null;
        }
        BankCardService.getBranchBankInfo(province, city, bank_serial, new DefaultHttpResponseHandler<BankBranchBean>() {
            @Override
            public void onSuccess(int statusCode, BankBranchBean response) {
                // bank_serial is read when the response arrives, not when the request was made.
                branchBankMap.put(addressStr + bank_serial, response.data);
                if (anchorView != null)
                    showBranchBankPopu(anchorView, response.data);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Creates the dialog once and shows it only when it is not already added and the activity is
     * not finishing.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, "bankcardaddactivity");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from onPause or from a late network callback
            // after the state is saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        // Hides the loading dialog whenever the screen is paused.
        dismissLoading();
        super.onPause();
    }

    /**
     * Sets the tick icon and stores the flag; getVcode refuses to continue while canNext is false.
     */
    private void selected(boolean canNext) {
        if (canNext) {
            mSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        this.canNext = canNext;
    }


    private void backToActivity(BankCardBean cardBean) {
        // routeId 15 posts the integer 11 on EventBus and pops back to ManageBankActivity. routeId
        // 16 posts an AddBankCardEvent carrying the new card and pops back to
        // FundsProvidedActivity.
        if (routeId == 15) {
            EventBus.getDefault().post(11);
            popAllToActivity(ManageBankActivity.class);
        } else if (routeId == 16) {
            EventBus.getDefault().post(new AddBankCardEvent(cardBean));
            popAllToActivity(FundsProvidedActivity.class);
        } else if (Constants.ROUTEID_Add_BANKCARD == 17) {
            popAllToActivity(PushWebActivity.class);
        } else {
            popAllToActivity(MainActivity.class);
        }
    }

    @Override
    public void onAddSuccess(BankCardBean cardBean) {
        showMessage("添加成功");
        backToActivity(cardBean);
    }

    /**
     * Fetches the agreement for the given bank. With data, it shows the name in title brackets and
     * resets the tick to unticked, so the user must tick again after each bank change. Without
     * data, it hides the row and sets canNext so submission is not blocked. Failures change
     * nothing.
     */
    private void getAgreement(String bankCode) {
        CommService.agreement(bankCode, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean response) {
                if (response != null && response.data != null) {
                    mFundAgreementBean = response.data;
                    mAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                    mAgreementItemLl.setVisibility(View.VISIBLE);
                    selected(false);
                } else {
                    canNext = true;
                    mAgreementItemLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
