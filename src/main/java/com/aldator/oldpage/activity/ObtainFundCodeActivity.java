/*
 * Lets the user search funds by code or name and pick one, returning it to the caller or
 * redirecting by mode. A TextWatcher trims the input and skips repeats. Text of at least two
 * characters that is within its length limit triggers getRecommendFund, whose successful result
 * replaces mFundInfoBeans and the list adapter. Tapping a row reads mFundInfoBeans by position.
 * With has_deal mode 1, a fund whose has_deal flag is set goes to a confirmation dialog and then
 * the purchase screen. With mode 2, a fund whose has_aip flag is set only shows a message.
 * Otherwise the fund goes back via backForResult, while cancel returns a null bundle.
 */
package com.aldator.oldpage.activity;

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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.RecommendFundItemAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.FundInfoBean;
import com.aldator.oldpage.domain.RecommendFundBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundPurchaseService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基金选择
 */

public class ObtainFundCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_popup_fund_code);
        super.onCreate(savedInstanceState);
    }

    private TextView popup_bt_cancel;
    private EditText popup_et_code;
    private ListView mListView;
    private TextView pop_tv_emtry;
    /**
     * Mode read from the intent (default 0); it selects the row-click behaviour and is also handed
     * to the list adapter.
     */
    private int has_deal = 0;
    /**
     * Latest non-null search result; each successful response overwrites it, and the click handler
     * indexes into it.
     */
    private List<FundInfoBean> mFundInfoBeans;

    @Override
    protected void findViewId() {
        popup_bt_cancel =findViewById(R.id.popup_bt_cancel);
        mListView =findViewById(R.id.popup_listview);
        pop_tv_emtry =findViewById(R.id.pop_tv_emtry);
        popup_et_code =findViewById(R.id.popup_et_code);
    }

    @Override
    protected void setUpView() {
        // A prefilled code is placed in the field with the cursor at its end.
        String codeStr = getIntent().getStringExtra("codeStr");
        has_deal = getIntent().getIntExtra("has_deal", 0);
        if (codeStr != null && !codeStr.equals("")) {
            popup_et_code.setText(codeStr);
            popup_et_code.setSelection(codeStr.length());
        }


        // The empty-state view is shown until a search returns rows.
        pop_tv_emtry.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        popup_bt_cancel.setOnClickListener(ObtainFundCodeActivity.this);

        popup_et_code.addTextChangedListener(new TextWatcher() {

            // Text as of the last onTextChanged; its length drives the checks below.
            private CharSequence temp;
            // Last trimmed text that was handled, used to skip repeat searches for the same query.
            private String string = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = popup_et_code.getText().toString().trim();
                // If trimming changed the text, the else branch writes the trimmed text back. That
                // setText runs this watcher again on the trimmed text, which also updates temp, so
                // the cursor lands at the trimmed length.
                if (trim.equals(popup_et_code.getText().toString())) {
                    // 判断条件，确保与原来一致，即没被过滤掉
                    if (string.equals(trim)){
                        string = trim;
                        return;
                    }
                    string = trim;
                    // One character or none shows the empty state without a request; string is
                    // already updated, so retyping the same short text is also skipped.
                    if (temp.length() < 2) {
                        pop_tv_emtry.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        return;
                    }
                    // Digits are fund codes: "0012" searches, while "1234567" (7 digits) only
                    // shows the six-digit message.
                    if (RegularUtils.isNumbers(trim)) {
                        if (temp.length() > 6) {
                            showMessage("基金代码是六位数字");
                            return;
                        }
                        if (temp.length() >= 2) {
                            getRecommendFund(trim);
                        }
                    } else if (RegularUtils.isLetter(trim)) {
                        if (temp.length() > 10) {
                            showMessage("");
                            return;
                        }
                        if (temp.length() >= 2) {
                            getRecommendFund(trim);
                        }
                    } else if (RegularUtils.isChinese_characters(trim)) {
                        if (temp.length() > 10) {
                            showMessage("");
                            return;
                        }
                        if (temp.length() >= 2) {
                            getRecommendFund(trim);
                        }
                    } else {
                        if (temp.length() > 10) {
                            showMessage("");
                            return;
                        }
                        if (temp.length() >= 0 && !trim.equals("")) {
                            getRecommendFund(trim);
                        }
                    }
                } else {
                    popup_et_code.setText(trim);
                    popup_et_code.setSelection(temp.length()); //光标停留在最后

                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position check guards against a row list that no longer matches
                // mFundInfoBeans.
                if (mFundInfoBeans != null && mFundInfoBeans.size() > position) {
                    // The keyboard is hidden before any dialog, message or return.
                    showOrDimiss(false);
                    FundInfoBean fundInfoBean = mFundInfoBeans.get(position);
                    // Mode 1 with a fund flagged has_deal asks for confirmation before opening the
                    // purchase screen, and nothing is returned.
                    if(has_deal == 1 && fundInfoBean.has_deal){//买入
                        toPurchase(fundInfoBean);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }else if(has_deal == 2 && fundInfoBean.has_aip){
                        showMessage(getString(R.string.error_message_fixed_loss_exists));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // Every other case returns the chosen fund under "resultFundInfo".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resultFundInfo", fundInfoBean);
                    backForResult(bundle);

                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 根据输入字符模糊匹配基金
     *
     * @param key 输入字符
     */
    private void getRecommendFund(String key) {
        // Each qualifying keystroke sends its own request; every successful non-empty reply
        // replaces the adapter, while an empty one hides the list.
        FundPurchaseService.getRecommendFundByCode(key, new DefaultHttpResponseHandler<RecommendFundBean>() {
            @Override
            public void onSuccess(int statusCode, RecommendFundBean recommendFundBean) {
                // A reply whose success flag is false changes nothing on screen.
                if (recommendFundBean.success == true) {
                    mFundInfoBeans = recommendFundBean.data;
                    if (mFundInfoBeans != null && mFundInfoBeans.size() > 0) {

                        RecommendFundItemAdapter recommendFundItemAdapter = new RecommendFundItemAdapter(ObtainFundCodeActivity.this, mFundInfoBeans, has_deal);
                        mListView.setAdapter(recommendFundItemAdapter);
                        pop_tv_emtry.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        pop_tv_emtry.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo content) {
                // Nothing is shown for a missing error body or one marked successful.
                if (content == null || content.success) {
                    return;
                }
                pop_tv_emtry.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);

                // Each entry's messages are joined with newlines and the trailing newline is cut,
                // e.g. ["a","b"] gives "a\nb". Each non-empty entry overwrites the empty-state
                // text, so the last one iterated is what shows.
                for (Map.Entry<String, ArrayList<String>> entry : content.messages.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        Iterator<String> iterator = entry.getValue().iterator();
                        String key = "";
                        while (iterator.hasNext()) {
                            key = key + iterator.next() + "\n";
                        }
                        if (key.length() > 0) {
                            key = key.substring(0, key.length() - 1);
                            if (key != null) {
                                pop_tv_emtry.setText(key);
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
    @Override
    public void onClick(View v) {
        // Cancel returns a null bundle through backForResult.
        if(v.getId() == R.id.popup_bt_cancel){//取消
            showOrDimiss(false);
            backForResult(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 显示或隐藏输入键盘
     */
    private void showOrDimiss(boolean isShow) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow){
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else{
            imm.hideSoftInputFromWindow(popup_et_code.getWindowToken(), 0);
        }
    }
    /**
     * 弹窗确认后去购买页面
     *
     * @param fundInfoBean
     */
    private void toPurchase(final FundInfoBean fundInfoBean) {
        DialogUtils.OnTwoButtonDialog(this, getString(R.string.error_message_simple_loss_exists), "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
            }
            @Override
            public void onRightButtonClick() {
                FundBean bean = new FundBean(fundInfoBean.code, null, fundInfoBean.nickname, fundInfoBean.cat, "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("fundBean", bean);
                bundle.putInt("isEdit", 2);
                bundle.putInt("add_buy", 4);
                toIntent(FundPurchaseActivity.class, bundle);
                showOrDimiss(false);
            }
        }).show();
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen identifier returned for this activity.
        return "jijindou://book_fund_search";
    }
}
