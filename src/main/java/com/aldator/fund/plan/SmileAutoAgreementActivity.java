/*
 * Shows an agreement page in a WebView. Once the views are found, it asks CommService for the
 * agreement of type AIP for p_smile; on success it puts the returned name in the title and loads
 * the returned url under Constants.HOST. The back text view finishes the activity. findViewId must
 * run before setUpView and setListener, which use the fields it fills.
 */
package com.aldator.fund.plan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;

/**
 * The smile plan's auto-invest agreement ("查看协议" on the auto-invest settings): asks the
 * server for the AIP agreement of p_smile and shows its page.
 */
public class SmileAutoAgreementActivity extends BaseFragmentActivity {

    private TextView title_item_back;
    private TextView title_item_message;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_actweb);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        webview = (WebView) findViewById(R.id.activity_webview);
    }

    @Override
    protected void setUpView() {
        // A plain WebViewClient keeps page links loading inside this WebView instead of handing
        // them to a browser.
        webview.setWebViewClient(new WebViewClient());
        CommService.agreement("AIP", "p_smile", 0, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean bean) {
                // A reply missing data or its url leaves the page blank and the title unchanged;
                // failure and finish do nothing.
                if (bean != null && bean.data != null && bean.data.url != null) {
                    title_item_message.setText(bean.data.name);
                    webview.loadUrl(Constants.HOST + bean.data.url);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
