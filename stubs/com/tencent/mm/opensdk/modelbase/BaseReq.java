// Stand-in for the WeChat OpenSDK (not served as a runnable client here): base of requests sent to
// WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
