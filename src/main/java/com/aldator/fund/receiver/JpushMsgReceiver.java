/*
 * Subclasses the JPush receiver and overrides nothing, so the library's default handling applies.
 */
package com.aldator.fund.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JpushMsgReceiver extends JPushMessageReceiver {

}
