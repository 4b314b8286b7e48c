/*
 * Lets the user search for a fund by code, name or initials and open its detail page, and also
 * shows a tappable set of hot funds. setUpView raises the keyboard and fetches hot funds into a
 * single-select tag layout. The TextWatcher in setListener filters the typed text and calls
 * getRecommendFund, whose results fill the list and hide the hot-fund area. Tapping a tag or a
 * list row opens TradeFundDetailsActivity with that fund's code. Leaving goes through finish(int),
 * which waits 200 ms on a background thread and then lets the main-thread handler act on the
 * stored mPosition.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.RecommendFundItemAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAssessmentSupportBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.GetFundAssessmentSupportBean;
import com.aldator.fund.domain.network.GetHotFundBean;
import com.aldator.fund.domain.network.HotFundBean;
import com.aldator.fund.domain.network.RecommendFundBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundAssessmentService;
import com.aldator.fund.network.service.FundPurchaseService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
* 获取基金评测搜索页面
* */
public class ObtainFundAssessmentActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView popup_tv_cancel;//返回
    private ListView mListView;//基金列表
    private EditText popup_et_code;//基金查询 关键字
    private TagFlowLayout mTagFlowLayout;//热门基金标签
    private List<FundInfoBean> mFundInfoBeans;//基金搜索列表
    private List<HotFundBean>  mHotFundBeans;//热门基金列表
    /**
     * Code that the handler's case 2 reads when building the assessment URL; in this class it is
     * set only by check_support.
     */
    private String mFund_code;//选中的基金code
    /**
     * Holds the hot-fund area; it is shown while the query is shorter than two characters and
     * hidden once a search returns rows.
     */
    private LinearLayout activity_faq_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fund_assessment_query);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        popup_tv_cancel = (TextView) findViewById(R.id.popup_tv_cancel);
        mListView = (ListView) findViewById(R.id.activity_faq_listview);
        popup_et_code = (EditText) findViewById(R.id.popup_et_code);
        activity_faq_ll = (LinearLayout) findViewById(R.id.activity_faq_ll);
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.activity_faq_sexangleView);
    }

    @Override
    protected void setUpView() {
        // The result list starts hidden, so the hot-fund area is what the user sees first; only
        // one tag can be selected at a time, and the keyboard is raised before the hot-fund
        // request goes out.
        mListView.setVisibility(View.GONE);
        mTagFlowLayout.setMaxSelectCount(1);
        showOrDimiss(true);
        getHotFund();
    }

    //获取热门基金
    private void getHotFund() {
        showLoading();
        // Only a response flagged success replaces mHotFundBeans and rebuilds the tags; a failure
        // changes nothing on screen, and onFinish closes the loading dialog in both cases.
        FundAssessmentService.getHotFund(new DefaultHttpResponseHandler<GetHotFundBean>() {
            @Override
            public void onSuccess(int i, GetHotFundBean getHotFundBean) {
                if (getHotFundBean.success){
                    mHotFundBeans = getHotFundBean.data;
                    ShowSexangleListView();
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
    //热门基金展示
    private void ShowSexangleListView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        mTagFlowLayout.setBottom(AndroidUtils.dip2px(this, 10.0F));
        // Each tag view is inflated against mTagFlowLayout without being attached to it; a null
        // bean or null name leaves the text as the layout defines it.
        mTagFlowLayout.setAdapter(new TagAdapter<HotFundBean>(mHotFundBeans) {
            @Override
            public View getView(FlowLayout parent, int position, HotFundBean fundRecommendTagBean) {
                View view = inflater.inflate(R.layout.adapter_sexangle_item_style, mTagFlowLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.adapter_text);
                if (fundRecommendTagBean!=null &&fundRecommendTagBean.name!=null){
                    textView.setText(fundRecommendTagBean.name);
                }
                return view;
            }

        });

        // The tag position indexes mHotFundBeans directly, so the adapter and this listener must
        // see the same list; returning true consumes the click.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //进入基金详情页
                TradeFundDetailsActivity.invoke(ObtainFundAssessmentActivity.this, mHotFundBeans.get(position).code, true);
                return true;
            }
        });
    }

    @Override
    protected void setListener() {
        popup_tv_cancel.setOnClickListener(this);
        //添加文本changed  事件
        popup_et_code.addTextChangedListener(new TextWatcher() {

            // Set by onTextChanged, which runs before afterTextChanged, so its length is the
            // current length of the field.
            private CharSequence temp;//变化后的文本
            // Last text acted on; it starts empty, so the first non-empty input counts as new.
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
                // Leading or trailing spaces are removed by writing the trimmed text back. setText
                // fires this watcher again with the trimmed text, which refreshes temp, so the
                // caret lands at the end and the nested call decides whether to search. Typing a
                // space after "110" therefore puts back "110", which equals string and starts no
                // new search.
                if (!str.equals(popup_et_code.getText().toString())) {
                    popup_et_code.setText(str);
                    popup_et_code.setSelection(temp.length());
                } else if (string.equals(str)) {
                    //原来字符串一样 不做处理
                    string = str;
                } else {
                    string = str;
                    // Below two characters the hot-fund area returns and the list is hidden, with
                    // no request. In the else branch the length is at least 2, so only the upper
                    // limits decide. Digits allow up to 6: "000001" searches, while "0000012" only
                    // shows the notice. Letters, Chinese text and any other mix allow up to 10.
                    // Here temp has the same length as str, because the text needed no trimming.
                    if (temp.length() < 2) {
                        mListView.setVisibility(View.GONE);
                        activity_faq_ll.setVisibility(View.VISIBLE);
                    } else {
                        if (RegularUtils.isNumbers(str)) {
                            //如果是纯数字，不能超过6位
                            if (temp.length() > 6) {
                                showMessage("基金代码是六位数字");
                            } else if (temp.length() >= 2) {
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
                // The size check keeps a tap from indexing past a list that a newer search
                // replaced with fewer rows; the clicked bean is kept in fundInfoBean.
                if (mFundInfoBeans != null && mFundInfoBeans.size() > position) {
                    fundInfoBean = mFundInfoBeans.get(position);
                    //进入基金详情页
                    TradeFundDetailsActivity.invoke(ObtainFundAssessmentActivity.this, fundInfoBean.code, true);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
    /**
     * Last row tapped in the search list; only the item click listener writes it.
     */
    private FundInfoBean fundInfoBean;
    //搜索基金推荐
    private void getRecommendFund(String code) {
        // Each call sends its own request, and every successful response replaces mFundInfoBeans,
        // so the click listener reads whichever list was stored last.
        FundPurchaseService.getRecommendFundByCode(code, new DefaultHttpResponseHandler<RecommendFundBean>() {
            @Override
            public void onSuccess(int i, RecommendFundBean recommendFundBean) {
                if (recommendFundBean.success) {
                    mFundInfoBeans = recommendFundBean.data;
                    // A non-empty result shows the list through RecommendFundItemAdapter and hides
                    // the hot-fund area; an empty one only hides the list and leaves
                    // activity_faq_ll as it was.
                    if (mFundInfoBeans!=null && mFundInfoBeans.size()>0){
                        //显示列表
                        RecommendFundItemAdapter adapter = new RecommendFundItemAdapter(ObtainFundAssessmentActivity.this, mFundInfoBeans, 3);
                        mListView.setAdapter(adapter);
                        mListView.setVisibility(View.VISIBLE);
                        activity_faq_ll.setVisibility(View.GONE);
                    }else {
                        mListView.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                if (errorInfo == null || errorInfo.success)
                    return;
                // Each key's message list is joined with newlines and shown as its own message, so
                // two keys give two messages. For ["a", "b"] the loop builds "a\nb\n", and cutting
                // the trailing newline leaves "a\nb".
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
                                showMessage(toastStr);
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
        // Cancel hides the keyboard first and then schedules type 1, so Back runs about 200 ms
        // later on the main thread.
        if (id == R.id.popup_tv_cancel) {
            showOrDimiss(false);
            finish(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //显示 隐藏 键盘
    private void showOrDimiss(boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            // Showing makes the field focusable, gives it focus and asks the window to keep the
            // soft keyboard visible; hiding goes through the input method manager with the field's
            // window token.
            popup_et_code.setFocusable(true);
            popup_et_code.setFocusableInTouchMode(true);
            popup_et_code.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            inputMethodManager.hideSoftInputFromWindow(popup_et_code.getWindowToken(), 0);

        }
    }

    /**
     * Message type for the delayed handler: 1 goes back, 2 opens the assessment form.
     */
    private int mPosition;//延时消息类型

    //1 返回
    //2 跳转评测
    private void finish(int position) {
        // The worker thread reads mPosition only after its sleep, so a second call within those
        // 200 ms changes the type that the first thread sends.
        mPosition = position;
        //停200毫秒再处理
        new Thread(new MyThread()).start();
    }

    //处理延时消息
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Back();
                    break;
                case 2:

                    //跳转评测填写
                    openUrl(DispatchUtils.HOST_ASSESSMENT_DETAIL + DispatchUtils.PARAM_CODE + "=" + mFund_code);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //停顿200毫秒后发送消息
    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(200);
                // 告诉主线程更新界面
                Message msg = new Message();
                msg.what = mPosition;
                handler.sendMessage(msg);
            } catch (Exception e) {
            }
        }
    }


    /*
   * 判断基金是否支持评测
   * */
    private void check_support(String code) {
        // The code is stored before the request because the handler needs it later, when type 2
        // arrives. A supported fund leads to finish(2); an unsupported one shows data.info.
        showOrDimiss(false);
        mFund_code = code;
        FundAssessmentService.check_support(code, new DefaultHttpResponseHandler<GetFundAssessmentSupportBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAssessmentSupportBean getFundAssessmentSupportBean) {
                if (getFundAssessmentSupportBean.success){
                    FundAssessmentSupportBean data = getFundAssessmentSupportBean.data;
                    if (data != null) {
                        if (data.support){
                            finish(2);
                        }else {
                            //提示
                            showMessage(data.info);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                //网络请求异常处理  业务处理   吐丝友好化
                if (errorInfo == null || errorInfo.success)
                    return;
                // When a failure carries messages, the search list is hidden before each key's
                // joined text is shown.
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
                                showMessage(toastStr);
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
    private LoadingDialogFragment fragment;

    private void showLoading() {
        // The dialog fragment is created once and reused; show is skipped when it is already added
        // or the activity is finishing.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, "ObtainFundAssessmentActivityloading");
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from onPause and from a network callback that
            // arrives after the state is saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // The loading dialog is closed whenever the page is paused.
        dismissLoading();
        super.onPause();
    }

    @Override
    protected String getPageTitle() {
        return "基金测评-搜索页";
    }
}
