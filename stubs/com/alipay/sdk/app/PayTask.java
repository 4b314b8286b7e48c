// Stand-in for the Alipay SDK (payment; no Alipay client or server here). payV2 never pays: it
// returns a "payment failed" result map (resultStatus 4000) without approving anything.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns at once without paying; Alipay's payV2 runs the payment flow.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成：支付宝不可用");
        return result;
    }
}
