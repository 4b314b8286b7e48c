/*
 * Searches tradable funds as the user types and opens the chosen fund's trade detail page through
 * openUrl. The TextWatcher filters the trimmed input and calls getRecommendFund, whose
 * FundTradeService response fills the list or puts a notice into pop_tv_emtry; the list and that
 * text view take turns being visible. Tapping a row picks the detail host by the fund's category,
 * and cancel returns with a null result.
 */
package com.aldator.fund.trade.activity;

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
import com.aldator.fund.adapter.SearchTradeFundAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundTradeBean;
import com.aldator.fund.domain.network.GetFundTeadeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObtainTradeFundCodeActivity extends BaseFragmentActivity implements View.OnClickListener {


    private TextView popup_bt_cancel;//关闭
    private TextView pop_tv_emtry;//无数据显示
    private ListView mListView;//基金列表
    private EditText popup_et_code;//基金查询 关键字

    /**
     * Rows behind the list; each successful search replaces them, and the item click listener
     * indexes them.
     */
    private List<FundTradeBean> mFundTeadeBeans;//基金查询列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_popup_fund_code);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        popup_bt_cancel = (TextView) findViewById(R.id.popup_bt_cancel);
        mListView = (ListView) findViewById(R.id.popup_listview);
        pop_tv_emtry = (TextView) findViewById(R.id.pop_tv_emtry);
        popup_et_code = (EditText) findViewById(R.id.popup_et_code);

    }

    @Override
    protected void setUpView() {
        // The screen starts with the empty-state view showing blank text and the list hidden.
        pop_tv_emtry.setVisibility(View.VISIBLE);
        pop_tv_emtry.setText("");
        mListView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        popup_bt_cancel.setOnClickListener(this);
        //添加文本changed  事件
        popup_et_code.addTextChangedListener(new TextWatcher() {

            // Set by onTextChanged before afterTextChanged runs, so it holds the field's current
            // text.
            private CharSequence temp;//变化后的文本
            // Last processed text; when a re-fired callback brings the same text, nothing is done.
            private String string = "";//上次处理的文本


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                temp = str;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = popup_et_code.getText().toString().trim();
                // Spaces are trimmed by rewriting the field, which fires this watcher again with
                // the trimmed text; the caret then goes to the end of that text.
                if (!str.equals(popup_et_code.getText().toString())) {
                    popup_et_code.setText(str);
                    popup_et_code.setSelection(temp.length());
                } else if (string.equals(str)) {
                    //原来字符串一样 不做处理
                    string = str;
                } else {
                    string = str;
                    // Under two characters the empty view returns and the list is hidden. Digits
                    // need 4 to 6 characters here: "0001" searches, "001" sends nothing and leaves
                    // the list and the view as they are, and "0000123" shows the notice. Letters,
                    // Chinese text and other input search from 2 up to 10 characters.
                    if (temp.length() < 2) {
                        pop_tv_emtry.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        if (RegularUtils.isNumbers(str)) {
                            //如果是纯数字，不能超过6位
                            if (temp.length() > 6) {
                                showMessage("基金代码是六位数字");
                            } else if (temp.length() >= 4) {
                                getRecommendFund(str);
                            }
                        } else if (RegularUtils.isLetter(str)) {
                            //处理简写为包含拼音首字母的基金名
                            if (temp.length() > 10) {
                                showMessage("");
                            } else if (temp.length() >= 2) {
                                getRecommendFund(str);
                            }
                        } else if (RegularUtils.isChinese_characters(str)) {
                            //处理基金名
                            if (temp.length() > 10) {
                                showMessage("");
                            } else if (temp.length() >= 2) {
                                getRecommendFund(str);
                            }
                        } else {
                            //处理其它
                            if (temp.length() > 10) {
                                showMessage("");
                            } else if (temp.length() >= 0 && !str.equals("")) {
                                getRecommendFund(str);
                            }
                        }
                    }
                }

            }
        });
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a list that a newer search shortened; the
                // keyboard is hidden before the page is left.
                if (mFundTeadeBeans != null && mFundTeadeBeans.size() > position) {
                    showOrDimiss(false);
                    FundTradeBean fundTradeBean = mFundTeadeBeans.get(position);
                    if (fundTradeBean!=null){
                        // Funds whose cat is "MONEY" open the money-fund detail host, and every
                        // other fund opens the general trade detail host; both pass the fund code
                        // as a parameter.
                        if (fundTradeBean.cat.equals("MONEY")){
                            openUrl(DispatchUtils.HOST_MONEY_TRADE_FUND_DETAIL+DispatchUtils.PARAM_FUND_CODE+"="+fundTradeBean.code);
                        }else {
                            openUrl(DispatchUtils.HOST_TRADE_FUND_DETAIL+DispatchUtils.PARAM_FUND_CODE+"="+fundTradeBean.code);
                        }

                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * @param code  基金代码或名称关键字
     */
    private void getRecommendFund(String code) {
        // Only the keyword varies; the other arguments are the same for every search from this
        // screen.
        FundTradeService.search(code, "", "", "","1",new DefaultHttpResponseHandler<GetFundTeadeBean>() {
            @Override
            public void onSuccess(int i, GetFundTeadeBean getFundTeadeBean) {
                if (getFundTeadeBean.success){
                    mFundTeadeBeans = getFundTeadeBean.data;
                    // A non-empty result swaps in a new SearchTradeFundAdapter and hides the empty
                    // view; an empty one shows the no-recommendation text in place of the list.
                    if (mFundTeadeBeans!=null && mFundTeadeBeans.size()>0){
                        //显示列表
                        SearchTradeFundAdapter adapter = new SearchTradeFundAdapter(ObtainTradeFundCodeActivity.this, mFundTeadeBeans);
                        mListView.setAdapter(adapter);
                        pop_tv_emtry.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }else {
                        pop_tv_emtry.setText("暂无基金推荐");
                        pop_tv_emtry.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                //网络请求异常处理  业务处理   吐丝友好化
                if (errorInfo == null || errorInfo.success)
                    return;
                // Failure text goes into pop_tv_emtry rather than a popup message. Each key's
                // messages are joined with newlines and the last newline is dropped; a later key
                // overwrites an earlier one, so the view ends with the text of the last non-empty
                // key.
                pop_tv_emtry.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        Iterator<String> it = entry.getValue().iterator();
                        String toastStr = "";
                        while (it.hasNext()) {
                            toastStr = toastStr + it.next() + "\n";
                        }
                        if (toastStr.length() > 0) {
                            //去除最后的换行符
                            toastStr = toastStr.substring(0, toastStr.length() - 1);
                            if (toastStr != null) {
                                pop_tv_emtry.setText(toastStr);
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
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popup_bt_cancel) {
            // The keyboard is hidden before backForResult(null) closes the page with a null
            // result.
            showOrDimiss(false);
            backForResult(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //显示 隐藏 键盘
    private void showOrDimiss(boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Showing toggles the soft keyboard with the flags 0 and 2; hiding uses the field's window
        // token.
        if (isShow) {
            inputMethodManager.toggleSoftInput(0, 2);
        } else {
            inputMethodManager.hideSoftInputFromWindow(popup_et_code.getWindowToken(), 0);

        }
    }
}
