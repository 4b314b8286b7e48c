// Stand-in for the JVerification one-tap sign-in SDK (not served): the pre-login result listener.
// One abstract method, so Kotlin can pass a 3-argument lambda.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
