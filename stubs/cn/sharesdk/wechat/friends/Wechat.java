// Stand-in for ShareSDK (not served): the WeChat chat platform name.
package cn.sharesdk.wechat.friends;

/**
 * A name holder here, not a ShareSDK Platform subclass.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
