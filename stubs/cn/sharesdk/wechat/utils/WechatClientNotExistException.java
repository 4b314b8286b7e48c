// Stand-in for ShareSDK (not served): reported when no WeChat client can take the share.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client not available");
    }
}
