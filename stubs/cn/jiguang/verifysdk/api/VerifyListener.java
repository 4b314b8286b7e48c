// Stand-in for the JVerification one-tap sign-in SDK (not served): the sign-in result listener.
// One abstract method, so Kotlin can pass a 4-argument lambda.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
