/*
 * String constants: a data name, three push type labels and three push ID key names.
 */
package com.aldator.fund.utils;

public interface SFConstant {
    String SF_DATA = "sf_data";

    /**
     * 推送类型
     */
    String PUSH_TYPE_GETUI = "GeTui";
    String PUSH_TYPE_JPUSH = "Jpush";
    String PUSH_TYPE_UMENG = "Umeng";

    /**
     * 推送ID
     */

    String PUSH_ID_GETUI = "getui_id";
    String PUSH_ID_JPUSH = "jiguang_id";
    String PUSH_ID_UMENG = "Jpush";

}
