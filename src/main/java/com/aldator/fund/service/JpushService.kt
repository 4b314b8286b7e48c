/*
 * Subclasses JCommonService from the JPush SDK and adds no behavior.
 */
package com.aldator.fund.service

import cn.jpush.android.service.JCommonService

class JpushService : JCommonService() {}
