/*
 * Lets the user search for a fund by typing digits, letters or Chinese text, then pick one from
 * the suggested results. Each edit of the input field is trimmed, checked against the last query
 * and length-checked in the text watcher, which then calls getRecommendFund. That method's
 * response handler fills mFundInfoBeans and switches between the empty view and the list. Tapping
 * a result returns it to the caller through backForResult, opens a purchase confirmation, or shows
 * an error, depending on the has_deal mode read from the intent. The cancel button hides the
 * keyboard and returns a null result.
 */
package com.aldator.fund.accounting.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.RecommendFundItemAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.RecommendFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundPurchaseService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObtainFundCodeActivity extends BaseFragmentActivity implements
        View.OnClickListener
{
    private ListView mListView;
    /**
     * Latest successful search results, null until the first one arrives. The list adapter is
     * built from this same list, so a clicked position indexes it directly.
     */
    private List<FundInfoBean> mFundInfoBeans;
    private TextView popup_bt_cancel;
    private TextView pop_tv_emtry;
    private EditText popup_et_code;
    /**
     * Mode flag from the intent extra has_deal, 0 when absent. It is passed to the adapter and
     * checked on item click: 1 with a fund's has_deal opens the purchase dialog, and 2 with
     * has_aip shows an error.
     */
    private int has_deal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_popup_fund_code);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        popup_bt_cancel = (TextView) this.findViewById(R.id.popup_bt_cancel);
        mListView = (ListView) this.findViewById(R.id.popup_listview);
        pop_tv_emtry = (TextView) this.findViewById(R.id.pop_tv_emtry);
        popup_et_code = (EditText) this.findViewById(R.id.popup_et_code);
    }

    @Override
    protected void setUpView() {
        // An optional prefilled query from the caller goes into the field with the cursor at its
        // end. The list starts hidden behind the empty view until a search returns results.
        String code = getIntent().getStringExtra("codeStr");
        has_deal = getIntent().getIntExtra("has_deal", 0);
        if (code != null && !code.equals("")) {
            popup_et_code.setText(code);
            popup_et_code.setSelection(code.length());
        }
        pop_tv_emtry.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        popup_bt_cancel.setOnClickListener(this);
        popup_et_code.addTextChangedListener(new TextWatcher() {
            // Text captured in onTextChanged; its length is what every range check in
            // afterTextChanged uses.
            private CharSequence temp;
            // Last trimmed query handled. It skips a repeat search when the text changes but its
            // trimmed form doesn't, e.g. typing a trailing space after "ab".
            private String string = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                final String str = popup_et_code.getText().toString().trim();
                // Leading or trailing spaces are removed by writing the trimmed text back. That
                // setText re-enters this watcher, so the nested call does the search, and the
                // cursor is then moved using temp's length.
                if (!str.equals(popup_et_code.getText().toString())) {
                    popup_et_code.setText(str);
                    popup_et_code.setSelection(temp.length());
                    return;
                } else {
                    if (string.equals(str)) {
                        string = str;
                        return;
                    }

                    string = str;

                    // Fewer than two characters never searches; the empty view is shown instead.
                    if (temp.length() < 2) {
                        pop_tv_emtry.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        return;
                    }

                    // Length limits depend on which character class RegularUtils reports. Digits
                    // search at 2 to 6 characters, e.g. "000001" searches and "0000012" shows the
                    // six-digit message. Letters-only or Chinese-only queries search at 2 to 10
                    // characters.
                    if(RegularUtils.isNumbers(str)){
                        if (temp.length() <= 6 && temp.length() >= 2) {
                            getRecommendFund(str);
                            return;
                        }else if (temp.length() > 6) {
                            showMessage("基金代码是六位数字");
                            return;
                        }
                    }else if(RegularUtils.isLetter(str)){
                        if (temp.length() <= 10 && temp.length() >= 2) {
                            getRecommendFund(str);
                            return;
                        }else if (temp.length() > 10) {
                            showMessage("");
                            return;
                        }
                    }else if(RegularUtils.isChinese_characters(str)){
                        if (temp.length() <= 10 && temp.length() >= 2) {
                            getRecommendFund(str);
                            return;
                        }else if (temp.length() > 10) {
                            showMessage("");
                            return;
                        }
                    }else {
                        // Any other input searches when it is non-empty and at most 10 characters
                        // long; longer input shows a message instead.
                        if (temp.length() <= 10) {
                            if(temp.length() < 0 || str.equals("")){
                                return;
                            }
                            getRecommendFund(str);
                        }else {
                            showMessage("");
                        }
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position,
                                    long id) {
                // The null and size checks guard against a click on a position the current list
                // doesn't have. The keyboard is hidden before any outcome.
                if (mFundInfoBeans != null) {
                    if (mFundInfoBeans.size() > position) {
                        showOrDimiss(false);
                        FundInfoBean fundInfoBean = mFundInfoBeans.get(position);
                        // Mode 1 with a dealt fund and mode 2 with a fund that has_aip stop here.
                        // Each of these return paths records the click for tracking itself, since
                        // the trailing tracking call is skipped.
                        if(has_deal == 1 && fundInfoBean.has_deal){
                            toPurchase(fundInfoBean);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }else if(has_deal == 2 && fundInfoBean.has_aip){
                            showMessage(getString(R.string.error_message_fixed_loss_exists));
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        // Every other case returns the chosen fund to the caller under the key
                        // resultFundInfo.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resultFundInfo", fundInfoBean);
                        backForResult(bundle);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void getRecommendFund(String code) {
        FundPurchaseService.getRecommendFundByCode(code,
                new DefaultHttpResponseHandler<RecommendFundBean>() {
                    @Override
                    public void onSuccess(int statusCode, RecommendFundBean result) {
                        // A response without the success flag leaves the list and the empty view
                        // as they are. A null or empty data list shows the empty view; otherwise a
                        // new adapter is built from the same list that item clicks index.
                        if (result.success) {
                            mFundInfoBeans = result.data;
                            if (mFundInfoBeans == null || mFundInfoBeans.size() <= 0) {
                                pop_tv_emtry.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                RecommendFundItemAdapter adapter = new RecommendFundItemAdapter(
                                        ObtainFundCodeActivity.this, mFundInfoBeans, has_deal);
                                mListView.setAdapter(adapter);
                                pop_tv_emtry.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        // Server error messages are shown in the empty view. Each entry's strings
                        // are joined with newlines and the trailing newline is dropped, so a and b
                        // become two lines. Each non-empty entry overwrites the text, so the last
                        // one in the map's iteration order is what remains.
                        if (error != null) {
                            if (!error.success) {
                                pop_tv_emtry.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                for (Map.Entry<String, ArrayList<String>> entry : error.messages
                                        .entrySet()) {
                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        Iterator<String> iterator = entry.getValue().iterator();
                                        String temp = "";
                                        while (iterator.hasNext()) {
                                            temp += iterator.next() + "\n";
                                        }
                                        if (temp.length() > 0) {
                                            temp = temp.substring(0, temp.length() - 1);
                                        }
                                        if (temp != null) {
                                            pop_tv_emtry.setText(temp);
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

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the cancel button is handled: it hides the keyboard and returns a null result
        // bundle.
        switch (v.getId()) {
            case R.id.popup_bt_cancel:
                showOrDimiss(false);
                backForResult(null);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * true toggles the soft keyboard; false hides it using the search field's window token.
     */
    private void showOrDimiss(boolean isTrue) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isTrue) {
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.hideSoftInputFromWindow(popup_et_code.getWindowToken(),
                    0);
        }
    }

    private void toPurchase(FundInfoBean fundInfoBean) {
        // Asks for confirmation first. Only the right button opens FundPurchaseActivity, with a
        // FundBean built from the fund's code, nickname and category and the fixed extras isEdit 2
        // and add_buy 4. The left button just closes the dialog.
        DialogUtils.OnTwoButtonDialog(this, getString(R.string.error_message_simple_loss_exists),
                "取消",
                "确认",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onRightButtonClick(){
                        FundBean fundBean = new FundBean(fundInfoBean.code, null, fundInfoBean.nickname, fundInfoBean.cat, "", "");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fundBean", fundBean);
                        bundle.putInt("isEdit", 2);
                        bundle.putInt("add_buy", 4);
                        toIntent(FundPurchaseActivity.class, bundle);
                        showOrDimiss(false);
                    }

                    @Override
                    public void onLeftButtonClick(){
                    }
                }).show();
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen identifier for this search page.
        return "jijindou://book_fund_search";
    }
}
