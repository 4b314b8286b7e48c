/*
 * Starts an Alipay payment from a URL and reports the synchronous result with a Toast. AliPay
 * checks that the Alipay app can be resolved, takes the URL's encoded query as the order string,
 * and runs PayTask.payV2 on a new thread. The result map is posted to mHandler, which wraps it in
 * a PayResult and shows either a success message or the returned memo. The lazily created
 * singleton keeps the last calling Activity in mContext for that Toast.
 */
package com.aldator.oldpage.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayService {

    private static AliPayService mInstance;
    private static final int ALI_PAY_FLAG = 1;

    private Activity mContext;

    public static AliPayService getInstance() {
        if (mInstance == null) {
            mInstance = new AliPayService();
        }
        return mInstance;
    }

    public void AliPay(final Activity context, String url) {
        mContext = context;
        boolean aliPayInstalled = isAliPayInstalled(context);
        if (!aliPayInstalled) {
            Toast.makeText(context, "请安装支付宝后再支付", Toast.LENGTH_LONG).show();
            return;
        }

        Uri uri = Uri.parse(url);
        // The order string is the URL's query part, still percent-encoded: a URL ending in
        // ?a=1&b=2 gives payInfo "a=1&b=2".
        final String payInfo = uri.getEncodedQuery();
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(context);
                // payV2 waits for the payment flow to return, which is why this runs on payThread
                // and not on the caller's thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                // The result is handed back through mHandler, so the Toast is shown on the
                // handler's thread rather than on payThread.
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The Handler is created with no Looper argument, so it binds to the looper of the thread that
     * constructs the singleton.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String errMessage = payResult.getMemo();
                    //支付宝回调以此为准判定是否支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (null != mContext)
                            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (null != mContext)
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Copies only the resultStatus, result and memo entries and ignores other keys; a null map
         * leaves all three fields null.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }

    public static boolean isAliPayInstalled(Context context) {
        // Installation is detected by whether any activity resolves a VIEW intent for this alipays
        // URI, not by checking a package name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

}
