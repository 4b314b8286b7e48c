/*
 * Holds string keys shared across the app: a data key, per-service push ID keys, and labels naming
 * each supported push service.
 */
package com.aldator.fund.utils.wrapper

interface SFConstant {

    companion object {
        const val SF_DATA = "sf_data"

        /*推送id*/
        const val PUSH_ID_GETUI = "getui_id"
        const val PUSH_ID_UMENG = "Jpush"
        const val PUSH_ID_JPUSH = "jiguang_id"

        /*推送类型*/
        const val PUSH_TYPE_JPUSH = "Jpush"
        const val PUSH_TYPE_UMENG = "Umeng"
        const val PUSH_TYPE_GETUI = "GeTui"
    }


}
