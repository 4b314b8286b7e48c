/*
 * Enumerates error conditions, each paired with a fixed integer code that getValue returns; for
 * example TOKEN_ERROR.getValue() gives 998. The codes are spread out (994, 998 to 1004, 1010,
 * 1011, 1021, 1030), and no method maps an integer back to its constant, so that lookup means
 * scanning values() and comparing getValue().
 */
package com.aldator.fund.domain.network;

public enum ErrorCode {
    /**
     * 用户名或密码错误
     */
    USERNAME_OR_PWD(994),
    /**
     * token异常
     */
    TOKEN_ERROR(998),
    /**
     * 请求方式异常
     */
    REQUEST_METHOD_ERROR(999),
    /**
     * 请求期间发生异常
     */
    REQUEST_EXCEPTION(1000),
    /**
     * 请求url找不到
     */
    URL_NOT_FIND(1001),
    /**
     * 参数有误
     */
    PARAM_ERROR(1002),
    /**
     * 找不到对应筛选数据
     */
    GOAL_NOT_FIND(1003),
    /**
     * 需要认证
     */
    NEDD_AUTHOR(1004),
    /**
     * 上传文件大小不合法
     */
    SIZE_EXCEEDS_LIMIT(1010),
    /**
     * 上传失败
     */
    UPLOAD_FAIL(1011),
    /**
     * 修改字段内容没有通过校验
     */
    WRITE_FIELD_ERROR(1021),
    /**
     * 账户状态异常
     */
    ACCOUNT_STATE_EXCEPTION(1030);

    /**
     * Set once by the constructor from the number written beside each constant and never changed
     * afterwards.
     */
    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
