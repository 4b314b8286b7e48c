/*
 * Static wrappers for the account endpoints: each method copies its arguments into a map under the
 * server's field names and sends it through HttpsUtils, mostly as form POSTs, while logout and the
 * current-user lookup go as GETs. Every reply goes through a UserFundJsonHttpResponseHandler bound
 * to the caller's handler and the expected bean type. The only local state is the registration
 * channel, kept in shared preferences under Constants.REGISTER_CHANNEL by setChannel and
 * getChannel; register takes a channel argument, so a caller can pass getChannel() there.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.GetUserBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.oldpage.network.okhttp.UserFundJsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * #用户模块
 * 1.短信校验码
 * 2.注册校验接口
 * 3.密码重设校验
 * 4.用户登陆
 * 5.忘记密码
 * 6.修改密码
 * 7.修改用户昵称
 * 8.修改手机号验证
 * 9.获取当前用户信息
 * 10.修改手机号
 * 11.注销登录
 * 12.绑定渠道登记
 */
public class UserService {
	/**
	 * Posts to the device-registration path with no form fields; null stands in for an empty
	 * parameter map.
	 */
	public static void device(HttpResponseHandler<GetUserBean> responseHandler) {
		HttpsUtils.postByForm("/accounts/register/device", null, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * * 短信校验码
	 * mobile_phone:string # 手机号
	 * bound_device:boolean # 是否需要绑定设备
	 */
	public static void verify(String phone_no, boolean bound_device, HttpResponseHandler<GetUserBean> responseHandler) {
		// Two overloads named verify hit different paths: this one posts to /accounts/register,
		// the four-argument one to /accounts/password/verify. The boolean goes into the map boxed
		// as a Boolean.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile_phone", phone_no);
		param.put("bound_device", bound_device);
		HttpsUtils.postByForm("/accounts/register", param, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * 忘记密码后的重设密码校验码
	 * mobile_phone:string # 手机号
	 */
	public static void forgot(String phone_no, HttpResponseHandler<GetUserBean> responseHandler) {
		// The phone number is the only field; the matching password/verify call takes the same
		// number plus the new password and SMS code.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile_phone", phone_no);
		HttpsUtils.postByForm("/accounts/password/forgot", param, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * 重设密码校验码
	 * mobile_phone:string # 手机号
	 * password:string # 密码
	 * sms_code:string # 短信验证码
	 */
	public static void verify(String phone_no, String psw, String sms_code, HttpResponseHandler<GetUserBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();//手机号,密码,短信验证码
		param.put("mobile_phone", phone_no);
		param.put("password", psw);
		param.put("sms_code", sms_code);
		HttpsUtils.postByForm("/accounts/password/verify", param, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * 注册校验
	 *
	 * @para mobile_phone:string # 手机号
	 * password:string # 密码
	 * sms_code:string # 短信验证码
	 */
	public static void register(String phone_no, String psw, String sms_code, String channel, HttpResponseHandler<GetUserBean>
			responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile_phone", phone_no);
		param.put("password", psw);
		param.put("sms_code", sms_code);
		// channel is optional: null or empty omits the key, so an unset getChannel() result ("")
		// sends no channel field.
		if (channel != null && channel.length() > 0) {
			param.put("channel", channel);
		}
		HttpsUtils.postByForm("/accounts/register/verify", param, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * 用户登陆
	 *
	 * @para username:string # 用户名
	 * password:string # 密码
	 */
	public static void login(String phone_no, String psw, HttpResponseHandler<GetUserBean> responseHandler) {
		// The phone number goes under the key username, not mobile_phone as in the other calls.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", phone_no);
		param.put("password", psw);
		HttpsUtils.postByForm("/accounts/login", param, new UserFundJsonHttpResponseHandler(responseHandler, GetUserBean
				.class));
	}

	/**
	 * 退出登陆
	 */
	public static void logout(HttpResponseHandler<GetUserBean> responseHandler) {
		// Logout is a GET with no parameters, and its reply is handled as a GetUserBean like the
		// other account calls.
		HttpsUtils.get("/accounts/logout", null, new UserFundJsonHttpResponseHandler(responseHandler, GetUserBean
				.class));
	}

	/**
	 * 获取当前用户信息
	 */
	public static void GetMe(HttpResponseHandler<GetUserBean> responseHandler) {
		HttpsUtils.get("/accounts/me", null, new UserFundJsonHttpResponseHandler(responseHandler, GetUserBean.class));
	}

	/**
	 * 密码修改
	 */
	public static void change(String old_psw, String new_psw, HttpResponseHandler<HomeBean> responseHandler) {
		// Password and nickname changes reply with HomeBean rather than GetUserBean, so their
		// handlers must be typed to match.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("old_password", old_psw);
		param.put("new_password", new_psw);
		HttpsUtils.postByForm("/accounts/password/change", param, new UserFundJsonHttpResponseHandler(responseHandler, HomeBean
				.class));
	}

	/**
	 * 昵称修改
	 */
	public static void changeNickname(String nickname, HttpResponseHandler<HomeBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("nickname", nickname);
		HttpsUtils.postByForm("/accounts/nickname/change", param, new UserFundJsonHttpResponseHandler(responseHandler,
				HomeBean.class));
	}

	/**
	 * 手机号修改验证码
	 */
	public static void changeMobileVerify(String mobile_phone, String psw, String sms_code,HttpResponseHandler<GetUserBean>
			responseHandler) {
		// Sends the new number, the current password and the SMS code; changeMobile sends just the
		// number under the same mobile_phone key.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile_phone", mobile_phone);
		param.put("password", psw);
		param.put("sms_code", sms_code);
		HttpsUtils.postByForm("/accounts/mobile/change/verify", param, new UserFundJsonHttpResponseHandler
				(responseHandler, GetUserBean
						.class));
	}

	/**
	 * 手机号修改
	 */
	public static void changeMobile(String mobile_phone, HttpResponseHandler<GetUserBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile_phone", mobile_phone);
		HttpsUtils.postByForm("/accounts/mobile/change", param, new UserFundJsonHttpResponseHandler(responseHandler, GetUserBean
				.class));
	}

	/**
	 * 解绑手机号
	 */
	public static void unBindMobile(HttpResponseHandler<ReceiveHeader> responseHandler) {
		// This no-argument overload posts to unbind with no fields, while the password overload
		// posts to unbind/verify; both expect ReceiveHeader.
		HttpsUtils.postByForm("/accounts/mobile/unbind", null,
				new UserFundJsonHttpResponseHandler(responseHandler,
						ReceiveHeader.class));
	}

	/**
	 * 解绑手机号 验证
	 */
	public static void unBindMobile(String password, HttpResponseHandler<ReceiveHeader> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("password", password);
		HttpsUtils.postByForm("/accounts/mobile/unbind/verify", param, new UserFundJsonHttpResponseHandler
				(responseHandler, ReceiveHeader.class));
	}

	//渠道号

	public static String getChannel() {
		// A stored null or empty value both come back as "", so getChannel never returns null.
		String channel = FundApplication.getSharedPreferences(Constants.REGISTER_CHANNEL);
		if (channel != null && channel.length() > 0) {
			return channel;
		}
		return "";
	}

	public static void setChannel(String channel) {
		// No check is made here for null or empty; getChannel turns those back into "".
		FundApplication.setSharedPreferences(Constants.REGISTER_CHANNEL, channel);
	}

}
