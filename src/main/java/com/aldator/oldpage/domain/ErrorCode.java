package com.aldator.oldpage.domain;

/**
 * 错误的ErrorCode
 */
public enum ErrorCode {
	/**
	 * Codes are not contiguous: 994, 998, 999, then 1000 to 1004, 1010, 1011, 1021 and 1030.
	 */
	USERNAME_OR_PWD(994),//错误的用户名或者密码 
	TOKEN_ERROR(998),//token验证不通过
	REQUEST_METHOD_ERROR(999),//请求的方式不正确
	REQUEST_EXCEPTION(1000),//请求异常
	URL_NOT_FIND(1001),//url not find
	PARAM_ERROR(1002),//资源相关有误
	GOAL_NOT_FIND(1003),//找不到具体的goal
	NEDD_AUTHOR(1004),//需要验证身份
	SIZE_EXCEEDS_LIMIT(1010),//上传文件的大小超出限制
	UPLOAD_FAIL(1011),//上传文件失败
	WRITE_FIELD_ERROR(1021),//字段不能编辑
	ACCOUNT_STATE_EXCEPTION(1030);//账号状态异常
	private final int value;
	private ErrorCode(int value) {
		this.value = value;	
	}
	public int getValue() {
		return value;
	}

}
